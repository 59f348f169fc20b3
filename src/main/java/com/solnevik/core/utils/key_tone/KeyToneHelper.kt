package com.solnevik.core.utils.key_tone

import android.content.Context
import android.media.AudioManager
import com.solnevik.core.BaseApp

/** Plays the system key click on taps while the key tone setting is on. */
class KeyToneHelper private constructor() {
    private var enabled = true

    fun setKeyToneEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun playKeyTone() {
        if (!enabled) return
        (BaseApp.instance.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
            ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KeyToneHelper() }
    }
}
