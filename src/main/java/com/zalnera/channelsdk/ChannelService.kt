/*
 * Resolves a channel ID for the configured channel name and caches it. "toutiao" and "kuaishou" go
 * to their own SDK lookups; any other name returns defChannelId. A non-empty result is stored and
 * returned on later calls without another lookup, and each newly resolved non-empty ID is reported
 * once through callback.onResult.
 */
package com.zalnera.channelsdk

import android.content.Context
import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.channelsdk.child.HumeSDKChannel
import com.zalnera.channelsdk.child.KuaiShouSDKChannel
import com.zalnera.channelsdk.inter.IChannelCallback

class ChannelService (private val channelName: String, private val callback: IChannelCallback){
    /**
     * Stays empty until a lookup yields a non-empty ID, so an empty result makes the next call
     * look up again.
     */
    private var channelId = ""

    fun resolveChannelId(context: Context, defChannelId: String): String {
        MethodTracer.i(58280)
        if (!TextUtils.isEmpty(channelId)) {
            MethodTracer.o(58280)
            return channelId
        }
        channelId = when (channelName) {
            "toutiao" -> {
                HumeSDKChannel(callback).getChannelId(context)
            }
            "kuaishou" -> {
                KuaiShouSDKChannel(callback).getChannelId(context)
            }
            else -> {
                defChannelId
            }
        }
        // An empty ID, such as the one returned after a failed lookup, is not reported.
        if (!TextUtils.isEmpty(channelId)) {
            callback.onResult(channelName, channelId)
        }
        MethodTracer.o(58280)
        return channelId
    }
}
