package com.dorvinia.tcp

import com.braratix.dns.DnsManager
import com.braratix.dns.model.ResolveRecord
import com.braratix.dns.resolve.method.IResolve
import com.braratix.dns.resolve.method.LocalResolve
import com.braratix.dns.resolve.method.ResolveMethod
import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.util.SerializeUtil
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A long-link router and proxy on this machine, and the network config that points the app at
 * them: the router host "router.link.test" resolves (through the app's DNS) to the loopback
 * address; the router answers the query probe (32767/32513) with the proxy; the proxy answers the
 * check (32767/32512) and then echoes each task record with the body "pong".
 * [seen] lists what the servers received.
 */
class LoopbackLink : Closeable {

    val seen = CopyOnWriteArrayList<String>()
    private val servers = ArrayList<ServerSocket>()
    private val router = listen()
    private val proxy = listen()

    /** A loopback server on a port the router's answer can carry (a signed 16-bit number). */
    private fun listen(): ServerSocket {
        for (port in 20000 + (Math.random() * 10000).toInt() until 32767) {
            val s = runCatching { ServerSocket(port, 4, InetAddress.getLoopbackAddress()) }.getOrNull() ?: continue
            servers.add(s)
            return s
        }
        throw IllegalStateException("no free port")
    }

    private class Rec(val taskId: Int, val cmdId: Int, val body: ByteArray)

    private fun read(input: DataInputStream): Rec {
        val length = input.readInt()
        input.readByte()
        val taskId = input.readShort().toInt()
        val cmdId = input.readShort().toInt()
        val body = ByteArray(length - 9)
        input.readFully(body)
        return Rec(taskId, cmdId, body)
    }

    private fun write(out: DataOutputStream, taskId: Int, cmdId: Int, body: ByteArray) {
        out.writeInt(9 + body.size)
        out.writeByte(2)
        out.writeShort(taskId)
        out.writeShort(cmdId)
        out.write(body)
        out.flush()
    }

    /** Starts the servers and points the network config at them. */
    fun start(): LoopbackLink {
        thread(isDaemon = true) {
            runCatching {
                router.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    val probe = read(input)
                    seen.add("router ${probe.taskId}/${probe.cmdId}")
                    val body = ByteBuffer.allocate(2 + 6 + 2 + 2 + 4)
                        .putShort(1).put(byteArrayOf(127, 0, 0, 1)).putShort(proxy.localPort.toShort())
                        .putShort(0) // no DNS section
                        .putShort(2) // the proxies' protocol version
                        .putInt(0)   // app id
                        .array()
                    write(DataOutputStream(s.getOutputStream()), probe.taskId, probe.cmdId, body)
                    runCatching { input.read() }
                }
            }
        }
        thread(isDaemon = true) {
            runCatching {
                proxy.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    val out = DataOutputStream(s.getOutputStream())
                    val check = read(input)
                    seen.add("proxy check ${check.taskId}/${check.cmdId}")
                    write(out, check.taskId, check.cmdId, ByteArray(0))
                    while (true) {
                        val task = read(input)
                        seen.add("proxy task ${task.cmdId} ${String(task.body)}")
                        write(out, task.taskId, task.cmdId, "pong".toByteArray())
                    }
                }
            }
        }
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to object : IResolve {
            override suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean) =
                if (domain == "router.link.test") listOf(ResolveRecord(domain, "127.0.0.1", 4, ttl = 60, method = method)) else emptyList()
        }))
        // no proxy remembered from an earlier run: the link asks the router
        SerializeUtil.clear()
        NetSource.init(
            ITNetAllConf.fromJson(
                """{"longLink":{"tcpAppdns":{"hosts":["router.link.test"],"ports":[${router.localPort}]}}}"""
            )
        )
        NetSource.tcpRouter.mHcAddress.clear()
        NetSource.tcpRouter.mDiskAddress.clear()
        return this
    }

    override fun close() {
        servers.forEach { runCatching { it.close() } }
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to LocalResolve()))
    }
}
