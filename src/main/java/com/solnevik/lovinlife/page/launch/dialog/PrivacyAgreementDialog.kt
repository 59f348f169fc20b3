/*
 * Builds a centered consent popup whose body text has two tappable spans that open the agreement
 * and privacy pages in WebActivity, and whose two buttons run caller-supplied callbacks before
 * closing. All texts and colors are fixed in fields at construction, and onCreate copies them into
 * the bound views. setCallbacks is the entry point: it stores both callbacks and then shows the
 * popup, so callers do not show it themselves.
 */
package com.solnevik.lovinlife.page.launch.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.applyClickableSpan
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCommonBinding
import com.solnevik.lovinlife.page.web.WebActivity

class PrivacyAgreementDialog(context: Context) : CenterPopupView(context) {

    /**
     * Lazy, so popupImplView is read only when onCreate first touches binding, not while the
     * fields below are being initialised.
     */
    private val binding by lazy {
        DialogCommonBinding.bind(popupImplView)
    }

    // 配置变量
    private var titleText: CharSequence = "用户协议及隐私政策"
    private var titleColor: Int = Color.parseColor("#5B3CA0")
    /**
     * Built during construction, so the span click handlers capture the context passed to the
     * constructor.
     */
    private var contentText: CharSequence = createProtocolSpan()
    private var contentColor: Int = Color.parseColor("#716CE5")

    private var negativeText: CharSequence = "不同意"
    private var negativeColor: Int = ContextCompat.getColor(context, R.color.White)

    private var positiveText: CharSequence = "同意"
    private var positiveColor: Int = ContextCompat.getColor(context, R.color.White)

    // 回调接口
    private var negativeCallback: (() -> Unit)? = null
    private var positiveCallback: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_common

    override fun onCreate() {
        super.onCreate()

        // 显示带标题的布局
        binding.llContentHasTitle.visible()
        // tvContentBig is hidden but still filled below; tvContent inside the titled layout is the
        // view that shows the text.
        binding.tvContentBig.gone()

        // 设置标题
        binding.tvTitle.text = titleText
        binding.tvTitle.setTextColor(titleColor)

        // 设置大内容（如果使用的话）
        binding.tvContentBig.text = contentText
        binding.tvContentBig.setTextColor(contentColor)

        // 设置普通内容
        binding.tvContent.apply {
            // Without LinkMovementMethod the clickable spans would not receive taps; the
            // transparent highlight stops a tapped span from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = contentText
            setTextColor(contentColor)
        }

        // 设置按钮
        binding.btnNegative.text = negativeText
        binding.btnNegative.setTextColor(negativeColor)

        binding.btnPositive.text = positiveText
        binding.btnPositive.setTextColor(positiveColor)

        // 设置点击事件
        binding.btnNegative.clickWithTrigger {
            negativeCallback?.invoke()
            dismiss()
        }

        binding.btnPositive.clickWithTrigger {
            positiveCallback?.invoke()
            dismiss()
        }
    }

    private fun createProtocolSpan(): CharSequence {
        val text = "我们非常重视您的隐私保护和个人信息，在您使用 随记小屋APP前，请认真阅读" +
                "《用户协议》、《隐私政策》全部条款，您同意并接受全部条款后，再 开始使用我们的服务。"

        // Both ranges are fixed offsets into the literal text, so rewording the sentence means
        // rechecking them; the first span opens the agreement page and the second the privacy
        // page.
        var span = text.applyClickableSpan(
            37..43,
            color = Color.parseColor("#EA6058"),
            isBold = true
        ) {
            WebActivity.launch(context, "用户协议", "https://docs.example/service_agreement.html")
        }
        span = span.applyClickableSpan(
            44..50,
            color = Color.parseColor("#EA6058"),
            isBold = true
        ) {
            WebActivity.launch(context, "隐私政策", "https://docs.example/privacy_policy.html")
        }
        return span
    }

    fun setCallbacks(
        negativeCallback: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)?
    ) {
        this.negativeCallback = negativeCallback
        this.positiveCallback = positiveCallback

        // Touch-outside and back-press dismissal are off, so the popup closes only through one of
        // the two buttons.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
