/*
 * Shows a paged, three-column grid of manga and opens one when tapped. The refresh layout's
 * pull-to-refresh and load-more gestures call the view model's getList with the page counter. The
 * list and status LiveData, subscribed in observeLoginState, feed results back into onListChanged
 * and onLoadStateChanged. Those handlers clear or extend the adapter, advance the counter and stop
 * the refresh layout's indicators. The page counter is the state shared by the gesture handlers
 * and the result handler.
 */
package com.solnevik.lovinlife.page.manga_house

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ActivityMangaHouseBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.manga_house.model.MangaHouseModel
import com.solnevik.lovinlife.page.manga_house.vm.MangaHouseViewModel
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import adapters.MangaListAdapter

class MangaHouseActivity : BaseActivity<ActivityMangaHouseBinding>() {

    private val adapter by lazy { MangaListAdapter() }
    private val viewModel: MangaHouseViewModel by viewModels()
    /**
     * Index of the next page to request; it starts at 0 and rises only when a request returns at
     * least one item, so an empty reply leaves it where it was.
     */
    private var page: Int = 0

    private fun onRefresh(it: RefreshLayout) {
        reload()
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.getList(page)
    }

    /**
     * Resetting page before the request makes onListChanged treat the reply as a first page, so it
     * clears old items and may show the empty view.
     */
    private fun reload() {
        page = 0
        viewModel.getList(page)
    }

    /**
     * Example: on refresh, page 0 returns 12 items, so the adapter is cleared, the 12 are added
     * and page becomes 1. A later load-more asks for page 1; if that comes back empty,
     * no-more-data is set and page stays 1.
     */
    private fun onListChanged(list: List<MangaHouseModel>?) {
        binding.refreshLayout.finishRefresh()
        binding.empty.root.visibility =
            if (page == 0 && list.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (page == 0) adapter.clear()
        if (list.isNullOrEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
        else {
            binding.refreshLayout.finishLoadMore()
            page++
        }
        adapter.addItems(list)
    }

    /**
     * Both indicators are stopped on success and on failure, so a failed request that never
     * reaches onListChanged still ends the spinner.
     */
    private fun onLoadStateChanged(g: LoadStatus) {
        when (g.status) {
            LoadState.SUCCESS, LoadState.FAILED -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }

            else -> Unit
        }
    }

    override fun createBinding(): ActivityMangaHouseBinding {
        return ActivityMangaHouseBinding.inflate(layoutInflater)
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
    }

    override fun initView() {
        super.initView()
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = GridLayoutManager(binding.rvContent.context, 3)
        binding.rvContent.addItemDecoration(MangaListAdapter.SpaceItemDecoration())
        binding.empty.root.setBackgroundColor(Color.TRANSPARENT)
        binding.empty.tvText.text = "暂无漫画~"
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Starts the refresh animation, which fires the refresh listener and so loads page 0 on
        // entry.
        binding.refreshLayout.autoRefresh()
        // A non-VIP user tapping a VIP-only item is sent to the VIP centre instead of the detail
        // screen.
        adapter.setItemListener { view, position, data ->
            if (!AccountManager.isVip && data.isVip) {
                "请开通会员后，观看会员专属漫画".showToast()
                VipCenterActivity.startVipCenter(getContext(), true,"CartoonMember")
                return@setItemListener
            }
            Intent(
                this,
                MangaHouseDetailActivity::class.java
            ).apply {
                // The keys "id" and "name" must match those read by MangaHouseDetailActivity.
                putExtra("id", data.id)
                putExtra("name", data.title)
            }.run {
                startActivity(this)
            }
        }
    }


    override fun observeLoginState() {
        super.observeLoginState()
        // Every list reply goes through onListChanged, which relies on page still holding the
        // value that was requested.
        viewModel.listData.observe(this) {
            onListChanged(it)
        }
        viewModel.statusLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

}
