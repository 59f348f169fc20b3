/*
 * Reads bill lines from a CSV picked by Uri, builds a BillRecordModel for each usable line and
 * saves them all into the account book that AccountBookManager picks. importBillRecord chooses one
 * of three parsers from the format constant. Each parser has its own column layout: the UTF-8 and
 * GB2312 parsers need at least 7 and 12 comma fields, while the auto parser first picks a charset
 * with detectCharset, strips quotes and can fall back to tabs. Every parser opens its own stream
 * from the content resolver, skips lines whose type or amount can't be read, and gives new records
 * a random UUID, state 1 and the current time as both create and update time.
 */
package com.solnevik.lovinlife.page.billconduct.utils

import android.net.Uri
import android.util.Log
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.utils.DateUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID

class BillRecordImportHelper {

    /**
     * These are the accepted values for importBillRecord's format argument, and any other value
     * makes it return -1.
     */
    companion object {
        /** 自动检测格式 */
        const val FORMAT_AUTO = 0
        
        /** UTF-8格式CSV */
        const val FORMAT_UTF8 = 1
        
        /** GB2312格式CSV */
        const val FORMAT_GB2312 = 2
    }

    /**
     * BOM头检测，获取CSV文件的字符编码
     */
    private fun detectCharset(uri: Uri): String {
        var reader: BufferedReader? = null
        var charset = "UTF-8" //默认utf-8编码

        try {
            //读取CSV文件 获取字符编码
            reader = BufferedReader(InputStreamReader(
                BaseApp.instance.contentResolver.openInputStream(uri)
            ))

            // The first two chars are read through the platform default decoder and combined,
            // first char in the high bits. Only the two exact values below change the result, and
            // any other start keeps UTF-8.
            val code = ((reader.read() shl 8) + reader.read())
            if (code == 74237) {
                charset = "GBK"
            } else if (code == 16841981) {
                // For the second value, a fresh stream is opened and its raw bytes decide between
                // UTF-16 and GBK.
                charset = if (startsWithUtf16Bom(uri)) "UTF-16" else "GBK"
            }
        } catch (e: Exception) {
            // A failed open or read leaves the default UTF-8 in place.
            e.printStackTrace()
        }finally {
            reader?.close()
        }

        return charset
    }

    // Checks the raw first two bytes for a UTF-16 byte order mark, in either byte order.
    private fun startsWithUtf16Bom(uri: Uri): Boolean {
        // use closes the stream even if a read throws. A read past the end gives -1, which matches
        // neither byte pair.
        val input = BaseApp.instance.contentResolver.openInputStream(uri) ?: return false
        return input.use {
            val first = it.read()
            val second = it.read()
            (first == 0xFE && second == 0xFF) || (first == 0xFF && second == 0xFE)
        }
    }

    // 根据分类名称解析对应的id
    private fun resolveCategoryId(type: Int, categoryName: String): Int {
        // Only exact name matches pick a fixed id. Any other name, including the empty string that
        // the UTF-8 and GB2312 parsers pass, gets 25 for type 0 and 32 for any other type.
        return when (categoryName) {
            "居家" -> 3
            "水果" -> 6
            "礼物" -> 19
            "礼金" -> 28
            "蔬菜" -> 6
            else -> if (type == 0) 25 else 32
        }
    }

    /**
     * 解析UTF8编码的CSV文件
     */
    private fun parseUtf8Csv(uri: Uri,accountBook: AccountBookModel): List<BillRecordModel> {
        var reader: BufferedReader? = null
        val records: MutableList<BillRecordModel> = ArrayList()

        // The catch sits outside the loop, so an exception on one line ends the parse and returns
        // only the records built before it.
        try {
            reader = BufferedReader(InputStreamReader(
                BaseApp.instance.contentResolver.openInputStream(uri),
                "UTF-8"
            ))

            for(line in reader.readLines()) {
                // Fields split on every comma, quoted or not. Column 0 holds the date as
                // yyyy-MM-dd HH:mm:ss, 3 the remark, 4 the type and 5 the amount.
                val items = line.split(",")

                if(items.size < 7) continue

                val type = when {
                    items[4].contains("收入") -> 1
                    items[4].contains("支出") -> 0
                    else ->{ //数据格式有问题
                        continue
                    }
                }

                // Both the half-width and full-width yen signs are removed, so ￥12.50 parses to
                // 12.5, while a text like 12元 gives null and the line is skipped.
                val amountStr = items[5].replace("¥", "").replace("￥", "")
                val amount = amountStr.toDoubleOrNull() ?: continue

                val record = BillRecordModel().apply {
                    this.billId = UUID.randomUUID().toString()
                    this.accountBookId = accountBook.code!!
                    this.state = 1
                    this.type = type
                    this.categoryId = resolveCategoryId(type,"")
                    this.date = DateUtils.parseCalendar(items[0],"yyyy-MM-dd HH:mm:ss").timeInMillis
                    this.createTime = System.currentTimeMillis()
                    this.amount = amount
                    // Quotes are dropped and the remark is cut to its first 30 chars, e.g. a
                    // 45-char note keeps chars 0 to 29.
                    var remark = items[3].replace("\"","")
                    if(remark.length > 30) {
                        remark = remark.substring(0, 30)
                    }
                    this.remark = remark
                    this.lastUpdate = this.createTime
                }
                records.add(record)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            reader?.close()
        }

        return records
    }

    /**
     * 解析GB2312编码的CSV文件
     */
    fun parseGb2312Csv(uri: Uri, accountBook: AccountBookModel): List<BillRecordModel>? {
        var reader: BufferedReader? = null
        val records: MutableList<BillRecordModel> = ArrayList()

        try {
            reader = BufferedReader(InputStreamReader(
                BaseApp.instance.contentResolver.openInputStream(uri),
                "GB2312"
            ))

            for(line in reader.readLines()) {
                val items = line.split(",")

                // Follows the same flow as parseUtf8Csv with a wider layout: at least 12 fields,
                // the date in column 0, the remark in 4, the type in 5 and the amount in 6.
                if(items.size < 12) continue

                val type = when {
                    items[5].contains("收入") -> 1
                    items[5].contains("支出") -> 0
                    else ->{ //数据格式有问题
                        continue
                    }
                }

                val amountStr = items[6].replace("¥", "").replace("￥", "")
                // Every amount string is logged at error level under the tag tester.
                Log.e("tester", amountStr)
                val amount = amountStr.toDoubleOrNull()
                if(amount == null) continue

                val record = BillRecordModel().apply {
                    this.billId = UUID.randomUUID().toString()
                    this.accountBookId = accountBook.code!!
                    this.state = 1
                    this.type = type
                    this.categoryId = resolveCategoryId(type,"")
                    this.date = DateUtils.parseCalendar(items[0],"yyyy-MM-dd HH:mm:ss").timeInMillis
                    this.createTime = System.currentTimeMillis()
                    this.amount = amount
                    var remark = items[4].replace("\"","")
                    if(remark.length > 30) {
                        remark = remark.substring(0, 30)
                    }
                    this.remark = remark
                    this.lastUpdate = this.createTime
                }
                records.add(record)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            reader?.close()
        }

        return records
    }

    /**
     * Returns -1 for a null Uri or when parsing yields no records, -2 when no account book can be
     * picked, and 1 after saving. It never returns null.
     */
    suspend fun importBillRecord(uri: Uri?, format: Int): Int? {
        if(uri == null) return -1

        val accountBook = AccountBookManager.getInstance().pickAccountBook()
            ?: return -2 //账本有误

        val records = when (format) {
            FORMAT_AUTO -> {
                parseAutoCsv(uri,accountBook)
            }
            FORMAT_UTF8 -> {
                parseUtf8Csv(uri,accountBook)
            }
            FORMAT_GB2312 ->{
                parseGb2312Csv(uri,accountBook)
            }
            else -> null
        }

        if(records.isNullOrEmpty()) return -1

        // All parsed records go to saveLocalBills together once parsing has finished, so a parse
        // that stopped early saves only what it had collected.
        BillRecordDBManager.getInstance().saveLocalBills(records)

        return 1
    }

    /**
     * Expects the column order and date pattern that BillRecordCsvExporter writes: date as
     * yyyy年MM月dd日 in 0, type in 1, category name in 2, amount in 3 and remark in 4. That
     * exporter's header line has 收支类型 in column 1, which contains neither 收入 nor 支出, so it is
     * skipped.
     */
    fun parseAutoCsv(uri: Uri, accountBook: AccountBookModel): List<BillRecordModel>? {
        var reader: BufferedReader? = null

        val records: MutableList<BillRecordModel> = ArrayList()

        try {
            // detectCharset opens and closes its own stream, so the reader below starts again from
            // the first byte.
            val charset = detectCharset(uri)

            reader = BufferedReader(InputStreamReader(
                BaseApp.instance.contentResolver.openInputStream(uri),
                charset
            ))

            for(line in reader.readLines()) {
                // Quotes are removed before splitting, so a quoted remark holding commas is split
                // apart. If fewer than 5 comma fields result, the line is split again on tabs.
                var items = line.replace("\"","").split(",")

                if(items.size < 5) {
                    items = line.replace("\"","").split("\t")
                    if(items.size < 5) continue
                }

                val type = when {
                    items[1].contains("收入") ->{
                        1
                    }
                    items[1].contains("支出") ->{
                        0
                    }
                    else ->{ //数据格式有问题
                        continue
                    }
                }

                // Only the full-width ￥ is removed here, and an amount that won't parse skips the
                // line.
                val amount = items[3].replace("￥","").toDoubleOrNull()
                if(amount == null) continue

                val record = BillRecordModel().apply {
                    this.billId = UUID.randomUUID().toString()
                    this.accountBookId = accountBook.code!!
                    this.state = 1
                    this.type = type
                    // The category name picks the id, e.g. 水果 gives 6 and an unknown name gives 25
                    // for 支出 or 32 for 收入.
                    this.categoryId = resolveCategoryId(type,items[2])
                    this.date = DateUtils.parseCalendar(items[0],"yyyy年MM月dd日").timeInMillis
                    this.createTime = System.currentTimeMillis()
                    this.amount = amount
                    // A remark longer than 30 chars is cut to 30. An empty remark is replaced by
                    // the category name, so a 水果 line with no remark stores 水果.
                    this.remark = if(items[4].length > 30) items[4].substring(0, 30) else items[4]
                    if(remark.isNullOrEmpty()) { //备注为空，则用分类信息填充备注信息
                        this.remark = items[2]
                    }
                    this.lastUpdate = this.createTime
                }

                records.add(record)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            reader?.close()
        }

        return records
    }


}
