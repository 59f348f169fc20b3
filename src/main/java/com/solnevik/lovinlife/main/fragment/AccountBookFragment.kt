/*
 * Shows the current account book's bill records as a month-grouped list and keeps a shared
 * "current month" in step with the list, a month picker and other screens. loadData,
 * pull-to-refresh and the account-book, calendar-event and database-change observers reload
 * currentMonth through BillRecordViewModel, while load-more calls navigateMonth(true) instead. The
 * refreshing flag is shared state between these requests and the records observer: it must be set
 * before a request so the observer knows whether to clear the adapter or append. Scrolling updates
 * currentMonth and the header label from the first visible month group without reloading.
 */
package com.solnevik.lovinlife.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.view.marginBottom
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.lovinlife.databinding.ActivityMainPageAccountBookFragmentBinding
import com.solnevik.lovinlife.guide.AccountBookPageGuide
import com.solnevik.lovinlife.page.accountbook.AccountBookListActivity
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.accountbook.BillMonthViewActivity
import com.solnevik.lovinlife.page.accountbook.BillStatisticsActivity
import com.solnevik.lovinlife.page.accountbook.BillsSearchActivity
import com.solnevik.lovinlife.page.accountbook.adapter.billdetails.BillRecordItemAdapter
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.dialog.BillMoreMenuDialog
import com.solnevik.lovinlife.page.accountbook.fragment.details.BillDetailsFragment
import com.solnevik.lovinlife.page.accountbook.model.BillRecordMonth
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.accountbook.vm.BillRecordViewModel
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import java.util.Calendar

/**
 * 记账明细
 * @property currentMonth Calendar
 */
class AccountBookFragment : BaseBindingFragment<ActivityMainPageAccountBookFragmentBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so records and status survive configuration changes
     * but are not shared with the host activity.
     */
    private val viewModel: BillRecordViewModel by viewModels()
    private val adapter by lazy { BillRecordItemAdapter() }

    //下拉刷新，上拉加载更多
    private var refreshing = true

    //当前正在查看的月份
    private var currentMonth = Calendar.getInstance()

    override fun createBinding(): ActivityMainPageAccountBookFragmentBinding =
        ActivityMainPageAccountBookFragmentBinding.inflate(layoutInflater)

    /**
     * Central reload path; setting refreshing to true makes the next records emission replace the
     * adapter contents rather than append to them.
     */
    override fun loadData() {
        super.loadData()
        refreshing = true
        // Title is null when no account book is selected, which leaves the label empty.
        binding.tvAccountBookCurr.text = AccountBookManager.get().currentAccountBook?.title
        binding.tvMonthCurr.text = DateUtils.format(currentMonth, "yyyy/MM")
        viewModel.loadBillRecordsByMonth(currentMonth)
    }
    override fun initView() {
        super.initView()
        binding.run {
            // Adds the navigation bar height to the button's existing bottom margin so the button
            // is not drawn under a bottom navigation bar.
            btnAdd.setMargins(bottom = btnAdd.marginBottom + navigationBarHeight)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(BillRecordItemAdapter.ItemOffsetDecoration())
            recyclerView.adapter = adapter
            //将emptyView绑定到adapter上
            adapter.setEmptyView(emptyView)


            //当滚动RecyclerView的时候，需要确定一下当前正在显示的月份是哪一个月，同步本地变量，并发送给对应的界面，调整对应的显示
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // Can be -1 (RecyclerView.NO_POSITION) when nothing is laid out; any exception
                    // getData throws for that position is swallowed below, so scrolling never
                    // crashes.
                    val visiblePosition = manager.findFirstVisibleItemPosition()
                    try {
                        val item = adapter.getData(visiblePosition)
                        if (item is BillRecordMonth) {
                            //说明当前是在滚动到一个月份分组那里
                            with(DateUtils.toCalendar(item.date)) {
                                // Returns early while the top group is still the same month, so
                                // currentCalendar is not reposted on every scroll callback.
                                if (DateUtils.isSameMonth(this, currentMonth)) {
                                    return
                                }
                                // Only the label and shared calendar change here; loadData is not
                                // called, so scrolling across months never resets the list.
                                currentMonth = this
                                AccountBookManager.get().currentCalendar.postValue(currentMonth)
                                binding.tvMonthCurr.text = DateUtils.format(currentMonth, "yyyy/MM")
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }
            })

            // Pull-down reloads currentMonth from scratch, so the observer clears the adapter
            // first.
            refreshLayout.setOnRefreshListener {
                //下拉刷新
                refreshing = true
                viewModel.loadBillRecordsByMonth(currentMonth)
            }
            // refreshing set to false makes the observer append the next month's records to what
            // is already shown.
            refreshLayout.setOnLoadMoreListener {
                //上拉加载更多
                refreshing = false
                // Load-more steps to the next older month that has bills; pull-down and loadData reload currentMonth.
                viewModel.navigateMonth(true)
            }
            // Fires the refresh listener above, which performs the first load when the view is
            // created.
            refreshLayout.autoRefresh()

            btnAdd.clickWithTrigger {
                AddBillRecordActivity.start(requireContext(), "账本页")
            }
            tvAccountBookCurr.clickWithTrigger {
                //账本管理页
                Intent(requireActivity(), AccountBookListActivity::class.java).run {
                    requireActivity().startActivity(this)
                }
            }
            // The picker is limited to 2000-01-01 through today and opens on currentMonth.
            tvMonthCurr.clickWithTrigger {
                //月选择
                DatePickerDialog(requireContext())
                    .setDisplayType(intArrayOf(0, 1))
                    .setMaxCalendar(Calendar.getInstance())
                    .setDefaultCalendar(with(currentMonth) { this })
                    .setMinCalendar(DateUtils.parse("2000-01-01","yyyy-MM-dd"))
                    .setOnSelectListener {     //选择月的时候
                        // The selected calendar is cloned so that later changes to the picker's
                        // instance do not alter currentMonth.
                        updateMonth(it.clone() as Calendar)
                    }
                    .show()
            }
            btnMonthView.clickWithTrigger {
                //月视图页
                Intent(requireActivity(), BillMonthViewActivity::class.java).run {
                    requireActivity().startActivity(this)
                }
            }
            btnAnalysis.clickWithTrigger {
                //统计页面
                Intent(requireActivity(), BillStatisticsActivity::class.java).run {
                    requireActivity().startActivity(this)
                }
            }
            btnMore.clickWithTrigger {
                //账本More菜单
                BillMoreMenuDialog(requireContext()).show(it) {
                    // Called back from the more-menu so any change it made is reflected by a full
                    // reload.
                    loadData()
                }

            }
            btnSearch.clickWithTrigger {
                //搜索
                Intent(requireActivity(), BillsSearchActivity::class.java).run {
                    requireActivity().startActivity(this)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        super.observeData()
        //下拉刷新，上拉加载更多
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // Both finishers are called whichever request was running, since the status does
                // not say which one it belongs to.
                LoadState.SUCCESS, LoadState.FAILED -> {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                else -> {
                }
            }
        }

        //切换了账本之后，数据得刷新
        AccountBookManager.get().accountBookSelected.observe(viewLifecycleOwner) {
            // Switching account book reloads currentMonth for the newly selected book.
            loadData()
        }

        //接收到了改变月份的事件
        LiveEventBus.get<Calendar>("bill_current_calendar")
            .observe(viewLifecycleOwner) {
                // A month posted on the bus replaces currentMonth and triggers a full reload.
                currentMonth = it
                loadData()
            }

        //记账数据出现了全局的变化，数据更新
        BillRecordDBManager.get().dataChanged.observe(viewLifecycleOwner) {
            loadData()
        }
        //账本出现了更改，UI更新
        AccountBookManager.get().accountBooks.observe(viewLifecycleOwner) {
            // Redraws existing rows without refetching, since only account-book data shown in the
            // rows has changed.
            adapter.notifyDataSetChanged()
        }

        //监听数据
        viewModel
            .records
            .observe(viewLifecycleOwner) {

                // Example: a refresh returning 3 rows clears the list and adds 3; a load-more
                // returning 0 rows keeps the list and marks no more data; a load-more returning 2
                // rows appends them and redraws.
                if (refreshing) {
                    adapter.clear()
                }
                //如果没有数据的情况，但是还不是刷新数据请求，结束加载更多的状态
                if (it.isNullOrEmpty() && !refreshing) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                adapter.addItems(it)
                //如果是数据的修改，需要刷新界面
                if (!it.isNullOrEmpty() && !refreshing) {
                    adapter.notifyDataSetChanged()
                }

            }

    }

    /**
     * Posts the month to the shared calendar before reloading; postValue delivers to observers
     * later on the main thread, while currentMonth is already updated.
     */
    private fun updateMonth(calendar: Calendar) {
        currentMonth = calendar
        AccountBookManager.get().currentCalendar.postValue(currentMonth)
        loadData()
    }

    /**
     * Logs the page view and shows the page guide again on every resume, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        TDAnalyticsManager.trackUILaunch("记账明细")
        AccountBookPageGuide.show(activity, binding)
    }

    companion object {
        /**
         * Builds a BillDetailsFragment with no arguments bundle.
         */
        fun newInstance(): BillDetailsFragment {
            val fragment = BillDetailsFragment()
            fragment.arguments = null
            return fragment
        }
    }
}
