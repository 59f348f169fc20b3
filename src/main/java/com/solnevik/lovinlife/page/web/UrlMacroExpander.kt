/*
 * Expands bracketed macro tokens in an H5 URL into URL-encoded runtime values. expandMacros finds
 * each token with MACRO_PATTERN and normalizes it. It then gets a value from resolveMacro and
 * encodes it with encodeValue before splicing it back. Tokens that get no value stay as written.
 */
package com.solnevik.lovinlife.page.web

import com.solnevik.core.BaseApp
import com.solnevik.core.utils.DeviceIdManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.util.DeviceUtils
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * H5 链接宏变量动态替换工具
 *
 * 跳转前对链接中的宏参数进行动态替换并 URL 编码。
 *
 * 支持的宏：
 * - [USERID]     → userId
 * - [DID]        → 设备 id
 * - [ANDROIDID]  → androidId
 * - [PKNAME]     → 包名
 * - [AV]         → 版本号
 * - [IMEI]       → imei
 * - [CID]        → 渠道
 * - [T]          → 当前时间戳
 */
object UrlMacroExpander {

    /**
     * Matches one bracketed run of letters, digits or underscores, such as [AV] or [user_1].
     */
    private val MACRO_PATTERN = Pattern.compile("\\[\\w+\\]")

    /**
     * 解析单个宏对应的值
     */
    private fun resolveMacro(macro: String): String? {
        return when (macro) {
            "USERID" -> AccountManager.userId
            "DID" -> DeviceIdManager.getDeviceId()
            "ANDROIDID" -> DeviceUtils.getAndroidId(BaseApp.instance)
            "PKNAME" -> DeviceUtils.getPackageName(BaseApp.instance)
            "AV" -> DeviceUtils.getVersionName(BaseApp.instance)
            "IMEI" -> DeviceUtils.getImei(BaseApp.instance)
            "CID" -> Configure.platformName
            "T" -> (System.currentTimeMillis()).toString()
            else -> null
        }
    }

    /**
     * 对值进行 URL 编码
     */
    private fun encodeValue(str: String?, isEncodeUrl: Boolean = true): String? {
        // Null and empty input both become "", so a macro whose value is an empty string removes
        // its token from the URL.
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        var value = str
        if (isEncodeUrl) {
            try {
                // Form-style encoding turns spaces into '+', so "a b" gives "a+b". If the charset
                // is rejected, the raw value is returned.
                value = URLEncoder.encode(value, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return value
    }

    /**
     * 处理链接宏变量，返回替换后的完整 URL
     */
    fun expandMacros(url: String?): String? {
        if (url.isNullOrEmpty()) return url

        val matcher = MACRO_PATTERN.matcher(url)
        val sb = StringBuffer()
        while (matcher.find()) {
            val matched = matcher.group()
            // Makes lookup case-insensitive, so [did] resolves the same as [DID].
            val macro = matched.replace("(\\[|\\])".toRegex(), "").uppercase(Locale.getDefault())
            val macroValue = resolveMacro(macro)
            // Skipped tokens are not lost, because the next appendReplacement or appendTail copies
            // them along with the text around them. For example, "?u=[USERID]&x=[FOO]" with user
            // 42 gives "?u=42&x=[FOO]".
            if (macroValue != null) {
                // Encoding turns '$' and '\' into %24 and %5C, so appendReplacement never reads
                // them as group references.
                matcher.appendReplacement(sb, encodeValue(macroValue)!!)
            }
        }
        matcher.appendTail(sb)
        return sb.toString()
    }
}
