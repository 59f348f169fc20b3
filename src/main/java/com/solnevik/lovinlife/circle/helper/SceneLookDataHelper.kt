/*
 * Keeps one shared, paged list of circle entries so callers can step through users by position.
 * setSceneData seeds the list, view type, search key and next page. getDataByIndex then returns a
 * user id, calling loadData when the index runs past the list. loadData fetches that page,
 * replaces the list on page 1 or appends filtered entries, and updates hasMore.
 */
package com.solnevik.lovinlife.circle.helper

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.circle.fragment.CircleViewType
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.net.apiService
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SceneLookDataHelper {

    private val circleModes = ArrayList<CircleMode>()
    private const val PAGE_SIZE = 20
    /**
     * The page number the next loadData call requests; it goes up after each successful response.
     */
    private var loadedPages = 1
    private var hasMore = true
    private var types = 0
    private var searchKey: String? = null

    private fun addVisibleModes(newData: List<CircleMode>?) {
        if (newData == null || newData.isEmpty()) return
        for (mode in newData) {
            // Duplicates are found with contains, so they depend on CircleMode equality.
            if (circleModes.contains(mode)) continue
            // Outside these view types only users with a positive status are kept
            val shouldFilterUnregistered =
                types != CircleViewType.typeTwo && types != CircleViewType.typeThree
            if (shouldFilterUnregistered) {
                // An entry with no user counts as status -1, so it is dropped when filtering
                // applies.
                val status = mode.user?.status ?: -1
                if (status <= 0) continue
            }
            circleModes.add(mode)
        }
    }

    private suspend fun loadData(activity: BaseActivity<*>, page: Int) {
        withContext(Dispatchers.Main) {
            activity.showLoading(dismissOnTouchOutside = false)
        }
        val resp = runCatching {
            apiService.searchCircle(JSONObject().apply {
                put("pagesize", PAGE_SIZE)
                put("pageindex", page)
                put("types", types)
                put("searchKey", searchKey)
            })
        }.getOrNull()
        withContext(Dispatchers.Main) {
            activity.hideLoading()
        }
        if (resp == null || !resp.isSuccess) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(activity, "当前网络质量差，请检查网络")
            }
            return
        }
        // This goes up even when the page comes back empty.
        loadedPages++
        val data = resp.data
        if (data.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(activity, "当前没有更多用户可查看了")
            }
        }
        if (page == 1) {
            circleModes.clear()
        }
        withContext(Dispatchers.Default) {
            addVisibleModes(data)
        }
        // Only a full page means more may exist: 12 items sets hasMore false. The count is taken
        // before filtering.
        hasMore = (data?.size ?: 0) >= PAGE_SIZE
    }

    fun setSceneData(types: Int, loadedPages: Int, searchKey: String?, data: ArrayList<CircleMode>) {
        SceneLookDataHelper.types = types
        SceneLookDataHelper.searchKey = searchKey
        circleModes.clear()
        this.loadedPages = loadedPages
        hasMore = true
        circleModes.addAll(data)
    }

    fun clearCache() {
        circleModes.clear()
    }

    suspend fun getDataByIndex(activity: BaseActivity<*>, index: Int): String? {
        if (index < 0) return null
        if (index >= circleModes.size) {
            // typeZero never loads further pages.
            if (hasMore && types != CircleViewType.typeZero) {
                loadData(activity, loadedPages)
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.show(activity, "当前没有更多用户可查看了")
                }
                return null
            }
        }
        // The index can still be out of range if the load failed or filtering dropped entries.
        if (index >= circleModes.size) return null
        val mode = circleModes[index]
        return mode.user?.userId
    }

    /**
     * Returns the live shared list, not a copy.
     */
    fun getSceneData(): ArrayList<CircleMode> = circleModes

}
