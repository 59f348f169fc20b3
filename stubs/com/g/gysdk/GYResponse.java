// Stand-in for Getui's one-key login SDK (com.g.gysdk): a call's answer.
package com.g.gysdk;

public class GYResponse {
    private final boolean success;
    private final String msg;

    public GYResponse(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public String getGyuid() { return null; }
}
