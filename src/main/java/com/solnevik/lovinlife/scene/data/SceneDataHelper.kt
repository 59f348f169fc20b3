/*
 * Keeps one in-memory cache of scene articles, hot templates, the user's own template items and
 * favorite ids, and signals observers through two LiveData timestamps. loadData starts several
 * other helpers' sync and upload calls. It then works on an IO coroutine: it restores the last
 * saved copy from SharedPreferences, fetches articles, rebuilds the id and category indexes,
 * fetches hot templates and, when logged in, favorites. Last, it posts refreshTrigger. The query
 * methods read sceneData or those indexes, and only the index methods are @Synchronized.
 * loadOwnerTemplate and the add, remove and update methods maintain userItems apart from loadData.
 */
package com.solnevik.lovinlife.scene.data

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.agenda.upload.AgendaUploadHelper
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.upload.HandUploadHelper
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.rec.upload.RecUploadHelper
import com.solnevik.lovinlife.scene.helper.SceneDataUploadHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneDataHelper {

    /**
     * Set before the prefs are read, so the restore runs at most once per instance, even when
     * parsing fails.
     */
    var initialized = false

    companion object {
        /**
         * Created on first access; the default lazy initializer is synchronized.
         */
        val instance by lazy { SceneDataHelper() }
    }

    /**
     * Null until a restore or a successful fetch, and reset to null when the article request
     * fails, so every article query then returns null.
     */
    var sceneData: SceneData? = null

    /**
     * Both maps are derived from sceneData by rebuildIndexes and go stale if sceneData is replaced
     * without calling it.
     */
    var articleMap: HashMap<Int, Article> = HashMap()
    var cateArticles: HashMap<Int, ArrayList<Article>> = HashMap()

    var hotTemplates: JSONArray = JSONArray()

    var userItems: JSONArray = JSONArray()

    var favoriteIds: ArrayList<Int> = ArrayList()

    /**
     * Posts a millisecond timestamp string, so each post is a distinct value that observers treat
     * as a signal.
     */
    val refreshTrigger = MutableLiveData<String>()

    val listUpdates = MutableLiveData<String>()

    /**
     * Stores the JSON strings under "scene_data" and "scene_data_template_hot".
     */
    val prefs: SharedPreferences = BaseApp.instance.getSharedPreferences(
        "scene_data_sp",
        Context.MODE_PRIVATE
    )

    /**
     * 从本地缓存恢复数据（sceneData, articleMap, cateArticles, hotTemplates）
     * 仅执行一次
     */
    private fun restoreFromPrefs() {
        if (initialized) return
        initialized = true
        // Parse errors are swallowed; because initialized is already true, a corrupt cache is not
        // retried.
        runCatching {
            val sceneDataStr = prefs.getString("scene_data", null)
            if (!sceneDataStr.isNullOrEmpty()) {
                sceneData = JSON.parseObject(sceneDataStr, SceneData::class.java)
            }
            // Runs even when nothing was restored, which leaves both indexes empty.
            rebuildIndexes()
            val hotStr = prefs.getString("scene_data_template_hot", null)
            if (!hotStr.isNullOrEmpty()) {
                hotTemplates.clear()
                hotTemplates.addAll(JSON.parseArray(hotStr))
            }
        }
    }

    //更新用户私有数据列表
    fun loadOwnerTemplate(callback: ((Unit?) -> Unit)? = null) {
        // Launched on Main so the userItems edits and the callback run there; only the request
        // moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.getRoomTempletList()
                }.getOrNull()
            }
            // A failed call, an unsuccessful result or empty data leaves userItems unchanged, and
            // the callback still fires with null.
            result?.let {
                if (it.isSuccess && !it.data.isNullOrEmpty()) {
                    userItems.clear()
                    userItems.addAll(it.data!!)
                }
            }
            callback?.invoke(null)
        }
    }

    fun postRefreshTimestamp() {
        refreshTrigger.postValue(System.currentTimeMillis().toString())
    }

    fun removeItem(id: Long) {
        // Only the first item whose "id" matches is removed; an unknown id changes nothing.
        for (i in 0 until userItems.size) {
            val item = userItems.getJSONObject(i)
            if (id == item.getLongValue("id")) {
                userItems.removeAt(i)
                break
            }
        }
    }

    fun updateItemTitle(id: Long, title: String) {
        for (i in 0 until userItems.size) {
            val item = userItems.getJSONObject(i)
            if (id == item.getLongValue("id")) {
                // The item is edited in place; removing and re-inserting it at i keeps its
                // position.
                item["title"] = title
                userItems.removeAt(i)
                userItems.add(i, item)
                break
            }
        }
    }

    fun addFavoriteId(id: Int) {
        // Duplicates are kept; loadData also appends without clearing, and containsFavorite is
        // unaffected by repeats.
        favoriteIds.add(id)
    }

    fun addFavoriteIds(array: JSONArray) {
        for (i in 0 until array.size) {
            favoriteIds.add(array.getIntValue(i))
        }
    }

    fun addItem(id: Long, title: String, content: String) {
        val item = JSONObject()
        item["id"] = id
        item["contents"] = content
        item["title"] = title
        userItems.add(item)
    }

    fun clearUserData() {
        userItems.clear()
        favoriteIds.clear()
        postRefreshTimestamp()
    }

    /**
     * Returns null when there are no articles. Otherwise each non-empty group gets a header
     * Article with jumpCode Int.MAX_VALUE. Example: A (no-member), B (member), C (neither) gives
     * [header "非会员领取", A, header "会员领取", B], and C is dropped.
     */
    fun getGroupedArticles(): ArrayList<Article>? {
        val result = ArrayList<Article>()
        val articles = sceneData?.article
        if (articles.isNullOrEmpty()) return null
        val noMembers = ArrayList<Article>()
        val members = ArrayList<Article>()
        for (article in articles) {
            // showNoMemberGif is checked first, so an article matching both lands only in the
            // first group.
            if (article.showNoMemberGif()) {
                noMembers.add(article)
            } else if (article.showMemberGif()) {
                members.add(article)
            }
        }
        if (noMembers.isNotEmpty()) {
            val title = Article()
            title.title = "非会员领取"
            title.jumpCode = Int.MAX_VALUE
            result.add(title)
            result.addAll(noMembers)
        }
        if (members.isNotEmpty()) {
            val title = Article()
            title.title = "会员领取"
            title.jumpCode = Int.MAX_VALUE
            result.add(title)
            result.addAll(members)
        }
        return result
    }

    fun getLotteryArticles(): ArrayList<Article>? {
        val articles = sceneData?.article
        if (articles.isNullOrEmpty()) return null
        val result = ArrayList<Article>()
        for (article in articles) {
            // Requires both a non-null id and isLottery equal to 1.
            if (article.id != null && 1 == article.isLottery) {
                result.add(article)
            }
        }
        return result
    }

    /**
     * Picks distinct articles from those with isMember not 1 and not havedAndMember. Too few gives
     * null, and exactly count returns them in source order. Example: 5 valid and count 2 makes two
     * removals from a shrinking list, so there are no repeats.
     */
    fun pickRandomArticles(count: Int): ArrayList<Article>? {
        val articles = sceneData?.article
        if (articles.isNullOrEmpty()) return null
        val valid = ArrayList<Article>()
        for (article in articles) {
            if (1 != article.isMember && !article.havedAndMember()) {
                valid.add(article)
            }
        }
        if (valid.size < count) return null
        if (valid.size == count) return valid
        val result = ArrayList<Article>()
        for (i in 0 until count) {
            // Any failure in the removal aborts the whole pick with null rather than a partial
            // list.
            val item = runCatching { valid.removeAt(Random.nextInt(valid.size)) }.getOrNull() ?: return null
            result.add(item)
        }
        return result
    }

    @Synchronized
    fun getArticleById(id: Int?): Article? {
        if (id == null) return null
        return articleMap[id]
    }

    @Synchronized
    fun getArticlesByCate(cate: Int?, showAll: Boolean = true): ArrayList<Article>? {
        if (cate == null) return null
        if (!showAll) {
            val articles = cateArticles[cate] ?: return null
            val filtered = ArrayList<Article>()
            for (a in articles) {
                if (a.jumpCode == 1) filtered.add(a)
            }
            return filtered
        }
        return cateArticles[cate]
    }

    @Synchronized
    fun rebuildIndexes() {
        articleMap.clear()
        cateArticles.clear()
        val articles = sceneData?.article
        if (articles.isNullOrEmpty()) return
        for (article in articles) {
            val id = article.id ?: continue
            articleMap[id] = article
            val cate = article.cate ?: continue
            val cateList = cateArticles[cate] ?: ArrayList<Article>().also {
                cateArticles[cate] = it
            }
            cateList.add(article)
        }
    }

    fun containsFavorite(id: Int?): Boolean {
        if (id == null) return false
        return favoriteIds.contains(id)
    }

    /**
     * 启动加载：
     * 1. 触发各 Helper 的同步与加载
     * 2. 从本地缓存恢复上一份数据
     * 3. 依次拉取场景文章、热门模板、收藏列表
     * 4. 全部处理完成后发射一次刷新信号
     */
    fun loadData() {
        // These calls start before the coroutine and do not wait for it.
        SceneHelper.instance.checkUploadScene()
        SceneDataUploadHelper.enqueue(true, true)
        AgendaUploadHelper.uploadAll(true, true)
        RecUploadHelper.uploadAll(true, true)
        MenstruationManager.instance.sync()
        HandHelper.instanceLazy.loadHand()
        HandUploadHelper.uploadAll(false, true)
        LotteryManager.instance.loadData()

        // Steps run one after another on a single IO coroutine, so the restore always happens
        // before the fresh data overwrites it.
        GlobalScope.launch(Dispatchers.IO) {
            // 2. 从本地缓存恢复上一份数据
            restoreFromPrefs()

            // 3a. 场景文章数据，失败时清空
            val articleResult = runCatching { apiService.getArticle() }.getOrNull()
            if (articleResult != null && articleResult.isSuccess) {
                sceneData = articleResult.data
                // Only non-null data is saved; a failed request clears memory but keeps the old
                // saved copy for the next restore.
                if (sceneData != null) {
                    prefs.edit().putString("scene_data", JSON.toJSONString(sceneData)).apply()
                }
            } else {
                sceneData = null
            }

            // 重建 articleMap / cateArticles 索引
            rebuildIndexes()

            // 3b. 公共热门模板
            val hotResult = runCatching { apiService.getRoomTempletHot() }.getOrNull()
            // A success with null data still clears the templates and saves an empty array.
            if (hotResult != null && hotResult.isSuccess) {
                hotTemplates.clear()
                hotResult.data?.let { hotTemplates.addAll(it) }
                prefs.edit().putString("scene_data_template_hot", JSON.toJSONString(hotTemplates)).apply()
            }

            // 3c. 用户收藏列表，仅登录时请求
            val collectResult = runCatching {
                // When logged out the block yields null, so favorites are skipped and listUpdates
                // is not posted.
                if (AccountManager.isLoggedIn) {
                    apiService.getUserArticleList()
                } else {
                    null
                }
            }.getOrNull()
            if (collectResult != null && collectResult.isSuccess) {
                val data = collectResult.data
                if (!data.isNullOrEmpty()) {
                    for (i in 0 until data.size) {
                        favoriteIds.add(data.getIntValue(i))
                    }
                }
                // Posted on any successful response, even when the list is empty.
                listUpdates.postValue(System.currentTimeMillis().toString())
            }
            // 4. 全部数据处理完毕后，发射一次刷新信号
            postRefreshTimestamp()
        }
    }
}
