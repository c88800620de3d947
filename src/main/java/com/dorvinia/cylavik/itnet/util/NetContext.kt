/*
 * Provides one shared coroutine scope and socket creation for the network layer. Uncaught
 * exceptions in the scope are logged rather than propagated. Two ActorSelectorManagers each back
 * an ASocketFactory. TCP connects and UDP binds go to the primary factory and are retried on the
 * backup only when the primary throws ClosedSelectorException. The extension functions wrap a
 * socket's readable or writable side in a ByteChannel.
 */
package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.AReadable
import io.ktor.network.sockets.AWritable
import io.ktor.network.sockets.BoundDatagramSocket
import com.dorvinia.socket.network.sockets.IResetCallback
import com.dorvinia.socket.network.sockets.attachForReading
import io.ktor.network.sockets.Socket
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.net.InetSocketAddress
import java.nio.channels.ClosedSelectorException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object NetContext : CoroutineScope {

    /**
     * This handler only logs the exception, so coroutines that fail at the root of this scope are
     * reported here instead of crashing the process.
     */
    private val mCoHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                MethodTracer.i(9879)
                NetUtil.warn(NetUtil.logger, "CoroutineException:", exception)
                MethodTracer.o(9879)
            }
        }
    /**
     * SupervisorJob keeps sibling coroutines running when one of them fails. Both selector
     * managers are created with this context, so cancelling it would affect both of them.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + mCoHandler

    private val selectorManager: ActorSelectorManager by lazy {
        MethodTracer.i(9452)
        val manager = ActorSelectorManager(coroutineContext)
        MethodTracer.o(9452)
        manager
    }
    /**
     * Reading selectorManager here runs its lazy initializer while the object itself initializes,
     * so the manager exists as soon as NetContext is first touched.
     */
    private val factory = ASocketFactory(selectorManager, 30)
    private val selectorManagerBackUp: ActorSelectorManager by lazy {
        MethodTracer.i(21530)
        val manager = ActorSelectorManager(coroutineContext)
        MethodTracer.o(21530)
        manager
    }
    private val factoryBackUp = ASocketFactory(selectorManagerBackUp, 30)


    suspend fun connectTcpSocket(address: InetSocketAddress): Socket {
        MethodTracer.i(26967)
        try {
            val socket= factory.connect(address)
            MethodTracer.o(26967)
            return socket
        } catch (ex: ClosedSelectorException) {
            NetUtil.warn(NetUtil.logger, "connectTcpSocket error", ex)
            val socket= factoryBackUp.connect(address)
            MethodTracer.o(26967)
            return socket
        }
    }

    suspend fun createUdpSocket(): BoundDatagramSocket {
        MethodTracer.i(26969)
        try {
            val boundDatagramSocket=factory.bind()
            MethodTracer.o(26969)
            return boundDatagramSocket
        } catch (ex: ClosedSelectorException) {
            NetUtil.warn(NetUtil.logger, "createUdpSocket error", ex)
            val boundDatagramSocket=factoryBackUp.bind()
            MethodTracer.o(26969)
            return boundDatagramSocket
        }
    }


    /**
     * onReset asks NetSource's net core callback, when one is present, to start a reset, so a
     * reset on the read side reaches the core.
     */
    fun AReadable.openReadChannel():ByteReadChannel{
        MethodTracer.i(26970)
        //创建缓冲通道(不自动刷新)
        return ByteChannel(false).also {
            //通道重置时通知网络核心回调
            this.attachForReading(it,object :IResetCallback{
                override fun onReset() {
                    MethodTracer.i(20050)
                    LogUtils.info("${TAGUtils.TAG_BASE}","attachForReading onReset()~")
                    NetSource.getNetCoreCallback()?.startReset()
                    MethodTracer.o(20050)
                }
            })
            MethodTracer.o(26970)
        }
    }

    /**
     * With the default autoFlush of false, written bytes reach the socket only after the caller
     * flushes the returned channel.
     */
    fun AWritable.openWriteChannel(autoFlush:Boolean = false):ByteWriteChannel{
        MethodTracer.i(26971)
        //创建缓冲通道并附加写入
        return ByteChannel(autoFlush).also {
            this.attachForWriting(it)
            MethodTracer.o(26971)
        }
    }

}
