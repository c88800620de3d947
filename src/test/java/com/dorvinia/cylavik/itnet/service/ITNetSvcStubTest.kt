/*
 * Binds ITNetSvcNative under Robolectric and keeps two handles to the same binder. stub is the
 * local ITNetSvcStub, which the tests call as the long link would. service is a proxy that reaches
 * the stub only through Remote's forwarded transactions, as a client in another process would.
 * Tests send tasks, reset, and register notifiers and observers through service, then drive the
 * stub's INetHook side and check what the client-side objects saw. NetCore and NetStatusManager
 * belong to the whole process, so bind clears the long-link manager, and tests that change the
 * network state restore it by reflection.
 */
package com.dorvinia.cylavik.itnet.service

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.dorvinia.cylavik.base.ITNetNotify
import com.dorvinia.cylavik.base.ITNetService
import com.dorvinia.cylavik.base.ITNetTaskWrapper
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.zentezo.component.itnet.push.model.ConnInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowNetwork
import com.dorvinia.cylavik.itnet.dispense.NetCore
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The old network service (ITNetSvcNative) is bound; a task sent through its binder is held by the
 * service stub, whose long-link side (the INetHook the link calls) takes the task's request bytes,
 * hands the reply to the task and ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ITNetSvcStubTest {

    /** A binder that only forwards transactions, so the caller talks to the service through its proxy. */
    private class Remote(private val target: IBinder) : IBinder by target {
        /**
         * Returning null makes asInterface wrap this binder in the generated proxy instead of
         * returning the stub, so every call is marshalled through a Parcel.
         */
        override fun queryLocalInterface(descriptor: String): IInterface? = null
        override fun transact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The proxy writes the arguments and leaves the position at their end. In-process, the
            // same Parcel goes straight to the stub, which reads from the current position, so it
            // is rewound to 0 first.
            data.setDataPosition(0)
            return target.transact(code, data, reply, flags)
        }
        /**
         * Dump calls are dropped rather than forwarded.
         */
        override fun dump(fd: FileDescriptor, args: Array<out String>?) = Unit
        override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) = Unit
    }

    private class Task : ITNetTaskWrapper.ITNetTaskWrapperStub() {
        /**
         * Op 4097 matches the op in the send bundles and the cmdId the tests give the stub.
         */
        override val properties = Bundle().apply { putInt("op", 4097) }
        var response: ByteArray? = null
        var ended = IntArray(0)
        private var id = -1
        override fun req2Buf(taskId: Int): ByteArray = byteArrayOf(7, 8, 9)
        override fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int {
            // Keeps only length bytes from offset: offset 0 and length 2 of [1, 2] give [1, 2].
            response = buf!!.copyOfRange(offset, offset + length)
            return 0
        }
        override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) {
            // Stored as [taskId, errType, errCode] so a single array compare checks all three.
            ended = intArrayOf(taskId, errType, errCode)
        }
        /**
         * Holds -1 until setTaskId is called.
         */
        override fun getTaskId(): Int = id
        override fun setTaskId(taskId: Int) { id = taskId }
    }

    private lateinit var stub: ITNetSvcStub
    private lateinit var service: ITNetService

    @Before
    fun bind() {
        // NetCore is process-wide and the service ends its process when destroyed, so each test
        // starts it as a fresh process would: with no long link attached yet.
        NetCore.mLongLinkTaskManager = null
        // Robolectric runs onCreate before onBind, as the system would, and the binder returned is
        // the stub itself.
        val binder = Robolectric.buildService(ITNetSvcNative::class.java).create().get().onBind(Intent())!!
        stub = binder as ITNetSvcStub
        service = ITNetService.ITNetServiceStub.asInterface(Remote(binder))
        // Confirms that the calls below go through the proxy and Remote, not straight to the stub.
        assertFalse(service is ITNetSvcStub)
    }

    @Test
    fun aSentTaskGetsItsRequestTakenItsReplyAndItsEnd() {
        val task = Task()
        // send returns the id the stub files the task under, and the tests pass that id to the
        // stub's hook methods.
        val taskId = service.send(task, Bundle().apply { putInt("op", 4097); putLong("timeout", 5000L) })

        val out = ByteArrayOutputStream()
        // The stub asks the task for its request across the binder and writes the bytes, [7, 8,
        // 9], into the link's stream, returning 0.
        assertEquals(0, stub.req2Buf(taskId, 4097, null, out, "t"))
        assertArrayEquals(byteArrayOf(7, 8, 9), out.toByteArray())

        assertEquals(0, stub.buf2Resp(taskId, 4097, null, byteArrayOf(1, 2), "t"))
        assertArrayEquals(byteArrayOf(1, 2), task.response)

        assertEquals(0, stub.onTaskEndLong(taskId, 4097, null, 0, 0))
        assertArrayEquals(intArrayOf(taskId, 0, 0), task.ended)
        // the task is gone once it has ended
        assertEquals(-1, stub.onTaskEndLong(taskId, 4097, null, 0, 0))
    }

    @Test
    fun aResetDropsThePendingTasks() {
        val task = Task()
        val taskId = service.send(task, Bundle().apply { putInt("op", 4097) })
        // After reset(false), buf2Resp for the old id returns -14 and the task never receives the
        // reply.
        service.reset(false)
        assertEquals(-14, stub.buf2Resp(taskId, 4097, null, byteArrayOf(1), "t"))
        assertEquals(null, task.response)
    }

    @Test
    fun aPushGoesToTheFirstNotifierThatTakesIt() {
        val seen = ArrayList<String>()
        // Each notifier logs its name, the cmdId and the body size, and returns takes to say
        // whether it handled the push.
        fun notifier(name: String, takes: Boolean) = object : ITNetNotify.ITNetNotifyStub() {
            override fun onPush(taskId: Int, cmdId: Int, data: ByteArray?): Boolean {
                seen.add("$name:$cmdId:${data?.size}")
                return takes
            }
            override fun onNetState(state: Int, msg: String?) = Unit
            override fun proxyConnectFinish() = Unit
            override fun doAuth(refresh: Boolean) = Unit
        }
        service.registerNetNotify(notifier("a", true))
        service.registerNetNotify(notifier("b", true))
        // Both notifiers would take the push, but b is never asked because a, registered first,
        // already took it.
        stub.onPush(0, 99, byteArrayOf(1, 2, 3))
        assertEquals(listOf("a:99:3"), seen)
    }

    @Test
    fun aConnectWithoutNetworkTellsTheAppsObserverTheNetworkIsUnavailable() {
        // the network state is process-wide: it is put back after the test
        val available = NetStatusManager::class.java.getDeclaredField("available").apply { isAccessible = true }
        // The old value is kept so the finally can put it back.
        val before = available.get(null)
        // onLost with a shadow network marks the process as having no network before the connect.
        NetStatusManager().onLost(ShadowNetwork.newInstance(1))
        try {
            connectWithoutNetwork()
        } finally {
            // disConnect runs even if the check fails, so app-1's connection attempt does not
            // carry into later tests.
            service.disConnect("app-1")
            available.set(null, before)
        }
    }

    private fun connectWithoutNetwork() {
        val done = CountDownLatch(1)
        // Written on the callback's thread; because countDown happens before await returns, the
        // test sees the write.
        var seen: Pair<String?, Int?>? = null
        service.setConnStatusObserver("app-1", object : ConnStatusObserverHandle.Stub() {
            override fun onConnStatus(appId: String?, bundle: Bundle?) {
                seen = appId to ConnInfo.getConnInfo(bundle)?.errorCode
                done.countDown()
            }
        })
        service.connect(Bundle().apply {
            // App id, device id and a websocket URL. With no network, the service reports through
            // the observer, and the test expects error code -6 for app-1.
            putString("id", "app-1"); putString("deviceId", "device-1"); putString("url", "ws://127.0.0.1:9")
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("app-1" to -6, seen)
    }

    @Test
    fun anAliasBeforeAnyConnectionFailsAsDisconnected() {
        val available = NetStatusManager::class.java.getDeclaredField("available").apply { isAccessible = true }
        val before = available.get(null)
        // Here the network is marked available, so the failure that follows is not a lost-network
        // case.
        NetStatusManager().onAvailable(ShadowNetwork.newInstance(2))
        try {
            val done = CountDownLatch(1)
            var failed: Triple<String?, Int, String?>? = null
            service.setAlias("app-2", listOf("alias-1"), object : CallbackHandle.Stub() {
                override fun onSuccess(operate: String?) = Unit
                override fun onFail(operate: String?, code: Int, msg: String?) {
                    failed = Triple(operate, code, msg)
                    done.countDown()
                }
            })
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals("app-2", failed!!.first)
            assertEquals(-101, failed!!.second)
        } finally {
            available.set(null, before)
        }
    }
}
