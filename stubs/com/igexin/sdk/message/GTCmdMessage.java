// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message): a command's result.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
