package com.solnevik.lovinlife.page.accountbook.model

import java.io.Serializable

//按照分类排名
class BillRankCategory : Serializable {

    //分类数据
    var category: BillCategoryModel? = null

    //总金额
    var value: Double = 0.0

    //笔数
    var totalCount: Int = 0

}
