/*
 * Reloads the scenes for the current date and pushes them into the scene view.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.scene.db.SceneDataManager

/**
 * 刷新首页场景
 */
@Suppress("NOTHING_TO_INLINE")
inline fun SceneMainActivity.refreshSceneView() {
    // Unlike loadScenes, this runs on the caller's thread without runCatching, so failures
    // propagate.
    val scenes = SceneDataManager.instance.loadScenes(date)
    binding.sceneView.setData(date, scenes)
}
