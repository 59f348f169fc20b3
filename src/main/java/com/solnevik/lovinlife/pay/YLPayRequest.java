/*
 * Gathers payment parameters as string entries in one lazily created map through chained setters.
 * Typed getters read them back and fall back to 0, null or an empty string when a value is missing
 * or will not parse. request passes the object to PayActivityLauncher as a Serializable extra,
 * together with the stored request code; SDKPayActivity then turns it into a signed pre-order
 * call.
 */
package com.solnevik.lovinlife.pay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

public class YLPayRequest implements Serializable {

  /**
   * Values stored under PAY_WAY and compared by SDKPayActivity to choose the pay channel.
   */
  public static String ALIPAY = "1";
  public static String WECHAT = "0";

  /**
   * Bracketed placeholders carry the same names as the map keys used below.
   */
  public static String PAY_URL = "https://pay-api.example/payweb/?goodsid=[PAY_GID]&parterid=[PAY_PID]&parteruserid=[PAY_PUID]&posId=[POS_ID]&mhtOrderNo=[PAY_DATA]&returnUrl=[PAY_RURL]&data=[PAY_DATA]";
  /**
   * Stays null until the first addParam, so the getters need at least one value set first.
   */
  private HashMap<String, String> mValueMap = null;

  public static YLPayRequest newRequest() {
    return new YLPayRequest();
  }

  /**
   * Putting the same key again replaces the earlier value.
   */
  public synchronized YLPayRequest addParam(String key, String val) {
    if (mValueMap == null) {
      if (mValueMap == null) {
        mValueMap = new HashMap<>();
      }
    }
    mValueMap.put(key, val);
    return this;
  }

  public String getAppVersion() {
    return mValueMap.get("APP_VERSION");
  }

  public double getDisplayMoney() {
    try {
      // Missing or unparsable amounts give 0: "12.5" gives 12.5 and "abc" gives 0.
      return Double.parseDouble(mValueMap.get("PAY_MONEY"));
    } catch (Exception exception) {
      return 0d;
    }
  }

  public String getExtraData() {
    return mValueMap.get("PAY_DATA");
  }

  public String getGoodsId() {
    return mValueMap.get("PAY_GID");
  }

  public String getMchCode() {
    return mValueMap.get("MCH_CODE");
  }

  public JSONObject getOrderJson() {
    try {
      // Returns null when the stored text is missing or is not valid JSON.
      return JSON.parseObject(mValueMap.get("ORDER_JSON"));
    } catch (Exception exception) {
      return null;
    }

  }

  public String getPayParterId() {
    return mValueMap.get("PAY_PID");
  }

  public String getPayParterUserid() {
    return mValueMap.get("PAY_PUID");
  }

  public String getPayWay() {
    return mValueMap.get("PAY_WAY");
  }

  public String getPosId() {
    String posId = mValueMap.get("POS_ID");
    // An empty string stands in for null, so callers can test with isEmpty.
    return TextUtils.isEmpty(posId) ? "" : posId;
  }

  public JSONObject getProductJson() {
    try {
      return JSON.parseObject(mValueMap.get("PRODUCT_JSON"));
    } catch (Exception exception) {
      return null;
    }
  }

  public String getRealPayParterId() {
    String partnerId = getPayParterId();
    if (TextUtils.isEmpty(partnerId))
      return "";
    // Removes the prefix wherever it appears, so "wnl_mall_42" gives "42".
    return partnerId.replace("wnl_mall_", "");
  }

  public int getRequestCode() {
    try {
      // Stored as text by setRequestCode; a missing or non-numeric value gives 0.
      return Integer.parseInt(mValueMap.get("REQUEST_CODE"));
    } catch (Exception e) {
      return 0;
    }
  }

  public String getReturnUrl() {
    String returnUrl = mValueMap.get("PAY_RURL");
    return TextUtils.isEmpty(returnUrl) ? "" : returnUrl;
  }

  public String getUserId() {
    return mValueMap.get("USER_ID");
  }

  public boolean isOk() {
    return true;
  }

  public void request(Context context) {
    // The request code comes from the map, so setRequestCode must run before this.
    PayActivityLauncher.startPayActivity(context, this, getRequestCode());
  }

  public YLPayRequest setAppVersion(String appVersion) {
    // An empty version is ignored, and any value set earlier is kept.
    if (TextUtils.isEmpty(appVersion))
      return this;
    return addParam("APP_VERSION", appVersion);
  }

  public YLPayRequest setDisplayMoney(String displayMoney) {
    return addParam("PAY_MONEY", displayMoney);
  }

  public YLPayRequest setMchCode(String mchCode) {
    return addParam("MCH_CODE", mchCode);
  }

  public YLPayRequest setOrderJson(String orderJson) {
    return addParam("ORDER_JSON", orderJson);
  }

  public YLPayRequest setPayExtraData(String extraData) {
    return addParam("PAY_DATA", extraData);
  }

  public YLPayRequest setPayFailUrl(String payFailUrl) {
    return addParam("PAY_FURL", payFailUrl);
  }

  public YLPayRequest setPayGoodsId(String goodsId) {
    return addParam("PAY_GID", goodsId);
  }

  public YLPayRequest setPayMethod(String payWay) {
    // The value should be ALIPAY or WECHAT for SDKPayActivity to start a payment.
    addParam("PAY_WAY", payWay);
    return this;
  }

  public YLPayRequest setPayParterUserid(String parterUserid) {
    return addParam("PAY_PUID", parterUserid);
  }

  /**
   * 合作伙伴id
   */
  public YLPayRequest setPayPartnerId(String payPartnerId) {
    return addParam("PAY_PID", payPartnerId);
  }

  public YLPayRequest setPayReturnUrl(String returnUrl) {
    return addParam("PAY_RURL", returnUrl);
  }

  public YLPayRequest setPaySource(String paySource) {
    return addParam("PAY_SOURCE", paySource);
  }

  public YLPayRequest setPosId(String posId) {
    // An empty id is ignored, so no PosId is sent or signed.
    if (TextUtils.isEmpty(posId))
      return this;
    return addParam("POS_ID", posId);
  }

  public YLPayRequest setProductJson(String productJson) {
    return addParam("PRODUCT_JSON", productJson);
  }

  /**
   * @param requestCode 请求码
   */
  public YLPayRequest setRequestCode(int requestCode) {
    return addParam("REQUEST_CODE", "" + requestCode);
  }

  /**
   * 用户id，空值时不设置
   */
  public YLPayRequest setUserId(String userId) {
    if (TextUtils.isEmpty(userId))
      return this;
    return addParam("USER_ID", userId);
  }
}
