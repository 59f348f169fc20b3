/*
 * Opens the VIP center automatically for non-VIP users on a day-based schedule taken from the
 * "interval" and "loop" keys of a remote config. The first eligible moment and the last launch
 * time are persisted. showIfNeeded clears both when the feature is off, records the first eligible
 * moment on the first run, and then either suppresses the launch or opens the VIP center three
 * seconds later. Only a completed launch updates the last-show time, which drives the later loop
 * checks.
 */
package com.solnevik.lovinlife.page.vip_center.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

object OpenVipWithForceManager {

    /**
     * 获取强制打开vip中心的首次进入时间
     */
    private fun getFirstOpenTime(): Long {
        return ConfigManager.getLong("open_vip_with_force_first_open_time", 0L)
    }

    /**
     * 获取上次展示弹窗的时间
     */
    private fun getLastShowTime(): Long {
        return ConfigManager.getLong("open_vip_with_force_last_show_time", 0L)
    }

    /**
     * 获取强制打开vip中心的配置
     */
    private fun getForceConfig(): JSONObject? {
        // An empty or absent config parses "{}", so both keys fall back to -1 and the feature is
        // treated as off.
        return JSON.parseObject(
            ConfigManager.getString(
                "public_config_310", "{}"
            )
        )
    }

    /**
     * 保存首次进入时间
     */
    private fun saveFirstOpenTime(time: Long) {
        ConfigManager.put("open_vip_with_force_first_open_time", time)
    }

    /**
     * 保存上次展示弹窗的时间
     */
    private fun saveLastShowTime(time: Long) {
        ConfigManager.put("open_vip_with_force_last_show_time", time)
    }

    /**
     * 展示强制打开的弹窗
     * @param context 上下文
     */
    fun showIfNeeded(
        context: AppCompatActivity
    ) {

        val forceConfig = getForceConfig()
            ?: return

        //多少天之后开启弹窗 -1:关闭 1:第二天 n:第n+1天
        val interval = if (forceConfig.containsKey("interval")) {
            forceConfig.getIntValue("interval")
        } else {
            -1
        }

        //隔多少天后弹窗 -1:关闭 0:天天弹 n:每隔n+1天弹
        val loop = if (forceConfig.containsKey("loop")) {
            forceConfig.getIntValue("loop")
        } else {
            -1
        }

        //会员不做处理
        if (AccountManager.isVip) {
            return
        }

        //如果关闭，清除上一次的打开缓存时间
        if (interval < 0) {
            saveLastShowTime(0L)
            saveFirstOpenTime(0L)
            return
        }
        //首次安装，保存首次可弹窗的时间
        if (getLastShowTime() <= 0 && getFirstOpenTime() <= 0) {
            val cl = Calendar.getInstance()
            //记录首次可弹窗的时间戳
            val destDay = DateUtils.addDays(cl, interval)
            saveFirstOpenTime(destDay.timeInMillis)
        }

        // Launches only when nothing has been shown yet and the first eligible time has passed.
        // Every other case goes through the suppression checks.
        val hasShowDialog = if (getLastShowTime() > 0 || getFirstOpenTime() > System.currentTimeMillis()) {
            //有上次展示时间或者当前时间还未到首次开启时，禁止弹窗
            if (getLastShowTime() > 0 && loop >= 0) {
                //如果打开了循环隔天弹窗
                val lastShowTime = DateUtils.fromMillis(getLastShowTime())
                val lastDestDay = DateUtils.addDays(lastShowTime, loop)
                val cl = Calendar.getInstance()
                // Suppresses while the last show date plus loop days has not been passed. Past
                // that point, it suppresses only if the last show was today.
                if (DateUtils.daysBetween(lastDestDay, cl) <= 0) {
                    //如果没有到下次需要展示的时间
                    true
                } else {
                    //当天是否在间隔之内
                    val todayWithLimit = Calendar.getInstance()
                    DateUtils.isSameDay(lastShowTime, todayWithLimit)
                }
            } else {
                // Reached when the first eligible time is still in the future, or when a launch
                // happened and loop is negative. In the negative-loop case the center opens at
                // most once until the timestamps are reset.
                true
            }
        } else {
            false
        }
        if (hasShowDialog) {
            return
        }
        //延迟3秒后打开会员中心
        context.lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main){
                if (context.isDestroyed){
                    return@withContext
                }
                VipCenterActivity.startVipCenter(context,false,"ForceOpen")
                // Saved only after a real launch, so a launch cut short by destruction during the
                // delay leaves the schedule unchanged for the next call.
                saveLastShowTime(System.currentTimeMillis())
            }
        }
    }
}
