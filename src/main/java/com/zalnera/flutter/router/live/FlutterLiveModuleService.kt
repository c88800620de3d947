/*
 * Forwards live-room events from native code to the Flutter live plugin held by
 * FlutterLivePluginHolder. It also tells callers whether an activity is the transparent Flutter
 * host. Each event method looks the plugin up at call time, so an event sent while no plugin is
 * available is dropped without error.
 */
package com.zalnera.flutter.router.live

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.flutter.activity.ZalneRaTransparentFragmentActivity
import com.zalnera.flutter.plugin.live.FlutterLivePluginHolder
import com.dorvinia.cylavik.common.base.router.provider.flutter.IFlutterLiveModuleService

class FlutterLiveModuleService : IFlutterLiveModuleService {
    override fun liveIdChange(liveId: Long) {
        MethodTracer.i(101968)
        FlutterLivePluginHolder.getLivePlugin()?.liveIdChange(liveId)
        MethodTracer.o(101968)
    }
    override fun liveSeatChange() {
        MethodTracer.i(101969)
        FlutterLivePluginHolder.getLivePlugin()?.liveSeatChange()
        MethodTracer.o(101969)
    }
    override fun liveRoomClose() {
        MethodTracer.i(101970)
        FlutterLivePluginHolder.getLivePlugin()?.liveRoomClose()
        MethodTracer.o(101970)
    }
    override fun livePlayOrderDone(playOrderId: Long) {
        MethodTracer.i(101971)
        FlutterLivePluginHolder.getLivePlugin()?.livePlayOrderDone(playOrderId)
        MethodTracer.o(101971)
    }
    override fun isZalneRaTransparentFragmentActivity(activity: Activity): Boolean {
        MethodTracer.i(101972)
        // Subclasses of ZalneRaTransparentFragmentActivity also count, since is checks the whole
        // type hierarchy.
        val result = activity is ZalneRaTransparentFragmentActivity
        MethodTracer.o(101972)
        return result
    }


}
