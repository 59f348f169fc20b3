package com.solnevik.lovinlife.scene

/**
 * 刷新首页场景
 */
@Suppress("NOTHING_TO_INLINE")
inline fun SceneMainActivity.refreshSceneView() {
    // Both calls run on the caller's thread, with the data load first.
    loadSceneData()
    binding.sceneView.reload()
}
