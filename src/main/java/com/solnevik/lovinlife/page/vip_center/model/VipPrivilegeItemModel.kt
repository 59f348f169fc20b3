/*
 * Serializable holder for one VIP privilege entry. getImages splits the semicolon-joined imgs
 * string into a list, or returns null when imgs is null.
 */
package com.solnevik.lovinlife.page.vip_center.model

import java.io.Serializable

class VipPrivilegeItemModel : Serializable {
    var title: String? = ""
    var des: String? = ""
    var imgBg: String? = ""
    var imgs: String? = ""
    var url: String? = ""

    var style: Int = 0
    var guideTxt: String? = ""

    fun getImages(): MutableList<String>? {
        return imgs?.split(";")?.toMutableList()
    }
}
