/*
 * Abstract fragment that shows a list of CircleMode items in a RecyclerView; subclasses supply the
 * layout manager, the view types and the item holders. LoadHelper fetches the data, and its
 * emptyCallback copies LoadHelper's list into dataList, which CircleAdapter reads directly. A
 * keyword set before initView is only stored, and initLoadData uses it for the first search. A
 * caller sets pendingMode, and applyModeUpdate later merges a changed copy back into that listed
 * item. It also sends analytics events on the first downward scroll and on the first onResume.
 */
package com.solnevik.lovinlife.circle.fragment

import android.graphics.Color
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseBindingFragment
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.circle.helper.LoadHelper
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.databinding.ActivityCircleMainFragmentLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import java.util.GregorianCalendar
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CircleBaseFragment: BaseBindingFragment<ActivityCircleMainFragmentLayoutBinding>() {

    /**
     * Taken from the "load_type" argument, or 0 when it is missing; it picks the hot-list setup,
     * the follow-list removal rule and the analytics labels.
     */
    val type by lazy { arguments?.getInt("load_type") ?: 0 }

    /**
     * Built on first access from binding views, so it must not be touched before the binding
     * exists; updateKeyword checks isInitialized for that reason.
     */
    val loadHelper by lazy {
        LoadHelper(
            this.activity as BaseActivity<*>,
            binding.listView,
            type == CircleViewType.getTypeHot(),
            type,
            binding.refreshLayout
        )
    }

    /**
     * The adapter's backing list, replaced as a whole from loadHelper.dataList whenever
     * emptyCallback fires.
     */
    var dataList = arrayListOf<CircleMode>()

    val adapter = CircleAdapter()

    /**
     * Day string passed to every bind call, recomputed each time LoadHelper calls refreshCallback.
     */
    var date = DateUtils.formatDate(GregorianCalendar.getInstance(), "yyyy-MM-dd")

    /**
     * Limits the page-view event to the first onResume of this instance.
     */
    var hasResumed: Boolean = false
    /**
     * Limits the slide event to the first downward scroll of this instance.
     */
    var isScrolled: Boolean = false
    var keyword: String? = null
    var isInitialized = false
    /**
     * The listed item the pending change applies to; applyModeUpdate clears it on every path.
     */
    var pendingMode: CircleMode? = null

    /**
     * Returns at once when nothing is pending, and a null mode just clears the pending item. User
     * ids are compared ignoring case, and a missing id counts as an empty string, so two items
     * that both lack ids match.
     */
    fun applyModeUpdate(mode: CircleMode?) {
        val target = pendingMode ?: return
        if (mode == null) {
            pendingMode = null
            return
        }

        if (mode.user?.userId.orEmpty().equals(target.user?.userId.orEmpty(), ignoreCase = true)) {
            // 如果关注状态发生变化
            if (type == CircleViewType.getTypeFollow() && ((mode.followState ?: 0) == 0 || (mode.followState ?: 0) == 3)) {
                // indexOf relies on CircleMode equality; -1 means the item is no longer listed and
                // nothing is redrawn.
                val pendingIndex = dataList.indexOf(target)
                if (pendingIndex >= 0 && pendingIndex < adapter.itemCount) {
                    dataList.remove(target)
                    adapter.notifyDataSetChanged()
                }

                pendingMode = null
                return
            }

            // Only the like count, the like flag and the follow state are copied, then just that
            // one row is redrawn.
            target.user?.zanCount = mode.user?.zanCount
            target.user?.isZan = mode.user?.isZan
            target.followState = mode.followState
            val pendingIndex = dataList.indexOf(target)
            if (pendingIndex >= 0 && pendingIndex < adapter.itemCount) {
                adapter.notifyItemChanged(pendingIndex)
            }
            pendingMode = null
        } else {
            pendingMode = null
        }

    }
    /**
     * Before initView this only stores the keyword; afterwards it starts a new search right away.
     */
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
        if (!isInitialized) return

        loadHelper.search(this.keyword)
    }

    private fun initLoadData() {
        // Set before the first search so its results reach the adapter; the empty view shows only
        // when the list ends up with no items.
        loadHelper.emptyCallback = {
            dataList.clear()
            dataList.addAll(loadHelper.dataList)
            adapter.notifyDataSetChanged()
            binding.empty.root.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        }
        loadHelper.refreshCallback = {
            date = DateUtils.formatDate(GregorianCalendar.getInstance(), "yyyy-MM-dd")
        }
        loadHelper.search(this.keyword)
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /**
     * Default gives every row view type 0.
     */
    open fun resolveItemViewType(position: Int, model: CircleMode): Int {
        return 0
    }

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder

    override fun initView() {
        super.initView()
        // Set first so later updateKeyword calls go straight to LoadHelper.
        isInitialized = true

        binding.listView.layoutManager = createLayoutManager()
        binding.listView.adapter = adapter
        // The hot list gets no side padding and the others get 6dp; both get bottom padding of the
        // navigation bar height plus 10dp, so the last item is not hidden.
        if (type == CircleViewType.getTypeHot()) {
            binding.listView.setPadding(
                0,
                0,
                0,
                navigationBarHeight + 10.dpToPxInt()
            )
        } else {
            binding.listView.setPadding(
                6.dpToPxInt(),
                0,
                6.dpToPxInt(),
                navigationBarHeight + 10.dpToPxInt()
            )
        }

        initLoadData()

        binding.empty.root.setBackgroundColor(Color.TRANSPARENT)
        binding.empty.tvText.text = "暂无数据"

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 首次有意义的滑动事件
                if (!isScrolled && dy > 0) {
                    isScrolled = true

                    // A type outside the five listed is sent as a null list_type.
                    val listType = when {
                        type == CircleViewType.getTypeHot() -> "热榜"
                        type == CircleViewType.getTypeAll() -> "全部"
                        type == CircleViewType.getTypeFollow() -> "已关注"
                        type == CircleViewType.getTypeZan() -> "已点赞"
                        type == CircleViewType.getTypeSearch() -> "搜索"
                        else -> null
                    }

                    TDAnalyticsManager.track("circlelist_slide_amt") {
                        put("list_type", listType)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // 避免重复打点
        if(hasResumed) {
            return
        }

        hasResumed = true

        // The search type has no label here, so it sends no page event.
        val eventName = when {
            type == CircleViewType.getTypeHot() -> "圈子 — 热榜"
            type == CircleViewType.getTypeAll() -> "圈子 — 全部"
            type == CircleViewType.getTypeFollow() -> "圈子 — 已关注"
            type == CircleViewType.getTypeZan() -> "圈子 — 已点赞"
            else -> null
        }

        if(eventName.isNullOrEmpty()) return

        TDAnalyticsManager.trackUILaunch(eventName)
    }

    override fun createBinding(): ActivityCircleMainFragmentLayoutBinding {
        return ActivityCircleMainFragmentLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Inflates layoutId without attaching it to parent; like calls refresh after it updates the
     * model.
     */
    abstract inner class ItemHolder(parent: ViewGroup, layoutId: Int):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

        abstract fun bind(model: CircleMode, position: Int, date: String)
        open fun refresh() {}

        /**
         * 用户简介为空时随机取一条
         */
        fun randomDescription(model: UserInfoModel?): String {
            // A non-empty desc is returned as is. When model is null, a random entry is still
            // picked, but the method returns "".
            if(!model?.desc.isNullOrEmpty()) return model?.desc ?: ""

            try {
                val desList = Configure.getDefaultDescList()
                if(desList.isNullOrEmpty()) {
                    return "这家伙很懒，什么都没有写！"
                }

                // nextInt(size) gives 0 to size-1, e.g. 0, 1 or 2 for three entries; the pick is
                // saved into model.desc, so later binds show the same text.
                val index = Random.nextInt(desList.size)
                model?.desc = desList[index]
            } catch (t: Throwable) {
                return "这家伙很懒，什么都没有写！"
            }

            return model?.desc ?: ""
        }

        //点赞
        fun like(mode: CircleMode?) {
            // Does nothing for items without a user id or already liked, and tells the user when
            // the target is themselves.
            if (mode?.user?.userId.isNullOrEmpty()) return

            val isLike = mode?.user?.isZan ?: false
            if (isLike) return

            //自己不能给自己点赞
            if (AccountManager.isCurrentUser(mode?.user?.userId)) {
                ToastUtils.show(this@CircleBaseFragment.activity, "不能点赞自己~")
                return
            }

            // The request runs on IO and any exception becomes null. Only isSuccess with data ==
            // true counts as a like; anything else shows the network toast.
            lifecycleScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.IO) {
                    try {
                        val json = JSONObject()
                        json["ToUid"] = mode?.user?.userId
                        apiService.zan(json)
                    } catch (t: Throwable) {
                        null
                    }
                }
                if (result != null && result.isSuccess && result.data == true) {
                    TaskHelper.getInstance().addCircleZan()

                    mode?.user?.isZan = true
                    // The count is raised locally with null read as 0, so null becomes 1 and 5
                    // becomes 6.
                    mode?.user?.zanCount = (mode?.user?.zanCount ?: 0L) + 1L

                    refresh()

                    TDAnalyticsManager.track("like_amt") {
                        put("from", "圈子列表")
                    }
                } else {
                    ToastUtils.show(activity, "当前网络质量差，请检查网络")
                }
            }
        }
    }

    /**
     * Reads dataList live, so callers must notify it after every change to that list.
     */
    inner class CircleAdapter: RecyclerView.Adapter<ItemHolder>() {

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bind(dataList[position], position, date)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return createItemHolder(parent, viewType)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun getItemViewType(position: Int): Int {
            return resolveItemViewType(position, dataList[position])
        }
    }
}
