/*
 * An image component that, on click, records an analytics event named after its article's title,
 * or the model id when no article is found, and then opens WebActivity with model.content.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.thinkingdata.TDAnalyticsManager

class WebHolder(context: Context) : ImageHolder(context) {


    override fun onClick() {
        super.onClick()
        // This lookup bypasses the cached getArticle.
        val article = SceneDataHelper.instance.getArticleById(model?.id)
        TDAnalyticsManager.trackUIClick("房间内【${article?.title ?: model?.id}】组件")
        WebActivity.launch(context, null, model?.content)
    }

}
