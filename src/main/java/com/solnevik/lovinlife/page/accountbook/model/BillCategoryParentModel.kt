/*
 * Groups expense and income category lists; each stays null until assigned.
 */
package com.solnevik.lovinlife.page.accountbook.model

import java.io.Serializable

class BillCategoryParentModel : Serializable {

    /**
     * 支出分类列表
     */
    var expenses: MutableList<BillCategoryModel>? = null

    /**
     * 收入分类列表
     */
    var earnings: MutableList<BillCategoryModel>? = null


}
