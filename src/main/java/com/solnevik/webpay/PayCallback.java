package com.solnevik.webpay;

/**
 * 支付回调
 */
public interface PayCallback {
    /**
     * 支付状态回调
     * @param result 支付结果
     * @param extra  支付开始时传入的额外数据
     */
    void onPayResult(int code,PayResult result,Object extra);
}
