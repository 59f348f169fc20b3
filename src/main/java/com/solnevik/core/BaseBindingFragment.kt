/*
 * Base fragment that builds its view from a ViewBinding, runs a fixed chain of setup hooks once
 * the view exists, and reruns loadData whenever a LoginStateEvent arrives on LiveEventBus.
 * onCreateView stores the binding from createBinding(); onViewCreated then calls initView,
 * initData, observeData, observeLoginState and loadData in that order. Loading dialogs are shown
 * and hidden through the host only when it is a BaseActivity.
 */
package com.solnevik.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.solnevik.core.event.LoginStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Package       com.solnevik.core
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun createBinding(): VB
    open fun initView() {}
    open fun loadData() {}
    /** Loads the page's data; runs after initView. */
    open fun initData() {}
    /** Registers the page's observers; runs after initData. */
    open fun observeData() {}
    /**
     * Every login event, whether isLogin is true or false, reloads the page.
     */
    private fun onLoginStateEvent(event: LoginStateEvent) = loadData()

    open fun showLoading(tip: String = "Processing", cancelable: Boolean = false) {
        if (isDetached) return
        if (requireActivity() !is BaseActivity<*>) return
        (requireActivity() as BaseActivity<*>).showLoading(tip, cancelable)
    }

    open fun dismissLoading() {
        if (requireActivity() !is BaseActivity<*>) return
        (requireActivity() as BaseActivity<*>).hideLoading()
    }

    open fun observeLoginState() {
        // Bound to viewLifecycleOwner, which only exists after onCreateView, so this must run from
        // onViewCreated; the observer is dropped when the view is destroyed.
        LiveEventBus.get(LoginStateEvent::class.java).observe(viewLifecycleOwner) { onLoginStateEvent(it) }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        observeData()
        observeLoginState()
        loadData()
    }

    /**
     * Hides the host's loading dialog before teardown so it does not outlive this fragment.
     */
    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
