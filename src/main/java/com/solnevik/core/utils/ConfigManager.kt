/*
 * Key-value store over the default MMKV instance: put dispatches on the value's runtime type, and
 * each getter passes its default straight through. mKv is created lazily on first use, so MMKV
 * must already be initialized before any call here.
 */
package com.solnevik.core.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode

/**
 * @Package       com.solnevik.core.utils
 */
object ConfigManager {

    var isInitialized = false
    val mKv: MMKV by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.defaultMMKV() }

    /**
     * A null value is ignored, leaving any stored value for the key unchanged; types outside the
     * list below, such as Double or Set, throw.
     */
    fun put(key: String, value: Any?) {
        if (value == null) {
            return
        }
        // Parcelable has no editor-style put, so it goes through encode and is read back with
        // decodeParcelable.
        when (value) {
            is Int -> mKv.putInt(key, value).apply()

            is Long -> mKv.putLong(key, value).apply()

            is Float -> mKv.putFloat(key, value).apply()

            is String -> mKv.putString(key, value).apply()

            is Boolean -> mKv.putBoolean(key, value).apply()

            is ByteArray -> mKv.putBytes(key, value).apply()

            is Parcelable -> mKv.encode(key, value)

            else -> throw Throwable("unsupported type")
        }
    }

    fun getInt(key: String, defValue: Int) = mKv.getInt(key, defValue)

    fun getLong(key: String, defValue: Long) = mKv.getLong(key, defValue)

    fun getFloat(key: String, defValue: Float) = mKv.getFloat(key, defValue)

    fun getString(key: String, defValue: String?): String? = mKv.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean) = mKv.getBoolean(key, defValue)

    fun getBytes(key: String, defValue: ByteArray): ByteArray = mKv.getBytes(key, defValue)

    /**
     * Reified so callers write getParcelable<Type>(key); returns null when nothing is stored under
     * the key.
     */
    inline fun <reified T: Parcelable> getParcelable(key: String): T? = mKv.decodeParcelable(key, T::class.java)

    fun remove(key: String) {
        mKv.remove(key)
    }

    fun containsKey(key: String) = mKv.containsKey(key)

    fun clearAll() {
        mKv.clearAll()
    }
}
