/*
 * Binds or changes the account's phone number through a one-key check. On start, a pre-login shows
 * the detected number and sets preLoginReady. The button only goes on once that flag is true. It
 * then gets an exId and token from GeTuiAuthenticateManager and passes them to bindPhone, which
 * posts them off the main thread. On a true result it refreshes AccountManager and closes the
 * screen, while the link opens a web page for binding by code.
 */
package com.solnevik.lovinlife.page.login

import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.databinding.ActivityBindPhoneBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.manager.GeTuiAuthenticateManager
import com.solnevik.lovinlife.page.login.manager.GyPreLoginInfo
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {

    /**
     * Set by the pre-login callback and null when no number was found; a null here makes the login
     * callback fail the bind.
     */
    private var preLoginInfo: GyPreLoginInfo? = null
    /**
     * Stays false until the pre-login callback delivers a non-null info.
     */
    private var preLoginReady: Boolean = false

    override fun createBinding(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // Picks the bind label when the cached user's phone is null or empty, and the change label
        // otherwise.
        binding.btnLoginVerification.text =
            if (AccountManager.user?.phone.isNullOrEmpty()) "一键绑定当前号码" else "一键更换当前号码"

        preLoginAndBindUI()

        binding.btnLoginVerification.clickWithEffect {
            if (!preLoginReady) {
                ToastUtils.show(this, "未获取当前号码")
                return@clickWithEffect
            }

            showLoading(dismissOnBack = false)
            // The token must be non-empty and preLoginInfo must still be set; otherwise the
            // loading dialog is hidden and a failure toast is shown.
            GeTuiAuthenticateManager.login { exId, token, _ ->
                if (token.isNullOrEmpty() || preLoginInfo == null) {
                    hideLoading()
                    ToastUtils.show(this, "绑定失败")
                    return@login
                }

                hideLoading()
                bindPhone(exId, token)
            }
        }

        // Wrapped in runCatching so that a styling failure cannot stop the click handler below
        // from being set.
        runCatching {
            binding.bindByCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.bindByCode.paint.isAntiAlias = true
        }
        binding.bindByCode.click {
            WebActivity.launch(
                this@BindPhoneActivity,
                "绑定手机号",
                "https://h5.app.example/sjxw-simple-mobile/#/bindphone",
                true
            )
            finish()
        }
    }

    private fun preLoginAndBindUI() {
        showLoading()
        GeTuiAuthenticateManager.preLogin(3000) { info ->
            hideLoading()
            preLoginInfo = info
            if (info == null) {
                binding.tvVerificationMobileNumber.text = "无"
                preLoginReady = false
                return@preLogin
            }

            binding.tvVerificationMobileNumber.text = info.number
            preLoginReady = true
        }
    }

    private fun bindPhone(exId: String?, token: String) {

        showLoading(dismissOnBack = false)
        // On the main thread: the answer hides the loading dialog and closes this screen.
        lifecycleScope.launch {
            // A thrown error becomes an ApiError result and a null response becomes an empty
            // ApiResponse, so result is never null here.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.oneKeyPhoneBind(JSONObject().apply {
                        put("exID", exId)
                        put("loginToken", token)
                    })
                }.getOrElse {
                    ApiError.fromThrowable(it).toResult()
                } ?: ApiResponse()
            }
            hideLoading()
            val isSuccess = result.data
            // Data that is false or null falls through to the message toast.
            if (result.isSuccess && isSuccess != null) {
                if (isSuccess) {
                    ToastUtils.show(this@BindPhoneActivity, "绑定成功")
                    AccountManager.refresh()
                    finish()
                    return@launch
                }
            }

            ToastUtils.show(
                this@BindPhoneActivity,
                if (result.message.isNullOrEmpty()) "绑定失败" else result.message
            )
        }
    }
}
