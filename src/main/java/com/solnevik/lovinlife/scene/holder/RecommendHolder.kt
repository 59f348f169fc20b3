/*
 * A RecHolder bound to the scene_view_rec_layout1 layout.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import com.solnevik.lovinlife.R

class RecommendHolder(context: Context):RecHolder(context, R.layout.scene_view_rec_layout1)
