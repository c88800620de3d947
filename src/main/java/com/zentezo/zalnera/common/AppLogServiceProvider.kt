/*
 * Holds one process-wide AppLogServiceProvider, created lazily on the first get(). It hands out
 * two IBasicLogContract loggers, one tagged for app launch and one for the splash ad. Each logger
 * is built on first access with logging enabled and then reused. get() reads instanceHolder.value
 * through the private instance getter, so all callers share the same object and the same two
 * loggers.
 */
package com.zentezo.zalnera.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

class AppLogServiceProvider private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still construct only
         * one instance.
         */
        private val instanceHolder: Lazy<AppLogServiceProvider> = lazy {
            MethodTracer.i(5)
            MethodTracer.i(4)
            val instance = AppLogServiceProvider()
            MethodTracer.o(4)
            MethodTracer.o(5)
            instance
        }

        @JvmStatic
        fun get(): AppLogServiceProvider {
            MethodTracer.i(7)
            val instance = instance
            MethodTracer.o(7)
            return instance
        }

        private val instance: AppLogServiceProvider
            private get() {
                MethodTracer.i(6)
                val instance = instanceHolder.value
                MethodTracer.o(6)
                return instance
            }
    }

    /**
     * A delegated private property gets a generated private getter. Without the JvmName rename,
     * that getter would clash on the JVM with the public getLaunchLog(); splashAd is renamed for
     * the same reason.
     */
    @get:JvmName("launchLogValue")
    private val launchLog: IBasicLogContract by lazy {
        MethodTracer.i(9)
        MethodTracer.i(8)
        val impl = BasicLogImpl("tag_app_launch", enableLog = true)
        MethodTracer.o(8)
        MethodTracer.o(9)
        impl
    }

    @get:JvmName("splashAdValue")
    private val splashAd: IBasicLogContract by lazy {
        MethodTracer.i(11)
        MethodTracer.i(10)
        val impl = BasicLogImpl("tag_app_splash_ad", enableLog = true)
        MethodTracer.o(10)
        MethodTracer.o(11)
        impl
    }

    /**
     * 获取启动日志
     */
    fun getLaunchLog(): IBasicLogContract {
        MethodTracer.i(1)
        val launchLog = launchLog
        MethodTracer.o(1)
        return launchLog
    }

    fun getSplashAd(): IBasicLogContract {
        MethodTracer.i(2)
        val splashAd = splashAd
        MethodTracer.o(2)
        return splashAd
    }
}
