/*
 * Each test installs a recording Channel as ApmReporter's channel, writes a tombstone and its info
 * file into the app's crash directory, and hands both paths to
 * CrashEventReporter.reportCrashEventImmediately. It then checks the captured event's fields and
 * whether the files still exist. Because ApmReporter's channel is shared across the JVM, the
 * @After step puts an RdsChannel back.
 */
package com.zentezo.component.tekiapm.crash

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.ReportChannel
import com.zentezo.component.tekiapm.report.RdsChannel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The native crash upload: a tombstone and its info file left by the crash handler go out as one
 * realtime event (the info's fields plus the tombstone text up to its NUL padding) and are deleted
 * once sent; when the upload fails they stay for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashEventReporterTest {

    /**
     * Records every realtime event together with a copy of its content, so the assertions see the
     * content as it was at the call. It returns `accept` as the upload's result, which decides
     * whether the files are deleted or kept.
     */
    private class Channel(val accept: Boolean) : ReportChannel {
        val events = ArrayList<Pair<String, Map<String, Any?>>>()
        /**
         * Plain reports are dropped: the assertions count realtime events only.
         */
        override fun report(eventId: String, content: Map<String, Any?>) {}
        override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
            events.add(eventId to HashMap(content))
            return accept
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * mkdirs runs each time the test class is instantiated, so the crash directory exists before a
     * test writes into it.
     */
    private val dir = File(context.filesDir, "tekiapm/crash").apply { mkdirs() }
    private val tombstone = File(dir, "tombstone_00001")
    private val info = File(dir, "tombstone_00001_info")

    @After
    fun restore() {
        ApmReporter.setReportChannel(RdsChannel())
    }

    private fun writeCrash() {
        // The tombstone has two text lines, then a line of 8 NULs, then "left over". The expected
        // log keeps only the first two lines, each ending in " \n", so both the NUL line and
        // everything after it are cut off.
        tombstone.writeText("signal 11 (SIGSEGV)\nbacktrace: #00 pc 0001\n" + "\u0000".repeat(8) + "\nleft over")
        info.writeText("""{"crash_type":"native","session":"s-1"}""")
    }

    @Test
    fun aSentCrashCarriesItsInfoAndTextAndIsDeleted() {
        val channel = Channel(accept = true)
        ApmReporter.setReportChannel(channel)
        writeCrash()

        // Takes paths, not File objects; the channel answers synchronously, so the assertions can
        // follow directly.
        CrashEventReporter.reportCrashEventImmediately(context, info.path, tombstone.path)

        assertEquals(1, channel.events.size)
        val (event, content) = channel.events[0]
        assertEquals("EVENT_INFRA_TEKI_APM_CRASH", event)
        assertEquals("native", content["crash_type"])
        assertEquals("s-1", content["session"])
        // Trace: "signal 11 (SIGSEGV)" becomes "signal 11 (SIGSEGV) \n" and "backtrace: #00 pc
        // 0001" becomes "backtrace: #00 pc 0001 \n"; nothing from the padding line onward is sent.
        assertEquals("signal 11 (SIGSEGV) \nbacktrace: #00 pc 0001 \n", content["crash_log"])
        // The channel accepted the event, so both the tombstone and its info file are gone.
        assertFalse(tombstone.exists())
        assertFalse(info.exists())
    }

    @Test
    fun paddingThatStartsInsideALineIsNotSent() {
        val channel = Channel(accept = true)
        ApmReporter.setReportChannel(channel)
        // the handler stopped writing in the middle of a line, the rest of the file is NUL padding
        tombstone.writeText("signal 11 (SIGSEGV)\nbacktrace: #00 pc 0001" + "\u0000".repeat(8))
        info.writeText("""{"crash_type":"native","session":"s-1"}""")

        CrashEventReporter.reportCrashEventImmediately(context, info.path, tombstone.path)

        assertEquals(1, channel.events.size)
        // The second line loses its trailing NULs but still ends in " \n", giving the same log as
        // when the padding starts on a line of its own.
        assertEquals("signal 11 (SIGSEGV) \nbacktrace: #00 pc 0001 \n", channel.events[0].second["crash_log"])
    }

    @Test
    fun aCrashTheServerDidNotTakeStaysOnDisk() {
        val channel = Channel(accept = false)
        ApmReporter.setReportChannel(channel)
        writeCrash()

        CrashEventReporter.reportCrashEventImmediately(context, info.path, tombstone.path)

        // The upload is tried once; because it returned false, both files remain on disk for a
        // later attempt.
        assertEquals(1, channel.events.size)
        assertTrue(tombstone.exists())
        assertTrue(info.exists())
    }
}
