/*
 * Checks which optional modules ComponentInject can load. injectTCP reports the long link present,
 * and its factories return a LongLinkTaskManager and a ProxyManager. injectHTTP reports the short
 * link absent, and its factory returns null. The hook and callback only return fixed values or do
 * nothing: the factories require them, but no task is started, so their behaviour is never
 * exercised.
 */
package com.dorvinia.cylavik.itnet.service

import android.app.Application
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.Callback
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskProfile
import com.dorvinia.tcp.LongLinkTaskManager
import com.dorvinia.tcp.proxy.ProxyManager
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The network service picks its task managers and connect engine by class name: the long link
 * (tcp) is in the build, the short-link (HTTP) module is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentInjectTest {

    /**
     * Every method returns a fixed value; req2Buf writes "ping", but no task runs in this test, so
     * it is not reached.
     */
    private val hook = object : INetHook {
        override fun readFile(fileName: String): String = ""
        override fun writeFile(content: String, fileName: String) {}
        override fun getCurrNetLabel(): Pair<Int, String> = 1 to "wifi"
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) {}
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String): Int {
            reqBuffer.write("ping".toByteArray())
            return 0
        }
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String): Int {
            return 0
        }
        override fun onNetState(errType: Int, state: String) {}
        override fun wakeLock(time: Long) {}
        override fun getNetInfo() = 1
        override fun checkAuthed(refresh: Boolean) = Pair(0, 0)
        override fun heartCmdId() = 1
        override fun heartReqBody(): ByteBuffer = ByteBuffer.allocate(0)
        override fun onPush(cmdId: Int, channelId: Int, body: ByteArray?) {}
        override fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int) {}
        override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?) = false
        override fun avalancheCheck(task: Task, size: Int) = true
        override fun changeToLongChannel(host: TaskProfile) {}
    }

    /**
     * Each result method returns 0 and the others are empty; the manager is only constructed here.
     */
    private val callback = object : Callback {
        override fun onTaskResultShort(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long) = 0
        override fun onTaskResultLong(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long) = 0
        override fun onLongLinkNetworkError(errType: Int, errCode: Int, ip: String?, port: Int) {}
        override fun onLongLinkConnStatusChange(connStatus: Pair<Int, String>) {}
        override fun startTask(task: Task) {}
        override fun retryTasks(pushManager: Int, errType: Int, errCode: Int, failHandle: Int) {}
    }

    @Test
    fun theLongLinkIsFoundAndTheMissingHttpModuleIsNot() {
        // The long-link factories are called only after injectTCP has reported true.
        assertTrue(ComponentInject.injectTCP())
        // A fresh DynamicTimeout over this test's hook; the remaining arguments are the same
        // shared objects NetCoreTest passes.
        val manager = ComponentInject.getLongTaskManager(DynamicTimeout(hook), ActiveLogic, callback, NetSource, hook, Dispatchers.IO)
        assertTrue(manager is LongLinkTaskManager)
        assertTrue(ComponentInject.getProxyManager(Dispatchers.IO, JSONObject()) is ProxyManager)

        // The HTTP module is not in the build, so injectHTTP is false and the short task manager
        // factory returns null rather than throwing.
        assertFalse(ComponentInject.injectHTTP())
        assertNull(ComponentInject.getShortTaskManager(callback, NetSource, hook, Dispatchers.IO))
    }
}
