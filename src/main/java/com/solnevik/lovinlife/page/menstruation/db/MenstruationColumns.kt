/*
 * Names the columns of the period table that the database helper and the data manager share: user
 * and record ids, begin and end timestamps, four spare text columns and the row id.
 */
package com.solnevik.lovinlife.page.menstruation.db

import android.provider.BaseColumns

interface ColumnsDef {
    companion object {
        const val USER_ID = "user_id" //用户Id
        const val MENSTRUATION_ID = "menstruation_id" //数据id
        const val BEGIN = "begin" //初始数据时间点
        const val END = "end" //结束数据时间点
        const val INDEX3 = "index3" //备用字段
        const val INDEX4 = "index4" //备用字段
        const val INDEX5 = "index5" //备用字段
        const val INDEX6 = "index6" //备用字段
        const val ID = BaseColumns._ID
    }
}
