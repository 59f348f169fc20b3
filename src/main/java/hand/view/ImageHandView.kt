/*
 * Image renderer: the inflated root is tagged with this renderer so code holding only the view can
 * find it, and bind loads model.selectFile with Glide at the model's unscaled w and h, truncated
 * to Int.
 */
package hand.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.databinding.HandViewImageLayoutBinding
import com.solnevik.lovinlife.hand.data.HandModel

/**
 * 图片类型
 */
class ImageHandView(context: Context) : HandViewRenderer(context) {
    private val binding: HandViewImageLayoutBinding =
        HandViewImageLayoutBinding.inflate(LayoutInflater.from(context))
            .apply {
                root.tag = this@ImageHandView
            }

    override fun getView(): View {
        return binding.root
    }

    override fun bind(model: HandModel) {
        super.bind(model)
        Glide.with(context)
            .load(model.selectFile)
            .override(model.w.toInt(), model.h.toInt())
            .into(binding.itemIamge)

    }

}
