package com.solnevik.lovinlife.agenda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovinlife.R

/**
 * The list of agenda and countdown rows. A row's AgendaToolView disables this list while its
 * menu is dragged open, so the list does not scroll then, and records the open row under
 * R.id.open_tool_tag.
 */
class AgendaRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = isEnabled && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = isEnabled && super.onTouchEvent(e)

    /** Closes the row whose tool menu is open, if any. */
    fun closeMenu() {
        (getTag(R.id.open_tool_tag) as? AgendaToolView)?.close()
    }
}
