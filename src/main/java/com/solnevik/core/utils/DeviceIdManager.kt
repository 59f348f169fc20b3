/*
 * Resolves a device identifier in three steps: ANDROID_ID, then a copy kept in a text file in the
 * public Downloads directory, then a newly generated value that is written to that file so later
 * lookups find it. getDeviceId is synchronized so concurrent callers cannot both generate and
 * write a new value. Reads go through the file path; writes use MediaStore on Android Q and later
 * and direct file access before that.
 */
package com.solnevik.core.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import com.solnevik.core.BaseApp
import com.solnevik.util.FileNameUtil
import java.io.File
import java.util.UUID

/**
 * @Package       com.solnevik.core.utils
 */
object DeviceIdManager {

    /**
     * 先尝试获取Settings.Secure.ANDROID_ID，如果拿不到，
     * 直接从共享磁盘读取，如果共享磁盘也没有，
     * 就算出一个基础型的DEV_ID 并且存储到共享磁盘里,
     * 这样后续再卸载重装，就能读磁盘取出原有的DEV_ID
     * @return id
     */
    @SuppressLint("HardwareIds")
    @Synchronized
    fun getDeviceId(): String? {
        val context: Context = BaseApp.instance
        var id = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ANDROID_ID)
        // A null or empty ANDROID_ID falls through to the file copy.
        if (id.isNullOrEmpty()) {
            id = readIdFromDownloads(context)
        }
        if (id.isNullOrEmpty()) {
            // The seed mixes device name, OS release, a random UUID and the current time, so each
            // generation differs.
            id = FileNameUtil.generate(Build.DEVICE + Build.VERSION.RELEASE + UUID.randomUUID() + System.currentTimeMillis())
            writeIdToDownloads(context, id!!)
        }
        return id
    }

    /**
     * downloads中读取，“lovinlife.txt”这个文件
     */
    private fun readIdFromDownloads(context: Context): String? {
        var format: String? = null
        // Same path the pre-Q writer uses; on Q and later the MediaStore insert targets Downloads
        // with the same display name.
        val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/lovinlife.txt"
        val fileQ = File(filePath)

        if (fileQ.exists()) {
            // Both branches decode the bytes with the platform default charset; a missing file
            // yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val outputStream = context.contentResolver.openInputStream(Uri.fromFile(fileQ))
                format = outputStream?.readBytes()?.let { String(it) }
                outputStream?.close()
            } else {
                format = String(fileQ.readBytes())
            }
        }
        return format
    }

    /**
     * downloads中写入，“lovinlife.txt”这个文件
     */
    private fun writeIdToDownloads(context: Context, info: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "lovinlife.txt")
            // insert returns null when the row cannot be created, and the !! below then throws out
            // of getDeviceId.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

            val outputStream = context.contentResolver.openOutputStream(uri!!)
            outputStream?.write(info.toByteArray())
            outputStream?.close()
        } else {
            // Pre-Q writes straight to the path, replacing any existing content.
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/lovinlife.txt"
            File(filePath).writeBytes(info.toByteArray())
        }
    }
}
