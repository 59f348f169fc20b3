/*
 * Holds the exit-discount settings parsed from remote-config JSON. Omitted fields keep these
 * defaults, so an empty object leaves the discount disabled.
 */
package com.solnevik.lovinlife.page.vip_center.vm

import com.solnevik.lovinlife.pay.model.LovinProductModel
import java.io.Serializable

class VipCenterExitDiscountConfig : Serializable {

    /**
     * 是否开启折扣
     */
    var enable: Boolean = false

    /**
     * 显示折扣动画的次数
     */
    var animCount: Int = 5

    /**
     * 折扣商品列表
     */
    var discount: List<LovinProductModel>? = null
}
