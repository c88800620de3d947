/*
 * Exercises IDL runtime pieces without a network. LJsonProtocol encodes a request map to JSON
 * bytes and decodes a reply into the ITResponse type taken from the generated client's type token.
 * The generated future callback turns an error into an ITResponse for a suspended caller. ITHost
 * orders an app's registered hosts against dispatched ones by policy.
 */
package com.zentezo.itnet.lthrift

import android.app.Application
import com.dordalio.protocol.user.request.RequestUsers
import com.dordalio.protocol.user.response.ResponseUsers
import com.dordalio.protocol.user.service.UserServiceClientGetUsersFutureCallback
import com.dordalio.protocol.user.service.UserServiceClientGetUsersTypeToken
import com.zentezo.itnet.lthrift.protocol.LJsonProtocol
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.itnet.lthrift.service.ITResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IDL runtime's JSON protocol and the service callbacks that hand a call's outcome to its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdlRuntimeTest {

    private val protocol = LJsonProtocol()

    @Test
    fun requestEncodesAndReplyDecodesIntoTheClientsResponseType() {
        // The map key becomes the JSON field name, and RequestUsers serializes its ids as a
        // userIds array.
        val body = protocol.encode2Byte(mapOf("request" to RequestUsers(listOf(1L, 2L))))
        assertEquals("{\"request\":{\"userIds\":[1,2]}}", String(body, Charsets.UTF_8))

        val reply = """{"code":0,"msg":"ok","data":{"simpleUsers":[{"userId":5,"name":"ann"}]}}"""
        // The type token supplies the full generic type ITResponse<ResponseUsers>, so data decodes
        // into ResponseUsers with its simpleUsers list.
        val response = protocol.decode<ITResponse<ResponseUsers>>(
            reply.toByteArray(), UserServiceClientGetUsersTypeToken().type)!!
        assertEquals(0, response.code)
        assertEquals("ok", response.msg)
        assertEquals(5L, response.data!!.simpleUsers!![0].userId)
        assertEquals("ann", response.data!!.simpleUsers!![0].name)
    }

    @Test
    fun failuresReachTheCallerAsResponseCodes() {
        // an undecodable body is a decode error, not a crash
        try {
            protocol.decode<ITResponse<ResponseUsers>>("<html>".toByteArray(), UserServiceClientGetUsersTypeToken().type)
            fail()
        } catch (e: ITException) {
            // The bad body surfaces as an ITException whose code is DECODE_EXCEPTION.
            assertEquals(ITException.DECODE_EXCEPTION, e.code)
        }
        // the coroutine form gets the failure as a response carrying its code
        val timeout = ITException(ITException.REQUEST_TIMEOUT_EXCEPTION, "timeout")
        // An ITException keeps its code in the response, and the message is built as
        // "code:<code>,<message>", here "code:-10003,timeout".
        val timedOut = awaitError(timeout)
        assertEquals(ITException.REQUEST_TIMEOUT_EXCEPTION, timedOut.code)
        assertEquals("code:-10003,timeout", timedOut.msg)
        assertNull(timedOut.data)
        // Any exception that is not an ITException maps to code -1.
        assertEquals(-1, awaitError(IllegalStateException("closed")).code)
    }

    @Test
    fun hostsAreTriedInThePolicysOrder() {
        // ITClient.setURls registers the app's hosts; the transport asks ITHost for the retry order
        ITHost.setPolicy("app", listOf("https://local.test", "wss://ws.local.test"), Policy.LOCAL_FIRST)
        // a host without a scheme serves both https and wss
        assertEquals(listOf("https://local.test", "https://dispatched.test", "wss://ws.local.test", "wss://dispatched.test"),
            ITHost.getUrls("app", TransferProtocol.HTTP, listOf("dispatched.test")))
        // For WEBSOCKET the wss list comes first, local before dispatched, then the https list in
        // the same order.
        assertEquals(listOf("wss://ws.local.test", "wss://dispatched.test", "https://local.test", "https://dispatched.test"),
            ITHost.getUrls("app", TransferProtocol.WEBSOCKET, listOf("dispatched.test")))
        ITHost.setPolicy("app", listOf("https://local.test"), Policy.DISPATCH_FIRST)
        // DISPATCH_FIRST puts the dispatched hosts ahead of the local one, and a host present in
        // both lists appears only once.
        assertEquals(listOf("https://dispatched.test", "https://local.test"),
            ITHost.getUrls("app", TransferProtocol.NONE, listOf("https://dispatched.test", "https://local.test")))
    }

    @Suppress("UNCHECKED_CAST")
    private fun awaitError(e: Exception): ITResponse<ResponseUsers> = runBlocking {
        // The callback gets the continuation directly; onError resumes it with a response rather
        // than an exception, which is why the cast to ITResponse holds.
        suspendCancellableCoroutine<Any?> { UserServiceClientGetUsersFutureCallback(it).onError(e) } as ITResponse<ResponseUsers>
    }
}
