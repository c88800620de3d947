/*
 * Provides a process-wide coroutine scope that owns two selector managers and hands out UDP
 * sockets. Creation goes through the primary factory; when its selector has been closed, the same
 * request is retried once on an identical backup factory. Both factories allow at most 30 socket
 * creations at a time.
 */
package com.braratix.dns.util.udp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.BoundDatagramSocket
import com.dorvinia.socket.network.util.NetUtil
import java.nio.channels.ClosedSelectorException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object NetContext : CoroutineScope {

    private val mCoHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
           MethodTracer.i(56840)
           NetUtil.warn(NetUtil.logger, "CoroutineException:", e)
           MethodTracer.o(56840)
        }

    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other coroutines, and
     * mCoHandler only logs uncaught failures.
     */
    override val coroutineContext = SupervisorJob() + mCoHandler

    private val selectorManager by lazy { ActorSelectorManager(coroutineContext) }

    private val factory = ASocketFactory(
        selectorManager,
        30
    )

    private val selectorManagerBackUp by lazy { ActorSelectorManager(coroutineContext) }

    private val factoryBackUp = ASocketFactory(
        selectorManagerBackUp,
        30
    )


    suspend fun createUdpSocket(): BoundDatagramSocket {
        MethodTracer.i(56916)
        return try {
            factory.bind()
        } catch (e: ClosedSelectorException) {
            NetUtil.warn(NetUtil.logger, "createUdpSocket error", e)
            factoryBackUp.bind()
        } finally {
            MethodTracer.o(56916)
        }
    }
}
