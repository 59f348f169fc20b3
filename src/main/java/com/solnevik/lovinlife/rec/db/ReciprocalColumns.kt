/*
 * Holds the column names of the reciprocal table in one place, so ReciprocalDbHelper's CREATE
 * TABLE and RecDataManager's queries and ContentValues use the same strings.
 */
package com.solnevik.lovinlife.rec.db

interface ReciprocalColumns {
    companion object {

        const val COLUMN_TITLE = "title"
        const val COLUMN_DATE = "date"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_SYNC_STATE = "sync_state"
        const val COLUMN_LAST_UPDATE_TIME = "last_update_time"

        /**
         *   0 正常
         *       1 用户删除
         */
        const val COLUMN_STATE = "state"
        const val COLUMN_DESC = "desc"
        const val COLUMN_SHOW_ROOM = "show_room"
        const val COLUMN_UUID = "uuid"
        const val COLUMN_INDEX3 = "index3"
        const val COLUMN_INDEX4 = "index4"
        const val COLUMN_INDEX5 = "index5"
        const val COLUMN_INDEX6 = "index6"
        const val COLUMN_ID = "_id"
    }
}
