/*
 * Holds one selectable cover option. Equality compares only id, so covers with the same id but a
 * different name, cover or choose value count as equal.
 */
package com.solnevik.lovinlife.page.accountbook.model

import java.io.Serializable

/**
 * 账本封面模型
 */
class AccountBookCoverModel : Serializable {
    //是否选择
    var choose = false
    var id: Int = 0
    var name: String = ""
    var cover: String = ""

    override fun equals(other: Any?): Boolean {
        return if (other != null && other is AccountBookCoverModel) {
            id == other.id
        } else
            false
    }


}
