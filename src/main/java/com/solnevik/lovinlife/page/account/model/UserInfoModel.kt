/*
 * Holds a user's profile as mutable, Serializable fields, with fastjson JSONField names fixing the
 * JSON keys of the is-prefixed flags. The get-only properties derive display text from those
 * fields on each read and store nothing, so a change to birthDay, sex, vipType or isVip shows on
 * the next access. parseGender turns display gender text back into the sex code.
 */
package com.solnevik.lovinlife.page.account.model

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable
import java.util.Calendar

/**
 * <pre>
 * desc   : 用户信息模型
 * </pre>
 */
class UserInfoModel : Serializable {
    var id: String? = "" // 唯一识别码

    var userId: String? = "" // 用户ID

    var phone: String? = "" // 手机号

    var status: Int = 0 // 用户状态
    var regType: Int = 0 // 注册类型
    var threeId: String? = "" // 第三方id
    var vipType: Int = 0

    @JSONField(name = "isVip")
    var isVip: Boolean = false // 是否是vip
    var flowerCoin: Double = 0.0 // 鲜花币
    var icon: String? = "" // 头像
    var nickName: String? = "" // 昵称
    var createTime: String? = ""
    var realName: String? = ""
    var authToken: String? = ""

    var sex = -1 //性别 0，女，1，男
    var address: String? = ""
    var cityCode: String? = ""
    var country: String? = ""
    var province: String? = ""
    var city: String? = ""
    var street: String? = ""
    var age: Int = 0 // 年龄
    var birthDay: String? = "" //生日 yyyy-MM-dd HH:mm:ss
    var vipEndTime: String? = "" // vip结束时间
    var desc: String? = "" //描述
    var isAllowHouse: Int? = 0 //是否允许查看地址
    var isAllowQuanzi: Int? = 0 //是否允许查看动态
    var zanCount: Long? = 0 //获赞数量
    var fansCount: Long? = 0 // 粉丝数量
    var followCount: Long? = 0 // 关注数量
    var showQuanzi: Int? = 0 //动态数量
    @JSONField(name = "isNewUser")
    var isNewUser = false // 是否是新用户
    @JSONField(name = "isZan")
    var isZan: Boolean? = false // 是否赞过
    @JSONField(name = "isUseGiftCode")
    var isUseGiftCode = false //是否有填写邀请码

    /**
     * A null birthDay makes !! throw, and the catch treats that like any exception from parsing by
     * returning a fixed default date.
     */
    val birthdayCalendar: Calendar get() {
        return try {
            DateUtils.parseCalendar(birthDay!!)
        } catch (e: Exception) {
            DateUtils.parseCalendar("2000-01-01")
        }
    }

    val showAddress: String? get() {
        // TextUtils.equals counts two nulls as equal, so a matching province and city are shown
        // once; otherwise both are joined by a space.
        return if (TextUtils.equals(province, city)) {
            city
        } else {
            "$province $city"
        }
    }


    val showBirthday: String? get() {
        // Null or empty birthDay gives an empty string, while a value that parseCalendarOrNull
        // returns null for gives null; otherwise the yyyy-MM-dd HH:mm:ss text becomes yyyy年MM月dd日.
        if (birthDay.isNullOrEmpty()) {
            return ""
        }
        return DateUtils.parseCalendarOrNull(birthDay!!, "yyyy-MM-dd HH:mm:ss")
            ?.let { DateUtils.formatDate(it, "yyyy年MM月dd日") }
    }

    val showNickName: String? get() {
        // Falls back to userId when nickName is null or empty, so the result is null only if
        // userId is null too.
        if (!nickName.isNullOrEmpty()) {
            return nickName
        }
        return userId
    }

    fun getShowVipEndTime(): String? {
        return try {
            // Keeps the text before the first space, dropping the time part of a yyyy-MM-dd
            // HH:mm:ss value; a value with no space comes back whole and a null vipEndTime gives
            // null.
            vipEndTime?.split(" ")?.get(0)
        } catch (e: Exception) {
            vipEndTime
        }
    }

    val showGender: String? get() {
        return when (sex) {
            0 -> {
                "女"
            }
            1 -> {
                "男"
            }
            else -> {
                "未知"
            }
        }
    }

    /**
     * A vipType of 0 gives "None" even when isVip is set. Types 1, 3, 11, 12 and 99 need isVip, and
     * anything else gives "Expired".
     */
    val vipTypeStr: String? get() {
        val vipTypeNum = vipType
        val vipTypeStr: String? = when {
            vipTypeNum==0->{
                "None"
            }
            vipTypeNum == 1 && isVip -> {
                "Month"
            }
            vipTypeNum == 3 && isVip -> {
                "Quarter"
            }
            vipTypeNum == 11 && isVip -> {
                "Monthly"
            }
            // isYearVip already checks isVip, so vipType 12 with isVip false skips this branch and
            // ends as "Expired".
            isYearVip -> {
                "Year"
            }
            isForeverVip && isVip -> {
                "Forever"
            }
            else -> {
                "Expired"
            }
        }
        return vipTypeStr
    }

    val isForeverVip: Boolean get() {
        return isVip && vipType == 99
    }

    /** Year members: vipType 12, as 1 is a month and 3 a quarter. */
    val isYearVip: Boolean get() {
        return isVip && vipType == 12
    }

    companion object {
        /**
         * Reverse of showGender; any other string maps to -1, shown as "未知".
         */
        fun parseGender(genderString: String): Int {
            return when (genderString) {
                "女" -> 0
                "男" -> 1
                else -> -1
            }
        }
    }
}
