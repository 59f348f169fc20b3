// Stand-in for Getui's one-key login SDK (com.g.gysdk): its settings builder, keeping the context
// that the stand-in reads the device's number through.
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;

    private GyConfig(Context context) {
        this.context = context;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder preLoginUseCache(boolean use) { return this; }
        public Builder callBack(GyCallBack callBack) { return this; }
        public GyConfig build() { return new GyConfig(context); }
    }
}
