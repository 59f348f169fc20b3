package com.solnevik.base

/**
 * 与统计报告相关的接口
 */
interface ReportInterface {

    /**
     * 是否可以在本页面上报一次事件
     */
    fun canReportEventOnceInPage(key: String?): Boolean

    /**
     * 只在本页面上报一次事件
     *
     * @param name
     * @param onceKey
     * @param value
     */
    fun reportEventOnce(name: String, onceKey: String, vararg value: kotlin.Pair<String, String>)
}
