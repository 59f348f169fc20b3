/*
 * Lets an implementer write only onValidClick; onClick forwards to it when the view is non-null
 * and isClickAllowed accepts the tap.
 */
package com.solnevik.core.utils.ext

import android.view.View

interface ValidClickListener : View.OnClickListener {

    /**
     * 防重复的点击事件
     */
    fun onValidClick(v: View)

    override fun onClick(v: View?) {
        if (v != null && isClickAllowed(v)) {
            onValidClick(v)
        }
    }
}
