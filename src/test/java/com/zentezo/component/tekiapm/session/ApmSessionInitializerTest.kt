package com.zentezo.component.tekiapm.session

import android.app.Application
import com.zentezo.component.basetool.startup.ComponentInitializer
import com.zentezo.component.tekiapm.TekiApm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The APM session starts with the process: the component provider's initializers (the
 * manifest's meta-data) include ApmSessionInitializer, which opens one session whose id the
 * APM hands out from then on.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmSessionInitializerTest {

    @Test
    fun theStartsComponentInitializersOpenTheApmSession() {
        val app = RuntimeEnvironment.getApplication()
        ComponentInitializer.getInstance(app).discoverAndInitialize()

        val sessionId = TekiApm.getSessionId()
        assertTrue(sessionId.matches(Regex("[0-9a-f]{32}")))

        ApmSessionInitializer().create(app)
        assertEquals("a second start keeps the session", sessionId, TekiApm.getSessionId())
    }
}
