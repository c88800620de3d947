/*
 * Wraps the parent animation view so that one parameter object drives the loop count, playback
 * speed and swapping of dynamic images and text. setAnimParams must run before playback: it stores
 * the params, turns a non-positive loop count into Int.MAX_VALUE, and installs an internal
 * resource fetcher and an internal listener on the parent. The fetcher looks up each resource tag
 * in the params' dynamic entity. The listener scales fps and duration by speed once the config is
 * ready, caches the fps per file URI on frame 0 through AnimFpsManager, and passes each event on
 * to the caller's listener.
 */
package com.zentezo.walrus.vap.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.vap.manager.AnimFpsManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

/**
 * 基于vap的基础动画加载库
 * 封装了基础的资源加载配置
 *
 * @constructor
 *
 * @param context 上下文
 * @param attrs  attrs
 * @param defStyleAttr  defStyleAttr
 */
open class BaseAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    AnimView(context, attrs, defStyleAttr) {


    /**
     * Stays null until setAnimParams runs, and each fetch and listener path checks it before use.
     */
    private var mAnimParams: WalrusChildAnimParams? = null

    /**
     * 动态资源的填入
     */
    private val mVapFetchResource: IFetchResource by lazy {
        // Answers both the callback-style fetches and the direct frame lookup from the same
        // dynamic entity, keyed by the resource tag.
        object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                MethodTracer.i(60140)
                // With no params the callback still gets null, so the player always receives an
                // answer.
                if (null == this@BaseAnimView.mAnimParams) {
                    result(null)
                    MethodTracer.o(60140)
                    return
                }
                this@BaseAnimView.mAnimParams?.apply {
                    dynamicEntity?. let { entity ->
                        val resTag = resource.tag
                        // An unregistered tag gives null, meaning nothing is swapped in for that
                        // resource.
                        if (!entity.hasDynamicKey(resTag)) {
                            result(null)
                            MethodTracer.o(60140)
                            return
                        }
                        val bimtap = entity.getDynamicImage(resTag)
                        result(bimtap)
                    } ?: run {
                        // Reached when params exist but carry no dynamic entity.
                        result(null)
                        MethodTracer.o(60140)
                        return
                    }
                }
                MethodTracer.o(60140)
            }

            /**
             * Direct-return version of fetchImage that gives null when the params, the entity or
             * the key is missing.
             */
            override fun fetchImageRenderFrame(resTag: String): Bitmap? {
                MethodTracer.i(60141)
                this@BaseAnimView.mAnimParams?.let {
                    it.dynamicEntity?. let { entity ->
                        if (!entity.hasDynamicKey(resTag)) {
                            MethodTracer.o(60141)
                            return null
                        }
                        val bitmap = entity.getDynamicImage(resTag)
                        MethodTracer.o(60141)
                        return bitmap
                    } ?: run {
                        MethodTracer.o(60141)
                        return null
                    }
                }
                MethodTracer.o(60141)
                return null
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                MethodTracer.i(60142)
                if (null == this@BaseAnimView.mAnimParams) {
                    // With no params the text callback gets an empty string, but it gets null when
                    // the entity or the tag is missing.
                    result("")
                    MethodTracer.o(60142)
                    return
                }
                this@BaseAnimView.mAnimParams?.apply {
                    dynamicEntity?. let { entity ->
                        val resTag = resource.tag
                        if (!entity.hasDynamicKey(resTag)) {
                            result(null)
                            MethodTracer.o(60142)
                            return
                        }
                        val text = entity.getDynamicText(resTag)
                        result(text)
                    } ?: run {
                        result(null)
                        MethodTracer.o(60142)
                        return
                    }
                }
                MethodTracer.o(60142)
            }

            override fun releaseResource(resources: List<Resource>, playFinished: Boolean?) {
                MethodTracer.i(60143)
                // A null or false playFinished releases nothing, so bitmaps are only freed after a
                // finished play.
                if (playFinished != true) {
                    MethodTracer.o(60143)
                    return
                }
                    // Without a dynamic entity there is nothing to clear, so each resource bitmap
                    // is recycled directly.
                    if (null == this@BaseAnimView.mAnimParams || null == this@BaseAnimView.mAnimParams?.dynamicEntity) {
                        resources.forEach {
                            it.bitmap?.recycle()
                        }
                        MethodTracer.o(60143)
                        return
                    }

                    this@BaseAnimView.clearAndreleaseResource(resources)
                    MethodTracer.o(60143)

            }
        }
    }

    private fun clearAndreleaseResource(resources: List<Resource>){
        MethodTracer.i(60167)
        if(this.mAnimParams?.isTreasureEffect == true){
            //是否开启了藏宝效果
        }else{
            // Bitmaps are recycled only when the entity is enabled, and then the entity's maps are
            // cleared.
            mAnimParams?.dynamicEntity?.let { dynamicTestEntity ->
                if (dynamicTestEntity.getEnabled()) {
                    resources.forEach {

                        //每个显示的资源
                        val bitmapRender = it.bitmap
                        bitmapRender?.recycle()
                    }
                    dynamicTestEntity.clearMaps()

                }
            }
        }
        MethodTracer.o(60167)
    }

    /**
     * This listener is what the parent view actually calls. It adjusts fps and then hands each
     * event to mIAnimListener.
     */
    private val mVapAnimListener: IAnimListener by lazy {
        object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                MethodTracer.i(60114)
                mIAnimListener?.onFailed(errorType, errorMsg)
                MethodTracer.o(60114)
            }

            override fun onVideoComplete() {

                MethodTracer.i(60112)
                doInnerVideoComplete()

                mIAnimListener?.onVideoComplete()
                MethodTracer.o(60112)
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                MethodTracer.i(60115)
                mAnimParams?.let {
                    // Uses the config fps when it is positive, and otherwise the fps cached for
                    // this file URI by an earlier frame 0.
                    orignalFps = if (config.fps > 0) {
                        config.fps
                    } else {

                        AnimFpsManager.getFps(it.fileURI)
                    }
                    // Example: orignalFps 20 and speed 1.5 give setFps(30), and a duration of 4000
                    // gives vapDuration 2666 after truncation.
                    if (orignalFps > 0 && it.speed > 0) {
                        setFps((orignalFps * it.speed).toInt())
                        vapDuration = (config.duration / it.speed).toLong()
                    }
                }

                // The caller's answer decides when a listener is set. Otherwise the interface's
                // default implementation is used.
                val ready = mIAnimListener?.onVideoConfigReady(config) ?: super.onVideoConfigReady(config)
                MethodTracer.o(60115)
                return ready
            }

            override fun onVideoDestroy() {

                MethodTracer.i(60113)
                doInnerVideoDestroy()

                mIAnimListener?.onVideoDestroy()
                MethodTracer.o(60113)
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                MethodTracer.i(60111)
                config?.apply { // get every anim fps
                    // The fps is cached only on frame 0, once per play, for the fallback in
                    // onVideoConfigReady and doInnerVideoComplete.
                    if (frameIndex == 0 && null != mAnimParams) {
                        AnimFpsManager.putFps(mAnimParams!!.fileURI, config.fps)
                    }
                }

                mIAnimListener?.onVideoRender(frameIndex, config)
                MethodTracer.o(60111)
            }

            override fun onVideoStart() {

                MethodTracer.i(60110)
                mIAnimListener?.onVideoStart()

                MethodTracer.o(60110)
            }
        }
    }

    private var mIAnimListener: IAnimListener? = null

    /**
     * The caller's listener is only stored here. It receives events only after setAnimParams
     * installs mVapAnimListener on the parent.
     */
    override fun setAnimListener(animListener: IAnimListener?) {
        mIAnimListener = animListener
    }

    /**
     * Applied at completion only when no params are set, because otherwise doInnerVideoComplete
     * overwrites it with the cached per-URI fps.
     */
    private var defaultFPS: Int = 0

    //动画执行的前帧率
    private var orignalFps: Int = 0

    //动画时长
    var vapDuration: Long = 0L

    /**
     * Set anim params base
     *
     * @param params
     */

    fun setAnimParams(params: WalrusChildAnimParams) {

        MethodTracer.i(60170)
        // Zero or negative means loop Int.MAX_VALUE times. The passed params object itself is
        // changed.
        if (params.loop <= 0) {
            params.loop = Int.MAX_VALUE
        }
        setLoop(params.loop)
        mAnimParams = params

        // mAnimParams is assigned first so the fetcher and listener see the new params as soon as
        // they are installed.
        super.setFetchResource(mVapFetchResource)
        super.setAnimListener(mVapAnimListener)
        MethodTracer.o(60170)
    }

    fun setDefaultFPS(fps: Int) {
        defaultFPS = fps
    }

    /**
     * Set speed
     *
     * @param s 变速
     */

    fun setSpeed(s: Float) {

        MethodTracer.i(60171)
        // The speed is stored even when it is not positive, but fps only changes for a positive
        // speed. Example: orignalFps 25 and s 2 give setFps(50). Before the config is ready
        // orignalFps is 0, and onVideoConfigReady reapplies the stored speed.
        mAnimParams?.speed = s
        if (mAnimParams?.speed ?: 0.0f > 0f) {
            setFps((orignalFps * (mAnimParams!!.speed)).toInt())
        }
        MethodTracer.o(60171)
    }


    private fun doInnerVideoComplete() {

        MethodTracer.i(60169)
        // On completion the fps goes back to the unscaled cached value for this file, dropping any
        // speed scaling.
        mAnimParams?.let {
            defaultFPS = AnimFpsManager.getFps(it.fileURI)
        }
        setFps(defaultFPS)
        MethodTracer.o(60169)
    }


    private fun doInnerVideoDestroy() {
    }

}
