/*
 * Variant of AuntHolder that inflates the alternate aunt layout number one.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import com.solnevik.lovinlife.R

class AuntHolderStyleOne(context: Context) : AuntHolder(context , R.layout.scene_view_aunt_layout1)
