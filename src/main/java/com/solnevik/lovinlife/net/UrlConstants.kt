/*
 * Holds fixed web page addresses as compile-time constants, which Kotlin inlines at each place
 * that reads them, so changing one requires rebuilding the code that uses it.
 */
package com.solnevik.lovinlife.net

object UrlConstants {
    // 隐私政策
    const val privacyPolicyUrl: String = "https://static.example/privatepolicy.html"
    // 会员服务协议
    const val vipPolicyUrl: String = "https://static.example/VIPpolicy.html"
    // 花币服务协议
    const val hbPolicyUrl: String = "https://static.example/hbpolicy.html"

    // 服务协议
    const val serviceAgreementUrl: String = "https://static.example/serviceagreement.html"

    // 记账本导出
    const val ledgerExportUrl: String = "https://ledger.example/ledger-export/#/"
}
