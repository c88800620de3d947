package com.zentezo.fm.rtcdorime

import com.dorvinia.cylavik.StartShell
import com.zalnera.idl.init
import com.zalnera.itnet.ITNetConfManager
import org.robolectric.RuntimeEnvironment
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import java.util.concurrent.CountDownLatch
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * An IDL call of the app (the RTC user service's heartbeat, through ITClient and the itnet HTTP
 * transport) goes to the server stand-in as POST /<service>/<method> with its parameters as JSON,
 * and the stand-in's JSON answer comes back decoded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserServiceProtoClientServerTest {

    @Test
    fun heartbeatReachesTheServerAndGetsItsAnswer() {
        // the boot's itnet step (BootInitITNetTask, which waits for the privacy agreement) gives the app id
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        val server = LoopbackHttpServer.app()
        val path = "/com.zentezo.fm.rtcdorime.UserServiceProto/heartbeat"
        server.answer(path, """{"code":0,"msg":"ok","data":{"code":7,"info":"from the server"}}""")
        val done = CountDownLatch(1)
        var answer: ITResponse<CommonResult>? = null
        UserServiceProtoClient().init().heartbeat("10919088", "device-1", "42", "room-1", 1, "sdk", false,
            object : MethodCallback<ITResponse<CommonResult>> {
                override fun onSuccess(result: ITResponse<CommonResult>) {
                    answer = result
                    done.countDown()
                }

                override fun onError(e: Exception) {
                    done.countDown()
                }
            })
        idle(20_000) { done.count == 0L }
        val request = server.request(path, 1000)
        assertNotNull("the call never reached the server", request)
        assertEquals("room-1", JSONObject(request!!.text()).getString("rid"))
        assertEquals("from the server", answer?.data?.info)
    }

    private fun idle(ms: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        StartShell::class.java.getDeclaredMethod("name", String::class.java).apply { isAccessible = true }.invoke(null, null)
    }
}
