/*
 * Parses a 13-byte push payload into a task id, a command number, a change count, a start time and
 * a cost, then reports a fixed header op.
 */
package com.dorvinia.cylavik.itnet.network

import com.dorvinia.socket.network.util.NetUtil
import java.io.ByteArrayInputStream
import java.io.DataInputStream

/**
 * 保存push命令消息
 */
class OPHopperModel(data: ByteArray) : BasePushModel(data) {
    // 命令队列任务id
    private var taskId = 0

    // 命令号cmdId
    private var cmdId = 0

    // 队列消息改动次数
    private var times = 0

    // 改动时间
    private var startTime: Long = 0

    private var cost: Long = 0

    /**
     * The layout is big-endian: two signed shorts, one unsigned byte and two signed ints, so
     * 2+2+1+4+4 = 13 bytes. Shorter data returns false.
     */
    override fun parseData(data: ByteArray): Boolean {
        try {
            if (data.size >= minDataLength) {
                val dis = DataInputStream(ByteArrayInputStream(data))
                taskId = dis.readShort().toInt()
                cmdId = dis.readShort().toInt()
                // read() yields 0 to 255 here, never -1, because the size check guarantees that
                // the byte exists.
                times = dis.read()
                // The int is sign-extended to Long, so a stored value with its top bit set becomes
                // a negative Long.
                startTime = dis.readInt().toLong()
                cost = dis.readInt().toLong()
                return true
            }
        } catch (e: Exception) {
            NetUtil.logError(
                NetUtil.getTag(),
                "parseData",
                e
            )
        }
        return false
    }

    override val headerOp: Int
        get() = 32257

    override fun toString(): String {
        return "OPHopperModel{" +
                "mTaskid=" + taskId +
                ", cmdId=" + cmdId +
                ", mTimes=" + times +
                ", mStartTime=" + startTime +
                ", mCost=" + cost +
                '}'
    }

    companion object {
        // 最小数据长度
        private var minDataLength = 13
        val PUSH_OPHOPPER_DATA_LEN: Int
            get() = minDataLength
    }
}
