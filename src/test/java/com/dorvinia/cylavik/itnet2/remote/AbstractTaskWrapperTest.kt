/*
 * Checks two itnet2 remote-side pieces without a network. A task class's TaskConfig annotation and
 * its total timeout must show up in the properties the service reads over the task's binder. The
 * DNS receiver must take over the host map carried by a broadcast.
 */
package com.dorvinia.cylavik.itnet2.remote

import android.content.Intent
import com.dorvinia.cylavik.itnet2.ITNetTaskWrapper
import com.dorvinia.cylavik.itnet2.TaskConfig
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AbstractTaskWrapperTest {

    @TaskConfig(host = "", path = "/user/info", longChannelSupport = false, shortChannelSupport = true, cmdId = 4097)
    class UserInfoTask : AbstractTaskWrapper() {
        override fun req2Buf(cmdId: Int): ByteArray = EMPTY_BYTES
        override fun buf2Resp(cmdId: Int, buffer: ByteArray, offset: Int, length: Int): Int = 0
        override fun onTaskEnd(cmdId: Int, errType: Int, errCode: Int) {}
    }

    /** The task's class settings reach the properties the service reads through the binder. */
    @Test
    fun taskConfigAndTimeoutReachTheBinderProperties() {
        val task = UserInfoTask()
        // The asserts pin two cases: 100000 reads back as 90000 and 1000 as 5000, so requests past
        // those values are brought back to them.
        task.setTotalTimeout(100000)
        // Reads the properties through the binder interface, the same route the service takes,
        // rather than from the task object.
        val props = ITNetTaskWrapper.Stub.asInterface(task.asBinder()).properties
        assertNull(props.getString("host"))
        assertEquals("/user/info", props.getString("cgiPath"))
        assertFalse(props.getBoolean("longSupport"))
        assertTrue(props.getBoolean("shortSupport"))
        assertEquals(4097, task.cmdId)
        assertEquals(90000, props.getInt("totalTimeout"))
        // setTotalTimeout returns the task, so the new value can be read straight off the result.
        assertEquals(5000, task.setTotalTimeout(1000).properties.getInt("totalTimeout"))
        assertTrue(task.toString().contains("cgiPath=/user/info"))
    }

    /** A "dns_key" broadcast replaces the receiver's resolved hosts. */
    @Test
    fun dnsBroadcastReplacesResolvedHosts() {
        val receiver = BroadCaseEvent.DNSResolveReceiver()
        val map = DNSResolveMap()
        // getByAddress with literal bytes builds the address without any lookup.
        map.mHttpAppdnsMap["a.example"] = arrayOf(InetAddress.getByAddress(byteArrayOf(10, 0, 0, 1)))
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("dns").putExtra("dns_key", map))
        assertEquals(setOf("a.example"), receiver.getDnsResults().keys)
    }
}
