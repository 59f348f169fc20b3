/*
 * Serializable entry with text fields and optional images; isVip is true only when memberType
 * equals 1.
 */
package com.solnevik.lovinlife.page.manga_house.model

import java.io.Serializable

class MangaHouseModel: Serializable {
    var id: String = ""
    var title: String = ""
    var cover: String = ""
    var images: List<String>? = null
    var memberType: Int = 0
    val isVip: Boolean get() = memberType == 1
}
