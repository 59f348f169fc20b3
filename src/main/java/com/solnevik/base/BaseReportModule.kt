package com.solnevik.base

import android.app.Application

/**
 * Subclasses need a public no-argument constructor, because Report creates them by reflection.
 */
abstract class BaseReportModule {

    /**
     * 初始化
     *
     * @param application
     */
    abstract fun init(application: Application)

    /**
     * 上报信息
     *
     * @param name
     * @param params
     */
    abstract fun report(name: String, params: HashMap<String, String>?)

}
