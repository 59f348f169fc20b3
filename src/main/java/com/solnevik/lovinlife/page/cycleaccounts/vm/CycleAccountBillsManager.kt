/*
 * Fills in recurring bills that are due: it fetches the timer list from the server, works out
 * every date each timer should have produced a bill for up to today, and writes the missing ones.
 * run drives the whole pass on a background coroutine. buildBillRecord turns one timer and one
 * yyyyMMdd date into a bill, or null when that bill already exists locally. Bills from all timers
 * are gathered, saved locally in one batch and pushed. Only after that is update called for each
 * handled timer, sending its new lastAddTime back to the server.
 */
package com.solnevik.lovinlife.page.cycleaccounts.vm

import android.util.Log
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CycleAccountBillsManager {

    fun run() {
        // The job is not stored anywhere, so it cannot be cancelled from here, and each call to
        // run starts a separate pass.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1500)
            val response = withContext(Dispatchers.IO) {
                try {
                    apiService.getAccountBillTimerList()
                } catch (e: Throwable) {
                    // A thrown error is turned into a result through ApiError instead of escaping
                    // the coroutine, and a null response falls back to a default ApiResponse, so
                    // the success check below always has a value to test.
                    ApiError.fromThrowable(e).toResult()
                } ?: ApiResponse()
            }

            // The pass stops when there is no account book or when categories fail to load, so
            // bills are never built without either of them.
            if (!response.isSuccess || response.data.isNullOrEmpty()) return@launch

            //没有记账本
            if (AccountBookManager.getInstance().pickAccountBook() == null) return@launch
            //加载分类
            if (AccountBookManager.getInstance().loadCategoryParent() == null) return@launch

            Log.e("eachen", "准备开始写入循环记账数据")

            // Both lists span all timers, so the database write and the push happen once per pass
            // rather than once per timer.
            val writeBillLists = mutableListOf<BillRecordModel>()
            val updatedTimers = mutableListOf<AccountBillTimerModel>()

            // The `!!` cannot fail, because the isNullOrEmpty check above already returned on null
            // data.
            for (timerModel in response.data!!) {
                val aaa = Calendar.getInstance()
                // A timer is skipped if isEffective is false, or if its last saved date is after
                // today. The date test is the same one the monthly branch uses to reject future
                // dates.
                if (DateUtils.daysBetween(aaa, timerModel.getLastSavedCalendar()) > 0
                    || !timerModel.isEffective()
                ) {
                    continue
                }
                Log.e("eachen", "-----------------------------------")
                //按重复类型补记账单
                when (timerModel.repeatType) {
                    // On later runs the bill id for that same date already exists, so
                    // buildBillRecord returns null and nothing is added again.
                    0 //只记一次
                    -> {
                        //lastSavedCalendar代表最后记录的日期，一次性只记录一次，所以记录日期就是最后记录日期
                        //获取记录日期
                        val billRecordModel = buildBillRecord(
                            timerModel,
                            DateUtils.formatDate(timerModel.getLastSavedCalendar(), "yyyyMMdd")
                        ) ?: continue
                        writeBillLists.add(billRecordModel)
                        Log.e("eachen", "TYPE_NOT_REPEAT->  " + billRecordModel.billId)
                    }
                    1 //每天
                    -> {
                        val fromCalendar = timerModel.getLastSavedCalendar()
                        val toCalendar=Calendar.getInstance()
                        val cycleDayCount  = DateUtils.absDaysBetween(fromCalendar, toCalendar)
                        // Days are added to a copy, not to the calendar returned by the timer.
                        val billRecordCalendar = timerModel.getLastSavedCalendar().clone() as Calendar//记录日期
                        // The range is inclusive at both ends, so the last saved day and today are
                        // both tried. For example, if absDaysBetween returns 3, the loop tries 4
                        // dates, and hasBill filters out any date that is already recorded.
                        for (i in 0..cycleDayCount) {
                            val aMuchDayCalendar = DateUtils.addDays(billRecordCalendar, i.toInt())

                            //获取记录日期
                            val billRecordModel = buildBillRecord(
                                timerModel,
                                DateUtils.formatDate(aMuchDayCalendar, "yyyyMMdd")
                            ) ?: continue
                            writeBillLists.add(billRecordModel)
                            Log.e("eachen", "TYPE_EVERY_DAY->  " + billRecordModel.billId)
                        }
                    }
                    2 //3天
                    -> {
                        val fromCalendar = timerModel.getLastSavedCalendar()//最后记录日期
                        val toCalendar=Calendar.getInstance()
                        val cycleDayCount  = DateUtils.absDaysBetween(fromCalendar, toCalendar)
                        val billRecordCalendar = timerModel.getLastSavedCalendar().clone() as Calendar//记录日期
                        // Steps are counted from the last saved date, not the begin date. With a
                        // count of 7 the loop tries days 0, 3 and 6.
                        for (i in 0..cycleDayCount step 3) {
                            val aMuchDayCalendar = DateUtils.addDays(billRecordCalendar, i.toInt())

                            //获取记录日期
                            val billRecordModel = buildBillRecord(
                                timerModel,
                                DateUtils.formatDate(aMuchDayCalendar, "yyyyMMdd")
                            ) ?: continue
                            writeBillLists.add(billRecordModel)
                            Log.e("eachen", "TYPE_THREE_DAY->  " + billRecordModel.billId)

                        }
                    }
                    3  // 每周
                    -> {
                        val fromCalendar = timerModel.getLastSavedCalendar()
                        val toCalendar=Calendar.getInstance()
                        val cycleDayCount  = DateUtils.absDaysBetween(fromCalendar, toCalendar)

                        val billRecordCalendar = timerModel.getLastSavedCalendar().clone() as Calendar//记录日期
                        // This works like the three-day branch with a stride of 7. A count of 20
                        // tries days 0, 7 and 14.
                        for (i in 0..cycleDayCount step 7) {
                            val aMuchDayCalendar = DateUtils.addDays(billRecordCalendar, i.toInt())
                            //获取记录日期
                            val billRecordModel = buildBillRecord(
                                timerModel,
                                DateUtils.formatDate(aMuchDayCalendar, "yyyyMMdd")
                            ) ?: continue
                            writeBillLists.add(billRecordModel)
                            Log.e("eachen", "TYPE_EVERY_WEEK->  " + billRecordModel.billId)

                        }
                    }
                    4 // 每月
                    -> {
                        val fromCalendar = timerModel.getLastSavedCalendar()
                        val toCalendar=Calendar.getInstance()
                        val cycleMonths = DateUtils.absMonthsBetween(fromCalendar, toCalendar)

                        // Only the day of month is taken from the begin date. The month and year
                        // of each bill come from the last saved date, advanced one month per loop.
                        val beginDay = timerModel.getBeginCalendar()[Calendar.DAY_OF_MONTH] //开始日期是当月的第几天

                        val billRecordCalendar = timerModel.getLastSavedCalendar().clone() as Calendar//记录日期
                        // Works on a copy so the field writes below never touch
                        // timerModel.getLastSavedCalendar(). Starting at day 1 makes getActualMaximum
                        // read this month, not a month pushed forward by a large day.
                        billRecordCalendar[Calendar.DAY_OF_MONTH] = 1

                        // For example, if the last saved date is Jan 20, beginDay is 31, today is
                        // Mar 10 and absMonthsBetween returns 2, the loop tries Jan 31, then Feb
                        // 28 or 29, then Mar 31, which is skipped as a future date.
                        for (i in 0..cycleMonths) {
                            //修改日期 例如将 2020-2-31 -> 2020-2-28 或者正常情况日期不进行修改
                            if (billRecordCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) <= beginDay) {
                                billRecordCalendar[Calendar.DAY_OF_MONTH] =
                                    billRecordCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                            } else {
                                billRecordCalendar[Calendar.DAY_OF_MONTH] = beginDay
                            }

                            //晚于今天的日期不记账
                            if (DateUtils.daysBetween(Calendar.getInstance(),billRecordCalendar) > 0){
                                // December plus one becomes month 12, which a lenient Calendar
                                // (the default) rolls into January of the next year.
                                billRecordCalendar[Calendar.MONTH] =
                                    billRecordCalendar[Calendar.MONTH] + 1
                                billRecordCalendar[Calendar.DAY_OF_MONTH] = 1
                                continue
                            }

                            //获取记录日期
                            val billRecordModel = buildBillRecord(
                                timerModel,
                                DateUtils.formatDate(billRecordCalendar, "yyyyMMdd")
                            )
                            // The calendar moves on before the null check, so a month whose bill
                            // already exists still advances. Without this, the next loop would
                            // retry the same month.
                            billRecordCalendar[Calendar.MONTH] =
                                billRecordCalendar[Calendar.MONTH] + 1
                            billRecordCalendar[Calendar.DAY_OF_MONTH] = 1
                            if (billRecordModel == null) continue

                            writeBillLists.add(billRecordModel)
                            Log.e("eachen", "TYPE_EVERY_MONTH->  " + billRecordModel.billId)
                        }
                    }
                }
                //更新 最后一次记录日期为当天
                timerModel.lastAddTime =
                    DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")
                // lastAddTime is set to now for every timer that reaches this point, even when no
                // bill was added or repeatType matched none of the branches.
                updatedTimers.add(timerModel)
            }

            //账单需要同步 id yyyyMMdd
            if (writeBillLists.isNotEmpty()) {
                // Bills are saved locally first and then pushed. update runs for every timer only
                // after this point.
                BillRecordDBManager.getInstance().saveLocalBills(writeBillLists)//插入数据库 billid不存在
                // The push happens only when new bills were written in this pass.
                AccountBookManager.getInstance().pushBillRecords()
            }
            for (updatedTimer in updatedTimers) update(updatedTimer)
            Log.e("eachen", "循环记账完成------记账条数 " + writeBillLists.size)
        }
    }

    private fun buildBillRecord(
        timerModel: AccountBillTimerModel,
        dayString: String
    ): BillRecordModel? {
        // The date string is parsed back into a calendar so that the bill's date matches the same
        // day that its id is built from.
        val billRecordCalendar =
            DateUtils.parseCalendar(dayString, "yyyyMMdd")

        // The bill id is derived from the timer and the day string, so each timer can produce at
        // most one bill per day. An existing id makes this method return null.
        val ddd = BillRecordDBManager.getInstance().hasBill(
            timerModel.createBillId(dayString),
            timerModel.accountBookId ?: ""
        )
        if (ddd) return null

        // The analytics event fires once for each new bill, and never for one that is skipped as a
        // duplicate.
        TDAnalyticsManager.track("regular_tally")
        val billRecordModel = BillRecordModel()
        billRecordModel.billId = timerModel.createBillId(dayString)
        billRecordModel.accountBookId = timerModel.accountBookId ?: ""
        billRecordModel.state = 1
        billRecordModel.type = timerModel.billType
        // The bill's category comes from the timer's type field, while the bill's type comes from
        // billType.
        billRecordModel.categoryId = timerModel.type
        billRecordModel.date = billRecordCalendar.timeInMillis
        billRecordModel.createTime = System.currentTimeMillis()
        billRecordModel.amount = timerModel.amount
        billRecordModel.remark = timerModel.remark
        // A new bill starts with lastUpdate equal to createTime.
        billRecordModel.lastUpdate = billRecordModel.createTime

        return billRecordModel
    }

    private suspend fun update(timerModel: AccountBillTimerModel) {
        val jobjq = JSONObject()
        // ActionOpt is always 1, and the fields sent are taken from the timer after run has set
        // its lastAddTime.
        jobjq["ActionOpt"] = 1
        jobjq["AccountBookId"] = timerModel.accountBookId
        jobjq["Type"] = timerModel.type
        jobjq["Amount"] = timerModel.amount
        jobjq["LastAddTime"] = timerModel.lastAddTime
        jobjq["BeginTime"] = timerModel.beginTime
        jobjq["RepeatType"] = timerModel.repeatType
        jobjq["Remark"] = timerModel.remark
        // The response is not returned or checked. A failed call only becomes an error result that
        // is discarded, and run goes on to the next timer.
        withContext(Dispatchers.IO) {
            try {
                apiService.modifyAccountBillTimer(jobjq)
            } catch (e: Throwable) {
                ApiError.fromThrowable(e).toResult()
            } ?: ApiResponse()
        }
    }


    companion object {
        /**
         * The instance is created on first access, and SYNCHRONIZED mode lets only one thread
         * build it.
         */
        val instance: CycleAccountBillsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CycleAccountBillsManager()
        }

        /**
         * This returns the same lazy instance as the instance property.
         */
        fun getInstanceLazy() = instance
    }
}
