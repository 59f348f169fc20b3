// Stand-in for MMKV (com.tencent:mmkv): the served AAR needs its native library, which cannot load
// on the JVM under Robolectric. A key-value store kept in a file under the app's files dir.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import org.json.JSONObject
import java.io.File

/**
 * Keeps every value in one JSONObject read from the file and rewrites the whole file as JSON text
 * rather than MMKV's own format; the put calls change only memory until apply, remove, clearAll or
 * encode saves, whereas MMKV stores each write at once.
 */
class MMKV private constructor(private val file: File) {
    private val values = JSONObject(if (file.exists()) file.readText() else "{}")

    private fun save() = apply { synchronized(this) { file.writeText(values.toString()) } }
    private fun put(key: String, value: Any) = synchronized(this) { values.put(key, value); this }

    fun putInt(key: String, value: Int) = put(key, value)
    fun putLong(key: String, value: Long) = put(key, value)
    fun putFloat(key: String, value: Float) = put(key, value.toDouble())
    fun putString(key: String, value: String?) = if (value == null) apply { remove(key) } else put(key, value)
    fun putBoolean(key: String, value: Boolean) = put(key, value)
    fun putBytes(key: String, value: ByteArray) = put(key, Base64.encodeToString(value, Base64.NO_WRAP))
    /** Writes what the put calls have stored. */
    fun apply() { save() }

    fun encode(key: String, value: Parcelable): Boolean {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            putBytes(key, parcel.marshall()).apply()
        } finally {
            parcel.recycle()
        }
        return true
    }

    fun <T : Parcelable> decodeParcelable(key: String, type: Class<T>): T? {
        val bytes = decodeBytes(key) ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = type.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun getInt(key: String, defValue: Int) = synchronized(this) { values.optInt(key, defValue) }
    fun getLong(key: String, defValue: Long) = synchronized(this) { values.optLong(key, defValue) }
    fun getFloat(key: String, defValue: Float) = synchronized(this) { values.optDouble(key, defValue.toDouble()).toFloat() }
    fun getString(key: String, defValue: String?): String? = synchronized(this) { if (values.has(key)) values.optString(key) else defValue }
    fun decodeString(key: String, defValue: String?): String? = getString(key, defValue)
    fun getBoolean(key: String, defValue: Boolean) = synchronized(this) { values.optBoolean(key, defValue) }
    fun getBytes(key: String, defValue: ByteArray): ByteArray = decodeBytes(key) ?: defValue
    fun decodeBytes(key: String): ByteArray? = getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    fun containsKey(key: String) = synchronized(this) { values.has(key) }
    fun remove(key: String) = apply { synchronized(this) { values.remove(key) }; save() }
    fun clearAll() {
        synchronized(this) { values.keys().asSequence().toList().forEach { values.remove(it) } }
        save()
    }

    companion object {
        private var rootDir: File? = null
        private val opened = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
            rootDir = dir
            return dir.path
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(id: String?): MMKV = synchronized(opened) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            val name = id ?: "null"
            opened.getOrPut(name) { MMKV(File(dir, name)) }
        }
    }
}
