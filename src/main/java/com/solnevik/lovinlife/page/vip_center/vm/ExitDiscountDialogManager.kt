/*
 * Decides whether the VIP center shows an exit-discount popup, driven by a remote-config JSON and
 * two persisted values: how many times the discount animation has played and which discount
 * product comes next. tryShowDialog reads the config and picks the product at the stored index. It
 * shows the dialog, advances both stored values, selects the product in the activity and marks the
 * activity pending, so later calls return false at once. getInstance gives one shared manager,
 * which keeps the last dialog for dismissDialog.
 */
package com.solnevik.lovinlife.page.vip_center.vm

import com.alibaba.fastjson.JSON
import com.lxj.xpopup.core.BasePopupView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.vip_center.dialog.ExitDiscountDialog
import com.solnevik.lovinlife.pay.model.LovinProductModel

class ExitDiscountDialogManager {

    /**
     * The last dialog shown, kept so dismissDialog can close it.
     */
    private var dialog: BasePopupView? = null

    companion object {
        fun getInstance() = instanceHolder.value

        /**
         * The SYNCHRONIZED lazy creates the single instance on the first getInstance call, even
         * when called from several threads.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExitDiscountDialogManager() }
    }

    /**
     * 获取已显示折扣动画次数
     */
    private fun getShownAnimCount(): Int {
        return ConfigManager.getInt("vip_exit_discount_anim_count", 0)
    }

    /**
     * 获取配置
     */
    private fun loadExitConfig(): VipCenterExitDiscountConfig? {
        // A parse failure yields null, which tryShowDialog treats as "don't show". A missing key
        // parses "{}" into the defaults, where enable is false.
        return try {
            JSON.parseObject(
                ConfigManager.getString("public_config_androidexitconfig", "{}"),
                VipCenterExitDiscountConfig::class.java
            )
        } catch (e: Exception) {
            null
        }

    }

    /**
     * 获取当前弹窗折扣商品下标
     */
    private fun getProductIndex(): Int {
        return ConfigManager.getInt("vip_exit_discount_product_index", 0)
    }

    /**
     * 保存折扣动画显示次数
     */
    private fun saveShownAnimCount(count: Int) {
        ConfigManager.put("vip_exit_discount_anim_count", count)
    }

    /**
     * 保存商品下标
     */
    private fun saveProductIndex(index: Int) {
        ConfigManager.put("vip_exit_discount_product_index", index)
    }

    /**
     * 尝试显示弹窗
     */
    fun tryShowDialog(activity: VipCenterActivity, currProduct: LovinProductModel?): Boolean {
        if (activity.isPending()) {
            return false
        }
        if (AccountManager.isVip) {
            return false
        }
        val config = loadExitConfig() ?: return false //配置为空
        if (!config.enable) {
            return false //当前配置未开启折扣
        }
        val discount = config.discount
        if (discount.isNullOrEmpty()) {
            return false //配置中的折扣商品为空
        }
        if (currProduct == null) {
            return false
        }
        var nextDiscountIndex = getProductIndex()
        // Clamps a stored index past the end of the list, for example after the list shrank. Index
        // 4 with three products selects index 2.
        if (nextDiscountIndex >= discount.size) {
            nextDiscountIndex = discount.size - 1
        }
        val currDiscountProduct = discount[nextDiscountIndex]
        // True while the animation count is below animCount. With the default of 5, the first five
        // popups are opened with the animation.
        val isAnimed = getShownAnimCount() < config.animCount
        try {
            // Takes the price difference divided by 100.0: 3000 and 1800 give 12.0. A null price
            // counts as 0.
            val amount =
                ((currProduct.price?.toInt() ?: 0) - (currDiscountProduct.price?.toInt() ?: 0)) / 100.0
            dialog = ExitDiscountDialog(
                activity
            )
                .setDiscountOpened(isAnimed)
                .setProduct(currDiscountProduct)
                .setDiscountAmount(amount)
                .setPayCallback {
                    // Pays with whatever the dialog passes back, tied to the discount product
                    // rather than currProduct.
                    activity.startPay(it, "", currDiscountProduct)
                }
                .showNonDismissable()
            if (isAnimed) {
                //如果展示动画，需要存储下下次展示的次数
                saveShownAnimCount(getShownAnimCount() + 1)
            }
            // Advances only up to the last product. After that, every later popup reuses the last
            // entry.
            if (getProductIndex() < discount.size - 1) {
                saveProductIndex(getProductIndex() + 1)
            }
            activity.selectProduct(currDiscountProduct)
            // Makes the isPending check at the top reject further attempts.
            activity.setPending(true)
        } catch (e: Exception) {
            // Any exception, including one after the counters were saved, reports false.
            return false
        }
        return true
    }

    fun dismissDialog() {
        if (dialog?.isShow == true) {
            dialog?.dismiss()
        }
    }
}
