/*
 * Hands a finished Alipay result to the task's callback with STATUS_SUCCESS and the original
 * extra; AlipayTask posts it to the UI thread.
 */
package com.solnevik.webpay;

class AlipayResultRunnable implements Runnable {
    private final AlipayTask task;
    private final PayResult payResult;

    public AlipayResultRunnable(AlipayTask task, PayResult payResult) {
        this.task = task;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        task.callback.onPayResult(PayLauncher.STATUS_SUCCESS, payResult, task.extra);
    }
}
