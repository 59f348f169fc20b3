/*
 * A centred popup that asks the user to confirm getting one item and offers two routes: a reward
 * request through RewardManager, or the VIP centre. showDialog must be used to open it, because it
 * stores the item fields and the success callback before showing, and onCreate reads them later.
 * onCreate picks the prompt text and the request scenario from type. Both buttons dismiss the
 * popup once their action has started.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogVideoPayLayoutBinding
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.utils.RewardManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

class VideoPayDialog(val ctx: Context) : CenterPopupView(ctx) {

    /**
     * Set by showDialog. Only typeThree, typeFive and typeFour get a prompt text and a non-empty
     * scenario; any other value leaves the layout's default text and sends an empty scenario.
     */
    var type = ""

    /**
     * Binds to popupImplView, which exists only after the popup has inflated its layout, so this
     * must first be read in onCreate or later.
     */
    val binding: DialogVideoPayLayoutBinding by lazy {
        DialogVideoPayLayoutBinding.bind(
            popupImplView
        )
    }

    var title: String? = null
    var id: String? = null
    var code: String? = null
    var memberPosId: String? = null
    var callback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        // There is no else branch, so an unmatched type keeps whatever text the layout defines.
        when (type) {
            RewardManager.typeThree -> {
                binding.content.text = "是否获取该商品？"
            }

            RewardManager.typeFive -> {
                binding.content.text = "是否获取该背景？"
            }

            RewardManager.typeFour -> {
                binding.content.text = "是否获取该字体？"
            }
        }
        binding.adPay.click {
            // This requires the popup's context to be an AppCompatActivity, because it is cast
            // here before being passed on.
            RewardManager.requestAndCommit(
                type, context as AppCompatActivity, this@VideoPayDialog.id, code, scenario = when (type) {
                    RewardManager.typeThree -> {
                        "兑换商品"
                    }

                    RewardManager.typeFive -> {
                        "兑换背景"
                    }

                    RewardManager.typeFour -> {
                        "兑换字体"
                    }

                    else -> {
                        ""
                    }
                }
            ) { isSuccess: Boolean, errorType: Int ->
                if (isSuccess) {
                    // The event is sent with the stored title, which may be null, before the
                    // caller's success callback runs.
                    TDAnalyticsManager.track("getadproduct_amt") {
                        put("product_name", title)
                    }
                    callback?.invoke()
                } else {
                    // Only errorType 1 gives feedback, as a toast. Every other failure code is
                    // silent.
                    when (errorType) {
                        1 -> {
                            // 网络异常
                            ToastUtils.show(context, "网络异常，请稍后重试")
                        }
                    }
                }
            }
            // This runs as soon as requestAndCommit returns, not from its result lambda, so the
            // result handling may run after the dialog is gone.
            dismiss()
        }
        binding.member.click {
            // memberPosId is forwarded as given to showDialog.
            VipCenterActivity.Companion.startVipCenter(context, true, memberPosId, )
            dismiss()
        }
    }


    /**
     * memberPosId is the only argument without a default and must be non-null.
     */
    fun showDialog(
        type: String = "",
        id: String? = null,
        code: String? = null,
        title: String? = null,
        memberPosId: String,
        success: () -> Unit
    ) {
        this.title = title
        this.type = type
        this.id = id
        this.code = code
        this.memberPosId = memberPosId
        this.callback = success
        // The width is capped at 352 dp, converted to pixels for the current screen.
        XPopup.Builder(context).maxWidth(dpToPxInt(352)).asCustom(this).show()
    }

    override fun getImplLayoutId() = R.layout.dialog_video_pay_layout


}
