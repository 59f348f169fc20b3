/*
 * Serializable guestbook page holding a mutable list of entries and a separate last entry.
 */
package com.solnevik.lovinlife.circle.mode

import java.io.Serializable

class GuestBookModel:Serializable {
    var lst:MutableList<GuestBookItemModel>?=null
    var lastInfo:GuestBookItemModel?=null
}
