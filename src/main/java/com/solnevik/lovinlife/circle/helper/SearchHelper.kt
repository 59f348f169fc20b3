/*
 * Shows and hides a search panel inside parent, hosting a NormalFragment with load type typeFour
 * in containerId. Keywords from the search button or the keyboard's search action go to that
 * fragment through updateKeyword. Cancel and hide both clear the keyword, hide the panel, empty
 * the field and close the keyboard. hide and filter return false without doing anything when the
 * panel is not visible, so callers can tell whether it handled the event.
 */
package com.solnevik.lovinlife.circle.helper

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.util.ScreenUtils
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.fragment.CircleViewType
import com.solnevik.lovinlife.circle.fragment.NormalFragment
import com.solnevik.lovinlife.circle.mode.CircleMode

class SearchHelper(
    val containerId: Int,
    val parent: ViewGroup,
    val activity: FragmentActivity
) {

    /**
     * The fragment is created once, and its load_type argument is set before it is ever added.
     */
    private val normalFragment by lazy {
        NormalFragment().apply {
            arguments = Bundle().apply {
                putInt("load_type", CircleViewType.typeFour)
            }
        }
    }
    val editText by lazy {
        // The !! makes the first access throw if the panel lacks this view.
        parent.findViewById<EditText>(R.id.search_layout)!!
    }

    fun show() {
        parent.visibility = View.VISIBLE
        // The isAdded check stops repeated show calls from replacing the same instance again, and
        // runCatching swallows any exception from the transaction.
        if (!normalFragment.isAdded) {
            runCatching {
                activity.supportFragmentManager.beginTransaction()
                    .replace(containerId, normalFragment)
                    .commitAllowingStateLoss()
            }
        }
        editText.requestFocus()
        ScreenUtils.showKeyboard(editText, activity)
    }

    fun hide(): Boolean {
        // The false result means nothing was changed.
        if (parent.visibility != View.VISIBLE) return false
        normalFragment.updateKeyword(null)
        parent.visibility = View.GONE
        editText.setText("")
        ScreenUtils.hideKeyboard(editText, activity)
        return true
    }

    fun filter(mode: CircleMode?): Boolean {
        if (parent.visibility != View.VISIBLE) return false
        // Passes the mode to the fragment only while the panel is visible.
        normalFragment.applyModeUpdate(mode)
        return true
    }

    init {
        parent.findViewById<View>(R.id.search_button)!!.click {
            normalFragment.updateKeyword(editText.text.toString())
        }
        // Repeats hide's steps but skips its visibility check.
        parent.findViewById<View>(R.id.cancel_button)!!.click {
            normalFragment.updateKeyword(null)
            this@SearchHelper.parent.visibility = View.GONE
            editText.setText("")
            ScreenUtils.hideKeyboard(editText, activity)
        }
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                normalFragment.updateKeyword(editText.text.toString())
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                return@setOnEditorActionListener true
            }
            false
        }
    }
}
