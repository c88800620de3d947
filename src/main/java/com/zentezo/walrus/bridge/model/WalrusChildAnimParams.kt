/*
 * Builds the parameters for playing one child animation: each constructor stores one kind of
 * source (treasure result, web parameters, local file, paint parameters or avatar effect) and then
 * calls init to copy the shared playback settings from a WalrusAnimParams. The getters turn the
 * local file and the raw resource into strings, each wrapped in MethodTracer entry and exit calls.
 * During init the snapshot parameters taken from the config are stamped with this object's trace
 * ID and resource URL.
 */
package com.zentezo.walrus.bridge.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem
import com.zentezo.walrus.bridge.model.cache.WalrusAnimCacheCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimMemoryCacheConfig
import com.zentezo.walrus.bridge.model.cache.WalrusAnimSVGAParams
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCacheModel
import com.zentezo.walrus.bridge.model.image.WalrusAnimImageParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import java.io.File

/**
 * True when the receiver is null, has no effectFile, or its file does not exist on disk.
 */
fun WalrusChildAnimParams?.fileIsNotExist(): Boolean {
    return !((this?.effectFile?.exists()) ?: false)
}

/**
 * @Description 传递给子动画的参数
 */
class WalrusChildAnimParams {
    // 动画结束播放后是否清理资源
    var clearAfterStop: Boolean? = null

    // 图片相关参数
    var imageParams: WalrusAnimImageParams? = null

    // 播放的帧范围
    var playInFrameRange: IntArray? = null

    // 动画播放范围，按比例
    var playInRange: DoubleArray? = null

    // 播放循环次数，默认1
    var loop = 1

    // 动画播放速度，默认1.0f
    var speed = 1.0f

    // 保留业务traceId
    var traceId = ""
        set(value) {
            MethodTracer.i(62432)
            field = value
            MethodTracer.o(62432)
        }

    // 保留业务动态参数
    var dynamicEntity: WalrusDynamicEntity? = null

    // 是否是小的Pag动画
    var isSmallPagAnim = false

    // 是否不删除View，默认false
    var isNotRemoveView = false

    // 渲染缩放比例，默认1.0f
    var renderScale = 1.0f

    // 动画快照参数
    var animSnapshotParams: WalrusAnimSnapshotParams? = null

    // 注入svga动画的参数
    var svgaParams: WalrusAnimSVGAParams? = null

    // 注入web动画的参数
    var webParams: WalrusWebAnimParams? = null

    // 注入AvatarEffectInfoItem
    var avatarEffectParams: WalrusAvatarEffectInfoItem? = null

    // 注入涂鸦动画的参数
    var paintParams: WalrusAnimPaintParams? = null

    // 注入宝箱动画的参数
    var treasureResult: WalrusTreasureResourceResult? = null

    // 是否为宝箱动画
    var isTreasureEffect = false

    // 动画的本地文件
    var effectFile: File? = null

    // 动画资源，可能是url或文件
    private var resource: Any? = null

    // 内存缓存配置
    var animMemoryCacheConfig: WalrusAnimMemoryCacheConfig? = null

    // 获取已缓存的动画
    var cachedAnimGetter: (() -> WalrusAnimationCacheModel?)? = null

    // 执行缓存的结果回调
    var animCacheCallback: WalrusAnimCacheCallback? = null

    // 同effectFile
    val file: File?
        get() = effectFile

    // 新特效播放后的回调
    var onNewEffectPlayedBlock: (() -> Unit)? = null

    /**
     * 本地动画文件路径，无文件时为空串
     */
    val filePath: String
        get() {
            MethodTracer.i(62434)
            val path = effectFile?.path
            MethodTracer.o(62434)
            return path ?: ""
        }

    val fileURI: String
        get() {
            MethodTracer.i(62435)
            // With a null effectFile the safe call yields null, and toString on it gives the text
            // "null" rather than an empty string.
            val uri = effectFile?.toURI().toString()
            MethodTracer.o(62435)
            return uri
        }

    /**
     * 动画原始资源的网络url，（有些动画可能是原始文件，非url）
     */
    val fileUrl: String
        get() {
            MethodTracer.i(62436)
            // resource is set only by init from config.resource; a File resource yields its path,
            // and a null resource yields an empty string.
            val url = resource?.toString() ?: ""
            MethodTracer.o(62436)
            return url
        }

    val fileSize: String
        get() {
            MethodTracer.i(62437)
            // An empty string when there is no file or it is missing, otherwise the byte length in
            // decimal, so a 2048-byte file gives "2048".
            val size = effectFile?.let {
                if (it.exists()) {
                    it.length().toString()
                } else null
            } ?: ""
            MethodTracer.o(62437)
            return size
        }

    // 从动画参数中复制通用配置
    private fun init(config: WalrusAnimParams) {
        MethodTracer.i(62433)
        this.loop = config.loop
        // traceId and resource must be assigned before the snapshot step below, because that step
        // reads traceId and fileUrl from this object.
        this.traceId = config.traceId
        this.speed = config.speed
        this.playInFrameRange = config.playInFrameRange
        this.dynamicEntity = config.dynamicEntity
        this.isSmallPagAnim = config.isSmallPagAnim
        this.isNotRemoveView = config.isNotRemoveView
        this.resource = config.resource
        val snapshotParams = config.animSnapshotParams
        // The snapshot params read from the config get their traceID and effectUrl overwritten; a
        // null value leaves animSnapshotParams null.
        snapshotParams?.traceID = traceId
        snapshotParams?.effectUrl = fileUrl
        this.animSnapshotParams = snapshotParams
        this.imageParams = config.imageParams
        this.clearAfterStop = config.clearAfterStop
        // The treasure callback from the config is stored for every source type, not only treasure
        // effects.
        this.onNewEffectPlayedBlock = config.onNewTreasureEffectPlayedBlock
        this.renderScale = config.renderScale
        this.svgaParams = config.svgaParams
        this.animMemoryCacheConfig =  config.animMemoryCacheConfig
        MethodTracer.o(62433)
    }

    constructor(treasureResult: WalrusTreasureResourceResult?, params: WalrusAnimParams) {
        this.treasureResult = treasureResult
        // Only this constructor marks the effect as a treasure; the others leave isTreasureEffect
        // false.
        this.isTreasureEffect = true
        // init runs after the source field is set and never assigns treasureResult, webParams,
        // effectFile, paintParams or avatarEffectParams, so the stored source survives.
        init(params)
    }

    constructor(web: WalrusWebAnimParams?, params: WalrusAnimParams) {
        this.webParams = web
        this.init(params)
    }

    constructor(effectFile: File?, params: WalrusAnimParams) {
        // A null file is kept as is; fileIsNotExist then returns true, filePath returns an empty
        // string and fileSize returns an empty string.
        this.effectFile = effectFile
        this.init(params)
    }

    constructor(paintParams: WalrusAnimPaintParams?, params: WalrusAnimParams) {
        this.paintParams = paintParams
        this.init(params)
    }

    constructor(avatarEffectParams: WalrusAvatarEffectInfoItem?, params: WalrusAnimParams) {
        this.avatarEffectParams = avatarEffectParams
        this.init(params)
    }
}
