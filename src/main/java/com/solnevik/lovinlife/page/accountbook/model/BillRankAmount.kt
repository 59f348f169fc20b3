package com.solnevik.lovinlife.page.accountbook.model

import java.io.Serializable

//按照单笔金额排名
class BillRankAmount : Serializable {
    //分类数据
    var category: BillCategoryModel? = null

    //金额
    var value: Double = 0.0

    //时间
    var date: Long = 0L

    //对应到的账单id
    var billId: String? = ""
}
