/*
 * A plain serializable holder of nine mutable fields for one style entry, with strings defaulting
 * to null and integers to zero.
 */
package com.solnevik.lovinlife.hand.data

import java.io.Serializable

class HandStyle : Serializable {
    var id: Int = 0
    var code: String? = null
    var color: String? = null
    var title: String? = null
    var icon: String? = null
    var frame: String? = null
    var btnImage: String? = null
    var btnImageCance: String? = null
    var isMember: Int = 0
}
