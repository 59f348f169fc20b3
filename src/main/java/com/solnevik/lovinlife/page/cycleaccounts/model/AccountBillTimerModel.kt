/*
 * Models one scheduled, repeating bookkeeping entry: the book, category, amount, remark, repeat
 * rule and begin and last-add times, with both times kept as "yyyy-MM-dd HH:mm:ss" strings. Each
 * time-based method parses those strings again on every call, so no Calendar state is cached.
 * getLastSavedCalendar lines the last-add time up with the begin time's cycle to find the latest
 * scheduled date, and createBillId builds the id for a generated bill from a day and this timer's
 * id. getCategory and isEffective resolve billType, type and accountBookId through the
 * AccountBookManager singleton.
 */
package com.solnevik.lovinlife.page.cycleaccounts.model

import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable
import java.util.Calendar

/**
 * 定时记账model
 *
 */
class AccountBillTimerModel : Serializable {
    /**
     * Appended as the last segment of every id built by createBillId.
     */
    var id: String? = ""//唯一id

    /**
     * isEffective counts this timer as valid only while a book with this code can be found.
     */
    var accountBookId: String? = ""//账本id -- 对应账本Code

    var accountBookName: String? = ""//账本名称

    /**
     * Passed together with billType to findBillCategory in getCategory; defaults to -1.
     */
    var type = -1//记账的类型

    var amount = 0.0//金额

    /**
     * Must match "yyyy-MM-dd HH:mm:ss", because getBeginCalendar parses it and every repeat rule
     * counts from it.
     */
    var beginTime: String = ""//开始记账的时间

    var createTime: String? = ""//创建时间
    /**
     * Same pattern as beginTime; when null or empty, getLastAddCalendar uses beginTime in its
     * place.
     */
    var lastAddTime: String? = ""//最后保存时间
    var billType = 0//二级分类id

    /**
     * Used both as an index into repeatTypeStr and to pick the branch in getLastSavedCalendar;
     * values outside 0 to 4 give an empty name and the begin date.
     */
    var repeatType = 0//重复的类型 0-不重复 1-每天 2-3天一次 3-每周 4-每月
    var remark: String? = ""//备注


    /**
     * Falls back to the begin calendar so that a timer that has never added a bill still has a
     * reference date; the !! is reached only after the empty check.
     */
    private fun getLastAddCalendar(): Calendar {
        if (lastAddTime.isNullOrEmpty()){
            return getBeginCalendar()
        }else{
            return DateUtils.parseCalendar(lastAddTime!!,"yyyy-MM-dd HH:mm:ss")
        }
    }

    companion object {
        const val TYPE_NOT_REPEAT = 0//不重复
        const val TYPE_EVERY_DAY = 1//每天
        const val TYPE_THREE_DAY = 2//每3天
        const val TYPE_EVERY_WEEK = 3//每周
        const val TYPE_EVERY_MONTH = 4//每月

        /**
         * Order must follow the TYPE_ constants, because getRepeatTypeName reads this list by
         * repeatType as the index.
         */
        private val repeatTypeStr = listOf("不重复", "每天", "每3天", "每周", "每月")

        fun getRepeatTypeStr(): List<String> {
            return repeatTypeStr
        }

        /**
         * Builds five sample timers, one for each repeatType from 0 to 4, all sharing the same
         * book, type and amount.
         */
        fun parseSampleBills(): List<AccountBillTimerModel> {
            return JSON.parseArray(
                "[{\n" +
                        "\t\t\"id\": 1,\n" +
                        "\t\t\"userId\": \"user-0001\",\n" +
                        "\t\t\"accountBookId\": \"defaulte48abb144cc44d6d86a44873091ea18c\",\n" +
                        "\t\t\"accountBookName\": \"默认账本\",\n" +
                        "\t\t\"type\": 2,\n" +
                        "\t\t\"billType\": 0,\n" +
                        "\t\t\"amount\": 10.00,\n" +
                        "\t\t\"beginTime\": \"2023-10-16 15:33:15\",\n" +
                        "        \"lastAddTime\": \"2023-10-16 15:33:15\",\n" +
                        "\t\t\"repeatType\": 0,\n" +
                        "\t\t\"remark\": \"\",\n" +
                        "\t\t\"createTime\": \"2023-10-16 15:31:49\"\n" +
                        "\t},\n" +
                        "{\n" +
                        "\t\t\"id\": 2,\n" +
                        "\t\t\"userId\": \"user-0001\",\n" +
                        "\t\t\"accountBookId\": \"defaulte48abb144cc44d6d86a44873091ea18c\",\n" +
                        "\t\t\"accountBookName\": \"默认账本\",\n" +
                        "\t\t\"type\": 2,\n" +
                        "\t\t\"billType\": 0,\n" +
                        "\t\t\"amount\": 10.00,\n" +
                        "\t\t\"beginTime\": \"2023-10-16 15:33:15\",\n" +
                        "        \"lastAddTime\": \"2023-10-16 15:33:15\",\n" +
                        "\t\t\"repeatType\": 1,\n" +
                        "\t\t\"remark\": \"\",\n" +
                        "\t\t\"createTime\": \"2023-10-16 15:31:49\"\n" +
                        "\t},\n" +
                        "{\n" +
                        "\t\t\"id\": 3,\n" +
                        "\t\t\"userId\": \"user-0001\",\n" +
                        "\t\t\"accountBookId\": \"defaulte48abb144cc44d6d86a44873091ea18c\",\n" +
                        "\t\t\"accountBookName\": \"默认账本\",\n" +
                        "\t\t\"type\": 2,\n" +
                        "\t\t\"billType\": 0,\n" +
                        "\t\t\"amount\": 10.00,\n" +
                        "\t\t\"beginTime\": \"2023-10-5 15:33:15\",\n" +
                        "        \"lastAddTime\": \"2023-10-8 15:33:15\",\n" +
                        "\t\t\"repeatType\": 2,\n" +
                        "\t\t\"remark\": \"\",\n" +
                        "\t\t\"createTime\": \"2023-10-16 15:31:49\"\n" +
                        "\t},{\n" +
                        "\t\t\"id\": 4,\n" +
                        "\t\t\"userId\": \"user-0001\",\n" +
                        "\t\t\"accountBookId\": \"defaulte48abb144cc44d6d86a44873091ea18c\",\n" +
                        "\t\t\"accountBookName\": \"默认账本\",\n" +
                        "\t\t\"type\": 2,\n" +
                        "\t\t\"billType\": 0,\n" +
                        "\t\t\"amount\": 10.00,\n" +
                        "\t\t\"beginTime\": \"2023-10-10 15:33:15\",\n" +
                        "        \"lastAddTime\": \"2023-10-17 15:33:15\",\n" +
                        "\t\t\"repeatType\": 3,\n" +
                        "\t\t\"remark\": \"\",\n" +
                        "\t\t\"createTime\": \"2023-10-16 15:31:49\"\n" +
                        "\t},{\n" +
                        "\t\t\"id\": 5,\n" +
                        "\t\t\"userId\": \"user-0001\",\n" +
                        "\t\t\"accountBookId\": \"defaulte48abb144cc44d6d86a44873091ea18c\",\n" +
                        "\t\t\"accountBookName\": \"默认账本\",\n" +
                        "\t\t\"type\": 2,\n" +
                        "\t\t\"billType\": 0,\n" +
                        "\t\t\"amount\": 10.00,\n" +
                        "\t\t\"beginTime\": \"2023-1-31 15:33:15\",\n" +
                        "        \"lastAddTime\": \"2023-10-16 15:33:15\",\n" +
                        "\t\t\"repeatType\": 4,\n" +
                        "\t\t\"remark\": \"\",\n" +
                        "\t\t\"createTime\": \"2023-10-16 15:31:49\"\n" +
                        "\t}]",
                AccountBillTimerModel::class.java
            )
        }
    }

    /**
     * 创建账单id
     */
    fun createBillId(billDate: String? = ""): String {
        if (billDate.isNullOrEmpty() && getBeginCalendar() == null) {
            return ""
        }

        // A non-empty billDate is used exactly as given, so ids line up with the default form only
        // if callers also pass yyyyMMdd.
        val bDate = if (billDate.isNullOrEmpty()) {
            //取出日期
            DateUtils.formatDate(getBeginCalendar()!!, "yyyyMMdd")
        } else {
            billDate
        }

        // For example, id "7" with bDate X gives "loop-X-7", so one timer produces a different id
        // for each day.
        return "loop-${bDate}-${id}"
    }

    /**
     * 获取转化成date
     */
    fun getBeginCalendar(): Calendar {
        // Has no fallback of its own: an empty or malformed beginTime goes straight to
        // DateUtils.parseCalendar.
        return DateUtils.parseCalendar(beginTime, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * 获取该定时账单的二级分类
     */
    fun getCategory(): BillCategoryModel? {
        // Returns null when the manager has no category for this billType and type pair.
        return AccountBookManager.getInstance().findBillCategory(billType, type)
    }

    /**
     * Gives the latest scheduled date of this timer's cycle, counting back from the last-add time
     * (or from the begin time if nothing was added yet).
     */
    fun getLastSavedCalendar(): Calendar {
        return if (repeatType == TYPE_NOT_REPEAT) {
            //该定时器只运行一次 则返回定时器日期
            getLastAddCalendar()
        } else if (repeatType == TYPE_EVERY_DAY) {
            //每天的 最后一次添加的那一天
            getLastAddCalendar()
        } else if (repeatType == TYPE_THREE_DAY) {
            //间隔三天
            val diffDay = DateUtils.absDaysBetween(getLastAddCalendar(), getBeginCalendar())
            // The remainder of the day gap divided by 3 is subtracted, so a gap of 4 days steps
            // back 1 day, and a gap of 3 days keeps the last-add day.
            val value = DateUtils.addDays(getLastAddCalendar(), -(diffDay % 3).toInt())
            //获取该记录的日期
            value
        } else if (repeatType == TYPE_EVERY_WEEK) {
            //每周

            //相差多少天
            val diffDay = DateUtils.absDaysBetween(getLastAddCalendar(), getBeginCalendar())
            //然后取7的余数
            val value = DateUtils.addDays(getLastAddCalendar(), -(diffDay % 7).toInt())
            // Same rule on a 7-day cycle: a gap of 10 days gives 10 % 7 = 3, so the result is 3
            // days before the last add.
            value
        } else if (repeatType == TYPE_EVERY_MONTH) {
            //每个月
            var diffMonth = DateUtils.absMonthsBetween(getLastAddCalendar(), getBeginCalendar())
            //默认取开始的日
            val beginDay = getBeginCalendar().get(Calendar.DAY_OF_MONTH)
            // A gap of under one month, or a last add before the begin date, returns the begin
            // date itself, not the last add date.
            if (diffMonth < 1 || getLastAddCalendar().before(getBeginCalendar())) {
                //当差值不足1个月或尚未开始 那么为开始的日期
                getBeginCalendar()
            } else {
                //差为一个月以上 当月日期未到时取上个月的时间
                val cal = getLastAddCalendar().clone() as Calendar
                // When the last-add day comes before this month's due day (beginDay, capped at the
                // month's length), the due date is still in the previous month. Example: beginDay
                // 31, last add on the 15th of a 30-day month, and 15 < 30.
                if (cal.get(Calendar.DAY_OF_MONTH) < minOf(beginDay, cal.getActualMaximum(Calendar.DAY_OF_MONTH))) {
                    // The day is set to 1 before the month changes so that a high day cannot roll
                    // into the next month; month -1 from January relies on Calendar's lenient wrap
                    // into December of the previous year.
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1)
                }
                // Clamps the day to short months. Example: beginDay 31 in a 30-day month gives day
                // 30, and in a 31-day month gives day 31.
                if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) <= beginDay) {
                    //当月最大日期少于 然后取最大的日期
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                } else {
                    cal.set(Calendar.DAY_OF_MONTH, beginDay)
                }
                cal
            }

        } else {
            // An unknown repeatType gives the begin date.
            getBeginCalendar()
        }
    }

    fun getRepeatTypeName(): String {
        try {
            // A negative or too-large repeatType throws an index error, which is caught so that an
            // empty string is returned.
            return repeatTypeStr[repeatType]
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * 定时记账是否有效的
     * 所属账本存在时才算有效
     */
    fun isEffective(): Boolean {
        // Evaluated against the manager's current books on every call, so the result changes when
        // the book is deleted.
        return AccountBookManager.getInstance().findAccountBookByCode(accountBookId) != null
    }
}
