/*
 * Reads the "kuaishou" channel ID through TurboHelper.getChannel. Any failure is reported through
 * callback.onError with code 1, and an empty string is returned. MethodTracer.o runs on both
 * paths.
 */
package com.zalnera.channelsdk.child

import android.content.Context
import com.kwai.monitor.payload.TurboHelper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.channelsdk.AbsChannel
import com.zalnera.channelsdk.inter.IChannelCallback

class KuaiShouSDKChannel (private val callback: IChannelCallback) : AbsChannel(callback){

    override fun getChannelName(): String {
        return "kuaishou"
    }

    override fun getChannelId(context: Context): String {
        MethodTracer.i(58283)
        return try {
            val channelId = TurboHelper.getChannel(context)
            MethodTracer.o(58283)
            channelId
        } catch (e:Throwable) {
            callback.onError(getChannelName(), e.toString(), 1)
            MethodTracer.o(58283)
            ""
        }
    }
}
