/*
 * Carries one account book's title, icon, totals and bill count for fastjson. code and extra may
 * be null, and status starts at 1.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 账本模型
 */
class AccountBookModel : Serializable {

    var code: String? = ""
    var status: Int = 1

    /**
     * 标题
     */
    var title: String = ""

    /**
     * 封面
     */
    var icon: String = ""

    /**
     * 扩展字段
     */
    var extra: String? = ""

    /**
     * 支出
     */
    var expenses = 0.0

    /**
     * 收入
     */
    var earnings = 0.0

    /**
     * 总账单数量
     */
    var totalCount = 0

    /**
     * Fixes the JSON key as isUsing instead of a name derived from the isUsing() accessor.
     */
    @JSONField(name = "isUsing")
    var isUsing = false

}
