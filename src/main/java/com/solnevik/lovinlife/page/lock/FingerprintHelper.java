/*
 * Runs one fingerprint check through FingerprintManagerCompat, shows a popup while it waits and
 * reports the result to a FingerAuthCallback. Callers call authenticateIfAvailable, which checks
 * hardware and enrolment and then starts the scan. A default popup is made when none is given, and
 * the popup is linked back to this helper. The cancellation signal is replaced at each start, so
 * cancelAuthentication stops only the latest scan.
 */
package com.solnevik.lovinlife.page.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.solnevik.util.ToastUtils;

public class FingerprintHelper {
    private Context context;

    private FingerAuthCallback listener = null;
    //指纹管理类
    private FingerprintManagerCompat fingerprintManager;
    /**
     * Set only when a scan starts; until then cancelAuthentication does nothing.
     */
    private CancellationSignal cancellationSignal;
    private FingerAuthPop authPop;

    public FingerprintHelper(Context context, FingerAuthCallback callback, FingerAuthPop pop) {
        this.context = context;
        listener = callback;
        if (pop == null) {
            authPop = new FingerDefaultAuthPop(context);
        } else {
            authPop = pop;
        }
        authPop.setHelper(this);

        //  版本判断， 23代表6.0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the manager stays null, so isFingerprintAvailable returns false and no
            // scan starts.
            fingerprintManager = FingerprintManagerCompat.from(context);
        }
    }

    //开始指纹验证，调用fingerprintManager的authenticate方法
    private void beginAuthentication() {

        // A fresh signal each time, since a cancelled signal can't be used for a new scan.
        cancellationSignal = new CancellationSignal();
        authPop.showPopup();

        // No crypto object, flags 0 and a null handler are passed to authenticate.
        fingerprintManager.authenticate(null, 0, cancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        // The error toast and popup dismissal happen only when a listener is set;
                        // with none, the popup stays open after an error.
                        if (listener != null) {
                            listener.onAuthError(errMsgId, errString.toString());
                            ToastUtils.show(context, errString.toString());
                            authPop.dismiss();
                        }

                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // The popup is dismissed before the listener check, so success closes it
                        // even with no listener.
                        authPop.dismiss();
                        if (listener != null) {
                            listener.onAuthSucceeded();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        if (listener != null) {
                            listener.onAuthFailed();
                            // A failed match leaves the scan running; the popup is told to update
                            // its state and stays open for another try.
                            authPop.updateState(true);
                        }
                    }
                }, null);
    }

    //指纹识别方法
    public void authenticateIfAvailable() {
        // Availability is checked first, so a device without enrolled fingerprints gets no popup
        // at all.
        if (isFingerprintAvailable() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            beginAuthentication();
        }
    }

    public void cancelAuthentication() {
        if (cancellationSignal != null)
            cancellationSignal.cancel();
    }

    public void setListener(FingerAuthCallback listener) {
        this.listener = listener;
    }

    /**
     * 是否支持指纹
     * 手机硬件支持，手机系统支持并录入了指纹
     */
    @SuppressLint("MissingPermission")
    public boolean isFingerprintAvailable() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    public interface FingerAuthCallback {
        void onAuthSucceeded();

        void onAuthDismissed();

        void onAuthFailed();

        void onAuthError(int errMsgId, String errString);
    }

}
