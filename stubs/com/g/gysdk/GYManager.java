// Stand-in for Getui's one-key login SDK (com.g.gysdk): sign-in is a service not rebuilt. With no
// carrier network to ask, pre-login and login fail, so the app goes on to its own phone login.
package com.g.gysdk;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(GyConfig config) {
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult();
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        callBack.onFailed(new GYResponse(false, "no carrier network"));
    }

    public void login(int timeout, Object uiConfig, GyCallBack callBack) {
        callBack.onFailed(new GYResponse(false, "no carrier network"));
    }
}
