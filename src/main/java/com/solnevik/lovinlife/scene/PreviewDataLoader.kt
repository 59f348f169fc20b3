/*
 * Loads the scenes stored for a date, returning null instead of throwing if loading fails.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.model.SceneModel

internal fun loadPreviewData(date: String): List<SceneModel>? =
    runCatching { SceneDataManager.instance.loadScenes(date) }.getOrNull()
