/*
 * Checks that a scene built on BaseLiveScene sends the request object it creates and passes a
 * server answer to its end listener. StatusScene supplies the request/response through
 * createReqResp and sets the listener in init. The test then reads the scene's request, command id
 * and response data, and calls onResponse by hand.
 */
package com.dorvinia.cylavik.commonbusiness.base

import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.BaseLiveScene
import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.IBaseLiveResponse
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.basecore.ITReqRespBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import pay.cylavik.dorvinia.com.core.request.ITReqRespAsOrderStatus

/**
 * A live scene sends the request it builds and hands the server's answer to its end listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseLiveSceneTest {

    private class StatusReqResp : ITReqRespAsOrderStatus(), IBaseLiveResponse<String> {
        override fun getResponseData(): String = "answer"
    }

    private class StatusScene(listener: ITNetSceneEnd) : BaseLiveScene<StatusReqResp>() {
        init {
            end = listener
        }

        override fun createReqResp(): ITReqRespBase<*> = StatusReqResp()
    }

    @Test
    fun theAnswerReachesTheEndListener() {
        val ends = mutableListOf<String>()
        lateinit var scene: StatusScene
        // lateinit lets the listener lambda refer to the scene it is given to, so it can check the
        // scene hands itself back.
        scene = StatusScene { errType, errCode, errMsg, s ->
            assertSame(scene, s)
            ends.add("$errType/$errCode/$errMsg")
        }

        assertSame(scene.reqResp, scene.request)
        assertEquals(0x2605, scene.cmdId)
        assertEquals("answer", scene.responseData2)

        // Only the error type, code and message (4, 3, "busy") reach the listener, as the recorded
        // "4/3/busy" shows; the leading 7 does not appear in it.
        scene.onResponse(7, 4, 3, "busy", scene.reqResp)
        assertEquals(listOf("4/3/busy"), ends)
    }
}
