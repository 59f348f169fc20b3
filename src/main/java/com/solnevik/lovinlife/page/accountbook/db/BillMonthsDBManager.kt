package com.solnevik.lovinlife.page.accountbook.db

import android.content.ContentValues
import androidx.core.content.contentValuesOf
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import app.net.ApiError
import app.net.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillMonthsDBManager {

    private val dbHelper = AccountBookDatabaseHelper(BaseApp.instance)

    /**
     * Returns null when no row matches: the unchecked moveToNext leaves the cursor past the end,
     * the first getString throws, and the catch keeps monthModel null.
     */
    fun findBillMonth(dateValue: String): BillMonthModel? {
        val sql =
            "select ${AccountBookColumns.accountBookIdColumn},${AccountBookColumns.dateColumn},${AccountBookColumns.billCountColumn}," +
                    "${AccountBookColumns.amountColumn},${AccountBookColumns.idColumn} from ${AccountBookDatabaseHelper.monthsTableName}" +
                    " where ${AccountBookColumns.userIdColumn}=?" +
                    " and ${AccountBookColumns.accountBookIdColumn}=?" +
                    " and ${AccountBookColumns.dateColumn} = ?"
        // With no current account book the bound value is the text "null", which matches no stored
        // book id.
        val args = arrayOf(
            AccountManager.userId.toString(),
            AccountBookManager.getInstance().currentAccountBook?.code.toString(),
            dateValue
        )
        val cursor = dbHelper.readableDatabase.rawQuery(sql, args) ?: return null
        var monthModel: BillMonthModel? = null
        try {
            cursor.moveToNext()
            val billMonth = BillMonthModel()
            billMonth.accountBookId = cursor.getString(0)
            billMonth.date = cursor.getString(1)
            billMonth.billCount = cursor.getInt(2)
            billMonth.money = cursor.getDouble(3)
            billMonth.id = cursor.getString(4)
            monthModel = billMonth
        } catch (_: Exception) {

        }
        cursor.close()
        return monthModel
    }

    /**
     * Only months with at least one bill are listed, newest date first. The list is empty, not
     * null, when nothing matches.
     */
    fun listBillMonths(): MutableList<BillMonthModel>? {
        val sql =
            "select ${AccountBookColumns.accountBookIdColumn},${AccountBookColumns.dateColumn},${AccountBookColumns.billCountColumn}," +
                    "${AccountBookColumns.amountColumn},${AccountBookColumns.idColumn} from ${AccountBookDatabaseHelper.monthsTableName}" +
                    " where ${AccountBookColumns.userIdColumn}=?" +
                    " and ${AccountBookColumns.billCountColumn} > 0" +
                    " and ${AccountBookColumns.accountBookIdColumn}=?" +
                    " order by ${AccountBookColumns.dateColumn} desc"
        val args = arrayOf(
            AccountManager.userId.toString(),
            AccountBookManager.getInstance().currentAccountBook?.code.toString()
        )
        val cursor = dbHelper.readableDatabase.rawQuery(sql, args) ?: return null
        val billMonths = mutableListOf<BillMonthModel>()
        // A read error partway through returns the rows gathered so far.
        try {
            if (cursor.moveToFirst()) {
                do {
                    val monthModel = BillMonthModel()
                    monthModel.accountBookId = cursor.getString(0)
                    monthModel.date = cursor.getString(1)
                    monthModel.billCount = cursor.getInt(2)
                    monthModel.money = cursor.getDouble(3)
                    monthModel.id = cursor.getString(4)
                    billMonths.add(monthModel)
                } while (cursor.moveToNext())
            }
        } catch (_: Exception) {

        }
        cursor.close()
        return billMonths
    }

    /**
     * Stores the bill count for a month. When the month already exists, its stored amount replaces
     * the caller's money, so this path never changes the budget.
     */
    fun saveBillMonth(billMonth: BillMonthModel?) {
        if (billMonth == null) return
        val monthOld = findBillMonth(billMonth.date)
        if (monthOld != null) billMonth.money = monthOld.money
        val contentValues = ContentValues().also {
            it.put(AccountBookColumns.idColumn, billMonth.id)
            it.put(AccountBookColumns.accountBookIdColumn, billMonth.accountBookId)
            it.put(AccountBookColumns.dateColumn, billMonth.date)
            it.put(AccountBookColumns.userIdColumn, AccountManager.userId)
            it.put(AccountBookColumns.billCountColumn, billMonth.billCount)
            it.put(AccountBookColumns.amountColumn, billMonth.money)
        }
        // replace() relies on the UNIQUE (date, user_id, account_book_id) key. A row with the same
        // key is deleted and this one is inserted.
        dbHelper.writableDatabase.replace(
            AccountBookDatabaseHelper.monthsTableName,
            null,
            contentValues
        )
    }

    /**
     * Saves the month's budget on the server first. The local row is written only when the server
     * returns success with data true; otherwise a toast is shown, false is returned and the table
     * is untouched.
     */
    suspend fun saveBillMonthBudget(month: BillMonthModel): Boolean {
        val res = withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val params = JSONObject()
                params["AccountBookId"] = month.accountBookId
                params["Date"] = month.dateToTimeInMillis()
                params["Money"] = month.money
                // A zero or negative budget is sent with Status 0, any positive one with Status 1.
                params["Status"] = if (month.money <= 0.0) 0 else 1
                apiService.modifyBudgetConfig(params)
            }.fold(onSuccess = { it }, onFailure = {
                ApiError.fromThrowable(it).toResult()
            }) ?: ApiResponse<Boolean>()
        }
        // Mirrors saveBillMonth: the stored bill count is kept and only the amount comes from the
        // caller.
        return if (res.isSuccess && res.data == true) {
            val oldBillMonth = findBillMonth(month.date)
            if (oldBillMonth != null) month.billCount = oldBillMonth.billCount
            val contentValues = ContentValues().also {
                it.put(AccountBookColumns.idColumn, month.id)
                it.put(AccountBookColumns.accountBookIdColumn, month.accountBookId)
                it.put(AccountBookColumns.dateColumn, month.date)
                it.put(AccountBookColumns.amountColumn, month.money)
                it.put(AccountBookColumns.billCountColumn, month.billCount)
                it.put(AccountBookColumns.userIdColumn, AccountManager.userId)
            }
            dbHelper.writableDatabase.replace(
                AccountBookDatabaseHelper.monthsTableName,
                null,
                contentValues
            )
            true
        } else {
            showToast("请检查网络")
            false
        }
    }

    /**
     * Changes only the amount of an existing row. If the month has no row yet, nothing is
     * inserted.
     */
    suspend fun updateBillMonthAmount(billMonth: BillMonthModel) {
        val contentValues = contentValuesOf(AccountBookColumns.amountColumn to billMonth.money)
        dbHelper.writableDatabase.update(
            AccountBookDatabaseHelper.monthsTableName, contentValues,
            "${AccountBookColumns.accountBookIdColumn}=? and " +
                    " ${AccountBookColumns.userIdColumn}=? and ${AccountBookColumns.dateColumn}=?",
            arrayOf(billMonth.accountBookId, AccountManager.userId.toString(), billMonth.date)
        )
    }

    companion object {
        /**
         * One shared instance, so every caller uses the same database helper.
         */
        private val instance by lazy {
            BillMonthsDBManager()
        }

        fun getInstance(): BillMonthsDBManager {
            return instance
        }
    }
}
