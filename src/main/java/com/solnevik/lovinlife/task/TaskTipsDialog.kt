/*
 * Shows a centred popup with a task's coin count and turns the user's button choice into the
 * result of a suspend call. open stores a Continuation and shows the popup through XPopup. Each of
 * the three choice buttons resumes it with 0, 1 or 2, clears it and dismisses. onDismiss resumes
 * any continuation still pending with an exception, which open catches and maps to null, so
 * closing without a choice yields null.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.TaskDoneTipsLayoutBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TaskTipsDialog(context: Context) : CenterPopupView(context) {
    // 协程继续用于弹窗
    private var resultContinuation : Continuation<Int>? = null
    /**
     * The binding is lazy because popupImplView must already be inflated before first access, and
     * first access happens in onCreate.
     */
    private val binding by lazy { TaskDoneTipsLayoutBinding.bind(popupImplView) }
    var itemTask: Task? = null

    private fun onGetClicked(view: View){
        // 回传结果并关闭
        resultContinuation?.resume(0)
        // The continuation is cleared before dismiss() so that onDismiss finds null and does not
        // resume a second time, which a Continuation does not allow.
        resultContinuation = null
        dismiss()
    }

    private fun onRewardClicked(view: View){
        // 回传结果并关闭
        resultContinuation?.resume(1)
        resultContinuation = null
        dismiss()
    }
    private fun onVipClicked(view: View){
        // 回传结果并关闭
        resultContinuation?.resume(2)
        resultContinuation = null
        dismiss()
    }

    private fun onCloseClicked(view: View){
        // The continuation is left set here, so onDismiss resumes it with an exception and open
        // returns null.
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        with(binding){
            // With no task set, the label reads x0.
            tvCoin.text = "x${itemTask?.coin ?: 0}"
            btnForGet.setOnClickListener(::onGetClicked)
            btnForReward.setOnClickListener(::onRewardClicked)
            btnForVip.setOnClickListener(::onVipClicked)
            close.setOnClickListener(::onCloseClicked)
        }
    }

    // 显示弹窗并挂起直到用户选择，无结果时返回 null
    suspend fun open(task:Task) : Int? {
        itemTask = task
        return try {
            suspendCoroutine<Int> {
                // The continuation is stored before show(), so any click or dismiss that follows
                // can find it.
                resultContinuation = it
                XPopup.Builder(context)
                    .asCustom(this)
                    .show()
            }
        }catch (e:Throwable) {
            null
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        resultContinuation?.resumeWithException(RuntimeException("NoResult"))
        resultContinuation = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.task_done_tips_layout
    }
}
