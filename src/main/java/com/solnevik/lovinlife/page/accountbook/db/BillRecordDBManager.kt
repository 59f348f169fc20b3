/*
 * Stores bill records for the current user (AccountManager.userId) in the SQLite table bill_table
 * and answers list, search and total queries over it. Writes use replace, which inserts a row or,
 * on a unique-key conflict, replaces the existing one. After each write the per-month bill counts
 * are pushed to BillMonthsDBManager, and true is posted on dataChanged so observers can reload.
 * The date column holds epoch milliseconds, which the SQL turns into local-time month and day
 * strings for grouping. Category and account book objects are looked up in memory through
 * AccountBookManager after rows are read. The sync_state flag links saveBill, saveSyncedBills,
 * markAllSynced, getUnsyncedBills and getLastSyncTime.
 */
package com.solnevik.lovinlife.page.accountbook.db

import android.database.Cursor
import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.model.BillRankAmount
import com.solnevik.lovinlife.page.accountbook.model.BillRankCategory
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import java.util.Calendar
import java.util.HashMap
import java.util.UUID

// 数据库管理类
class BillRecordDBManager {

    /**
     * Built on BaseApp.instance. Every method asks this helper for a readable or writable database
     * at the moment it runs.
     */
    private val dbHelper: AccountBookDatabaseHelper =
        AccountBookDatabaseHelper(BaseApp.instance)

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still create a single
        // manager.
        private val lazyInstance: Lazy<BillRecordDBManager> = lazy { BillRecordDBManager() }

        fun getInstance(): BillRecordDBManager {
            return lazyInstance.value
        }

        // Callers use these forms too for the one instance.
        @get:JvmName("instanceValue")
        val instance: BillRecordDBManager get() = lazyInstance.value
        // Returns the same object as getInstance() and instance.
        fun get() = lazyInstance.value
    }

    /**
     * saveBill, saveLocalBills and saveSyncedBills post true here. postValue lets those writes run
     * off the main thread. markAllSynced does not post.
     */
    var dataChanged = MutableLiveData<Boolean>()

    /**
     * A null bill is ignored. An empty billId is replaced on the passed model itself, so the
     * caller sees the generated id. user_id comes from AccountManager, not from the model.
     */
    fun saveBill(bill: BillRecordModel?) {
        if (bill == null) {
            return
        }
        if (bill.billId.isEmpty()) {
            bill.billId = UUID.randomUUID().toString()
        }
        val values = ContentValues().apply {
            put("bill_id", bill.billId)
            put("user_id", AccountManager.userId)
            put("account_book_id", bill.accountBookId)
            put("state", bill.state)
            put("type", bill.type)
            put("category_id", bill.categoryId)
            put("date", bill.date)
            put("create_time", bill.createTime)
            put("amount", bill.amount)
            put("remark", bill.remark)
            put("images", bill.images)
            put("extra", bill.extra)
            // Stamps the save time. saveLocalBills and saveSyncedBills keep bill.lastUpdate
            // instead.
            put("last_update_time", System.currentTimeMillis())
            // 0 marks the row as pending, so getUnsyncedBills returns it until markAllSynced runs.
            put("sync_state", 0)
        }
        dbHelper.getWritableDatabase()
            .replace("bill_table", null, values)

        //更新BillMonth
        val calendar: Calendar = DateUtils.fromMillis(bill.date)
        // Only this bill's book and month are recounted, keyed by the "yyyy-MM" string. The count
        // runs after the replace, so it includes this bill when its state is 1.
        BillMonthsDBManager.getInstance().saveBillMonth(
            BillMonthModel().apply {
                this.accountBookId = bill.accountBookId
                this.date = DateUtils.formatDate(calendar, "yyyy-MM")
                this.billCount = countBillsInMonth(calendar, bill.accountBookId)
            }
        )
        // Posted after both the row and the month count are written.
        dataChanged.postValue(true)
    }

    /**
     * Counts state=1 bills of the current user in one account book inside cal's calendar month.
     */
    private fun countBillsInMonth(cal: Calendar, accountBookId: String): Int {
        //获取当前月的开始时间
        val startCal = cal.clone() as Calendar
        // The month starts at day 1, 00:00:00.000 in the calendar's own zone.
        startCal.set(Calendar.DAY_OF_MONTH, 1)
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)
        val startTime = startCal.timeInMillis

        //获取当前月的结束时间
        val endCal = cal.clone() as Calendar
        // getActualMaximum gives the true length of the month (28 to 31, for example 29 in a leap
        // February). That puts the end at the last millisecond of the month, and both bounds are
        // inclusive.
        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DATE))
        endCal.set(Calendar.HOUR_OF_DAY, 23)
        endCal.set(Calendar.MINUTE, 59)
        endCal.set(Calendar.SECOND, 59)
        endCal.set(Calendar.MILLISECOND, 999)
        val endTime = endCal.timeInMillis

        // The bounds are numbers built here, so they are inlined. Only user_id and the book are bound.
        val query =
            "select * from bill_table where user_id=? and account_book_id=? and state=1 and date>=$startTime and date<=$endTime"
        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString(), accountBookId))

        // cursor.count counts the rows the cursor returns. The whole rows are selected, not
        // count(*).
        val billCount = cursor.count
        cursor.close()
        return billCount
    }

    /**
     * Same row layout as saveBill, but the model's own lastUpdate is kept and billId is stored as
     * given, even when empty. Months are recounted once for all books after the loop, not per
     * bill.
     */
    suspend fun saveLocalBills(bills: List<BillRecordModel>) {
        for (bill in bills) {
            val values = ContentValues().apply {
                put("bill_id", bill.billId)
                put("user_id", AccountManager.userId)
                put("account_book_id", bill.accountBookId)
                put("state", bill.state)
                put("type", bill.type)
                put("category_id", bill.categoryId)
                put("date", bill.date)
                put("create_time", bill.createTime)
                put("amount", bill.amount)
                put("remark", bill.remark)
                put("images", bill.images)
                put("extra", bill.extra)
                put("last_update_time", bill.lastUpdate)
                put("sync_state", 0)
            }
            // Each replace runs as its own statement, so rows written before a failing one remain.
            dbHelper.getWritableDatabase()
                .replace("bill_table", null, values)
        }
        // Recomputes every month of every book from the table, which covers all months the batch
        // touched.
        updateMonthSummaries()
        dataChanged.postValue(true)
    }

    /**
     * Counts state=1 rows per local month and book, and saves one BillMonthModel for each pair. A
     * month with no state=1 bills yields no row, so its stored summary is not changed here.
     */
    private fun updateMonthSummaries() {
        val query =
            "select strftime('%Y-%m', datetime(date/1000, 'unixepoch','localtime')) AS time,date,count(*),account_book_id from bill_table where user_id=? and state=1 group by time,account_book_id"

        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return
        // An exception stops the loop. Months already saved stay saved.
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the "yyyy-MM" text. Column 1 (date) is selected but not read.
                    val date: String = cursor.getString(0)
                    val billCount = cursor.getInt(2)
                    val bookId = cursor.getString(3)
                    val monthModel = BillMonthModel()
                    monthModel.accountBookId = bookId
                    monthModel.date = date

                    monthModel.billCount = billCount
                    BillMonthsDBManager.getInstance()
                        .saveBillMonth(monthModel)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
    }

    /**
     * Same as saveLocalBills except sync_state is 1. These rows never appear in getUnsyncedBills,
     * and their last_update_time counts in getLastSyncTime.
     */
    suspend fun saveSyncedBills(bills: List<BillRecordModel>) {
        for (bill in bills) {
            val values = ContentValues().apply {
                put("bill_id", bill.billId)
                put("user_id", AccountManager.userId)
                put("account_book_id", bill.accountBookId)
                put("state", bill.state)
                put("type", bill.type)
                put("category_id", bill.categoryId)
                put("date", bill.date)
                put("create_time", bill.createTime)
                put("amount", bill.amount)
                put("remark", bill.remark)
                put("images", bill.images)
                put("extra", bill.extra)
                put("last_update_time", bill.lastUpdate)
                put("sync_state", 1)
            }
            dbHelper.getWritableDatabase().replace("bill_table", null, values)
        }
        updateMonthSummaries()
        dataChanged.postValue(true)
    }

    /**
     * Flips only the current user's pending rows. Rows written later with sync_state 0 stay
     * pending.
     */
    suspend fun markAllSynced() {
        val values = ContentValues().apply {
            put("sync_state", 1)
        }
        // 标记全部已同步
        dbHelper.getWritableDatabase().update(
            "bill_table",
            values,
            "user_id = ? and sync_state = 0",
            arrayOf(AccountManager.userId.toString())
        )
    }

    /**
     * Newest last_update_time among the current user's synced rows. "limit 0,1" means offset 0,
     * one row.
     */
    fun getLastSyncTime(): Long {
        // 获取最后同步时间
        val query =
            "select last_update_time from bill_table where user_id=? and sync_state=1 order by last_update_time  desc limit 0,1"
        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return 0L
        var lastTime = 0L
        try {
            // With no synced row, moveToNext returns false and getLong throws. The catch then
            // leaves 0L.
            cursor.moveToNext()
            lastTime = cursor.getLong(0)
        } catch (_: Exception) {
        }
        cursor.close()
        return lastTime
    }

    /**
     * Reads rows of every state with select *, so the indexes follow the table's column order.
     * Columns 0, 2 and 7 are not read. Category and account book objects are not resolved here.
     */
    suspend fun getUnsyncedBills(): MutableList<BillRecordModel>? {
        // 获取未同步账单
        val query =
            "select * from bill_table where user_id=? and sync_state=0"

        // Returns null only if rawQuery returns null. An empty result gives an empty list.
        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return null
        val billList = mutableListOf<BillRecordModel>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val bill = BillRecordModel()
                    bill.billId = cursor.getString(1)
                    bill.accountBookId = cursor.getString(3)
                    bill.categoryId = cursor.getInt(4)
                    bill.state = cursor.getInt(5)
                    bill.type = cursor.getInt(6)
                    bill.date = cursor.getLong(8)
                    bill.amount = cursor.getDouble(9)
                    bill.remark = cursor.getString(10)
                    bill.images = cursor.getString(11)
                    bill.extra = cursor.getString(12)
                    bill.createTime = cursor.getLong(13)
                    bill.lastUpdate = cursor.getLong(14)
                    billList.add(bill)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return billList
    }

    /**
     * Lists the state=1 bills of cal's day for the current account book. The day runs from
     * 00:00:00.000 to 23:59:59.999, inclusive, in cal's zone.
     */
    suspend fun getDayBills(cal: Calendar): MutableList<BillRecordModel>? {
        //获取当天的开始时间
        val startCal = cal.clone() as Calendar
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)
        val startTime = startCal.timeInMillis

        //获取当天的结束时间
        val endCal = cal.clone() as Calendar
        endCal.set(Calendar.HOUR_OF_DAY, 23)
        endCal.set(Calendar.MINUTE, 59)
        endCal.set(Calendar.SECOND, 59)
        endCal.set(Calendar.MILLISECOND, 999)
        val endTime = endCal.timeInMillis

        // The start and end times are inlined as numbers. Only the user and the book are bound.
        // Sorting by last_update_time second puts the most recently edited bill first among bills
        // with the same date.
        val query =
            "select bill_id, account_book_id, category_id, state,type,date,amount,remark,images,extra,create_time,last_update_time from bill_table where user_id=? and state=1 and date>=$startTime and date<=$endTime " +
                    "and account_book_id=? " +
                    "order by date desc ,last_update_time desc"
        // 获取某天的账单
        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(
                    AccountManager.userId.toString(),
                    AccountBookManager.getInstance().currentAccountBook?.code.toString()
                )
            ) ?: return null
        val billList = mutableListOf<BillRecordModel>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    // readBill needs this select list in exactly this order.
                    billList.add(readBill(cursor))
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return billList
    }

    /**
     * One row of the bill columns (bill_id ... last_update_time, in that order). Category and book
     * objects are resolved in memory for each row, after the SQL read.
     */
    private fun readBill(cursor: Cursor): BillRecordModel {
        val bill = BillRecordModel()
        bill.billId = cursor.getString(0)
        bill.accountBookId = cursor.getString(1)
        bill.categoryId = cursor.getInt(2)
        bill.state = cursor.getInt(3)
        bill.type = cursor.getInt(4)
        bill.date = cursor.getLong(5)
        bill.amount = cursor.getDouble(6)
        bill.remark = cursor.getString(7)
        bill.images = cursor.getString(8)
        bill.extra = cursor.getString(9)
        bill.createTime = cursor.getLong(10)
        bill.lastUpdate = cursor.getLong(11)
        // The category is looked up by type and id together, so the same categoryId can resolve to
        // different categories under different types.
        bill.category = AccountBookManager.getInstance().findBillCategory(bill.type, bill.categoryId)
        bill.accountBook = AccountBookManager.getInstance().findAccountBookByCode(bill.accountBookId)
        return bill
    }

    /**
     * The state=1 bills of the current account book whose remark or category name holds
     * [keyword], newest date first.
     */
    fun searchBills(keyword: String): MutableList<BillRecordModel> {
        val bills = mutableListOf<BillRecordModel>()
        // The SQL returns every state=1 bill of the current book. The keyword test then runs in
        // Kotlin, ignoring case. An empty keyword matches every bill whose remark or category name
        // is non-null.
        dbHelper.getReadableDatabase().rawQuery(
            "select bill_id, account_book_id, category_id, state,type,date,amount,remark,images,extra,create_time,last_update_time from bill_table " +
                    "where user_id=? and state=1 and account_book_id=? order by date desc ,last_update_time desc",
            arrayOf(
                AccountManager.userId.toString(),
                AccountBookManager.getInstance().currentAccountBook?.code.toString()
            )
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val bill = readBill(cursor)
                if (bill.remark?.contains(keyword, true) == true || bill.category?.name?.contains(keyword, true) == true) {
                    bills.add(bill)
                }
            }
        }
        return bills
    }

    /**
     * Month bounds are computed as in countBillsInMonth. Rows are built field by field, exactly as
     * readBill does, including the in-memory category and book lookups.
     */
    suspend fun getMonthBills(cal: Calendar): MutableList<BillRecordModel>? {
        //获取当前月的开始时间
        val startCal = cal.clone() as Calendar
        // Day 1 at midnight starts the month.
        startCal.set(Calendar.DAY_OF_MONTH, 1)
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)
        val startTime = startCal.timeInMillis

        //获取当前月的结束时间
        val endCal = cal.clone() as Calendar
        // The last actual day of the month at 23:59:59.999 ends it.
        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DATE))
        endCal.set(Calendar.HOUR_OF_DAY, 23)
        endCal.set(Calendar.MINUTE, 59)
        endCal.set(Calendar.SECOND, 59)
        endCal.set(Calendar.MILLISECOND, 999)
        val endTime = endCal.timeInMillis

        val query =
            "select bill_id, account_book_id, category_id, state,type,date,amount,remark,images,extra,create_time,last_update_time from bill_table where user_id=? and state=1 and date>=$startTime and date<=$endTime " +
                    "and account_book_id=? " +
                    "order by date desc ,last_update_time desc"
        // 获取某个月的账单
        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(
                    AccountManager.userId.toString(),
                    AccountBookManager.getInstance().currentAccountBook?.code.toString()
                )
            ) ?: return null
        val billList = mutableListOf<BillRecordModel>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val bill = BillRecordModel()
                    bill.billId = cursor.getString(0)
                    bill.accountBookId = cursor.getString(1)
                    bill.categoryId = cursor.getInt(2)
                    bill.state = cursor.getInt(3)
                    bill.type = cursor.getInt(4)
                    bill.date = cursor.getLong(5)
                    bill.amount = cursor.getDouble(6)
                    bill.remark = cursor.getString(7)
                    bill.images = cursor.getString(8)
                    bill.extra = cursor.getString(9)
                    bill.createTime = cursor.getLong(10)
                    bill.lastUpdate = cursor.getLong(11)
                    bill.category =
                        AccountBookManager.getInstance()
                            .findBillCategory(bill.type, bill.categoryId)
                    bill.accountBook =
                        AccountBookManager.getInstance().findAccountBookByCode(bill.accountBookId)
                    billList.add(bill)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return billList
    }

    /**
     * The default book is picked again on each call. The result's date is calendar.timeInMillis,
     * unchanged.
     */
    fun getMonthSummary(
        calendar: Calendar, accountBookCode: String? = AccountBookManager.getInstance()
            .pickAccountBook()?.code
    ): BillRecordMonth {
        val date = DateUtils.formatDate(calendar, "yyyy-MM")
        val billRecordMonth = BillRecordMonth().apply {
            this.date = calendar.timeInMillis
        }

        // type 0 is summed as expenses and type 1 as earnings. For example, bills of type 0 for 30
        // and 20 and one of type 1 for 100 give expenses 50 and earnings 100. SQLite allows the
        // alias time in WHERE. With no GROUP BY the aggregate returns one row.
        val query =
            "select strftime('%Y-%m', datetime(date/1000, 'unixepoch','localtime')) AS time," +
                    "sum (case when type == 0 then amount else 0 end)  as expenses," +
                    "sum(case when type== 1 \n" + "then amount else 0 end) as earnings from bill_table" +
                    " where account_book_id=?" +
                    " and user_id=? and state=1 and time = '${date}'"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(accountBookCode.toString(), AccountManager.userId.toString())
            ) ?: return billRecordMonth

        try {
            cursor.moveToNext()
            // A null book code throws here. The catch then leaves the account book id, expenses
            // and earnings at their defaults.
            billRecordMonth.accountBookId = accountBookCode!!
            billRecordMonth.expenses = cursor.getDouble(1)
            billRecordMonth.earnings = cursor.getDouble(2)
        } catch (_: Exception) {
        }
        cursor.close()
        return billRecordMonth
    }

    /**
     * Returns one entry per month, newest first. A past or future year gives months 12 down to 1.
     * The current year stops at the current month; for example, when Calendar.MONTH is 4, months 5
     * down to 1 give five entries.
     */
    fun getYearMonthSummaries(year: Int, accountBookCode: String?): MutableList<BillRecordMonth> {
        val billRecordMonths = mutableListOf<BillRecordMonth>()
        var month = 12
        val currentOptionCalendar = Calendar.getInstance()
        if (year == currentOptionCalendar.get(Calendar.YEAR)) {
            month = currentOptionCalendar.get(Calendar.MONTH) + 1
        }
        while (month > 0) {
            val billRecordMonth = BillRecordMonth().apply {
                this.year = year
                this.month = month
                val calendar: Calendar = Calendar.getInstance()!!
                // clear() zeroes all fields, so date is midnight on day 1 of that month in the
                // default zone.
                calendar.clear()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                this.date = calendar.timeInMillis
            }
            billRecordMonths.add(billRecordMonth)
            month--
        }

        val query =
            "select strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS year," +
                    "strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS month," +
                    "sum (case when type == 0 then amount else 0 end)  as expenses," +
                    "sum(case when type== 1 then amount else 0 end) as earnings\n" + "from bill_table where account_book_id=? and user_id=? and state=1 group by year, month having year='${year}'"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(accountBookCode.toString(), AccountManager.userId.toString())
            ) ?: return billRecordMonths

        try {
            if (cursor.moveToFirst()) {
                do {
                    for (billMonth in billRecordMonths) {
                        // getInt converts the text year, and toInt turns a month like "03" into 3.
                        // Months with no bills keep their default totals.
                        if (billMonth.year == cursor.getInt(0)) {
                            if (billMonth.month == cursor.getString(1).toInt()) {
                                billMonth.expenses = cursor.getDouble(2)
                                billMonth.earnings = cursor.getDouble(3)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        //返回
        return billRecordMonths;
    }

    /**
     * NULL images are excluded as well, because a comparison with NULL is never true.
     */
    fun countBillsWithImages(): Int {
        //查询包含有图片的账单
        val query =
            "select count(*) from bill_table where user_id=?" +
                    " and state = 1" + " and images!='' and images!='[]'"

        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return 0
        var totalBillCount = 0
        try {
            cursor.moveToNext()
            totalBillCount = cursor.getInt(0)
        } catch (_: Exception) {
        }
        cursor.close()

        return totalBillCount
    }

    /**
     * Filters by bill_id only, so it can return a row of any user or state.
     */
    fun getBillById(billId: String): BillRecordModel? {
        //根据id查询账单
        val query =
            "select bill_id, account_book_id, category_id, state,type,date,amount,remark,images,extra,create_time,last_update_time from bill_table" +
                    " where bill_id" +
                    "=?"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(query, arrayOf(billId)) ?: return null
        try {
            // When no row matches, getString throws. The catch closes the cursor and the method
            // returns null.
            cursor.moveToNext()
            val bill = BillRecordModel()
            bill.billId = cursor.getString(0)
            bill.accountBookId = cursor.getString(1)
            bill.categoryId = cursor.getInt(2)
            bill.state = cursor.getInt(3)
            bill.type = cursor.getInt(4)
            bill.date = cursor.getLong(5)
            bill.amount = cursor.getDouble(6)
            bill.remark = cursor.getString(7)
            bill.images = cursor.getString(8)
            bill.extra = cursor.getString(9)
            bill.createTime = cursor.getLong(10)
            bill.lastUpdate = cursor.getLong(11)
            bill.category =
                AccountBookManager.getInstance().findBillCategory(bill.type, bill.categoryId)
            bill.accountBook =
                AccountBookManager.getInstance().findAccountBookByCode(bill.accountBookId)

            cursor.close()
            return bill
        } catch (_: Exception) {
            cursor.close()
        }
        return null
    }

    /**
     * Counts rows of any state. It only answers whether this id exists in this book for the
     * current user.
     */
    fun hasBill(billId: String, accountBookId: String): Boolean {
        //查询账单是否存在
        val query =
            "select count(*) from bill_table where bill_id=? " +
                    "and user_id=? and account_book_id=?"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(billId, AccountManager.userId.toString(), accountBookId)
            ) ?: return false
        var c = 0
        try {
            cursor.moveToNext()
            c = cursor.getInt(0)
        } catch (_: Exception) {
        }
        cursor.close()
        return c > 0
    }

    /**
     * Mutates and returns the same book. count(*) includes bills of every type, while only types 0
     * and 1 are summed.
     */
    fun fillBookTotals(book: AccountBookModel): AccountBookModel {
        //统计账本的账单数与收支
        val query =
            "select count(*), sum (case when type == 0 then amount else 0 end)" +
                    " as expenses,sum((case when type== 1 then amount else 0 end)) earnings" + " from bill_table where account_book_id=? and user_id=? and state=1"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(book.code.toString(), AccountManager.userId.toString())
            ) ?: return book

        try {
            cursor.moveToNext()
            book.totalCount = cursor.getInt(0)
            book.expenses = cursor.getDouble(1)
            book.earnings = cursor.getDouble(2)
        } catch (_: Exception) {
        }
        cursor.close()
        return book
    }

    /**
     * A null or empty list is returned as is, with no query.
     */
    fun fillBooksTotals(bills: List<AccountBookModel>?): List<AccountBookModel>? {
        //统计各账本的账单数与收支
        if (bills.isNullOrEmpty()) {
            return bills
        }
        val query =
            "select account_book_id,count(*), sum (case when type == 0 then amount else 0 end)" +
                    " as expenses,sum((case when type== 1 then amount else 0 end)) as earnings" + " from bill_table where user_id=? and state=1 " +
                    " group by account_book_id"

        // A book with no state=1 bills gets no row, so it keeps the totals it already had.
        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return bills

        try {
            if (cursor.moveToFirst()) {
                do {
                    for (book in bills) {
                        // Each grouped row is matched to books by code. Every book is scanned for
                        // every row.
                        if (book.code == cursor.getString(0)) {
                            book.totalCount = cursor.getInt(1)
                            book.expenses = cursor.getDouble(2)
                            book.earnings = cursor.getDouble(3)
                        }
                    }
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return bills
    }

    /**
     * Sums across all of the user's books. For example, earnings 100 and expenses 50 give 50.
     */
    fun getTotalBalance(): Double {
        //计算总结余
        val query =
            "select (sum ((case when type == 1 then amount else 0 end)) - sum((case when type== 0 then amount else 0 end))) as total" + " from bill_table where user_id=? and state = 1"

        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return 0.0
        var balance = 0.0
        try {
            cursor.moveToNext()
            balance = cursor.getDouble(0)
        } catch (_: Exception) {
        }
        cursor.close()
        //返回
        return balance
    }

    /**
     * Keys are local "yyyy-MM-dd" strings for the month of the calendar. Days without state=1
     * bills have no entry.
     */
    fun getDailySummaries(
        calendar: Calendar, accountBookCode: String? =
            AccountBookManager.getInstance()
                .pickAccountBook()?.code
    ): HashMap<String, BillRecordDay> {
        val date = DateUtils.formatDate(calendar, "yyyy-MM")
        val dateMap = HashMap<String, BillRecordDay>()

        val query =
            "select strftime('%Y-%m', datetime(date/1000, 'unixepoch','localtime')) AS month," +
                    "strftime('%Y-%m-%d', datetime(date/1000, 'unixepoch','localtime')) AS day," +
                    "sum (case when type == 0 then amount else 0 end)  as expenses," +
                    "sum(case when type== 1 then amount else 0 end) as earnings" +
                    " from bill_table" +
                    " where account_book_id=?" +
                    " and user_id=? and state=1 " +
                    "and month= '${date}' group by day"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(accountBookCode.toString(), AccountManager.userId.toString())
            ) ?: return dateMap

        try {
            if (cursor.moveToFirst()) {
                do {
                    val billDay = BillRecordDay()
                    val day: String = cursor.getString(1)
                    // Each day's date is midnight of that day, parsed back from the key string.
                    billDay.date = DateUtils.parseCalendar(day, "yyyy-MM-dd").timeInMillis
                    billDay.expenses = cursor.getDouble(2)
                    billDay.earnings = cursor.getDouble(3)
                    dateMap[day] = billDay
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return dateMap
    }


    /**
     * Up to ten distinct non-empty remarks for the category, across all books, types and states,
     * newest by latest edit. Ids starting with "loop-" are skipped.
     */
    fun getRecentRemarks(categoryId: Int): MutableList<String>? {
        val query =
            "select bill_id,remark," +
                    "max(last_update_time) as time from bill_table" +
                    " where category_id=${categoryId}" +
                    " and remark<>'' and  remark is not null and bill_id not like 'loop-%' and user_id=?" +
                    " group by remark order by time desc limit 10"

        val cursor =
            dbHelper.getReadableDatabase()
                .rawQuery(query, arrayOf(AccountManager.userId.toString())) ?: return null
        // Returns null only if rawQuery returns null. Otherwise the list may be empty.
        var remarks = mutableListOf<String>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    val remark = cursor.getString(1)
                    remarks.add(remark)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return remarks
    }

    fun getTopCategoryTotals(
        calendar: Calendar,
        accountBookCode: String? = AccountBookManager.getInstance()
            .pickAccountBook()?.code,
        type: Int = 0,
        limit: Int
    ): MutableList<BillRankCategory>? {
        // A limit of 0 or less means no limit. For example, 5 becomes "limit 0,5", which is offset
        // 0 and five rows.
        val limitString = if (limit > 0) {
            "limit 0,$limit"
        } else ""
        val date = DateUtils.formatDate(calendar, "yyyy-MM")
        val billRankCategories = mutableListOf<BillRankCategory>()

        // Totals one month's bills of the given type per category. HAVING sum>0 drops categories
        // that total zero or less, and the largest totals come first.
        val query =
            "select category_id,count(*),strftime('%Y-%m', datetime(date/1000, 'unixepoch','localtime')) AS time," +
                    "sum (amount)  as sum from bill_table" +
                    " where account_book_id=?" +
                    " and user_id=? and state=1 and type=${type} and time='${date}'" +
                    "  group by category_id having sum>0 order by sum desc ${limitString}"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(accountBookCode.toString(), AccountManager.userId.toString())
            ) ?: return billRankCategories
        try {
            if (cursor.moveToFirst()) {
                do {
                    val categoryRank = BillRankCategory().apply {
                        // Categories are looked up with the same type the query filtered on.
                        this.category = AccountBookManager.getInstance()
                            .findBillCategory(type, cursor.getInt(0))
                        this.totalCount = cursor.getInt(1)
                        // Column 3 is the summed amount. Column 2 (time) is only used in the
                        // WHERE.
                        this.value = cursor.getDouble(3)
                    }
                    billRankCategories.add(categoryRank)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return billRankCategories
    }

    /**
     * Ranks single bills of one type within the calendar's month by amount, largest first, using
     * the same limit rule as getTopCategoryTotals.
     */
    fun getTopBillAmounts(
        calendar: Calendar,
        accountBookCode: String? = AccountBookManager.getInstance()
            .pickAccountBook()?.code,
        type: Int = 0,
        limit: Int
    ): MutableList<BillRankAmount>? {
        val limitString = if (limit > 0) {
            "limit 0,$limit"
        } else ""
        val date = DateUtils.formatDate(calendar, "yyyy-MM")
        val billRankAmounts = mutableListOf<BillRankAmount>()
        val query =
            "select bill_id,strftime('%Y-%m', datetime(date/1000, 'unixepoch','localtime')) AS time," +
                    "date,category_id, amount from bill_table" +
                    " where account_book_id=?" +
                    " and user_id=? and state=1 and type=${type} and time='${date}' " +
                    " order by amount desc $limitString"

        val cursor =
            dbHelper.getReadableDatabase().rawQuery(
                query,
                arrayOf(accountBookCode.toString(), AccountManager.userId.toString())
            ) ?: return billRankAmounts
        try {
            if (cursor.moveToFirst()) {
                do {
                    val billRankAmount = BillRankAmount().apply {
                        this.billId = cursor.getString(0)
                        // Column 2 is the raw millisecond date, not the formatted month in column
                        // 1.
                        this.date = cursor.getLong(2)
                        this.category =
                            AccountBookManager.getInstance().findBillCategory(
                                type,
                                cursor.getInt(3)
                            )
                        this.value = cursor.getDouble(4)
                    }
                    billRankAmounts.add(billRankAmount)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {
        }
        cursor.close()
        return billRankAmounts
    }
}
