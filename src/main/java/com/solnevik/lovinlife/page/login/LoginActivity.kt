/*
 * Runs the login screen, which offers login with the device's own number and WeChat and QQ login,
 * each allowed only once the protocol checkbox is ticked. At start it shows agreement text with
 * two fixed protocols, then runs pre-login; the callback stores the result, adds a third-party
 * protocol link and shows the number section only when a result came back. Login requests go to
 * LoginViewModel, whose status and result LiveData drive the loading indicator and the exit. On
 * success a login event is posted, the optional intent from the "whenLaunchIntent" extra is
 * started, and the activity finishes.
 */
package com.solnevik.lovinlife.page.login

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.event.LoginStateEvent
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.applyClickableSpan
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.databinding.ActivityLoginBinding
import com.solnevik.lovinlife.page.launch.dialog.PrivacyAgreementDialog
import com.solnevik.lovinlife.page.login.manager.GeTuiAuthenticateManager
import com.solnevik.lovinlife.page.login.manager.GyPreLoginInfo
import com.solnevik.lovinlife.page.login.vm.LoginViewModel
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @描述: 登录页
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    //登录后要跳转的页面
    private val launchIntent by lazy { intent.getParcelableExtra<Intent>("whenLaunchIntent") }
    /**
     * Stays null until the pre-login callback delivers a non-null result; one-key login passes
     * whatever value is held at tap time.
     */
    private var preLoginInfo: GyPreLoginInfo? = null

    /**
     * The clickable ranges depend on fixed character offsets. The 13-character lead-in puts the
     * first title at offset 13, a 10-character title plus "、" puts the second at 24, and the same
     * again puts the third-party name at 35. For a privacyName of "ABC", thirdPartyProtocolName is
     * "《ABC》" (5 chars), so end = 40.
     */
    private fun buildProtocolSpannable(preLoginInfo: GyPreLoginInfo?) = buildString {
        append("《").append(preLoginInfo?.getResult()?.privacyName).append("》")
    }.let { thirdPartyProtocolName ->
        val protocolColor = Color.parseColor("#EA6058")
        buildString {
            append("我已阅读并同意以下协议内容")
            append("《随记小屋用户协议》")
            append("、")
            append("《随记小屋隐私政策》")
            // Without a pre-login result the text ends right after the second title, and no third
            // link is added.
            if (preLoginInfo == null) {
                //没有本机号码登录的选项，就不展示第三方协议
            } else {
                append("、")
                append(thirdPartyProtocolName)
                append("。")
            }
        }.applyClickableSpan(13..23, protocolColor, true) {
            WebActivity.launch(
                getContext(), "用户协议",
                "https://docs.app.example/service_agreement.html"
            )
        }.applyClickableSpan(24..34, protocolColor, true) {
            WebActivity.launch(
                getContext(), "隐私政策",
                "https://docs.app.example/privacy_policy.html"
            )
        }.let { sp ->
            if (preLoginInfo != null) {
                val end = thirdPartyProtocolName.length + 35
                // preLoginInfo is smart-cast to non-null here, so its result is read without safe
                // calls.
                sp.applyClickableSpan(35..end, protocolColor, true) {
                    WebActivity.launch(
                        getContext(), preLoginInfo.getResult().privacyName,
                        preLoginInfo.getResult().privacyUrl
                    )
                }
            } else {
                sp
            }
        }
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Forwards activity results to UMShareAPI so the WeChat and QQ authorization flows started by
     * the view model receive their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        super.initView()

        Report.reportEvent("Login_IM")
        TDAnalyticsManager.trackUILaunch("登录界面")
        //配置协议文本
        binding.tvProtocol.apply {
            // LinkMovementMethod lets the clickable spans receive taps, and the transparent
            // highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }.text = buildProtocolSpannable(preLoginInfo = null)

        preLoginAndBindUI()// 预登录

        binding.btnLoginVerification.click {
            // The same checkbox gate guards all three login buttons. Nothing is requested until
            // the protocols are accepted.
            if (!binding.checkProtocol.isChecked()) {
                "请勾选同意用户协议、隐私政策、服务条款".showToast()
                return@click
            }
            viewModel.loginByOneKey(preLoginInfo)// 本机登录
        }
        binding.btnLoginWechat.click {
            if (!binding.checkProtocol.isChecked()) {
                "请勾选同意用户协议、隐私政策、服务条款".showToast()
                return@click
            }
            viewModel.startThirdPartyLogin(this@LoginActivity, SHARE_MEDIA.WEIXIN)// 微信登录
        }
        binding.btnLoginQq.click {
            if (!binding.checkProtocol.isChecked()) {
                "请勾选同意用户协议、隐私政策、服务条款".showToast()
                return@click
            }
            viewModel.startThirdPartyLogin(this@LoginActivity, SHARE_MEDIA.QQ)// QQ登录
        }

        binding.stateBar.onBackClick = {
            Report.reportEvent("Login_Quit_CK")
            finish()
        }


    }


    private fun preLoginAndBindUI() {
        showLoading()
        // The loading indicator stays up until this callback runs. A null result hides the number
        // section, and the protocol text is rebuilt in both cases.
        GeTuiAuthenticateManager.preLogin(3000) { preLoginInfo ->
            hideLoading()
            this.preLoginInfo = preLoginInfo
            binding.tvProtocol.run {
                text = buildProtocolSpannable(preLoginInfo)
            }
            if (preLoginInfo == null) {
                binding.llLoginVerification.gone()
                return@preLogin
            }
            binding.llLoginVerification.visible()
            binding.tvVerificationMobileNumber.text = preLoginInfo.number
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.statusLiveData.observe(this) { onLoadStateChanged(it) }
        viewModel.loginSuccess.observe(this) { onLoginResult(it) }
    }

    /**
     * Only SUCCESS, LOADING and FAILED change the loading indicator; any other state leaves it as
     * it is.
     */
    private fun onLoadStateChanged(it: LoadStatus) {
        when (it.status) {
            LoadState.SUCCESS -> {
                hideLoading()
            }
            LoadState.LOADING -> {
                showLoading()
            }
            LoadState.FAILED -> {
                hideLoading()
            }
            else -> {

            }
        }
    }


    /**
     * A failed login only shows a toast and keeps the screen open. On success the event is posted
     * before the follow-up screen starts, then this screen closes.
     */
    private fun onLoginResult(it: Boolean) {
        if (!it) {
            "登录失败，请重试~".showToast()
            return
        }
        //登录成功后发送登录状态事件
        LiveEventBus.get(LoginStateEvent::class.java).post(LoginStateEvent(true))
        launchIntent?.let { startActivity(it) }
        finish()
    }

    private fun showProtocolDialog(agreeCallback: (() -> Unit)? = null) {
        // The negative action does nothing, and the positive action runs agreeCallback only when
        // one was given.
        PrivacyAgreementDialog(getContext()).setCallbacks(negativeCallback = {}, positiveCallback = {
            agreeCallback?.invoke()
        })
    }
}
