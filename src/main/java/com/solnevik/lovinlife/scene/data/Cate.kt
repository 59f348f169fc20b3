/*
 * Holds one serializable scene category, with a sticker display flag defaulting to 0.
 */
package com.solnevik.lovinlife.scene.data

import java.io.Serializable

/**
 * 场景分类
 */
class Cate : Serializable {

    var id: Int? = null
    var sort: String? = null
    var state: String? = null
    var title: String? = null

    //贴纸是否显示
    var stickerShow: Int? = 0
}
