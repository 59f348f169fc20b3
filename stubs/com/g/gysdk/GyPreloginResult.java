// Stand-in for Getui's one-key login SDK (com.g.gysdk): a pre-login's result, valid while the
// device's number was found; its terms are named after the SIM's operator.
package com.g.gysdk;

public class GyPreloginResult {
    private final boolean valid;
    private final String operator;

    GyPreloginResult(boolean valid, String operator) {
        this.valid = valid;
        this.operator = operator == null ? "" : operator;
    }

    public boolean isValid() { return valid; }
    public String getPrivacyName() { return operator + "认证服务条款"; }
    public String getPrivacyUrl() { return ""; }
}
