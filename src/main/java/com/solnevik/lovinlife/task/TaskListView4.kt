/*
 * Lays out up to maxCount sign-in task cells in a grid with lineCount columns. setTasks refreshes
 * mTools, binds the first min(size, maxCount) tasks to cached holders, attaches or detaches their
 * roots, and hides the whole view when there are no tasks. onMeasure gives each child exactly
 * width/lineCount, takes the first child's height as rowHeight, and sizes the view to rows ×
 * rowHeight. onLayout relies on that rowHeight, so it must follow a measure pass. Clicking a cell
 * passes its task to TaskHelper.clickItem in the activity's lifecycle scope.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.TaskSignItemLayoutBinding
import kotlinx.coroutines.launch

class TaskListView4(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    /**
     * Set in onMeasure from the first child, so it stays 0 until a measure pass that has children.
     */
    private var rowHeight: Int = 0

    private var maxCount = 8

    var mTools = ArrayList<Task>()


    inner class ViewHolder {
        val binding: TaskSignItemLayoutBinding =
            TaskSignItemLayoutBinding.inflate(LayoutInflater.from(context));
        var task: Task? = null

        init {
            binding.root.click {
                task?.let {
                    // This cast needs a BaseActivity context, or the click throws
                    // ClassCastException.
                    val act = context as BaseActivity<*>
                    act.lifecycleScope.launch {
                        TaskHelper.getInstance().clickItem(act, it)
                    }

                }
            }
        }

        fun bindTask(task: Task?) {
            this.task = task
            if (task == null) return
            binding.itemTitle.text = "+${task.coin}"
            // A cell for today always gets the signed bottom background. Its icon depends on state
            // and a coin threshold of 1000: an unsigned cell with coin 1000 gets the large icon,
            // and one with coin 999 gets the small one.
            if (task.isToday) {
                if (task.missionState == 2) {
                    binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_signed)
                } else {
                    if (task.coin >= 1000) {
                        binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_no_sign_today)
                    } else {
                        binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_no_sign_small_today)
                    }
                }
                binding.itemTitle.setBackgroundResource(R.drawable.ic_task_sign_signed_bottom_bg)

            } else {
                // On other days, state 2 means signed. Any other state gets an unsigned icon and
                // the unsigned background.
                if (task.missionState == 2) {
                    binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_signed)
                    binding.itemTitle.setBackgroundResource(R.drawable.ic_task_sign_signed_bottom_bg)
                } else {
                    if (task.coin >= 1000) {
                        binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_no_sign)
                    } else {
                        binding.itemIcon.setImageResource(R.mipmap.ic_task_state_sign_no_sign_small)
                    }
                    binding.itemTitle.setBackgroundResource(R.drawable.ic_task_sign_no_sign_bottom_bg)
                }
            }

        }

    }

    var mHolders = mutableListOf<ViewHolder>()

    private fun obtainHolder(index: Int): ViewHolder {
        if (index >= mHolders.size) {
            val v = ViewHolder()

            mHolders.add(v)
            return v
        } else {
            return mHolders[index]
        }

    }



    /**
     * Number of columns. It is used as a divisor in both measure and layout, so it must not be
     * zero.
     */
    var lineCount: Int = 4



    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)



    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val h = rowHeight
            // Equals i / lineCount. For example, i = 5 with 4 columns gives row 1 and column 1.
            val row = (i / lineCount + 1) - 1

            val t = h * row
            val l = i % lineCount
            // Integer division leaves width % lineCount pixels unused on the right. For example, a
            // width of 1083 gives 270-pixel cells with 3 pixels spare.
            val w2 = width / lineCount
            val l2 = w2 * l
            child.layout(l2, t, l2 + w2, t + h)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val withSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val childCount = childCount
        // With no children, the view takes the offered height size as it is.
        if (childCount == 0) {
            setMeasuredDimension(withSize, MeasureSpec.getSize(heightMeasureSpec))
            return
        }
        // Ceiling division: 5 children in 4 columns gives 1 + 1 = 2 rows.
        val v = if (childCount % lineCount == 0) 0 else 1
        val rowCount = childCount / lineCount + v;
        val withSize2 = withSize / lineCount;
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                measureChild(child, withSize2)
                if (i == 0) {
                    rowHeight = child.measuredHeight
                }
            }
        }
        // Every row gets the first child's height, and onLayout places every child in a slot of
        // that height whatever its own measured height is.
        setMeasuredDimension(withSize, rowCount * rowHeight)
    }

    private fun measureChild(child: View, w: Int) {
        child.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

    }

    fun setTasks(tasks: List<Task>?) {


        mTools.clear()
        tasks?.let {
            mTools.addAll(it)
        }
        if (mTools.isEmpty()) {
            // The view is hidden instead of cleared, so its children stay attached; the next
            // non-empty call rebinds them and trims any extras.
            isVisible = false;
            return
        }
        isVisible = true;

        // For example, 10 tasks give 8 cells, and tasks 9 and 10 are not shown.
        val itemCount = minOf(mTools.size, maxCount)
        for (index in 0 until itemCount) {
            val holder = obtainHolder(index);

            holder.bindTask(mTools[index])
            if (holder.binding.root.parent == null) {
                addView(holder.binding.root)
            }
        }
        for (index in itemCount until mHolders.size) {
            if (mHolders[index].binding.root.parent != null) {
                removeView(mHolders[index].binding.root)
            }
        }

    }
}
