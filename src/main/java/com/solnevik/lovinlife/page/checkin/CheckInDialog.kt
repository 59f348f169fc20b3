/*
 * A centered popup driven by a JSON object. showDialog stores the object and shows the popup, and
 * onCreate then loads the icon and wires the buttons, so data must be set before creation. Tapping
 * the image opens the object's url in WebActivity. Both buttons record an analytics click and
 * dismiss the popup.
 */
package com.solnevik.lovinlife.page.checkin

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogCheckinGuideLayoutBinding
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.thinkingdata.TDAnalyticsManager

class CheckInDialog(val ctx: Context) : CenterPopupView(ctx) {


    val binding: DialogCheckinGuideLayoutBinding by lazy {
        DialogCheckinGuideLayoutBinding.bind(popupImplView)
    }
    var data: JSONObject? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_checkin_guide_layout
    }

    override fun onCreate() {
        super.onCreate()
        // If data or its icon key is missing, Glide is given an empty string rather than null.
        Glide.with(binding.image)
            .load(data?.getString("icon") ?: "")
            .into(binding.image)
        binding.image.click {
            WebActivity.launch(context, "", data?.getString("url"), true)
            TDAnalyticsManager.trackUIClick("挑战赛弹窗【参与挑战】按钮")
            dismiss()
        }
        binding.close.click {
            dismiss()
            TDAnalyticsManager.trackUIClick("关闭挑战赛弹窗按钮")
        }
        // Recorded each time the popup is created, after the click handlers are attached.
        TDAnalyticsManager.trackUILaunchOnce("挑战赛弹窗展示")
    }

    fun showDialog(data: JSONObject) {
        this.data = data
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(330))
            .asCustom(this)
            .show()
    }

}
