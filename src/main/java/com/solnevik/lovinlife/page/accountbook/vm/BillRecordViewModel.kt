/*
 * Reads bill records from the local database managers for one day or one month. It flattens them
 * into a single mixed list for display, with a BillRecordDay header before each day's records and,
 * for months, a BillRecordMonth summary at the top. navigateMonth finds the neighbouring month in
 * the list from BillMonthsDBManager, starting from the month last passed to
 * loadBillRecordsByMonth, and loads it. Empty results post a null list together with SUCCESS
 * rather than FAILED.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.db.findMonthIndex
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class BillRecordViewModel : StatusViewModel() {
    /**
     * Holds BillRecordDay headers, record models and, for month loads, a leading BillRecordMonth,
     * so observers must check each item's type. It is null when nothing was found.
     */
    var records = MutableLiveData<List<Any>>()

    fun loadBillRecordsByDay(calendar: Calendar) {
        statusLiveData.postValue(LoadStatus(LoadState.LOADING))

        viewModelScope.launch(Dispatchers.IO) {
            val result =
                BillRecordDBManager.getInstance().getDayBills(calendar)

            if (result.isNullOrEmpty()) {
                records.postValue(null)
                statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
                return@launch
            }

            // This placeholder is never added to the list and only serves as the first comparison.
            // A new header starts whenever a record's day differs from the current header's, so
            // each day gets one header only if the query returns the records grouped by day.
            var lastBillRecordDay = BillRecordDay()
            val billRecords = arrayListOf<Any>()
            for (recordModel in result) {
                if (!DateUtils.isSameDay(
                        DateUtils.fromMillis(recordModel.date),
                        DateUtils.fromMillis(lastBillRecordDay.date)
                    )
                ) {
                    lastBillRecordDay = BillRecordDay()
                    lastBillRecordDay.date = recordModel.date
                    billRecords.add(lastBillRecordDay)
                }

                billRecords.add(recordModel)

                // Type 0 counts as expense and every other type as earnings. For example, a 30
                // type-0 record and a 50 type-1 record on one day give that header expenses 30 and
                // earnings 50.
                if (recordModel.type == 0) {
                    lastBillRecordDay.expenses += recordModel.amount
                } else {
                    lastBillRecordDay.earnings += recordModel.amount
                }
            }

            records.postValue(billRecords)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
        }
    }

    /**
     * Month used by navigateMonth when it is given no calendar. It is updated before the query
     * runs, so it moves even when that month turns out to be empty.
     */
    private var currentCalendar = Calendar.getInstance()

    fun loadBillRecordsByMonth(calendar: Calendar) {
        // The month list is read and checked on the calling thread before any coroutine starts.
        val dateFormat = DateUtils.formatDate(calendar, "yyyy-MM")

        val monthEntities = BillMonthsDBManager.getInstance().listBillMonths()

        // When the month list itself is null the check is skipped and the query still runs. A
        // known list that lacks this month posts null and leaves currentCalendar unchanged.
        if (monthEntities != null && findMonthIndex(
                monthEntities,
                dateFormat
            ) == -1
        ) {
            records.postValue(null)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            return
        }

        currentCalendar = calendar

        statusLiveData.postValue(LoadStatus(LoadState.LOADING))

        viewModelScope.launch(Dispatchers.IO) {
            val result =
                BillRecordDBManager.getInstance().getMonthBills(calendar)

            if (result.isNullOrEmpty()) {
                records.postValue(null)
                statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
                return@launch
            }

            val billRecordMonth = BillRecordMonth()
            var lastBillRecordDay = BillRecordDay()

            val billRecords = arrayListOf<Any>()
            for (recordModel in result) {

                if (!DateUtils.isSameDay(
                        DateUtils.fromMillis(recordModel.date),
                        DateUtils.fromMillis(lastBillRecordDay.date)
                    )
                ) {
                    lastBillRecordDay = BillRecordDay()
                    lastBillRecordDay.date = recordModel.date
                    billRecords.add(lastBillRecordDay)
                }

                billRecords.add(recordModel)

                // Overwritten on every record, so the summary ends up with the date and account
                // book id of the last record.
                billRecordMonth.date = recordModel.date
                billRecordMonth.accountBookId = recordModel.accountBookId
                if (recordModel.type == 0) {
                    lastBillRecordDay.expenses += recordModel.amount
                    billRecordMonth.expenses += recordModel.amount
                } else {
                    lastBillRecordDay.earnings += recordModel.amount
                    billRecordMonth.earnings += recordModel.amount
                }
            }

            // Inserted ahead of the first day header so the month totals lead the list.
            billRecords.add(0, billRecordMonth)

            records.postValue(billRecords)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
        }
    }

    /**
     * A true direction steps to the next index in the month list and false to the previous one. A
     * supplied calendar replaces currentCalendar as the starting month.
     */
    fun navigateMonth(direction: Boolean, calendar: Calendar? = null) {
        val monthEntities = BillMonthsDBManager.getInstance().listBillMonths()
        if (monthEntities.isNullOrEmpty()) {
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            return
        }

        val index = if (calendar == null) {
            findMonthIndex(
                monthEntities,
                DateUtils.formatDate(currentCalendar, "yyyy-MM")
            )
        } else {
            findMonthIndex(
                monthEntities,
                DateUtils.formatDate(calendar, "yyyy-MM")
            )
        }

        // Stepping back from index 0 stops here. Stepping forward past the end is instead caught
        // below: with 3 months and index 2, index 3 throws, date becomes null and the method
        // returns with SUCCESS.
        if (index == -1 || (!direction && index == 0)) {
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            return
        }

        val date = try {
            monthEntities[if (direction) index + 1 else index - 1].date
        } catch (e: Exception) {
            null
        }

        if (date.isNullOrEmpty()) {
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
            return
        }

        // Loading the neighbour also sets currentCalendar, so repeated calls keep walking through
        // the list.
        loadBillRecordsByMonth(DateUtils.parseCalendar(date, "yyyy-MM"))
    }
}
