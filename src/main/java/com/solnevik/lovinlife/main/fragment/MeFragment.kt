/*
 * Builds the personal-center screen. It shows the avatar, name, coin balance, fan, follow and like
 * counts and a VIP badge taken from AccountManager, plus an optional banner driven by config and
 * an unread-message badge. bindUserInfo is the one rendering path: initData runs it first, then it
 * runs again each time AccountManager.userLiveData emits, and it ends by refreshing the banner and
 * the message badge. bindMessageBadge also runs on every onResume. initView registers the click
 * handlers once, and each opens a screen and usually reports analytics.
 */
package com.solnevik.lovinlife.main.fragment

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityMainPageMineFragmentBinding
import com.solnevik.lovinlife.page.account.AboutActivity
import com.solnevik.lovinlife.page.account.MyFocusActivity
import com.solnevik.lovinlife.page.account.SettingActivity
import com.solnevik.lovinlife.page.account.UserInfoActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.FeedBackManager
import com.solnevik.lovinlife.page.account.vm.AccountViewModel
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.messagecenter.MessageCenterActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.task.TaskActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeFragment : BaseBindingFragment<ActivityMainPageMineFragmentBinding>() {

    /**
     * Scoped to this fragment and used only by the QQ group button.
     */
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * When the config gate is off, this returns without changing the badge at all, so the badge
     * keeps whatever visibility the layout gave it.
     */
    private fun bindMessageBadge() {
        if (!Configure.isConfig300Enabled()) {
            return
        }
        // A hidden message button means no request is made and the badge is forced hidden.
        if (binding.btnMessage.visibility != View.VISIBLE)  {
            binding.badgeMessageCenter.gone()
            return
        }
        lifecycleScope.launch {
            // The check runs on the IO dispatcher, and the result comes back on the main thread
            // because lifecycleScope launches there.
            val response = withContext(Dispatchers.IO) {
                MessageRequestHelper.checkNewMessage()
            }
            val data = response.data
            // Either flag lights the badge. The `== true` comparisons make null data or missing
            // keys count as false.
            val hasRed = data?.getBoolean("msgRed") == true || data?.getBoolean("zanRed") == true
            // The button's visibility is checked again because it may have changed while the
            // request was running.
            binding.badgeMessageCenter.visibility = if (binding.btnMessage.visibility == View.VISIBLE && hasRed) View.VISIBLE else View.GONE
        }
    }

    override fun createBinding(): ActivityMainPageMineFragmentBinding {
        return ActivityMainPageMineFragmentBinding.inflate(layoutInflater)
    }

    private fun bindUserInfo() {
        binding.tvCoins.text = AccountManager.formattedFlowerCoin

        val userInfo = AccountManager.user
        Glide.with(requireContext())
            .load(userInfo?.icon)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.ivAvatar)
        binding.tvName.text = AccountManager.user?.showNickName

        // With no user the count falls back to 0. For "12 粉丝" the length is 5, so the range 3..5
        // tints the two-character label after the count and leaves the number alone.
        val fansNumberText = "${AccountManager.user?.fansCount ?: 0} 粉丝"
        binding.tvFansNumber.text = fansNumberText.foregroundColor(
            fansNumberText.length-2..fansNumberText.length,
            Color.parseColor("#7976EB")
        )

        val focusNumberText = "${AccountManager.user?.followCount ?: 0} 关注"
        binding.tvFocusNumber.text = focusNumberText.foregroundColor(
            focusNumberText.length-2..focusNumberText.length,
            Color.parseColor("#7976EB")
        )

        // Same tinting as the counts above, but the fallback is 0L because zanCount is a Long.
        val likeNumberText = "${AccountManager.user?.zanCount ?: 0L} 点赞"
        binding.tvLikeNumber.text = likeNumberText.foregroundColor(
            likeNumberText.length-2..likeNumberText.length,
            Color.parseColor("#7976EB")
        )

        // The badge is shown in every branch and only the image changes. The order gives priority
        // to non-VIP first, then forever, then year, then any other VIP, so a user flagged as both
        // forever and year gets the forever tag.
        if (!AccountManager.isVip) {
            binding.ivVipBadge.visible()
            binding.ivVipBadge.setImageResource(R.mipmap.ic_mine_vip_tag_no)
        } else if (AccountManager.user?.isForeverVip == true) {
            binding.ivVipBadge.visible()
            binding.ivVipBadge.setImageResource(R.mipmap.ic_mine_vip_tag_0)
        } else if (AccountManager.user?.isYearVip == true) {
            binding.ivVipBadge.visible()
            binding.ivVipBadge.setImageResource(R.mipmap.ic_mine_vip_tag_2)
        } else {
            binding.ivVipBadge.visible()
            binding.ivVipBadge.setImageResource(R.mipmap.ic_mine_vip_tag_1)
        }

        // Refreshing these here means a change in VIP status, arriving through userLiveData,
        // re-runs the banner's VIP check.
        bindResourceBanner()

        bindMessageBadge()
    }

    /**
     * A missing or empty config, or an empty icon, returns before flResourceLocation is touched,
     * so it keeps its previous visibility. Each call replaces the click listener, so the latest
     * url is the one used.
     */
    private fun bindResourceBanner() {
        // type=1: hidden for VIP users; otherwise shown when an icon is set
        val config = Configure.getJsonObjectConfig112() ?: return
        if (config.isEmpty()) return
        val url = config.getString("url")
        val icon = config.getString("icon")
        val type = config.getIntValue("type")
        if (icon.isNullOrEmpty()) return
        if (type == 1 && AccountManager.isVip) {
            binding.flResourceLocation.gone()
        } else {
            binding.flResourceLocation.visible()
            Glide.with(requireContext())
                .load(icon)
                .into(binding.ivResourceLocation)
            binding.flResourceLocation.click {
                WebActivity.launch(requireContext(), url = url)
            }
        }
    }

    /**
     * Runs once per view, reports the page impression and wires every entry point.
     */
    override fun initView() {
        super.initView()
        Report.reportEvent("Personal_IM")
        TDAnalyticsManager.trackUILaunch("个人中心")

        // 底部 padding
        binding.ctlContent.setPadding(
            0, 0, 0,
            navigationBarHeight + dp(100)
        )

        // The avatar handler also serves the name area through performClick, so both paths report
        // the same events.
        binding.ivAvatar.click {
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "个人信息"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【个人信息】按钮")
            requireActivity().startActivity(Intent(requireActivity(), UserInfoActivity::class.java))
        }

        // 点击昵称区域等同点击头像
        binding.ctlName.setOnClickListener {
            binding.ivAvatar.performClick()
        }

        // Each entry button reports Personal_CK with its own type label and a matching TD click
        // event. These calls are synchronous, so their order around the launch does not affect
        // what is sent.
        binding.ctlCoins.click {
            CoinRechargeActivity.launch(requireContext(), posId = "MyCenterPetal")
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "充值中心"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【充值中心】按钮")
        }

        binding.btnVip.click {
            VipCenterActivity.startVipCenter(requireContext(), false, "MyCenterMember")
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "会员中心"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【会员中心】按钮")
        }

        binding.btnQqGroup.click {
            accountViewModel.openQqQrCode(requireContext())
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "粉丝Q群"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【粉丝Q群】按钮")
        }

        binding.btnSetting.click {
            requireActivity().startActivity(Intent(requireActivity(), SettingActivity::class.java))
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "设置"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【设置】按钮")
        }

        binding.btnAbout.click {
            requireActivity().startActivity(Intent(requireActivity(), AboutActivity::class.java))
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "关于我们"
            )
            TDAnalyticsManager.trackUIClick("个人中心 — 【关于我们】按钮")
        }

        binding.btnFeedback.click {
            // Uses the nullable context rather than requireContext and reports no analytics.
            FeedBackManager.getInstance().openFeedback(context)
        }

        binding.btnTaskCenter.click {
            Report.reportEvent(
                "Personal_CK" ,
                "type" to "任务中心"
            )
            TaskActivity.start(requireContext(), from = "我的")
            TDAnalyticsManager.trackUIClick("我的 — 任务中心")
        }

        binding.btnMessage.click {
            requireActivity().startActivity(Intent(requireActivity(), MessageCenterActivity::class.java))
            // The badge is cleared at once. The next onResume queries the server again and may
            // show it again.
            binding.badgeMessageCenter.gone()
            TDAnalyticsManager.trackUIClick("消息中心")
        }

        binding.ivVipBadge.click {
            // Opens the VIP center with its own posId for every user, VIP or not.
            VipCenterActivity.startVipCenter(requireContext(), posId = "MyCenter_mark_Member")
        }

        binding.tvFocusNumber.click {
            requireActivity().startActivity(Intent(requireActivity(), MyFocusActivity::class.java))
            TDAnalyticsManager.trackUIClick("我的 — 点击关注")
        }
    }

    /**
     * First render from whatever AccountManager currently holds.
     */
    override fun initData() {
        super.initData()
        bindUserInfo()
    }

    override fun observeData() {
        super.observeData()
        // 监听用户信息变化
        AccountManager.userLiveData.observe(viewLifecycleOwner){
            bindUserInfo()
        }
    }

    /**
     * Re-checks unread state each time the fragment returns to the foreground, for example after
     * leaving the message center.
     */
    override fun onResume() {
        super.onResume()
        bindMessageBadge()
    }
}
