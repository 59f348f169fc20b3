/*
 * Gates data loading with two flags so that loads run only while the fragment is resumed.
 * Subclasses set pendingLoad when their data changes, call buildData, and do the load only when
 * the base returns false; a change that arrives while paused stays pending until onResume.
 */
package com.solnevik.lovinlife.page.accountbook.fragment

import androidx.viewbinding.ViewBinding
import com.solnevik.core.BaseBindingFragment

abstract class BillBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    var resumed = false
    var pendingLoad = true
    override fun loadData() {
        super.loadData()
    }

    // 页面可见且待刷新时返回 false，由子类执行加载；否则返回 true
    open fun buildData(): Boolean {
        if (resumed && pendingLoad) {
            // Clearing the flag here means each pending change triggers only one load.
            pendingLoad = false
            return false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        buildData()
    }
}
