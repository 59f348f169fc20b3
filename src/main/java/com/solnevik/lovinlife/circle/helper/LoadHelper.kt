package com.solnevik.lovinlife.circle.helper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.circle.fragment.CircleViewType
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.net.apiService
import com.solnevik.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LoadHelper(
    val activity: BaseActivity<*>,// 页面
    private val listView: RecyclerView,// 列表
    private val disableLoadMore: Boolean = false,// 禁用加载更多
    private val loadType: Int = 0,// 加载类型
    private val refreshLayout: SmartRefreshLayout?,// 刷新布局
) {


    /**
     * 列表数据
     */
    val dataList = arrayListOf<CircleMode>()

    /**
     * 每页加载长度
     */
    private val pageSize = 20

    /**
     * 页码
     */
    var page = 1

    /**
     * 搜索key
     */
    var searchKey: String? = null

    /**
     * 为空的回调
     */
    var emptyCallback: (() -> Unit)? = null

    /**
     * 刷新的回调
     */
    var refreshCallback: (() -> Unit)? = null

    /**
     * 添加数据（过滤重复数据和状态无效的用户）
     */
    private fun addFilteredItems(items: List<CircleMode>?) {
        if (items.isNullOrEmpty()) return
        items.forEach { item ->
            if (dataList.contains(item)) {
                return@forEach
            }
            val isPublisherType =
                loadType == CircleViewType.typeTwo || loadType == CircleViewType.typeThree
            val status = item.user?.status ?: -1
            // Types two and three keep every item; other types keep only items whose user status
            // is above zero, with a missing user counted as -1.
            if (isPublisherType || status > 0) {
                dataList.add(item)
            }
        }
    }

    /**
     * 加载当前页面
     */
    private fun loadCurrentPage(isLoadMore: Boolean = false) {
        loadData(page)
    }

    /**
     * 刷新时重置到第一页重新加载
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshCallback?.invoke()
        // Refresh restarts from page 1 with the current search key.
        search(searchKey)
    }

    /**
     * loadmore
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadCurrentPage(false)
    }

    /**
     * 加载数据
     */
    private fun loadData(pageIndex: Int) {
        // A search-type list with no key sends no request; it is emptied and the empty callback
        // runs instead.
        if (loadType == CircleViewType.typeFour) {
            if (searchKey.isNullOrEmpty()) {
                dataList.clear()
                emptyCallback?.invoke()
                refreshLayout?.finishRefresh()
                return
            }
        }
        (activity.lifecycleScope).launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.Default) {
                runCatching {
                    val params = JSONObject().apply {
                        put("pagesize", pageSize)
                        put("pageindex", pageIndex)
                        put("types", loadType)
                        put("searchKey", searchKey)
                    }
                    apiService.searchCircle(params)
                }
            }.getOrNull()
            // These run before the result check, so they also happen when the request fails.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            // A thrown exception and an unsuccessful response both count as a network failure; the
            // list and page stay unchanged.
            if (data == null || !data.isSuccess) {
                ToastUtil.show(activity, "当前网络质量差，请检查网络")
                return@launch
            }
            // The page advances only after success, so a failed load-more retries the same page.
            page++
            val items = data.data
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                dataList.clear()
            }
            withContext(Dispatchers.Default) {
                addFilteredItems(items)
            }
            // Passes true when the raw response had fewer than 20 items, counted before filtering;
            // for example, 13 items gives true.
            refreshLayout?.setNoMoreData((items?.size ?: 0) < pageSize)
            emptyCallback?.invoke()
        }
    }

    /**
     * 为空的逻辑
     */
    private fun notifyEmpty() {
        emptyCallback?.invoke()
    }

    /**
     * 设置为空的回调
     */
    fun assignEmptyCallback(callback: (() -> Unit)? = null) {
        emptyCallback = callback
    }

    /**
     * 搜索
     */
    fun search(key: String?) {
        searchKey = key
        page = 1
        if (loadType == CircleViewType.typeFour) {
            dataList.clear()
            notifyEmpty()
        }
        loadData(1)
    }

    init {
        refreshLayout?.apply {
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
            setEnableLoadMore(!disableLoadMore)
        }
    }
}
