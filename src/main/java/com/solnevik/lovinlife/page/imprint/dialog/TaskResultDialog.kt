/*
 * Centered popup that shows the coins a task gave. showResult stores the task and a multiplier and
 * then shows the popup, and onCreate builds the coin text from them. For example, a task with 10
 * coins and a multiplier of 2 shows "x20". A task whose code is "openmember", in any letter case,
 * shows "x10".
 */
package com.solnevik.lovinlife.page.imprint.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogTaskResultLayoutBinding
import com.solnevik.lovinlife.task.Task

class TaskResultDialog(context: Context) : CenterPopupView(context) {
    private val binding by lazy { DialogTaskResultLayoutBinding.bind(popupImplView) }
    private var task: Task? = null
    private var multiplier = 1
    override fun onCreate() {
        super.onCreate()
        binding.apply {
            // Membership tasks ignore the multiplier. A null task gives a coin count of 0 and the
            // text "x0".
            val coin = if ( "openmember".equals(task?.code,true)){
                task?.coin
            }else{
                (task?.coin?:0)*multiplier
            }
            tvCoin.text = "x${coin?:0}"
            btnObtainedOk.clickWithTrigger {
                dismiss()
            }
        }
    }

    /**
     * The fields are set before show, so onCreate reads the new values.
     */
    fun showResult(task: Task?,multiplier:Int=1) {
        this.multiplier = multiplier
        this.task = task
        val popupView = XPopup.Builder(context)
            .asCustom(this)
        popupView.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_result_layout
    }
}
