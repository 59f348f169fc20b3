/*
 * Builds a FingerprintHelper on a started HostActivity, after making Robolectric's fingerprint
 * manager report hardware and either one enrolled fingerprint or none. Each callback the helper
 * makes is recorded as a word in events. One test fails a scan, then succeeds one, and idles the
 * main looper so the callbacks arrive in order. The other test checks that, with nothing enrolled,
 * the helper reports itself unavailable and makes no callback.
 */
package com.solnevik.lovinlife.page.lock

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** The app lock's fingerprint unlock, with Robolectric's fingerprint reader standing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class FingerprintUnlockTest {

    /**
     * Holds callback names in the order they arrive; JUnit builds a new instance per test, so each
     * test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    private fun reader(): ShadowFingerprintManager =
        Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))

    private fun helper(enrolled: Boolean): FingerprintHelper {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // Declares the fingerprint feature on the package manager as well as setting the reader's
        // hardware and enrolment below.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val reader = reader()
        reader.setIsHardwareDetected(true)
        reader.setDefaultFingerprints(if (enrolled) 1 else 0)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        return FingerprintHelper(activity, object : FingerprintHelper.FingerAuthCallback {
            override fun onAuthSucceeded() { events += "ok" }
            override fun onAuthDismissed() { events += "dismissed" }
            override fun onAuthFailed() { events += "failed" }
            override fun onAuthError(errMsgId: Int, errString: String) { events += "error" }
        }, null)
    }

    @Test
    fun wrongFingerIsRefusedThenTheRightOneUnlocks() {
        val helper = helper(enrolled = true)
        helper.authenticateIfAvailable()
        val reader = reader()

        reader.authenticationFails()
        reader.authenticationSucceeds()
        // Idling the main looper lets the reader's queued results reach the callback before events
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed", "ok"), events)
    }

    @Test
    fun noEnrolledFingerprintStartsNothing() {
        val helper = helper(enrolled = false)

        helper.authenticateIfAvailable()

        assertEquals(false, helper.isFingerprintAvailable)
        assertEquals(emptyList<String>(), events)
    }
}
