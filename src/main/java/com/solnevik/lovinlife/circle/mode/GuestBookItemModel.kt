/*
 * Serializable guestbook entry carrying author, target, status and time fields, plus local flags
 * for expansion, ownership and deletion. showTime turns createTimeLong into a label relative to
 * the current date.
 */
package com.solnevik.lovinlife.circle.mode

import com.solnevik.lovinlife.utils.DateUtils

import java.io.Serializable
import java.util.Calendar

class GuestBookItemModel:Serializable {
    var id:String?=""
    var content:String?=""
    var userId:String?=""
    var type:Int=0
    var nickName:String?=""
    var userIcon:String?=""
    var toUserId:String?=""
    var status:Int=0
    var ip:String?=""
    var address:String?=""
    var createTime:String?=""
    var createTimeLong:Long = 0
    var sex:Int=-1
    var userStatus:Int=0
    var isAllowHouse:Int=0
    var expand:Boolean=false
    //是否是主人
    var isSelf:Boolean=false
    //是否操作过删除
    var isDoDel:Boolean=false

    /**
     * Any nonzero value counts as allowed, so 2 gives true and only 0 gives false.
     */
    fun isAllowHouse():Boolean = isAllowHouse != 0

    /**
     * Treats createTimeLong as epoch milliseconds and checks today, yesterday, this year, then
     * other years. For example, an entry from yesterday at 09:05 shows "昨天 09:05", and one from
     * March 14 this year shows "03/14 09:05".
     */
    val showTime: String
        get() {
            val createTime = Calendar.getInstance()
            createTime.clear()
            createTime.timeInMillis = createTimeLong
            if (DateUtils.isToday(createTime)) {
                return "今天 ${DateUtils.formatDate(createTime,"HH:mm")}"
            }
            // Moving the calendar back one day lets isSameDay match entries from yesterday.
            val before = Calendar.getInstance()
            before.add(Calendar.DAY_OF_YEAR, -1)
            if (DateUtils.isSameDay(createTime, before)) {
                return "昨天 ${DateUtils.formatDate(createTime,"HH:mm")}"
            }
            val now = Calendar.getInstance()
            return if (DateUtils.isSameYear(createTime,now)) {
                DateUtils.formatDate(createTime,"MM/dd HH:mm")
            } else {
                DateUtils.formatDate(createTime,"yyyy/MM/dd HH:mm")
            }
        }
}
