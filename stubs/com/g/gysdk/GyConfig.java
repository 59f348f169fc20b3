// Stand-in for Getui's one-key login SDK (com.g.gysdk): its settings builder.
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder preLoginUseCache(boolean use) { return this; }
        public Builder callBack(GyCallBack callBack) { return this; }
        public GyConfig build() { return new GyConfig(); }
    }
}
