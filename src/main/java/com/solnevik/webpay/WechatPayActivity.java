/*
 * Receives WeChat SDK responses through handleIntent, turns a pay response into a PayResult and
 * passes it to PayLauncher.notifyResult. It finishes after any response.
 */
package com.solnevik.webpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WechatPayActivity";

  	private IWXAPI wxApi;

	@Override
  	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
	}

  	@Override
  	public void onNewIntent(Intent intent) {
  		super.onNewIntent(intent);
  		// setIntent keeps getIntent in step with the newest intent when the instance is reused.
  		setIntent(intent);
        wxApi.handleIntent(intent, this);
  	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            PayResult result = new PayResult(null);
            result.memo = resp.errStr;
            // Error code 0 becomes "9000", so isSuccess is true. Any other code, for example -2,
            // is kept as "-2" and counts as failure.
            int e = resp.errCode == 0 ? 9000 : resp.errCode;
            result.resultStatus = String.valueOf(e);
            PayLauncher.notifyResult(PayLauncher.STATUS_FAILURE,result);
		}
		finish();
	}
}
