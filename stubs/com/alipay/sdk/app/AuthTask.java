// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): sign-in is a service not rebuilt.
// With no Alipay app the authorisation is cancelled (6001), so no account is bound.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Context context) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
