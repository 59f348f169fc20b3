/*
 * Column name constants shared by the table schema in HandDatabaseHelper and the queries in
 * HandDataManager.
 */
package com.solnevik.lovinlife.hand.db

internal interface HandColumns {

    companion object {
        const val DATA = "data"

        const val DATE = "DATE"

        const val USER_ID = "user_id"

        const val SYNC_STATE = "sync_state"

        const val LAST_UPDATE_TIME = "last_update_time"

        const val INDEX1 = "index1"

        const val INDEX2 = "index2"

        const val INDEX3 = "index3"

        const val INDEX4 = "index4"

        const val INDEX5 = "index5"

        const val INDEX6 = "index6"

        /**
         * Integer primary key. Rows are looked up by the DATE and USER_ID pair instead.
         */
        const val ID = "_id"
    }

}
