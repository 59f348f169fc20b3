package com.solnevik.lovinlife.scene

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.model.SceneModel

/**
 * The room's animation layer: SceneView hands it the room's one animation item (type 10), whose
 * file plays over the whole room; reload(null) takes it away.
 */
class SceneAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** The item shown now; null while there is none. */
    var model: SceneModel? = null
        private set

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        isClickable = false
        visibility = GONE
    }

    fun reload(model: SceneModel?) {
        this.model = model
        val file = model?.selectFile
        if (file.isNullOrEmpty()) {
            Glide.with(this).clear(this)
            setImageDrawable(null)
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val path: String? = if (file.startsWith("http://") || file.startsWith("https://")) file
        else SceneHelper.scenePathOf(file)
        Glide.with(this).load(path).into(this)
    }
}
