/*
 * Turns URLs and big-endian server payloads into InAddress lists. Each payload holds back-to-back
 * sections, and each section is a 2-byte count followed by that many 6-byte units of IPv4 address
 * plus port. The list getters skip to their section by adding up the sizes of the earlier
 * sections. extract then appends one entry per unit to the caller's list.
 */
package com.dorvinia.cylavik.itnet.util

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.socket.network.util.NetUtil
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ITInAddressUtils {

    @JvmStatic
    fun getInAddressFromUrl(urlstr: String, tryHttpDns: Boolean): Array<InAddress>? {
        try {
            val url = URL(urlstr)
            // A URL without an explicit port reports -1, so the scheme's default port (or 80) is used then.
            val port = url.port.takeIf { port -> port > 0 } ?: url.defaultPort.takeIf { port -> port > 0 } ?: 80
            val host = url.host
            val ports = intArrayOf(port)
            // Resolution, including the HTTP DNS choice, is left to InAddress.parse2Addr with a
            // single port.
            return InAddress.parse2Addr(host, ports, tryHttpDns, null)
        } catch (e: java.lang.Exception) {
            NetUtil.warn(NetUtil.getLogger(), "getInAddressFromUrl,message is " + e.message)
        }
        return null
    }

    //arange byte[] to inaddress unit
    // 1 2 3 4(ip) 5 6(port) | 7 8 9 10(ip) 11 12(port) / 1~6 ip and port/7~12: same
    @JvmOverloads
    fun extract(list: MutableList<InAddress>, data: ByteArray, offset: Int, type: Int, extra: Int = 4) {
        val buffer = ByteBuffer.wrap(data)
        buffer.order(ByteOrder.BIG_ENDIAN)
        (buffer as Buffer).position(offset)
        // num is the unit count; if it is zero or negative, nothing is added.
        val num = buffer.getShort()
        val ipBytes = ByteArray(4)
        if (num > 0) {
            var j = 0
            do {
                ++j
                buffer[ipBytes]
                val port = buffer.getShort().toInt()
                try {
                    list.add(InAddress("", port, type, InetAddress.getByAddress(ipBytes), extra))
                } catch (e: UnknownHostException) {
                    NetUtil.warn(
                        NetUtil.getLogger(),
                        "unknown ip unit, check with server side please",
                        e
                    )
                }
            } while (j < num)
        }
    }

    fun getDNSAddrList(list: MutableList<InAddress>, data: ByteArray) {
        val buffer = ByteBuffer.wrap(data)
        buffer.order(ByteOrder.BIG_ENDIAN)
        // 前两字节为成员数量，剩余的6个字节为ip和端口（每6个字节一个单位）
        var idx = 0 + (2 + 6 * buffer.getShort(0))
        idx += (2 + 6 * buffer.getShort(idx))
        // If the second count at offset 14 is 1, idx becomes 22 and the third section is read as
        // type 2.
        extract(list, data, idx, 2)
    }


    fun getHCAddrList(list: MutableList<InAddress>, data: ByteArray) {
        val buffer = ByteBuffer.wrap(data)
        buffer.order(ByteOrder.BIG_ENDIAN)
        // 前两字节为成员数量，剩余的6个字节为ip和端口（每6个字节一个单位）
        var idx = 0 + (2 + 6 * buffer.getShort(0))
        idx += (2 + 6 * buffer.getShort(idx))
        // This short becomes the extra value of every entry; the extraction below reads the first
        // section, from offset 0.
        val dnsIds = buffer.getShort(idx)
        //consume uint32_t AppId;
        idx += 2
        // If the payload is too short to hold the app id, the check is skipped. Otherwise a
        // different id leaves the list untouched.
        if (idx + 4 <= data.size) {
            val appid = buffer.getInt(idx)
            NetUtil.info(
                NetUtil.getLogger(),
                "extract appid=$appid"
            )
            if (appid != ITNetRecord.HEADER_APPID) {
                return
            }
        }

        ////解析hc -  begin
        extract(list, data, 0, 1, dnsIds.toInt())
        ////解析hc -  end
    }

    fun getUploadAddrList(list: MutableList<InAddress>, data: ByteArray) {
        val buffer = ByteBuffer.wrap(data)
        buffer.order(ByteOrder.BIG_ENDIAN)
        // The first section is skipped, and only the second is extracted, as type 1.
        val idx = 0 + (2 + 6 * buffer.getShort(0))
        extract(list, data, idx, 1)
    }

}
