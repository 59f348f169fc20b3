/*
 * Starts Alipay and WeChat payments and routes their results back to a PayCallback. Alipay runs on
 * a new thread and calls back through AlipayTask. WeChat Pay is handed to the WeChat app, so its
 * callback and extra wait in static fields until WechatPayActivity calls notifyResult. Only one
 * WeChat payment can be pending: a new payWechat replaces it and payAlipay clears it.
 */
package com.solnevik.webpay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solnevik.webview.CommonWebView;

import java.lang.ref.SoftReference;
import java.util.Map;

public class PayLauncher {

    /**
     * Returns whether the Alipay SDK took over the URL as an H5 payment. If it did, the return URL
     * it reports is loaded into the web view on the UI thread; an empty one is ignored.
     */
    public static boolean interceptH5Pay(final CommonWebView webView, final String url){
        final Activity activity = webView.getWebViewInterceptor().getActivity();
        PayTask task = new PayTask(activity);
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // 支付结果返回
                final String url = result.getReturnUrl();
                if (!TextUtils.isEmpty(url)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });

                }
            }
        });
        return isIntercepted;
    }

    public static void payAlipay(Activity activity,String orderInfo,Object extra,PayCallback callback){
        // Clearing the pending WeChat state here means a WeChat response that arrives later finds
        // no callback.
        pendingExtra = null;
        pendingCallback = null;
        Thread payThread = new Thread(new AlipayTask(activity,orderInfo,callback,extra));
        payThread.start();
    }

    ////////////////////////////////////微信支付
    private static Object pendingExtra;
    /**
     * A soft reference, so the callback can be collected under memory pressure and its result then
     * dropped.
     */
    private static SoftReference<PayCallback> pendingCallback;
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;
    public static void payWechat(Activity activity,Map<String,String> kvMap,Object extra,PayCallback callback){
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        PayReq payReq = new PayReq();
        payReq.appId = kvMap.get("appid");
        payReq.partnerId = kvMap.get("partnerid");
        payReq.prepayId = kvMap.get("prepayid");
        String packageString = kvMap.get("package");
        if(!TextUtils.isEmpty(packageString)){
            payReq.packageValue = packageString.replaceAll("_WNL_","=");
        }
        payReq.nonceStr =kvMap.get("noncestr");
        payReq.timeStamp =kvMap.get("timestamp");
        payReq.sign =kvMap.get("sign");
        api.registerApp(kvMap.get("appid"));
        boolean isInited = api.sendReq(payReq);
        // When the request cannot be sent, the callback runs at once with resultStatus "-1", which
        // isSuccess treats as failure.
        if(!isInited){
            PayResult payResult = new PayResult(null);
            payResult.memo = "初始化失败";
            payResult.resultStatus = "-1";
            callback.onPayResult(STATUS_FAILURE,payResult,extra);
        }else{
            pendingExtra = extra;
            pendingCallback = new SoftReference<PayCallback>(callback);
        }
    }

    public static void notifyResult(int code, PayResult payResult) {
        final PayCallback callback = pendingCallback == null?null:pendingCallback.get();
        if(callback!=null){
            callback.onPayResult(code, payResult, pendingExtra);
            // Cleared after delivery so a second response for the same payment is ignored.
            pendingCallback = null;
            pendingExtra = null;
        }
    }
}
