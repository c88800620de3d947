package com.zentezo.component.tekiapm.anr.signal

import android.app.Application
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.report.RdsChannel
import com.zentezo.component.tekiapm.report.ReportChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signal ANR's record (the part of the signal tracer that runs without its native library):
 * a signal opens an ANR, the trace the native side writes is bound to it, and once the ANR is
 * confirmed it is written to its info file and reported at once with the trace; sent, both files
 * are deleted. Not confirmed, nothing is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignalAnrDataSourceTest {

    @After
    fun tearDown() {
        ApmReporter.setReportChannel(RdsChannel())
    }

    @Test
    fun aConfirmedAnrIsWrittenReportedWithItsTraceAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val sent = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        ApmReporter.setReportChannel(object : ReportChannel {
            override fun report(eventId: String, content: Map<String, Any?>) {}
            override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
                sent.add(eventId to HashMap(content))
                return true
            }
        })
        val dataSource = SignalAnrDataSource()
        dataSource.parentFile = File(app.filesDir, "tekiapm/anr")

        dataSource.onReceiveSignal(
            time = 1_000L,
            currProcessCpuRate = 12,
            appMemInfoMegaByte = 300L,
            deviceFreeStorage = 4_000L,
            isForeground = true,
            versionName = Util.getAppVersion(app),
        )
        val anrFile = dataSource.anrFile!!
        anrFile.traceFile.writeText("\"main\" prio=5 tid=1 Blocked")
        dataSource.onTraceFileBind(2_000L)
        dataSource.createTraceInfoFile()
        assertTrue("written before it is confirmed", anrFile.infoFile.exists())
        Thread.sleep(300)
        assertTrue("not confirmed yet: nothing sent", sent.isEmpty())

        dataSource.onConfirmAnr(fromProcessErrorState = true, isSigQuit = true, anrErrorMessage = "ANR in app")

        val deadline = System.currentTimeMillis() + 5_000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, sent.size)
        assertEquals("EVENT_INFRA_TEKI_APM_ANR", sent[0].first)
        val event = sent[0].second
        assertEquals(2, event["anr_type"])
        assertEquals(1, event["confirm_type"])
        assertEquals("ANR in app", event["anr_error_msg"])
        assertEquals(1_000L, event["anr_time"])
        assertEquals("\"main\" prio=5 tid=1 Blocked", event["stack_trace"])
        Thread.sleep(100)
        assertFalse(anrFile.infoFile.exists())
        assertFalse(anrFile.traceFile.exists())
    }
}
