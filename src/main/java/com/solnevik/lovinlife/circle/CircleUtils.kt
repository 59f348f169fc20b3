/*
 * Two helpers for the circle screens: one makes a ViewPager2 need a longer drag before it pages,
 * and one decides whether a user's scene may be opened.
 */
package com.solnevik.lovinlife.circle

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.util.ToastUtils

/**
 * Reads the pager's inner RecyclerView and its touch slop by reflection and triples the slop, e.g.
 * 8 becomes 24; if a field is missing or a cast fails, the error is swallowed and the slop stays
 * as it was.
 */
fun ViewPager2.widenPagerTouchSlop() {
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField[recyclerView] = touchSlop * 3
    } catch (e: Throwable) {
    }
}

/**
 * Null or empty ids do nothing and the current user goes to their own scene. Other users need
 * status above 0 and a non-zero isAllowHouse, and a null mode fails the first check.
 */
fun Context.openSceneLook(userId: String?, index: Int, mode: CircleMode?) {
    if (userId.isNullOrEmpty()) return
    if (AccountManager.isCurrentUser(userId) == false) {
        if ((mode?.user?.status ?: -1) <= 0) {
            ToastUtils.show(this, "无法查看该用户")
            return
        }
        if ((mode?.user?.isAllowHouse ?: 0) == 0) {
            ToastUtils.show(this, "对方未开放参观")
            return
        }
        startActivity(Intent(this, SceneLookActivity::class.java).apply {
            putExtra("data_index", index)
        })
    }else{
        startSceneMain()
    }
}
