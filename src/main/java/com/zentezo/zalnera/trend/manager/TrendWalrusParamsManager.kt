/*
 * Caches animation parameters by resource key in a process-wide, insertion-ordered map and plays
 * them on a WalrusAnimView. playAnim looks in the cache first. On a miss it asks PPResxManager for
 * the file, then on the main thread builds params from its path, plays them and stores them
 * through putParams, so later calls with the same key skip the lookup. clear empties the cache for
 * every user of the shared instance.
 */
package com.zentezo.zalnera.trend.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

class TrendWalrusParamsManager {

    /**
     * Returns null for a key that was never stored or was removed by clear.
     */
    fun getParams(key: String): WalrusAnimParams? {
        MethodTracer.i(36710)
        val result = getParamsMap()[key]
        MethodTracer.o(36710)
        return result
    }

    /**
     * The view is made visible before any lookup, so it stays visible even when no file is found.
     * On a cache hit the stored params play unchanged, so the loop given now is ignored and the
     * one from the first play stays.
     */
    fun playAnim(key: String, walrusView: WalrusAnimView, loop: Int = 1, walrusType: WalrusAnimType = WalrusAnimType.TYPE_PAG) {
        MethodTracer.i(36711)
        walrusView.setVisible()
        // run yields the Unit from playAnim, which is non-null, so the elvis branch runs only when
        // getParams returns null.
        getParams(key)?.run {
            walrusView.playAnim(walrusType, this)
        } ?: PPResxManager.queryResource(key) { file ->
            MethodTracer.i(36703)
            val filePath = file?.absolutePath
            // With no file path, the callback returns without playing or caching, closing its
            // tracer call first so each i call stays paired.
            if (filePath == null) {
                MethodTracer.o(36703)
                return@queryResource
            }
            // Playing and caching run later on the main thread, after this callback has already
            // returned.
            MyTaskExecutor.postToMain {
                MethodTracer.i(36704)
                val loopParams = WalrusAnimParams(filePath).apply {
                    this.loop = loop
                }
                walrusView.playAnim(walrusType, loopParams)
                putParams(key, loopParams)
                MethodTracer.o(36704)
            }
            MethodTracer.o(36703)
        }
        MethodTracer.o(36711)
    }

    /**
     * Replaces any earlier params stored under the same key.
     */
    fun putParams(key: String, params: WalrusAnimParams) {
        MethodTracer.i(36709)
        getParamsMap()[key] = params
        MethodTracer.o(36709)
    }

    fun clear() {
        MethodTracer.i(36713)
        getParamsMap().clear()
        MethodTracer.o(36713)
    }

    private fun getParamsMap(): MutableMap<String, WalrusAnimParams> {
        MethodTracer.i(36708)
        val result = walrusParamsList
        MethodTracer.o(36708)
        return result
    }

    /**
     * Built on first access; LinkedHashMap keeps keys in the order they were first put.
     */
    private val walrusParamsList by lazy {
        MethodTracer.i(36707)
        MethodTracer.i(36706)
        LinkedHashMap<String, WalrusAnimParams>().also {
            MethodTracer.o(36706)
        }.apply {
            MethodTracer.o(36707)
        }
    }


    companion object {

        @Volatile
        private var instance: TrendWalrusParamsManager? = null

        fun getInstance(): TrendWalrusParamsManager {
            MethodTracer.i(36702)
            return instance
                ?: synchronized(this) {
                    instance ?: TrendWalrusParamsManager().also {
                        instance = it
                    }
                }.apply {
                    MethodTracer.o(36702)
                }
        }

    }
}
