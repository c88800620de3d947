package com.zentezo.component.tekiapm.tracer.startup

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zentezo.component.tekiapm.TracerModule
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.RdsChannel
import com.zentezo.component.tekiapm.report.ReportChannel
import com.zentezo.component.tekiapm.tracer.startup.internal.PerfsAppStartListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

class FirstPage : Activity()

/**
 * A startup is measured: with the startup initializer run and the tracer module started (startup
 * metrics on in its config), the first activity's first frame ends the app's cold launch, which
 * is reported as the startup event with the launch type, its duration and the first page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartupTest {

    // ApmReporter keeps each func's switch for the whole JVM: the switches this test sets are put back
    @Suppress("UNCHECKED_CAST")
    private val funcSwitches = ApmReporter::class.java.getDeclaredField("reportFuncMap")
        .apply { isAccessible = true }
        .let { (if (java.lang.reflect.Modifier.isStatic(it.modifiers)) it.get(null) else it.get(ApmReporter)) as MutableMap<String, Int> }
    private val switchesBefore = HashMap(funcSwitches)

    @After
    fun tearDown() {
        ApmReporter.setReportChannel(RdsChannel())
        funcSwitches.clear()
        funcSwitches.putAll(switchesBefore)
    }

    @Test
    fun theFirstLaunchIsMeasuredAndReportedAsAColdStartup() {
        val app = RuntimeEnvironment.getApplication()
        val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        ApmReporter.setReportChannel(object : ReportChannel {
            override fun report(eventId: String, content: Map<String, Any?>) {
                events.add(eventId to content)
            }

            override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean = false
        })

        PerfsAppStartListener().create(app)
        val module = TracerModule()
        module.onStart(app)
        module.onConfigChange(JSONObject("""{"metrics":{"startup":{"enable":true}}}"""))
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.buildActivity(FirstPage::class.java).setup()
        // the first frame, then the fallback wait for its metrics
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // the event is sent on the APM's own thread
        val deadline = System.currentTimeMillis() + 10_000
        while (events.none { it.first == "EVENT_INFRA_TEKI_APM_STARTUP" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val startup = events.single { it.first == "EVENT_INFRA_TEKI_APM_STARTUP" }.second
        val type = startup["type"] as Int
        assertTrue("a cold launch type, was $type", type in 1..4)
        assertEquals(FirstPage::class.java.name, startup["main_page_name"])
        assertEquals(FirstPage::class.java.name, startup["launch_page_name"])
        assertTrue((startup["cost_t"] as Long) >= 0L)
        assertNotNull(startup["step_e"])
        module.onStop()
    }
}
