/*
 * Mutable record of one network operation's ids, counters, sizes and times, which toString prints
 * on one line.
 */
package com.dorvinia.cylavik.itnet.network

class GYNetContext {
    var op: Long = 0
    var beginTime: Long = 0
    var endTime: Long = 0
    var cost: Long = 0
    var count = 0 //重连的次数
    var socket = false //是否是socket

    var netType: Int = 0
    var err = 0
    var sendLen: Long = 0
    var receivedLen: Long = 0
    var sceneId: Long = 0
    var taskId = 0
    var retryCount = 0

    override fun toString(): String {
        // The time column is endTime minus beginTime, computed at print time and separate from the
        // stored cost.
        return String.format(
            "sceneId:%d taskId:%d OP:%d begin:%d, end:%d time:%d cost:%d count:%d  socket:%b netType:%d err:%d sendLen:%d receivedLen:%d retry:%d",
            sceneId, taskId, op, beginTime, endTime, endTime - beginTime, cost, count,
            socket, netType, err, sendLen, receivedLen, retryCount)
    }

    companion object
}
