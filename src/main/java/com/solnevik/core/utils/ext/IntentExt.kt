/*
 * Reified inline helpers that build an explicit Intent for activity type T, let the caller
 * configure it through an Intent receiver lambda, then start it. It can be started directly, with
 * a shared-element transition, through the deprecated request-code API, or through an
 * ActivityResultLauncher. Fragment variants take their context from requireActivity or
 * requireContext, so they throw when the fragment is not attached.
 */
package com.solnevik.core.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import kotlin.Pair

/**
 * Inlining with reified T lets T::class.java be resolved at the call site; the action lambda runs
 * before starting, so extras and flags set there are delivered.
 */
inline fun <reified T : Activity> Activity.startActivityWithTransition(sharedElements: Array<Pair<View, String>> = emptyArray(),
                                                                                 action: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.action()
    // With no shared elements, no options bundle is built and the activity starts with a plain
    // transition.
    if (sharedElements.isNotEmpty()) {
        this.startActivity(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                *Array(sharedElements.size) {
                    // makeSceneTransitionAnimation takes androidx Pair values, so each kotlin Pair
                    // is converted; two input pairs become a two-element vararg.
                    val pair = sharedElements[it]
                    androidx.core.util.Pair.create(pair.first, pair.second)
                }
            ).toBundle()
        )
    } else {
        this.startActivity(intent)
    }
}

inline fun <reified T : Activity> Context.startActivityFromContext(action: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.action()
    this.startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startFragmentWithTransition(sharedElements: Array<Pair<View, String>> = emptyArray(),
                                                                                 action: Intent.() -> Unit = {}) {
    val intent = Intent(requireActivity(), T::class.java)
    intent.action()
    if (sharedElements.isNotEmpty()) {
        val pairs = Array(sharedElements.size) {
            val pair = sharedElements[it]
            androidx.core.util.Pair.create(pair.first, pair.second)
        }
        val bundle: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this.requireActivity(),
            *pairs
        ).toBundle()
        // Starting from the host activity keeps the options bundle tied to the activity that built
        // the transition.
        this.requireActivity().startActivity(intent, bundle)
    } else {
        this.requireActivity().startActivity(intent)
    }
}

@Suppress("Deprecation")
inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, action: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.action()
    // The request code comes back in this activity's onActivityResult, which is how callers tell
    // results apart.
    this.startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> ComponentActivity.launchActivity(
    launcher: ActivityResultLauncher<Intent>,
    action: android.content.Intent.() -> Unit = {}
) {
    val intent = android.content.Intent(this, T::class.java)
    intent.action()
    // The result goes to the callback registered with the launcher, not to a request code.
    launcher.launch(intent)
}

@Suppress("Deprecation")
inline fun <reified T : android.app.Activity> Fragment.startFragmentForResult(requestCode: Int, action: Intent.() -> Unit = {}) {
    val intent = Intent(requireContext(), T::class.java)
    intent.action()
    // Calling the fragment's own startActivityForResult routes the result to this fragment's
    // onActivityResult.
    this.startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Fragment.launchFragment(
    launcher: ActivityResultLauncher<Intent>,
    action: Intent.() -> Unit = {}
) {
    val intent = Intent(requireContext(), T::class.java)
    intent.action()
    launcher.launch(intent)
}
