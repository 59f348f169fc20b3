/*
 * Shows the personal center screen: it draws the avatar, nickname, coin balance and VIP status
 * from AccountManager, and turns each menu row into a launch of another screen or an action,
 * mostly paired with Report and TDAnalyticsManager events. refreshUserInfo is the one place that
 * redraws user data. It runs whenever AccountManager.userLiveData emits and whenever BaseActivity
 * signals a login state change. initView wires every listener. Logout must pass a confirmation
 * dialog before the account is cleared and the main scene is started. Because finish is
 * overridden, every call to it reports a back event, including the call made after logout.
 */
package com.solnevik.lovinlife.page.account

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.setDrawables
import com.solnevik.lovinlife.databinding.ActivityAccountCenterBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.FeedBackManager
import com.solnevik.lovinlife.page.account.vm.AccountViewModel
import com.solnevik.lovinlife.page.billconduct.BillImportExportActivity
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.cycleaccounts.CycleAccountsActivity
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.lock.AppLockActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.bumptech.glide.Glide

/**
 * 账号信息
 */
class AccountActivity : BaseActivity<ActivityAccountCenterBinding>() {

    /**
     * Activity-scoped view model; in this screen it is used only to open the QQ group QR code.
     */
    private val viewModel by viewModels<AccountViewModel>()

    /**
     * Reads everything straight from AccountManager instead of taking a value, so both the
     * LiveData observer and the login callback can call it with no arguments. With no user, the
     * Glide load falls back to the default avatar, since the placeholder and the error image are
     * both set to it.
     */
    private fun refreshUserInfo() {
        binding.apply {
            tvCoins.text = AccountManager.formattedFlowerCoin
            Glide.with(getContext())
                .load(AccountManager.user?.icon)
                .placeholder(com.solnevik.lovinlife.R.mipmap.ic_default_avatar)
                .error(com.solnevik.lovinlife.R.mipmap.ic_default_avatar)
                .into(ivAvatar)
            tvName.text = AccountManager.user?.showNickName
            ivVipBadge.isVisible = AccountManager.isVip
            // Three display states: not VIP (grey text, grey line, no-VIP tag), permanent VIP, and
            // VIP with an end date. The same views are redrawn on every refresh, so each branch
            // sets text, colour, top drawable and line tint; dropping one would leave the previous
            // state's look behind.
            if (!AccountManager.isVip) {
                tvValidityPeriod.text = "未开通"
                tvValidityPeriod.setTextColor(Color.parseColor("#999999"))
                tvValidityPeriod.setDrawables(
                    top = getDrawable(com.solnevik.lovinlife.R.mipmap.ic_vip_center_no_vip_tag)
                )
                lineValidityPeriod.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#F1F1F1"))
            } else {
                // Compared with true because user is nullable; only an explicit permanent flag
                // picks this branch, and anything else shows the end date.
                if (AccountManager.user?.isForeverVip == true) {
                    tvValidityPeriod.text = "永久会员"
                    tvValidityPeriod.setDrawables(
                        top = getDrawable(com.solnevik.lovinlife.R.mipmap.ic_vip_center_vip_tag)
                    )
                    tvValidityPeriod.setTextColor(Color.parseColor("#6550BC"))
                    lineValidityPeriod.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#6550BC"))
                } else {
                    tvValidityPeriod.text =
                        "有效期至${AccountManager.user?.getShowVipEndTime()}"
                    tvValidityPeriod.setTextColor(Color.parseColor("#6550BC"))
                    tvValidityPeriod.setDrawables(
                        top = getDrawable(com.solnevik.lovinlife.R.mipmap.ic_vip_center_vip_tag)
                    )
                    lineValidityPeriod.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#6550BC"))
                }
            }
        }
    }

    override fun createBinding(): ActivityAccountCenterBinding {
        return ActivityAccountCenterBinding.inflate(layoutInflater)
    }

    /**
     * Any finish, whether from the back button or after logout, sends a Personal_CK event of type
     * 返回 before closing.
     */
    override fun finish() {
        Report.reportEvent("Personal_CK", "type" to "返回")
        super.finish()
    }

    /**
     * Redraws after a login or logout reported by BaseActivity, in addition to the LiveData path
     * in observeLoginState.
     */
    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        refreshUserInfo()
    }


    override fun initView() {
        super.initView()
        // Screen impression events, sent once per initView call; the click events below use the
        // once variant of the TD tracker.
        Report.reportEvent("Personal_IM")
        TDAnalyticsManager.trackUILaunch("个人中心")

        binding.apply {
            stateBar.onBackClick = {
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【返回】按钮")
                finish()
            }
            // Pads the scroll content by the navigation bar height so the last rows are not
            // covered.
            ctlContent.addNavigationBarBottomPadding()
            ivAvatar.clickWithEffect {
                Report.reportEvent("Personal_CK", "type" to "个人信息")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【个人信息】按钮")
                startActivity(Intent(this@AccountActivity, UserInfoActivity::class.java))
            }

            ctlName.setOnClickListener{
                // The name row reuses the avatar's click, so both share one navigation target and
                // the same events.
                ivAvatar.performClick()
            }


            //充值中心
            btnRecharge.clickWithEffect {
                CoinRechargeActivity.launch(getContext(), posId = "MyCenterPetal")
                Report.reportEvent("Personal_CK", "type" to "充值中心")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【充值中心】按钮")
            }
            //会员中心
            btnVip.clickWithEffect {
                VipCenterActivity.startVipCenter(getContext(), false, "MyCenterMember")
                Report.reportEvent("Personal_CK", "type" to "会员中心")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【会员中心】按钮")
            }
            //粉丝群
            btnQqGroup.clickWithEffect {
                viewModel.openQqQrCode(getContext())

                Report.reportEvent("Personal_CK", "type" to "粉丝Q群")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【粉丝Q群】按钮")
            }
            //设置
            btnSetting.clickWithEffect {
                startActivity(Intent(this@AccountActivity, SettingActivity::class.java))
                Report.reportEvent("Personal_CK", "type" to "设置")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【设置】按钮")
            }

            //关于我们
            btnAbout.clickWithEffect {
                startActivity(Intent(this@AccountActivity, AboutActivity::class.java))
                Report.reportEvent("Personal_CK", "type" to "关于我们")
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【关于我们】按钮")
            }

            //退出登录
            btnLogout.clickWithEffect {
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【退出登录】按钮")
                Report.reportEvent("Personal_CK", "type" to "退出登录")
                TDAnalyticsManager.trackLogout("弹窗展示")
                // Logout funnel: the TD event records the dialog being shown, then the confirm or
                // cancel choice. configureNegative is called twice, first with the button text and
                // then with the cancel callback.
                CommonTipsDialog
                    .CommonTipsDialogBuilder(getContext())
                    .setContent("确定要退出当前账号吗？")
                    .configureNegative("我点错了")
                    .configurePositive("退出登录") {//确定
                        TDAnalyticsManager.trackLogout("确定")
                        // Order matters: the account is cleared first, then the main scene starts,
                        // then this screen closes, so the user cannot return to a personal center
                        // showing the old account.
                        AccountManager.logout()
                        startSceneMain()
                        finish()
                    }
                    .configureNegative(callback = {
                        TDAnalyticsManager.trackLogout("取消")
                    })
                    .dialog
                    .show()
            }
            //应用锁
            appLock.clickWithEffect {
                startActivity(Intent(this@AccountActivity, AppLockActivity::class.java))
                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【应用锁】按钮")
            }

            //意见反馈
            btnFeedback.clickWithEffect {
                FeedBackManager.getInstance().openFeedback(it.context)
                // The feedback task is marked complete as soon as the feedback page opens, not
                // after anything is submitted.
                TaskHelper.getInstance().completeTask("feedback")
            }
            //账单导出与导入
            accountBook.clickWithEffect {
                startActivity(Intent(this@AccountActivity, BillImportExportActivity::class.java))

                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【账单导出与导入】按钮")
            }

            //定时记账
            timeAccountBook.clickWithEffect {
                startActivity(Intent(this@AccountActivity, CycleAccountsActivity::class.java))

                TDAnalyticsManager.trackUILaunchOnce("个人中心 — 【定时记账】按钮")
            }
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and the observer is removed on destroy. LiveData also delivers its current value
        // when the activity starts, which draws the first view.
        AccountManager.userLiveData.observe(this) {
            refreshUserInfo()
        }
    }
}
