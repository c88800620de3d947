/*
 * Receives a channel lookup outcome: name and id on success, or name, message and code on failure.
 */
package com.zalnera.channelsdk.inter

interface IChannelCallback {
    fun onResult(channelName:String,channelId: String)
    fun onError(channelName:String,msg: String, code: Int)
}
