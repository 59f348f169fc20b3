/*
 * Central event-reporting hub that discovers analytics back ends from the app's manifest
 * meta-data. init reads every meta-data key that starts with REPORT_MODULE, loads the class named
 * in its value by reflection, initialises it and keeps it. reportEvent turns the pairs into a map
 * and sends each event to all loaded modules. The once-only variants drop repeats, either across
 * the whole process or per page when the context implements ReportInterface. init must run before
 * any events are sent.
 */
package com.solnevik.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

/**
 * 统计上报类
 */
object Report {

    private var context: Application? = null
    /**
     * Filled only by init, in the order bundle.keySet() returns the keys.
     */
    private val reportModule: ArrayList<BaseReportModule> = arrayListOf()
    /**
     * Holds name and source joined together, for the life of the process; nothing in this object
     * removes entries.
     */
    private val mAnalyticsList = arrayListOf<String>()
    /**
     * 从AndroidManifest 读取相应的信息
     * @param context
     * @return
     */
    @JvmStatic
    private fun getApplicationMetaData(context: Context): Bundle? {
        var bundle: Bundle? = null
        try {
            // Gives null when the package lookup fails, or when the manifest declares no meta-data
            // at all.
            val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            bundle = applicationInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return bundle
    }

    /**
     * 初始化
     * @param context
     */
    @JvmStatic
    fun init(context: Application) {
        this.context = context
        // Clearing first means a second init replaces the earlier modules instead of adding
        // duplicates.
        reportModule.clear()
        val bundle = this.getApplicationMetaData(context) ?: return
        for (s in bundle.keySet()) {
            if (!TextUtils.isEmpty(s) && s.startsWith(REPORT_MODULE)) {
                val className = bundle.getString(s)
                if (TextUtils.isEmpty(className)) {
                    continue
                }
                try {
                    // The class needs a no-argument constructor; a missing class, a failed
                    // constructor or a failed cast is logged with the meta-data key and skipped,
                    // so the other modules still load.
                    val module = Class.forName(className).newInstance()
                            as BaseReportModule
                    module.init(context)
                    reportModule.add(module)
                } catch (e: Throwable) {
                    Log.e("初始化", s, e)
                }
            }
        }
    }

    /**
     * 汇报事件
     *
     * @param name  事件ID
     * @param value 可变参数
     */
    @JvmStatic
    fun reportEvent(name: String, vararg value: kotlin.Pair<String, String>) {
        // If init was never called or found no modules, events are dropped without logging.
        if (reportModule.isEmpty()) {
            return
        }
        if (value.isEmpty()) {
            for (module in reportModule) {
                module.report(name, null)
            }
            Log.i("Report-APP", "event:$name")
            return
        }
        // For duplicate keys the later pair wins: ("a","1"),("a","2") gives a=2.
        val params = HashMap<String, String>()
        for (pair in value) {
            val key = pair.first
            var valueStr = pair.second
            if (valueStr == null) {
                valueStr = ""
            }
            params[key] = valueStr
        }
        Log.i("Report-APP", "event:$name    params:$params")
        for (module in reportModule) {
            // Each module's failure is swallowed, so one failing back end does not stop the
            // others.
            try {
                module.report(name, params)
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * 同一个 key 只上报一次
     *
     */
    @JvmStatic
    fun reportEventOnce(name: String, source: String?, vararg value: kotlin.Pair<String, String>) {
        // The key is a plain concatenation; a null source becomes the text "null", so name "open"
        // with no source gives "opennull".
        if (mAnalyticsList.contains("$name$source")) {
            return
        }
        mAnalyticsList.add("$name$source")
        reportEvent(name, *value)
    }

    /**
     * 页面上传一次
     *
     */
    @JvmStatic
    fun reportEventOnceForPage(
        context: Context?,
        name: String,
        onceKey: String,
        vararg value: kotlin.Pair<String, String>
    ) {
        // A ReportInterface page limits repeats to that page; any other context uses the
        // process-wide list.
        if (context != null && context is ReportInterface) {
            context.reportEventOnce(name, onceKey, *value)
        } else {
            reportEventOnce(name, onceKey, *value)
        }
    }
}
