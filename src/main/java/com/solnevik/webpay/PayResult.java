/*
 * Holds the status, result and memo strings of a payment. The constructor copies them by key from
 * the Alipay SDK's result map; with a null map it leaves all three null for callers to set.
 */
package com.solnevik.webpay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    public String resultStatus;

    public String result;

    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getStatusFlag(){
        // "1" and "2" are the flags the web page's payResult function receives.
        return  isSuccess()?"1":"2";
    }

    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

}
