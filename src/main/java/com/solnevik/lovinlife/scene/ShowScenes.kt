/*
 * Loads scenes off the main thread and shows them, passing null to setData when loading failed.
 */
package com.solnevik.lovinlife.scene

private suspend fun SceneMainActivity.showScenes() {
    val list = loadScenes()
    binding.sceneView.setData(date, list)
}
