/*
 * Tests SmartHeartbeat through an in-memory hook: each beat is a start followed by a result, and
 * getNextHeartbeatInterval is read after a run of beats. The hook's label picks the network, and
 * its files map is where one SmartHeartbeat leaves what it learned for a later instance built on
 * the same hook. reportSmartHeart calls are collected, so the test sees which action ended a
 * probe. Expected values are built from the class's own constants (MinHeartInterval, HeartStep,
 * BaseSuccCount, MaxHeartFailCount), not from literal numbers, so the tests still hold if those
 * values change.
 */
package com.dorvinia.tcp.smartheart

import android.app.Application
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskProfile
import java.io.OutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link's smart heartbeat: per network it probes longer heartbeat intervals while
 * heartbeats succeed, backs off after failures, and keeps what it found in its file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartHeartbeatTest {

    /** The network hook as the push service gives it: one network, files kept in memory. */
    private class Hook(var label: Pair<Int, String>) : INetHook {
        /**
         * Shared by every SmartHeartbeat built on this hook, which is how the second instance in
         * the first test finds the interval the first one kept.
         */
        val files = HashMap<String, String>()
        /**
         * Collects the first argument of every reportSmartHeart call; the failure test expects
         * exactly one, kActionCalcEnd.
         */
        val reports = ArrayList<Int>()
        /**
         * A name never written throws FileNotFoundException, as reading a missing file would.
         */
        override fun readFile(fileName: String): String = files[fileName] ?: throw java.io.FileNotFoundException(fileName)
        override fun writeFile(content: String, fileName: String) { files[content] = fileName } // (name, data), as the service implements it
        override fun getCurrNetLabel(): Pair<Int, String> = label
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) { reports.add(taskId) }
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String) = 0
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String) = 0
        override fun onNetState(errType: Int, state: String) {}
        override fun wakeLock(time: Long) {}
        override fun getNetInfo() = 1
        override fun checkAuthed(refresh: Boolean) = Pair(0, 0)
        override fun heartCmdId() = 0
        override fun heartReqBody(): ByteBuffer = ByteBuffer.allocate(0)
        override fun onPush(cmdId: Int, channelId: Int, body: ByteArray?) {}
        override fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int) {}
        override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?) = false
        override fun avalancheCheck(task: Task, size: Int) = true
        override fun changeToLongChannel(host: TaskProfile) {}
    }

    /**
     * One full heartbeat: onHeartbeatStart comes first, because a result with no heartbeat out is
     * ignored (see the last test); the second argument is true exactly when the beat failed.
     */
    private fun SmartHeartbeat.beat(ok: Boolean) {
        onHeartbeatStart()
        onHeartResult(ok, !ok)
    }

    @Test
    fun successesStepTheIntervalUpAndTheNetworkKeepsIt() {
        val hook = Hook(1 to "wifi:home")
        val heartbeat = SmartHeartbeat(hook)
        // With nothing stored yet for this label, the next interval starts at MinHeartInterval.
        heartbeat.onLongLinkEstablished()
        assertEquals(SmartHeartbeat.MinHeartInterval, heartbeat.getNextHeartbeatInterval())

        // BaseSuccCount successes in a row raise the interval by one HeartStep.
        repeat(SmartHeartbeat.BaseSuccCount) { heartbeat.beat(true) }
        assertEquals(SmartHeartbeat.MinHeartInterval + SmartHeartbeat.HeartStep, heartbeat.getNextHeartbeatInterval())

        // a new link on the same network starts from what was found
        val again = SmartHeartbeat(hook)
        again.onLongLinkEstablished()
        assertEquals(SmartHeartbeat.MinHeartInterval + SmartHeartbeat.HeartStep, again.getNextHeartbeatInterval())
        // another network starts from the minimum
        hook.label = 2 to "mobile:4g"
        // Calling onLongLinkEstablished again on the same instance reads the new label, so the
        // interval changes without a new object.
        again.onLongLinkEstablished()
        assertEquals(SmartHeartbeat.MinHeartInterval, again.getNextHeartbeatInterval())
    }

    @Test
    fun failuresWhileProbingSettleOneStepLower() {
        val hook = Hook(1 to "wifi:office")
        val heartbeat = SmartHeartbeat(hook)
        heartbeat.onLongLinkEstablished()
        // Twice BaseSuccCount successes climb two steps, to MinHeartInterval + 2 × HeartStep.
        repeat(2 * SmartHeartbeat.BaseSuccCount) { heartbeat.beat(true) }
        assertEquals(SmartHeartbeat.MinHeartInterval + 2 * SmartHeartbeat.HeartStep, heartbeat.getNextHeartbeatInterval())

        // MaxHeartFailCount failed beats at the +2 step end the probe: the interval falls back to
        // the +1 step, the info is marked stable with type kSmartHeartBeat, and kActionCalcEnd is
        // reported once.
        repeat(SmartHeartbeat.MaxHeartFailCount) { heartbeat.beat(false) }

        assertEquals(SmartHeartbeat.MinHeartInterval + SmartHeartbeat.HeartStep, heartbeat.getNextHeartbeatInterval())
        assertTrue(heartbeat.mCurrentHeartInfo.mIsStable)
        assertEquals(HeartType.kSmartHeartBeat, heartbeat.mCurrentHeartInfo.mHeartType)
        assertEquals(listOf(SmartHeartbeat.kActionCalcEnd), hook.reports)
    }

    @Test
    fun aResultWithoutAHeartbeatOutIsIgnored() {
        val heartbeat = SmartHeartbeat(Hook(1 to "wifi:home"))
        heartbeat.onLongLinkEstablished()
        // Results with no onHeartbeatStart before them: even BaseSuccCount successes leave the
        // interval at the minimum, and isHeartTimeout gives false with no heartbeat out.
        repeat(SmartHeartbeat.BaseSuccCount) { heartbeat.onHeartResult(true, false) }
        assertEquals(SmartHeartbeat.MinHeartInterval, heartbeat.getNextHeartbeatInterval())
        assertFalse(heartbeat.isHeartTimeout(System.currentTimeMillis()))
    }
}
