/*
 * Shows a cart of articles in a three-column grid with a price total and one action button that
 * buys the items, opens coin recharge, or opens the membership center. show() stores the list,
 * source type and callback, then builds the popup. onCreate wires the buttons and calls
 * updateSummary, which drops already-owned items, sums the price and sets openType for the button
 * to dispatch on. The delete tag on each grid item changes the same articles list, then refreshes
 * the grid and the summary. The callback receives 1 after a successful purchase or when every item
 * is pruned, and -1 on dismiss.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivityTitle
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogScenePayLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectWidgetPayItemLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.interfaces.XPopupCallback

class ScenePayDialog(val ctx: Context) : CenterPopupView(ctx) {

    /**
     * Bound lazily to popupImplView, so its first use must come after the popup has inflated the
     * layout from getImplLayoutId; onCreate is the first place that touches it.
     */
    val binding by lazy {
        DialogScenePayLayoutBinding.bind(this.popupImplView)
    }

    val adapter = SceneAdapter()
    /**
     * The same list object passed to show, changed in place by updateSummary and removeArticle, so
     * the caller's list shrinks too.
     */
    var articles: ArrayList<Article>? = null
    var callback: ((Int) -> Unit)? = null
    /**
     * 0 buys now, 1 opens coin recharge, 2 opens membership; only updateSummary assigns it, and
     * the okay button reads it.
     */
    var openType = 0


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scene_pay_layout
    }

    override fun onCreate() {
        super.onCreate()
        binding.cancel.click {
            Report.reportEvent("Shoppingcar_CK", "type" to "再逛逛")
            TDAnalyticsManager.trackUIClick("购物车 — 【再逛逛】按钮", context.getActivityTitle())
            dismiss()
        }
        binding.okay.click {
            when (openType) {
                0 -> {
                    Report.reportEvent("Shoppingcar_CK", "type" to "立即购买")
                    TDAnalyticsManager.trackUIClick("购物车 — 【立即购买】按钮", context.getActivityTitle())
                    exchangeArticle()
                }

                1 -> {
                    Report.reportEvent("Shoppingcar_CK", "type" to "去充值")
                    TDAnalyticsManager.trackUIClick("购物车 — 【去充值】按钮", context.getActivityTitle())
                    // A fromType of 0 sends "ShoppingPetal", and any other value sends
                    // "NotePetal".
                    CoinRechargeActivity.launch(
                        context,
                        posId = if (fromType == 0) "ShoppingPetal" else "NotePetal"
                    )
                }

                2 -> {
                    Report.reportEvent("Shoppingcar_CK", "type" to "去开通")
                    TDAnalyticsManager.trackUIClick("购物车 — 【去开通】按钮", context.getActivityTitle())
                    VipCenterActivity.startVipCenter(
                        context,
                        true,
                        if (fromType == 0) "ShoppingMember" else "NoteDressMember"
                    )
                }
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(ctx, 3)
        binding.recyclerView.adapter = adapter
        // Runs before the grid has content; if the list is null, empty or fully owned, the dialog
        // dismisses itself here.
        updateSummary()
        Report.reportEvent("Shoppingcar_IM")
        // A failure in this tracking call is swallowed so the dialog still opens.
        try {
            TDAnalyticsManager.trackUILaunch("购物车弹窗", context.getActivityTitle())
        } catch (e: Exception) {
        }
    }

    /**
     * Returns without feedback when there is nothing to buy or when the context is not a
     * BaseActivity, because loading and the coroutine scope come from that activity.
     */
    private fun exchangeArticle() {
        if (articles.isNullOrEmpty()) return
        if (ctx !is BaseActivity<*>) return
        ctx.showLoading()
        // Runs in the activity's lifecycleScope, so the request is tied to the activity rather
        // than to this popup.
        ctx.lifecycleScope.launch(Dispatchers.Main) {
            val articleIds = JSONArray()
            articles!!.forEach {
                articleIds.add(it.id)
            }
            // The request runs on IO, and runCatching turns any thrown error into null, which is
            // then shown as a purchase failure.
            val response =
                withContext(Dispatchers.IO) {
                    runCatching {
                        JSONObject().also {
                            it["Articles"] = articleIds
                        }.run {
                            apiService.exchangeArticle(this)
                        }
                    }.getOrNull()
                }
            (ctx as BaseActivity<*>).hideLoading()
            if (response == null) {
                ToastUtils.show(ctx, "购买失败")
                return@launch
            }
            // Any returned data is stored as the coin balance, even when isSuccess is false.
            response.data?.let {
                AccountManager.setFlowerCoin(it)
            }
            if (response.isSuccess) {
                ToastUtils.show(ctx, "购买成功")
                SceneDataHelper.instance.addFavoriteIds(articleIds)
                TaskHelper.getInstance().completeTask("firstbuy")
                callback?.invoke(1)
                dismiss()
            } else {
                // Uses the server message, or "购买失败" when it is null or empty.
                ToastUtils.show(ctx, response.message.orEmpty().ifEmpty { "购买失败" })
            }
        }
    }

    /**
     * 0 marks the shopping source; it picks the recharge posId and the membership source string.
     */
    var fromType = 0

    /**
     * Must be called before the popup is created, because onCreate's updateSummary reads articles
     * and callback.
     */
    fun show(articles: ArrayList<Article>, from: Int, callback: (Int) -> Unit) {
        this.callback = callback
        this.articles = articles
        fromType = from
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(359))
            .setPopupCallback(DismissCallback(callback))
            .asCustom(this)
            .show()
    }

    /**
     * Only onDismiss does anything: it passes -1 to the callback. The other hooks are empty, and
     * onBackPressed returns false.
     */
    class DismissCallback(private val callback: (Int) -> Unit) : XPopupCallback {
        override fun onCreated(popupView: BasePopupView?) {
        }

        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            return false
        }

        override fun beforeShow(popupView: BasePopupView?) {
        }

        override fun onDrag(p0: BasePopupView?, p1: Int, p2: Float, p3: Boolean) {
        }

        override fun onShow(p0: BasePopupView?) {
        }

        override fun onKeyBoardStateChanged(p0: BasePopupView?, p1: Int) {
        }

        override fun onDismiss(p0: BasePopupView?) {
            // Fires on every dismiss, including the one after a successful purchase, so the caller
            // can get 1 and then -1.
            callback(-1)
        }

        override fun beforeDismiss(p0: BasePopupView?) {
        }

        override fun onClickOutside(p0: BasePopupView?) {
        }
    }

    /**
     * Example: a non-VIP user with A (isMember 1, 10 coins), B (havedAndMember true, 5 coins) and
     * C (20 coins). B is removed, the total is 30, and needUpgrade is true, so the button reads
     * "去开通" and openType is 2.
     */
    fun updateSummary() {
        if (articles.isNullOrEmpty()) {
            dismiss()
            return
        }
        val isVip = AccountManager.isVip
        var needUpgrade = false
        // 售价
        var totalPrice = 0
        // 移除的商品
        val removeArtices = ArrayList<Article>()
        // Owned items are collected first and removed after the loop, so the list is not changed
        // while forEach walks it.
        articles!!.forEach {
            if (it.havedAndMember()) {
                removeArtices.add(it)
            } else {
                // Only non-VIP users can trigger the upgrade; once it is set, later items do not
                // reset it.
                if (!isVip && !needUpgrade && (it.isMember == 1 || it.isShiping == 1)) {
                    // 不是vip
                    needUpgrade = true
                }
                // A null price counts as 0.
                totalPrice += it.flowerCoin ?: 0
            }
        }
        articles!!.removeAll(removeArtices)
        // When every item was pruned as owned, the caller is told 1, just as after a purchase.
        if (articles.isNullOrEmpty()) {
            callback?.invoke(1)
            dismiss()
            return
        }
        binding.sceneCount.text = "共${articles!!.size}件 合计:"
        binding.scenePrice.text = "$totalPrice"
        binding.memberGroup.isVisible = needUpgrade
        binding.noCoinTips.isVisible = false
        // Membership takes precedence, so the coin balance is checked only when no upgrade is
        // needed.
        if (needUpgrade) {
            binding.okay.text = "去开通"
            openType = 2
        } else {
            // A balance equal to the total is enough. A total of 30 with a balance of 30 gives
            // "立即购买", while a balance of 29 gives "去充值".
            if (totalPrice > AccountManager.flowerCoin) {
                // 不够钱
                binding.okay.text = "去充值"
                binding.noCoinTips.isVisible = true
                openType = 1
            } else {
                binding.okay.text = "立即购买"
                openType = 0
            }
        }
    }

    /**
     * Inner, so the delete tag can reach the dialog's removeArticle and articles.
     */
    inner class SceneItemHolder(container: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(container.context)
            .inflate(R.layout.scene_widget_select_widget_pay_item_layout, container, false)
    ) {
        val binding: SceneWidgetSelectWidgetPayItemLayoutBinding =
            SceneWidgetSelectWidgetPayItemLayoutBinding.bind(this.itemView)
        var article: Article? = null
        fun bind(article: Article?) {
            this.article = article
            binding.itemTitle.text = article?.title
            // With a null article, only the title is cleared; the tags, price and image keep what
            // an earlier bind set.
            if (article == null) return
            val havedAndMember = article.havedAndMember()
            // The member tag wins even when isShiping is also 1; the video tag appears only for
            // unowned animated items.
            if (article.isMember == 1) {
                binding.memberTag.isVisible = true
                binding.memberTag.setImageResource(R.mipmap.ic_scene_select_member_tag)
            } else if (article.isShiping == 1 && !havedAndMember) {
                binding.memberTag.isVisible = true
                binding.memberTag.setImageResource(R.mipmap.ic_scene_gif_video_icon)
            } else {
                binding.memberTag.isVisible = false
            }
            // Animated items count as owned through havedAndMember, and other items through haved.
            if (article.isShiping == 1) {
                //动图
                if (havedAndMember) {
                    //会员才免费
                    binding.itemCoinGroup.isVisible = false
                    //已拥有
                    binding.itemHavedTag.isVisible = true
                    binding.itemHavedTag.text = "已拥有"
                    binding.itemCoin.text = article.flowerCoin?.toString()
                } else {
                    // A price of 0 or null shows "免费" instead of a coin amount.
                    if ((article.flowerCoin ?: 0) > 0) {
                        //需要购买
                        binding.itemCoinGroup.isVisible = true
                        binding.itemHavedTag.isVisible = false
                        binding.itemCoin.text = article.flowerCoin?.toString()
                    } else {
                        // 免费
                        binding.itemCoinGroup.isVisible = false
                        binding.itemHavedTag.isVisible = true
                        binding.itemHavedTag.text = "免费"
                        binding.itemCoin.text = article.flowerCoin?.toString()
                    }
                }
            } else {
                if (article.haved()) {
                    binding.itemCoinGroup.isVisible = false
                    //已拥有
                    binding.itemHavedTag.isVisible = true
                    binding.itemHavedTag.text = "已拥有"
                    binding.itemCoin.text = article.flowerCoin?.toString()
                } else {
                    binding.itemCoinGroup.isVisible = true
                    binding.itemHavedTag.isVisible = false
                    binding.itemCoin.text = article.flowerCoin?.toString()
                }
            }
            // The image is loaded only for non-null articles, after the text fields are set.
            Glide.with(this.itemView.context)
                .load(article.listShowFileReal)
                .into(binding.itemImage)
        }

        init {
            // Reads the holder's current article field, so a recycled holder removes the item it
            // is showing at that moment.
            binding.deleteTag.click {
                removeArticle(article)
            }
        }

    }

    /**
     * A null article is ignored. The whole grid rebinds, and updateSummary may then dismiss the
     * dialog or invoke the callback with 1.
     */
    fun removeArticle(article: Article?) {
        if (article == null) return
        Report.reportEvent("Shoppingcar_CK", "type" to "移除商品")
        TDAnalyticsManager.trackUIClick("购物车 — 【移除商品】按钮", context.getActivityTitle())

        articles?.remove(article)
        adapter.notifyDataSetChanged()
        updateSummary()
    }

    inner class SceneAdapter : RecyclerView.Adapter<SceneItemHolder>() {

        override fun onBindViewHolder(holder: SceneItemHolder, position: Int) {
            // The position comes from getItemCount, so it stays within the articles list's current
            // size.
            holder.bind(articles?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneItemHolder {
            return SceneItemHolder(parent)
        }

        override fun getItemCount(): Int {
            return articles?.size ?: 0
        }

    }

}
