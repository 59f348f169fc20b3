/*
 * Shows three articles as a gift, counts down on the popup's handler and claims them either from
 * the button or when the count reaches zero. setArticles and withCountdown must be called before
 * showDialog, because onCreate reads the articles and the seconds. receive sends the article ids
 * to the server and, only when the response data is true, marks them favourite, sets the per-user
 * today flag and closes after finishFinishDelay before calling onFinish. The receiving flag makes
 * the claim run at most once, and onDismiss stops the countdown.
 */
package com.solnevik.lovinlife.page.imprint.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDailyRandomGiftBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Today's random gift: three articles that are taken with the button or, when the countdown
 * runs out, by themselves. Once the server has granted them they join the favourites, today's
 * flag is set and, after the given delay, the dialog closes and the finish callback runs.
 */
class DailyRandomGiftDialog(context: Context) : CenterPopupView(context) {
    /**
     * Bound to the inflated popup layout, so it may only be touched from onCreate onwards.
     */
    private val binding by lazy { DialogDailyRandomGiftBinding.bind(popupImplView) }
    private val adapter by lazy { DailyRandomSceneAdapter() }

    private var articles: List<Article> = emptyList()
    private var countdownSeconds = 5
    private var finishDismissDelayMs = 0L
    private var onFinish: (() -> Unit)? = null
    private var remaining = 0
    private var receiving = false

    /**
     * Shows the count and then decrements it: with 5 seconds it shows 5 down to 1 once a second
     * and claims one second after showing 1; with 0 it claims at once.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (remaining <= 0) {
                receive()
                return
            }
            binding.tvCountdown.text = "${remaining}s后自动领取"
            remaining--
            handler.postDelayed(this, 1000)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_daily_random_gift

    fun setArticles(articles: List<Article>): DailyRandomGiftDialog {
        this.articles = articles
        return this
    }

    fun withCountdown(
        seconds: Int = 5,
        finishDismissDelayMs: Long = 0L,
        onFinish: (() -> Unit)? = null
    ): DailyRandomGiftDialog {
        this.countdownSeconds = seconds
        this.finishDismissDelayMs = finishDismissDelayMs
        this.onFinish = onFinish
        return this
    }

    override fun onCreate() {
        super.onCreate()
        binding.itemTitle.text = "今日礼物"
        binding.rvDecorate.layoutManager = GridLayoutManager(context, 3)
        binding.rvDecorate.adapter = adapter
        adapter.setItems(articles)
        binding.btnGet.setOnClickListener { receive() }
        remaining = countdownSeconds
        tick.run()
    }

    private fun receive() {
        // The button and the countdown can both reach here; only the first call sends the request.
        if (receiving) return
        receiving = true
        handler.removeCallbacks(tick)
        val activity = context as? AppCompatActivity ?: return
        val ids = JSONArray().apply { articles.forEach { add(it.id) } }
        activity.lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                // A thrown request becomes null and is handled as not granted.
                runCatching { apiService.receiveGift(JSONObject().apply { put("ArticleIds", ids) }) }.getOrNull()
            }
            if (res?.isSuccess != true || res.data != true) {
                // Not granted: the dialog closes without the finish callback, so it does not
                // come back at once.
                ToastUtils.show(context, "当前网络质量差，请检查网络")
                dismiss()
                return@launch
            }
            SceneDataHelper.instance.addFavoriteIds(ids)
            // The key includes the user id, so the flag is kept apart for each account on the
            // device.
            TodayCache.instance.putBoolean("today_random_gift_got_${AccountManager.userId}", true)
            ToastUtils.show(context, "领取成功")
            // The close is delayed by finishDismissDelayMs, and onFinish runs only after a
            // successful claim.
            handler.postDelayed({
                dismiss()
                onFinish?.invoke()
            }, finishDismissDelayMs)
        }
    }

    override fun onDismiss() {
        // Stops a pending tick so the countdown cannot claim after the dialog has closed.
        handler.removeCallbacks(tick)
        super.onDismiss()
    }

    fun showDialog() {
        // Touching outside does not close it; it closes only after a claim attempt.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
