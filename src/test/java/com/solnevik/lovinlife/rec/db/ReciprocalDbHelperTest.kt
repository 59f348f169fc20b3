/*
 * Checks with Robolectric that the reciprocal table keeps a single row per UUID: two replace calls
 * with UUID "u-1" must leave one row, and that row must hold the later title, "second".
 */
package com.solnevik.lovinlife.rec.db

import android.app.Application
import android.content.ContentValues
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReciprocalDbHelperTest {

    @Test
    fun replaceKeepsOneRowPerUuid() {
        val helper = ReciprocalDbHelper(RuntimeEnvironment.getApplication())
        val db = helper.writableDatabase
        for (title in listOf("first", "second")) {
            // SQLiteDatabase.replace runs INSERT OR REPLACE, so the second write takes the place
            // of the first only if the table's schema makes the UUID column unique; the single-row
            // count below asserts that it does.
            db.replace(ReciprocalDbHelper.TABLE_NAME, null, ContentValues().apply {
                put(ReciprocalColumns.COLUMN_UUID, "u-1")
                put(ReciprocalColumns.COLUMN_TITLE, title)
            })
        }
        db.query(ReciprocalDbHelper.TABLE_NAME, arrayOf(ReciprocalColumns.COLUMN_TITLE), null, null, null, null, null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("second", it.getString(0))
        }
        // Closes the helper so its open database is released at the end of the test.
        helper.close()
    }
}
