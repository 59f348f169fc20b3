/*
 * Describes one navigation entry (icon, title, code, url) and turns a tap on it into analytics
 * events plus a screen launch. doClick reports the click under the name from getReportEventName,
 * then checks the url before the code: a matching url opens WebActivity, otherwise the code picks
 * an activity, a login redirect or a dialog. getDefaultIcon gives the adapter a per-code fallback
 * icon, and the companion constants are the values these methods compare code against.
 */
package com.solnevik.lovinlife.widget.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaListActivity
import com.solnevik.lovinlife.circle.CircleMainActivity
import com.solnevik.lovinlife.hand.dialog.HandDetailDialog
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.menstruation.MenstruationActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.rec.RecListActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.io.Serializable

class LovinNavigationItem : Serializable {
    /**
     * Typed Any? because the adapter passes it straight to Glide's load, which accepts several
     * model types such as strings or resource ids.
     */
    var icon: Any? = ""
    var title: String? = ""
    var code: String? = ""
    var url: String? = ""
    var item: List<LovinNavigationItem>? = null


    /**
     * Returns false for tool, astro and house, and for hand when the context is not a
     * BaseActivity; every other path returns true, including unknown codes.
     */
    fun doClick(context: Context): Boolean {
        // Both analytics calls run before any routing, so entries that end up returning false are
        // still reported; code "astro", for example, is sent as Tab_Constellation_CK with the
        // title as its type.
        Report.reportEvent(getReportEventName(), "type" to title.orEmpty())
        TDAnalyticsManager.trackUIClick("${title}Tab按钮")
        if (url?.startsWith("lovinlife") == true) {
            WebActivity.launch(context, title, url!!, true)
            return true
        } else if (url?.lowercase()?.startsWith("http") == true) {
            WebActivity.launch(context, title, url!!, true)
            return true
        }
        when (code) {
            //圈子
            TYPE_CIRCLE -> {
                // Logged-out users get LoginActivity with the intended destination Intent in the
                // whenLaunchIntent extra; add-bill, remind, menstruation, deadline and
                // account-book repeat this pattern.
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, CircleMainActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, CircleMainActivity::class.java))
                }
            }

            TYPE_ADD_BILL_RECORD -> {
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, AddBillRecordActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, AddBillRecordActivity::class.java))
                }
            }
            //提醒
            TYPE_REMIND -> {
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, AgendaListActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, AgendaListActivity::class.java))
                }
                return true
            }
            //会员
            TYPE_VIP -> {
                VipCenterActivity.startVipCenter(context, true, "Tabbar")
                return true
            }

            //手帐
            TYPE_HAND -> {
                // HandDetailDialog is built from the context smart-cast to BaseActivity; the
                // logged-out path here opens LoginActivity without a whenLaunchIntent extra.
                return if (context !is BaseActivity<*>) {
                    false
                } else if (!AccountManager.isLoggedIn) {
                    context.startActivity(
                        Intent(
                            context,
                            com.solnevik.lovinlife.page.login.LoginActivity::class.java
                        )
                    )
                    true
                } else {
                    // Sent on top of the Tab_Hand_CK event from the start, and only when the
                    // dialog is opened.
                    Report.reportEvent("Tab_Journal_CK", "type" to "查看手帐")
                    HandDetailDialog(context).showPopup()
                    true
                }
            }
            //工具
            TYPE_TOOL -> {
                // Nothing is started here, though the click was already reported above.
                return false
            }

            //经期
            TYPE_MENSTRUATION -> {
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, MenstruationActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, MenstruationActivity::class.java))
                }
                return true
            }
            //占卜
            TYPE_ASTRO -> {
                return false
            }

            //装修
            TYPE_HOUSE -> {
                return false
            }

            //倒数日
            TYPE_DEADLINE -> {
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, RecListActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, RecListActivity::class.java))
                }
                return true
            }

            TYPE_ACCOUNT_BOOK -> {
                if (!AccountManager.isLoggedIn) {
                    val intent = Intent(context, BillDetailsHomeActivity::class.java)
                    context.startActivity(Intent(context, LoginActivity::class.java).apply {
                        this.putExtra(
                            "whenLaunchIntent",
                            intent
                        )
                    })
                } else {
                    context.startActivity(Intent(context, BillDetailsHomeActivity::class.java))
                }

                return true
            }
        }
        // Reached by the circle and add-bill branches, which have no return of their own, and by
        // codes with no branch, such as web or null.
        return true
    }

    /**
     * Codes without a case, such as addBill and hand, get the launcher icon; the adapter gives
     * addBill its own placeholder instead.
     */
    fun getDefaultIcon(): Int {
        return when (code) {
            TYPE_CIRCLE -> R.mipmap.ic_home_tool_circle
            TYPE_REMIND -> R.mipmap.ic_tool_remind
            TYPE_VIP -> R.mipmap.ic_home_tool_vip
            TYPE_TOOL -> R.mipmap.ic_home_tool_tool
            TYPE_MENSTRUATION -> R.mipmap.ic_tool_lunation
            TYPE_ASTRO -> R.mipmap.ic_home_tool_astro
            TYPE_HOUSE -> R.mipmap.ic_home_tool_house
            TYPE_DEADLINE -> R.mipmap.ic_tool_reciprocal_day
            TYPE_ACCOUNT_BOOK -> R.mipmap.ic_home_tool_account_book
            else -> R.mipmap.ic_launcher
        }
    }

    /**
     * Depends on code only, never on url; unlisted codes such as addBill, billList, web and null
     * all map to Tab_Web_CK.
     */
    fun getReportEventName(): String {
        return when (code) {
            TYPE_CIRCLE -> "Tab_Circle_CK"
            TYPE_REMIND -> "Tab_Remind_CK"
            TYPE_VIP -> "Tab_Member_CK"
            TYPE_HAND -> "Tab_Hand_CK"
            TYPE_TOOL -> "Tab_Function_CK"
            TYPE_MENSTRUATION -> "Tab_Menstruation_CK"
            TYPE_ASTRO -> "Tab_Constellation_CK"
            TYPE_HOUSE -> "Tab_Decorate_CK"
            TYPE_DEADLINE -> "Tab_Countdown_CK"
            else -> "Tab_Web_CK"
        }
    }

    /**
     * Matched against code by doClick, getDefaultIcon, getReportEventName and the adapter; note
     * that TYPE_ACCOUNT_BOOK's value is billList.
     */
    companion object {
        const val TYPE_ADD_BILL_RECORD = "addBill"
        const val TYPE_CIRCLE = "circle"
        const val TYPE_REMIND = "remind"
        const val TYPE_VIP = "vip"
        const val TYPE_HAND = "hand"
        const val TYPE_TOOL = "tool"
        const val TYPE_MENSTRUATION = "menstruation"
        const val TYPE_ASTRO = "astro"
        const val TYPE_HOUSE = "house"
        const val TYPE_DEADLINE = "deadline"
        const val TYPE_WEB = "web"
        const val TYPE_ACCOUNT_BOOK = "billList"
    }
}
