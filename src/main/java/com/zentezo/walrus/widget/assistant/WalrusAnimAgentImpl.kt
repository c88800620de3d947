/*
 * Routes animation commands for one WalrusAnimType to an AnimService implementation, which is
 * found by class name and created by reflection on first use. The service creates an IAnimView
 * widget, which is cached in animView2 and added to the host WalrusAnimView on the main thread.
 * Play, speed, listener, running-state and stop calls pass that widget to the service. For SVGA
 * only, setChildAnimParams sets up a memory cache keyed by pool key, animation key and render
 * scale: a getter on the params reads the cache, and a callback writes parsed models back and
 * reports hit and create events. start() discards the cached widget so that the next call builds a
 * new one.
 */
package com.zentezo.walrus.widget.assistant

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.cache.WalrusAnimCacheCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCacheModel
import com.zentezo.walrus.bridge.service.AnimService
import com.zentezo.walrus.bridge.service.AnimServiceTreasureErrorProtocol
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.widget.WalrusAnimView

class WalrusAnimAgentImpl(type: WalrusAnimType, walrusAnimView: WalrusAnimView) :
    IWalrusAnimAgent(type, walrusAnimView) {

    /**
     * Maps each type to the fully qualified class name of its AnimService and is filled in the
     * init block below.
     */
    private val serviceClassNames: HashMap<WalrusAnimType, String> = HashMap()

    /**
     * The lookup is deferred so that Class.forName runs only on first access, after init has
     * filled serviceClassNames. The instance is created once per agent, and a class that cannot be
     * loaded, instantiated or cast to AnimService throws at that first access.
     */
    private val serviceLazy = lazy {
        MethodTracer.i(67270)
        MethodTracer.i(67269)
        (Class.forName(serviceClassNames[type] ?: "").newInstance() as AnimService).apply {
            MethodTracer.o(67269)
            MethodTracer.o(67270)
        }
    }

    private val lazyService: AnimService
        get() {
            MethodTracer.i(67502)
            val value = serviceLazy.value
            MethodTracer.o(67502)
            return value
        }

    private val service: AnimService
        get() {
            MethodTracer.i(67503)
            val service: AnimService = lazyService
            MethodTracer.o(67503)
            return service
        }

    /**
     * Only types in this list get the memory cache setup in setChildAnimParams, and SVGA is the
     * only entry.
     */
    private val supportedTypes = arrayListOf(
        WalrusAnimType.TYPE_SVGA,
    )

    init {
        serviceClassNames[WalrusAnimType.TYPE_PAG] = "com.zentezo.walrus.pag.PagAnimService"
        serviceClassNames[WalrusAnimType.TYPE_SVGA] = "com.zentezo.walrus.svga.SvgaAnimService"
        serviceClassNames[WalrusAnimType.TYPE_VAP] = "com.zentezo.walrus.vap.VapAnimService"
        serviceClassNames[WalrusAnimType.TYPE_PAINT] =
            "com.zentezo.walruspaint.WalrusPaintAnimService"
        serviceClassNames[WalrusAnimType.TYPE_AVATAR_EFFECT] =
            "com.zentezo.walrus.avatar.effect.animservice.WalrusAvatarEffectAnimService"
        serviceClassNames[WalrusAnimType.TYPE_TREASURE] =
            "com.zentezo.walrus.treasure.animservice.WalrusTreasureAnimService"
        serviceClassNames[WalrusAnimType.TYPE_WEB] =
            "com.zentezo.walrus.web.animservice.WalrusWebAnimService"
        serviceClassNames[WalrusAnimType.TYPE_IMAGE] =
            "com.zentezo.walrus.image.animservice.WalrusImageAnimService"
    }

    /**
     * Prefers the URL and falls back to the local path; for example, an empty fileUrl with
     * filePath p yields p.
     */
    private fun resolveAnimKey(params: WalrusChildAnimParams): String {
        MethodTracer.i(67511)
        val fileUrl = params.fileUrl
        val animKey = if (fileUrl.isEmpty()) params.filePath else fileUrl
        MethodTracer.o(67511)
        return animKey
    }

    /**
     * Called only after addAnimationCacheModel reports success, and it carries the model's
     * estimated memory cost.
     */
    private fun reportCacheCreate(
        poolKey: String,
        animKey: String,
        renderScale: Float,
        cacheModel: WalrusAnimationCacheModel
    ) {
        MethodTracer.i(67510)
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_MEMORY_CACHE_CREATE",
            mutableMapOf(
                "traceID" to cacheModel.traceID,
                "animType" to cacheModel.animType?.type,
                "resource" to cacheModel.resource,
                "poolKey" to poolKey,
                "animKey" to animKey,
                "renderScale" to renderScale,
                "estimatedMemorySize" to cacheModel.cacheMemoryCost
            )
        )
        MethodTracer.o(67510)
    }

    private fun reportCacheHit(
        poolKey: String,
        animKey: String,
        traceID: String?,
        animType: WalrusAnimType?,
        resource: String?
    ) {
        MethodTracer.i(67509)
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_MEMORY_CACHE_HIT",
            mutableMapOf(
                "traceID" to traceID,
                "animType" to animType?.type,
                "resource" to resource,
                "poolKey" to poolKey,
                "animKey" to animKey
            )
        )
        MethodTracer.o(67509)
    }

    private fun isSupportedType(animType: WalrusAnimType): Boolean {
        MethodTracer.i(67507)
        val result = supportedTypes.contains(animType)
        MethodTracer.o(67507)
        return result
    }


    /**
     * Calls onViewCleared on the cached widget and drops the reference, so the next getAnimWidget
     * call asks the service for a new widget while the service instance is kept.
     */
    override fun start() {
        MethodTracer.i(67515)
        WalrusLog.i(this, "clearAnimView")
        animView2?.apply {
            onViewCleared()
        }
        animView2 = null
        MethodTracer.o(67515)
    }


    override fun captureBitmap(): Bitmap? {
        MethodTracer.i(67516)
        // Returns the widget's snapshot, or null when no widget can be created; reading service
        // first forces the reflective load.
        val bitmap = service.let { getAnimWidget()?.snapshotBitmap }
        MethodTracer.o(67516)
        return bitmap
    }

    /**
     * Works in two stages: it optionally adds cache hooks to params, then plays on the widget, and
     * play happens whether or not the cache hit.
     */
    override fun setChildAnimParams(params: WalrusChildAnimParams) {
        MethodTracer.i(67508)

        // 1. 检查内存缓存配置
        val cacheConfig = params.animMemoryCacheConfig
        // All four conditions must hold; for example, an SVGA agent with needCache true but an
        // empty poolKey skips caching and only plays.
        if (isSupportedType(getType()) && 
            cacheConfig != null && 
            cacheConfig.needCache &&
            !cacheConfig.poolKey.isNullOrEmpty()) {
            val animKey = resolveAnimKey(params)
            val renderScale = params.renderScale

            // 2. playAnim 前尝试获取缓存
            WalrusLog.d(this, "${params.traceId} playAnim: try get from cache, poolKey=${cacheConfig.poolKey}, animKey=$animKey, renderScale=$renderScale")
            // Stored on params, which are handed to play below. The key is the triple of poolKey,
            // animKey and renderScale, so the same file at scale 1 and at scale 2 takes two
            // entries.
            params.cachedAnimGetter = {
                MethodTracer.i(67450)
                MethodTracer.i(67449)
                WalrusAnimManager.memoryCacheManager.getAnimationCacheModel(cacheConfig.poolKey, animKey, renderScale).also {
                    MethodTracer.o(67449)
                    MethodTracer.o(67450)
                }
            }

            // 检查缓存是否命中
            val cachedModel = params.cachedAnimGetter?.invoke()
            if (cachedModel?.isValid() == true) {
                WalrusLog.i(this, "${params.traceId} playAnim: cache hit, use cached model, animKey: $animKey, renderScale=$renderScale")

                reportCacheHit(
                    cacheConfig.poolKey!!,
                    animKey,
                    cachedModel.traceID,
                    cachedModel.animType,
                    cachedModel.resource
                )
            } else {
                WalrusLog.d(this, "${params.traceId} playAnim: cache miss, will parse and cache")
            }

            // 3. playAnim 后通过回调保存缓存
            params.animCacheCallback = object : WalrusAnimCacheCallback {
                // The animKey parameter shadows the one from resolveAnimKey, so the entry is saved
                // under whatever key the caller of onAnimParsed supplies, together with the
                // captured renderScale.
                override fun onAnimParsed(animKey: String, cacheModel: WalrusAnimationCacheModel) {
                    MethodTracer.i(67459)
                    // 填充 animType 和 resource
                    cacheModel.animType = getType()
                    // The resource is set to fileUrl even when the lookup key came from filePath.
                    cacheModel.resource = params.fileUrl

                    // 保存到缓存
                    val saved = WalrusAnimManager.memoryCacheManager.addAnimationCacheModel(
                        cacheConfig.poolKey,
                        animKey,
                        renderScale,
                        cacheModel
                    )
                    WalrusLog.i(
                        this@WalrusAnimAgentImpl,
                        "onAnimParsed: poolKey=${cacheConfig.poolKey}, animKey=$animKey, renderScale=$renderScale, saved=$saved"
                    )

                    if (saved) {
                        reportCacheCreate(
                            cacheConfig.poolKey!!,
                            animKey,
                            renderScale,
                            cacheModel
                        )
                    }
                    MethodTracer.o(67459)
                }
            }
        }

        // If no widget can be created, nothing plays and the params, including the cache hooks, go
        // unused.
        val animService = service
        getAnimWidget()?.apply {
            animService.play(this, params)
        }
        MethodTracer.o(67508)
    }

    override fun setSpeed(speed: Float?) {
        MethodTracer.i(67514)
        val animService = service
        getAnimWidget()?.apply {
            // The speed is applied through replay on the existing widget, and a null speed is
            // passed on unchanged.
            animService.replay(this, speed)
        }
        MethodTracer.o(67514)
    }

    /**
     * Widget cache shared by every command; it is null until the first getAnimWidget call and
     * again after start().
     */
    private var animView2: IAnimView? = null

    override fun getAnimWidget(): IAnimView? {
        MethodTracer.i(67504)
        if (animView2 == null) {
            WalrusLog.d(this, "getView_CreateView")
            // Uses full-size, centered layout params. If the service returns null, animView2 stays
            // null and the next call tries creation again.
            service.getAnimView(
                getAnimView().context, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )?.apply {
                // Assigned before the main-thread add, so the caller gets the widget back at once
                // even though it may not yet be attached to the host view.
                animView2 = this
                MainThreadUtil.runOnMainThread {
                    getAnimView().addAnimView(this)
                }

            }

        }
        MethodTracer.o(67504)
        return animView2
    }

    override fun setAnimListener(listener: WalrusAnimListener) {
        MethodTracer.i(67505)
        val animService = service
        getAnimWidget()?.apply {
            animService.setAnimListener(this, listener)
        }
        MethodTracer.o(67505)
    }

    override fun setTreasureErrorListener2(listener: WalrusAnimTreasureErrorListener?) {
        MethodTracer.i(67506)
        // The listener is ignored unless the agent is a treasure type and its service implements
        // AnimServiceTreasureErrorProtocol.
        if (getType() == WalrusAnimType.TYPE_TREASURE) {
            val animService = service
            if (animService is AnimServiceTreasureErrorProtocol) {
                getAnimWidget()?.apply {
                    animService.setTreasureErrorListener(
                        this,
                        listener
                    )
                }
            }
        }
        MethodTracer.o(67506)
    }

    override fun isPlaying(): Boolean {
        MethodTracer.i(67513)
        val animService = service
        // Reports false when no widget exists, though getAnimWidget first creates one if none is
        // cached.
        val running = getAnimWidget()?.let {
            animService.isRunning(it)
        } ?: false
        MethodTracer.o(67513)
        return running
    }

    override fun release() {
        MethodTracer.i(67512)
        val animService = service
        // Because getAnimWidget creates a widget when none is cached, calling this after start()
        // builds a new widget only to stop it.
        getAnimWidget()?.apply {
            animService.stop(this)
        }
        MethodTracer.o(67512)
    }

}
