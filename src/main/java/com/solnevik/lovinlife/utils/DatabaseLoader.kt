package com.solnevik.lovinlife.utils

import android.content.Context
import com.solnevik.lovinlife.location.CityDao

/**
 * Puts the databases that ship in the assets where the app opens them.
 */
object DatabaseLoader {
    /**
     * Copies assets/location.db (the geo table that CityDao reads) into the databases folder
     * once; a copy already there is kept.
     */
    fun preloadLocationDb(context: Context) {
        val target = context.getDatabasePath(CityDao.DB_NAME)
        if (target.exists()) return
        target.parentFile?.mkdirs()
        val temp = java.io.File(target.path + ".tmp")
        context.assets.open(CityDao.DB_NAME).use { input ->
            temp.outputStream().use { input.copyTo(it) }
        }
        temp.renameTo(target)
    }
}
