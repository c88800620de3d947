package com.zalnera.flutter.router.live

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.flutter.activity.ZalneRaTransparentFragmentActivity
import com.zalnera.flutter.plugin.live.FlutterLivePluginHolder
import com.dorvinia.cylavik.common.base.router.provider.flutter.IFlutterLiveModuleService

class FlutterLiveModuleService : IFlutterLiveModuleService {
    override fun liveIdChange(liveId: Long) {
        BlockTracer.begin(101968)
        // With no plugin registered, every live event is silently dropped.
        FlutterLivePluginHolder.getLivePlugin()?.liveIdChange(liveId)
        BlockTracer.end(101968)
    }
    override fun liveSeatChange() {
        BlockTracer.begin(101969)
        FlutterLivePluginHolder.getLivePlugin()?.liveSeatChange()
        BlockTracer.end(101969)
    }
    override fun liveRoomClose() {
        BlockTracer.begin(101970)
        FlutterLivePluginHolder.getLivePlugin()?.liveRoomClose()
        BlockTracer.end(101970)
    }
    override fun livePlayOrderDone(playOrderId: Long) {
        BlockTracer.begin(101971)
        FlutterLivePluginHolder.getLivePlugin()?.livePlayOrderDone(playOrderId)
        BlockTracer.end(101971)
    }
    /**
     * This lets callers detect the transparent Flutter host without depending on its class.
     */
    override fun isZalneRaTransparentFragmentActivity(activity: Activity): Boolean {
        BlockTracer.begin(101972)
        // Computed first so the trace ends before the return.
        val result = activity is ZalneRaTransparentFragmentActivity
        BlockTracer.end(101972)
        return result
    }


}
