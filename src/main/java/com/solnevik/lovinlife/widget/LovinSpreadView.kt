/*
 * Shows a floating promo panel with an icon that opens a web page, driven by a remote config
 * object and the user's VIP state. init adds the panel hidden and, when the context is a
 * LifecycleOwner, re-runs refresh on config and user updates; setSpreadEnabled also calls refresh.
 * refresh passes a chain of gates (enabled flag, override flag, VIP, config switch, cooldown, show
 * type, url) before showing the panel, loading the icon and recording the show time once the image
 * is ready. A bound RecyclerView slides the panel off-screen to the left while scrolling and back
 * when the list reports state 0.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.marginStart
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.hideView
import com.solnevik.core.utils.ext.isViewVisible
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.showView
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.LayoutSpreadViewBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.bumptech.glide.Glide
import scroll.addScrollStateListener
import java.util.Calendar

class LovinSpreadView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * 房间里的折扣弹窗
     */
    private val view: View by lazy {
        // Inflated with attachToRoot false so init can add it explicitly; lazy so that binding and
        // init share this one instance.
        LayoutInflater.from(context).inflate(R.layout.layout_spread_view, this, false)
    }

    /** 是否展示，不展示时整体向左移出屏幕 */
    private var shown = true

    /** 是否启用工具 */
    private var spreadEnabled = false

    /**
     * Binds the same lazily inflated view, so binding.root is the view that init adds.
     */
    private val binding by lazy {
        LayoutSpreadViewBinding.bind(view)
    }

    init {
        addView(view)
        // Starts hidden; only refresh decides when it appears.
        binding.root.hideView()

        try {
            // If the context is not a LifecycleOwner, this cast throws and the catch skips both
            // observers, so the panel then updates only through setSpreadEnabled or direct refresh
            // calls.
            Configure.observeConfigUpdated(context as LifecycleOwner) {
                refresh()
            }
            AccountManager.userLiveData.observe(context) {
                refresh()
            }
        } catch (e: Throwable) {
            // context 不是 LifecycleOwner 时忽略
        }

    }

    /**
     * 绑定列表，列表停止滚动时展示，滚动时收起。
     */
    fun bindRecyclerView(recyclerView: RecyclerView? = null) {
        recyclerView?.addScrollStateListener {
            // The panel shows only when the listener reports state 0 and hides for any other
            // value.
            setPanelVisible(it == 0)
        }
    }

    fun setSpreadEnabled(b: Boolean) {
        spreadEnabled = b
        // Passes true so a panel that is already visible is still set up again.
        refresh(true)
    }

    /**
     * @param visible 是否展示，不展示时向左移出屏幕。
     */
    fun setPanelVisible(visible: Boolean) {
        // Skips restarting the animation when the state is unchanged; shown starts true, so a
        // first call with true does nothing.
        if (visible == shown) {
            return
        }
        shown = visible

        if (visible) {
            binding.root.animate().translationX(0f).setDuration(500).start()
        } else {
            // Moves left by width plus start margin, e.g. width 200px and margin 39px give
            // translationX -239, placing the panel fully past the left edge.
            binding.root.animate()
                .translationX(-(binding.root.width.toFloat() + binding.root.marginStart))
                .setDuration(500)
                .start()
        }
    }

    fun refresh(setShow: Boolean = false) {
        // The close button sets overrideFlag, so after closing, every later refresh hides the
        // panel here.
        if (!spreadEnabled || Configure.overrideFlag) {
            binding.root.hideView()
            return
        }
        // VIP users get no config, so the panel is hidden for them.
        val constant = if (AccountManager.isVip) null else Configure.getJsonObjectConfig109()
        if (constant == null) {
            binding.root.hideView()
            return
        }
        // 展示的时候，修改展示位置
        if (!setShow && binding.root.isViewVisible()) {
            return
        }
        binding.root.setMargins(13.dpToPxInt())

        if (!constant.getBooleanValue("enable")) {
            //广告开关关闭
            return
        }
        //广告展示间隔时间检查
        val timeInterval = constant.getIntValue("interval")
        val lastReqTime = Configure.getHomeBottomOperateLastShowTime()
        // A stored time of 0 counts as never shown and skips the cooldown. Example: interval 3 and
        // last show Monday 10:00 keep the panel hidden until Thursday 10:00.
        if (lastReqTime > 0L) {
            if (DateUtils.addDays(DateUtils.fromMillis(lastReqTime), timeInterval)
                    .after(Calendar.getInstance())
            ) {
                //广告在冷却期
                return
            }
        }

        val showType = constant.getIntValue("type")
        // 显示类型 0：全用户显示 1：仅非vip用户显示
        if (showType == 1 && AccountManager.isVip) {
            //VIP 用户不展示
            return
        }

        val url = constant.getString("url")
        val icon = constant.getString("icon")
        // Without a url there is nothing to open, so nothing is shown; an empty icon is still
        // passed to Glide.
        if (url.isNullOrEmpty()) {
            return
        }
        val binding = binding
        // Impression events fire whenever all gates pass, before the icon has loaded.
        Report.reportEvent("Dispop_IM")
        TDAnalyticsManager.trackUIClick("主房间展示 — 折扣弹窗")
        binding.btnClose.clickWithTrigger {
            binding.root.hideView()
            Report.reportEvent(
                "Dispop_CK", "type" to "关闭"
            )
            // Makes later refresh calls return at the first gate.
            Configure.overrideFlag = true
        }

        if (spreadEnabled) {
            // Shown before the image arrives; onResourceReady shows it again on success.
            binding.root.showView()
        }
        // override with one value sets both width and height, so the icon is decoded at 100dp
        // square.
        Glide.with(context).load(icon).override(100.dpToPxInt())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (spreadEnabled) {
                        binding.root.showView()
                    }
                    // The show time, which starts the cooldown, is saved only when the icon loads,
                    // so a failed load starts no cooldown.
                    Configure.setHomeBottomOperateLastShowTime(System.currentTimeMillis())
                    return false
                }
            }).into(
                binding.ivIcon
            )
        // Reports the click, then opens the configured url through WebActivity.
        binding.ivIcon.clickWithTrigger {
            Report.reportEvent(
                "Dispop_CK", "type" to "进入"
            )
            TDAnalyticsManager.trackUILaunch(
                "房间内 — 点击折扣弹窗跳转"
            )
            WebActivity.launch(
                context,
                "",
                url,
                true
            )
        }
    }

}
