/*
 * Opens SDKPayActivity, passing the request and request code as the extras that its onCreate reads
 * back.
 */
package com.solnevik.lovinlife.pay;

import android.content.Context;
import android.content.Intent;

public class PayActivityLauncher {

  //调起支付
  public static void startPayActivity(Context context, YLPayRequest request, int requestCode) {
    Intent payIntent = new Intent(context, SDKPayActivity.class);
    payIntent.putExtra("pay_request", request);
    payIntent.putExtra("pay_requestCode", requestCode);
    // NEW_TASK allows a non-activity Context to start the activity.
    payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(payIntent);
  }
}
