/*
 * Describes one income or expense category. fromJson builds it from JSON, and copy duplicates it
 * so the choose flag can change without touching the source instance.
 */
package com.solnevik.lovinlife.page.accountbook.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * 账单分类模型
 *
 */
class BillCategoryModel : Serializable {

    /**
     * 是否选择
     */
    var choose = false

    /**
     * 分类id
     */
    var id = 0

    /**
     * 分类类型1、收入；0 支出
     */
    var type = 0

    /**
     * 分类名称
     */
    var name: String = ""

    /**
     * 分类封面
     */
    var cover: String = ""

    /**
     * Compares by id alone, so a copy whose choose flag differs still equals its source.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is BillCategoryModel) {
            id == other.id
        } else
            false
    }

    /**
     * 拷贝
     */
    fun copy(): BillCategoryModel {
        var model = BillCategoryModel()
        model.name = this.name
        model.cover = this.cover
        model.type = this.type
        model.id = this.id
        model.choose = this.choose
        return model
    }

    companion object {
        fun fromJson(json: JSONObject?): BillCategoryModel {
            val bill = BillCategoryModel()
            // A null json gives id 0, type 0 and an empty name and cover. The JSON keys title and
            // icon fill name and cover.
            bill.id = json?.getIntValue("id") ?: 0
            bill.type = json?.getIntValue("type") ?: 0
            bill.name = json?.getString("title") ?: ""
            bill.cover = json?.getString("icon") ?: ""
            return bill
        }
    }
}
