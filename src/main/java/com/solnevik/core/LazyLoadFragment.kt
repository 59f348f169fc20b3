/*
 * Defers a one-shot lazyLoad() until the view has been created and userVisibleHint is true, as a
 * ViewPager adapter sets it. Either event may come first; both call tryLoadData, and whichever
 * completes the pair triggers the load.
 */
package com.solnevik.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * @Package       com.solnevik.core
 * 当Fragment处于ViewPager中时，进行的懒加载
 */
abstract class LazyLoadFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    private var viewCreated = false
    private var userVisible = false
    var needLoad = true

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewCreated = true
        tryLoadData()
        return view
    }

    /**
     * For example, a hint of true arriving before the view does nothing; onCreateView then loads
     * once, and needLoad false blocks repeats until a caller sets it true again.
     */
    fun tryLoadData() {
        userVisible = userVisibleHint
        if (needLoad && userVisible && viewCreated) {
            lazyLoad()
            needLoad = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            userVisible = true
            tryLoadData()
        } else {
            userVisible = false
        }
    }

    abstract fun lazyLoad()
}
