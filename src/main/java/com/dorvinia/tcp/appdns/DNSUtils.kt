/*
 * Resolves a host through the system resolver on a separate thread and stops waiting after a
 * timeout in milliseconds.
 */
package com.dorvinia.tcp.appdns

import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.socket.network.util.NetUtil
import java.net.InetAddress
import java.net.UnknownHostException

object DNSUtils {

    fun queryLocalDns(host: String, timeout: Int): Array<InetAddress> {
        NetUtil.info(NetUtil.logger, "queryLocalDns InetAddress.getAllByName host=$host")
        val dnsQuery = LocalDnsQuery(host)
        val t = Thread(dnsQuery)
        try {
            t.start()
            // After the wait, whatever result holds is returned, EMPTY_IP_LIST if the lookup is
            // still running, while the thread keeps going. A timeout of 0 waits without limit, and
            // a negative one throws, is logged and falls through.
            t.join(timeout.toLong())
            NetUtil.info(NetUtil.logger, "queryLocalDns End, host=" + host + ",ip=" + dnsQuery.result)
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "queryLocalDns Error!host=" + host + ", errmsg=" + e.message)
        }

        return dnsQuery.result
    }


    private class LocalDnsQuery(private val hostname: String) : Runnable {
        /**
         * The synchronized getter and setter make the value written on the worker thread visible
         * to the waiting caller.
         */
        @get:Synchronized
        var result: Array<InetAddress> = ITHttpUtils.EMPTY_IP_LIST
            private set

        override fun run() {
            try {
                this.set(InetAddress.getAllByName(this.hostname))
            } catch (e: UnknownHostException) {
                NetUtil.warn(NetUtil.logger,"InetAddress.getAllByName failed", e)
            }
        }

        @Synchronized
        private fun set(addr: Array<InetAddress>) {
            this.result = addr
        }
    }

}
