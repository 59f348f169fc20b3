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

    /** Whether the item with this id is in the room (the select list marks it). */
    open fun addRole(role: Int?): Boolean = false

    /** Puts an article picked in the select list into the room. */
    open fun addArticle(article: Article) {}

    /** Replaces the room's items with a template's. */
    open fun recoverTemplate(scenes: ArrayList<SceneModel>) {}

    /** The room went into edit mode. */
    open fun startEditing() {}

    /** Editing was cancelled. */
    open fun closePage() {}

    /** The room's items changed: the select list refreshes its marks. */
    open fun refreshSelectView() {}

    /** Loads the room's items from JSON. */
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

    override fun showLoading() = closePage()

    override fun hideLoading() = refreshSelectView()

    override fun hasMore(): Boolean = false

    override fun appendScenes(array: ArrayList<SceneModel>) = recoverTemplate(array)

    override fun showArticle(article: Article) = addArticle(article)

    override fun showError(msg: String?) = refreshFloatingStatus(msg)

    override fun refresh() = startEditing()

    override fun onPageSelected(index: Int?): Boolean = addRole(index)

    override fun complete() {}
}
