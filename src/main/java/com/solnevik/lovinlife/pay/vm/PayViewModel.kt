/*
 * Loads a product list and starts a payment for a chosen product, reporting progress through
 * statusLiveData as LOADING and then SUCCESS or FAILED. Both methods do their network work in
 * viewModelScope on the IO dispatcher, turning any thrown error into an error result instead of
 * letting it escape. loadGoods posts its list to goods. pay first asks the server for an order,
 * then builds a YLPayRequest from the product and order fields on the main thread and sends it.
 */
package com.solnevik.lovinlife.pay.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.meituan.android.walle.WalleChannelReader
import com.solnevik.core.BaseApp
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.core.utils.ext.toast
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.pay.YLPayRequest
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.util.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class PayViewModel : StatusViewModel() {

    /**
     * Holds null after a failed load; otherwise it holds the list as returned by
     * keepSingleDefault.
     */
    var goods = MutableLiveData<List<LovinProductModel>?>()

    fun loadGoods(type: Int = TYPE_ALL) {
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // A thrown error becomes a result through ApiError.fromThrowable, and a null response
            // falls back to ApiResponse(), so ret is never null below.
            val ret = withContext(Dispatchers.IO) {
                try {
                    apiService.getProductList(type)
                } catch (e: Throwable) {
                    ApiError.fromThrowable(e).toResult()
                } ?: ApiResponse()
            }

            if (!ret.isSuccess) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                // Clearing goods to null lets observers drop any list from an earlier load.
                goods.postValue(null)
                return@launch
            }
            val goodsProduct = ret.data?.goods
            // For the shipping type, the shipping data is put in front of the goods as an extra item
            goodsProduct?.takeIf { it.isNotEmpty() && type == TYPE_SHIPPING && ret.data?.shipingData != null }?.apply {
                val model = LovinProductModel()
                model.shipingData = ret.data?.shipingData
                add(0, model)
            }
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            goods.postValue(LovinProductModel.keepSingleDefault(goodsProduct))
        }
    }

    //支付
    fun pay(context: Context, payMethod: String, posId: String?, model: LovinProductModel?) {
        // With no model nothing is posted, so the status is left as it was.
        if (model == null) return
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))

        viewModelScope.launch(Dispatchers.IO) {
            val params = JSONObject()
            params["PayType"] = payMethod                                     //付款方式
            params["goodsid"] = model.goodsId                                 //商品ID
            params["cid"] = Configure.platformName                       //传递平台id
            params["posid"] = posId
            params["ordername"] = model.title                                 //商品标题
            // When no channel can be read, the literal "default" is sent instead.
            params["chn"] = WalleChannelReader.getChannel(context, "default")    //获取渠道号

            val ret = withContext(Dispatchers.IO) {
                try {
                    // The JSON text is sent as the body with a null media type.
                    apiService.getOrderId(params.toJSONString().toRequestBody(null))
                } catch (e: Throwable) {
                    ApiError.fromThrowable(e).toResult()
                } ?: ApiResponse()
            }
            // A successful response with empty order data is treated as a failure too, and the
            // toast wording depends on whether the product is a coin product.
            if (!ret.isSuccess || ret.data.isNullOrEmpty()) {
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                if (model.isCoinProduct()) {
                    toast("花瓣充值失败，请稍后重试")
                } else {
                    toast("会员开通失败，请稍后重试")
                }
                return@launch
            }
            // SUCCESS means only that the order was created; the payment itself has not started
            // yet.
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))

            // The !! reads of ret.data below rely on the null-or-empty check above.
            withContext(Dispatchers.Main) {
                try {
                    YLPayRequest.newRequest()
                        .setDisplayMoney(model.price)                   //用户看见的金额
                        .setPaySource(model.title)                      //订单标题
                        .setPayPartnerId(ret.data!!.getString("parterID"))    //合作商户号
                        .setPayGoodsId(ret.data!!.getString("goodsId"))       //商品id
                        .setPayParterUserid(AccountManager.user?.userId)    //用户id
                        .setPayExtraData(ret.data!!.getString("orderId"))     //orderID信息
                        .setPayMethod(payMethod)                             //支付方式
                        .setPosId(posId)
                        .setProductJson(model.toJsonString())             //商品信息
                        .setOrderJson(ret.data?.toJSONString())           //订单信息
                        .setMchCode(ret.data!!.getString("mchCode"))          //商户号
                        .setUserId(AccountManager.user?.userId)
                        .setRequestCode(1000)
                        .setAppVersion(DeviceUtils.getAppVersion(BaseApp.instance))
                        .request(context)
                } catch (e: Exception) {
                    // Errors thrown while building or sending the request show the same toasts,
                    // but the status stays SUCCESS.
                    if (model.isCoinProduct()) {
                        toast("花瓣充值失败，请稍后重试")
                    } else {
                        toast("会员开通失败，请稍后重试")
                    }
                }
            }
        }
    }


    companion object {
        /**
         * TYPE_ALL is loadGoods' default, and only TYPE_SHIPPING triggers the shipping entry at
         * the front of the list.
         */
        const val TYPE_ALL = 0
        const val TYPE_SHIPPING = 1
    }
}
