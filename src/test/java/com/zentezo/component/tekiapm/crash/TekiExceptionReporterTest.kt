package com.zentezo.component.tekiapm.crash

import android.app.Application
import com.zentezo.component.basetool.common.ExceptionReporter
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.session.ApmSession
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.RdsChannel
import com.zentezo.component.tekiapm.report.ReportChannel
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A library's reported error becomes an APM exception event (page, thread, library, the message as
 * custom key, the stack, the device's state); the event waits in memory until the exception
 * switch of the APM config is known, and goes out once it is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TekiExceptionReporterTest {

    private class Channel : ReportChannel {
        val events = ArrayList<Pair<String, Map<String, Any?>>>()
        override fun report(eventId: String, content: Map<String, Any?>) { events.add(eventId to content) }
        override fun reportRealtime(eventId: String, content: Map<String, Any?>) = false
    }

    @After
    fun restore() {
        ApmReporter.setReportChannel(RdsChannel())
    }

    @Test
    fun aReportedErrorGoesOutAsAnExceptionEventOnceTheSwitchIsOn() {
        val channel = Channel()
        ApmReporter.setReportChannel(channel)
        TekiApm.apmSession = ApmSession.create(RuntimeEnvironment.getApplication()) // as TekiApm's init makes it
        ExceptionReporter.init(TekiExceptionReporter(RuntimeEnvironment.getApplication()))

        ExceptionReporter.reportErrorMsg("live", "seat", "seat list lost", null, mapOf("room" to "42"))
        shadowOf(tekiApmHandler.looper).idle()
        assertTrue(channel.events.none { it.first == "EVENT_INFRA_TEKI_APM_EXCEPTION" })

        ApmReporter.setFuncReport(TekiExceptionReporter.TAG, ApmReporter.TYPE_ON)

        val events = channel.events.filter { it.first == "EVENT_INFRA_TEKI_APM_EXCEPTION" }
        assertEquals(1, events.size)
        val content = events[0].second
        assertEquals("live", content["library_name"])
        assertEquals("seat", content["module_name"])
        assertEquals("seat list lost", content["custom_key"])
        assertEquals(Thread.currentThread().name, content["thread_name"])
        assertEquals("42", JSONObject(content["custom_info"] as String).getString("room"))
        assertTrue((content["error_stack"] as String).contains("seat list lost"))
        assertNotNull(content["mem_remain"]) // read through the context given
    }
}
