/*
 * Reads a push payload whose first two bytes hold a command number, then reports a fixed header op
 * and prints that number.
 */
package com.dorvinia.cylavik.itnet.network

import com.dorvinia.socket.network.util.NetUtil
import java.io.ByteArrayInputStream
import java.io.DataInputStream

/**
 * 取消op的push model对象
 */
class CancelOPHopperModel(data: ByteArray) : BasePushModel(data) {
    // 操作命令号
    private var cmdId = 0

    /**
     * Bytes are read big-endian as a signed short, so 0x01 0x02 gives cmdId 258 and 0xFF 0xFF
     * gives -1; fewer than two bytes returns false without reading.
     */
    override fun parseData(data: ByteArray): Boolean {
        try {
            if (data.size >= minDataLength) {
                val dis = DataInputStream(ByteArrayInputStream(data))
                cmdId = dis.readShort().toInt()
                return true
            }
        } catch (e: Exception) {
            NetUtil.log(
                NetUtil.getTag(),
                "parseData,the message is " + e.message
            )
        }
        return false
    }

    override val headerOp: Int
        get() = 32258

    override fun toString(): String {
        return "CancelOPHopperModel{" +
                "cmdId=" + cmdId +
                '}'
    }

    companion object {
        // 最小数据长度
        private var minDataLength = 2
        val PUSH_CANCEL_OPHOPPER_DATA_LEN: Int
            get() = minDataLength
    }
}
