/*
 * Watches the Glide load of the promotion icon. On success it shows the spread view and stores the
 * current time as the last show time, which MainActivity.initSpreadView compares with its
 * interval. A failed load records nothing, so a later check may try again.
 */
package com.solnevik.lovinlife.page.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.LayoutSpreadViewBinding

class SpreadLoadListener(
    private val binding: LayoutSpreadViewBinding
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        binding.root.visible()
        Configure.setHomeBottomOperateLastShowTime(System.currentTimeMillis())
        // Returning false lets Glide still place the drawable into the target ImageView.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // ignore
        return false
    }
}
