/*
 * Provides one process-wide instance that finds the running Application by reflection and holds a
 * main-thread Handler. The Application is resolved on first read of application. It tries two
 * framework entry points in turn, then falls back to a context held by a content provider. Each
 * attempt queues a result code through notifyResult, which posts it to the main handler for the
 * contract two seconds later.
 */
package com.zentezo.spider.core

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.core.contract.SpiderCoreIAppContract
import com.zentezo.spider.core.provider.SpiderCoreAppContentProvider

class SpiderCoreComponent private constructor() {

    // region setting

    private var contract: SpiderCoreIAppContract? = null
        get() {
            return field
        }


    // endregion

    // region manager

    // 当前的app
    val application: Application by lazy {
        // Resolved once, on first access, under lazy's default synchronized mode; later reads
        // return the same object.
        MethodTracer.i(64225)
        createApplication().apply { MethodTracer.o(64225) }
    }

    /**
     * 主线程handler
     */
    val mainHandler: Handler by lazy {
        MethodTracer.i(64388)
        Handler(Looper.getMainLooper()).apply { MethodTracer.o(64388) }
    }
    // endregion

    // region func

    /**
     * notifyResult, 延迟2秒后回调结果
     */
    private fun notifyResult(result: Int, info: String) {
        // The callback runs on the main looper 2000 ms after this call. contract is read only when
        // it fires, so if it is null at that moment nothing is reported.
        MethodTracer.i(64640)
        mainHandler.postDelayed({
            MethodTracer.i(64306)
            contract?.onResult(result, info)
            MethodTracer.o(64306)
        }, 2000L)
        MethodTracer.o(64640)
    }


    // 反射app
    @Suppress("DEPRECATION")
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun createApplication(): Application {
        MethodTracer.i(64639)
        // Result codes 1, 2 and 3 mark which source is being tried. A null return from invoke
        // fails the as Application cast, which throws and sends control to the next source.
        return try {
            Class.forName("android.app.AppGlobals").getDeclaredMethod("getInitialApplication").apply {
                notifyResult(1, "create app from app_globals")
                if (!isAccessible) {
                    isAccessible = true
                }
            }.invoke(null) as Application
        } catch (e: Exception) {
            try {
                Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").apply {
                    notifyResult(2, "create app from activity_thread")
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null) as Application
            } catch (e: Exception) {
                notifyResult(3, "create app from content_provider")
                // Last resort: the !! throws NullPointerException if the provider holds no
                // context, and that exception is not caught here.
                SpiderCoreAppContentProvider.appCtx!!
            }
        }.apply { MethodTracer.o(64639) }
    }

    // endregion

    // region object
    companion object {

        /**
         * Default lazy mode builds the single instance once, thread-safely, on the first get call.
         */
        private val instanceLazy = lazy {
            MethodTracer.i(64217)
            SpiderCoreComponent().apply { MethodTracer.o(64217) }
        }

        private fun getInstance(): SpiderCoreComponent {
            MethodTracer.i(64220)
            return instanceLazy.value.apply { MethodTracer.o(64220) }
        }

        fun get(): SpiderCoreComponent {
            MethodTracer.i(64221)
            return getInstance().apply { MethodTracer.o(64221) }
        }
    }
    // endregion

}
