/*
 * Each invoke inflates a new step-start binding through a LayoutInflater taken from the held
 * Context, so nothing is cached between calls.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import android.view.LayoutInflater
import com.solnevik.lovinlife.databinding.GuideImprintListStepStartBinding

private class StepStartBindingFactory(private val context: Context) :
    () -> GuideImprintListStepStartBinding {
    override fun invoke(): GuideImprintListStepStartBinding =
        GuideImprintListStepStartBinding.inflate(LayoutInflater.from(context))
}
