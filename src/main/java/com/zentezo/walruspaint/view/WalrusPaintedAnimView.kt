/*
 * Plays a painted animation in a child view that fills this one, reporting start, success, error
 * and cancel to a single IAnimListener. play copies timing values into a new config, stops any
 * running playback, stores the entity for replay, then posts the visible start and the display to
 * the child view's queue. stop hides the view and reports cancel only while the child is running.
 */
package com.zentezo.walruspaint.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.widgets.SimpleAnimView
import com.zentezo.walrus.common.utils.WalrusLog
class WalrusPaintedAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleAnimView(context, attrs) {

    private val TAG = "WalrusPaintedAnimView"

    // Created on first use and attached filling this view
    private val playPaintedViewLazy = lazy {
        WalrusPlayPaintedView(context).also {
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Any access creates and attaches the child, so isRunning or stop called before play also
     * creates it.
     */
    private val playPaintedView: WalrusPlayPaintedView by playPaintedViewLazy

    private var listener: IAnimListener? = null
    /**
     * Last entity given to play, stored even when it has no item, so replay repeats the same
     * request.
     */
    private var params: WalrusChildAnimParams? = null

    private fun setParams(paintParams: WalrusAnimPaintParams?) {
        // Values left null in paintParams keep this config's defaults, and the config is applied
        // even when there is no item to play.
        val animParams = PaintAnimConfig()
        paintParams?.run {
            animationTime?.apply {
                animParams.animationTime = this
            }
            dismissAnimationTime?.apply {
                animParams.dismissAnimationTime = this
            }
            showTime?.apply {
                animParams.showTime = this
            }
        }
        playPaintedView.setConfig(animParams)
    }

    override fun isRunning(): Boolean {
        return playPaintedView.isRunning()
    }

    override fun play(entity: WalrusChildAnimParams) {
        val playItem = entity.paintParams?.playPaintedItem
        setParams(entity.paintParams)
        playItem?.apply {
            runCatching {
                // Called before params is replaced, so any onCancel carries the previous entity's
                // traceId.
                stop()
                params = entity
                playPaintedView.post {
                    visibility = VISIBLE
                    listener?.onStart(entity.traceId)
                    playPaintedView.display(playItem) { listener?.onSuccess(entity.traceId) }
                }
            }.apply {
                // Only exceptions thrown before the posted block runs are caught here, not those
                // thrown inside it.
                exceptionOrNull()?.run {
                    listener?.onError(entity.traceId, "play error.${this.message}")
                }
            }
        } ?: run {
            params = entity
            listener?.onError(entity.traceId, "playPaintedItem is null")
        }
    }

    /**
     * speed is not used, and nothing happens if play was never called.
     */
    override fun replay(speed: Float?) {
        params?.apply {
            play(this)
        }
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        this.listener = listener
    }

    override fun stop() {
        WalrusLog.i(TAG,"stop isRunning:${isRunning()}")
        if(isRunning()){
            visibility = GONE
            playPaintedView.stop()
            listener?.onCancel(params?.traceId ?:"")
        }
    }
}
