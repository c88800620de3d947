/*
 * Attaches native channel handlers to the live and session Flutter plugins found in the registry,
 * then gives the shared FlutterDataManager its request-data and header providers. A null registry
 * or an unregistered plugin only skips that plugin's handler step, and both providers are still
 * set.
 */
package com.zalnera.flutter.plugin

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.data_lzflutter.network.FlutterDataManager
import com.zentezo.zalnera.flutter_live_plugin.FlutterLivePlugin
import com.zentezo.zalnera.flutter_live_plugin.IFlutterUpdateLivePlugin
import com.zentezo.zalnera.flutter_session_plugin.FlutterSessionPlugin
import com.zalnera.flutter.plugin.live.FlutterLivePluginHolder
import com.zalnera.flutter.plugin.live.LiveChannelHandler
import com.zalnera.flutter.plugin.session.SessionPluginHandler
import com.dorvinia.cylavik.network.HeadProvider
import io.flutter.embedding.engine.plugins.PluginRegistry

object PluginManager {
    fun init(registry: PluginRegistry?) {
        MethodTracer.i(101989)
        registry?.get(FlutterLivePlugin::class.java)?.let {
            (it as FlutterLivePlugin).setChannelHandler(LiveChannelHandler())
            // The same live plugin instance is also stored in FlutterLivePluginHolder as an
            // IFlutterUpdateLivePlugin, so it can be reached later.
            FlutterLivePluginHolder.setPlugin(it as IFlutterUpdateLivePlugin)
        }
        registry?.get(FlutterSessionPlugin::class.java)?.let {
            (it as FlutterSessionPlugin).setChannelHandler(SessionPluginHandler())
        }
        // Both providers are lambdas, so HeadProvider and ThriftHeaderFactory run only when the
        // lambdas are invoked, not during init.
        FlutterDataManager.getInstance().setRequestDataProvider {
            HeadProvider.getHead().toByteArray()
        }
        FlutterDataManager.getInstance().setHeaderProvider {
            ThriftHeaderFactory.create()
        }
        MethodTracer.o(101989)
    }
}
