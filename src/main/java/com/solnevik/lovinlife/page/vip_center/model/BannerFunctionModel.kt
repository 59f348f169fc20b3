/*
 * Holds one VIP benefit entry, with a badge flag, title, description and icon. The companion
 * builds a fixed list of seven default entries and fills placeholder tokens in descriptions from a
 * product. replaceDescriptionTokens edits and returns the list that ListUtils.deepCopy gives back,
 * not the list reference it received.
 */
package com.solnevik.lovinlife.page.vip_center.model

import com.solnevik.lovinlife.pay.model.LovinProductModel
import com.solnevik.lovinlife.utils.ListUtils
import java.io.Serializable

class BannerFunctionModel : Serializable {

    var showBadge = false
    var title: String? = ""
    var desc: String? = ""
    var icon: String? = ""

    /**
     * Never null: a null desc reads as an empty string, so the token checks below need no null
     * handling.
     */
    val description: String get() = desc ?: ""

    companion object {

        /**
         * Returns the input untouched when it is null or empty, or when giveFlowerDescItem is
         * null. Otherwise it substitutes the [Coin]/[coin] and [vip]/[Vip] tokens in each entry.
         */
        fun replaceDescriptionTokens(
            bannerFunctionModel: List<BannerFunctionModel>?,
            giveFlowerDescItem: LovinProductModel?
        ): List<BannerFunctionModel>? {
            var list = bannerFunctionModel
            if (!list.isNullOrEmpty() && giveFlowerDescItem != null) {
                list = ListUtils.deepCopy(list)
                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        // Both spellings are checked. Each is replaced by giveFlower wrapped in
                        // bold red HTML markup, and a null giveFlower leaves an empty bold tag.
                        if (it.description.contains("[Coin]") || it.description.contains("[coin]")) {
                            it.desc = it.description.replace(
                                "[Coin]",
                                "<font color='#EA6058'><b>" + (giveFlowerDescItem.giveFlower ?: "") + "</b></font>"
                            )
                            // This reads description again, which already holds the first
                            // replacement, so both spellings end up substituted in the same entry.
                            it.desc = it.description.replace(
                                "[coin]",
                                "<font color='#EA6058'><b>" + (giveFlowerDescItem.giveFlower ?: "") + "</b></font>"
                            )
                        }
                        // The title goes in as plain text with no markup. With title "X" and
                        // giveFlower "100", "开通[vip]，即刻赠送 [coin] 花瓣" becomes "开通X，即刻赠送 <font
                        // color='#EA6058'><b>100</b></font> 花瓣".
                        if (it.description.contains("[vip]") || it.description.contains("[Vip]")) {
                            it.desc = it.description.replace("[vip]", giveFlowerDescItem.title ?: "")
                            it.desc = it.description.replace("[Vip]", giveFlowerDescItem.title ?: "")
                        }
                    }
                }
            }
            return list
        }

        /**
         * Builds a new list on every call. Only the first entry has its badge on and carries
         * [vip]/[coin] tokens for replaceDescriptionTokens, and every icon is empty.
         */
        fun getDefaultFunctions(): List<BannerFunctionModel> {
            val list = arrayListOf<BannerFunctionModel>()
            var model = BannerFunctionModel()
            model.showBadge = true
            model.title = "花瓣补给"
            model.desc = "开通[vip]，即刻赠送 [coin] 花瓣"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "会员专属房屋装扮"
            model.desc = "开通会员期间，即可购买使用会员专属房屋装扮"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "暖心管家限定角色"
            model.desc = "开通会员，即可解锁全部暖心管家角色"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "会员专属背景音乐"
            model.desc = "开通会员，即可在【个人中心】-【设置】界面中挑选会员专属背景音乐"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "会员专属奖励翻倍"
            model.desc = "开通会员期间，每日签到时可享受【会员专属翻倍】奖励，每日奖励额翻倍"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "无限装扮模板位"
            model.desc = "开通会员后，用户装扮模板位将不再有限制，可无上限保存自己心仪的搭配方案"
            model.icon = ""
            list.add(model)

            model = BannerFunctionModel()
            model.title = "不定期专属漫画"
            model.desc = "开通会员后，平台会不定期推送原创剧情条漫"
            model.icon = ""
            list.add(model)

            return list
        }
    }
}
