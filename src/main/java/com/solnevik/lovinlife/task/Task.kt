package com.solnevik.lovinlife.task

import java.io.Serializable

/**
 * One task of a TaskCate, as the server lists it.
 * missionState: 0 to do, 1 done and its reward not taken, 2 reward taken.
 */
class Task : Serializable {
    var code: String? = null
    var title: String? = null
    var explanation: String? = null
    var icon: String? = null
    var coin = 0
    var missionState = 0
    /** For the check-in row: whether this day is today. */
    var isToday = false
    /** 1 opens jumpUrl in the web page. */
    var isH5 = 0
    var jumpUrl: String? = null
}
