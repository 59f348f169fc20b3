/*
 * Holds one bill entry with its amount, type, optional remark and images, and the category and
 * account book it belongs to. Its helpers turn these fields into display text.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.alibaba.fastjson.JSON
import formatter.AmountFormatter
import java.io.Serializable

class BillRecordModel : Serializable {

    /**
     * 账本id
     */
    var accountBookId: String = ""

    /**
     * 账单id
     */
    var billId: String = ""

    /**
     * 日期
     */
    var date: Long = 0L

    /**
     * 金额
     */
    var amount = 0.0

    /**
     * 状态
     */
    var state: Int = 1

    /**
     * 类型0：支出；1：收入
     */
    var type = 0

    /**
     * 备注
     */
    var remark: String? = ""

    /**
     * 分类
     */
    var categoryId: Int = 0

    /**
     * 图片
     */
    var images: String? = ""

    /**
     * 扩展字段
     */
    var extra: String? = ""

    /**
     * 分类
     */
    var category: BillCategoryModel? = null

    /**
     * 账本
     */
    var accountBook: AccountBookModel? = null

    /**
     * 创建的时间
     */
    var createTime: Long = 0L

    /**
     * 最后更新的时间
     */
    var lastUpdate: Long = 0L

    /**
     * 格式化金额
     */
    fun formatAmount(): String {
        // Type 0 gets a leading minus, and any other type gets a plus. For example, type 1 with
        // amount 12.5 gives "+" followed by AmountFormatter.format(12.5).
        return if (type == 0) {
            "-${AmountFormatter.format(amount)}"
        } else {
            "+${AmountFormatter.format(amount)}"
        }
    }

    /**
     * 格式化item显示文字
     */
    fun formatItemShowTitle(): String? {
        return if (remark.isNullOrEmpty()) {
            // A null or empty remark falls back to the category name, or to "" when no category is
            // set.
            category?.name ?: ""
        } else {
            remark
        }
    }

    fun hasImages(): Boolean {
        // The JSON text of an empty array counts as no images; the text is not checked as valid
        // JSON.
        return !images.isNullOrEmpty() && images != "[]"
    }

    fun parseImages(): List<String>? {
        return try {
            // Any parse failure returns null instead of throwing.
            JSON.parseArray(images, String::class.java)
        } catch (e: Exception) {
            null
        }
    }


}
