/*
 * Hosts a lazily created LocalPAGView as a full-size child and implements PAGPlayViewProtocol by
 * forwarding each call to it. The inner view is built on the first read of pagView, and its events
 * go to whatever PAGPlayListener is set when each event fires. isRunning, stop and flush check
 * pagViewInitialized first and do nothing if the view was never built; the other calls build it on
 * demand. Most calls that reach the view catch java.lang.Error and log it with traceId instead of
 * propagating it.
 */
package com.zentezo.walrus.pag.player

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zentezo.walrus.common.utils.WalrusLog

import org.extra.libpag.LocalPAGView
import org.libpag.PAGComposition

/**
 * 包装LocalPAGView的播放view, 捕获播放过程中的Error.
 */
class PAGPlayViewDelegate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PAGPlayViewProtocol {

    var pagDuration: Long = 0L

    private var listener: PAGPlayListener? = null

    /**
     * Runs once, on the first read of pagView: it raises pagViewInitialized, attaches the new view
     * as a MATCH_PARENT child of this layout and forwards its five events.
     */
    private val pagViewDelegate = lazy {
        pagViewInitialized = true
        LocalPAGView(context).apply {
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            setListener(
                object : LocalPAGView.PAGViewListener {
                    // The listener field is read at each event, so a later setListener still takes
                    // effect; with no listener set, events are dropped.
                    override fun onAnimationEnd(view: LocalPAGView?, msg: String) {
                        listener?.onAnimationEnd(msg)
                    }

                    override fun onAnimationCancel(view: LocalPAGView?) {
                        listener?.onAnimationCancel()
                    }

                    override fun onAnimationRepeat(view: LocalPAGView?) {
                        listener?.onAnimationRepeat()
                    }

                    override fun onAnimationUpdate(view: LocalPAGView?) {
                        listener?.onAnimationUpdate()
                    }

                    override fun onAnimationStart(view: LocalPAGView?) {
                        listener?.onAnimationStart()
                    }
                }
            )
        }
    }

    private val pagView: LocalPAGView by pagViewDelegate

    /**
     * Volatile so the guards in isRunning, stop and flush see the flag written inside the lazy
     * initializer.
     */
    @Volatile
    private var pagViewInitialized = false

    /**
     * Prefixes each log line of this class and is passed to LocalPAGView.play.
     */
    internal var traceId: String = ""

    override val view: View
        get() = this

    override fun isRunning(): Boolean {
        WalrusLog.i(this, "$traceId isRunning , pagViewInitialized=$pagViewInitialized")
        // Reports false without creating the view when it was never built.
        return if (pagViewInitialized) pagView.isPlaying() else false
    }

    /**
     * Unlike isRunning, reading pagView here builds the view if it does not exist yet.
     */
    override fun getSnapshotBitmap(): Bitmap? {
        return pagView.bitmap
    }

    override fun setListener(listener: PAGPlayListener) {
        this.listener = listener
    }

    override fun stop() {
        WalrusLog.i(this, "$traceId stop, pagViewInitialized=$pagViewInitialized")
        if (pagViewInitialized.not()) return
        pagView.stop()
    }

    /**
     * Only java.lang.Error is caught and logged; an Exception thrown by play reaches the caller.
     */
    override fun play() {
        try {
            pagView.play(traceId)
        } catch (e: Error) {
            e.printStackTrace()
            WalrusLog.e(this, "$traceId play has error.e=${e.message}")
        }
    }

    override fun setRenderScale(renderScale: Float) {
        WalrusLog.d(this, "$traceId setRenderScale, renderScale=$renderScale")
    }

    override fun setComposition(composition: PAGComposition?) {
        try {
            pagView.setComposition(composition)
        } catch (e: Error) {
           WalrusLog.e(this, "$traceId setComposition has error.e=${e.message}")
        }
    }

    override fun setRepeatCount(loop: Int) {
        WalrusLog.i(this, "$traceId setRepeatCount, loop=$loop")
        pagView.setRepeatCount(loop)
    }

    override fun resetToStartFrame() {
        WalrusLog.d(this, "$traceId resetToStartFrame")
       try {
            pagView.setProgress(0.0)
        } catch (e: Error) {
            WalrusLog.e(this, "$traceId resetToStartFrame Error, e=${e.message}")
        }
    }

    /**
     * Returns null when reading the composition throws an Error.
     */
    override fun getComposition(): PAGComposition? {
        return try {
            pagView.composition
        } catch (e: Error) {
            WalrusLog.e(this, "$traceId getComposition Error, e=${e.message}")
            null
        }
    }

    override fun freeCache() {
        WalrusLog.i(this, "$traceId freeCache")
        pagView.freeCache()
    }

    /**
     * Skipped while detached; the inner catch handles Error and runCatching logs any other
     * Throwable, so nothing thrown by pagView.flush escapes.
     */
    override fun flush() {
        // 检查View是否已添加到窗口
        if (isAttachedToWindow().not()) {
            WalrusLog.w(this, "$traceId flush skipped: View not attached to window or not visible")
            return
        }

        runCatching {
            // 只有在pagView初始化后才调用flush
            if (pagViewInitialized) {
                try {
                    pagView.flush()
                } catch (e: Error) {
                    WalrusLog.e(this, "$traceId flush error: ${e.message}")
                }
            } else {
                WalrusLog.w(this, "$traceId pagView 未初始化，跳过flush")
            }
        }.onFailure {
            WalrusLog.e(this, "$traceId flush Error, e=${it.message}")
        }
    }

    override fun setScaleMode(scaleMode: Int) {
        WalrusLog.i(this, "$traceId setScaleMode=$scaleMode")
        pagView.setScaleMode(scaleMode)
    }
}
