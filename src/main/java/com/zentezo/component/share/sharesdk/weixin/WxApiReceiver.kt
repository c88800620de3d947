/*
 * On every broadcast, calls registerApp with WeiXinShareProxy.appId on the shared
 * WeiXinShareProxy.mWxApi, ignoring context and intent; a null mWxApi means nothing happens.
 */
package com.zentezo.component.share.sharesdk.weixin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WxApiReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        MethodTracer.i(62895)
        WeiXinShareProxy.mWxApi?.registerApp(WeiXinShareProxy.appId)
        MethodTracer.o(62895)
    }

}
