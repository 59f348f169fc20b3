// Stand-in for Getui's one-key login SDK (com.g.gysdk): sign-in is a service not rebuilt. No carrier
// is asked: the pre-login reads this device's own number (TelephonyManager, with READ_PHONE_STATE)
// and the login answers with a token for it, "gy1." and the number in URL-safe Base64, which the
// backend stand-in takes for that number. Without a number both fail, so the app goes on to its
// own phone login.
package com.g.gysdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private Context context;
    private String number;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(GyConfig config) {
        context = config.context;
    }

    public boolean isPreLoginResultValid() {
        return number != null && number.equals(deviceNumber());
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult(operatorName());
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        number = deviceNumber();
        if (number == null) {
            callBack.onFailed(new GYResponse(false, "no phone number on this device"));
            return;
        }
        // The number as a carrier shows it before login: its middle digits hidden.
        String shown = number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number;
        callBack.onSuccess(new GYResponse(true, "{\"number\":\"" + shown + "\"}"));
    }

    public void login(int timeout, Object uiConfig, GyCallBack callBack) {
        String own = deviceNumber();
        if (own == null) {
            callBack.onFailed(new GYResponse(false, "no phone number on this device"));
            return;
        }
        String token = "gy1." + Base64.encodeToString(own.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        long expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        callBack.onSuccess(new GYResponse(true, "{\"data\":{\"token\":\"" + token + "\",\"expiredTime\":\"" + expires + "\"}}"));
    }

    private TelephonyManager telephony() {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String deviceNumber() {
        try {
            TelephonyManager tm = telephony();
            String own = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(own) ? null : own;
        } catch (SecurityException noPermission) {
            return null;
        }
    }

    private String operatorName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
