package com.zentezo.component.tekiapm.anr

import android.app.Application
import android.os.Looper
import com.zentezo.component.tekiapm.CrashModule
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.RdsChannel
import com.zentezo.component.tekiapm.report.ReportChannel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The crash module's block-ANR watch: with "blockAnr" on in the config, a main thread that does
 * not come back within the threshold is reported once as an ANR event with the main thread's
 * stack; with it off nothing is watched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashModuleTest {

    private val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
    private val module = CrashModule()

    // ApmReporter keeps each func's switch for the whole JVM: the switches this test sets are put back
    @Suppress("UNCHECKED_CAST")
    private val funcSwitches = ApmReporter::class.java.getDeclaredField("reportFuncMap")
        .apply { isAccessible = true }
        .let { (if (java.lang.reflect.Modifier.isStatic(it.modifiers)) it.get(null) else it.get(ApmReporter)) as MutableMap<String, Int> }
    private val switchesBefore = HashMap(funcSwitches)

    @Before
    fun setUp() {
        ApmReporter.setReportChannel(object : ReportChannel {
            override fun report(eventId: String, content: Map<String, Any?>) {
                events.add(eventId to content)
            }

            override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean = false
        })
    }

    @After
    fun tearDown() {
        module.onStop()
        shadowOf(Looper.getMainLooper()).idle()
        ApmReporter.setReportChannel(RdsChannel())
        funcSwitches.clear()
        funcSwitches.putAll(switchesBefore)
    }

    private fun anrs() = events.filter { it.first == "EVENT_INFRA_TEKI_APM_ANR" }

    @Test
    fun aMainThreadBlockedPastTheThresholdIsReportedOnceAsAnAnr() {
        module.onConfigChange(JSONObject("""{"crash":{"normal":{"enable":true},"blockAnr":{"enable":true,"threshold":200}}}"""))

        // this test runs on the main thread: while it sleeps, the main looper runs nothing
        Thread.sleep(1200)

        val anrs = anrs()
        assertEquals(1, anrs.size)
        val anr = anrs[0].second
        assertEquals(1, anr["anr_type"])
        assertTrue((anr["main_thread_trace"] as String).contains("aMainThreadBlockedPastTheThresholdIsReportedOnceAsAnAnr"))
    }

    @Test
    fun withBlockAnrOffNothingIsWatched() {
        module.onConfigChange(JSONObject("""{"crash":{"normal":{"enable":true}}}"""))
        Thread.sleep(600)
        assertTrue(anrs().isEmpty())
    }
}
