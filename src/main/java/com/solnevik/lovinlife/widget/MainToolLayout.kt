/*
 * Builds the home screen's row of menu buttons from a JSON config array and keeps their badges
 * current. Each array item becomes one inflated button, placed in the left or right group by its
 * isLeft flag; a click opens a dialog or screen chosen by the item's code, or otherwise its url.
 * The host context must be a LifecycleOwner: init casts it to subscribe to config updates, which
 * rerun refreshMenus, and to two LotteryManager LiveData streams, which update badges through
 * lotteryBinding and everyBinding.
 */
package com.solnevik.lovinlife.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.getViewScope
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ViewHomeActivityMenuNewBinding
import com.solnevik.lovinlife.databinding.ViewHomeActivityMenuParentLayoutBinding
import com.solnevik.lovinlife.lottery.LotteryDialog
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.checkin.CheckInHelper
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.manga_house.MangaHouseActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.task.TaskActivity
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.lovinlife.widget.top.DailyGiftManager
import com.solnevik.thinkingdata.TDAnalyticsManager

/**
 * A view must be created with an Activity or other LifecycleOwner context, or the casts in init
 * throw ClassCastException.
 */
class MainToolLayout(ctx: Context, set: AttributeSet? = null) : LinearLayout(ctx, set) {

    val binding: ViewHomeActivityMenuParentLayoutBinding =
        ViewHomeActivityMenuParentLayoutBinding.inflate(LayoutInflater.from(ctx))

    // 为需要控制角标的按钮保存引用
    var lotteryBinding: ViewHomeActivityMenuNewBinding? = null
    /**
     * Both references are set only in refreshMenus, and only for a lottery or dailyGift item with
     * a non-empty tag.
     */
    var everyBinding: ViewHomeActivityMenuNewBinding? = null

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Observers are bound to the host lifecycle, so they stop when it is destroyed.
        Configure.observeConfigUpdated(context as LifecycleOwner) {
            refreshMenus()
        }

        // 监听抽奖数据变化
        LotteryManager.instance.dataLiveData.observe(context as LifecycleOwner) {
            // Does nothing until a lottery button with a tag has been built.
            lotteryBinding?.let { setBadgeVisibility(it, LotteryManager.instance.canDraw()) }
        }
        
        // 监听每日礼物数据变化
        LotteryManager.instance.refreshLiveData.observe(context as LifecycleOwner) {
            // The daily gift badge is re-read from today's "every_gif_success" flag, so it hides
            // once that flag is true.
            everyBinding?.let { setBadgeVisibility(it, !TodayCache.instance.getBoolean("every_gif_success", false)) }
        }
    }
    
    // 设置角标可见性
    private fun setBadgeVisibility(binding: ViewHomeActivityMenuNewBinding, showBadge: Boolean) {
        binding.ivMenuBadge.run {
            if (showBadge) {
                visible()
            } else {
                // gone() also frees the badge's layout space.
                gone()
            }
        }
    }

    fun refreshMenus() {
        // Both groups are cleared before rebuilding, so repeated refreshes never duplicate
        // buttons.
        binding.leftGroup.removeAllViews()
        binding.rightGroup.removeAllViews()
        val menusArr: JSONArray? = Configure.getJsonArrayConfig1700()
        // A missing config leaves both groups empty.
        if (menusArr == null) return
        val len = menusArr.size

        for (i in 0 until len) {
            val item = menusArr.getJSONObject(i)
            val code = item.getString("code")

            // The match ignores case, so "Challenge" is also skipped when check-in is neither
            // available nor needed.
            if (!code.isNullOrEmpty() && code.equals("challenge", true)) {
                if (!CheckInHelper.instance.isCheckInAvailable() && !CheckInHelper.instance.needsCheckIn()) {
                    continue
                }
            }

            // Inflating against this with attachToRoot false resolves layout params without
            // attaching; the view is added to a group below.
            val itemViewBinding = ViewHomeActivityMenuNewBinding.bind(LayoutInflater.from(context)
                .inflate(R.layout.view_home_activity_menu_new, this, false))
            Glide.with(context).load(item.get("icon")).into(itemViewBinding.itemIcon)
            // Hidden by default; only an item with a tag can show a badge.
            itemViewBinding.ivMenuBadge.gone()

            itemViewBinding.root.run {
                setMargins(dp(14))
                clickWithTrigger {
                    TDAnalyticsManager.trackUIClick("首页 — ${item.getString("name")}")
                    val code = item.getString("code")
                    // Codes here are compared case-sensitively, unlike the challenge check above.
                    if (code == "dailyGift") {
                        AccountManager.requireLogin(this@MainToolLayout.context) {
                            DailyGiftManager.check(this@MainToolLayout.context, this@MainToolLayout.getViewScope())
                        }
                        return@clickWithTrigger
                    } else if (code == "lottery"){
                        AccountManager.requireLogin(this@MainToolLayout.context) {
                            LotteryDialog(this@MainToolLayout.context).showDialog()
                        }
                        return@clickWithTrigger
                    } else if (code == "taskCenter") {
                        TaskActivity.start(this@MainToolLayout.context, true, "首页")
                        // Stores a per-name flag, e.g. name "Tasks" gives key
                        // "sidebar_Tasks_clicked", which later refreshes read to keep this badge
                        // hidden.
                        ConfigManager.put("sidebar_${item.getString("name")}_clicked", true)
                        setBadgeVisibility(itemViewBinding, false)
                        return@clickWithTrigger
                    } else if (code == "magaHouse") {
                        val hostContext = this@MainToolLayout.context
                        if (AccountManager.isLoggedIn) {
                            hostContext.startActivity(Intent(hostContext, MangaHouseActivity::class.java))
                        } else {
                            // When logged out, the login screen is opened carrying the manga house
                            // intent in the "whenLaunchIntent" extra.
                            val whenIntent = Intent(hostContext, MangaHouseActivity::class.java)
                            val loginIntent = Intent(hostContext, LoginActivity::class.java)
                            loginIntent.putExtra("whenLaunchIntent", whenIntent)
                            hostContext.startActivity(loginIntent)
                        }
                        ConfigManager.put("sidebar_${item.getString("name")}_clicked", true)
                        setBadgeVisibility(itemViewBinding, false)
                        return@clickWithTrigger
                    }
                    // Any other code falls back to the url; with an empty url the click only
                    // records the analytics event.
                    val link = item.getString("url")
                    if (!link.isNullOrEmpty()) {
                        WebActivity.launch(this@MainToolLayout.context, item.getString("name"), link, true)
                        ConfigManager.put("sidebar_${item.getString("name")}_clicked", true)
                        setBadgeVisibility(itemViewBinding, false)
                    }
                }
            }

            // getBooleanValue yields false for a missing key, so items go to the right group by
            // default.
            if (item.getBooleanValue("isLeft")) {
                binding.leftGroup.addView(itemViewBinding.root)
            } else {
                binding.rightGroup.addView(itemViewBinding.root)
            }
            TDAnalyticsManager.trackUILaunchOnce(item.getString("name"))

            // The tag URL is the badge image; without it the badge stays gone and no binding
            // reference is kept.
            val tagUrl = item.getString("tag")
            if (!tagUrl.isNullOrEmpty()) {
                Glide.with(context).load(tagUrl).into(itemViewBinding.ivMenuBadge)
                // 根据按钮类型设置初始角标状态
                when(code){
                    "dailyGift"->{
                        // Kept so the refreshLiveData observer in init can update this badge
                        // later.
                        everyBinding = itemViewBinding
                        // 每日礼物：根据今日是否已领取决定
                        val hasReceived = TodayCache.instance.getBoolean("every_gif_success", false)
                        setBadgeVisibility(itemViewBinding, !hasReceived)
                    }
                    "lottery"->{
                        lotteryBinding = itemViewBinding
                        // 抽奖：由 LotteryManager 决定
                        setBadgeVisibility(itemViewBinding, LotteryManager.instance.canDraw())
                    }
                    else->{
                        // 其他按钮：根据是否已点击决定
                        val isClicked = ConfigManager.getBoolean("sidebar_${item.getString("name")}_clicked", false)
                        // Other badges show until the item is clicked once, since the flag set on
                        // click persists across refreshes.
                        setBadgeVisibility(itemViewBinding, !isClicked)
                    }
                }
            }
        }
    }
}
