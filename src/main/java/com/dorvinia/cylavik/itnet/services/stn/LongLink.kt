/*
 * Declares long-link constants: reason codes from 10000 up for link resets and errors, a
 * three-minute heartbeat gap, results of unpacking received data, and connection states 0 to 4.
 */
package com.dorvinia.cylavik.itnet.services.stn

import androidx.annotation.Keep

interface LongLink {
    @Keep
    companion object {
        /**
         * Reason codes run from 10000 to 10020 without gaps, and kDecodeError and kDecodeErr are
         * distinct values, 10004 and 10007.
         */
        const val kNone = 0
        const val kReset = 10000
        const val kRemoteClosed = 10001
        const val kUnknownErr = 10002
        const val kNoopTimeout = 10003
        const val kDecodeError = 10004
        const val kUnknownRead = 10005
        const val kUnknownWrite = 10006
        const val kDecodeErr = 10007
        const val kTaskTimeout = 10008
        const val kNetworkChange = 10009
        const val kIDCChange = 10010
        const val kNetworkLost = 10011
        const val kSelectError = 10012
        const val kPipeError = 10013
        const val kHasNewDnsIP = 10014
        const val kSelectException = 10015
        const val kLinkCheckTimeout = 10016
        const val kForceNewGetDns = 10017
        const val kLinkCheckError = 10018

        // klinkcheck的缓存时间ok
        const val kTimeCheckSucc = 10019
        const val kLinkReadTimeoutCount = 10020


        // 心跳发包时间间隔
        const val HEART_BEAT_GAP = 3 * 60 * 1000L
        /**
         * LONGLINK_UNPACK_OK and LONGLINK_UNPACK_STREAM_END share 0, as do kNone and kConnectIdle,
         * so read each value only within its own group.
         */
        const val LONGLINK_UNPACK_FALSE = -1
        const val LONGLINK_UNPACK_OK = 0
        const val LONGLINK_UNPACK_CONTINUE = -2
        const val LONGLINK_UNPACK_STREAM_PACKAGE = 1
        const val LONGLINK_UNPACK_STREAM_END = 0

        // 当前长链的连接状态
        // 0：空闲的
        const val kConnectIdle = 0

        // 1：正在连接状态
        const val kConnecting = 1

        // 2：已经连接成功状态
        const val kConnected = 2

        // 3：连接断开的状态
        const val kDisConnected = 3

        // 4：连接失败的状态
        const val kConnectFailed = 4

        // 第一个敏感数据包发送时间
        const val firstPackageSendTime = 0L
    }
}
