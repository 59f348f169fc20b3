/*
 * Keeps one shared catalog of hand note styles, backgrounds and text fonts fetched from the API,
 * and caches downloaded style files on disk. loadHand fills the three lists on a background
 * coroutine, and each load method replaces its list only on a successful response. findBackground
 * and findTextStyle map a saved item to its catalog entry by code. downloadFile writes into a temp
 * directory and then moves the file into the data directory, where getLocalPath later finds it
 * under the same derived file name.
 */
package com.solnevik.lovinlife.hand.data

import androidx.lifecycle.MutableLiveData
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.net.apiService
import com.solnevik.net.factory.OkHttpFactory
import com.solnevik.util.FileNameUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request

class HandHelper {

    /**
     * Every accessor returns the same lazily created instance, so the lists below are shared by
     * all callers.
     */
    companion object {
        @get:JvmName("instanceValue")
        val instance: HandHelper by lazy { HandHelper() }

        // Callers use these forms too for the one instance.
        @get:JvmName("instanceLazyValue")
        val instanceLazy get() = instance
        fun getInstance() = instance
        fun getInstanceLazy() = instance
    }

    /**
     * Filled from a background coroutine and handed out directly by the getters, so callers see
     * later reloads in place.
     */
    private val handStyles: ArrayList<HandStyle> = arrayListOf()
    private val handBackgrounds: ArrayList<HandBackground> = arrayListOf()
    val textStyles:ArrayList<TextStyle> = ArrayList()
    val textColors:ArrayList<TextColorModel> = ArrayList()


    fun getStyles(): ArrayList<HandStyle> {
        return handStyles
    }

    fun getBackgrounds(): ArrayList<HandBackground> {
        return handBackgrounds
    }

    /**
     * 从列表中查询样式
     */
    fun findBackground(background:HandBackground?):HandBackground?{
        if(background == null ) return background
        if(handBackgrounds.isNullOrEmpty()) return background
        // Codes match ignoring case, and a null catalog code counts as empty. If the argument's
        // code is null nothing matches, and the argument itself is returned.
        return handBackgrounds.find {
            (it.code?:"").equals(background.code,ignoreCase = true)
        }?:background
    }

    /**
     * 从列表中查询样式
     */
    fun findTextStyle(style:TextStyle?):TextStyle?{
        if(style == null ) return style
        if(textStyles.isNullOrEmpty()) return style
        // Same lookup as findBackground, run against the font list.
        return textStyles.find {
            (it.code?:"").equals(style.code,ignoreCase = true)
        }?:style
    }
    val loaded = MutableLiveData<Boolean>()


    /**
     * Downloads land here first and are moved to dataDir only after the whole body is written.
     */
    val tempDir = "${BaseApp.instance.filesDir}/hand_style/style_temp/"
    val dataDir = "${BaseApp.instance.filesDir}/hand_style/style_data/"
    /**
     * Returns null for an empty url, an error status or a response without a body. The request runs blocking on the
     * calling thread.
     */
    suspend fun downloadFile(url:String?):String? {
        if(url.isNullOrEmpty()) return null
        val fileName = FileNameUtil.toFileName(url)
        val file = File(tempDir + fileName)
        // The temp file is deleted and recreated so that the append-mode stream below starts from
        // an empty file.
        if(file.exists()){
            file.delete()
        }
        if(file.exists().not()){
            if(file.parentFile?.exists() != true){
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
        }
        val request = Request.Builder().url(url).build()
        val response = OkHttpFactory.getInstance().createClient().newCall(request)
            .execute()
        if(!response.isSuccessful){
            response.close()
            return null
        }
        val ips = response.body?.byteStream() ?: return null
        try {
            FileOutputStream(file, true).use { fos ->
            val size = 2048
            val buffer = ByteArray(size)
            var len: Int
            while (ips.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            fos.flush()
            }
        } finally {
            runCatching { ips.close() }
        }
        // An existing data file with the same name is replaced by the fresh download.
        val dataFile = File(dataDir + fileName)
        if(dataFile.exists()){
            dataFile.delete()
        }
        if(dataFile.parentFile?.exists() == false){
            dataFile.parentFile?.mkdirs()
        }
        file.renameTo(dataFile)
        return dataFile.absolutePath
    }

    fun getLocalPath(remotePath:String?):String?{
        // Returns a path only when downloadFile has already stored this url's file; otherwise it
        // returns null.
        if(remotePath == null) return remotePath
        val fileName = FileNameUtil.toFileName(remotePath)
        val filePath = dataDir + fileName
        return if(File(filePath).exists()) filePath else null
    }

    fun loadHand(){
        //判断是否已经加载过
        if(handStyles.isNotEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            loadHandStyle()
            loadHandBackground()
            loadTextStyle()
        }
    }

    suspend fun loadHandBackground(): ArrayList<HandBackground> {
        // A thrown error becomes null, and a null or unsuccessful response keeps the previous
        // list. A success with empty data leaves the list empty.
        val response = runCatching {
            apiService.getNoteBackgrounds()
        }.getOrNull()
        if(response?.isSuccess == true){
            handBackgrounds.clear()
            if(response.data.isNullOrEmpty().not()){
                handBackgrounds.addAll(response.data!!)
            }
        }
        return handBackgrounds
    }


    suspend fun loadHandStyle(): ArrayList<HandStyle> {
        val response = runCatching {
            apiService.getNoteStyles()
        }.getOrNull()
        if(response?.isSuccess == true){
            handStyles.clear()
            if(response.data.isNullOrEmpty().not()){
                handStyles.addAll(response.data!!)
            }
        }
        return handStyles
    }

    suspend fun loadTextStyle():ArrayList<TextStyle>{
        val response = runCatching {
            apiService.getNoteFonts()
        }.getOrNull()
        if(response?.isSuccess == true){
            textStyles.clear()
            if(response.data.isNullOrEmpty().not()){
                textStyles.addAll(response.data!!)
            }
        }
        return textStyles
    }


}
