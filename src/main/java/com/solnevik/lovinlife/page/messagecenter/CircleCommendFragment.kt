/*
 * Shows a paged list of likes on circle posts, loaded through GuestBookViewModel and displayed
 * with CircleCommendAdapter. Each resume and each pull-to-refresh resets the page counter to 1 and
 * requests that page, while load-more requests whatever page the counter holds. Results arrive
 * through commendList, whose handler clears the list on page 1, appends items and advances the
 * counter only when items came back. statusLiveData separately stops both spinners on success or
 * failure.
 */
package com.solnevik.lovinlife.page.messagecenter

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.circle.SceneLookActivity
import com.solnevik.lovinlife.circle.vm.GuestBookViewModel
import com.solnevik.lovinlife.databinding.FragmentCircleCommendBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.messagecenter.adapter.CircleCommendAdapter
import com.solnevik.lovinlife.page.messagecenter.model.CircleCommendModel
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

/**
 * 消息中心-圈子点赞列表fragment
 */
class CircleCommendFragment : BaseBindingFragment<FragmentCircleCommendBinding>() {

    private val adapter by lazy { CircleCommendAdapter() }
    /**
     * Next page to request: set to 1 by refreshData and incremented by onListLoaded only after a
     * non-empty result.
     */
    private var page = 1

    companion object {

        fun newInstance(): CircleCommendFragment {
            return CircleCommendFragment().apply {
                arguments = null
            }
        }
    }

    private val viewModel by viewModels<GuestBookViewModel>()

    override fun createBinding(): FragmentCircleCommendBinding {
        return FragmentCircleCommendBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.run {
            rvContent.adapter = adapter
            rvContent.layoutManager = LinearLayoutManager(rvContent.context)
            empty.root.setBackgroundColor(Color.TRANSPARENT)
            empty.tvText.text = "暂无点赞信息~"
            adapter.setEmptyView(binding.empty.root)
            refreshLayout.setOnRefreshListener { onRefresh(it) }
            refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
            // Entries with status 0 or below can't be opened, and a nonzero isAllowHouse counts as
            // the liker's scene being open to visitors.
            adapter.clickListener = setClickListener@{ _, model ->
                if (model.status <= 0) {
                    "无法查看该用户".showToast()
                    return@setClickListener
                }
                openUserScene(model.userId, model.isAllowHouse != 0)
            }
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.commendList.observe(viewLifecycleOwner) {
            onListLoaded(it)
        }

        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            handleLoadState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        TDAnalyticsManager.trackUILaunchOnceInPage(activity, "点赞列表")
        // Reloads from page 1 on every resume, so the list is fetched again after returning from a
        // scene.
        refreshData()
    }

    private fun onListLoaded(it: List<CircleCommendModel>?) {
        binding.refreshLayout.finishRefresh()
        // 0 and 8 are View.VISIBLE and View.GONE, so the empty view shows only when page 1 comes
        // back null or empty.
        binding.empty.root.visibility = if (page == 1 && it.isNullOrEmpty()) 0 else 8
        if (page == 1) {
            adapter.clear()
        }
        if (!it.isNullOrEmpty()) {
            binding.refreshLayout.finishLoadMore()
            // Example: page 1 returns items and page becomes 2, so the next load-more asks for
            // page 2. If that result is empty, no-more-data is set and page stays 2.
            page++
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        adapter.addItems(it)
    }


    private fun handleLoadState(it: LoadStatus) {
        when (it.status) {
            // Other states are ignored, so the spinners keep running until a success or failure
            // status arrives.
            LoadState.SUCCESS, LoadState.FAILED -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }
            else -> Unit
        }
    }

    private fun openUserScene(userId: String?, hasScene: Boolean = false) {
        if (userId.isNullOrEmpty()) {
            return
        }
        // This check runs before the hasScene check, so the current user goes to startSceneMain
        // whatever hasScene is.
        if (AccountManager.isCurrentUser(userId)) {
            requireContext().startSceneMain()
            return
        }
        if (hasScene.not()) {
            ToastUtils.show(requireContext(), "对方未开放参观")
            return
        }
        val intent = Intent(requireActivity(), SceneLookActivity::class.java)
        intent.putExtra("user_id", userId)
        requireActivity().startActivity(intent)
    }

    private fun onRefresh(it: RefreshLayout) {
        refreshData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.getCommendList(page)
    }

    private fun refreshData() {
        page = 1
        viewModel.getCommendList(page)
    }
}
