// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): payment is a billing service not
// rebuilt. Every payment answers unpaid (6001, cancelled); only a test may set it paid.
package com.alipay.sdk.app;

import android.app.Activity;
import com.alipay.sdk.util.H5PayResultModel;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status the next payments answer with; 9000 (paid) only when a test sets it. */
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: answer paid (9000) or unpaid from now on. */
    public static void setPaidForTest(boolean paid) {
        resultStatus = paid ? "9000" : "6001";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }

    /** No Alipay page is taken over here: the web view goes on loading the URL itself. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
