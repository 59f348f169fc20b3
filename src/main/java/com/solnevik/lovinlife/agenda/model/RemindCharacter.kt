/*
 * Serializable character data attached to an Agenda: a membership flag, image and title strings,
 * and an id.
 */
package com.solnevik.lovinlife.agenda.model

import java.io.Serializable

class RemindCharacter : Serializable {
    var isMember = 0 // 1 会员  0 非会员
    var characterImage: String? = null
    var title: String? = null
    var cover: String? = null
    var images: String? = null

    var id: Long = 0
}
