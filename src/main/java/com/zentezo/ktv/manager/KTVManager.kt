/*
 * Keeps a process-wide KTV manager that holds one common configuration, one service and one
 * engine, each built from builder lambdas. initialize builds the common configuration and starts
 * Conch with its retry settings. startWithConfig then reads that configuration's platform id,
 * cache size and downloader to create the service and engine, or reconfigures them in place if
 * they already exist. createEngine makes an extra engine that is not stored. releaseResource
 * releases the stored engine and drops both references, so the next start builds new ones.
 */
package com.zentezo.ktv.manager

import com.zentezo.bizarch.conch.ConchManager
import com.zentezo.bizarch.conch.constants.ConchMusicResourceConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.ktv.IKTVEngineInterface
import com.zentezo.ktv.IKTVManagerInterface
import com.zentezo.ktv.IKTVServiceInterface
import com.zentezo.ktv.bean.KTVConchHeaderProvider
import com.zentezo.ktv.config.KTVCommonConfigBuilder
import com.zentezo.ktv.config.KTVStartConfigBuilder
import com.zentezo.ktv.config.bean.KTVCommonConfiguration
import com.zentezo.ktv.engine.KTVEngine
import com.zentezo.ktv.service.KTVService
import com.zentezo.ktv.util.initKTVHeader
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import kotlin.jvm.JvmStatic

class KTVManager : IKTVManagerInterface {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so only one instance is built even when the first
         * calls are concurrent. The tracer exit inside also runs only on that first creation.
         */
        private val instanceLazy: Lazy<KTVManager> = lazy {
            MethodTracer.i(45181)
            KTVManager().also {
                MethodTracer.o(45181)
            }
        }

        private fun getInstance(): IKTVManagerInterface {
            MethodTracer.i(45183)
            val value = instanceLazy.value
            MethodTracer.o(45183)
            return value
        }

        /**
         * JvmStatic lets Java callers write KTVManager.get(). It returns the interface type rather
         * than the class.
         */
        @JvmStatic
        fun get(): IKTVManagerInterface {
            MethodTracer.i(45184)
            val instance = getInstance()
            MethodTracer.o(45184)
            return instance
        }

    }

    /**
     * engine is set only by startWithConfig and cleared by releaseResource. Engines from
     * createEngine are never kept here.
     */
    private var engine: IKTVEngineInterface? = null
    private var ktvService: IKTVServiceInterface? = null
    
    /** KTV公共配置（由initialize方法设置） */
    private var ktvCommonConfig: KTVCommonConfiguration = KTVCommonConfigBuilder().build()

    // ==================== ktvCommonConfig 获取方法 ====================

    /**
     * 获取KTV公共配置【无需初始化检查】
     *
     * 注意：如果未调用initialize方法，返回的是默认的配置对象。
     * 
     * @return KTV公共配置对象
     */
    override fun getKtvCommonConfig(): KTVCommonConfiguration {
        MethodTracer.i(45185)
        return ktvCommonConfig.also {
            MethodTracer.o(45185)
        }
    }

    // ==================== ktvEngine 获取方法 ====================

    /**
     * 获取KTV引擎【无需初始化检查】
     *
     * 引擎由startWithConfig创建或更新，createEngine创建的引擎不保存在此
     * 
     * @return KTV引擎实例，未创建时为null
     */
    override fun getKtvEngine(): IKTVEngineInterface? {
        MethodTracer.i(45186)
        // A null engine only logs an error and null is still returned, so startWithConfig's first
        // run also writes this log.
        if (engine == null) {
            logError("ktvEngine is null")
        }
        return engine.also {
            MethodTracer.o(45186)
        }
    }

    // ==================== ktvService 获取方法 ====================

    /**
     * 获取KTV服务【无需初始化检查】
     *
     * 服务由startWithConfig创建，并传给其创建的引擎
     *
     * @return KTV服务实例，未创建时为null
     */
    override fun getKtvService(): IKTVServiceInterface? {
        MethodTracer.i(45187)
        if (ktvService == null) {
            logError("ktvService is null")
        }
        return ktvService.also {
            MethodTracer.o(45187)
        }
    }

    /**
     * 初始化KTV公共配置及Conch服务（使用Lambda配置）
     *
     * @param config 配置Lambda
     */
    override fun initialize(config: (KTVCommonConfigBuilder) -> Unit) {
        MethodTracer.i(45188)
        // 配置common config
        val builder = KTVCommonConfigBuilder()
        // A fresh builder on every call means a second initialize keeps nothing from the first.
        // Anything the lambda leaves unset falls back to the builder defaults.
        config(builder)
        ktvCommonConfig = builder.build()
        
        // Conch starts after the new configuration is stored, so it receives the retry count and
        // interval that were just built.
        ConchManager.init(
            ApplicationContext.getAppContext(),
            KTVConchHeaderProvider.get(),
            ConchMusicResourceConfig(
                ktvCommonConfig.retryCount,
                ktvCommonConfig.retryInterval
            )
        )
        logInfo("initialize $ktvCommonConfig")
        MethodTracer.o(45188)
    }

    /**
     * 释放KTV引擎资源，并清除引擎/服务引用
     */
    override fun releaseResource() {
        MethodTracer.i(45192)
        // Going through the getter means a missing engine logs an error, and the safe call skips
        // release.
        getKtvEngine()?.release()
        // Clearing both references makes the next startWithConfig build a new service and engine
        // instead of reconfiguring the released ones.
        engine = null
        ktvService = null
        logInfo("releaseResource")
        MethodTracer.o(45192)
    }

    /**
     * 重置Token
     */
    override fun resetToken() {
        MethodTracer.i(45189)
        // The header provider used here is the same object that initialize passed to
        // ConchManager.init.
        KTVConchHeaderProvider.get().resetToken()
        MethodTracer.o(45189)
    }



    /**
     * 创建或更新KTV引擎及服务（使用Lambda配置）
     *
     * 注意：如果服务/引擎已经初始化，再次调用此方法会更新其配置。
     */
    override fun startWithConfig(
        builderAction: (KTVStartConfigBuilder) -> Unit
    ) {
        MethodTracer.i(45190)
        val builder = KTVStartConfigBuilder()
        builderAction(builder)
        val config = builder.build()
        // The header is tagged with the common config's platform id, so without an earlier
        // initialize the default configuration's id is used.
        val iHeader: IHeader = config.header.initKTVHeader(getKtvCommonConfig().appPlatformId)
        // 创建或更新 ktvService
        val service = getKtvService()?.also {
            it.setIDL(iHeader, config.interceptor)
            logInfo("init ktvService - already init, set IDL")
        } ?: KTVService(iHeader, config.interceptor).also {
            ktvService = it
            logInfo("init ktvService - new init")
        }
        // 创建或更新 ktvEngine
        getKtvEngine()?.let {
            it.setConfig(config)
            logInfo("init ktvEngine - already init, set config")
        } ?: KTVEngine(
            config = config,
            maxSongCacheSize = getKtvCommonConfig().maxSongCacheSize,
            downloader = getKtvCommonConfig().downloader,
            ktvService = service
        ).also {
            engine = it
            logInfo("init ktvEngine - new init")
        }
        MethodTracer.o(45190)
    }

    /**
     * 创建新的引擎（与startWithConfig功能类似，但不保存创建的引擎和服务实例）
     *
     * 已有服务时更新其配置并复用，否则新建服务。
     *
     * @param builderAction 配置Lambda
     * @return 创建的引擎实例
     */
    override fun createEngine(builderAction: (KTVStartConfigBuilder) -> Unit): IKTVEngineInterface {
        MethodTracer.i(45191)
        // 配置config
        val builder = KTVStartConfigBuilder()
        builderAction(builder)
        val config = builder.build()
        val iHeader: IHeader = config.header.initKTVHeader(getKtvCommonConfig().appPlatformId)
        // service
        return (getKtvService()?.also {
            it.setIDL(iHeader, config.interceptor)
            logInfo("init ktvService - already init, set IDL")
        } ?: KTVService(iHeader, config.interceptor).also {
            logInfo("init ktvService - new init")
        }).let { service ->
            KTVEngine(
                config = config,
                maxSongCacheSize = getKtvCommonConfig().maxSongCacheSize,
                downloader = getKtvCommonConfig().downloader,
                ktvService = service
            ).also {
                logInfo("init ktvEngine - new init")
            }
        }.also {
            MethodTracer.o(45191)
        }
    }

    /**
     * 私有构造函数
     */
    private constructor() {}
}
