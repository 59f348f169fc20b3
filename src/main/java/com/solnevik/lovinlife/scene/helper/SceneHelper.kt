/*
 * Keeps the scene's on-disk asset locations, design canvas sizes and JSON layout templates, and
 * pulls new material packs from the server. checkUploadScene starts a background coroutine that
 * lets only one uploadScene run at a time. uploadScene asks for packs changed since the stored
 * timestamp. downloadImage streams each pack to a temp file, and processDownloadedFile unzips it
 * into imagePath. After a full batch the timestamp is saved, firstRefreshTag is bumped and Glide's
 * disk cache is cleared. Per-day refresh counts live in a private SharedPreferences file, and
 * buildKey combines them with the refresh tag.
 */
package com.solnevik.lovinlife.scene.helper

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.net.factory.OkHttpFactory
import net.lingala.zip4j.ZipFile
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import java.util.UUID
import kotlin.jvm.JvmStatic

/**
 * 场景管理器，负责资源校对，检查解密等逻辑
 */
class SceneHelper {

    companion object {

        /**
         * Evaluated on first access, so BaseApp.instance must be available by then; the trailing
         * slash lets file names be appended directly.
         */
        val scenePath by lazy {
            BaseApp.instance.filesDir.absolutePath + "/scene_data/image/"
        }

        // 素材解压目录
        val imagePath: String
            get() = scenePath

        /**
         * Returns null for a null or empty name; otherwise it only concatenates, without checking
         * that the file exists, e.g. "a.png" gives ".../scene_data/image/a.png".
         */
        @JvmStatic
        fun scenePathOf(fileName: String?): String? {
            if (fileName.isNullOrEmpty()) {
                return null
            }
            return imagePath + fileName
        }

        /**
         * Returns an absolute path only when the file exists in the default_file folder under
         * filesDir; when it is missing and needRecord is true the name is passed to recordDate,
         * and null is returned in both missing cases.
         */
        @JvmStatic
        fun defaultPathOf(fileName: String?, needRecord: Boolean = false): String? {
            if (fileName.isNullOrEmpty()) {
                return null
            }
            val file = File(BaseApp.instance.filesDir.absolutePath + "/default_file/" + fileName)
            if (file.exists()) {
                return file.absolutePath
            }
            if (needRecord) {
                recordDate(fileName)
            }
            return null
        }

        /**
         * Forwards the value to SceneFileHelper.addDate; defaultPathOf passes a file name here.
         */
        fun recordDate(date: String) {
            SceneFileHelper.getInstance().addDate(date)
        }

        /**
         * Kotlin's default lazy is synchronized, so every caller shares one SceneHelper and
         * therefore one uploading flag and one prefs file.
         */
        val instance: SceneHelper by lazy {
            SceneHelper()
        }

        /**
         * JSON array of six layout elements, each with x/y position, w/h size, direction, type
         * and, for most, a selectFile resource name; none of them carries an id.
         */
        const val DEFAULT_SCENE_DATA = "[{\"direction\":0,\"h\":957,\"selectFile\":\"ic_scene_default_bg\",\"type\":6,\"w\":1127,\"x\":0,\"y\":0},{\"direction\":1,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"type\":0,\"w\":427,\"x\":18,\"y\":247},{\"direction\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"type\":7,\"w\":228,\"x\":22,\"y\":314},{\"direction\":1,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"type\":8,\"w\":167,\"x\":267,\"y\":295},{\"direction\":0,\"h\":160,\"type\":5,\"w\":129,\"x\":179,\"y\":463},{\"direction\":0,\"h\":160,\"type\":2,\"w\":129,\"x\":38,\"y\":520}]"

        /**
         * Used by sceneJsonForConfig for any config value other than 1: the same six leading
         * elements, except a png background with an id, followed by ten more elements with ids and
         * fractional positions.
         */
        private const val SCENE_DATA_TEMPLATE =
            "[{\"direction\":0,\"h\":957,\"id\":5,\"selectFile\":\"yanyumengmeng_0.png\",\"type\":6,\"w\":1127,\"x\":0,\"y\":0},{\"direction\":1,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"type\":0,\"w\":427,\"x\":18,\"y\":247},{\"direction\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"type\":7,\"w\":228,\"x\":22,\"y\":314},{\"direction\":1,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"type\":8,\"w\":167,\"x\":267,\"y\":295},{\"direction\":0,\"h\":160,\"type\":5,\"w\":129,\"x\":179,\"y\":463},{\"direction\":0,\"h\":160,\"type\":2,\"w\":129,\"x\":38,\"y\":520},{\"direction\":0,\"h\":177,\"id\":160,\"selectFile\":\"dasaoweisheng_2.png\",\"type\":1,\"w\":275,\"x\":784.75824,\"y\":304.0938},{\"direction\":0,\"h\":186,\"id\":98,\"selectFile\":\"xingyunzhixing_2.png\",\"type\":1,\"w\":270,\"x\":601.64795,\"y\":103.54449},{\"direction\":0,\"h\":288,\"id\":207,\"selectFile\":\"qianqianmeirenjiao_1.png\",\"type\":1,\"w\":128,\"x\":237.60735,\"y\":334.61218},{\"direction\":0,\"h\":268,\"id\":280,\"selectFile\":\"jinheqianhua_2.png\",\"type\":1,\"w\":576,\"x\":360.77078,\"y\":495.9236},{\"direction\":0,\"h\":386,\"id\":252,\"selectFile\":\"jianyueqiangbianzhuogui_2.png\",\"type\":1,\"w\":294,\"x\":505.7331,\"y\":261.58606},{\"direction\":0,\"h\":222,\"id\":339,\"selectFile\":\"tutugui_2.png\",\"type\":1,\"w\":136,\"x\":756.41974,\"y\":418.53772},{\"direction\":0,\"h\":180,\"id\":260,\"selectFile\":\"kaihuadexianrenzhang_2.png\",\"type\":1,\"w\":129,\"x\":892.6625,\"y\":509.0029},{\"direction\":0,\"h\":154,\"id\":262,\"selectFile\":\"mengmengsamoye_1.png\",\"type\":1,\"w\":129,\"x\":395.64893,\"y\":590.74854},{\"direction\":0,\"h\":284,\"id\":310,\"selectFile\":\"fensexiaozhalan_2.png\",\"type\":1,\"w\":459,\"x\":115.53385,\"y\":647.42554},{\"direction\":0,\"h\":284,\"id\":310,\"selectFile\":\"fensexiaozhalan_1.png\",\"type\":1,\"w\":459,\"x\":566.76984,\"y\":646.3356}]"

        /**
         * Used when the config value is 1; every element also carries effectDirection, showCircle
         * and ver, and positions run past the room size (x up to about 1956, y up to about 1554)
         * but stay inside the pixel canvas from getWidth and getHeight.
         */
        const val SCENE_DATA_TEMPLATE_V2 =
            "[{\"direction\":0,\"effectDirection\":0,\"h\":957,\"id\":5,\"selectFile\":\"yanyumengmeng_0.png\",\"showCircle\":false,\"style\":\"\",\"type\":6,\"ver\":1,\"w\":1127,\"x\":563.5,\"y\":957},{\"direction\":1,\"effectDirection\":0,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"showCircle\":false,\"type\":0,\"ver\":1,\"w\":427,\"x\":581.5,\"y\":1204},{\"direction\":0,\"effectDirection\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"showCircle\":false,\"type\":7,\"ver\":1,\"w\":228,\"x\":585.5,\"y\":1271},{\"direction\":1,\"effectDirection\":0,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"showCircle\":false,\"type\":8,\"ver\":1,\"w\":167,\"x\":830.5,\"y\":1252},{\"direction\":0,\"effectDirection\":0,\"h\":160,\"showCircle\":false,\"type\":5,\"ver\":1,\"w\":129,\"x\":742.5,\"y\":1420},{\"direction\":0,\"effectDirection\":0,\"h\":160,\"showCircle\":false,\"type\":2,\"ver\":1,\"w\":129,\"x\":601.5,\"y\":1477},{\"direction\":0,\"effectDirection\":0,\"h\":146,\"id\":313,\"selectFile\":\"juziqishuixiaoyinxiang_2.png\",\"showCircle\":true,\"type\":11,\"ver\":1,\"w\":123,\"x\":1511.697,\"y\":1535.5375},{\"content\":\"http:\\/\\/content.app-host.example\\/comic-app-main\\/#\\/?nonavbar=1&posid=qmxw\",\"direction\":0,\"effectDirection\":0,\"h\":207,\"id\":24,\"selectFile\":\"zhuifan_2.png\",\"showCircle\":true,\"type\":12,\"ver\":1,\"w\":138,\"x\":1490.0239,\"y\":1233.198},{\"direction\":2,\"effectDirection\":0,\"h\":236,\"id\":201,\"selectFile\":\"daoshuri_0.png\",\"showCircle\":true,\"style\":\"\",\"type\":3,\"ver\":1,\"w\":323,\"x\":1127,\"y\":960.11725},{\"direction\":0,\"effectDirection\":0,\"h\":283,\"id\":494,\"selectFile\":\"chaodamaomaotan_0.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":589,\"x\":820.3259,\"y\":1473.7692},{\"direction\":0,\"effectDirection\":0,\"h\":242,\"id\":353,\"selectFile\":\"misebuyishafa_1.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":328,\"x\":825.7442,\"y\":1404.4153},{\"direction\":0,\"effectDirection\":0,\"h\":341,\"id\":349,\"selectFile\":\"nagezhiwugui_2.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":260,\"x\":1183.8971,\"y\":1267.0543},{\"direction\":0,\"effectDirection\":0,\"h\":957,\"id\":657,\"selectFile\":\"wenxindegelou_0.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":1127,\"x\":1118.3307,\"y\":234.06923},{\"direction\":0,\"effectDirection\":0,\"h\":713,\"id\":468,\"selectFile\":\"loukongxuanzhuanti_1.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":308,\"x\":1622.2297,\"y\":992.6269},{\"direction\":0,\"effectDirection\":0,\"h\":435,\"id\":616,\"selectFile\":\"weimanchuang_2.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":404,\"x\":1470.5182,\"y\":482.22595},{\"direction\":0,\"effectDirection\":0,\"h\":348,\"id\":356,\"selectFile\":\"qiangbianshounagui_2.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":284,\"x\":1955.9951,\"y\":632.8538},{\"direction\":0,\"effectDirection\":0,\"h\":296,\"id\":561,\"selectFile\":\"tutujing_1.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":95,\"x\":1199.6047,\"y\":656.6942},{\"direction\":0,\"effectDirection\":0,\"h\":404,\"id\":327,\"selectFile\":\"yuanmuyijia_1.png\",\"showCircle\":true,\"type\":1,\"ver\":1,\"w\":99,\"x\":1344.8143,\"y\":528.82306},{\"direction\":1,\"effectDirection\":0,\"h\":148,\"id\":202,\"selectFile\":\"dayima_0.png\",\"showCircle\":true,\"style\":\"\",\"type\":4,\"ver\":1,\"w\":235,\"x\":1150.8403,\"y\":495.2298},{\"direction\":0,\"effectDirection\":0,\"h\":150,\"id\":824,\"selectFile\":\"xiaopiaodayin_1.png\",\"showCircle\":true,\"style\":\"0\",\"type\":13,\"ver\":1,\"w\":180,\"x\":672.94904,\"y\":1553.9596}]"

        /**
         * Room design size; the full canvas is derived from it below.
         */
        @JvmStatic
        val canvasWidth = 1127f
        val canvasHeight = 957f
        /**
         * Worked values: 1127 × 2 = 2254 wide, and 957 × 2.5 = 2392.5, which toInt truncates to
         * 2392 high.
         */
        val canvasWidthPx =  (canvasWidth * 2f).toInt()
        val canvasHeightPx = (canvasHeight * 2.5f).toInt()

        /** 整个场景画布的设计尺寸 */
        fun getWidth(): Float = canvasWidthPx.toFloat()
        fun getHeight(): Float = canvasHeightPx.toFloat()

        /** 单个房间（背景图）的设计尺寸 */
        fun getRoomWidth(): Float = canvasWidth
        fun getRoomHeight(): Float = canvasHeight


        /**
         * The width in pixels at which setScaledTextSize draws a text size of n at 3n px, the
         * width of a 1080 px screen.
         */
        fun getBaseSize(): Int = 1080

        //获取新的场景数据
        fun sceneJsonForConfig(): String {
            // Reads the config on every call, so a changed value takes effect for the next scene
            // built; 1 selects V2 and any other value selects the older template.
            return when (Configure.getIntConfig140()) {
                1 ->SCENE_DATA_TEMPLATE_V2
                else ->
                    SCENE_DATA_TEMPLATE
            }
        }

    }

    /**
     * Prevents overlapping update runs; checkUploadScene reads and sets it under
     * synchronized(this).
     */
    var uploading = false

    // 素材更新后递增的刷新标记
    var firstRefreshTag = ConfigManager.getLong("first_refresh_tag", 0)

    /**
     * Maps yyyy-MM-dd strings to refresh counts: incrementDateCount writes them, buildKey reads
     * them and reset clears them all.
     */
    private val prefs: SharedPreferences =
        BaseApp.instance.getSharedPreferences(
            "date_version_sp",
            Context.MODE_PRIVATE
        )

    /**
     * 校验素材包更新
     */
    private suspend fun uploadScene(){
           // Sends the last saved updateDate, or 0 when none has been saved yet.
           val timestamp = ConfigManager.getLong("check_upload_scene_tag", 0)
           val params = JSONObject()
           params["updateDate"] = timestamp
           // A failed request ends the check quietly and leaves the stored timestamp unchanged, so
           // the next check asks from the same point.
           val response = try {
               apiService.getMaterialData(params)
           } catch (t: Throwable) {
               return
           }
           if(response?.isSuccess==true && response.data!=null) {
               val data = response.data as JSONObject
               val updateDate = data.getLongValue("updateDate")
               // A missing or empty list returns without saving updateDate or bumping the refresh
               // tag.
               val datas = data.getJSONArray("datas") ?: return
               if (datas.isEmpty()) {
                   return
               }

               // One client serves the whole batch; downloads run one after another, and an
               // exception from any of them propagates out, skipping the timestamp save below.
               val httpClient = OkHttpFactory.getInstance().createClient()
               for (i in 0 until datas.size) {
                   val url = datas.getJSONObject(i).getString("path")
                   downloadImage(httpClient, url)
               }

               // The new timestamp is stored only after every pack was handled; the refresh tag
               // and the cache are updated next, and then SceneDataHelper is told to refresh.
               saveUploadCheckTag(updateDate)
               notifyFirstRefreshChange()
               SceneDataHelper.instance.postRefreshTimestamp()
           }
    }

    /**
     * Blocking network and file work; checkUploadScene keeps it off the main thread by running on
     * Dispatchers.IO.
     */
    private fun downloadImage(httpClient: OkHttpClient, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        // execute throws on a network failure, which aborts the rest of the batch through
        // uploadScene.
        val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
        val input: InputStream? = response.body?.byteStream()

        try {
            // A random UUID name in image_temp means two downloads never share a temp file.
            val cacheFile =
                File(BaseApp.instance.filesDir.toString() + "/scene_data/image_temp/" + UUID.randomUUID())
            if (!cacheFile.exists()) {
                // Creates the image_temp folder the first time it is needed.
                if (cacheFile.parentFile == null || !cacheFile.parentFile!!.exists()) {
                    cacheFile.parentFile?.mkdirs()
                }
                cacheFile.createNewFile()
            }
            if (input == null) {
                return
            }
            // The file was just created empty, so append mode writes it from the start; bytes are
            // copied in 2048-byte chunks.
            FileOutputStream(cacheFile, true).use { outputStream ->
                val bytes = ByteArray(2048)
                var len: Int
                while (input.read(bytes).also { len = it } != -1) {
                    outputStream.write(bytes, 0, len)
                }
                outputStream.flush()
                println("下载素材包完成  $url")
                // The archive is read while the output stream is still open inside use; the flush
                // above pushes the written bytes out first.
                processDownloadedFile(cacheFile)
            }
        } finally {
            // 关闭失败不影响后续下载
            runCatching { input?.close() }
        }
    }

    private fun saveUploadCheckTag(timestamp: Long) {
        ConfigManager.put("check_upload_scene_tag", timestamp)
    }

    private fun processDownloadedFile(cacheFile: File) {
        if (!cacheFile.exists()) {
            return
        }
        try {
            val file = ZipFile(cacheFile)
            // An invalid archive is deleted and skipped without an error, so one bad pack does not
            // stop the batch.
            if (!file.isValidZipFile) {
                try {
                    cacheFile.delete()
                } catch (ignored: Throwable) {
                }
                return
            }

            // 加密的素材包先设置解压密码
            if (file.isEncrypted) {
                file.setPassword("PASSWORD_PLACEHOLDER".toCharArray())
            }

            // Unpacks into imagePath, the same folder that scenePathOf builds paths in.
            file.extractAll(imagePath)
            val outputDir = File(imagePath)
            try {
                // The temp archive is removed once it is unpacked; a failed delete is ignored.
                cacheFile.delete()
            } catch (ignored: Throwable) {
            }

            if (!outputDir.exists() || outputDir.listFiles()?.isEmpty() == true) {
                return
            }
        } catch (t: Throwable) {
            // On any failure the temp file is removed and the error rethrown, which ends
            // uploadScene before the timestamp is saved.
            runCatching { cacheFile.delete() }
            throw t
        }
    }

    /**
     * 增加当天的次数
     * @param day yyyy-MM-dd
     */
    fun incrementDateCount(day: String?) {
        // Null or empty days are ignored; otherwise a day's count goes from 0 to 1 on the first
        // call and from 1 to 2 on the next, changing buildKey's last segment.
        if (day.isNullOrEmpty()) {
            return
        }
        val value = prefs.getLong(day, 0)
        prefs.edit().putLong(day, value + 1).apply()
    }

    /**
     * 记录当天的次数
     */
    fun countDate(cal: Calendar?) {
        if (cal == null) {
            return
        }
        // Formats the calendar in the same yyyy-MM-dd form that the prefs keys use.
        val day = DateUtils.formatDate(cal, "yyyy-MM-dd")
        incrementDateCount(day)
    }

    /**
     * 检查素材包更新
     */
    fun checkUploadScene() {
        GlobalScope.launch(Dispatchers.IO) {
            // Check and set happen under one lock, so a second call made while a run is active
            // returns at once.
            synchronized(this@SceneHelper) {
                if (uploading) {
                    return@launch
                }
                uploading = true
            }

            // Errors are swallowed, so the flag below is cleared after both success and failure.
            try {
                uploadScene()
            } catch (ignored: Throwable) {
            }
            synchronized(this@SceneHelper) { uploading = false }
        }
    }


    /**
     * 本地数据变化后，当天的场景重新生成
     */
    fun refresh() {
        // Bumping today's count changes today's key, e.g. from ...@tag@0 to ...@tag@1.
        countDate(Calendar.getInstance())
    }

    /**
     * 退出登录后清空刷新记录
     */
    fun reset() {
        // Drops every per-day count, so buildKey ends in @0 for any date afterwards.
        prefs.edit().clear().apply()
    }

    /**
     * 生成Key
     * <date>@<userId>@<firstRefreshTag>@<刷新次数>
     */
    fun buildKey(date: String, userId: String): String {
        // Example: with firstRefreshTag 3 and two refreshes recorded for the date, the key is
        // date@userId@3@2; a date with no entry gives 0.
        return date + "@" + userId + "@" + firstRefreshTag + "@" + prefs.getLong(date, 0)
    }

    /**
     * 第一次进入场景时更新素材后的刷新情况
     */
    fun notifyFirstRefreshChange() {
        // Clearing runs on a background coroutine and is not awaited, so the tag below may change
        // before the cache is empty.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Glide.get(BaseApp.instance).clearDiskCache()
            } catch (ignored: Throwable) {
            }
        }

        // Persisted under the same key the property is initialised from, so the new tag survives
        // restarts.
        firstRefreshTag += 1
        ConfigManager.put("first_refresh_tag", firstRefreshTag)
    }
}
