/*
 * Runs an Alipay payment for the given order string off the UI thread and wraps the SDK's result
 * map in a PayResult. It then posts an AlipayResultRunnable so the callback fires on the
 * activity's UI thread.
 */
package com.solnevik.webpay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

final class AlipayTask implements Runnable{
    public final  Activity activity;
    public final  String orderInfo;
    public final  PayCallback callback;
    public final  Object extra;

    public AlipayTask(Activity activity, String orderInfo, PayCallback callback, Object extra) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        PayResult payResult = new PayResult(payTask.payV2(orderInfo, true));
        activity.runOnUiThread(new AlipayResultRunnable(this, payResult));

    }
    
}
