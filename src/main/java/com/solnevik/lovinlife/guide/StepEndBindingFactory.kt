/*
 * Wraps a Context as a no-argument function that inflates a fresh step-end binding on every call,
 * with no parent view attached.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import android.view.LayoutInflater
import com.solnevik.lovinlife.databinding.GuideImprintListStepEndBinding

private class StepEndBindingFactory(private val context: Context) :
    () -> GuideImprintListStepEndBinding {
    override fun invoke(): GuideImprintListStepEndBinding =
        GuideImprintListStepEndBinding.inflate(LayoutInflater.from(context))
}
