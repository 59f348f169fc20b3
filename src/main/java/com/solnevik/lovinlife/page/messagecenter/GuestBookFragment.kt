/*
 * Shows one user's guestbook as a paged list: the user is taken from the arguments, or the
 * logged-in account when none is given. Pull-to-refresh resets to the first page, and load-more
 * asks the view model for the current page. The messageList observer clears the adapter on page 1,
 * appends each result, and advances the page only when a result is non-empty. A new message
 * written in the other activity comes back through onActivityResult and is put at the top. Avatar
 * taps open that user's scene, and removals delete both remotely and locally.
 */
package com.solnevik.lovinlife.page.messagecenter

import android.app.Activity
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.circle.CreateMessageActivity
import com.solnevik.lovinlife.circle.SceneLookActivity
import com.solnevik.lovinlife.circle.adapter.GuestBookAdapter
import com.solnevik.lovinlife.circle.mode.GuestBookItemModel
import com.solnevik.lovinlife.circle.vm.GuestBookViewModel
import com.solnevik.lovinlife.databinding.ActivityGuestBookBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

class GuestBookFragment : BaseBindingFragment<ActivityGuestBookBinding>() {
    private val adapter by lazy { GuestBookAdapter() }
    private val viewModel by viewModels<GuestBookViewModel>()
    /**
     * Next page to request, 1-based. The messageList observer advances it after each non-empty
     * result, so load-more always asks for the page after the last one shown.
     */
    private var page = 1
    /**
     * newInstance stores a null string when no userId is passed, so getString returns null and
     * this falls back to the logged-in account.
     */
    private val userId by lazy { arguments?.getString("userId") ?: AccountManager.userId }
    // 是否显示标题栏
    private val hasTitle by lazy { arguments?.getBoolean("hasTitle", true) ?: true }

    /**
     * 打开用户场景（主人屋 / 参观屋）
     *
     * @param userId 目标用户 id
     * @param flag 对方是否开放参观
     */
    private fun openUserScene(userId: String?, flag: Boolean = false) {
        // A null or empty id is ignored, so nothing opens and no toast appears.
        if (userId.isNullOrEmpty()) {
            return
        }
        when {
            // The current user always goes to their own scene, whatever the flag says.
            AccountManager.isCurrentUser(userId) -> requireContext().startSceneMain()
            else -> {
                // Other users can only be visited when they allow it; otherwise only a toast is
                // shown.
                if (!flag) {
                    ToastUtils.show(requireContext(), "对方未开放参观")
                    return
                }
                Intent(requireActivity(), SceneLookActivity::class.java).apply {
                    putExtra(
                        "user_id",
                        userId
                    )
                    requireActivity().startActivity(this)
                }
            }
        }
    }

    override fun createBinding(): ActivityGuestBookBinding =
        ActivityGuestBookBinding.inflate(layoutInflater)


    override fun loadData() {
        super.loadData()
    }

    /**
     * Resetting to 1 makes the observer treat the reply as a first page, which clears the adapter
     * before the new items are added.
     */
    private fun reloadFirstPage() {
        page = 1
        viewModel.getList(userId, page)
    }

    /**
     * 构造当前留言页对应的埋点页面名
     * 自己的留言簿与他人的留言簿对应不同的页面名
     */
    private fun buildPageTitle(): String = if (userId.isNullOrEmpty() || userId == AccountManager.userId) {
        "留言界面 — 自己留言簿"
    } else {
        "留言界面 — 他人留言簿"
    }

    override fun initView() {
        super.initView()
        //是否显示 标题组件
        if (hasTitle) {
            binding.titleGroup.visible()
        } else {
            binding.titleGroup.gone()
        }
        binding.rvContent.let {
            it.adapter = adapter
            val linearLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = linearLayoutManager
            // The bottom padding equals the navigation bar height, so the last item can scroll
            // clear of that bar.
            it.setPadding(0, 10.dpToPxInt(), 0, navigationBarHeight)
        }
        binding.empty.apply {
            root.setBackgroundColor(Color.TRANSPARENT)
            tvText.text = "暂无留言~"
        }
        adapter.setEmptyView(binding.empty.root)
        binding.refreshLayout.apply {
            setOnRefreshListener {
                reloadFirstPage()
            }
            // There is no reset here: page already points past the last loaded page.
            setOnLoadMoreListener {
                viewModel.getList(userId, page)
            }
            // The first load goes through the refresh listener, so it also starts from page 1.
            autoRefresh()
        }
        binding.btnAddGuestBook.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("留言界面 — 【写留言】按钮",buildPageTitle())
            CreateMessageActivity.start(this@GuestBookFragment, userId)
        }
        // A userStatus of 0 or below blocks the visit. A non-zero isAllowHouse counts as open for
        // visits.
        adapter.avatarClickListener = setAvatarClickListener@{ position, data ->
            if (data.userStatus <= 0) {
                "无法查看该用户".showToast()
                return@setAvatarClickListener
            }
            openUserScene(data.userId,data.isAllowHouse != 0)
        }
        // The item is removed from the list at once, without waiting for the delete result.
        adapter.removeClickListener = { position, data ->
            viewModel.deleteMessage(data.id)
            adapter.removeItem(position)
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        // Example: page 1 returns 5 items, so the list is cleared, 5 are added and page becomes 2.
        // Page 2 then returns empty, so load-more shows no more data, page stays 2, and the empty
        // view stays hidden.
        viewModel.messageList.observe(viewLifecycleOwner) { newList ->
            binding.refreshLayout.finishRefresh()
            // 首页数据为空时显示空布局，否则隐藏
            binding.empty.root.isVisible = page == 1 && newList.isNullOrEmpty()
            if (page == 1) {
                adapter.clear()
            }
            if (newList.isNullOrEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
                page++
            }
            adapter.addItems(newList)
        }
        // The refresh and load-more spinners are stopped on success or failure as well, even if
        // messageList never emits.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                LoadState.SUCCESS, LoadState.FAILED -> {
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                }
                else -> {

                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A null data intent or a missing extra leaves the list unchanged.
            val model = data?.getSerializableExtra("data") as GuestBookItemModel? ?: return
            // The new message goes first, and the list scrolls to the top so it can be seen.
            adapter.insertItem(0, model)
            adapter.notifyDataSetChanged()
            binding.rvContent.scrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // A page-view event is logged on every resume, under the own or other guestbook title.
        TDAnalyticsManager.trackUILaunchOnceInPage(activity, buildPageTitle())
    }

    companion object {
        /**
         * 创建留言列表页实例
         *
         * @param userId 目标用户 id，为空时默认查看当前登录用户的留言列表
         * @param hasTitle 是否显示顶部标题栏，默认 true
         * @return 已设置好参数的 [GuestBookFragment]
         */
        fun newInstance(userId: String? = null, hasTitle: Boolean = true) = GuestBookFragment().apply {
            // These keys must match the ones read by the lazy userId and hasTitle properties.
            arguments = Bundle().apply {
                putString("userId", userId)
                putBoolean("hasTitle", hasTitle)
            }
        }
    }
}
