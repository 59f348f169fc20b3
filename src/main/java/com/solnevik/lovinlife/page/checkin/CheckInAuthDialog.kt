/*
 * A centered popup walks the user through account verification: pick WeChat or Alipay, bind that
 * account to get an identifier, enter name and phone, then submit. The bind helpers fill wxOpenId
 * or alipayAccount asynchronously, and submitData reads whichever matches the current selection,
 * so binding has to finish before submitting. When the server accepts the data, the view switches
 * to a second step and isBind is set. Dismissing the popup then runs completeCallback. Callers
 * open it through showAuthDialog.
 */
package com.solnevik.lovinlife.page.checkin

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCheckinAuthLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes a BaseActivity so both network calls can run in the activity's lifecycleScope, which means
 * they are tied to the activity rather than to this popup.
 */
class CheckInAuthDialog(val ctx: BaseActivity<*>) : CenterPopupView(ctx) {

    /**
     * Fires from onDismiss only after a successful submission; closing the popup before that
     * leaves it uncalled.
     */
    var completeCallback: (() -> Unit)? = null

    /**
     * Binds lazily to popupImplView, which is first touched in onCreate once the popup layout
     * exists.
     */
    val binding by lazy {
        DialogCheckinAuthLayoutBinding.bind(popupImplView)
    }

    /**
     * Becomes true only in submitData's success branch and never goes back to false; onDismiss
     * reads it.
     */
    var isBind = false
    var wxOpenId: String? = null
    var alipayAccount: String? = null
    /**
     * True while the step-one inputs are shown. While it is false, the provider toggles do
     * nothing, and back is the only way to return.
     */
    var firstSteep = true

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_checkin_auth_layout
    }

    override fun onCreate() {
        super.onCreate()
        // WeChat is selected by default, so both binding and submission take the WeChat path until
        // Alipay is tapped.
        binding.payWeixin.isSelected = true
        binding.payAli.isSelected = false
        binding.payWeixin.click {
            if (!firstSteep) return@click
            binding.payWeixin.isSelected = true
            binding.payAli.isSelected = false
        }
        binding.payAli.click {
            if (!firstSteep) return@click
            binding.payWeixin.isSelected = false
            binding.payAli.isSelected = true
        }
        // The result arrives later through a callback or coroutine, so tapping submit too early
        // still finds the identifier null and shows the bind prompt.
        binding.steep1Bind.click {
            if (binding.payWeixin.isSelected) {
                bindWeixin()
            } else {
                bindAli()
            }
        }
        binding.close.click {
            dismiss()
        }
        binding.steep1Button.click {
            val name = binding.userName.text.toString()
            val phone = binding.userPhone.text.toString()
            if (name.isEmpty()) {
                ToastUtils.show(ctx, "请输入姓名")
                return@click
            }
            if (phone.isEmpty()) {
                ToastUtils.show(ctx, "请输入电话")
                return@click
            }
            submitData(name, phone)
        }
        // Undoes the visibility changes made in submitData's success branch, but isBind stays
        // true.
        binding.back.click {
            if (firstSteep) return@click
            firstSteep = true
            binding.steep1Bind.isVisible = true
            binding.steep1Button.isVisible = true
            binding.steep1Tips.isVisible = true
            binding.userName.isVisible = true
            binding.userPhone.isVisible = true
            binding.userPhoneText.isVisible = false
            binding.steep2Button.isVisible = false
            binding.userNameText.isVisible = false
        }
        binding.okay.click {
            CheckInCompleteTips(ctx).showTips()
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (isBind) {
            completeCallback?.invoke()
        }
    }

    /**
     * Requests a signed parameter set on IO. runCatching turns any exception into null, which
     * falls into the toast branch with the server message or the fallback text.
     */
    private fun bindAli() {
        ctx.lifecycleScope.launch {
            val alipaySign = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.getAlipaySign()
                }.getOrNull()
            }
            val alipaySignData = alipaySign?.data
            if (alipaySign == null || !alipaySign.isSuccess || alipaySignData == null) {
                ToastUtils.show(ctx, alipaySign?.message.takeIf { !it.isNullOrEmpty() } ?: "认证失败")
                return@launch
            }
            withContext(Dispatchers.IO) {
                // Joins clientParam, "&sign=" and serverSignParam into the single string that
                // AuthTask expects.
                val info = StringBuilder(alipaySignData.getString("clientParam"))
                    .append("&sign=")
                    .append(alipaySignData.getString("serverSignParam"))
                if (TextUtils.isEmpty(info)) {
                    return@withContext
                }
                // authV2 is a blocking call, which is why it runs inside the IO context.
                val result: MutableMap<String, String> =
                    AuthTask(ctx).authV2(info.toString(), true)

                // Compared ignoring case. Any other status ends the flow silently, with no toast
                // and alipayAccount unchanged.
                if ("9000".equals(result["resultStatus"], true)) {
                    val authInfo = result["result"]
                    if (!TextUtils.isEmpty(authInfo)) {
                        // The auth result is a list of key=value pairs joined by '&'
                        val splitAuthInfo = authInfo!!.split("&")
                            .dropLastWhile { it.isEmpty() }

                        val loginInfo = JSONObject()

                        // For example, "result_code=200&user_id=u1&auth_code=c9" produces
                        // alipayAccount=u1 and auth_code=c9 in loginInfo. Keys the code does not
                        // list are ignored.
                        for (value in splitAuthInfo) {
                            val equalPos = value.indexOf("=")
                            // indexOf returns -1 when a pair has no '=', which falls outside the
                            // range, so that pair is skipped.
                            if (equalPos in (0..<value.length)) {
                                var key = value.substring(0, equalPos)
                                var v = value.substring(equalPos + 1)

                                // A result_code other than "200" throws, ending the loop before
                                // alipayAccount is assigned.
                                if (key.equals("result_code", true)) {
                                    if (!v.equals("200", true)) {
                                        throw RuntimeException("Can't get auth key")
                                    }
                                } else if (key.equals("user_id", true)) {
                                    loginInfo["alipayAccount"] = v
                                } else if (key.equals("alipay_open_id", true)) {
                                    loginInfo["alipay_open_id"] = v
                                } else if (key.equals("auth_code", true)) {
                                    loginInfo["auth_code"] = v
                                }
                            }
                        }

                        if (!loginInfo.isEmpty()) {
                            // Only alipayAccount is read back. If user_id was absent, getString
                            // yields null, and submitData will ask to bind again.
                            alipayAccount = loginInfo.getString("alipayAccount")
                        }
                    }
                }
            }
        }
    }

    private fun bindWeixin() {
        // Only onComplete stores anything. Cancel and error leave any earlier openid in place.
        UMShareAPI.get(ctx).getPlatformInfo(ctx, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                wxOpenId = p2?.get("openid")
            }

            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            }
        })
    }

    /**
     * Builds the payload: AuthType 1 with OpenId for WeChat, or 2 with AlipayAccount for Alipay,
     * plus the entered name and phone.
     */
    private fun submitData(realName: String, realPhone: String) {
        val jsonObject = JSONObject()
        if (binding.payWeixin.isSelected) {
            // 微信
            if (wxOpenId.isNullOrEmpty()) {
                ToastUtils.show(ctx, "请先绑定账号")
                return
            }
            jsonObject["AuthType"] = 1
            jsonObject["OpenId"] = wxOpenId
        } else {
            // 支付宝
            if (alipayAccount.isNullOrEmpty()) {
                ToastUtils.show(ctx, "请先绑定账号")
                return
            }
            jsonObject["AuthType"] = 2
            jsonObject["AlipayAccount"] = alipayAccount
        }
        jsonObject["RealName"] = realName
        jsonObject["RealPhone"] = realPhone

        ctx.lifecycleScope.launch {
            val authInfo = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.postAuthInfo(jsonObject)
                }.getOrNull()
            }
            // Success needs a non-null response with isSuccess set and data exactly true. A thrown
            // request arrives here as null and takes the else branch.
            if (authInfo != null && authInfo.isSuccess && authInfo.data == true) {
                // Switches to step two and shows the entered name and phone as read-only text.
                isBind = true
                firstSteep = false
                binding.steep1Bind.isVisible = false
                binding.steep1Button.isVisible = false
                binding.userName.isVisible = false
                binding.userPhone.isVisible = false
                binding.steep1Tips.isVisible = false
                binding.userPhoneText.isVisible = true
                binding.steep2Button.isVisible = true
                binding.userNameText.isVisible = true
                binding.userPhoneText.text = realPhone
                binding.userNameText.text = realName
            } else {
                ToastUtils.show(ctx, authInfo?.message.takeIf { !it.isNullOrEmpty() }
                    ?: "提交失败"
                )
            }
        }
    }

    /**
     * Caps the width at 330dp converted to pixels and shows this instance as a custom XPopup;
     * onCreate runs as part of showing it.
     */
    fun showAuthDialog() {
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(330))
            .asCustom(this)
            .show()
    }
}
