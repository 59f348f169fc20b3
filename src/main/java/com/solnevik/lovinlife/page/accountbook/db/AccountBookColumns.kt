/*
 * Collects the SQLite column names shared by the month table and the bill table, so table
 * creation, queries and ContentValues keys all spell each column the same way.
 */
package com.solnevik.lovinlife.page.accountbook.db

interface AccountBookColumns {

    companion object {

        //通用
        const val idColumn = "id"
        const val userIdColumn = "user_id"
        const val nameColumn = "name"
        const val coverColumn = "cover"
        const val typeColumn = "type"

        //账本
        const val budgetTotalColumn = "budget_total"
        const val isUsingColumn = "is_using"

        //账单
        const val billIdColumn = "bill_id"
        const val accountBookIdColumn = "account_book_id"
        const val categoryIdColumn = "category_id"
        const val remarkColumn = "remark"
        const val amountColumn = "amount"
        const val imagesColumn = "images"
        /**
         * Kept per month row; listBillMonths only returns months where this is above zero.
         */
        const val billCountColumn = "bill_count"
        const val extraColumn = "extra"
        const val stateColumn = "state"
        /**
         * Declared TEXT in the months table but INTEGER in the bill table.
         */
        const val dateColumn = "date"
        const val createTimeColumn = "create_time"
        const val lastUpdateTimeColumn = "last_update_time"
        const val syncStateColumn = "sync_state"
    }
}
