// Stand-in for Walle's channel reader (com.meituan.android.walle): the channel is written into a
// signed APK's signing block, which a build here has not, so the default is answered.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
