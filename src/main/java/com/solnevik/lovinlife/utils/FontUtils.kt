/*
 * Loads a font from the app's assets and writes it, through reflection, into Typeface's static
 * MONOSPACE field. Code that asks for the monospace typeface after this call gets that font.
 * Errors from loading or from the reflective write are printed and swallowed.
 */
package com.solnevik.lovinlife.utils

import android.content.Context
import android.graphics.Typeface
import java.lang.reflect.Field

/**
 * 字体改变工具类
 */
object FontUtils {
    const val FONT_PATH = "font/FZSEK.TTF"
    /**
     * 通过反射替换Typeface的静态字体字段
     */
    private fun setTypefaceField(name: String, value: Any?) {
        try {
            // The field is static, so set gets a null receiver. Only NoSuchFieldException and
            // IllegalAccessException are caught here; anything else reaches applyDefaultFont's
            // catch.
            val monospace: Field = Typeface::class.java.getDeclaredField(name)
            monospace.setAccessible(true)
            monospace.set(null, value)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取字体对象
     *
     * @param context 上下文
     * @return [Typeface]
     */
    fun getFontTypeface(context: Context?): Typeface {
        return Typeface.createFromAsset(context?.assets, FONT_PATH)
    }

    /**
     * 替换系统字体
     *
     * @param context    上下文
     */
    fun applyDefaultFont(context : Context?) {
        try {
            val typeface = getFontTypeface(context)
            // 反射修改MONOSPACE的值为所需字体
            setTypefaceField("MONOSPACE", typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
