// Stand-in for Getui's one-key login SDK (com.g.gysdk): a pre-login's result; its terms are named
// after the SIM's operator.
package com.g.gysdk;

public class GyPreloginResult {
    private final String operator;

    GyPreloginResult(String operator) {
        this.operator = operator == null ? "" : operator;
    }

    public String getPrivacyName() { return operator + "认证服务条款"; }
    public String getPrivacyUrl() { return ""; }
}
