/*
 * Fetches install attribution data once through the API, caches it in ConfigManager and later
 * reads it back as an org.json JSONObject. report sets a flag after a successful response so later
 * calls return early. getAttributionReport parses the cached fastjson text and returns null when
 * it is missing or empty, or when it lacks both ad_channel and ad_account_id.
 */
package com.solnevik.lovinlife.utils

import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object AscribeReport {
    //获取广告渠道ID
    fun getAdChannel(): String? {
        val report = getAttributionReport()
        return report?.takeIf { it.has("ad_channel") }?.getString("ad_channel")
    }

    fun getAttributionReport() : JSONObject? {
        val data = JSON.parseObject(ConfigManager.getString("install_attribution_report_data", null))
        // This check covers both a missing stored string and a stored empty object.
        if (data == null || data.isEmpty()) {
            return null
        }
        val ad_channel = data.getString("ad_channel")
        if (ad_channel.isNullOrEmpty() && data.getString("ad_account_id").isNullOrEmpty()) {
            return null
        }
        // The data is re-serialized so callers get an org.json object rather than the fastjson
        // type.
        return JSONObject(data.toJSONString())
    }

    /**
     * 如果报告过了就不在报告了
     * */
    fun report() {
        val lastReport = ConfigManager.getBoolean("report_activation", false)
        if (lastReport) return
        GlobalScope.launch(Dispatchers.Default) {
            val resp = runCatching { apiService.getGyReport() }.getOrNull()
            // A failed or thrown request leaves the flag unset, so the next call to report tries
            // again.
            if (resp?.isSuccess == true) {
                ConfigManager.put("report_activation",true)
                ConfigManager.put("install_attribution_report_data",(resp.data as com.alibaba.fastjson.JSONObject?)?.toJSONString())
            }
        }
    }


}
