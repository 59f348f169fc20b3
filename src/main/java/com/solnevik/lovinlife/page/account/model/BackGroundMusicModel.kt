/*
 * Describes one background music track as a Serializable model whose identity is the id and code
 * pair. equals and hashCode use only those two fields, so the selection, listening and VIP flags
 * don't affect matching in sets or lists.
 */
package com.solnevik.lovinlife.page.account.model

import java.io.Serializable

class BackGroundMusicModel : Serializable {
    var id: String? = ""
    var code: String? = ""
    var title: String? = ""
    var icon: String? = ""
    var url: String? = ""
    var isCheck = false//是否选中
    var createTime = ""
    var isVip = 0//是否是vip
    var sort: Int = 0
    var status = 0//状态
    var isListening = false // 是否已经收听过

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is BackGroundMusicModel) {
            return false
        }
        return other.id == this.id && other.code == this.code
    }

    override fun hashCode(): Int {
        return 31 * (id?.hashCode() ?: 0) + (code?.hashCode() ?: 0)
    }

    fun getFileName(): String? {
       // Takes the last path segment of url, e.g. "music/bgm/rain.mp3" gives "rain.mp3"; a null or
       // empty url falls back to code.
       return url?.takeIf { it.isNotEmpty() }?.let {
            it.split("/").last()
        } ?: code
    }

    fun vip(): Boolean {
        return isVip == 1
    }
}
