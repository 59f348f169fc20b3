// Stand-in for Getui's one-key login SDK (com.g.gysdk): a pre-login's result, never valid here.
package com.g.gysdk;

public class GyPreloginResult {
    public boolean isValid() { return false; }
    public String getPrivacyName() { return ""; }
    public String getPrivacyUrl() { return ""; }
}
