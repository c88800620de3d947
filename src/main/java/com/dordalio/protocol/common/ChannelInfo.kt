/*
 * Bundles the app key, channel id, caller and callee ids and timing settings of one channel call,
 * with no logic.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

/**
 * Both timing values are strings here, so callers must parse them into numbers.
 */
data class ChannelInfo (

    /** APPKEY **/
    @JvmField
    var appKey:String?,

    /** 频道ID **/
    @JvmField
    var channelId:String?,

    /** 呼叫者ID **/
    @JvmField
    var callerId:String?,

    /** 被呼叫者ID **/
    @JvmField
    var calleeId:String?,

    /** 最大等待时间 **/
    @JvmField
    var maxWaitingTime:String?,

    /** 心跳间隔 **/
    @JvmField
    var heartBeatInterval:String?
):Struct
