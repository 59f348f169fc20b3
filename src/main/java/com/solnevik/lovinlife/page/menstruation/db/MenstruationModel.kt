/*
 * One period record: a string id plus begin and end timestamps, Serializable so it can be passed
 * around whole.
 */
package com.solnevik.lovinlife.page.menstruation.db

import java.io.Serializable

/**
 * 大姨妈数据模型
 */
class MenstruationModel : Serializable {
    var id: String? = ""

    var begin = 0L // 经期开始时间戳
    var end = 0L // 经期结束时间戳
}
