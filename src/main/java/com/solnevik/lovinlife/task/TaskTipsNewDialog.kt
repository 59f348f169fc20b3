/*
 * Shows a full-width centered popup offering three reward choices for a task, and lets a coroutine
 * wait for the pick. open stores the task for onCreate to display its coin value, then suspends
 * while the popup is shown. Each reward button resumes the waiting coroutine with 0, 1 or 2 and
 * then dismisses. A dismissal with no choice resumes it with an exception, which open turns into
 * null.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.screenWidth
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.TaskDoneTipsLayoutNewBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TaskTipsNewDialog(context: Context) : CenterPopupView(context) {
    /**
     * Lazy because popupImplView only holds the inflated layout from onCreate onward.
     */
    private val binding by lazy { TaskDoneTipsLayoutNewBinding.bind(popupImplView) }

    var itemTask: Task? = null

    public override fun getImplLayoutId(): Int {
        return R.layout.task_done_tips_layout_new
    }

    public override fun getMaxWidth(): Int {
        return screenWidth()
    }

    public override fun getPopupWidth(): Int {
        return screenWidth()
    }

    /**
     * A continuation may be resumed only once, so every path that resumes it also sets it to null.
     */
    private var pendingContinuation: Continuation<Int>? = null

    public override fun onDismiss() {
        super.onDismiss()
        // Reached with a non-null continuation only when the popup closes without a reward button,
        // such as through the close button.
        pendingContinuation?.resumeWithException(RuntimeException("NoResult"))
        pendingContinuation = null
    }

    public override fun onCreate() {
        super.onCreate()

        binding.tvChooseDesc.text =
            "93%\u7684\u7528\u6237\u9009\u62e9".foregroundColor(0..3, Color.parseColor("#F65F57"))

        // itemTask is set by open before show, so onCreate sees the task; without one the value
        // shows 0.
        binding.tvCoinValue.text = "${itemTask?.coin ?: 0}"
        binding.tvCoinValue1.text = binding.tvCoinValue.textString()
        binding.tvCoinValue2.text = binding.tvCoinValue.textString()

        binding.btnNormal.setOnClickListener {
            // Cleared before dismiss() so the exception in k() is not raised after a result is
            // delivered.
            pendingContinuation?.resume(0)
            pendingContinuation = null
            dismiss()
        }
        binding.btnVideo.setOnClickListener {
            // Video reward; same resume, clear, dismiss order as the normal button.
            pendingContinuation?.resume(1)
            pendingContinuation = null
            dismiss()
        }

        binding.btnVip.setOnClickListener {
            // VIP reward, delivered as 2.
            pendingContinuation?.resume(2)
            pendingContinuation = null
            dismiss()
        }
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    // 返回 0 普通奖励，1 视频奖励，2 VIP奖励；直接关闭时返回 null
    suspend fun open(task: Task): Int? {
        itemTask = task
        // runCatching turns the "NoResult" exception from onDismiss into a null result.
        return runCatching {
            suspendCoroutine<Int> { ctx ->
                pendingContinuation = ctx
                XPopup.Builder(context).asCustom(this@TaskTipsNewDialog).show()
            }
        }.getOrNull()
    }
}
