/*
 * Saves and loads per-module lists of UrlCenter.UrlRes as JSON strings in MMKV, keyed by app id,
 * host app, module name and the current environment, so each environment keeps its own saved
 * lists.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.itNetMMKV
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Recorder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 将 [UrlCenter] 各模块的域名资源按环境持久化到 MMKV
 */
internal class UrlRecorder(private val context: Context, private val itNetIdentity: ITNetIdentity) : Recorder {

    /**
     * Returns null when nothing is stored under the key or when the stored JSON fails to parse; a
     * malformed entry is only logged and stays in storage.
     */
    override fun getLocalUrlRes(module: UrlCenter.Module): List<UrlCenter.UrlRes>? {
        MethodTracer.i(80039)
        val key = getKey(itNetIdentity, module, Environments.getEnv(context))

        val urlRes = itNetMMKV.getString(key, null)?.let { jsonStr ->
            try {
                // The anonymous TypeToken subclass keeps the generic List<UrlRes> type, so Gson
                // can build typed elements.
                gson.fromJson<List<UrlCenter.UrlRes>>(jsonStr, object : TypeToken<List<UrlCenter.UrlRes>>() {}.type)
            } catch (e: JsonSyntaxException) {
                LogUtils.warn("Gson.fromJsonOrNull", "fail to parse json", e)
                null
            }
        }
        MethodTracer.o(80039)
        return urlRes
    }

    /**
     * Writes all modules in the map through one editor and one apply; modules missing from the map
     * keep whatever was stored before.
     */
    override fun updateServerUrlRes(urlRes: Map<UrlCenter.Module, List<UrlCenter.UrlRes>>) {
        MethodTracer.i(80038)
        val editor = itNetMMKV.edit()
        for (module in urlRes.keys) {
            val list = urlRes[module]
            // The environment is read on each call, so saving after an environment change writes
            // under a different key than earlier loads used.
            editor.putString(getKey(itNetIdentity, module, Environments.getEnv(context)), list.toJson())
        }
        editor.apply()
        MethodTracer.o(80038)
    }

    private fun getKey(itNetIdentity: ITNetIdentity, module: UrlCenter.Module, environment: String): String {
        MethodTracer.i(80040)
        // Example: appId 10, hostApp demo, module named A and environment test give
        // dispatch_10_demo_A_test.
        val s = "dispatch_${itNetIdentity.appId}_${itNetIdentity.hostApp}_${module.name}_${environment}"
        MethodTracer.o(80040)
        return s
    }
}
