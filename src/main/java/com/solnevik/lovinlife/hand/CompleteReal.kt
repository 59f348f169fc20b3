/*
 * Checks and submits a hand entry from HandEditActivity. It stops with a VIP notice if the
 * background, or a text style for non-VIP users, isn't owned. It offers payment for articles that
 * aren't owned and uploads local images. Finally it posts the date and the JSON contents. Each
 * stop switches to Main to show its dialog and then returns.
 */
package com.solnevik.lovinlife.hand

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.utils.ImageFileUtils
import com.solnevik.lovinlife.utils.file_upload.QiniuStore
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun HandEditActivity.completeReal(handData : Hand , maxWidth: Int) {
    val handModels = ArrayList<HandModel>();
    handData.items?.let {
        if(it.isNotEmpty()){
            handModels.addAll(it)
        }
    }
    // The background is replaced by the HandHelper lookup even when that lookup returns null. A
    // found background that isn't owned ends the save.
    handData.background?.let {
        val bg = HandHelper.getInstanceLazy().findBackground(it)
        handData.background = bg;
        if(bg != null && !bg.haved()){
            withContext(Dispatchers.Main){
                notifyVipRequired(this@completeReal)
            }
            return
        }
    }

    val styles = ArrayList<String>()
    val articles = ArrayList<String>()
    // Type 100 items add their style title and type 1 items add their article title. Both lists
    // feed only the analytics call below, and a text style reached here must have a title.
    handModels.forEach {
        // 100: text style item
        if (it.type == 100){
            val style = it.textStyle;
            if (style != null){
                styles.add(style.title!!)
            }
        }
        // 1: article item
        if(it.type == 1){
            SceneDataHelper.instance.getArticleById(it.id)?.let {
                val title = it.title
                if(!title.isNullOrEmpty()){
                    articles.add(title)
                }
            }
        }
    }
    TDAnalyticsManager.trackHandBookSaved(handData.styleModel?.title, styles, handData.background?.title, articles)
    //检测是否有未下载的资源
    if(handModels.isNotEmpty()) {
        val vip = AccountManager.isVip
        //收集另外的文章数据
        val pendingArticles = ArrayList<Article>()
        val ids = ArrayList<Int>()
        for (h in handModels) {
            if (!vip && h.type == 100) {
                val style = HandHelper.getInstanceLazy().findTextStyle(h.textStyle)
                h.textStyle = style
                if (style != null && !style.haved()) {
                    withContext(Dispatchers.Main){
                        notifyFontVipRequired(this@completeReal)
                    }
                    return
                }
            }

            // Any item with an id is looked up as an article, not just type 1 items. The ids list
            // keeps an unowned article that repeats across items from being listed twice for
            // payment.
            val id = h.id ?: continue
            if (ids.contains(id)) continue
            val article = SceneDataHelper.instance.getArticleById(id) ?: continue
            if (!article.havedAndMember()) {
                pendingArticles.add(article)
                ids.add(id)
            }
        }

        if (pendingArticles.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                showPayDialog(this@completeReal, pendingArticles)
            }
            return
        }

        var failed = false;
        // Only type 101 items with a non-empty local path are processed. Paths starting with http
        // count as already uploaded and are skipped.
        for (i in handModels) {
            // 101: image item
            if (i.type == 101) {
                if (i.selectFile.isNullOrEmpty()) {
                    continue
                }
            } else {
                continue
            }

            val file = i.selectFile ?: continue
            if (file.startsWith("http")) continue
            try {
                val start = file
                // Each local image is compressed with maxWidth and uploaded under "image/" plus a
                // random UUID. The item's selectFile then becomes the upload result, and the
                // compressed file is deleted.
                val compressImage = ImageFileUtils.compressImage(start, maxWidth)
                val end = compressImage
                if (end.isNullOrEmpty()) throw Exception("创建缩略图失败")
                i.selectFile = end
                val f = File(end)
                //上传
                val key = "image/${UUID.randomUUID()}"
                val ret = QiniuStore.uploadFile("wnlimage", f, key)
                if (ret.isNullOrEmpty()) {
                    failed = true
                    // The first empty result or thrown error stops the loop. Items that were
                    // already uploaded keep their new values, and the save ends with a failure
                    // notice.
                    break
                }
                i.selectFile = ret
                if (f.exists()) {
                    f.delete()
                }
            } catch (e: Throwable) {
                failed = true
                break;
            }
        }
        if (failed) {
            withContext(Dispatchers.Main) {
                showUploadFailed(this@completeReal)
            }
            return
        }
    }
    //加载完数据后，上传
    val param = JSONObject()
    param["d"] = handData.date
    param["Contents"] = JSON.toJSONString(handData)
    // A thrown network error becomes a null response, which handleCompleteResult gets instead of
    // an exception.
    val apiResponse = kotlin.runCatching {
        apiService.postUserNotes(param)
    }
    withContext(Dispatchers.Main) {
        handleCompleteResult(this@completeReal, apiResponse.getOrNull())
    }

}
