package com.solnevik.lovinlife.page.accountbook.fragment.details

import com.solnevik.lovinlife.main.fragment.AccountBookFragment

/**
 * The bill details list (记账明细) is AccountBookFragment, whose newInstance makes it under this
 * name.
 */
typealias BillDetailsFragment = AccountBookFragment
