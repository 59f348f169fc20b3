/*
 * Searches the current book's bills by keyword off the main thread and shows either the keyword
 * history or the results, never both. A search first saves the keyword to the history in
 * SharedPreferences, then queries BillRecordDBManager on the IO dispatcher and, back on the main
 * thread, hands the day-grouped list to BillRecordItemAdapter. Clearing the field or opening the
 * screen shows the history again, and tapping a past keyword runs the same search as the button or
 * the keyboard's search action.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.databinding.ActivityBillsSearchBinding
import com.solnevik.lovinlife.page.accountbook.adapter.billdetails.BillRecordItemAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordDay
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 账单搜索: finds the current book's bills by remark or category name and lists them by day, as
 * the details list does. Past keywords are kept and offered again.
 */
class BillsSearchActivity : BaseActivity<ActivityBillsSearchBinding>() {

    private val adapter by lazy { BillRecordItemAdapter() }
    private val historyAdapter by lazy { HistoryAdapter() }
    /**
     * The history is one string of keywords joined by newlines under KEY_HISTORY in this private
     * preferences file.
     */
    private val prefs by lazy { getSharedPreferences("bills_search", Context.MODE_PRIVATE) }

    override fun createBinding(): ActivityBillsSearchBinding =
        ActivityBillsSearchBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.stateBarBack.setOnClickListener { finish() }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        binding.btnSearch.setOnClickListener { search(binding.etContent.text.toString()) }
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        binding.etContent.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.btnEditClear.setOnClickListener {
            binding.etContent.setText("")
            showHistory()
        }
        showHistory()
    }

    /**
     * The default "" splits into a single empty entry, which the filter drops, so a fresh install
     * yields an empty list.
     */
    private fun history(): List<String> =
        prefs.getString(KEY_HISTORY, "").orEmpty().split('\n').filter { it.isNotEmpty() }

    /**
     * The history view is hidden when there are no saved keywords, and the results and empty view
     * are hidden in every case.
     */
    private fun showHistory() {
        historyAdapter.items = history()
        binding.llHistory.visibility = if (historyAdapter.items.isEmpty()) View.GONE else View.VISIBLE
        binding.rvContent.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }

    fun search(text: String) {
        val keyword = text.trim()
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }
        // The newest keyword goes first; ten are kept.
        val history = (listOf(keyword) + history().filter { it != keyword }).take(10)
        prefs.edit().putString(KEY_HISTORY, history.joinToString("\n")).apply()
        // Runs in lifecycleScope, so a query still running when the activity is destroyed does not
        // update its views.
        lifecycleScope.launch(Dispatchers.Main) {
            val bills = withContext(Dispatchers.IO) { BillRecordDBManager.getInstance().searchBills(keyword) }
            adapter.setItems(groupByDay(bills))
            binding.llHistory.visibility = View.GONE
            // The empty view shows only when the query returned nothing; the history stays hidden
            // either way.
            binding.rvContent.visibility = if (bills.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (bills.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Day headers with their totals, each followed by that day's bills (newest first). */
    private fun groupByDay(bills: List<BillRecordModel>): List<Any> {
        val items = arrayListOf<Any>()
        // Only the current day's header is tracked, so same-day bills must already be adjacent in
        // the list; bills on one day split by another day get two headers.
        var last: BillRecordDay? = null
        val lastDate = Calendar.getInstance()
        val current = Calendar.getInstance()
        for (bill in bills) {
            current.timeInMillis = bill.date
            // Days match by year and day of year in the device's time zone; lastDate moves only
            // when a new header starts.
            val day = last?.takeIf {
                current.get(Calendar.YEAR) == lastDate.get(Calendar.YEAR) &&
                        current.get(Calendar.DAY_OF_YEAR) == lastDate.get(Calendar.DAY_OF_YEAR)
            } ?: BillRecordDay().also {
                it.date = bill.date
                items.add(it)
                last = it
                lastDate.timeInMillis = bill.date
            }
            // Type 0 adds to the day's expenses and every other type to its earnings. For bills at
            // 2 Mar 10:00, 2 Mar 08:00 and 1 Mar, the list is [2 Mar header, bill, bill, 1 Mar
            // header, bill].
            if (bill.type == 0) day.expenses += bill.amount else day.earnings += bill.amount
            items.add(bill)
        }
        return items
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(32, 24, 32, 24)
                textSize = 14f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val keyword = items[position]
            (holder.itemView as TextView).text = keyword
            // Tapping fills the field and searches, which also moves this keyword to the front of
            // the history.
            holder.itemView.setOnClickListener {
                binding.etContent.setText(keyword)
                search(keyword)
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val KEY_HISTORY = "history"
    }
}
