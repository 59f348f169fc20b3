/*
 * Scene widget that shows the bound calendar's date and weekday in the app font, with the model's
 * direction passed to the ratio view. The binding is inflated eagerly with no parent, so getView()
 * returns an unattached root that the caller must place.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solnevik.lovinlife.databinding.SceneViewDateLayoutBinding
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.FontUtils
import java.util.Calendar

class DateHolder(context: Context) : DirectionHolder(context) {

    private val binding: SceneViewDateLayoutBinding = SceneViewDateLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.tag = this
        binding.itemDate.typeface = FontUtils.getFontTypeface(context)
        binding.itemWeek.typeface = FontUtils.getFontTypeface(context)
    }

    /**
     * Both texts are recomputed from the same calendar on every bind, so they cannot drift apart.
     */
    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        binding.ratioView.direction = model.direction
        binding.itemDate.text = DateUtils.formatDate(calendar, "MM/dd")
        binding.itemWeek.text = DateUtils.formatDate(calendar, "EE")
    }

    override fun getView(): View {
        return binding.root
    }
}
