/*
 * Builds the top bar of a page from an inflated layout: a header padded for the status bar, and a
 * vertical side menu of activity entries built from remote config. The header holds an avatar, a
 * coin balance, a month picker, and share and message-center buttons. The host page drives it
 * through applyMode, which picks the visible header controls, and through setTopBarShown or
 * bindRecyclerView, which slide the header and menu out of view while a list scrolls. The chosen
 * month lives in calendar; the picker dialog, setCalendar and any custom header from
 * replaceTopBarUI read or write it, and confirmed picks reach the host through datePickerCallback.
 * Menu badges come from config flags, TodayCache and LotteryManager LiveData, and the message
 * badge from a guest-book request, all bound to the context, which must be a LifecycleOwner.
 */
package com.solnevik.lovinlife.widget.top

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.solnevik.base.Report
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivityTitle
import com.solnevik.core.utils.ext.getViewScope
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.invisible
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ViewHomeActivityMenuBinding
import com.solnevik.lovinlife.databinding.ViewTopFunctionAreaBinding
import com.solnevik.lovinlife.lottery.LotteryDialog
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.AccountActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.checkin.CheckInHelper
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.manga_house.MangaHouseActivity
import com.solnevik.lovinlife.page.messagecenter.MessageCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.task.TaskActivity
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.thinkingdata.TDAnalyticsManager
import scroll.addScrollStateListener
import com.solnevik.core.utils.ext.getContextColor
import com.bumptech.glide.Glide
import app.net.ApiError
import app.net.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 顶部功能栏：日期选择、头像、花瓣余额、分享、消息中心及侧边活动菜单
 */
class LovinTopFunctionBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching so init can add the root itself; the first access, in init,
     * triggers inflation.
     */
    private val binding by lazy {
        ViewTopFunctionAreaBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_top_function_area, this, false)
        )
    }

    /**
     * Header variant set by applyMode; it also picks which avatar and coin click events are
     * reported and whether the message badge is fetched.
     */
    private var mode: Int = MODE_DATE_PICKER
    /**
     * Month shown in the picker text; it starts at the current time and is replaced by picker
     * confirmations or setCalendar.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Tracks the current slide state so setTopBarShown only animates on a change; true matches the
     * untranslated layout.
     */
    private var topBarShown = true
    /**
     * Filled only by replaceTopBarUI; these stay null while the built-in header is used.
     */
    var customDatePickerView: View? = null
    var customDatePickerText: TextView? = null
    var customBtnShare: ImageView? = null

    /**
     * Receives the calendar the dialog confirmed, after the stored copy and label are updated.
     */
    var datePickerCallback: ((Calendar) -> Unit)? = null

    var shareCallback: (() -> Unit)? = null

    /**
     * Menu entries whose badges follow LotteryManager observers; set while rebuilding the menu,
     * only for dailyGift and lottery items that carry a badge flag.
     */
    var lotteryBinding: ViewHomeActivityMenuBinding? = null
    var everyBinding: ViewHomeActivityMenuBinding? = null

    init {
        addView(binding.root)
        binding.flTop.addStatusBarTopPadding()
        refreshActivityMenu()
        refreshUserInfo()

        // Rebuilds the side menu whenever remote config updates, for as long as the owning
        // lifecycle allows.
        Configure.observeConfigUpdated(context as LifecycleOwner) {
            refreshActivityMenu()
        }

        // Lottery data changes re-evaluate canDraw; nothing happens until a lottery menu item with
        // a badge has been built.
        LotteryManager.instance.dataLiveData.observe(context as LifecycleOwner) {
            lotteryBinding?.let { b ->
                updateBadge(b, LotteryManager.instance.canDraw())
            }
        }

        // On a refresh signal, the daily gift badge shows until TodayCache records
        // every_gif_success for today.
        LotteryManager.instance.refreshLiveData.observe(context as LifecycleOwner) {
            everyBinding?.let { b ->
                updateBadge(b, !TodayCache.instance.getBoolean("every_gif_success", false))
            }
        }

        binding.tvCoins.text = AccountManager.formattedFlowerCoin
        binding.tvDatePicker.text = DateUtils.formatDate(calendar, "yyyy年MM月")

        binding.ctlDatePicker.clickWithTrigger {
            openDatePicker(binding.tvDatePicker)
        }

        // Coin and transparent modes report a room event, other modes a homepage event. Logged-out
        // users go to login with the account page packed under whenLaunchIntent as the
        // destination.
        binding.ivAvatar.clickWithTrigger {
            if (mode == MODE_COINS || mode == MODE_TRANSPARENT) {
                Report.reportEvent("Room_Personal_CK")
            } else {
                Report.reportEvent("Homepage_Personal_CK")
            }
            TDAnalyticsManager.trackUIClick("个人头像", context.getActivityTitle())
            if (!AccountManager.isLoggedIn) {
                val intent = Intent(context, AccountActivity::class.java)
                val loginIntent = Intent(context, LoginActivity::class.java)
                loginIntent.putExtra("whenLaunchIntent", intent)
                context.startActivity(loginIntent)
            } else {
                context.startActivity(Intent(context, AccountActivity::class.java))
            }
        }

        // Only coin and transparent modes report the room event; the analytics click and the
        // recharge launch happen in every mode.
        binding.tvCoins.clickWithTrigger {
            if (mode == MODE_COINS || mode == MODE_TRANSPARENT) {
                Report.reportEvent("Room_Petal_CK")
            }
            TDAnalyticsManager.trackUIClick("个人头像花瓣余额", context.getActivityTitle())
            CoinRechargeActivity.launch(context, posId = "RoomPetal")
        }


        binding.btnShare.clickWithTrigger {
            openShare()
        }


        // The badge is cleared inside the requireLogin block, just before the message center
        // opens.
        binding.btnMessageCenter.clickWithTrigger {
            TDAnalyticsManager.trackUILaunch("消息中心")
            AccountManager.requireLogin(context) {
                binding.badgeMessageCenter.gone()
                val intent = Intent(context, MessageCenterActivity::class.java)
                context.startActivity(intent)
            }
        }

        // Runs after the click wiring; with the default mode, the message button's layout
        // visibility decides whether a request is made.
        bindGuestBookBadge()
    }

    /**
     * Shows the message badge from a server check. Before protocol consent, or in
     * MODE_TRANSPARENT_NO_BADGE, it returns without touching the badge. If the button is not
     * visible it hides the badge at once. The request sends the stored last guest-book message
     * time and last like time, both 0 when never saved.
     */
    private fun bindGuestBookBadge() {
        if (!Configure.isAgreeProtocol()) return
        if (mode == MODE_TRANSPARENT_NO_BADGE) return
        if (binding.btnMessageCenter.visibility != View.VISIBLE) {
            binding.badgeMessageCenter.gone()
            return
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                val result = runCatching {
                    apiService.selectGuestBookRedPoint(JSONObject().apply {
                        put("CreateTimeLong", ConfigManager.getLong("guest_book_last_message_time", 0L))
                        put("UserZanTime", ConfigManager.getLong("circle_commend_last_message_time", 0L))
                    })
                }
                // 请求失败时转换为错误响应，仍为空则给出空响应
                val response: ApiResponse<JSONObject>? = if (result.isSuccess) {
                    result.getOrNull()
                } else {
                    ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                }
                response ?: ApiResponse<JSONObject>()
            }
            // Back on the lifecycle scope after the IO work, so the views can be touched here.
            val result = res.data
            // The badge needs data plus msgRed or zanRed exactly true; a missing key gives null,
            // which counts as false.
            val show = result != null && (result.getBoolean("msgRed") == true || result.getBoolean("zanRed") == true)
            // Button visibility is read again because applyMode may have hidden the button while
            // the request ran.
            binding.badgeMessageCenter.setVisibility(
                if (binding.btnMessageCenter.visibility != View.VISIBLE || !show) View.GONE else View.VISIBLE
            )
        }
    }

    private fun updateBadge(binding: ViewHomeActivityMenuBinding, show: Boolean) {
        if (show) binding.ivMenuBadge.visible()
        else binding.ivMenuBadge.gone()
    }

    /**
     * Clears and rebuilds the side menu from config 1700 in array order; a null config leaves the
     * menu empty. Each item's code decides its click action, and its name keys the clicked flag
     * sidebar_<name>_clicked.
     */
    fun refreshActivityMenu() {
        binding.llMenu.removeAllViews()
        val config = Configure.getJsonArrayConfig1700()
        if (config != null) {
            for (index in 0 until config.size) {
                val item = config.getJSONObject(index)
                val code = item.getString("code")
                // challenge 菜单仅在签到状态满足时展示
                if (!code.isNullOrEmpty() && code.equals("challenge", true)
                    && !CheckInHelper.instance.isCheckInAvailable() && !CheckInHelper.instance.needsCheckIn()
                ) {
                    continue
                }

                val menuBinding = ViewHomeActivityMenuBinding.bind(
                    LayoutInflater.from(binding.llMenu.context)
                        .inflate(R.layout.view_home_activity_menu, binding.llMenu, false)
                )
                // The icon value is handed to Glide exactly as stored in the item.
                Glide.with(binding.llMenu.context).load(item.get("icon")).into(menuBinding.ivMenuIcon)
                menuBinding.ivMenuBadge.gone()
                menuBinding.root.setMargins(top = 14.dpToPxInt())
                // Codes are compared exactly here, unlike the case-insensitive challenge check.
                // dailyGift and lottery only run behind requireLogin and keep their
                // observer-driven badges; the other branches save the clicked flag and clear the
                // badge.
                menuBinding.root.clickWithTrigger {
                    val context = binding.llMenu.context
                    TDAnalyticsManager.trackUIClick(item.getString("name"), context.getActivityTitle())
                    if (code == "dailyGift") {
                        AccountManager.requireLogin(context) {
                            DailyGiftManager.check(context, binding.llMenu.getViewScope())
                        }
                    } else if (code == "lottery") {
                        AccountManager.requireLogin(context) {
                            LotteryDialog(context).showDialog()
                        }
                    } else if (code == "taskCenter") {
                        // Logged-out users go to login with the task page as whenLaunchIntent; the
                        // clicked flag is saved in both paths.
                        if (!AccountManager.isLoggedIn) {
                            val intent = Intent(context, TaskActivity::class.java)
                            val loginIntent = Intent(context, LoginActivity::class.java)
                            loginIntent.putExtra("whenLaunchIntent", intent)
                            context.startActivity(loginIntent)
                        } else {
                            context.startActivity(Intent(context, TaskActivity::class.java))
                        }
                        ConfigManager.put("sidebar_" + item.getString("name") + "_clicked", true)
                        updateBadge(menuBinding, false)
                    } else if (code == "magaHouse") {
                        if (!AccountManager.isLoggedIn) {
                            val intent = Intent(context, MangaHouseActivity::class.java)
                            val loginIntent = Intent(context, LoginActivity::class.java)
                            loginIntent.putExtra("whenLaunchIntent", intent)
                            context.startActivity(loginIntent)
                        } else {
                            context.startActivity(Intent(context, MangaHouseActivity::class.java))
                        }
                        ConfigManager.put("sidebar_" + item.getString("name") + "_clicked", true)
                        updateBadge(menuBinding, false)
                    } else {
                        val url = item.getString("url")
                        // An item without a url does nothing and keeps its badge, since the
                        // clicked flag is not written.
                        if (url.isNullOrEmpty()) return@clickWithTrigger
                        WebActivity.launch(context, title = item.getString("name"), url = url)
                        ConfigManager.put("sidebar_" + item.getString("name") + "_clicked", true)
                        updateBadge(menuBinding, false)
                    }
                }
                binding.llMenu.addView(menuBinding.root)
                // Called for each built item on every rebuild.
                TDAnalyticsManager.trackUILaunchOnce(item.getString("name"))
                // 设置badge红点显示逻辑
                if (item.getBooleanValue("badge")) {
                    when (item.getString("code")) {
                        "dailyGift" -> {
                            everyBinding = menuBinding
                            updateBadge(menuBinding, !TodayCache.instance.getBoolean("every_gif_success", false))
                        }

                        "lottery" -> {
                            lotteryBinding = menuBinding
                            updateBadge(menuBinding, LotteryManager.instance.canDraw())
                        }

                        else -> {
                            updateBadge(
                                menuBinding,
                                !ConfigManager.getBoolean("sidebar_" + item.getString("name") + "_clicked", false)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Scroll state 0 slides the bar back in; any other state slides it out. A null list attaches
     * nothing.
     */
    fun bindRecyclerView(recyclerView: RecyclerView? = null) {
        recyclerView?.addScrollStateListener { state ->
            if (state == 0) {
                setTopBarShown(true)
            } else {
                setTopBarShown(false)
            }
        }
    }

    /**
     * datePickerText is the label to update: either the built-in one or the custom one from
     * replaceTopBarUI.
     */
    private fun openDatePicker(datePickerText: TextView?) {
        Report.reportEvent("Date_CK")
        TDAnalyticsManager.trackUILaunch("印记列表 — 日期选择器")
        DatePickerDialog(context).setDefaultCalendar(calendar).setListeners({
            Report.reportEvent("Date_Confirm_CK")
            TDAnalyticsManager.trackUILaunch("印记列表 — 日期选择器 — 确定")
            // A clone is stored, so the saved month is a separate object from the one the dialog
            // passed; the callback still receives the dialog's instance.
            calendar = it.clone() as Calendar
            // 更新月份显示
            datePickerText?.text = DateUtils.formatDate(it, "yyyy年MM月")

            // 触发数据刷新
            datePickerCallback?.invoke(it)
        }, {
            Report.reportEvent("Date_Cancel_CK")
        }).show()
    }


    /**
     * Only reports and forwards; with no shareCallback set, a tap records events and nothing else.
     */
    private fun openShare() {
        Report.reportEvent("Share_CK")
        TDAnalyticsManager.trackUIClick("分享按钮", context.getActivityTitle())
        shareCallback?.invoke()
    }

    /**
     * Public entry that re-runs the guest-book badge check under the same conditions as at
     * creation.
     */
    fun refreshBadge() {
        bindGuestBookBadge()
    }

    /**
     * Stores the caller's instance itself, not a copy, and updates both labels; the custom label
     * is null unless replaceTopBarUI ran.
     */
    fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
        binding.tvDatePicker.text = DateUtils.formatDate(calendar, "yyyy年MM月")
        customDatePickerText?.text = DateUtils.formatDate(calendar, "yyyy年MM月")
    }

    /**
     * Hiding slides flTop up by its own height and llMenu left by its own width over 500 ms; for
     * example, a 120 px header ends at translationY -120. Showing returns both to 0.
     */
    fun setTopBarShown(v: Boolean) {
        if (v == topBarShown) return
        topBarShown = v
        if (v) {
            binding.flTop.animate().translationY(0f).setDuration(500L).start()
            binding.llMenu.animate().translationX(0f).setDuration(500L).start()
        } else {
            binding.flTop.animate().translationY(-binding.flTop.height.toFloat()).setDuration(500L).start()
            binding.llMenu.animate().translationX(-binding.llMenu.width.toFloat()).setDuration(500L).start()
        }
    }

    /**
     * The default avatar covers both loading and failed loads; coins and the VIP marker are
     * re-read from AccountManager on each call.
     */
    fun refreshUserInfo() {
        Glide.with(context).load(AccountManager.user?.icon)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.ivAvatar)
        binding.tvCoins.text = AccountManager.formattedFlowerCoin

        if (AccountManager.isVip) {
            binding.ivAvatarVip.visible()
        } else {
            binding.ivAvatarVip.gone()
        }
    }

    /**
     * Hides the built-in header and inserts topBarView as the first child of flTop. The date and
     * share views are then looked up by id across the whole bar and wired to the same picker
     * dialog and share handler as the built-in ones. Any view that is not found stays null and is
     * skipped.
     */
    fun replaceTopBarUI(topBarView: View) {
        binding.ctlTop.gone()
        binding.flTop.addView(topBarView, 0)
        customDatePickerView = findViewById(R.id.ctl_date_picker)
        customDatePickerText = findViewById(R.id.tv_date_picker)
        customBtnShare = findViewById(R.id.btn_share)
        customDatePickerText?.text = DateUtils.formatDate(calendar, "yyyy年MM月")
        customDatePickerView?.clickWithTrigger {
            openDatePicker(customDatePickerText)
        }
        customBtnShare?.clickWithTrigger {
            openShare()
        }
    }

    /**
     * Switches the header variant. With show true, the coin label and date picker cross-fade by
     * alpha and scale; with false, they switch instantly. The transparent modes hide the divider,
     * buttons and menu and leave the coin and date views as they were. The badge check runs last
     * so it sees the new visibility.
     */
    fun applyMode(mode: Int = MODE_DATE_PICKER, show: Boolean = false) {
        this.mode = mode
        when (mode) {
            MODE_DATE_PICKER -> {
                binding.lineBottom.visible()
                binding.flTop.setBackgroundColor(context.getContextColor(R.color.homeTopBarBg))
                binding.btnMessageCenter.visible()
                binding.btnShare.visible()
                binding.llMenu.visible()
                if (show) {
                    if (binding.tvCoins.visibility == View.VISIBLE) {
                        // The faded coin label stays VISIBLE, only shrunk to zero alpha and scale.
                        binding.tvCoins.animate().alpha(0f).scaleX(0f).scaleY(0f).start()
                    }
                    binding.ctlDatePicker.visible()
                    binding.ctlDatePicker.animate().alpha(1f).scaleX(1f).scaleY(1f).start()
                } else {
                    binding.tvCoins.gone()
                    binding.ctlDatePicker.visible()
                }
            }

            MODE_COINS -> {
                binding.lineBottom.visible()
                binding.flTop.setBackgroundColor(context.getContextColor(R.color.homeTopBarBg))
                binding.btnMessageCenter.visible()
                binding.btnShare.visible()
                binding.llMenu.visible()
                if (show) {
                    if (binding.ctlDatePicker.visibility == View.VISIBLE) {
                        binding.ctlDatePicker.animate().alpha(0f).scaleX(0f).scaleY(0f).start()
                    }
                    binding.tvCoins.visible()
                    binding.tvCoins.animate().alpha(1f).scaleX(1f).scaleY(1f).start()
                } else {
                    // Cancelling and resetting undoes any fade from an earlier animated switch,
                    // half-run or finished, that would otherwise leave the label invisible.
                    binding.tvCoins.animate().cancel()
                    binding.tvCoins.alpha = 1f
                    binding.tvCoins.scaleX = 1f
                    binding.tvCoins.scaleY = 1f
                    binding.tvCoins.visible()
                    binding.ctlDatePicker.gone()
                }
            }

            MODE_TRANSPARENT, MODE_TRANSPARENT_NO_BADGE -> {
                binding.lineBottom.invisible()
                binding.flTop.setBackgroundColor(Color.TRANSPARENT)
                binding.btnMessageCenter.invisible()
                binding.btnShare.invisible()
                binding.llMenu.gone()
            }
        }
        bindGuestBookBadge()
    }

    /**
     * Mode values handled by applyMode; any other value only changes the stored mode and reruns
     * the badge check.
     */
    companion object {
        const val MODE_DATE_PICKER = 1
        const val MODE_COINS = 2
        const val MODE_TRANSPARENT = 3
        const val MODE_TRANSPARENT_NO_BADGE = 4
    }
}
