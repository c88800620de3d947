package com.zentezo.component.tekiapm.tracer.page.activity.launch

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.tekiapm.ProxyHandlerCallback
import com.zentezo.component.tekiapm.core.HandlerHooker
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.ReportChannel
import com.zentezo.component.tekiapm.report.RdsChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

// Stand for the system's transaction items, which ProxyHandlerCallback tells apart by their names.
class LaunchActivityItem
class PauseActivityItem
class FakeTransaction(val mActivityCallbacks: List<Any>, val mLifecycleStateRequest: Any?)

class PageA : Activity()
class PageB : Activity()

/**
 * Page-load timing: the page-load core hooks the system's activity handler; the pause of the page
 * that is left and the launch of the next one, as that handler runs them, are timed up to the new
 * page's first frame and reported as the page-load event with both page names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityPageLoadTest {

    private val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()

    // ApmReporter keeps each func's switch for the whole JVM: the switches this test sets are put back
    @Suppress("UNCHECKED_CAST")
    private val funcSwitches = ApmReporter::class.java.getDeclaredField("reportFuncMap")
        .apply { isAccessible = true }
        .let { (if (java.lang.reflect.Modifier.isStatic(it.modifiers)) it.get(null) else it.get(ApmReporter)) as MutableMap<String, Int> }
    private val switchesBefore = HashMap(funcSwitches)

    @Before
    fun setUp() {
        // Robolectric gives each test a new ActivityThread, while the hook is made once per
        // process: let this test's thread be hooked too
        HandlerHooker::class.java.getDeclaredField("isHookSucceed").apply { isAccessible = true }
            .let { if (java.lang.reflect.Modifier.isStatic(it.modifiers)) it.setBoolean(null, false) else it.setBoolean(HandlerHooker, false) }
        ApmReporter.setReportChannel(object : ReportChannel {
            override fun report(eventId: String, content: Map<String, Any?>) {
                events.add(eventId to content)
            }

            override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean = false
        })
        ApmReporter.setFuncReport("ActivityCounter", ApmReporter.TYPE_ON)
    }

    @After
    fun tearDown() {
        ActivityTimeCounterManager.onBackground()
        ApmReporter.setReportChannel(RdsChannel())
        funcSwitches.clear()
        funcSwitches.putAll(switchesBefore)
    }

    private fun transaction(what: Int, obj: Any): Message = Message.obtain().also {
        it.what = what
        it.obj = obj
    }

    @Test
    fun aPageChangeIsTimedFromThePauseToTheNewPagesFirstFrame() {
        val app = RuntimeEnvironment.getApplication()
        ActivityLaunchCore.init(app)

        // the system's activity handler now goes through the proxy
        val activityThread = Class.forName("android.app.ActivityThread")
            .getDeclaredMethod("currentActivityThread").invoke(null)
        val mH = activityThread.javaClass.getDeclaredField("mH").apply { isAccessible = true }
            .get(activityThread) as Handler
        val callback = Handler::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(mH)
        assertTrue(callback is ProxyHandlerCallback)

        val pageA = Robolectric.buildActivity(PageA::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()

        val main = Handler(Looper.getMainLooper())
        // the pause of page A takes 30 ms, the launch of page B 50 ms
        ProxyHandlerCallback({
            ShadowSystemClock.advanceBy(Duration.ofMillis(30))
            pageA.pause()
            true
        }, main).handleMessage(transaction(159, FakeTransaction(emptyList(), PauseActivityItem())))
        ProxyHandlerCallback({
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
            Robolectric.buildActivity(PageB::class.java).setup()
            true
        }, main).handleMessage(transaction(159, FakeTransaction(listOf(LaunchActivityItem()), null)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val loads = events.filter { it.first == "EVENT_INFRA_TEKI_APM_PAGE_LOAD" }
        assertEquals(1, loads.size)
        val load = loads[0].second
        assertEquals(PageB::class.java.name, load["current_page_name"])
        assertEquals(PageA::class.java.name, load["previous_page_name"])
        // at least the time each step took (the pages' own setup may move Robolectric's clock on too)
        val pauseCost = load["pause_cost"] as Long
        val launchCost = load["launch_cost"] as Long
        assertTrue("pause $pauseCost", pauseCost >= 30L)
        assertTrue("launch $launchCost", launchCost >= 50L)
        assertTrue((load["total_cost"] as Long) >= pauseCost + launchCost)
    }

    @Test
    fun goingToTheBackgroundDropsTheTransitionUnderWay() {
        val app = RuntimeEnvironment.getApplication()
        ActivityLaunchCore.init(app)
        val main = Handler(Looper.getMainLooper())
        ProxyHandlerCallback({
            Robolectric.buildActivity(PageB::class.java).setup()
            true
        }, main).handleMessage(transaction(159, FakeTransaction(listOf(LaunchActivityItem()), null)))
        ActivityTimeCounterManager.onBackground()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(events.none { it.first == "EVENT_INFRA_TEKI_APM_PAGE_LOAD" })
    }
}
