package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.model.SceneModel

/**
 * The scene edit page's callback, handed to its SceneView, SceneSelectView and template list:
 * the page overrides what it does, and the SceneCallback calls run through those members.
 */
abstract class SceneCallBack : SceneCallback {

    /** All the scene items of the room being edited. */
    open fun getScenesAll(): ArrayList<SceneModel> = ArrayList()

    /** Puts a role in the room; false when it was not put. */
    open fun addRole(role: Int?): Boolean = false

    /** Puts an article picked in the select list into the room. */
    open fun addArticle(article: Article) {}

    /** Replaces the room's items with a template's. */
    open fun recoverTemplate(scenes: ArrayList<SceneModel>) {}

    open fun startEditing() {}

    open fun closePage() {}

    open fun refreshSelectView() {}

    open fun isCanSetRole(): Boolean = true

    open fun refreshFloatingStatus(title: String?) {}

    /**
     * A template picked in the template list: its "contents" become the room's items.
     */
    open fun onSelectTemplate(contents: String?) {
        val models = SceneDataManager.instance.parseContents(contents)
        if (models.isNullOrEmpty()) return
        recoverTemplate(ArrayList(models))
    }

    override val scenes: ArrayList<SceneModel>
        get() = getScenesAll()

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun hasMore(): Boolean = false

    override fun appendScenes(array: ArrayList<SceneModel>) {}

    override fun showArticle(article: Article) = addArticle(article)

    override fun showError(msg: String?) {}

    override fun refresh() = refreshSelectView()

    override fun onPageSelected(index: Int?): Boolean = false

    override fun complete() {}
}
