/*
 * A centered popup for a draw that must be paid for by watching a rewarded ad. A button click
 * checks the cooldown and the remaining count, then requests an ad, and the draw starts only once
 * the ad has been fetched and shown. startLottery shows an animation and posts a runnable with a
 * fixed minimum delay. At the same time a coroutine fetches the result on the IO dispatcher. The
 * flags delayDone and resultReceived make the result appear only after both have finished.
 * Confirming a result goes back to the idle view, whose countdown is based on LotteryManager's
 * loadTime.
 */
package com.solnevik.lovinlife.lottery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivityTitle
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogLotteryLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.widget.TimerCallback
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import app.net.ApiResponse
import ad.reward.RewardAdListener
import com.solnevik.ad.topon.AdManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

class LotteryDialog(val ctx: Context) : CenterPopupView(ctx) {

    /**
     * The binding is created on first read, which happens in onCreate.
     */
    val binding by lazy {
        DialogLotteryLayoutBinding.bind(popupImplView)
    }

    var callback: ((String) -> Unit)? = null

    var name: String? = null

    /**
     * Never consumes Glide's callbacks, so Glide still applies the drawable or its failure
     * handling. Only a successful load updates the stored show time.
     */
    class LotteryImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false leaves failure handling to Glide.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            //（只成功的图片地方加载才算） 更新下上次显示的时间
            Configure.setHomeBottomOperateLastShowTime(System.currentTimeMillis())
            // Returning false lets Glide set the drawable on the target itself.
            return false
        }
    }

    /**
     * Set to true by timeoutRunnable once loadingTime has passed since showLotteringState.
     */
    private var delayDone = false
    /**
     * Called by both the delay runnable and the request coroutine, so whichever finishes second
     * shows the outcome. A response at 1.2 s waits until 3 s, while a response at 5 s is shown at
     * once.
     */
    private fun showResultIfReady() {
        if (delayDone && resultReceived) {
            // A request that threw leaves result null, so it falls into the else branch and shows
            // the network toast.
            if (result?.isSuccess == true) {
                //展示结果
                showResult(result!!.data)
            } else {

                showIdleView()
                // Only this response code zeroes the locally kept draw count.
                if (result?.code == -121) {
                    ToastUtils.show(ctx, "今日抽奖次数已经用完啦，明天再来吧~")
                    LotteryManager.instance.setCount(0)
                } else {
                    ToastUtils.show(ctx,
                        "当前网络质量差，请检查网络")
                }

            }
        }
    }

    /**
     * Posted from showLotteringState and runs after loadingTime milliseconds.
     */
    private val timeoutRunnable = Runnable {
        //抽奖必须等待最少3s
        delayDone = true
        showResultIfReady()
    }

    /**
     * The minimum time in milliseconds that the loading animation stays on screen.
     */
    val loadingTime = 3000L
    /**
     * Null both before the first response and after a failed request. resultReceived tells these
     * two cases apart.
     */
    private var result: ApiResponse<JSONObject>? = null
    private var resultReceived: Boolean = false

    /**
     * Hides the idle and result panels, starts the minimum-delay timer and loads the animated
     * asset into the loading view.
     */
    private fun showLotteringState() {
        binding.lotteryShow.visibility = GONE
        binding.lotteryingPage.visibility = VISIBLE
        binding.lotteryResult.visibility = View.GONE
        handler.postDelayed(timeoutRunnable, loadingTime)
        Report.reportEvent("BlindBox_Finish_IM")
        //显示加载界面
        Glide.with(this@LotteryDialog.context)
            .load("file:///android_asset/ic_lottery_animation.webp")
            .override(dpToPxInt(100))
            .listener(LotteryImageLoadListener())
            .into(binding.lotteryingPage)
    }

    /**
     * Shows the idle panel and restarts button2's countdown from the last successful draw time
     * plus the configured delay.
     */
    private fun showIdleView() {
        binding.lotteryShow.visibility = View.VISIBLE
        binding.lotteryingPage.visibility = View.GONE
        binding.lotteryResult.visibility = View.GONE

        binding.button2.startCountdown(LotteryManager.instance.loadTime + Configure.getOperateDelayMs305())
        // Both draw buttons are enabled only when LotteryManager reports that the cooldown has
        // expired. defaultButton copies button2's state.
        binding.button2.isEnabled = LotteryManager.instance.isExpired()
        binding.defaultButton.isEnabled = binding.button2.isEnabled
    }

    /**
     * Absent fields fall back to 0. An articleId with no matching article leaves the image and
     * title empty.
     */
    private fun showResult(jsonObject: JSONObject?) {
        val count = jsonObject?.getIntValue("count")
        val articleId = jsonObject?.getIntValue("articleId") ?: 0
        val article = SceneDataHelper.instance.getArticleById(articleId)
        val image = article?.listShowFile ?: ""

        val flowerCoins = jsonObject?.getIntValue("coins") ?: 0
        val totalFlowerCoin = jsonObject?.getDoubleValue("flowerCoin") ?: 0.0
        val title = article?.title
        // The count is stored before lotteryCount is refreshed from LotteryManager.
        LotteryManager.instance.setCount(count)
        binding.lotteryShow.visibility = View.GONE
        binding.lotteryingPage.visibility = View.GONE
        binding.lotteryResult.visibility = View.VISIBLE

        binding.lotteryCount.text = "${LotteryManager.instance.count}"
        // A prize with coins offers conversion and updates the balance. Otherwise the article is
        // added to favorites and the collect button is shown.
        if (flowerCoins > 0) {
            binding.resultButtonText.text = "转换为花瓣（$flowerCoins"
            binding.resultButtonText.visibility = View.VISIBLE
            binding.resultButton.visibility = View.GONE
            binding.resultHaved.visibility = View.VISIBLE
            AccountManager.setFlowerCoin(totalFlowerCoin)
        } else {
            binding.resultButtonText.visibility = View.GONE
            binding.resultButton.visibility = View.VISIBLE
            binding.resultHaved.visibility = View.GONE
            SceneDataHelper.instance.addFavoriteId(articleId)
        }

        //直接展示随之物品
        Glide.with(ctx).load(SceneHelper.imagePath + image)
            .into(binding.resultImage)
        binding.resultTitle.text = title
    }

    override fun onCreate() {
        super.onCreate()
        binding.button1.click {
            // The dialog must have been built with a BaseActivity context, or this cast throws on
            // click.
            val activity = ctx as BaseActivity<*>
            startLotteryWithAd(activity)
            Report.reportEvent("BlindBox_Open_CK")
            val btnName = "随记箱 — 【开一次】按钮"
            TDAnalyticsManager.trackUIClick(btnName, context.getActivityTitle())
        }
        // button2 behaves the same as button1 and also runs the countdown.
        binding.button2.click {
            val activity = ctx as BaseActivity<*>
            startLotteryWithAd(activity)
            Report.reportEvent("BlindBox_Open_CK")
            val btnName = "随记箱 — 【开一次】按钮"
            TDAnalyticsManager.trackUIClick(btnName, context.getActivityTitle())
        }
        binding.lotteryCount.text = "${LotteryManager.instance.count}"

        // Collecting only returns to the idle view. The favorite was already added in showResult.
        binding.resultButton.click {
            //收到物品
            showIdleView()
            Report.reportEvent("BlindBox_Finish_CK")
            ToastUtils.show(ctx, "已成功收下礼物")
        }
        binding.resultButtonText.click {
            showIdleView()
            Report.reportEvent("BlindBox_Finish_CK")
            ToastUtils.show(ctx, "已成功兑换花瓣")
        }
        // onTick shows the whole seconds left, so a remain of 4500 shows "4". onStop hides the
        // wait badge and checks the cooldown again.
        binding.button2.listener = object : TimerCallback {
            override fun onTick(remain: Long) {
                binding.waitText.text = "${remain / 1000}"
                binding.waitButton.visibility = View.VISIBLE
            }

            override fun onStop() {
                binding.waitButton.visibility = View.GONE
                binding.button2.isEnabled = LotteryManager.instance.isExpired()
                binding.defaultButton.isEnabled = binding.button2.isEnabled
            }

        }
        // The dialog opens in the idle state.
        showIdleView()
    }

    /**
     * 开始抽奖
     */
    fun startLottery(activity: BaseActivity<*>) {
        // Both flags are reset so that a previous draw's state cannot trigger display early. The
        // old result stays stored, but resultReceived keeps it hidden.
        delayDone = false
        resultReceived = false
        // A fresh id is sent with each draw request.
        val uuid = UUID.randomUUID().toString()
        showLotteringState()
        //显示抽奖动画

        val coroutineContext = Dispatchers.Main

        // The coroutine is tied to the activity's lifecycle and resumes on Main, so the flags and
        // views are only changed on the main thread.
        activity.lifecycleScope.launch(coroutineContext) {
            val result = withContext(Dispatchers.IO) {
                // Any exception thrown by the request becomes a null result.
                kotlin.runCatching {
                    apiService.getLottery(uuid)
                }.getOrNull()
            }
            // 更新 UI，切回主线程
            resultReceived = true
            this@LotteryDialog.result = result
            if (this@LotteryDialog.result?.isSuccess == true) {
                val coins = this@LotteryDialog.result?.data?.getIntValue("coins") ?: 0
                val totalFlowerCoin = this@LotteryDialog.result?.data?.getDoubleValue("flowerCoin") ?: 0.0
                if (coins > 0) {
                    AccountManager.setFlowerCoin(totalFlowerCoin)
                }
                // Only a successful draw updates loadTime, so the cooldown starts only after a
                // success.
                LotteryManager.instance.loadTime = System.currentTimeMillis()
                Report.reportEvent("BlindBox_Finish_AMT")
            }
            showResultIfReady()
        }

    }

    /**
     * Checks the cooldown first and then the remaining count. Only then is a rewarded ad requested
     * using the ad id from lotteryData.
     */
    fun startLotteryWithAd(b: BaseActivity<*>) {
        val manager = LotteryManager.instance
        if (!manager.isExpired()) {
            ToastUtils.show(ctx,"")
            return
        }
        if (manager.count!! <= 0) {
            ToastUtils.show(ctx, "今日抽奖次数已经用完啦，明天再来吧~")
            return
        }
        val aid =
            manager.lotteryData?.getJSONObject("shipingData")?.getString("adid")
        AdManager.requestReward(aid, b, object : RewardAdListener {
            override fun onStateChanged(isFetchSuccess: Boolean, isAdShowed: Boolean) {
                // A fetched ad that was not shown does not start a draw.
                if (isFetchSuccess && isAdShowed) {
                    startLottery(b)
                }
            }

        }, source = "")
    }

    fun showDialog() {
        // The popup is limited to 352 dp wide and uses this instance as its content.
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(352))
            .asCustom(this)
            .show()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lottery_layout
    }
}
