/*
 * Holds one account book's monthly earnings and expenses totals, with a derived balance and a
 * display label built from date.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.solnevik.lovinlife.utils.DateUtils
import java.io.Serializable
import java.util.Calendar

class BillRecordMonth:Serializable {
    var date : Long = 0L
    var earnings = 0.0
    var expenses = 0.0
    var month = 0
    var year = 0
    var accountBookId = ""


    /**
     * Copies every stored field, so edits to the copy leave this record unchanged.
     */
    fun copy():BillRecordMonth{
        val billRecord = BillRecordMonth()
        billRecord.date = this.date
        billRecord.accountBookId = this.accountBookId
        billRecord.earnings =  this.earnings
        billRecord.expenses = this.expenses
        billRecord.month = this.month
        billRecord.year = this.year
        return  billRecord
    }
    
    /**
     * Recomputed on each read: earnings 100.0 and expenses 30.5 give 69.5.
     */
    val balance:Double
        get() = earnings - expenses

    // Month only within the current year, otherwise prefixed with the year
    val formatValue:String
        get(){
            val time = DateUtils.fromMillis(date)
            val now = Calendar.getInstance()
            if (DateUtils.isSameYear(time,now)){
                // Calendar.MONTH is zero-based, so March reads as 2 and displays as 3.
                return "${time.get(Calendar.MONTH)+1}"
            }else{
                return "${time.get(Calendar.YEAR)}年${time.get(Calendar.MONTH)+1}"
            }
        }
}
