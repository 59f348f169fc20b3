package com.solnevik.lovinlife.page.login.manager

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeTuiAuthenticateManagerTest {

    @Test
    fun oneKeyLoginWithoutCarrierAnswersNothing() {
        GeTuiAuthenticateManager.init(RuntimeEnvironment.getApplication())
        val results = mutableListOf<Triple<String?, String?, String?>>()
        GeTuiAuthenticateManager.login { uid, token, expiry -> results.add(Triple(uid, token, expiry)) }
        // the pre-login fails, so the login is not tried and the caller hears of no token once
        assertEquals(listOf(Triple<String?, String?, String?>(null, null, null)), results)
    }
}
