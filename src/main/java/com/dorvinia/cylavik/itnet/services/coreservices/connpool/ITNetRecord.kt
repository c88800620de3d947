/*
 * Frames records as a 9-byte header followed by the body, over Ktor byte channels. The header
 * holds a 4-byte total length that counts the header, a version byte, and 2-byte task and command
 * ids. readRecord and writeRecord mirror each other. readDataRecord reads the same frame but times
 * the body read against a start time that ITHttpUtils.taskMap holds under the task id. It reports
 * each timing to WeakNetworkLogic and then removes that entry.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import com.dorvinia.socket.network.util.NetUtil
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.net.ProtocolException

data class ITNetRecord(
    val taskId: Int = 0,
    val cmdId : Int = 0,
    val body : ByteArray,
    var version: Byte = HEADER_VER
) {
    var length: Int = 0
    init {
        // The wire length is derived from the body here, so a 100-byte body gives 109; writeRecord
        // sends this field as it stands.
        length = HEADER_LEN + body.size
    }

    companion object {
        const val HEADER_LEN: Int = 9

        /**
         * The default argument reads this var at construction, so a change affects only records
         * built afterwards.
         */
        var HEADER_VER: Byte = 5

        var HEADER_APPID: Int = 0

        const val HEADER_EMERGENCY_VER: Byte = 2
        const val HEADER_SSL_VER: Byte = 3
        const val HEADER_TOKEN_VER: Byte = 4
        const val HEADER_BODY_ENC_VER: Byte = 5

        const val MIN_NET_SEQ = 11
        const val MAX_NET_SEQ = 32767

        const val NET_TOKEN_SEQ = 32766

        /**
         * A length of 9 is a bare header with an empty body.
         */
        const val MIN_PACKET_LENGTH = 9
        const val MAX_PACKET_LENGTH = 1024 * 1024

        const val LIMIT_PACKAFE_LENGTH = 1200


        /**
         * 读取数据，body 超过 LIMIT_PACKAFE_LENGTH 时分段读取并上报每段耗时
         */
        suspend fun readDataRecord(channel: ByteReadChannel) : ITNetRecord  {
            // All four header fields are read before the length is checked, so a rejected frame
            // has already consumed nine bytes.
            val length = channel.readInt()
            val version = channel.readByte()
            val taskId = channel.readShort()
            val cmdId = channel.readShort()

            if (length < MIN_PACKET_LENGTH || length > MAX_PACKET_LENGTH) {
                throw ProtocolException("Packet length($length) invalid!")
            }

            // The range check above keeps this size between 0 and 1 MiB minus 9.
            val body = ByteArray(length - HEADER_LEN)
            // The stored value is a start time in NetUtil.now() units; a missing entry turns off
            // the timing logs.
            val firstReadTimeConstant =
                ITHttpUtils.taskMap[taskId.toInt().toString()]
            var firstReadTime = 0.toLong()
            if (firstReadTimeConstant != null) {
                NetUtil.info(
                    NetUtil.logger,
                    "EVENT_NET  taskid is " + taskId.toInt() + ",time is " + firstReadTimeConstant
                )
            }

            if (body.size <= LIMIT_PACKAFE_LENGTH) {
                channel.readFully(body, 0, body.size)
                if (firstReadTimeConstant != null) {
                    firstReadTime = NetUtil.now() - firstReadTimeConstant
                    NetUtil.info(
                        NetUtil.logger,
                        "EVENT_NET  body.size is " + "<" + LIMIT_PACKAFE_LENGTH + " firstReadTime is " + firstReadTime
                    )
                }
                // With no start time, the elapsed value falls back to zero.
                WeakNetworkLogic.onPkgEvent(
                    true,
                    (NetUtil.now() - (firstReadTimeConstant ?: NetUtil.now())).toInt()
                )
            } else {

                // For a 3000-byte body, part is 2 and end is 600. The first 1200 bytes are read
                // below, the loop reads bytes 1200 to 2400, and the final read takes the last 600.
                val part = body.size / LIMIT_PACKAFE_LENGTH
                val end = body.size - part * LIMIT_PACKAFE_LENGTH
                channel.readFully(body, 0, LIMIT_PACKAFE_LENGTH)
                if (firstReadTimeConstant != null) {
                    firstReadTime = NetUtil.now() - firstReadTimeConstant
                }
                // Only the first chunk is reported with true; firstReadTime stays 0 when no start
                // time exists.
                WeakNetworkLogic.onPkgEvent(true, firstReadTime.toInt())
                if (firstReadTimeConstant != null) {
                    NetUtil.info(
                        NetUtil.logger,
                        "EVENT_NET  body.size is " + ">" + LIMIT_PACKAFE_LENGTH + " firstReadTime is " + firstReadTime
                    )
                }
                var beforeTime: Long = NetUtil.now()
                var afterTime: Long = 0
                var lastTime: Long = beforeTime
                // When part is 1 the range is empty, so only the first chunk and the remainder are
                // read.
                for (i in 2..part) {
                    channel.readFully(
                        body,
                        (i - 1) * LIMIT_PACKAFE_LENGTH,
                        LIMIT_PACKAFE_LENGTH
                    )
                    afterTime = NetUtil.now()
                    WeakNetworkLogic.onPkgEvent(false, (afterTime - beforeTime).toInt())
                    NetUtil.info(
                        NetUtil.logger,
                        "EVENT_NET  body.size is " + ">" + LIMIT_PACKAFE_LENGTH + " after and before time is " + (afterTime - beforeTime)
                    )
                    beforeTime = afterTime
                    lastTime = NetUtil.now()
                }
                // If the body is an exact multiple of 1200, end is 0 and this read copies nothing,
                // yet its elapsed time is still reported.
                channel.readFully(body, part * LIMIT_PACKAFE_LENGTH, end)
                val lastPackageTime = NetUtil.now() - lastTime
                WeakNetworkLogic.onPkgEvent(false, lastPackageTime.toInt())
                NetUtil.info(
                    NetUtil.logger,
                    "EVENT_NET  body.size is " + ">" + LIMIT_PACKAFE_LENGTH + " last package time is " + lastPackageTime
                )
            }
            // Removing the entry after the read means each task's start time is used for at most
            // one record.
            val removetime = ITHttpUtils.taskMap.remove(taskId.toInt().toString())
            if (removetime != null) {
                NetUtil.info(
                    NetUtil.logger,
                    "EVENT_NET  remove time is  $removetime"
                )
            }
            return  ITNetRecord(taskId.toInt(),cmdId.toInt(),body, version)
        }

        /**
         * 读取数据
         *
         * @param channel 数据读通道
         * @return ITNetRecord
         */
        suspend fun readRecord(channel: ByteReadChannel): ITNetRecord {
            val length = channel.readInt()
            val version = channel.readByte()
            val taskId = channel.readShort()
            val cmdId = channel.readShort()

            if (length < MIN_PACKET_LENGTH || length > MAX_PACKET_LENGTH) {
                throw ProtocolException("Packet length($length) invalid!")
            }

            val body = ByteArray(length - HEADER_LEN)

            channel.readFully(body, 0, length - HEADER_LEN)
            return  ITNetRecord(taskId.toInt(),cmdId.toInt(),body, version)
        }

        /**
         * 写数据
         *
         * @param channel 数据写通道
         * @param record ITNetRecord
         */
        suspend fun writeRecord(channel: ByteWriteChannel, record: ITNetRecord) {
            channel.writeInt(record.length)
            channel.writeByte(record.version)
            // Ids outside the Short range change on conversion here, so they come back different
            // after reading.
            channel.writeShort(record.taskId.toShort())
            channel.writeShort(record.cmdId.toShort())

            channel.writeFully(record.body, 0, record.body.size)
            // Flushing sends the whole frame now instead of leaving it in the channel buffer.
            channel.flush()
        }
    }
}
