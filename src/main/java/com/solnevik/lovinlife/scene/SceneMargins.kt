/*
 * Shared scene margin: 8dp converted once to whole pixels.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.core.utils.ext.dpToPxInt

object SceneMargins {
    val margin = dpToPxInt(8)
}
