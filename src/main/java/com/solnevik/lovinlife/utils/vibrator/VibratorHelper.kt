package com.solnevik.lovinlife.utils.vibrator

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.Configure

/**
 * The short buzz of a scene item picked up or dropped, when vibration is on in the settings.
 */
class VibratorHelper private constructor() {

    fun vibrate(millis: Long = 30L) {
        if (!Configure.isEnableVibrator()) return
        val vibrator = BaseApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }

    companion object {
        val instance by lazy { VibratorHelper() }
    }
}
