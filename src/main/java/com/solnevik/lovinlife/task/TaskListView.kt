/*
 * Shows a vertical list of task rows and reuses one inflated row per position across calls.
 * setTasks copies the incoming list into mTools. For each index, obtainHolder returns a cached or
 * new ViewHolder, bindTask fills it, and the row's root is added only if it has no parent. Rows
 * past the new size are detached but stay in mHolders for reuse. Clicking a row passes its current
 * task to TaskHelper.clickItem in the host activity's lifecycle scope.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.TaskListItemLayoutBinding
import kotlinx.coroutines.launch
import kotlin.math.min

class TaskListView(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {
    var mTools = ArrayList<Task>()
    init {
        orientation = VERTICAL
    }

    inner class ViewHolder {
        val binding: TaskListItemLayoutBinding = TaskListItemLayoutBinding.inflate(LayoutInflater.from(context));
        var task : Task?= null

        init {
            // The task is read when the click happens, so a holder that has been rebound sends the
            // task it holds now.
            binding.itemButton.click {
                task?.let {
                    // This cast needs the view to sit in a BaseActivity context; any other context
                    // throws ClassCastException on click.
                    val act = context as BaseActivity<*>
                    act.lifecycleScope.launch {
                        TaskHelper.getInstance().clickItem(act, it)
                    }

                }
            }
        }
   fun bindTask( task: Task?){
           this.task = task
           // A null task clears the click target, but the row keeps the text and images from its
           // last bind.
           if (task == null) return
           binding.itemCoinText.text = "+${task.coin}"
           binding.itemTitleText.text = task.title
           binding.itemDesc.text = task.explanation
           // A missionState other than 0, 1 or 2 leaves the button label and background from the
           // previous bind.
           when (task.missionState) {
               2 -> {
                   binding.itemButton.text = "已完成"
                   binding.itemButton.setBackgroundResource(R.drawable.ic_task_list_item_button_bg_finish)
               }
               1 -> {
                   binding.itemButton.text = "领取"
                   binding.itemButton.setBackgroundResource(R.drawable.ic_task_list_item_button_bg_complete)
               }
               0 -> {
                   binding.itemButton.text = "去完成"
                   binding.itemButton.setBackgroundResource(R.drawable.ic_task_list_item_button_bg_go)
               }
           }

           Glide.with(binding.itemIcon).load(task?.icon ?: "")
               .into(binding.itemIcon)
           // The progress counter appears only for the code "tozan", matched without regard to
           // case.
           if ("tozan".equals(task.code, true)) {

               if (task.missionState == 1 || task.missionState == 2) {
                   binding.itemTitleZan.text = "(5/5)"
               } else {
                   val count = TaskHelper.getInstance().getCircleZanCount()
                   // Before the task reaches state 1 or 2, the count is capped at 4. For example,
                   // a count of 7 shows (4/5) and a count of 2 shows (2/5).
                   binding.itemTitleZan.text = "(${min(4, count)}/5)"
               }

               binding.itemTitleZan.visibility = View.VISIBLE
           } else {
               binding.itemTitleZan.visibility = View.GONE
           }

   }

    }

    var mHolders = mutableListOf<ViewHolder>()

    private fun obtainHolder(index: Int): ViewHolder {
        // Callers ask for indexes in order from 0, so a missing index always equals the current
        // size and the new holder lands at that index.
        if (index >= mHolders.size) {
            val v = ViewHolder()

            mHolders.add(v)
            return v
        } else {
            return mHolders[index]
        }

    }

    fun setTasks(tasks: List<Task>?) {


        mTools.clear()
        tasks?.let {
            mTools.addAll(it)
        }
        // The holders stay cached after all views are removed, and the next non-empty call re-adds
        // their roots through the parent check.
        if (mTools.isEmpty()){
            removeAllViews()
            return
        }

        for (index in 0 until mTools.size) {
            val holder = obtainHolder(index)
            holder.bindTask(mTools[index])
            if(holder.binding.root.parent == null){
                addView(holder.binding.root)
            }
        }
        // Rows beyond the new list are detached, not discarded, so a longer list later can reuse
        // them.
        for (index in mTools.size until mHolders.size) {
            if(mHolders[index].binding.root.parent != null){
                removeView(mHolders[index].binding.root)
            }
        }

    }


}
