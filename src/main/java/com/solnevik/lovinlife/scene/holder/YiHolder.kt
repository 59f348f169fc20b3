/*
 * Shows a two-part text entry for the bound date from YiJiHelper, placed with DirectionHolder's
 * direction-based sizing. The title is one of two characters chosen by "type" 0 or any other
 * value, and the body comes from "content". The custom font is applied once at construction.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.view.LayoutInflater
import com.solnevik.lovinlife.databinding.SceneViewYiLayoutBinding
import com.solnevik.lovinlife.scene.helper.YiJiHelper
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.FontUtils
import java.util.Calendar

class YiHolder(context: Context) : DirectionHolder(context) {
    private val binding = SceneViewYiLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.tag = this
        binding.title.typeface = FontUtils.getFontTypeface(context)
        binding.content.typeface = FontUtils.getFontTypeface(context)
    }

    override fun getView() = binding.root

    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        // Passed to the ratio view so its drawing follows the same direction used by
        // DirectionHolder's sizing.
        binding.ratioView.direction = model.direction
        // When no item exists for the date, the title and content keep whatever text an earlier
        // bind set.
        val calendarDataItem = YiJiHelper.getInstance().getItemForDate(calendar) ?: return
        binding.title.text = if (calendarDataItem.getIntValue("type") == 0) "宜" else "忌"
        binding.content.text = calendarDataItem.getString("content")
    }
}
