/*
 * Runs ConfigManager against a real MMKV store started on the Robolectric application, wiped
 * before each test so keys from earlier tests never leak in. The tests write one value of each
 * accepted type and read it back. They show that putting null leaves the old value while remove
 * deletes it, and they expect a Double to throw.
 */
package com.solnevik.core.utils

import android.app.Application
import android.os.Bundle
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigManagerTest {

    @Before
    fun setUp() {
        // MMKV has to be initialised before ConfigManager touches its store; clearAll then starts
        // each test from an empty store.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ConfigManager.clearAll()
    }

    @Test
    fun eachStoredTypeReadsBack() {
        ConfigManager.put("int", 7)
        ConfigManager.put("long", 8L)
        ConfigManager.put("float", 1.5f)
        ConfigManager.put("string", "text")
        ConfigManager.put("bool", true)
        ConfigManager.put("bytes", byteArrayOf(1, 2, 3))
        ConfigManager.put("parcel", Bundle().apply { putString("name", "value") })

        assertEquals(7, ConfigManager.getInt("int", 0))
        assertEquals(8L, ConfigManager.getLong("long", 0L))
        assertEquals(1.5f, ConfigManager.getFloat("float", 0f), 0f)
        assertEquals("text", ConfigManager.getString("string", null))
        assertTrue(ConfigManager.getBoolean("bool", false))
        assertArrayEquals(byteArrayOf(1, 2, 3), ConfigManager.getBytes("bytes", byteArrayOf()))
        assertEquals("value", ConfigManager.getParcelable<Bundle>("parcel")?.getString("name"))
        // A key that was never written reads back as null rather than throwing.
        assertNull(ConfigManager.getParcelable<Bundle>("missing"))
    }

    @Test
    fun nullKeepsTheStoredValueAndRemoveDropsIt() {
        ConfigManager.put("key", "first")
        // Putting null is not a delete: the earlier string is still read back, not the default.
        ConfigManager.put("key", null)
        assertEquals("first", ConfigManager.getString("key", "default"))

        ConfigManager.remove("key")
        assertFalse(ConfigManager.containsKey("key"))
        assertEquals("default", ConfigManager.getString("key", "default"))
    }

    @Test(expected = Throwable::class)
    fun unsupportedTypeThrows() {
        ConfigManager.put("double", 1.0)
    }
}
