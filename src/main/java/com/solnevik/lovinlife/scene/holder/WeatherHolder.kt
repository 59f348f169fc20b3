/*
 * Shows a weather icon for the bound date. The view is first reset to a default image. For today
 * only, an empty model.content is filled with the current weather from LocationManager as JSON.
 * The "wt" value of the parsed content then picks the final icon. The bound calendar is kept in a
 * public field.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.view.LayoutInflater
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneViewImageLayoutBinding
import com.solnevik.lovinlife.location.LocationManager
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.daysBetween
import java.util.Calendar
import java.util.GregorianCalendar

class WeatherHolder(context: Context) : SceneHolder(context) {
    var calendar: Calendar? = null

    private val binding = SceneViewImageLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.tag = this
    }

    override fun getView() = binding.root

    /**
     * Codes not listed here, including the -1 used when content has no "wt", fall back to
     * weather_default_icon.
     */
    fun weatherIconFor(code: Int): Int {
        return when (code) {
            0 -> R.mipmap.tianqi_qing
            1 -> R.mipmap.tianqi_duoyun
            2 -> R.mipmap.tianqi_yin
            4 -> R.mipmap.tianqi_shandian
            5 -> R.mipmap.tianqi_bingbao
            7 -> R.mipmap.tianqi_xiaoyu
            8 -> R.mipmap.tianqi_zhongyu
            10 -> R.mipmap.tianqi_dayu
            14 -> R.mipmap.tianqi_xue
            18 -> R.mipmap.tianqi_wu
            19 -> R.mipmap.tianqi_bingbao
            20 -> R.mipmap.tianqi_shachenbao
            29 -> R.mipmap.tianqi_dafeng
            30 -> R.mipmap.tianqi_mai
            else -> R.drawable.weather_default_icon
        }
    }

    override fun bind(calendar: Calendar, model: SceneModel) {
        // Set before super.bind so it is already current while reportEvent and bindModel run.
        this.calendar = calendar
        super.bind(calendar, model)
        // Resets any icon left from a previous bind before the weather-specific icon is chosen.
        binding.itemIamge.setImageResource(R.mipmap.ic_scene_weather_default)

        val currentCalendar = GregorianCalendar.getInstance()
        // A result of 0 is treated as the bound day being today.
        val diffDays = calendar.daysBetween(currentCalendar)
        // Only for today, with no stored content, inside a BaseActivity, is the current weather
        // filled in; other days keep their stored content.
        if (diffDays == 0L && (model.content.isNullOrEmpty()) && context is BaseActivity<*>) {
            // Writes into the model, so later binds of the same model reuse this content; if no
            // current weather is known, content stays null.
            model.content = LocationManager.getInstance().currentWeather?.toJSONString()
        }
        binding.itemIamge.setImageResource(weatherIconFor(model.parseContent()?.getIntValue("wt") ?: -1))
    }

}
