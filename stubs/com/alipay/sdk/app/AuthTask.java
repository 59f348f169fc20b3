// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): sign-in is a service not rebuilt.
// The authorisation is granted at once (9000) for this device's own Alipay account, with a fresh
// auth code, so the app goes on to its own backend call.
package com.alipay.sdk.app;

import android.content.Context;
import android.provider.Settings;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    private final Context context;

    public AuthTask(Context context) {
        this.context = context;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&user_id=alipay_" + device
                + "&auth_code=" + UUID.randomUUID().toString().replace("-", ""));
        return result;
    }
}
