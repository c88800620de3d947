/*
 * Holds the settings for one animation playback: the resource to play plus loop, speed, frame
 * range, scale, cache, snapshot, vibration and report options that callers set after construction.
 * The constructor is internal, so code outside this module gets instances through the companion
 * factories. These either wrap an image file or path with frame-interval image params, attach web
 * params to a null resource, or store a treasure, paint or avatar-effect object directly as the
 * resource. convertByInnerParams then hands this object to any attached web params. traceId is
 * created lazily and kept once read.
 */
package com.zentezo.walrus.bridge.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem
import com.zentezo.walrus.bridge.model.cache.WalrusAnimMemoryCacheConfig
import com.zentezo.walrus.bridge.model.cache.WalrusAnimSVGAParams
import com.zentezo.walrus.bridge.model.image.WalrusAnimImageParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.utils.WalrusTraceUtils
import java.io.File
import java.util.HashMap

/**
 * @Desc 动画播放通用参数类
 */
open class WalrusAnimParams internal constructor(
    /**
     * 动画资源，如路径、文件或各类资源参数
     */
    var resource: Any?
) {
    /** 未设置时首次读取会生成新的 traceId */
    var traceId: String = ""
        get() {
            MethodTracer.i(62114)
            // The stored id is returned when set. An empty value, whether the initial one or one
            // set by a caller, triggers generation.
            if (field.isNotEmpty()) {
                MethodTracer.o(62114)
                return field
            }

            // The new id is stored, so later reads return the same id until it is set again.
            field = WalrusTraceUtils.createUuid()
            MethodTracer.o(62114)
            return field
        }
        set(value) {
            MethodTracer.i(62115)
            field = value
            MethodTracer.o(62115)
        }

    /** 指定下载任务ID, 用于关联日志 */
    var monitorTaskId: String? = null

    /**
     * 动画循环次数
     */
    var loop: Int = 1

    /**
     * 动画播放速度
     */
    var speed: Float = 1f

    /**
     * 动画播放的剪切范围，单位为毫秒
     */
    var playInFrameRange: IntArray? = null

    var dynamicEntity: WalrusDynamicEntity? = null

    /**
     * webView内嵌的动效播放所需的参数
     */
    var webParams: WalrusWebAnimParams? = null

    /** 是否为小尺寸PAG动画 */
    var isSmallPagAnim = false

    /**
     * 动效播放完成后是否保留界面
     */
    var isNotRemoveView = false

    var reportData: HashMap<String, Any?>? = null

    /** 是否动画停止后，清理持有, 默认为null */
    var clearAfterStop: Boolean? = null

    /** 震动数据 */
    var vibrateInfoItems: List<WalrusAnimVibrateInfoItem>? = null

    /**
     * createForImage sets this with its frame interval.
     */
    internal var imageParams: WalrusAnimImageParams? = null

    var svgaParams: WalrusAnimSVGAParams? = null
    /**
     * 混合动画播放完成的回调
     */
    internal var onNewTreasureEffectPlayedBlock: (()-> Unit)? = null

    /**
     * 内存缓存配置
     */
    var animMemoryCacheConfig: WalrusAnimMemoryCacheConfig? = null

    /**
     * 截屏的准备参数.
     */
    var animSnapshotParams: WalrusAnimSnapshotParams? = null

    /**
     * 动画渲染的缩放比
     */
    var renderScale: Float = 1f

    /**
     * 转换内部动效参数
     */
    fun convertByInnerParams() {
        MethodTracer.i(62116)
        // This does nothing when webParams is null. Otherwise the web params are given this object
        // to update.
        webParams?.setToWalrusAnimParams(this)
        MethodTracer.o(62116)
    }

    companion object {
        /**
         * 新增图片动画参数
         *
         * @param file PNG等
         * @param animationTime [0..∞] 图片动画的帧播放间隔时间
         */
        fun createForImage(file: File, animationTime: Float = 0f): WalrusAnimParams {
            MethodTracer.i(62072)
            val imageParams = WalrusAnimImageParams(animationTime)
            // The File itself becomes the resource. For example, createForImage(file) gives
            // resource = file and an image frame interval of 0f.
            return WalrusAnimParams(file).also { it.imageParams = imageParams }.also {
                MethodTracer.o(62072)
            }
        }

        /**
         * 新增图片动画参数
         *
         * @param path 本地图片路径
         * @param animationTime [0..∞] 图片动画的帧播放间隔时间
         */
        fun createForImage(path: String, animationTime: Float = 0f): WalrusAnimParams {
            MethodTracer.i(62070)
            val imageParams = WalrusAnimImageParams(animationTime)
            return WalrusAnimParams(path).also { it.imageParams = imageParams }.also {
                MethodTracer.o(62070)
            }
        }

        fun from(webAnimParams: WalrusWebAnimParams): WalrusAnimParams {
            MethodTracer.i(62074)
            // The resource stays null and only webParams is attached.
            val params = WalrusAnimParams(null)
            return params.also { it.webParams = webAnimParams }.also {
                MethodTracer.o(62074)
            }
        }
        
        fun from(walrusTreasureResourceResult: WalrusTreasureResourceResult): WalrusAnimParams {
            MethodTracer.i(62075)
            // The treasure result object becomes the resource as is. No other field is set, so
            // loop stays 1 and speed stays 1f.
            return WalrusAnimParams(walrusTreasureResourceResult)
                .also { MethodTracer.o(62075) }
        }


        /**
         * 将[WalrusAnimPaintParams]转换为[WalrusAnimParams]
         */
        fun from(walrusAnimPaintParams: WalrusAnimPaintParams): WalrusAnimParams {
            MethodTracer.i(62077)
            // The paint params are stored untyped as the resource, the same as in the treasure and
            // avatar-effect overloads.
            return WalrusAnimParams(walrusAnimPaintParams).also {
                MethodTracer.o(62077)
            }
        }
        
        /**
         * 将 WalrusAvatarEffectInfoItem 转换为 WalrusAnimParams
         */
        fun from(
            infoItem: WalrusAvatarEffectInfoItem,
        ): WalrusAnimParams {
            MethodTracer.i(62078)
            return WalrusAnimParams(infoItem)
                .also { MethodTracer.o(62078) }
        }

    }

}
