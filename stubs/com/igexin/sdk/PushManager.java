// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): push is a service not rebuilt.
// No push server is reached, so no client id is ever assigned and the calls that need one do nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public interface DebugLogger {
        void log(String message);
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, DebugLogger logger) {
    }

    /** Null: no push server has given this device a client id. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        return false;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return PushConsts.SETTAG_SUCCESS;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
