/*
 * Plays a VAP animation through a chain of decoders. It starts with the hardware decoder and moves
 * to the software decoder when the current one reports a failure, and every tier reuses the same
 * FileContainer. start resets the per-run state and calls tryTier, which builds a decoder wired to
 * onCurrentDecoderFailed and posts performDecoderStart onto that decoder's render thread. A
 * failure tears down the old decoder and hides the app's animListener while it either tries the
 * next tier or reports onFailed. Property getters and setters forward to whichever decoder is
 * current.
 */
package com.zentezo.walrus.vap.soft

import com.zentezo.walrus.common.utils.WalrusLog
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.Constant
import com.tencent.qgame.animplayer.Decoder
import com.tencent.qgame.animplayer.FileContainer
import com.tencent.qgame.animplayer.HardDecoder
import com.tencent.qgame.animplayer.Render
import com.tencent.qgame.animplayer.inter.IAnimListener

/**
 * VAP 解码器降级切换管线。
 *
 * 管理 HardDecoder → WalrusSoftDecoder 之间的单向降级切换。
 * 切换链只有两级：HARD(MediaCodec) → WALRUS_SW(软解)。
 *
 * 切换规则：
 * 1. 每个层级都尝试完整的解码，成功则直接使用。
 * 2. 切换不同层级的解码器共享同一个 FileContainer。
 * 3. lastFallbackReason 记录当前失败原因，供下一层降级的上报使用。
 * 4. 全层失败时触发 IAnimListener.onFailed。
 */
class WalrusVapDecoderPipeline(val player: AnimPlayer) {

    companion object {
        private const val TAG = "VAPView.WalrusVapDecoderPipeline"

        /**
         * 运行时全局开关：强制所有新创建的管线使用指定解码器。
         * null 表示按默认顺序切换，非 null 时第一轮即使用指定解码器，失败后直接进入失败回调。
         */
        @JvmStatic
        internal var forceGlobal: WalrusVapDecodeMode? = null
    }

    /**
     * This is null before start, between a failure and the next tier, and after destroy, and the
     * delegating properties then return their defaults.
     */
    private var currentDecoder: Decoder? = null

    /** 记录最后一次失败原因，传递给下一级的降级逻辑 */
    var lastFallbackReason: String? = null
        private set

    /** 当前级别的解码器模式 */
    var currentMode: WalrusVapDecodeMode = WalrusVapDecodeMode.HARD
        private set

    /**
     * This is set once per start, so a fallback tier skips parseConfig and reuses the config
     * already held by configManager; start clears it again.
     */
    private var configParsed = false
    /**
     * This holds the app's listener while player.animListener is nulled during a tier switch, and
     * is filled only on the first failure.
     */
    private var savedAnimListenerDuringFallback: IAnimListener? = null

    /**
     * In tryTier, isAvailable returns false for any other mode before this is reached, so the else
     * branch is only hit by direct calls.
     */
    private fun createDecoder(mode: WalrusVapDecodeMode): Decoder = when (mode) {
        WalrusVapDecodeMode.HARD -> HardDecoder(player)
        WalrusVapDecodeMode.WALRUS_SW -> WalrusSoftDecoder(player)
        else -> throw IllegalArgumentException("Unsupported decode mode: $mode")
    }

    private fun isAvailable(mode: WalrusVapDecodeMode): Boolean = when (mode) {
        WalrusVapDecodeMode.HARD -> true
        // ensureLoaded remembers only success, so a missing library is retried on each call.
        WalrusVapDecodeMode.WALRUS_SW -> WalrusVapSoftNative.ensureLoaded()
        else -> false
    }

    /**
     * 切换链：HARD → WALRUS_SW。
     * 返回 null 表示切换链走到尽头。
     */
    private fun nextTier(current: WalrusVapDecodeMode): WalrusVapDecodeMode? = when (current) {
        // HARD maps to WALRUS_SW and WALRUS_SW maps to null, so each start runs at most two tiers.
        WalrusVapDecodeMode.HARD -> WalrusVapDecodeMode.WALRUS_SW
        else -> null
    }

    // ---- start / stop / destroy ----

    /**
     * 真正调用 [decoder.start]，在该解码器的 RenderThread 线程上执行。
     * 包含配置解析与 onVideoConfigReady 回调。
     */
    private fun performDecoderStart(decoder: Decoder, fileContainer: FileContainer) {
        try {
            // 仅第一次调用时解析配置，降级时复用
            if (!configParsed) {
                val configCode = player.configManager.parseConfig(
                    fileContainer,
                    player.enableVersion1,
                    player.videoMode,
                    20
                )
                // A config error goes through the decoder's fallbackListener, so it switches tier
                // just as a decode failure does.
                if (configCode != 0) {
                    decoder.fallbackListener?.invoke(configCode, Constant.getErrorMsg(configCode))
                    return
                }
                configParsed = true
            }

            player.configManager.getConfig()?.let {
                if (!it.isDefaultConfig) {
                    // With no listener set, for example while one is held back during a switch,
                    // res defaults to true and playback goes on; only an explicit false aborts
                    // with 10005.
                    val res = player.animListener?.onVideoConfigReady(it)
                        ?: run { true }
                    if (res == false) {
                        decoder.fallbackListener?.invoke(10005, "onVideoConfigReady return false")
                        return
                    }
                }
            }
            decoder.start(fileContainer)
            // HARD 直接成功无需汇总；非 HARD 表示走过降级，此时输出整条路径便于 logcat 排障
            if (currentMode != WalrusVapDecodeMode.HARD) {
                // This is called for its log line only, and the returned path is dropped.
                getFallbackPathSummary()
            }
        } catch (e: Throwable) {
            WalrusLog.e(TAG, "performDecoderStart exception: ${e.message}", e)
            // Any Throwable, including one from decoder.start, becomes error 10002 and so triggers
            // the next tier.
            decoder.fallbackListener?.invoke(10002, "tryTier exception: ${e.message}")
        }
    }

    // ---- 内部核心方法 ----

    /**
     * 尝试指定模式的解码器。
     * 复用且不重置 fileContainer。
     */
    private fun tryTier(mode: WalrusVapDecodeMode, fileContainer: FileContainer) {
        // An unavailable tier reports failure directly instead of moving on, and currentMode is
        // not updated. For example, if HARD fails and the library is missing, the report shows
        // last=HARD with reason "[WALRUS_SW] …".
        if (!isAvailable(mode)) {
            val reason = if (mode == WalrusVapDecodeMode.WALRUS_SW) {
                "libffmpeg_decoder.so not available — please use 'vap' without -nosd"
            } else {
                "$mode is not available"
            }
            WalrusLog.w(TAG, "tryTier skip $mode: $reason")
            lastFallbackReason = "[$mode] $reason"
            restoreAnimListener()
            onAllTiersExhausted(fileContainer)
            return
        }
        WalrusLog.i(TAG, "tryTier: $mode")

        currentMode = mode

        // The listener is cleared before stop and destroy so that shutdown callbacks cannot
        // re-enter onCurrentDecoderFailed. On the fallback path currentDecoder is already null
        // here.
        currentDecoder?.let {
            it.fallbackListener = null
            it.stop()
            it.destroy()
        }

        val decoder = createDecoder(mode)
        // 注意：不重置 fileContainer！保留已打开的 container
        decoder.fallbackListener = { errorType, errorMsg ->
            onCurrentDecoderFailed(errorType, errorMsg, fileContainer)
        }
        // These values come from the player, not from the previous decoder, so a value set through
        // setFps on an earlier tier is not carried over.
        decoder.fps = player.fps
        decoder.playLoop = player.playLoop
        currentDecoder = decoder

        // A thread failure enters the fallback synchronously with code 10003.
        if (!decoder.prepareThread()) {
            onCurrentDecoderFailed(10003, "0x3 thread create fail", fileContainer)
            return
        }
        decoder.renderThread.handler?.post {
            performDecoderStart(decoder, fileContainer)
        }
    }

    private fun onCurrentDecoderFailed(errorType: Int, errorMsg: String?, fileContainer: FileContainer) {
        WalrusLog.e(TAG, "onCurrentDecoderFailed mode=$currentMode: $errorMsg, errorType=$errorType")

        // The reason is tagged with the failing mode, such as "[HARD] …", and
        // getFallbackPathSummary looks for that tag.
        lastFallbackReason = "[$currentMode] $errorMsg"

        // 先隔离旧 Decoder 的 fallbackListener，防止其后续回调再次触发降级
        val stoppedDecoder = currentDecoder
        stoppedDecoder?.fallbackListener = null
        currentDecoder = null

        // Plugins and the mask config are released before the next tier starts.
        player.pluginManager.onRelease()
        player.configManager.getConfig()?.maskConfig?.release()

        // 提取 Render 并同步停止/清理（不等待 RenderThread）
        val savedRender = stoppedDecoder?.render
        stoppedDecoder?.render = null
        stoppedDecoder?.stop()

        if (savedRender != null) {
            savedRender.releaseTexture()
            savedRender.destroy()
        }

        // Only the first failure saves the listener, because a second failure would find
        // animListener already null.
        if (savedAnimListenerDuringFallback == null) {
            savedAnimListenerDuringFallback = player.animListener
        }
        // The listener stays null while a tier switch is in progress, so the old decoder's late
        // callbacks never reach the app. It is given back before onAllTiersExhausted reports.
        player.animListener = null

        // 调试短路开启：不切换 tier，直接进失败流程
        if (forceGlobal != null) {
            restoreAnimListener()
            onAllTiersExhausted(fileContainer)
            return
        }

        val nextMode = nextTier(currentMode)
        if (nextMode != null) {
            tryTier(nextMode, fileContainer)
        } else {
            restoreAnimListener()
            onAllTiersExhausted(fileContainer)
        }

        // 两次串接在旧 RenderThread 消息队列尾部恢复 AnimListener（不回放任何事件）
        stoppedDecoder?.renderThread?.handler?.post {
            stoppedDecoder.renderThread?.handler?.post {
                restoreAnimListener()
            }
        }
    }

    private fun onAllTiersExhausted(@Suppress("UNUSED_PARAMETER") fileContainer: FileContainer) {
        WalrusLog.e(TAG, "All decoder tiers exhausted, last=$currentMode reason=$lastFallbackReason")
        // Every caller restores the listener first, so this onFailed reaches the app.
        player.animListener?.onFailed(
            10002,
            "All decoders failed, last=$currentMode $lastFallbackReason"
        )
    }

    /**
     * 恢复降级期间临时置空的 AnimListener。
     */
    private fun restoreAnimListener() {
        savedAnimListenerDuringFallback?.let {
            player.animListener = it
            savedAnimListenerDuringFallback = null
        }
    }

    // ---- 解码器属性委托 ----

    val fps: Int get() = currentDecoder?.fps ?: 0
    val playLoop: Int get() = currentDecoder?.playLoop ?: 0
    val rePlay: Boolean get() = currentDecoder?.rePlay ?: false
    val render: Render? get() = currentDecoder?.render
    /**
     * 统一的纹理提供者入口：当前解码器实现了 [IVideoTextureProvider] 时返回它，
     * 否则返回空实现避免 NPE。
     */
    val textureProvider: IVideoTextureProvider
        get() = currentDecoder as? IVideoTextureProvider ?: NullTextureProvider
    val isRunning: Boolean get() = currentDecoder?.isRunning ?: false
    /**
     * With no decoder, isStopReq reports true, meaning stopped.
     */
    val isStopReq: Boolean get() = currentDecoder?.isStopReq ?: true

    /**
     * These setters do nothing when no decoder is current.
     */
    fun setFps(value: Int) { currentDecoder?.fps = value }
    fun setPlayLoop(value: Int) { currentDecoder?.playLoop = value }
    fun setRePlay(value: Boolean) { currentDecoder?.rePlay = value }

    /**
     * 完整启动流程：重置状态 → 尝试当前层级解码器。
     * 失败时通过 [onCurrentDecoderFailed] 递归切换。
     */
    fun start(fileContainer: FileContainer) {
        // Resetting configParsed makes the first tier of each run parse the config again.
        configParsed = false
        lastFallbackReason = null
        savedAnimListenerDuringFallback = null

        // 使用 forceGlobal（若设置）否则始终从 HARD 开始
        currentMode = forceGlobal ?: WalrusVapDecodeMode.HARD
        tryTier(currentMode, fileContainer)
    }

    fun stop() {
        currentDecoder?.stop()
    }

    fun destroy() {
        // 恢复降级期间临时置空的 AnimListener
        savedAnimListenerDuringFallback?.let {
            player.animListener = it
            savedAnimListenerDuringFallback = null
        }
        currentDecoder?.destroy()
        currentDecoder = null
    }

    fun onSurfaceSizeChanged(width: Int, height: Int) {
        currentDecoder?.onSurfaceSizeChanged(width, height)
    }

    /**
     * 返回当前 fallback 路径的描述字符串（日志/调试用）。
     */
    fun getFallbackPathSummary(): String {
        // Example: after HARD fails and WALRUS_SW runs, the reason "[HARD] msg" gives the parts
        // HARD and WALRUS_SW, and then WALRUS_SW's description is added.
        if (currentMode == WalrusVapDecodeMode.HARD && lastFallbackReason == null) {
            return "HARD"
        }
        val parts = mutableListOf("HARD")
        lastFallbackReason?.let { reason ->
            if (reason.contains("HARD")) parts.add("WALRUS_SW")
        }
        parts.add(currentMode.description)
        val path = parts.joinToString("→")
        WalrusLog.i(TAG, "Fallback path: $path, reason=$lastFallbackReason")
        return path
    }
}
