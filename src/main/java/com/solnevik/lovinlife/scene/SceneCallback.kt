/*
 * Contract between scene logic and the screen that shows it: it reads and appends the SceneModel
 * pages, toggles loading, shows an Article or an error, refreshes, and reports page selection and
 * completion.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.model.SceneModel

interface SceneCallback {
    /**
     * 获取当前展示的场景集合
     * */
    val scenes: ArrayList<SceneModel>
    fun showLoading()
    fun hideLoading()

    fun hasMore(): Boolean

    /**
     * 追加更多场景
     * */
    fun appendScenes(array: ArrayList<SceneModel>)
    fun showArticle(article: Article)
    fun showError(msg: String?)
    fun refresh()

    /**
     * 页面选中回调
     * @param index 新的选中索引
     * */
    fun onPageSelected(index: Int?): Boolean

    /**
     * 完成回调
     * */
    fun complete()
}
