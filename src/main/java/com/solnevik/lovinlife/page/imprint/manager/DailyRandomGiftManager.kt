/*
 * Shows, at most once per call chain and only for a logged-in user, a dialog offering three
 * randomly picked articles for the day. Login state is cached by updateLoginState and cleared by
 * reset, so updateLoginState must run before showGiftDialog can get past its checks.
 * showGiftDialog checks the activity, the open-dialog flag, the config switch, login and a
 * per-user daily received flag kept in TodayCache. It then reuses the day's stored article list,
 * or picks three new ones and stores them as JSON, so calls on the same day show the same
 * articles. When the dialog's countdown callback runs, the flag is cleared and every check runs
 * again.
 */
package com.solnevik.lovinlife.page.imprint.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.imprint.dialog.DailyRandomGiftDialog
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.utils.TodayCache
import kotlin.LazyThreadSafetyMode

/**
 * 每日随机领取三篇文章的管理类
 */
class DailyRandomGiftManager {

    /**
     * Synchronized lazy singleton, so all callers share one set of flags.
     */
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DailyRandomGiftManager()
        }
    }

    /**
     * Copy of AccountManager.isLoggedIn that stays false until updateLoginState runs.
     */
    private var isLoggedIn: Boolean = false

    /**
     * 防止重复弹出弹窗
     */
    private var isDialogShowing = false

    /**
     * 更新登录状态
     */
    fun updateLoginState() {
        if (!AccountManager.isLoggedIn) {
            isLoggedIn = false
            return
        }

        isLoggedIn = true
    }

    /**
     * 重置状态
     */
    fun reset() {
        isLoggedIn = false
        isDialogShowing = false
    }

    /**
     * 尝试显示礼物领取弹窗
     */
    fun showGiftDialog(context: Context?) {
        if (context == null || context.getActivity() == null) return

        val activity = context.getActivity()
        if (activity!!.isDestroyed) return

        // 防止重复弹出
        if (isDialogShowing) return

        // 开关控制
        if (!Configure.isConfig1600Enabled()) {
            return
        }
        // 检查登录状态
        if (!isLoggedIn) return

        val recordCache = TodayCache.instance

        // 检查今日是否已领取过
        val giftReceivedKey = "today_random_gift_got_${AccountManager.userId}"
        // Keys include userId, so each account has its own daily flag and article list.
        if (recordCache.getBoolean(giftReceivedKey)) {
            return
        }

        var articles: List<Article>? = null

        // 获取或生成今日的文章列表
        val selectedArticlesKey = "today_random_scene_with_${AccountManager.userId}"
        val cachedArticlesJson = TodayCache.instance.getString(selectedArticlesKey)

        // A null or empty value means no list has been stored today; a fresh pick of 3 is stored
        // so later calls reuse it.
        if (cachedArticlesJson.isNullOrEmpty()) {
            // 从场景数据中随机抽取 3 篇文章
            val sceneHelper = SceneDataHelper.instance
            articles = sceneHelper.pickRandomArticles(3)

            // 保存到缓存
            TodayCache.instance.putString(selectedArticlesKey, articles.toJsonString())
        } else {
            // Unparseable JSON becomes null, and the size check below then returns early; the
            // stored string is left unchanged.
            articles = try {
                JSON.parseArray(cachedArticlesJson, Article::class.java)
            } catch (e: Exception) {
                null
            }
        }

        // 若未获取到足够的文章，直接返回
        if (articles.isNullOrEmpty() || articles.size < 3) return

        // 标记弹窗正在显示
        isDialogShowing = true

        DailyRandomGiftDialog(context)
            .setArticles(articles)
            .withCountdown(finishDismissDelayMs = 0) {
                // 回调后重新检查
                isDialogShowing = false
                // This recursive call shows another dialog only if the received flag is still
                // unset and the stored list still has at least three articles.
                showGiftDialog(context)
            }
            .showDialog()
    }
}
