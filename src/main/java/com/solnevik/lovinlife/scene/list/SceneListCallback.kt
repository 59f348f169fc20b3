/*
 * Callbacks a scene list uses to intercept scene selection and report article clicks.
 */
package com.solnevik.lovinlife.scene.list

import com.solnevik.lovinlife.scene.data.Article

interface SceneListCallback {
    /**
     * 是否需要拦截选中
     */
    fun checkSceneId(sceneId: Int?):Boolean
    fun onArticleClick(article: Article?)
}
