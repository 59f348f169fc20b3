/*
 * Writes the current user's bills from one account book within a date range to a new CSV file in
 * the app cache and returns its path. exportToCsv widens both dates to whole days and queries
 * bill_table, binding the user id and account book id as arguments. It turns each row into a
 * BillRecordModel and resolves its category through AccountBookManager. It then writes one line
 * per bill holding the date, an income or expense label, the category name, the formatted amount
 * and the remark, and only the remark is escaped by csvField.
 */
package com.solnevik.lovinlife.page.billconduct.utils

import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.db.AccountBookDatabaseHelper
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import formatter.AmountFormatter
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Calendar

class BillRecordCsvExporter {

    private val dbHelper = AccountBookDatabaseHelper(BaseApp.instance)

    /**
     * Returns the file path on success, null when the range has no bills with state 1, and an
     * empty string when rawQuery gives no cursor or any step of writing throws. Both Calendars are
     * cloned, so the caller's objects keep their time fields.
     */
    suspend fun exportToCsv(accountBookId: String?, startDate: Calendar, endDate: Calendar): String? {
        // The start moves to 00:00:00.000 of its own day, e.g. a start at 15:42 becomes midnight
        // of that date, so earlier bills that day still pass the date>= bound.
        val sd = (startDate.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startDateTime = sd.timeInMillis

        // The end day runs to 23:59:59.999 and both bounds are inclusive, so a one-day range covers
        // that whole day.
        val ed = (endDate.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val endDateTime = ed.timeInMillis

        val sqlBuilder = StringBuilder()
        // The millisecond bounds and state 1 are written into the SQL text, while user_id and
        // account_book_id go in as selection arguments. Rows come newest date first, with ties
        // ordered by last_update_time.
        sqlBuilder.append("select bill_id, account_book_id, category_id, ")
            .append("state,type,date,amount,remark,images,extra,create_time,last_update_time ")
            .append("from ").append("bill_table").append(" ")
            .append("where ")
            .append("user_id=?").append(" and ")
            .append("state=").append(1).append(" and ")
            .append("date>=").append(startDateTime).append(" and ")
            .append("date<=").append(endDateTime).append(" and ")
            .append("account_book_id=? ")
            .append("order by date desc ,last_update_time desc")

        val db = dbHelper.readableDatabase
        var writer: BufferedWriter? = null
        var osw: OutputStreamWriter? = null
        var fos: FileOutputStream? = null
        // A null accountBookId is bound as the text "null", because toString on a null String
        // gives that word.
        val selectionArgs = arrayOf(AccountManager.userId.toString(), accountBookId.toString())
        val cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs) ?: return ""
        // A range with no bills returns null and makes no file.
        if (cursor.count == 0) {
            cursor.close()
            return null
        }

        try {
            val path = File(BaseApp.instance.cacheDir.toString() + "/BillRecord")
            if (!path.exists()) path.mkdirs()
            // Each export makes a new file named after the current millis under
            // cacheDir/BillRecord, and nothing here removes older files.
            val outFile: File = File(path.path, "bill_" + System.currentTimeMillis() + ".csv")
            fos = FileOutputStream(outFile)
            osw = OutputStreamWriter(fos!!)
            writer = BufferedWriter(osw)

            // The header is written only when rows exist.
            if(cursor.count > 0) {
                writer.append("日期,收支类型,类别,金额,备注")
                writer.newLine()
            }

            if (cursor.moveToFirst()) {
                do {
                    val billRecord = BillRecordModel()

                    // Columns are read by position, so these indexes must follow the order of the
                    // select list above.
                    billRecord.billId = cursor.getString(0)
                    billRecord.accountBookId = cursor.getString(1)
                    billRecord.categoryId = cursor.getInt(2)
                    billRecord.state = cursor.getInt(3)
                    billRecord.type = cursor.getInt(4)
                    billRecord.date = cursor.getLong(5)
                    billRecord.amount = cursor.getDouble(6)
                    billRecord.remark = cursor.getString(7)
                    billRecord.images = cursor.getString(8)
                    billRecord.extra = cursor.getString(9)
                    billRecord.createTime = cursor.getLong(10)
                    billRecord.lastUpdate = cursor.getLong(11)

                    val manager = AccountBookManager.getInstance()
                    // The category is looked up by type and categoryId together, and a null result
                    // is written as 其他.
                    billRecord.category = manager.findBillCategory(
                        billRecord.type, billRecord.categoryId)
                    billRecord.accountBook = manager.findAccountBookByCode(billRecord.accountBookId)

                    // Fields follow the header order: the date as yyyy年MM月dd日, then type 0 as 支出
                    // and any other type as 收入, then the category name, the formatted amount and
                    // the remark. Only the remark passes through csvField.
                    writer.append(DateUtils.formatDate(DateUtils.fromMillis(billRecord.date), "yyyy年MM月dd日") + ",")
                        .append((if (billRecord.type == 0) "支出" else "收入") + ',')
                        .append((billRecord.category?.name ?: "其他") + ',')
                        .append(AmountFormatter.format(billRecord.amount) + ",")
                        .append(csvField(billRecord.remark ?: ""))
                    writer.newLine()
                } while (cursor.moveToNext())
            }

            // The finally block still runs after this return, so the writers and the cursor are
            // closed before the caller gets the path.
            return outFile.path
        } catch (e: Exception) {
            // 导出失败时返回空路径
        } finally {
            // Closing the BufferedWriter first flushes its buffered lines into osw and fos before
            // they close.
            writer?.close()
            osw?.close()
            fos?.close()
            cursor.close()
        }

        return ""
    }

    /**
     * Wraps a field in quotes only when it holds a comma, a quote or a line break, and doubles any
     * inner quote, e.g. a,b"c becomes "a,b""c".
     */
    private fun csvField(s: String): String =
        if (s.contains(',') || s.contains('"') || s.contains('\n') || s.contains('\r'))
            "\"" + s.replace("\"", "\"\"") + "\""
        else s

}
