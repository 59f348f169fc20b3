/*
 * Shows a full-width returning-user gift pack with a coin amount and a grid of items, and lets the
 * user redeem it by entering a code. Callers chain setGiftData and setDismissCallback, then call
 * showDialog. onCreate fills the views and adapter from the gift JSON, or closes at once if none
 * was set. The positive button goes through requestGift, which calls the redeem API off the main
 * thread and, on success, refreshes the account and registers the listed item ids with scene data.
 */
package com.solnevik.lovinlife.page.vip_center.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.screenWidth
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogOldUsersBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.adapter.RegressProductAdapter
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegressDialog(context: Context) : CenterPopupView(context) {

    private var dismissCallback: (() -> Unit)? = null
    private var giftData: JSONObject? = null
    private val binding by lazy { DialogOldUsersBinding.bind(popupImplView) }
    private val adapter by lazy { RegressProductAdapter() }

    /**
     * The loading indicator is shown only when the context resolves to a BaseActivity; a failed
     * cast is swallowed, so no loader appears.
     */
    private fun requestGift(code: String) {
        try {
            (context.getActivity() as BaseActivity<*>).showLoading()
        } catch (e: Exception) {
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val res = withContext(Dispatchers.IO) {
                // A thrown network error is turned into an error result, and a null response
                // becomes an empty ApiResponse, so res is never null below.
                kotlin.runCatching {
                    apiService.redeemGiftCode(code)
                }.getOrElse {
                    ApiError.fromThrowable(it).toResult()
                } ?: ApiResponse()
            }
            withContext(Dispatchers.Main) {
                try {
                    (context.getActivity() as BaseActivity<*>).hideLoading()
                } catch (e: Exception) {
                }
                if (res.isSuccess) {
                    "回归礼包领取成功".showToast()
                    Report.reportEvent("Member_Giftpack_Success_AMT")
                    dismiss()
                    // The account refresh and favorites registration run on IO after the dialog is
                    // dismissed.
                    withContext(Dispatchers.IO) {
                        AccountManager.refresh()
                        // Register the ids of the granted items with the scene data
                        if (adapter.itemCount != 0) {
                            // Ids come from each adapter item's "Id" key, so items with Id 5, 7
                            // and 9 produce [5, 7, 9].
                            val favoriteList = JSONArray().apply {
                                adapter.data.forEach { item ->
                                    add(item.get("Id"))
                                }
                            }
                            SceneDataHelper.instance.addFavoriteIds(favoriteList)
                        }
                    }
                } else {
                    res.message.showToast()
                }
            }
        }
    }

    /**
     * The max width and the popup width both equal the screen width, so the popup spans the whole
     * screen.
     */
    override fun getMaxWidth(): Int = screenWidth()

    override fun getPopupWidth(): Int = screenWidth()

    override fun getImplLayoutId(): Int = R.layout.dialog_old_users

    override fun onCreate() {
        super.onCreate()
        // Without gift data there is nothing to render, so the popup closes before any view is
        // bound.
        if (giftData == null) {
            dismiss()
            return
        }
        binding.apply {
            tvCoin.text = giftData!!.getString("flowerCoin")
            // Items are laid out three per row.
            rvDecorate.layoutManager = GridLayoutManager(context, 3)
            rvDecorate.adapter = adapter

            btnNegative.clickWithTrigger {
                Report.reportEvent("Member_Giftpack_CK", "type" to "关闭")
                dismiss()
            }
            btnPositive.clickWithTrigger {
                // An empty or null code only shows a toast, and no request or click event is sent.
                if (etCode.textString().isNullOrEmpty()) {
                    "请输入兑换码".showToast()
                } else {
                    requestGift(etCode.textString())
                    Report.reportEvent("Member_Giftpack_CK", "type" to "领取")
                }
            }
            btnClose.clickWithTrigger {
                dismiss()
                Report.reportEvent("Member_Giftpack_CK", "type" to "关闭")
            }
            // This only reports the event; the checkbox state itself is saved in onDismiss.
            checkNotOldUser.clickCheckCallback = { change ->
                if (change) {
                    Report.reportEvent("Member_Giftpack_CK", "type" to "不再展示")
                }
            }
        }
        try {
            // A missing articleLst throws, and the exception is swallowed, leaving the grid empty;
            // the cast assumes every element is a JSONObject.
            val array = giftData!!.getJSONArray("articleLst")
            adapter.addItems(array.toMutableList() as MutableList<JSONObject>)
        } catch (e: Exception) {
        }
    }

    override fun onDismiss() {
        // Remember whether the user chose not to see this dialog again
        Configure.setUnShowOldUserRegress(binding.checkNotOldUser.isChecked())
        // The callback runs before the base dismissal logic.
        dismissCallback?.invoke()
        super.onDismiss()
    }

    fun showDialog() {
        Report.reportEvent("Member_Giftpack_IM")
        // Because of isDestroyOnDismiss, the popup is destroyed after it closes.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * This returns the same instance, so it can be chained with setGiftData and showDialog.
     */
    fun setDismissCallback(callback: (() -> Unit)?): RegressDialog {
        dismissCallback = callback
        return this
    }

    /**
     * Must be called before the popup is shown, because onCreate reads giftData.
     */
    fun setGiftData(giftData: JSONObject?): RegressDialog {
        this.giftData = giftData
        return this
    }
}
