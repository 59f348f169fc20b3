/*
 * Holds the string keys for task events and three numeric status values as compile-time constants
 * in a companion object, so callers can use them without creating an instance.
 */
package com.solnevik.lovinlife.task

class TaskEvent {
    companion object {
        const val SIGN = "Sign"
        const val START_ARTICLE = "startArticle"
        //完成首次购买
        const val FIRST_BUY = "firstbuy"
        //开通会员
        const val OPEN_MEMBER = "openmember"
        const val WRITE_NOTE = "writenote"
        const val WRITE_REMIND = "writeremind"
        const val WRITE_DAYS = "writedays"
        //意见反馈
        const val FEEDBACK = "feedback"
        const val TO_ARTICLE = "toArticle"
        const val MESSAGE = "message"
        const val TO_ZAN = "tozan"
        const val SHARE = "share"
        const val TO_VISIT = "tovisit"
        const val FRIENDS = "friends"
        const val EDIT_USER = "editUser"
        const val TO_BOOK = "tobook"

        /**
         * The status values are plain ints 0, 1 and 2, and nothing in this class gives them any
         * further meaning.
         */
        const val STATUS_0 = 0
        const val STATUS_1 = 1
        const val STATUS_2 = 2


    }
}
