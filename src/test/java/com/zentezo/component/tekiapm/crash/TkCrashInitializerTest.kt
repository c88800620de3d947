package com.zentezo.component.tekiapm.crash

import android.app.Application
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The crash tracer's early start (TkCrashInitializer) installs the Java crash handler: an uncaught
 * exception on a thread is written to a tombstone and its info file in the crash directory, the
 * APM callback is told, the pair is reported as the crash event (and deleted once sent), and the
 * exception goes on to the handler that was there before. Native crashes are not caught here (the
 * native library cannot load on the JVM), which the start reports with its code.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class TkCrashInitializerTest {

    // The handler is process-wide: the one there before the test is put back afterwards, so a
    // thread that throws in a later test of this JVM never reaches the crash handler.
    private val previous = Thread.getDefaultUncaughtExceptionHandler()
    private val previousStatistic = Statistic.out

    @After
    fun tearDown() {
        TKCrashTracer.stopJavaCrashMon()
        Thread.setDefaultUncaughtExceptionHandler(previous)
        Statistic.out = previousStatistic
    }

    @Test
    fun aJavaCrashIsWrittenToItsFileReportedAndPassedOn() {
        val app = RuntimeEnvironment.getApplication()
        val passedOn = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }

        val sent = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        val filesAtReport = CopyOnWriteArrayList<String>()
        val crashDir = File(app.filesDir, "tekiapm/crash")
        Statistic.out = object : Statistic {
            override fun stat(eventId: String, label: Map<String, Any?>?) {}
            override fun stat(eventId: String, label: String?) {}
            override fun statRealtime(eventId: String, label: Map<String, Any?>?): Boolean {
                crashDir.list()?.let { filesAtReport.addAll(it) }
                sent.add(eventId to HashMap(label ?: emptyMap()))
                return true
            }
        }

        val code = TkCrashInitializer().create(app)
        assertEquals("no native crash catcher on the JVM", Errno.LOAD_LIBRARY_FAILED, code)
        // installed, and in the rethrow mode the tracer sets up: a crash goes on to the handler
        // before it (here the test's), the process is not ended
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() === JavaCrashHandler.getInstance())

        val told = CopyOnWriteArrayList<Triple<String, String?, Map<String, String>?>>()
        TKCrashTracer.setTekiApmCallback(object : TekiApmCallback {
            override fun onCrashHandleStart(type: String, emergency: String?, dataMap: Map<String, String>?) {
                told.add(Triple(type, emergency, dataMap))
            }
        })

        val thread = Thread { throw IllegalStateException("boom in worker") }
        thread.name = "worker-1"
        thread.start()
        thread.join(10_000)

        // the handler before it gets the exception
        assertEquals(1, passedOn.size)
        assertEquals("boom in worker", passedOn[0].message)

        // the callback is told, with the tombstone's head
        assertEquals(1, told.size)
        assertEquals("java", told[0].first)
        assertTrue(told[0].second!!.contains("Crash type: 'java'"))
        assertTrue(told[0].second!!.contains("java.lang.IllegalStateException: boom in worker"))
        assertEquals("java", told[0].third!!["crash_type"])

        // the tombstone and its info file were there when the crash event was sent
        assertEquals(1, sent.size)
        assertEquals("EVENT_INFRA_TEKI_APM_CRASH", sent[0].first)
        val tombstone = filesAtReport.single { it.endsWith(".java.tkcrash") }
        assertTrue(tombstone.startsWith("tombstone_"))
        assertTrue(filesAtReport.contains(tombstone + "_info"))
        val event = sent[0].second
        assertEquals("java", event["crash_type"])
        val log = event["crash_log"] as String
        assertTrue(log.contains("name: worker-1"))
        assertTrue(log.contains("boom in worker"))
        assertTrue(log.contains("memory info:"))
        assertNotNull(event["crash_id"])

        // sent, so both files are gone
        assertTrue(crashDir.list().orEmpty().none { it.startsWith("tombstone_") })
    }
}
