/*
 * Plays one CommonEffectInfo at a time through the WalrusAnimView base and tracks its lifecycle
 * with currentEffect, animStarted and running. showEffectFull interrupts any busy animation and
 * parks itself in pendingStart. The player's cancel callback later runs onAnimEnd(true), which
 * posts that parked call so the new effect starts from an idle state. startAnimation builds web or
 * file-based params, plays them under a temporary error-only listener, and only then installs
 * animListener. checkCacheExists runs a cache lookup on a background task and reports on the main
 * thread, unless a newer check has replaced it.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusWebAnimParams
import com.zentezo.walrus.bridge.model.cache.WalrusAnimMemoryCacheConfig
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.utils.MD5Tool
import com.zentezo.walrus.utils.WalrusFileHelper
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.getLastChildView
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.common.utils.PPWebViewUserAgentUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * @desc: 统一动画播放容器
 */
open class CommonEffectWalrusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WalrusAnimView(context, attrs, defStyleAttr) {
    var mErrorBlock: ((String) -> Unit)? = null // 设置动画播放出错
    var mStartBlock: (() -> Unit)? = null // 设置动画播放开始
    /**
     * Receives true when the end comes from the cancel path of an interrupted animation
     * (onAnimEnd(true)), and false for a normal end or an error.
     */
    var mEndBlock: ((Boolean) -> Unit)? = null // 设置动画播放结束
    private var currentEffect: CommonEffectInfo? = null
    /**
     * Set only when the player reports onAnimationStart for a current effect; while it is true,
     * startAnimation refuses to play and interruptAnim reports busy.
     */
    private var animStarted: Boolean = false
    /**
     * Set after playAnim returns with the effect still current; cleared by onAnimEnd, and by
     * resetStateAndCheckBusy only when animStarted is false.
     */
    private var running: Boolean = false

    //设置loop次数
    var mLoop: Int = 0

    // 将动画资源优化为最小展示区域再播放
    var mPagOptimize: Boolean = false

    // 动画播放后是否自动清理；为 false 时动画结束后不隐藏本控件
    var mClearAfterStop: Boolean? = null

    private var autoLifecycle: Boolean = true
    /**
     * Set only by a busy interruptAnim; onAnimationCancel schedules the resume only while it is
     * still set.
     */
    private var pendingShow: Boolean = false
    /**
     * Deferred showEffectFull call saved while a previous animation is being interrupted;
     * onAnimEnd reads it before resetting state and then posts it.
     */
    private var pendingStart: (() -> Unit)? = null
    protected var effectType: WalrusAnimType? = null
        private set
    /**
     * The current cache-check runnables; checkCacheExists compares against them by identity, so a
     * superseded check never calls back.
     */
    private var bgTask: Runnable? = null
    private var mainTask: Runnable? = null
    /**
     * Drawable shown as the background while waiting, where 0 means none; when it is nonzero and
     * effects are disabled, showEffectFull shows only this image.
     */
    private var placeholderImageRes: Int = 0;

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read once on first use, so a later settings change does not affect an existing view.
     */
    private val enableEffect by lazy { SettingMmkvUtils.isEffectEnabled() }
    private val animListener by lazy {
        object : WalrusAnimListener {
            override fun onAnimationStart() {
                // A null effect here means the effect was interrupted before playback began, so
                // the player is stopped on the main thread.
                if (currentEffect == null) {
                    mainHandler.post {
                        resetViewIfNoEffect()
                    }
                } else {
                    animStarted = true
                    mStartBlock?.invoke()
                }
                // With a placeholder configured, the background set in showEffectFull is removed
                // as soon as real frames start.
                if (placeholderImageRes != 0) {
                    if (background != null) {
                        background = null
                    }
                }
            }

            override fun onAnimationEnd() {
                mainHandler.post {
                    finishAnimAsync()
                }
            }

            /**
             * The 300 ms delay lets the stop settle before the parked show runs through
             * onAnimEnd(true).
             */
            override fun onAnimationCancel() {
                if (pendingShow) {
                    mainHandler.postDelayed({
                        resumeAfterCancel()
                    }, 300)
                }
            }

            override fun onError(error: String?) {
                Logz.tag("PPEffectWalrusView").e("onError >>> $error")
                // onAnimEnd clears state first, so mErrorBlock sees an idle view; a null error is
                // passed on as an empty string.
                onAnimEnd()
                mErrorBlock?.invoke(error ?: "")
            }

            private fun resumeAfterCancel() {
                if (pendingShow) {
                    onAnimEnd(true)
                }
            }

            private fun finishAnimAsync() {
                onAnimEnd()
            }

            private fun resetViewIfNoEffect() {
                if (currentEffect == null) {
                    resetAfterStop()
                }
            }
        }
    }

    companion object {}

    init {
        PPWebViewUserAgentUtils.setupUserAgent()
        setBackgroundColor(Color.TRANSPARENT)
        // Attributes override the field defaults. mClearAfterStop stays null unless
        // clearsAfterStop is set in XML, and null behaves like true in onAnimEnd.
        context.obtainStyledAttributes(attrs, R.styleable.CommonEffectWalrusView, 0, 0).apply {
            mLoop = getInt(R.styleable.CommonEffectWalrusView_loopCount, mLoop)
            mPagOptimize =
                getBoolean(R.styleable.CommonEffectWalrusView_nb_pag_optimize, mPagOptimize)

            val clearsAfterStopAttr = R.styleable.CommonEffectWalrusView_clearsAfterStop
            if (hasValue(clearsAfterStopAttr)) {
                mClearAfterStop = getBoolean(clearsAfterStopAttr, false)
            }
            placeholderImageRes =
                getResourceId(R.styleable.CommonEffectWalrusView_placeholderImageRes, 0)
            recycle()
        }
    }

    interface WalrusCacheCheckCallback {
        fun onResult(hasCache: Boolean)
    }

    /**
     * 取消异步任务
     */
    fun cancelPendingTasks() {
        // Both runnables are cancelled and dropped, so an in-flight checkCacheExists cannot post
        // or call back afterwards.
        bgTask?.let { MyTaskExecutor.cancel(it) }
        mainTask?.let { MyTaskExecutor.removeIdleHandler(it) }
        bgTask = null
        mainTask = null
    }

    /**
     * 中断动画
     */
    open fun interruptAnim(): Boolean {
        // Example: while A plays, busy is true, so pendingShow is set and the player is stopped;
        // its cancel callback later resumes the parked show. When the view is idle, nothing is
        // stopped and false is returned.
        val busy = resetStateAndCheckBusy()
        if (busy) {
            pendingShow = true
            resetAfterStop()
        }
        return busy
    }

    /**
     * 检查缓存
     */
    fun checkCacheExists(
        source: String?,
        callback: WalrusCacheCheckCallback?
    ) {
        cancelPendingTasks()
        // An empty source or a missing callback answers false at once, synchronously.
        if (source.isNullOrEmpty() || callback == null) {
            callback?.onResult(false)
            return
        }

        val appContext = context.applicationContext
        // The array lets the background runnable hand its result to the main runnable.
        val hasCache = booleanArrayOf(false)
        // These locals shadow the fields; this.mainTask and this.bgTask below refer to the fields.
        lateinit var mainTask: Runnable
        lateinit var bgTask: Runnable

        mainTask = Runnable {
            // 已被新的检查任务替换时不再回调
            if (this.mainTask === mainTask) {
                this.mainTask = null
                this.bgTask = null
                callback.onResult(hasCache[0])
            }
        }
        this.mainTask = mainTask

        bgTask = Runnable {
            // The uppercase MD5 of the source is passed to isCached as the cache key.
            val cacheUrl = MD5Tool.md5Upper(source, "")
            hasCache[0] = WalrusFileHelper.isCached(source, cacheUrl, appContext!!)
            // Posting only while this check is still the latest keeps stale lookups from reaching
            // the main thread.
            if (this.bgTask === bgTask) {
                MyTaskExecutor.postToMain(mainTask)
            }
        }
        this.bgTask = bgTask
        MyTaskExecutor.execute(bgTask)
    }

    fun hideAnimContainer() {
        // Hides only the last child of the container; resetAfterStop shows it again when
        // mClearAfterStop is false.
        animContainer?.getLastChildView?.setGone()
    }

    private fun loadImageBitmap(url: String?, block: (Bitmap?) -> Unit) {
        LZImageLoader.getInstance().loadImage(url, object : ImageLoadingListener {
            override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                // A missing url or bitmap, or a load exception, yields null, so callers handle a
                // single failure case.
                if (url == null || bitmap == null) {
                    block(null)
                } else {
                    block(bitmap)
                }
            }

            override fun onException(s: String?, view: View?, e: Exception?) {
                block(null)
            }
        })
    }

    fun isImageType(): Boolean {
        return effectType == WalrusAnimType.TYPE_IMAGE
    }

    /**
     * 显示特效
     */
    fun showEffect(effect: CommonEffectInfo) {
        showEffectFull(effect, null, null)
    }

    fun showEffectWithResource(effect: CommonEffectInfo, resource: Any?) {
        showEffectFull(effect, resource, null)
    }

    fun showEffectFull(
        effect: CommonEffectInfo,
        resource: Any?,
        cachePookKey: String?
    ) {
        // Uses CommonEffectInfo equality, so repeating the effect that is already current is
        // ignored.
        if (currentEffect == effect) {
            return
        }
        // The placeholder shows immediately; onAnimationStart clears it once playback begins.
        placeholderImageRes.takeIf { it != 0 }?.let { setBackgroundResource(it) }
        // If effects are disabled and a placeholder is set, only the placeholder is shown and
        // nothing plays. Otherwise a busy view parks this call in pendingStart. The assignment
        // comes after interruptAnim because that call clears pendingStart.
        if (enableEffect || placeholderImageRes == 0) {
            if (interruptAnim()) {
                pendingStart = { showEffectFull(effect, resource, cachePookKey) }
                return
            }
        } else {
            return
        }

        // There is nothing to play without either a url or an explicit resource.
        if (effect.url.isNullOrEmpty() && resource.isNull()) {
            return
        }
        // Drops the queued end, reset and delayed-resume posts of the previous effect, so they
        // cannot end this new one.
        mainHandler.removeCallbacksAndMessages(null)
        // 配置动画参数
        val walrusAnimType = LiveWebAnimEffect.getWalrusType(effect.type)
        currentEffect = effect
        // If getWalrusType returns null for the effect type, the !! throws here.
        startAnimation(walrusAnimType!!, effect, resource, cachePookKey) // 播放动画
        // startAnimation may end synchronously, for example when an error reaches onAnimEnd and
        // clears currentEffect; running and visibility are not set in that case.
        if (currentEffect != effect) {
            return
        }
        running = true
        setVisible()
    }

    fun showEffectWithCacheKey(effect: CommonEffectInfo, cachePookKey: String?) {
        showEffectFull(effect, null, cachePookKey)
    }

    /**
     * 获取容器
     */
    private val animContainer: ViewGroup? by lazy {
        findViewById(R.id.flAnimContainter)
    }

    fun setPlaceholderImgRes(@DrawableRes placeholderImageRes: Int) {
        this.placeholderImageRes = placeholderImageRes
    }

    private fun onAnimEnd(isCancel: Boolean = false) {
        // Captured before resetStateAndCheckBusy clears pendingStart, so the parked show still
        // runs.
        val task = pendingStart
        animStarted = false
        running = false
        resetStateAndCheckBusy()
        // Both null and true hide the view; only an explicit false keeps it visible.
        if (mClearAfterStop != false) {
            this.setInVisible()
        }
        mEndBlock?.invoke(isCancel)
        // Posted, so the next showEffectFull runs after this end has unwound and mEndBlock has
        // run.
        task?.let { mainHandler.post { it() } }
    }

    private fun resetAfterStop() {
        // 调用父类的 stopAnim，本类的 stopAnim 为空实现
        super.stopAnim()
        // With automatic lifecycle off, resources are released here instead of by the base class.
        if (!autoLifecycle) { // 未开启自动生命周期管理时手动回收资源
            this.clean()
        }
        if (mClearAfterStop == false) {
            animContainer?.getLastChildView?.setVisible()
        }
    }

    private fun resetStateAndCheckBusy(): Boolean {
        cancelPendingTasks()

        currentEffect = null
        pendingShow = false
        pendingStart = null

        // running stays true while animStarted is set; the returned busy flag is true if either
        // one is set.
        if (!animStarted) {
            running = false
        }

        return running || animStarted
    }

    private fun createDynamicEntity(layers: List<PPEffectLayer>?): WalrusDynamicEntity {
        val dynamicEntity = WalrusDynamicEntity()
        if (!layers.isNullOrEmpty()) {
            for (layer in layers) {
                when (layer.type) {
                    // 图片类型
                    1 -> {
                        // The bitmap is added inside the loader callback, whenever that callback
                        // arrives; a failed load adds nothing.
                        loadImageBitmap(layer.image) { bitmap ->
                            if (bitmap != null) {
                                dynamicEntity.addDynamicImage(layer.key, bitmap)
                            }
                        }
                    }
                    // 文字类型
                    2 -> {
                        val dynamicKey = layer.key
                        val text = layer.text
                        val textStyle = WalrusTextStyle()
                        // A size of 0 keeps the style default; a color string that cannot be
                        // parsed is ignored.
                        if (layer.textSize != 0) {
                            textStyle.setSize(layer.textSize.toFloat())
                        }
                        if (layer.textColor.length > 0) {
                            runCatching { Color.parseColor(layer.textColor) }.getOrNull()?.let { color ->
                                textStyle.setColor(color)
                            }
                        }
                        dynamicEntity.addDynamicText(dynamicKey, text, textStyle)
                    }
                    else -> {

                    }
                }
            }
        }
        return dynamicEntity
    }

    private fun startAnimation(
        walrusAnimType: WalrusAnimType,
        effectInfo: CommonEffectInfo,
        resource: Any?,
        cachePookKey: String?
    ) {
        when {
            // Skips when the effect changed in the meantime, or when an earlier animation has
            // started and not yet ended.
            effectInfo != currentEffect || animStarted -> {
                if (animStarted) {
                    Logz.tag("PPEffectWalrusView")
                        .i("showAnim >>> running=${running} effect=${effectInfo}")
                }
                return
            }
        }
        this.effectType = walrusAnimType
        // Temporary listener while playAnim runs: it ignores end events and routes errors to
        // onAnimEnd. animListener replaces it after playAnim returns.
        setAnimListener(object : WalrusAnimListener {
            override fun onAnimationEnd() {
            }

            override fun onError(error: String?) {
                super.onError(error)
                onAnimEnd()
            }
        })
        val animParams: WalrusAnimParams
        if (walrusAnimType == WalrusAnimType.TYPE_WEB) {
            val wapParams = WalrusWebAnimParams().apply {
                url = effectInfo.url
                // Taken from currentEffect, which matched effectInfo at the guard above; it falls
                // back to true if currentEffect has since been cleared.
                isLoadOriginUrl = currentEffect?.isLoadOriginUrl ?: true
            }
            animParams = WalrusAnimParams.from(wapParams)
        } else {
            // An explicit resource takes precedence over the url.
            animParams = WalrusAnimParams(resource ?: effectInfo.url).apply {
                dynamicEntity = createDynamicEntity(effectInfo.layers)
                isSmallPagAnim = mPagOptimize
                clearAfterStop = mClearAfterStop
                loop = mLoop // 动画循环次数
                // Memory caching is enabled only when a non-empty key is given, and that key is
                // passed along.
                animMemoryCacheConfig = WalrusAnimMemoryCacheConfig(!cachePookKey.isNullOrEmpty(), cachePookKey)
            }
        }
        playAnim(walrusAnimType, animParams)
        setAnimListener(animListener)
    }

    override fun isRunning(): Boolean {
        // Reports this class's own running flag, not the base player's state.
        return running
    }

    override fun onDetachedFromWindow() {
        // With automatic lifecycle off, the base detach handling is skipped; pending cache checks
        // are cancelled either way.
        if (autoLifecycle) {
            super.onDetachedFromWindow()
        }
        cancelPendingTasks()
    }

    /**
     * Does nothing; internal stops call super.stopAnim directly in resetAfterStop.
     */
    override fun stopAnim() {
    }

    override fun setAutoLifecycleManagement(enabled: Boolean) {
        // Kept locally so that onDetachedFromWindow and resetAfterStop can branch on it.
        autoLifecycle = enabled
        super.setAutoLifecycleManagement(enabled)
    }
}
