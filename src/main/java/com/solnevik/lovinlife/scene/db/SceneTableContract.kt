/*
 * Column names of the scene table, shared by the schema in SceneDatabaseHelper and the queries in
 * SceneDataManager.
 */
package com.solnevik.lovinlife.scene.db

interface SceneTableContract {
    companion object {
        const val COLUMN_ID = "_id"
        /**
         * Uppercase DATE is also written as a literal in SceneDataManager's delete clause.
         */
        const val COLUMN_DATE = "DATE"
        const val COLUMN_SYNC_STATE = "sync_state"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_INDEX1 = "index1"
        const val COLUMN_INDEX2 = "index2"
        const val COLUMN_INDEX3 = "index3"
        const val COLUMN_INDEX4 = "index4"
        const val COLUMN_INDEX5 = "index5"
        const val COLUMN_INDEX6 = "index6"
        const val COLUMN_LAST_UPDATE_TIME = "last_update_time"
        const val COLUMN_DATA = "data"
    }
}
