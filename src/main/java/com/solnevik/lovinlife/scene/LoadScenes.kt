/*
 * Loads the scenes for the activity's current date on the IO dispatcher.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.model.SceneModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SceneMainActivity.loadScenes(): List<SceneModel>? {
    return withContext(Dispatchers.IO) {
        // Any exception from the load is swallowed and becomes null, so callers must accept a null
        // list.
        kotlin.runCatching { SceneDataManager.instance.loadScenes(date) }.getOrNull()
    }
}
