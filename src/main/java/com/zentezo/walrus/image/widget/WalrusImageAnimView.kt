/*
 * Wraps ImageViewPlayer as an IAnimView that plays one image animation for a bound IWalrusView.
 * play stores the params, maps the bound view's scale type onto the ImageView scale type and
 * starts the player. Player callbacks are passed on to the IAnimListener, tagged with the current
 * params' traceId. For the fit-center width and height types the view switches to MATRIX and
 * builds the image matrix itself once the resource size is known. It caches that size so
 * onSizeChanged can rebuild the matrix for new measured dimensions.
 */
package com.zentezo.walrus.image.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.utils.WalrusLog

class WalrusImageAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ImageViewPlayer(context, attrs), IAnimView {
    /**
     * Bridges the player's own callbacks to the externally set IAnimListener; each event carries
     * the traceId of the params being played, or an empty string when play has not been called
     * yet.
     */
    init {
        //初始化回调，emit出去
        setAnimListener(object : AnimListener {
            override fun onCancel() {
                MethodTracer.i(60764)
                mListener?.onCancel(mAnimParams?.traceId ?: "")
                MethodTracer.o(60764)
            }

            override fun onEnd() {
                MethodTracer.i(60763)
                mListener?.onSuccess(mAnimParams?.traceId ?: "")
                MethodTracer.o(60763)
            }

            override fun onError(msg: String) {
                MethodTracer.i(60762)
                mListener?.onError(mAnimParams?.traceId ?: "", msg)
                MethodTracer.o(60762)
            }

            override fun onStart() {
                MethodTracer.i(60761)
                mListener?.onStart(mAnimParams?.traceId ?: "")
                MethodTracer.o(60761)
            }
        })
    }

    /**
     * Params of the current or last played animation; replay reuses them, and every listener event
     * reads its traceId from here.
     */
    private var mAnimParams: WalrusChildAnimParams? = null

    private var mListener: IAnimListener? = null

    /**
     * Only the scale type is read from the bound view, so bindWalrusView must come before play for
     * autoLayout to pick anything.
     */
    private var walrusView: IWalrusView? = null

    // 处理宽高来源于矩阵的 ScaleType
    private var preResourceWidth: Int? = null
    private var preResourceHeight: Int? = null

    /**
     * The view itself seen through its Player interface, so playback calls go through that
     * interface.
     */
    private val player: Player = this


    // 根据绑定视图的缩放类型设置 ScaleType
    private fun autoLayout() {
        MethodTracer.i(60817)
        WalrusLog.i(this, "autoLayout,scaleTYpe=${getWalrusView()?.getScaleType()}")
        // A null or unmatched scale type leaves scaleType as it was; both FIT_CENTER_WIDTH and
        // FIT_CENTER_HEIGHT become MATRIX, which is what makes onResourceSizeReady compute the
        // matrix by hand.
        when (getWalrusView()?.getScaleType()) {
            WalrusScaleType.CENTER_CROP.getNativeInt() -> scaleType = ScaleType.CENTER_CROP
            WalrusScaleType.CENTER.getNativeInt() -> scaleType = ScaleType.CENTER
            WalrusScaleType.CENTER_INSIDE.getNativeInt() -> scaleType = ScaleType.CENTER_INSIDE
            WalrusScaleType.FIT_START.getNativeInt() -> scaleType = ScaleType.FIT_START
            WalrusScaleType.FIT_END.getNativeInt() -> scaleType = ScaleType.FIT_END
            WalrusScaleType.CENTER_INSIDE.getNativeInt() -> scaleType = ScaleType.CENTER_INSIDE
            WalrusScaleType.FIT_XY.getNativeInt() -> scaleType = ScaleType.FIT_XY
            WalrusScaleType.FIT_CENTER.getNativeInt() -> scaleType = ScaleType.FIT_CENTER
            WalrusScaleType.FIT_CENTER_WIDTH.getNativeInt() -> scaleType = ScaleType.MATRIX
            WalrusScaleType.FIT_CENTER_HEIGHT.getNativeInt() -> scaleType = ScaleType.MATRIX
        }
        MethodTracer.o(60817)
    }



    override fun bindWalrusView(walrusView: IWalrusView) {
        MethodTracer.i(60821)
        this.walrusView = walrusView
        MethodTracer.o(60821)
    }

    override fun clean() {
        MethodTracer.i(60832)
        super.clean()
        MethodTracer.o(60832)
    }

    override fun getEffectDuration(): Long {
        MethodTracer.i(60820)
        // Zero when nothing has been played or the params carry no animateTime.
        val result = mAnimParams?.imageParams?.animateTime?.toLong() ?: 0L
        MethodTracer.o(60820)
        return result
    }


    override fun getSnapshotBitmap(): Bitmap? {
        MethodTracer.i(60819)
        // Null when the current drawable is not a BitmapDrawable, for example before any image is
        // loaded.
        val result = (drawable as? BitmapDrawable)?.bitmap
        MethodTracer.o(60819)
        return result
    }

    override fun getView(): View {
        return this
    }

    override fun getWalrusView(): IWalrusView? {
        return walrusView
    }

    override fun isRunning(): Boolean {
        MethodTracer.i(60822)
        val result = player.isPlaying()
        MethodTracer.o(60822)
        return result
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(60829)
        super.onDetachedFromWindow()
        MethodTracer.o(60829)
    }

    override fun onResourceSizeReady(resourceWidth: Int, resourceHeight: Int) {
        MethodTracer.i(60818)
        super.onResourceSizeReady(resourceWidth, resourceHeight)
        // Cached so onSizeChanged can redo the matrix with the same source size once the view is
        // measured again.
        preResourceWidth = resourceWidth
        preResourceHeight = resourceHeight
        if (scaleType == ScaleType.MATRIX) {
            if (getWalrusView()?.getScaleType() == WalrusScaleType.FIT_CENTER_WIDTH
                    .getNativeInt()) {
                // Scales so the image width fills the view width; the vertical offset below then
                // centres it.
                val factor = measuredWidth.toFloat() / resourceWidth.toFloat()
                WalrusLog.i(this, "onResourceReady,resourceWidth=$resourceWidth, measuredWidth=${measuredWidth}, factor=$factor scaleType=FIT_CENTER_WIDTH")
                val matrix = Matrix()
                matrix.setScale(factor, factor)
                // The translate is applied before the scale, so it is in source pixels and is
                // divided by factor. Example: view 1080x1920, resource 540x600 gives factor 2,
                // scaled height 1200, offset (1920-1200)/4 = 180 source pixels, that is 360 screen
                // pixels, so the image is centred vertically.
                matrix.preTranslate(0f, (measuredHeight - resourceHeight * factor) / (factor * 2))
                imageMatrix = matrix
            } else if (getWalrusView()?.getScaleType() == WalrusScaleType.FIT_CENTER_HEIGHT
                    .getNativeInt()
            ) {
                // Mirror of the width case: height fills the view and the horizontal offset below
                // centres the image, again expressed in source pixels.
                val factor = measuredHeight.toFloat() / resourceHeight.toFloat()
                WalrusLog.i(this, "onResourceReady,resourceHeight=$resourceHeight, measuredHeight=${measuredHeight}, factor=$factor scaleType=FIT_CENTER_HEIGHT")
                val matrix = Matrix()
                matrix.setScale(factor, factor)
                matrix.preTranslate((measuredWidth - resourceWidth * factor) / (factor * 2), 0f)
                imageMatrix = matrix
            }
        }
        MethodTracer.o(60818)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(60830)
        super.onSizeChanged(w, h, oldw, oldh)
        val resourceWidth = preResourceWidth ?: 0
        val resourceHeight = preResourceHeight ?: 0
        // Only re-runs when a resource size was cached and both sides are positive, so a size
        // change before any load, or a zero-sized resource, does nothing here.
        if (resourceWidth > 0 && resourceHeight > 0) {
            onResourceSizeReady(resourceWidth, resourceHeight)
        }
        MethodTracer.o(60830)
    }

    override fun onViewCleared() {
        MethodTracer.i(60831)
        super.onViewCleared()
        MethodTracer.o(60831)
    }

    override fun onViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTracer.i(60833)
        super.onViewSizeChanged(w, h, oldw, oldh)
        MethodTracer.o(60833)
    }

    override fun play(entity: WalrusChildAnimParams) {
        MethodTracer.i(60823)
        // Reports cancel for the animation being replaced, so this must run before mAnimParams is
        // overwritten or the old traceId would be lost.
        if (isPlaying()) {
            mListener?.onCancel(mAnimParams?.traceId ?: "")
        }
        mAnimParams = entity
        // Sets scaleType before playback starts, so a later onResourceSizeReady sees MATRIX for
        // the fit-center types.
        autoLayout()
        // A missing animateTime is passed as a duration of 0.
        player.play(entity.file, entity.imageParams?.animateTime?.toLong() ?: 0L)
        visibility = View.VISIBLE
        MethodTracer.o(60823)
    }

    override fun replay(speed: Float?) {
        MethodTracer.i(60825)
        if (speed != null) {
            mAnimParams?.speed = speed
        }
        // Does nothing if play was never called; otherwise restarts with the stored params, and an
        // active run is reported as cancelled first.
        mAnimParams?.let {
            play(it)
        }
        MethodTracer.o(60825)
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
    }

    override fun setAnimViewListener(listenter: IAnimListener) {
        MethodTracer.i(60826)
        mListener = listenter
        MethodTracer.o(60826)
    }

    override fun setAutoLifecycleManagement(enabled: Boolean) {
        MethodTracer.i(60834)
        super.setAutoLifecycleManagement(enabled)
        MethodTracer.o(60834)
    }

    override fun stop() {
        MethodTracer.i(60828)
        // Cancellation reaches mListener through the onCancel callback set up in init.
        player.cancel()
        MethodTracer.o(60828)
    }
}
