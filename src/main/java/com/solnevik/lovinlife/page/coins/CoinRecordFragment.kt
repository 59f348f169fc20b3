/*
 * Shows a paged list of coin records in a pull-to-refresh list, filtered by the opt_type argument,
 * which goes both to the adapter and to every request. The first display and each refresh reset
 * page to 1 and ask the view model for records. Results come back through the records LiveData
 * into onPageLoaded, which replaces or appends rows and advances page only on a non-empty result.
 */
package com.solnevik.lovinlife.page.coins

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseBindingFragment
import com.solnevik.lovinlife.databinding.ActivityCoinRecordFragmentBinding
import com.solnevik.lovinlife.page.coins.adapter.CoinRecordAdapter
import com.solnevik.lovinlife.page.coins.model.CoinRecordModel
import com.solnevik.lovinlife.page.coins.vm.CoinRecordViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CoinRecordFragment : BaseBindingFragment<ActivityCoinRecordFragmentBinding>() {
    /**
     * Read once from the fragment arguments; it is 0 when there are no arguments or no opt_type
     * entry.
     */
    val loadType by lazy {
        arguments?.getInt("opt_type", 0) ?: 0
    }
    private val viewModel by viewModels<CoinRecordViewModel>()
    private val adapter by lazy {
        CoinRecordAdapter(loadType)
    }
    /**
     * Next page to request; it advances only after a non-empty page arrives, so load more always
     * asks for the page after the last one that had rows.
     */
    private var page = 1


    private fun onRefresh(it: RefreshLayout) {

        loadFirstPage()
    }

    /**
     * Uses page as onPageLoaded left it: after page 1 returned rows it is 2, so this asks for page
     * 2, and if that comes back empty page stays 2.
     */
    private fun onLoadMore(it: RefreshLayout) {
        viewModel.getRecords(page, loadType)
    }

    private fun loadFirstPage() {
        page = 1
        viewModel.getRecords(page, loadType)
    }

    private fun onPageLoaded(list: List<CoinRecordModel>?) {
        binding.refreshLayout.finishRefresh()
        // The empty view shows only for an empty first page; an empty later page keeps the rows
        // already shown.
        binding.emptyLayout.isVisible = page == 1 && (list == null || list.isEmpty())

        // Clearing comes before adding, so a refresh replaces the list instead of appending to it.
        if (page == 1) {
            adapter.clear()
        }
        if (list?.isNotEmpty() == true) {
            binding.refreshLayout.finishLoadMore()
            page++
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        adapter.addItems(list)
    }

    override fun initView() {
        super.initView()
        with(binding.rvContent) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CoinRecordFragment.adapter
        }
        with(binding.refreshLayout) {
            setOnRefreshListener {
                onRefresh(it)
            }
            setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
        loadFirstPage()
    }


    override fun observeLoginState() {
        super.observeLoginState()
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and
        // binding is not touched after that.
        viewModel.records.observe(viewLifecycleOwner) {
            onPageLoaded(it)
        }
    }

    override fun createBinding(): ActivityCoinRecordFragmentBinding {
        return ActivityCoinRecordFragmentBinding.inflate(layoutInflater)
    }
}
