/*
 * Looks up the stored hand for the activity's calendar day, keyed as yyyy-MM-dd. When the activity
 * has no date, it skips the lookup and returns null.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.db.HandDataManager
import com.solnevik.lovinlife.utils.formatDate

fun loadModeHand(activity: HandEditActivity): Hand? {
    val mode = if (activity.hasDate) {
        HandDataManager.instance.getByDate(activity.calendar.formatDate("yyyy-MM-dd"))
    } else null
    return mode
}
