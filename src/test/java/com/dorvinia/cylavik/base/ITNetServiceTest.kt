/*
 * Remote wraps a real binder but hides its local interface, so asInterface returns the proxy for
 * both the service and the task. Every call is therefore marshalled through Parcels into the
 * stub's onTransact, all on the test thread. The test's service turns the task it receives back
 * into a proxy and reads op from its properties. It fetches the request bytes, reverses them as
 * the reply, passes the reply to buf2Resp, and calls onTaskEnd with the taskId from the bundle.
 * Task keeps what it receives, and the test inspects it after send returns.
 */
package com.dorvinia.cylavik.base

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import com.dorvinia.cylavik.base.websocket.observer.IAliasProvider
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.FileDescriptor

/**
 * A task sent through the network service's binder contract: the service side gets the task's
 * binder back as a task wrapper, asks it for its request bytes, hands it the reply and ends it;
 * the caller gets the service's answer and its task hears the end.
 */
@RunWith(RobolectricTestRunner::class)
class ITNetServiceTest {

    /** A binder that only forwards transactions, so both sides talk through their proxies. */
    private class Remote(private val target: IBinder) : IBinder by target {
        /**
         * Returning null defeats the same-process shortcut in asInterface, which would otherwise
         * return the stub itself and skip the Parcels.
         */
        override fun queryLocalInterface(descriptor: String): IInterface? = null
        override fun transact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The proxy leaves the parcel positioned after its writes, and onTransact reads from
            // the current position; rewinding makes the read start at the interface token.
            data.setDataPosition(0)
            return target.transact(code, data, reply, flags)
        }
        override fun dump(fd: FileDescriptor, args: Array<out String>?) = Unit
        override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) = Unit
    }

    /**
     * Only send does any work here; every other method of the contract does nothing, and
     * isCurrentNetworkWeak returns false.
     */
    private class Service : ITNetService.ITNetServiceStub() {
        override fun send(task: ITNetTaskWrapper?, bundle: Bundle?): Int {
            // the task comes back as a proxy over its own binder
            val remoteTask = ITNetTaskWrapper.ITNetTaskWrapperStub.asInterface(Remote(task!!.asBinder()))!!
            // op is 4097, read from Task.properties back across the binder.
            val op = remoteTask.properties.getInt("op")
            // req2Buf is called with op, not the task id, so Task answers [1, 2, 3,
            // 4097.toByte()], which is [1, 2, 3, 1] because 4097 is 16×256 + 1.
            val req = remoteTask.req2Buf(op)!!
            // The reversed request, [1, 3, 2, 1], serves as the reply.
            val reply = req.reversedArray()
            // The whole reply goes over with offset 0 and its full length, and buf2Resp's return
            // value becomes the errType passed to onTaskEnd.
            val err = remoteTask.buf2Resp(op, reply, 0, reply.size)
            // The task id, 12, comes from the bundle, and errCode is fixed at 0.
            remoteTask.onTaskEnd(bundle!!.getInt("taskId"), err, 0)
            return bundle.getInt("taskId")
        }
        override fun cancel(i: Int) = Unit
        override fun activateNet(z: Boolean) = Unit
        override fun reset(z: Boolean) = Unit
        override fun registerNetNotify(n: ITNetNotify?) = Unit
        override fun registerWeakNetNotify(n: ITWeakNetNotify?) = Unit
        override fun unregisterNetNotify(n: ITNetNotify?) = Unit
        override fun unregisterWeakNetNotify(n: ITWeakNetNotify?) = Unit
        override fun setAuthStatus(i: Int) = Unit
        override fun syncRdsConf(a: String?, b: String?, c: String?) = Unit
        override fun syncCloudConfig(s: String?) = Unit
        override fun onForeground(z: Boolean) = Unit
        override fun dnsExpired() = Unit
        override fun startProxyTest() = Unit
        override fun cancleProxyCheck() = Unit
        override fun cleanProxyCache() = Unit
        override fun isCurrentNetworkWeak(): Boolean = false
        override fun connect(bundle: Bundle?) = Unit
        override fun setAlias(s: String?, l: MutableList<String>?, c: CallbackHandle?) = Unit
        override fun setAliasProvider(s: String?, p: IAliasProvider?) = Unit
        override fun setAliasObserver(s: String?, o: IAliasObserver?) = Unit
        override fun clearAlias(s: String?, c: CallbackHandle?) = Unit
        override fun disConnect(s: String?) = Unit
        override fun setConnStatusObserver(s: String?, h: ConnStatusObserverHandle?) = Unit
        override fun setPushObserver(s: String?, h: PushObserverHandle?) = Unit
        override fun subscribeTopic(s: String?, t: String?) = Unit
        override fun setTopicsProvider(s: String?, p: ITopicsProvider?) = Unit
        override fun setTopicsObserver(s: String?, o: ITopicsObserver?) = Unit
        override fun unsubscribeTopic(s: String?, t: String?) = Unit
    }

    private class Task : ITNetTaskWrapper.ITNetTaskWrapperStub() {
        /**
         * This bundle is the only data the service reads from the task itself, apart from the
         * request bytes.
         */
        override val properties = Bundle().apply { putInt("op", 4097) }
        var response: ByteArray? = null
        /**
         * The array starts empty, so a missing onTaskEnd call fails the array comparison instead
         * of matching stale values.
         */
        var ended = IntArray(0)
        private var id = -1
        override fun req2Buf(taskId: Int): ByteArray = byteArrayOf(1, 2, 3, taskId.toByte())
        override fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int {
            // Only the offset-to-offset+length window is copied; with offset 0 and the full
            // length, that is the whole reply.
            response = buf!!.copyOfRange(offset, offset + length)
            return 0
        }
        override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) {
            ended = intArrayOf(taskId, errType, errCode)
        }
        override fun getTaskId(): Int = id
        override fun setTaskId(taskId: Int) { id = taskId }
    }

    @Test
    fun aTaskSentThroughTheServiceGetsItsReplyAndItsEnd() {
        // Wrapping the service stub in Remote makes asInterface return the proxy, which the next
        // assertion confirms.
        val service = ITNetService.ITNetServiceStub.asInterface(Remote(Service()))
        assertTrue(service !is Service)
        val task = Task()
        // The task goes in as a local stub; the proxy writes its binder into the parcel, and the
        // service wraps that binder in Remote again to call it.
        val result = service.send(task, Bundle().apply { putInt("taskId", 12) })
        assertEquals(12, result)
        // This is the request [1, 2, 3, 1] reversed.
        assertArrayEquals(byteArrayOf(4097.toByte(), 3, 2, 1), task.response)
        // The array holds the task id, the errType returned by buf2Resp, and errCode 0.
        assertArrayEquals(intArrayOf(12, 0, 0), task.ended)
    }
}
