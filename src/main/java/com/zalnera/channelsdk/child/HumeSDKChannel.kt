/*
 * Reads the "toutiao" channel ID through HumeSDK.getChannel. Any Exception from the read is
 * reported through callback.onError with code 1 and becomes an empty string. ChannelService treats
 * that empty string as unresolved. MethodTracer.o runs on both paths before returning.
 */
package com.zalnera.channelsdk.child

import android.content.Context
import com.bytedance.hume.readapk.HumeSDK
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.channelsdk.AbsChannel
import com.zalnera.channelsdk.inter.IChannelCallback

class HumeSDKChannel(private val callback: IChannelCallback) : AbsChannel(callback) {

    override fun getChannelName(): String {
       return "toutiao"
    }

    override fun getChannelId(context: Context): String {
        MethodTracer.i(58281)
        return try {
            val channelId = HumeSDK.getChannel(context)
            MethodTracer.o(58281)
            channelId
        } catch (e: Exception) {
            callback.onError(getChannelName(), e.toString(), 1)
            MethodTracer.o(58281)
            ""
        }
    }
}
