/*
 * Runs the membership purchase screen: a user header, a three-column product grid, a horizontal
 * privilege list and a gallery banner whose texts follow the selected product. Callers enter
 * through startVipCenter, which puts a posid query parameter into the intent's data URI and can
 * route through the login screen first. initView wires views and click handlers, observeLoginState
 * subscribes to loading states, goods, payment results, user data and regress gifts, and
 * onLoginStateChanged refreshes the header and banner and requests goods. Choosing a product in
 * the adapter drives the banner, pay text and privileges, and the pay button hands the checked
 * method, posId and product to PayViewModel.
 */
package com.solnevik.lovinlife.page.vip_center

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.applyClickableSpan
import com.solnevik.core.utils.ext.hideView
import com.solnevik.core.utils.ext.setDrawables
import com.solnevik.core.utils.ext.setViewHeight
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.showView
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityVipCenterBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.vip_center.adapter.PrivilegeAdapter
import com.solnevik.lovinlife.page.vip_center.adapter.VipBannerAdapter
import com.solnevik.lovinlife.page.vip_center.adapter.VipProductAdapter
import com.solnevik.lovinlife.page.vip_center.dialog.RegressDialog
import com.solnevik.lovinlife.page.vip_center.model.BannerFunctionModel
import com.solnevik.lovinlife.page.vip_center.vm.ExitDiscountDialogManager
import com.solnevik.lovinlife.page.vip_center.vm.VipCenterViewModel
import com.solnevik.lovinlife.pay.PayStateEvent
import com.solnevik.lovinlife.pay.YLPayRequest
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.lovinlife.pay.vm.PayViewModel
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.youth.banner.listener.OnPageChangeListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipCenterActivity : BaseActivity<ActivityVipCenterBinding>() {
    private val descText = ""

    /**
     * 产品列表适配器
     */
    private val productAdapter by lazy {
        VipProductAdapter()
    }

    /**
     * 轮播图适配器
     */
    private val bannerAdapter: VipBannerAdapter by lazy {
        VipBannerAdapter()
    }

    /**
     * 支付相关viewModel
     */
    private val payViewModel: PayViewModel by viewModels()

    private val vipCenterViewModel: VipCenterViewModel by viewModels()

    /**
     * Read lazily from the intent's data URI query parameter "posid", so it is null when the
     * activity is started without a data URI or without that parameter.
     */
    private val posId by lazy {
        intent.data?.getQueryParameter("posid")
    }

    /**
     * Only isPending and setPending touch this flag; no code in this class changes it, so its
     * value comes entirely from outside callers.
     */
    private var isPayPending = false

    fun isPending() = isPayPending

    fun setPending(pending: Boolean) {
        this.isPayPending = pending
    }

    /**
     * 轮播图列表数据
     */
    private var bannerFunctionList: List<BannerFunctionModel>? = Configure.getBannerFunctions()

    /**
     * 权益列表适配器
     */
    private val vipPrivilegeAdapter by lazy {
        PrivilegeAdapter()
    }

    companion object {
        const val EMPTY_KEY = ""
        const val TABBAR_KEY = "Tabbar"
        const val TEMPLATE_KEY = "Template"
        const val SHOPPING_MEMBER_KEY = "ShoppingMember"
        const val REMINDER_ROLE_KEY = "ReminderRole"
        const val CZZX_MEMBER_KEY = "CzzxMember"
        const val MY_CENTER_MEMBER_KEY = "MyCenterMember"
        const val BGM_MEMBER_KEY = "BgmMember"
        const val CARTOON_MEMBER_KEY = "CartoonMember"
        const val NOTE_STYLE_MEMBER_KEY = "NoteStyleMember"
        const val NOTE_DRESS_MEMBER_KEY = "NoteDressMember"
        const val NOTE_FONT_MEMBER_KEY = "NoteFontMember"
        const val FORCE_OPEN_KEY = "ForceOpen"
        const val WELFARE_AD_MEMBER_KEY = "Welfare_ad_member"
        const val TASK_KEY = "task"
        const val DRESS_AD_MEMBER_KEY = "Dress_ad_member"
        const val NOTE_DRESS_AD_MEMBER_KEY = "Notedress_ad_member"
        const val NOTE_FONT_AD_MEMBER_KEY = "Notefont_ad_member"
        const val NOTE_BG_AD_MEMBER_KEY = "Notebg_ad_member"
        const val FREE_GIFT_MEMBER_KEY = "Freegift_member"
        const val TASK_KEY_2 = "task"
        const val UNLOAD_PHOTO_KEY = "unloadphoto"
        const val CREATE_BOOK_KEY = "createbook"
        const val EXPORT_BILL_KEY = "ExportBill"

        /**
         * Builds the vip-center URI from posId, e.g. posId "home" gives posid=home, which the
         * posId property later reads back as "home"; a null argument is written by the string
         * template as the text "null". When checkLogin is true and no one is logged in, the
         * vip-center intent is not started but passed to LoginActivity under "whenLaunchIntent";
         * with checkLogin false the login state is never consulted.
         */
        fun startVipCenter(context: Context, checkLogin: Boolean = false, posId: String? = "default") {
            val uri = Uri.parse("lovinlife.direct.target://vip-center?posid=$posId")
            if (checkLogin && !AccountManager.isLoggedIn) {
                val vipCenterIntent = Intent(context, VipCenterActivity::class.java).apply {
                    data = uri
                }
                val intent = Intent(context, LoginActivity::class.java).apply {
                    putExtra("whenLaunchIntent", vipCenterIntent)
                }
                context.startActivity(intent)
            } else {
                val intent = Intent(context, VipCenterActivity::class.java).apply {
                    data = uri
                }
                context.startActivity(intent)
            }
        }

    }

    override fun createBinding(): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Member_IM")
        TDAnalyticsManager.trackUILaunch("", posId)
        // The loading layout is bound as the product adapter's empty view.
        productAdapter.setEmptyView(binding.loading.root)
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc.highlightColor = Color.TRANSPARENT
        binding.tvDesc.text =
            descText.applyClickableSpan(descText.length - 11..descText.length - 1, Color.parseColor("#EA6058"), true, PolicyLinkAction(binding.tvDesc))
        // UltimateBarX inset handling
        binding.tvDesc.addNavigationBarBottomPadding()
        // Posted so stateBar has been laid out and its height is measured; e.g. stateBar 44px,
        // status bar 24px and top padding 10px give ctlTop a top padding of 78px. The padding is
        // added onto the existing value, so this runs once per initView.
        binding.stateBar.post {
            binding.ctlTop.setPadding(
                binding.ctlTop.paddingLeft,
                binding.stateBar.height + binding.ctlTop.paddingTop + statusBarHeight,
                binding.ctlTop.paddingRight,
                binding.ctlTop.paddingBottom
            )
            binding.ivTopBarBg.setViewHeight(binding.stateBar.height + dpToPxInt(20) + statusBarHeight)
        }
        // Goes through onBackPressed rather than finish so the exit discount dialog gets its
        // chance to intercept.
        binding.stateBar.onBackClick = {
            TDAnalyticsManager.trackUIClick("会员中心界面 — 【返回】按钮")
            onBackPressed()
        }
        binding.rvProduct.layoutManager = GridLayoutManager(binding.rvProduct.context, 3)
        binding.rvProduct.adapter = productAdapter
        binding.rvVipInfos.layoutManager = LinearLayoutManager(binding.rvVipInfos.context, RecyclerView.HORIZONTAL, false)
        binding.rvVipInfos.addItemDecoration(PrivilegeAdapter.PrivilegeItemDecoration())
        binding.rvVipInfos.adapter = vipPrivilegeAdapter
        // The banner starts at position 1, and the selection listener returns to that same
        // position with setCurrentItem(1) when it swaps data.
        binding.bannerFunction.addBannerLifecycleObserver(this)
            .setStartPosition(1)
            .setIndicator(binding.indicatorFunction, false)
            .setBannerGalleryMZ(30)
        binding.bannerFunction.addOnPageChangeListener(PageChangeListener())
        // The first selection attaches bannerAdapter through setAdapter; later selections reassign
        // it on the inner viewPager2 so the pager rebuilds with the new texts, then jump back to
        // item 1. Privileges are looked up by the goodsType string; with a null product the key
        // becomes "null", because toString on a null receiver returns that text.
        productAdapter.selectionListener = { product ->
            bannerAdapter.setDatas(BannerFunctionModel.replaceDescriptionTokens(bannerFunctionList, product))
            if (binding.bannerFunction.adapter == null) {
                binding.bannerFunction.setAdapter(bannerAdapter)
            } else {
                binding.bannerFunction.viewPager2.adapter = bannerAdapter
                binding.bannerFunction.setCurrentItem(1)
            }
            // 根据套餐信息改变按钮文案
            if (product?.goodsType == 99) {
                binding.tvPayText.text = "一次付费终身享受，立即开通"
            } else {
                binding.tvPayText.text = ""
            }
            val value = Configure.getStringListFromVipTq(product?.goodsType.toString())
            vipPrivilegeAdapter.setItems(value)
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
        // Opens coin recharge with an empty posId, not this screen's posId.
        binding.llCoins.clickWithTrigger {
            Report.reportEvent("Member_CK", "type" to "")
            TDAnalyticsManager.trackUIClick("会员中心界面 — 【花瓣充值入口】按钮")
            CoinRechargeActivity.launch(getContext(), posId = "")
        }
        // Pays for whatever getPreselectedProduct returns at click time; getPayMethod yields an
        // empty string if neither method is checked.
        binding.btnPay.clickWithTrigger {
            Report.reportEvent("Member_CK", "type" to "")
            TDAnalyticsManager.trackUIClick("会员中心界面 — 【去开通】按钮", posId)
            startPay(getPayMethod(), posId, productAdapter.getPreselectedProduct())
        }
        // The two buttons are kept mutually exclusive by hand: each click checks itself and
        // unchecks the other.
        binding.viewPayMethod.rbWechat.clickWithTrigger {
            binding.viewPayMethod.rbWechat.isChecked = true
            binding.viewPayMethod.rbAlipay.isChecked = false
        }
        binding.viewPayMethod.rbAlipay.clickWithTrigger {
            binding.viewPayMethod.rbWechat.isChecked = false
            binding.viewPayMethod.rbAlipay.isChecked = true
        }
        binding.ivOldUserGift.clickWithTrigger {
            Report.reportEvent("Member_CK", "type" to "")
            vipCenterViewModel.claimGift()
        }
        // The state bar turns white once scrollY passes 30dp and back to transparent below it; at
        // density 3, 30dp is 90px, so scrollY 91 is white and 90 is transparent.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > dpToPxInt(30)) binding.stateBar.setBackgroundColor(Color.parseColor("#FFFFFF")) else binding.stateBar.setBackgroundColor(
                Color.TRANSPARENT
            )
        })
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Both view models drive the same loading indicator: SUCCESS or FAILED hides it, LOADING
        // shows it, other states are ignored, and each observer acts without regard to the other.
        payViewModel.statusLiveData.observe(this) {
            when (it.status) {
                LoadState.SUCCESS,
                LoadState.FAILED, -> {
                    hideLoading()
                }

                LoadState.LOADING -> {
                    showLoading()
                }

                else -> {

                }
            }
        }
        vipCenterViewModel.statusLiveData.observe(this) {
            when (it.status) {
                LoadState.SUCCESS,
                LoadState.FAILED, -> {
                    hideLoading()
                }

                LoadState.LOADING -> {
                    showLoading()
                }

                else -> {

                }
            }
        }
        // Each goods emission replaces the whole list instead of appending, then selects the
        // adapter's preselected product again.
        payViewModel.goods.observe(this) {
            productAdapter.clear()
            productAdapter.addItems(it)
            productAdapter.selectProduct(productAdapter.getPreselectedProduct())
        }
        // Payment results arrive through the event bus; only a successful result refreshes the
        // account, closes the exit discount dialog, shows a toast and completes the "openmember"
        // task, and anything else is ignored.
        LiveEventBus.get(PayStateEvent::class.java).observe(this) {
            if (it.result?.isSuccess == true) {
                AccountManager.refreshAsync()
                ExitDiscountDialogManager.getInstance().dismissDialog()
                "会员开通成功".showToast()
                TaskHelper.getInstance().completeTask("openmember")
            }
        }
        AccountManager.userLiveData.observe(this) {
            updateUserInfo()
        }
        // A null or empty gift list is skipped, so the dialog appears only when there is at least
        // one gift.
        vipCenterViewModel.regressLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            RegressDialog(getContext())
                .setGiftData(it)
                .setDismissCallback {
                }
                .show()
        }
    }

    /**
     * The banner gets the list without token replacement until a product is selected; setAdapter
     * runs only when none is attached, so repeated login changes keep the existing adapter. Goods
     * are then requested with argument 0.
     */
    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        updateUserInfo()
        bannerAdapter.setDatas(bannerFunctionList)
        if (binding.bannerFunction.adapter == null) {
            binding.bannerFunction.setAdapter(bannerAdapter)
        }
        payViewModel.loadGoods(0)
    }

    fun isFitsSystemWindows(): Boolean {
        return false
    }

    /**
     * When tryShowDialog returns true the back press is consumed by the dialog; only a false
     * result continues with the normal back navigation. The forever-VIP product found in the
     * adapter is handed to the dialog.
     */
    override fun onBackPressed() {
        if (ExitDiscountDialogManager.getInstance().tryShowDialog(this, productAdapter.findForeverVipProduct()).not()) {
            super.onBackPressed()
        }
    }

    /**
     * Does nothing while AccountManager.user is null. The old-user gift icon is hidden in every
     * case. Non-VIP users get the no-VIP tag and see payment info; forever VIPs get the VIP tag
     * with payment info hidden; other VIPs see their end time with the VIP tag and payment info
     * shown.
     */
    fun updateUserInfo() {
        AccountManager.user?.let {
            binding.tvName.text = it.showNickName
            binding.tvCoins.text = AccountManager.formattedFlowerCoin
            Glide.with(getContext())
                .load(it.icon)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(binding.ivAvatar)
            binding.tvCoins.text = AccountManager.formattedFlowerCoin
            if (!it.isUseGiftCode) {
                Configure.isOldUserRegressHidden()
            }
            binding.ivOldUserGift.visibility = View.GONE
            if (!it.isVip) {
                binding.tvValidityPeriod.text = ""
                binding.tvValidityPeriod.setTextColor(Color.parseColor("#333333"))
                binding.tvValidityPeriod.setDrawables(top = getDrawable(R.mipmap.ic_vip_center_no_vip_tag))
                binding.lineValidityPeriod.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EA6058"))
                binding.llPaymentInfo.showView()
            } else if (it.isForeverVip) {
                binding.tvValidityPeriod.text = ""
                binding.tvValidityPeriod.setDrawables(top = getDrawable(R.mipmap.ic_vip_center_vip_tag))
                binding.tvValidityPeriod.setTextColor(Color.parseColor("#333333"))
                binding.lineValidityPeriod.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EA6058"))
                binding.llPaymentInfo.hideView()
            } else {
                binding.tvValidityPeriod.text = "${it.getShowVipEndTime()}"
                binding.tvValidityPeriod.setTextColor(Color.parseColor("#333333"))
                binding.tvValidityPeriod.setDrawables(top = getDrawable(R.mipmap.ic_vip_center_vip_tag))
                binding.lineValidityPeriod.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EA6058"))
                binding.llPaymentInfo.showView()
            }
        }
    }

    /**
     * A null or empty posId falls back to the one from the launch intent, e.g. passing "" with an
     * intent posid of "home" pays with "home".
     */
    fun startPay(payMethod: String, posId: String?, product: LovinProductModel?) {
        val finalPosId = if (posId.isNullOrEmpty()) this.posId else posId
        payViewModel.pay(getContext(), payMethod, finalPosId, product)
    }

    /**
     * The adapter's forever-VIP product is updated before selection, so the selection is made
     * after that update.
     */
    fun selectProduct(product: LovinProductModel?) {
        productAdapter.updateForeverVipProduct(product)
        productAdapter.selectProduct(product)
    }

    /**
     * Reports the event on every finish, including the one after a back press.
     */
    override fun finish() {
        Report.reportEvent("Member_CK", "type" to "")
        super.finish()
    }

    /**
     * WeChat is checked first, so it wins if both are checked; with neither checked the result is
     * an empty string.
     */
    private fun getPayMethod(): String {
        return when {
            binding.viewPayMethod.rbWechat.isChecked -> {
                YLPayRequest.WECHAT
            }

            binding.viewPayMethod.rbAlipay.isChecked -> {
                YLPayRequest.ALIPAY
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Registered on the banner in initView; all three callbacks are empty, so page changes cause
     * no action in this class.
     */
    private class PageChangeListener : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }


}
