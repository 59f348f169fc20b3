/*
 * Builds a new AccountBookManager on every call, serving as a factory function.
 */
package com.solnevik.lovinlife.page.accountbook.vm

internal object AccountBookManagerInstance : () -> AccountBookManager {
    override fun invoke(): AccountBookManager = AccountBookManager()
}
