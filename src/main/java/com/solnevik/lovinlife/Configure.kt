/*
 * Keeps the app's local switches and counters, plus server-sent "public config" values, in
 * ConfigManager and reads them back with fallbacks. updateConfig fetches a config array off the
 * main thread, decodes each entry's value and stores it under PUBLIC_CONFIG_PREFIX plus the
 * entry's code, then posts true to configUpdated. The numbered getters read those same keys and
 * parse the stored string with fastjson as an Int, a JSON object or a typed list. They fall back
 * to a default, or to null, when the key is absent or the text does not parse.
 * observeConfigUpdated lets a screen run a callback once, after the next successful refresh.
 */
package com.solnevik.lovinlife

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import codec.ConfigValueDecoder
import logging.AppLogger
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.model.BackGroundMusicModel
import com.solnevik.lovinlife.page.vip_center.model.BannerFunctionModel
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *    1、获取配置
 *
 */
object Configure {


    /**网络质量差提示文*/
    const val NETWORK_POOR_TIP = "当前网络质量差，请检查网络"
    /**
     * 公共配置key前缀
     */
    const val PUBLIC_CONFIG_PREFIX = "public_config_"


    var overrideFlag = false


    /**
     * 平台名称
     */
    var platformName: String = "Example_Android"

    var sessionTag: String = ""

    /**
     * Only updateConfig sets this, posting true after a non-empty, successful fetch. Because
     * LiveData keeps its last value, an observer added after that post still gets true once its
     * owner is active.
     */
    val configUpdated = MutableLiveData<Boolean>()

    /**
     * 是否已同意协议
     */
    fun isAgreeProtocol(): Boolean {
        return ConfigManager.getBoolean("is_agree_protocol", false)
    }


    /**
     * 设置是否同意协议
     */
    fun setAgreeProtocol(agree: Boolean) {
        ConfigManager.put("is_agree_protocol", agree)
    }

    /**
     * 检查是否是第一次打开App
     */
    fun isFirstLaunchApp(): Boolean {
        return ConfigManager.getBoolean("first_launch_app", true)
    }

    /**
     * 设置第一次打开App
     */
    fun setFirstLaunchApp(first: Boolean) {
        ConfigManager.put("first_launch_app", first)
    }

    /**
     * 返回App启动次数
     */
    fun getLovinAppLaunchCount(): Int {
        return ConfigManager.getInt("lovin_app_launch_count", 0)
    }

    /**
     * 当前是否是第二次启动App
     */
    fun isSecondLaunch(): Boolean {
        // True only when the stored counter is exactly 2. Before setLovinAppLaunchCount is ever
        // called the default is 0, so this is false.
        return getLovinAppLaunchCount() == 2
    }

    /**
     * 设置App启动次数
     */
    fun setLovinAppLaunchCount(count: Int) {
        ConfigManager.put("lovin_app_launch_count", count)
    }

    /**
     * 是否开启DeBug模式
     */
    fun isDebug(): Boolean {
        return ConfigManager.getBoolean("is_debug", false)
    }

    /**
     * 设置DeBug开关
     */
    fun setDebug(debug: Boolean) {
        ConfigManager.put("is_debug", debug)
    }

    /**
     * "经期时，是否使用简洁模式" 的开关
     */
    fun isConciseModeInMenstruation(): Boolean {
        return ConfigManager.getBoolean("is_concise_mode_in_menstruation", true)
    }

    fun setConciseModeInMenstruation(isSet: Boolean) {
        ConfigManager.put("is_concise_mode_in_menstruation", isSet)
    }

    /**
     * The stored text is parsed as an Int and compared with 1. For example, "1" gives true, "2"
     * gives false, and "abc" throws NumberFormatException, which is caught, so the result is
     * false.
     */
    fun isConfig1600Enabled(): Boolean {
        return try {
            (ConfigManager.getString("public_config_1600", "0")?.toInt() ?: 0) == 1
        } catch (ex: Throwable) {
            false
        }
    }

    fun isConfig100Enabled(): Boolean {
        return try {
            (ConfigManager.getString("public_config_100", "0")?.toInt() ?: 0) == 1
        } catch (e: Exception) {
            false
        }
    }

    fun isConfig300Enabled(): Boolean {
        return try {
            (ConfigManager.getString("public_config_300", "0")?.toInt() ?: 0) == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Falls back to 100 both when the key is absent and when the stored text is not an integer,
     * such as "1.5".
     */
    fun getIntConfig130(): Int {
        return try {
            ConfigManager.getString("public_config_130", "100")?.toInt() ?: 100
        } catch (ex: Throwable) {
            100
        }
    }

    fun getIntConfig140(): Int {
        return try {
            ConfigManager.getString("public_config_140", "0")?.toInt() ?: 0
        } catch (ex: Throwable) {
            0
        }
    }


    /**
     * 监听配置更新
     */
    fun observeConfigUpdated(owner: LifecycleOwner, observer: () -> Unit) {
        // ConfigObserver removes itself on its first change, so each call here runs the callback
        // at most once.
        configUpdated.observe(owner, ConfigObserver(observer))
    }

    /**
     * 远程配置更新
     */
    fun updateConfig() {
        // GlobalScope is not tied to any lifecycle, so the fetch and the writes to ConfigManager
        // continue even after the calling screen is gone.
        GlobalScope.launch {
            // A thrown network error is turned into an ApiResponse through ApiError, and a null
            // result becomes an empty ApiResponse. From here on, the code handles every outcome as
            // a response object.
            val response = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.getConfig()
                }.getOrElse {
                    ApiError.fromThrowable(it).toResult()
                } ?: ApiResponse<JSONArray>()
            }
            // On failure, nothing is written and configUpdated is not posted, so the getters keep
            // returning the values from the last successful refresh.
            if (!response.isSuccess) return@launch
            try {
                val array = response.data
                if (array.isNullOrEmpty()) return@launch
                // Each entry is serialized and re-parsed into a JSONObject so that "code" and
                // "config" can be read by name. For example, an entry with code "130" is stored as
                // "public_config_130", the key getIntConfig130 reads.
                for (config in array) {
                    val item = JSON.parseObject(config.toJsonString())
                    val value = ConfigValueDecoder.decode(item.getString("config"))
                    AppLogger.log("item->${item},value->${value}")
                    ConfigManager.put(PUBLIC_CONFIG_PREFIX + item.getString("code"), value)
                }
                // postValue is used because this coroutine runs on a background dispatcher.
                // LiveData delivers the value to observers on the main thread.
                configUpdated.postValue(true)
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
        }
    }


    /**
     * A missing key gives the default "[]" and so an empty list. Text that is not a JSON array of
     * strings gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getStringListConfig108(): List<String>? {
        return try {
            JSON.parseArray(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "108",
                    "[]"
                ), String::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**圈子默认简介列表*/
    fun getDefaultDescList(): List<String>? {
        return try {
            JSON.parseArray(
                ConfigManager.getString(PUBLIC_CONFIG_PREFIX + "default_desc", "[]"),
                String::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**功能弹窗的分组：导航配置中的 tool 项*/
    fun getToolItems(): List<LovinNavigationItem>? {
        // Returns null when the navigation config fails to parse. With the built-in default, this
        // yields the single "tool" entry, whose nested item list holds the tool shortcuts.
        return getNavigationItems()?.filter { it.code == "tool" }
    }

    /**获取底部导航栏配置*/
    fun getNavigationItems(): List<LovinNavigationItem>? {
        return try {
            JSON.parseArray(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "107",
                    "[{\"code\":\"house\",\"title\":\"小屋\",\"icon\":\"https://static.example/xiaowu.png\",\"url\":\"\",\"item\":null},{\"code\":\"billList\",\"title\":\"明细\",\"icon\":\"https://static.example/luoyingdaily/mingxi1111.png\",\"url\":\"\",\"item\":null},{\"code\":\"addBill\",\"title\":\"记账\",\"icon\":\"\",\"url\":\"\",\"item\":null},{\"code\":\"tool\",\"title\":\"功能\",\"url\":\"\",\"icon\":\"\",\"item\":[{\"code\":\"remind\",\"title\":\"暖心提醒\",\"url\":\"\",\"icon\":\"\"},{\"code\":\"deadline\",\"title\":\"倒数日\",\"url\":\"\",\"icon\":\"\"},{\"code\":\"menstruation\",\"title\":\"大姨妈记录\",\"url\":\"\",\"icon\":\"\"},{\"code\":\"web\",\"title\":\"栖木小屋\",\"url\":\"http://h5.example/comic-app-main/#/?nonavbar=1&posid=qmxw\",\"icon\":\"https://cdn.example/qmxw_icon.png\"},{\"code\":\"hand\",\"title\":\"手帐\",\"url\":\"\",\"icon\":\"https://static.example/luoyingdaily/shouzhang11.png\"},{\"code\":\"circle\",\"title\":\"圈子\",\"url\":\"\",\"icon\":\"https://static.example/luoyingdaily/quanzi11.png\"},{\"code\":\"web\",\"title\":\"今日塔罗\",\"url\":\"https://activity.example:13443/pcy2023/?&userId=[WNLUSERID]&deviceId=[OPENUDID]&posId=default\",\"icon\":\"https://cdn.example/jinritaluo.png\"},{\"code\":\"web\",\"title\":\"汪汪预测\",\"url\":\"https://activity.example:13443/activity/dog/\",\"icon\":\"https://cdn.example/wangwangyuce.png\"},{\"code\":\"web\",\"title\":\"星座配对\",\"url\":\"https://pages.example:12443/xzxq2/xzpd_index.html?xzone=aries&xztwo=libra&posId=default\",\"icon\":\"https://cdn.example/xingzuopeidui.png\"},{\"code\":\"magaHouse\",\"icon\":\"https://cdn.example/zsmh.png\",\"title\":\"专属番外\",\"url\":\"lovinlife.direct.target://maga-house\",\"badge\":false}]},{\"code\":\"vip\",\"title\":\"会员\",\"url\":\"\",\"icon\":\"\"}]"
                ), LovinNavigationItem::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Returns the raw JSONArray without mapping it to a type. The default gives an empty array,
     * and unparsable text gives null.
     */
    fun getJsonArrayConfig1700(): JSONArray? {
        return try {
            JSON.parseArray(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "1700",
                    "[]"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }


    /**是否隐藏老用户回归*/
    fun isOldUserRegressHidden(): Boolean {
        // The setter's parameter is named show, but the stored true is read here as "hidden".
        // Callers pass true to hide the entry.
        return ConfigManager.getBoolean("un_show_old_user_regress", false)
    }

    /**
     * un_show_old_user_regress
     * 设置老用户回归按钮状态
     */
    fun setUnShowOldUserRegress(show: Boolean) {
        ConfigManager.put("un_show_old_user_regress", show)
    }

    /**
     * This pattern is shared by the object configs 106, 111, 112, 400, 109 and 104: an absent key
     * gives an empty JSONObject from "{}", and malformed text gives null.
     */
    fun getJsonObjectConfig106(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "106",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }


    fun getJsonObjectConfig111(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "111",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    fun getJsonObjectConfig112(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "112",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    fun getJsonObjectConfig400(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "400",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**获取颜色配置，为空时使用默认颜色*/
    @Suppress("UNCHECKED_CAST")
    fun getThemeColors(): List<String> {
        // The colors are collected into a new list, so the fallback below can check one place for
        // emptiness.
        val array = ArrayList<String>()
        try {
            val colorList = JSON.parseArray(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "312",
                    "[]"
                ), String::class.java
            ) as List<String>
            array.addAll(colorList)
        } catch (ex: Exception) {
        }

        // A parse failure and an empty stored array both reach this branch. The list returned is
        // therefore never empty, with 15 built-in colors as the fallback.
        if (array.isEmpty()) {
            array.addAll(
                listOf(
                    "#000000",
                    "#070403",
                    "#5097E7",
                    "#85BE5F",
                    "#9AB8C0",
                    "#8750A1",
                    "#4F65DC",
                    "#DA2F26",
                    "#DF8A8F",
                    "#916540",
                    "#F3C93F",
                    "#ED9148",
                    "#DB565B",
                    "#F7D3D3",
                    "#DAD3B6"
                )
            )
        }
        return array
    }

    /**
     * 获取会员相关的配置
     */
    fun getVipTqJsonObject(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "aviptq",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**从会员配置中按key读取字符串列表*/
    fun getStringListFromVipTq(key: String?): List<String>? {
        // Returns null for an empty key or an empty vip config before any parsing. The value under
        // the key must itself be a JSON array of strings, or the catch returns null.
        if (key.isNullOrEmpty()) {
            return null
        }
        val configObj = getVipTqJsonObject()
        if (configObj.isNullOrEmpty()) {
            return null
        }
        return try {
            JSON.parseArray(
                configObj.getString(key),
                String::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }


    fun getJsonObjectConfig109(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "109",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }


    /**设置背景音乐列表*/
    fun setBackgroundMusicList(list: List<BackGroundMusicModel>?) {
        ConfigManager.put("background_music_list", list.toJsonString())
    }

    /**获取背景音乐列表*/
    fun getBackgroundMusicList(): List<BackGroundMusicModel>? {
        // Unlike the numbered config getters, this has no try/catch, so text that does not parse
        // raises to the caller. The default "[]" gives an empty list.
        return JSON.parseArray(
            ConfigManager.getString("background_music_list", "[]"),
            BackGroundMusicModel::class.java
        )
    }

    /**获取选中的背景音乐*/
    fun getSelectedBackgroundMusic(): BackGroundMusicModel? {
        // Returns the first entry whose isCheck is true. It returns null when the list is empty
        // or no entry is checked.
        val musicList = getBackgroundMusicList()
        if (musicList.isNullOrEmpty()) {
            return null
        }
        getBackgroundMusicList()!!.forEach {
            if (it.isCheck) {
                return it
            }
        }
        return null
    }


    /**是否启用背景音乐*/
    fun isEnableBackgroundMusic(): Boolean {
        return ConfigManager.getBoolean("enable_background_music", false)
    }

    /**设置背景音乐*/
    fun setEnableBackgroundMusic(isEnable: Boolean) {
        ConfigManager.put("enable_background_music", isEnable)
    }

    /**是否启用按键音*/
    fun isEnableKeyTone(): Boolean {
        return ConfigManager.getBoolean("enable_key_tone", true)
    }

    /**设置按键音*/
    fun setEnableKeyTone(isEnable: Boolean) {
        ConfigManager.put("enable_key_tone", isEnable)
    }

    /**是否启用震动*/
    fun isEnableVibrator(): Boolean {
        return ConfigManager.getBoolean("enable_vibrator", true)
    }

    /**设置震动*/
    fun setEnableVibrator(isEnable: Boolean) {
        ConfigManager.put("enable_vibrator", isEnable)
    }


    /**是否可以显示小屋引导*/
    fun getCanShowHomeGuide(): Boolean {
        return ConfigManager.getBoolean("can_show_home_guide", true)
    }

    /**设置能否显示小屋引导*/
    fun setCanShowHomeGuide(isEnable: Boolean) {
        ConfigManager.put("can_show_home_guide", isEnable)
    }

    fun isFirstLaunchImprintWithLookModel(): Boolean {
        return ConfigManager.getBoolean("isFirstLaunchImprintWithLookModel", true)
    }

    fun setFirstLaunchImprintWithLookModel(isFirstLaunchImprintWithLookModel: Boolean) {
        ConfigManager.put(
            "isFirstLaunchImprintWithLookModel",
            isFirstLaunchImprintWithLookModel
        )
    }

    fun isFirstLaunchImprintWithCreateModel(): Boolean {
        return ConfigManager.getBoolean("isFirstLaunchImprintWithCreateModel", true)
    }

    fun setFirstLaunchImprintWithCreateModel(isFirstLaunchImprintWithCreateModel: Boolean) {
        ConfigManager.put(
            "isFirstLaunchImprintWithCreateModel",
            isFirstLaunchImprintWithCreateModel
        )
    }

    /**
     * 获取配置表的延迟时间（配置为秒，返回毫秒）
     */
    fun getOperateDelayMs304(): Long {
        // The stored value is in seconds and is multiplied into milliseconds. For example, "45"
        // gives 45000 and an absent key gives 0. Only non-integer text reaches the catch and gives
        // 30000.
        return try {
            val timeS = ConfigManager.getString(
                PUBLIC_CONFIG_PREFIX + "304",
                "0"
            )?.toInt() ?: 0
            timeS * 1000L
        } catch (ex: Exception) {
            30 * 1000L
        }
    }

    /**
     * 获取配置表的延迟时间（配置为秒，返回毫秒）
     */
    fun getOperateDelayMs305(): Long {
        // This is the same conversion as getOperateDelayMs304 but on key 305. An absent key gives
        // 0 ms, while text that is not a number gives 30000 ms.
        return try {
            val timeS = ConfigManager.getString(
                PUBLIC_CONFIG_PREFIX + "305",
                "0"
            )?.toInt() ?: 0
            timeS * 1000L
        } catch (ex: Exception) {
            30 * 1000L
        }
    }

    /**
     * 存储小屋底部操控区域最后一次出现时间
     */
    fun setHomeBottomOperateLastShowTime(time: Long) {
        ConfigManager.put("home_bottom_operate_last_show_time", time)
    }

    /**
     * 获取小屋底部操控区域最后一次出现时间
     */
    fun getHomeBottomOperateLastShowTime(): Long {
        return ConfigManager.getLong("home_bottom_operate_last_show_time", 0)
    }

    /**获取视频解锁次数*/
    fun getAvTipCount(): Int {
        // The counter key is built from the "av" field of config 104. For example, av "v2" gives
        // "v2_tip_count". If config 104 is missing or has no "av", the template inserts null and
        // the key becomes "null_tip_count".
        return ConfigManager.getInt("${getAvConfigObject()?.getString("av")}_tip_count", 0);
    }

    /**设置视频解锁次数*/
    fun setAvTipCount(av: Int) {
        // This uses the same key derivation as getAvTipCount, so a new "av" value in config 104
        // moves both methods to a fresh counter that starts at 0.
        ConfigManager.put("${getAvConfigObject()?.getString("av")}_tip_count", av)
    }

    /**
     * Both video-unlock counter methods call this to build their key, so its result decides which
     * counter they read and write.
     */
    fun getAvConfigObject(): JSONObject? {
        return try {
            JSON.parseObject(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "104",
                    "{}"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * The default is an empty array. Unparsable text gives null, not an empty array.
     */
    fun getJsonArrayConfig105(): JSONArray? {
        return try {
            JSON.parseArray(
                ConfigManager.getString(
                    PUBLIC_CONFIG_PREFIX + "105",
                    "[]"
                )
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**是否可以在房间中展示大姨妈信息*/
    fun isMenstruationCanShowInRoom(): Boolean {
        return ConfigManager.getBoolean("menstruation_can_show_in_room", true)
    }

    /**设置是否可以在房间中展示大姨妈信息*/
    fun setMenstruationCanShowInRoom(isShow: Boolean) {
        ConfigManager.put(
            "menstruation_can_show_in_room",
            isShow
        )
    }

    /**获取会员功能配置列表*/
    fun getBannerFunctions(): List<BannerFunctionModel>? {
        // The inline default holds seven entries and is used when key 110 is absent. This method
        // has no try/catch, so a stored value that does not parse raises to the caller.
        return JSON.parseArray(
            ConfigManager.getString(
                PUBLIC_CONFIG_PREFIX + "110",
                "[{\"showBadge\":true,\"title\":\"花瓣补给\",\"desc\":\"开通[vip]，即刻赠送 [coin] 花瓣\",\"icon\":\"https://cdn.example/huabanbuji.png\"},{\"showBadge\":true,\"title\":\"专属装扮\",\"desc\":\"可购买所有会员专属装扮\",\"icon\":\"https://cdn.example/zhuanshuzhuangban.png\"},{\"showBadge\":true,\"title\":\"暖心管家\",\"desc\":\"解锁全部暖心管家角色\",\"icon\":\"https://cdn.example/xiandingjuese.png\"},{\"showBadge\":true,\"title\":\"背景音乐\",\"desc\":\"畅享所有背景音乐\",\"icon\":\"https://cdn.example/beijingyingyue.png\"},{\"showBadge\":true,\"title\":\"额外奖励\",\"desc\":\"每日签到双倍奖励\",\"icon\":\"https://cdn.example/jianglifanbei.png\"},{\"showBadge\":true,\"title\":\"无限模板\",\"desc\":\"可无上限保存自己心仪的搭配方案\",\"icon\":\"https://cdn.example/mobanwei.png\"},{\"showBadge\":true,\"title\":\"专属漫画\",\"desc\":\"不定期更新落樱小剧场条漫\",\"icon\":\"https://cdn.example/zhuanshumanhua.png\"}]"
            ), BannerFunctionModel::class.java
        )
    }


    /**配置更新观察者*/
    class ConfigObserver(private val callback: () -> Unit) : Observer<Boolean> {
        /**
         * The observer unregisters itself before it runs the callback. Removal therefore happens
         * even if the callback throws, and later posts to configUpdated do not reach it.
         */
        override fun onChanged(value: Boolean) {
            configUpdated.removeObserver(this);
            callback();
        }
    }
}
