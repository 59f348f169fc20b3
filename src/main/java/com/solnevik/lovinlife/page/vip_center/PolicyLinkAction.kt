/*
 * When invoked, launches WebActivity with a fixed title and policy URL, taking the launch context
 * from the given TextView.
 */
package com.solnevik.lovinlife.page.vip_center

import android.widget.TextView

import com.solnevik.lovinlife.page.web.WebActivity

internal class PolicyLinkAction(private val thisApply: TextView) : Function0<Unit> {
    override fun invoke() {
        WebActivity.launch(
            thisApply.context,
            "会员协议",
            "https://static.example/vip_policy.html"
        )
    }
}
