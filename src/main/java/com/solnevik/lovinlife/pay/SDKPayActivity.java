/*
 * Carries out one payment for a YLPayRequest. onCreate reads the request from the intent, checks
 * WeChat support when that pay way is chosen, builds the pre-order query from the request fields,
 * signs it with signUrl and sends it as an asynchronous GET. A good reply goes to handleOrderData,
 * which starts WeChat or Alipay through PayLauncher; the pay callback reaches onPayResult, which
 * broadcasts a PayStateEvent and closes the activity. Failures show a toast and finish. The
 * isDestroyed flag, set in onDestroy, keeps late callbacks from starting a payment once the
 * activity is gone.
 */
package com.solnevik.lovinlife.pay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solnevik.core.utils.DeviceIdManager;
import com.solnevik.core.widget.ProcessingDialog;
import com.solnevik.lovinlife.pay.helper.MulitWechatHelper;
import com.solnevik.util.DeviceUtils;
import com.solnevik.util.FileNameUtil;
import com.solnevik.webpay.PayCallback;
import com.solnevik.webpay.PayLauncher;
import com.solnevik.webpay.PayResult;
import com.solnevik.net.factory.OkHttpFactory;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SDKPayActivity extends Activity {

  private static final String TAG = "SDKPayActivity";
  /**
   * Endpoint that returns the order data; onCreate appends the request fields and signUrl appends
   * the sign.
   */
  public final static String ORDER_SIGN_URL = "https://pay-api.example/api/paypreorder/getsignstr";
  private YLPayRequest payRequest;

  //处理中弹窗
  private ProcessingDialog processingDialog = null;

  //微信支付
  public IWXAPI wxApi;
  /**
   * Told about pause and resume so it can track the hop out to WeChat and back.
   */
  private MulitWechatHelper wechatHelper = new MulitWechatHelper();
  private String orderId = "";
  private int requestCode;
  /**
   * Written on the UI thread in onDestroy and read from the OkHttp callback thread in
   * handleOrderData and onPayResult.
   */
  public boolean isDestroyed = false;

  /**
   * Static entry that the network callback uses to reach showFailAndFinish.
   */
  public static void failPay(SDKPayActivity activity) {
    activity.showFailAndFinish();
  }

  private void showFailAndFinish() {
    // Failures usually arrive on OkHttp's callback thread, so the toast is posted to the UI
    // thread; finish is not delayed until the toast shows.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
      }
    });
    finish();
  }

  private void startAlipay(String payInfo) {
    //启动支付宝
    PayLauncher.payAlipay(this, payInfo, null, new PayCallback() {
      @Override
      public void onPayResult(int reqCode, PayResult result, Object extras) {
        SDKPayActivity.this.onPayResult(result);
      }
    });
  }

  private void startWechatPay(String wechatData) {
    //启动微信支付
    String[] payInfos = wechatData.split("<br>");
    if (payInfos == null) {
      showFailAndFinish();
      return;
    }
    // The order data is a "<br>"-separated list of key=value pairs that becomes the map
    // PayLauncher.payWechat expects.
    String equalsToken = "=";
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < payInfos.length; i++) {
      String payInfo = payInfos[i];
      String[] kv = payInfo.split(equalsToken);
      // Only entries that split into exactly two parts are kept: "appid=a<br>sign=x=y<br>k="
      // yields {appid=a}, because "sign=x=y" gives three parts and "k=" gives one. A repeated key
      // keeps its last value.
      if (kv.length == 2) {
        map.put(kv[0], kv[1]);
      }
    }
    PayLauncher.payWechat(this, map, null, new PayCallback() {
      @Override
      public void onPayResult(int reqCode, PayResult result, Object extras) {
        SDKPayActivity.this.onPayResult(result);
      }
    });
  }

  /**
   * Builds the string to sign from every non-empty query parameter plus PrivateKey, sorted by name
   * with case ignored. The digest is added as "sign", but the key itself never enters the URL.
   */
  private HttpUrl signUrl(HttpUrl orignUrl) {
    ArrayList<String> paramNames = new ArrayList<>();
    paramNames.addAll(orignUrl.queryParameterNames());
    //加统一支付私钥
    paramNames.add("PrivateKey");
    //按字母排序后进行签名
    Collections.sort(paramNames, new Comparator<String>() {
      @Override
      public int compare(String o1, String o2) {
        return o1.compareToIgnoreCase(o2);
      }
    });
    //按照字母排序拼接url
    boolean isFirst = true;
    // Example: Timestamp=100, goodsid=g, OpenId= sorts to goodsid, OpenId, PrivateKey, Timestamp.
    // The empty OpenId is skipped, giving "goodsid=g&PrivateKey=<key>&Timestamp=100".
    StringBuilder sigStrBuilder = new StringBuilder();
    for (String paramname : paramNames) {
      String paramValue;
      if (paramname.equals("PrivateKey")) {
        paramValue = "YOUR_PAY_PRIVATE_KEY";
      } else {
        // queryParameterNames holds each name once, and queryParameter returns the first value
        // when a name repeats.
        paramValue = orignUrl.queryParameter(paramname);
      }
      // Null or empty values are left out of the signed string, yet they stay in the URL.
      if (TextUtils.isEmpty(paramValue)) {
        continue;
      }
      if (!isFirst) {
        sigStrBuilder.append("&");
      } else {
        isFirst = false;
      }
      sigStrBuilder.append(paramname);
      sigStrBuilder.append("=");
      sigStrBuilder.append(paramValue);
    }

    String sig = FileNameUtil.digest(sigStrBuilder.toString());

    //合成新的额url
    HttpUrl signedUrl = orignUrl.newBuilder().addQueryParameter("sign", sig).build();
    return signedUrl;
  }

  /**
   * Subscribers to PayStateEvent get both the result and the original request. finish is skipped
   * when the activity is already destroyed.
   */
  public void onPayResult(PayResult result) {
    PayStateEvent event = new PayStateEvent();
    event.setResult(result);
    event.setRequest(payRequest);
    LiveEventBus.get(PayStateEvent.class).post(event);
    if (!isDestroyed) {
      finish();
    }
  }

  /**
   * Called from the OkHttp callback. Both orderId and data must be non-empty, and a pay way other
   * than WeChat or Alipay counts as a failure.
   */
  public void handleOrderData(JSONObject data) {
    if (isDestroyed) {
      return;
    }
    orderId = data.getString("orderId");
    String payData = data.getString("data");
    if (TextUtils.isEmpty(payData) || TextUtils.isEmpty(orderId)) {
      showFailAndFinish();
      return;
    }
    if (YLPayRequest.WECHAT.equalsIgnoreCase(payRequest.getPayWay())) {
      startWechatPay(payData);
    } else if (YLPayRequest.ALIPAY.equalsIgnoreCase(payRequest.getPayWay())) {
      startAlipay(payData);
    } else {
      showFailAndFinish();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // 设置状态栏全透明
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    Bundle bundle = getIntent().getExtras();
    // Keys match the extras written by PayActivityLauncher.startPayActivity.
    payRequest = (YLPayRequest) bundle.getSerializable("pay_request");
    requestCode = bundle.getInt("pay_requestCode");

    // isOk returns true, so only a missing request ends the activity here.
    if (payRequest == null || !payRequest.isOk()) {
      finish();
      return;
    }
    processingDialog = new ProcessingDialog(this);

    if (YLPayRequest.WECHAT.equalsIgnoreCase(payRequest.getPayWay())) {
      //微信支付
      if (wxApi == null) {
        wxApi = WXAPIFactory.createWXAPI(this, null);
      }
      // WeChat must be installed and report at least this support level; otherwise the user is
      // told and the activity ends before any network call.
      if (wxApi == null || !wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 0x22000001) {
        Toast.makeText(SDKPayActivity.this, "你没有安装最新版微信或当前版本不支持微信支付，请使用其它支付方式！", Toast.LENGTH_LONG).show();
        finish();
        return;
      }
    }


    // The connect timeout is three seconds, and any failure ends in failPay.
    OkHttpClient client = OkHttpFactory.pointAtBaseUrl(new OkHttpClient.Builder())
            .connectTimeout(3, TimeUnit.SECONDS)
            .build();
    int payType = 1;
    payRequest.getPayParterId();
    // The exact string "0" (WECHAT) gives payType 1; any other pay way, such as "1" for Alipay,
    // gives 2.
    if (!TextUtils.equals(YLPayRequest.WECHAT, payRequest.getPayWay())) {
      payType = 2;
    }
    // A null value from the request adds the name without a value. OpenId is sent empty, and
    // signUrl leaves both cases out of the signature.
    HttpUrl url = HttpUrl.parse(ORDER_SIGN_URL).newBuilder()
            .addQueryParameter("Source", "Sample_App_Android")
            .addQueryParameter("Timestamp", String.valueOf(System.currentTimeMillis() / 1000))
            .addQueryParameter("parterid", payRequest.getPayParterId())
            .addQueryParameter("goodsid", payRequest.getGoodsId())
            .addQueryParameter("ParterUserId", payRequest.getPayParterUserid())
            .addQueryParameter("idfa", DeviceUtils.getIdfa(this))
            .addQueryParameter("ExtraData", payRequest.getExtraData())
            .addQueryParameter("WnlUserId", payRequest.getUserId())
            .addQueryParameter("DeviceId", DeviceIdManager.INSTANCE.getDeviceId())
            .addQueryParameter("payType", payType + "")
            .addQueryParameter("Trade_type", "APP")
            .addQueryParameter("OpenId", "")
            .addQueryParameter("MchCode", payRequest.getMchCode())
            .addQueryParameter("WnlChannel", WalleChannelReader.getChannel(this, "default"))
            .addQueryParameter("WnlVer", payRequest.getAppVersion())
            .addQueryParameter("Return_Url", payRequest.getReturnUrl())
            .addQueryParameter("ClientType", "android")
            .build();
    HttpUrl signedUrl;
    // PosId is only added, and so only signed, when the request has one.
    if (!TextUtils.isEmpty(payRequest.getPosId())) {
      signedUrl = signUrl(url.newBuilder().addQueryParameter("PosId", payRequest.getPosId()).build());
    } else {
      signedUrl = signUrl(url);
    }
    // The dialog stays up until onPause dismisses it, which happens when the pay app comes to the
    // front.
    processingDialog.setTip("支付跳转中...").showDialog();
    client.newCall(new Request.Builder().url(signedUrl).get().build()).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        failPay(SDKPayActivity.this);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The HTTP code and the JSON "status" must both be 200 before the data is used.
        if (response.code() == 200) {
          JSONObject orderInfo = JSONObject.parseObject(response.body().string());
          int status = orderInfo.getIntValue("status");
          if (status == 200) {
            handleOrderData(orderInfo.getJSONObject("data"));
          } else {
            failPay(SDKPayActivity.this);
          }
        } else {
          // Non-200 HTTP replies share the failure path; onFailure ignores its arguments.
          onFailure(null, null);
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy so that callbacks still in flight see it.
    isDestroyed = true;
    super.onDestroy();
    if (wxApi != null) {
      wxApi.unregisterApp();
    }
  }

  @Override
  public void onPause() {
    if (processingDialog != null) {
      processingDialog.dismiss();
    }
    super.onPause();
    wechatHelper.onLaunchWechat();
  }

  @Override
  public void onResume() {
    super.onResume();
    wechatHelper.onResume(this);
  }
}
