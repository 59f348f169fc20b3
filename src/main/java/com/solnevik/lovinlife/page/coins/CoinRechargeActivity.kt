/*
 * Shows a recharge screen for petals, the app's in-app coins, and starts payment for a chosen
 * product. `launch` either opens the screen directly or sends the user to login first, handing
 * over the recharge intent. `initView` wires up analytics, the agreement link, the product grid,
 * the banner, the pay-method toggles and the pay button. The pay button passes the selected
 * method, the `posid` and the adapter's default product to `PayViewModel`. Observers registered in
 * `observeLoginState` drive the loading view, the product list, the success toast and the coin
 * total. `onLoginStateChanged` reloads the banner and the goods.
 */
package com.solnevik.lovinlife.page.coins

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.applyClickableSpan
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityCoinRechargeBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.coins.adapter.CoinBannerAdapter
import com.solnevik.lovinlife.page.coins.adapter.CoinProductAdapter
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.lovinlife.pay.PayStateEvent
import com.solnevik.lovinlife.pay.YLPayRequest
import com.solnevik.lovinlife.pay.vm.PayViewModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.youth.banner.indicator.RoundLinesIndicator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述：充值中心
 *
 */
class CoinRechargeActivity : BaseActivity<ActivityCoinRechargeBinding>() {

    companion object {
        const val roomPetal = "RoomPetal"
        const val shoppingPetal = "ShoppingPetal"
        const val hyzxPetal = "HyzxPetal"
        const val notePetal = "NotePetal"
        const val myCenterPetal = "MyCenterPetal"

        /**
         * [checkLogin] 是否先检测登录
         */
        fun launch(context: Context, checkLogin: Boolean = true, posId: String? = "default") {
            // The `posid` travels as a query parameter of the data URI and is read back by `posId`
            // below. A null `posId` is interpolated as the text "null".
            val intent =
                Intent(context, CoinRechargeActivity::class.java).setData(Uri.parse("lovinlife.direct.target://recharge?posid=${posId}"))
            // Login is required only when `checkLogin` is true and no account is logged in. In
            // that case the recharge intent is attached to the login intent under
            // "whenLaunchIntent" instead of being started.
            if (checkLogin && !AccountManager.isLoggedIn) {
                val loginIntent =
                    Intent(context, LoginActivity::class.java).apply { putExtra("whenLaunchIntent", intent) }
                context.startActivity(loginIntent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private val noteText = "充值说明：\n" +
            "1、花瓣可用于直接购买App内虚拟商品\n" +
            "2、花瓣为虚拟积分，充值后不会过期，但无法提现或转赠\n" +
            "3、详细条款，请查看《随记小屋充值协议》。"

    private val productAdapter by lazy { CoinProductAdapter() }
    private val bannerAdapter by lazy { CoinBannerAdapter() }
    private val payViewModel by viewModels<PayViewModel>()
    /**
     * This is lazy because `intent` is only available once the activity exists. It is null if the
     * URI has no `posid` parameter.
     */
    private val posId by lazy { intent.data?.getQueryParameter("posid") }

    override fun createBinding(): ActivityCoinRechargeBinding {
        return ActivityCoinRechargeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Recharge_Petal_IM")
        TDAnalyticsManager.trackUILaunch("花瓣充值中心", posId)

        // While the adapter holds no items, the loading layout is shown in the list's place.
        productAdapter.setEmptyView(binding.loading.root)
        //状态栏 - 返回
        binding.stateBar.onBackClick = {
            TDAnalyticsManager.trackUIClick("花瓣充值中心 — 【返回】按钮")
            finish()
        }
        //充值说明
        val tvDesc = binding.tvDesc
        // The clickable span only receives taps with `LinkMovementMethod`. Setting the highlight
        // color to 0 removes the tap highlight.
        tvDesc.movementMethod = LinkMovementMethod.getInstance()
        tvDesc.highlightColor = 0
        // The span offsets count back from the end of `noteText` so that they cover the bracketed
        // agreement title on the last line. Changing the note wording means rechecking these
        // offsets.
        tvDesc.text = noteText.applyClickableSpan(
            noteText.length - 11..noteText.length - 1,
            Color.parseColor("#EA6058"),
            isBold = true
        ) {
            WebActivity.launch(tvDesc.context, "充值协议", "https://docs.example/recharge_policy.html")
        }
        tvDesc.addNavigationBarBottomPadding()
        //规则 - 产品列表
        val rvProduct = binding.rvProduct
        // Products are laid out three per row.
        rvProduct.layoutManager = GridLayoutManager(rvProduct.context, 3)
        rvProduct.adapter = productAdapter
        //轮播
        binding.bannerTop.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(RoundLinesIndicator(this))
            .setStartPosition(1)
        bannerAdapter.setOnBannerListener(this::onBannerClick)

        //充值记录
        binding.btnRecord.clickWithTrigger {
            Report.reportEvent("Recharge_Petal_CK", "type" to "充值记录")
            TDAnalyticsManager.trackUIClick("花瓣充值中心 — 【充值记录】按钮")
            startActivity(Intent(this, CoinRecordActivity::class.java))
        }
        //微信支付
        binding.viewPayMethod.rbWechat.clickWithTrigger {
            // The two buttons are toggled by hand so that checking one clears the other.
            // `selectedPayMethod` reads this state.
            binding.viewPayMethod.rbWechat.isChecked = true
            binding.viewPayMethod.rbAlipay.isChecked = false
        }
        binding.viewPayMethod.rbAlipay.clickWithTrigger {
            binding.viewPayMethod.rbWechat.isChecked = false
            binding.viewPayMethod.rbAlipay.isChecked = true
        }
        binding.btnPay.clickWithTrigger {
            Report.reportEvent("Recharge_Petal_CK", "type" to "立即支付")
            TDAnalyticsManager.trackUIClick("花瓣充值中心 — 【立即充值】按钮", posId)
            // The payment uses whichever method is checked at tap time, the entry `posid` and the
            // adapter's default product.
            payViewModel.pay(getContext(), selectedPayMethod(), posId, productAdapter.getDefaultProduct())
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // All four observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        payViewModel.statusLiveData.observe(this, this::onLoadStateChanged)
        payViewModel.goods.observe(this, this::onProductsChanged)
        LiveEventBus.get(PayStateEvent::class.java).observe(this, this::onPayStateEvent)
        AccountManager.userLiveData.observe(this, this::onUserInfoChanged)
    }

    override fun finish() {
        Report.reportEvent("Recharge_Petal_CK", "type" to "返回")
        super.finish()
    }

    private fun updateTotalCoins() {
        binding.tvCoinTotal.text = "您当前有${AccountManager.formattedFlowerCoin}朵花瓣"
    }

    /**
     * If neither button is checked, an empty string is sent as the pay method.
     */
    private fun selectedPayMethod(): String {
        return if (binding.viewPayMethod.rbWechat.isChecked) {
            YLPayRequest.WECHAT
        } else if (binding.viewPayMethod.rbAlipay.isChecked) {
            YLPayRequest.ALIPAY
        } else {
            ""
        }
    }

    private fun onBannerClick(data: JSONObject, pos: Int) {
        // Only a non-empty "url" opens a page, and the page is given an empty title.
        data.getString("url").takeIf { !it.isNullOrEmpty() }?.let {
            WebActivity.launch(getContext(), "", data.getString("url") ?: "")
        }
    }

    /**
     * 加载状态变更
     */
    private fun onLoadStateChanged(status: LoadStatus) {
        // Success and failure both just hide the loading view. Any other state is ignored.
        when (status.status) {
            LoadState.LOADING -> showLoading()
            LoadState.SUCCESS -> hideLoading()
            LoadState.FAILED -> hideLoading()
            else -> {}
        }
    }

    /**
     * 商品列表变更
     */
    private fun onProductsChanged(products: List<LovinProductModel>?) {
        // Each emission replaces the whole list rather than appending to it.
        productAdapter.clear()
        productAdapter.addItems(products)
    }

    private fun onPayStateEvent(event: PayStateEvent) {
        // Only results with `isSuccess` true act here. The account is refreshed so that the coin
        // total can reflect the recharge.
        if (event.result?.isSuccess == true) {
            AccountManager.refreshAsync()

            "花瓣充值成功".showToast()
        }
    }

    /**
     * The emitted user is not used. The total is read from `AccountManager` instead.
     */
    private fun onUserInfoChanged(user: UserInfoModel?) {
        updateTotalCoins()
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        updateTotalCoins()

        //顶部轮播
        val banners = Configure.getJsonArrayConfig105()
        // The banner is hidden when config 105 yields null or an empty array. Otherwise its
        // objects are converted to a `JSONObject` list for the adapter.
        if (banners.isNullOrEmpty()) {
            binding.bannerTop.gone()
        } else {
            binding.bannerTop.visible()
            bannerAdapter.setDatas(banners.toJavaList(com.alibaba.fastjson.JSONObject::class.java))
        }
        //商品列表
        payViewModel.loadGoods(type = 1)
    }
}
