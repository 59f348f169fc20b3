/*
 * Variant of AuntHolder that inflates the alternate aunt layout number two.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import com.solnevik.lovinlife.R

class AuntHolderStyleTwo(context: Context) : AuntHolder(context , R.layout.scene_view_aunt_layout2)
