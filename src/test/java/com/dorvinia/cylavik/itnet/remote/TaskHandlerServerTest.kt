package com.dorvinia.cylavik.itnet.remote

import com.dorvinia.cylavik.StartShell
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TaskHandlerServerTest {

    @Test
    fun opTaskGetsTheAnswerRegisteredForItsOp() {
        val server = LoopbackHttpServer.app()
        server.answerOp(12338, ResponsePPUserPlusInfo.newBuilder().setRcode(0).setOnlineStatusDesc("online").build().toByteArray())
        val task = PBCoTask(RequestPPUserPlusInfo.newBuilder().setUserId(7L), ResponsePPUserPlusInfo.newBuilder())
        task.setOP(12338)
        val done = CountDownLatch(1)
        val deferred = task.sendAsync()
        deferred.invokeOnCompletion { done.countDown() }
        done.await(20, TimeUnit.SECONDS)
        val request = server.opRequest(12338, 1000)
        assertNotNull(request)
        assertEquals(7L, RequestPPUserPlusInfo.parseFrom(request!!.body).userId)
        assertEquals("online", deferred.getCompleted().onlineStatusDesc)
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
    }
}
