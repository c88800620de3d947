/*
 * Implements IFlutterModuleService by opening Flutter pages through FlutterPageNavigator, keeping
 * no state between calls. The three startFlutterPage overloads differ only in how page data
 * arrives: one key/value pair wrapped into a HashMap, a caller-supplied map, or no data. All three
 * host the page in ZalneRaFlutterActivity with flags 128. startFlutterTransparentPage instead
 * builds an intent for ZalneRaTransparentFragmentActivity and starts it from the current top
 * activity.
 */
package com.zalnera.flutter.router

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.navigator_lzflutter.router.internal.navigator.FlutterPageNavigator
import com.zalnera.flutter.activity.ZalneRaFlutterActivity
import com.zalnera.flutter.activity.ZalneRaTransparentFragmentActivity
import com.dorvinia.cylavik.common.base.router.provider.flutter.IFlutterModuleService

class FlutterRouterModuleService : IFlutterModuleService {
    override fun startFlutterPage(page: String, dataKey: String, data: String) {
        MethodTracer.i(101977)
        // Every entry point pairs MethodTracer.i and end with the same id, so a new overload
        // needs its own id and a matching end.
        FlutterPageNavigator.startPage(page, hashMapOf(dataKey to data), activity = ZalneRaFlutterActivity::class.java, flags = 128)
        MethodTracer.o(101977)
    }

    override fun startFlutterTransparentPage(page: String, params: Map<String, Any>?) {
        MethodTracer.i(101979)
        // With no top activity the run block is skipped, so nothing is launched and the call
        // returns silently.
        val activity = FlutterPageNavigator.getTopActivity()
        activity?.run {
            val intent = FlutterPageNavigator.buildIntent(page, params, activity = ZalneRaTransparentFragmentActivity::class.java)
            startActivity(intent)
            // Passing 0 for both animation resources suppresses the enter and exit transition
            // animations.
            overridePendingTransition(0, 0)
        }
        MethodTracer.o(101979)
    }

    override fun startFlutterPage(page: String, dataMap: Map<String, Any>) {
        MethodTracer.i(101978)
        FlutterPageNavigator.startPage(page, dataMap, activity = ZalneRaFlutterActivity::class.java, flags = 128)
        MethodTracer.o(101978)
    }

    override fun startFlutterPage(pageKey: String) {
        MethodTracer.i(101980)
        FlutterPageNavigator.startPage(pageKey, activity = ZalneRaFlutterActivity::class.java, flags = 128)
        MethodTracer.o(101980)
    }

}
