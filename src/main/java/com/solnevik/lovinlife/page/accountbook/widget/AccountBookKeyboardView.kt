/*
 * Builds the add-bill keypad in code and keeps the typed amount as a text expression that is only
 * evaluated on save. setRecord fills the keypad from a BillRecordModel, setCategory may come
 * before or after it, and each key edits input and then redraws through showInput. The date picker
 * and photo dialog change the date field and the record's images. "完成" evaluates the expression,
 * writes amount, remark, date and createTime into the bound record, saves it through
 * BillRecordDBManager and finishes the hosting activity; without a bound record it does nothing.
 */
package com.solnevik.lovinlife.page.accountbook.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.AccountBookPhotoDialog
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * The add-bill keypad: amount keys with + and -, remark, date and photos of the record set by
 * [setRecord]. "完成" saves the record and closes the screen.
 */
class AccountBookKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var record: BillRecordModel? = null
    private var category: BillCategoryModel? = null

    /** The typed expression, such as "12.5+3". */
    private var input = ""
    private var date: Calendar = Calendar.getInstance()

    private val tvAmount = TextView(context).apply {
        textSize = 24f
        gravity = Gravity.END
        setTextColor(Color.parseColor("#333333"))
    }
    private val etRemark = EditText(context).apply {
        hint = "备注"
        textSize = 14f
        setSingleLine()
    }
    private val tvDate = key("今天")
    private val tvPhoto = key("图片")

    init {
        orientation = VERTICAL
        addView(tvAmount, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(LinearLayout(context).apply {
            addView(etRemark, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(tvDate)
            addView(tvPhoto)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val grid = GridLayout(context).apply { columnCount = 4 }
        // Sixteen labels fill a four-column grid row by row; each cell takes an equal column
        // weight with width 0.
        listOf("1", "2", "3", "删除", "4", "5", "6", "+", "7", "8", "9", "-", ".", "0", "00", "完成")
            .forEach { label ->
                grid.addView(key(label).apply { keyboardClick { onKey(label) } },
                    GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    ).apply { width = 0 })
            }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tvDate.keyboardClick { pickDate() }
        tvPhoto.keyboardClick { pickPhotos() }
        showInput()
    }

    private fun key(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        textSize = 18f
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setPadding(24, 0, 24, 0)
        setTextColor(Color.parseColor("#333333"))
    }

    /** Binds the record: its amount, remark, date and photos fill the keypad. */
    fun setRecord(model: BillRecordModel) {
        record = model
        // A positive amount shows without trailing zeros, so 12.50 gives "12.5" and 100.0 gives
        // "100"; zero or less leaves the field empty.
        input = if (model.amount > 0) BigDecimal.valueOf(model.amount).stripTrailingZeros().toPlainString() else ""
        etRemark.setText(model.remark ?: "")
        date = Calendar.getInstance().apply { if (model.date > 0) timeInMillis = model.date }
        // A category chosen before the record was bound is applied to it here.
        category?.let { model.categoryId = it.id }
        showInput()
    }

    /**
     * Also writes the category into the bound record; with no record yet, it is kept and applied
     * by setRecord.
     */
    fun setCategory(model: BillCategoryModel) {
        category = model
        record?.categoryId = model.id
        record?.category = model
    }

    fun clearInput() {
        input = ""
        showInput()
    }

    private fun onKey(label: String) {
        when (label) {
            "删除" -> input = input.dropLast(1)
            "完成" -> {
                save(); return
            }
            "+", "-" -> {
                // A trailing operator is replaced; an empty expression takes none.
                if (input.isEmpty()) return
                input = input.trimEnd('+', '-') + label
            }
            else -> {
                // Only the number after the last operator is checked: with "12+3.4", last is
                // "3.4".
                val last = input.split('+', '-').last()
                if (label == "." && last.contains('.')) return
                // At most two decimals and eight integer digits per number.
                if (last.contains('.') && last.substringAfter('.').length + label.length > 2) return
                if (!last.contains('.') && label != "." && last.length + label.length > 8) return
                // A point typed with no digits before it becomes "0.", so "12+" then "." gives
                // "12+0.".
                input += if (label == "." && last.isEmpty()) "0." else label
            }
        }
        showInput()
    }

    /** The value of the expression, or 0 when nothing is typed. */
    private fun amount(): BigDecimal {
        var total = BigDecimal.ZERO
        // Numbers are summed with their sign: "12.5+3-" gives 15.5, since the trailing "-" has no
        // digits and does not match.
        Regex("([+-]?)([0-9.]+)").findAll(input).forEach {
            // A trailing point is dropped, so "5." counts as 5, and a number that is only "." is
            // skipped.
            val value = it.groupValues[2].trimEnd('.').toBigDecimalOrNull() ?: return@forEach
            total = if (it.groupValues[1] == "-") total - value else total + value
        }
        return total
    }

    private fun showInput() {
        tvAmount.text = input.ifEmpty { "0.00" }
        tvDate.text = date.displayDate()
        // Counts the record's images only when it has some; with no record the key just reads
        // "图片".
        val photos = record?.let { if (it.hasImages()) it.parseImages()?.size ?: 0 else 0 } ?: 0
        tvPhoto.text = if (photos > 0) "图片($photos)" else "图片"
    }

    private fun pickDate() {
        // The latest selectable day is today, and the picker opens on the current date.
        DatePickerDialog(context)
            .setDefaultCalendar(date)
            .setMaxCalendar(Calendar.getInstance())
            .setOnSelectListener {
                // The picked day keeps the current time of day.
                val now = Calendar.getInstance()
                // Works on a copy, so the Calendar handed over by the dialog is left unchanged.
                date = (it.clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, now.get(Calendar.MINUTE))
                    set(Calendar.SECOND, now.get(Calendar.SECOND))
                }
                showInput()
            }
            .show()
    }

    private fun pickPhotos() {
        val model = record ?: return
        // Passes the current images, or null when there are none; an empty result stores an empty
        // string instead of JSON.
        AccountBookPhotoDialog(context).showWithCallback(model.parseImages().takeIf { model.hasImages() }) {
            model.images = if (it.isNullOrEmpty()) "" else JSON.toJSONString(it)
            showInput()
        }
    }

    private fun save() {
        val model = record ?: return
        val amount = amount()
        // A zero or negative total, such as "3-5" giving -2, is refused.
        if (amount.signum() <= 0) {
            Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show()
            return
        }
        if (model.accountBookId.isEmpty()) {
            Toast.makeText(context, "请选择账本", Toast.LENGTH_SHORT).show()
            return
        }
        // Rounded half-up to two decimals before being stored as a double.
        model.amount = amount.setScale(2, RoundingMode.HALF_UP).toDouble()
        model.remark = etRemark.text.toString().trim()
        model.date = date.timeInMillis
        // Only a new record gets a createTime; editing keeps the original one.
        if (model.createTime == 0L) model.createTime = System.currentTimeMillis()
        BillRecordDBManager.getInstance().saveBill(model)
        (context as? Activity)?.finish()
    }
}
