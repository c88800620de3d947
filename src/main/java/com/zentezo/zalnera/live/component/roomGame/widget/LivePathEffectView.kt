/*
 * Plays a two-stage effect over a RecyclerView. First an icon bitmap flies from one item's cell to
 * another's along a line or an upward curve, spinning as it goes. Then a PAG animation plays on
 * top of the destination cell. moveIconAlongPath builds the path from the two cells' bounds, gets
 * the bitmap (bundled, or loaded by URL) and calls playAnim2, which drives a ValueAnimator whose
 * progress dispatchDraw turns into a position and a rotation. When the flight ends, playWalrusAnim
 * starts the child WalrusAnimView, whose end callback hides the overlay and notifies the
 * OnAnimateListener. setRecyclerView must be called before moveIconAlongPath, or no cells are
 * found and nothing plays.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

class LivePathEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LivePalaceIntrigueTag_effectLivePathEffectView"
    }

    /**
     * Receives the end of an effect: after the PAG animation, when no PAG URL is set, or when a
     * running effect is replaced by playAnim2 or stopped by stopAnim.
     */
    fun interface OnAnimateListener {
        fun onAnimEnd()
    }

    /**
     * Child that plays the PAG stage; it stays gone until its own start callback, and onLayout
     * places it over the destination cell.
     */
    private val walrusAnimView = WalrusAnimView(context)
    private var animateListener: OnAnimateListener? = null
    private val path = Path()
    private val matrix = Matrix()
    private var pathMeasure: PathMeasure = PathMeasure()
    private var iconBitmap: Bitmap? = null
    /**
     * Filled by getPosTan in dispatchDraw; position holds the point on the path where the icon's
     * center is drawn.
     */
    private var position = floatArrayOf(0f, 0f)
    private var tangent = floatArrayOf(0f, 0f)
    /**
     * Left and top of the destination cell, used by onLayout to place walrusAnimView there.
     */
    private var iconLeft = 0
    private var iconTop = 0
    /**
     * PAG URL for the second stage; when it is null or empty, the effect ends right after the
     * flight.
     */
    private var animUrl: String? = null

    //执行动画
    private var animator: ValueAnimator? = null

    //当前旋转角度
    private var rotateDegree = 0f

    //移动距离进度
    private var progress = 0f

    //动画执行总长度
    private var pathLength = 0f

    //Icon 旋转中心
    private var pivotX = 0f
    private var pivotY = 0f
    /**
     * True from the start of a URL load until its callback runs or stopAnim is called; while true,
     * moveIconAlongPath ignores new requests and isAnimating reports busy.
     */
    private var isIconLoading = false
    /**
     * Requested decode size for a loaded icon only; the bundled fallback is decoded at its own
     * size.
     */
    private var iconWidth = ViewUtils.dpToPx(50f)
    private var iconHeight = ViewUtils.dpToPx(50f)
    /**
     * Sign applied to rotateDegree: 1 turns the icon clockwise on the canvas, -1 counterclockwise.
     */
    private var rotateDirection = 1f
    private var iconUrl: String? = null
    /**
     * Number of full turns the icon makes over the whole path; it is at least 1 once a path is
     * built.
     */
    private var rotateRepeatCount = 2
    private var recyclerView: RecyclerView? = null

    init {
        walrusAnimView.setGone()
        walrusAnimView.setAnimViewScaleType(WalrusScaleType.FIT_CENTER)
        this.addView(walrusAnimView)
        walrusAnimView.setAnimListener(object : WalrusAnimListenerDelegate() {
            override fun onAnimationEnd() {
                MethodTracer.i(3930)
                super.onAnimationEnd()
                Logz.tag(TAG).d("WalrusAnimView onAnimationEnd()")
                // The whole overlay is hidden here once the effect ends.
                this@LivePathEffectView.setGone()
                walrusAnimView.setGone()
                animateListener?.onAnimEnd()
                MethodTracer.o(3930)
            }

            override fun onAnimationStart() {
                MethodTracer.i(3929)
                super.onAnimationStart()
                walrusAnimView.setVisible()
                MethodTracer.o(3929)
            }
        })
    }

    fun setRecyclerView(recyclerView: RecyclerView): LivePathEffectView {
        MethodTracer.i(3936)
        this.recyclerView = recyclerView
        MethodTracer.o(3936)
        return this
    }

    /**
     * Counts a pending icon download as busy, so callers see the effect as active from the moment
     * a load starts, before anything is drawn.
     */
    fun isAnimating(): Boolean {
        MethodTracer.i(3937)
        val isAnimating =
            animator != null && animator!!.isRunning || walrusAnimView.isRunning() || isIconLoading
        MethodTracer.o(3937)
        return isAnimating
    }

    fun setAnimUrl(animUrl: String?): LivePathEffectView {
        this.animUrl = animUrl
        return this
    }

    /**
     * Both positions must have a laid-out cell in the list; if either has none, the call does
     * nothing. The walrus child is sized to the destination cell and placed at its top-left, so
     * the PAG stage covers the end cell.
     */
    fun moveIconAlongPath(fromPosition: Int, toPosition: Int, iconUrl: String?) {
        MethodTracer.i(3939)
        Logz.tag(TAG).i("setRecyclerView() fromPosition = $fromPosition, toPosition = $toPosition, isIconBitmapLoading = $isIconLoading")
        if (isIconLoading) {
            MethodTracer.o(3939)
            return
        }
        val startView = recyclerView?.layoutManager?.findViewByPosition(fromPosition)
        val endView = recyclerView?.layoutManager?.findViewByPosition(toPosition)
        if (startView == null || endView == null) {
            MethodTracer.o(3939)
            return
        }
        iconLeft = endView.left
        iconTop = endView.top

        // requestLayout makes onLayout run again with the new iconLeft/iconTop and size.
        walrusAnimView.layoutParams =
            LayoutParams(endView.measuredWidth, endView.measuredHeight)
        requestLayout() //重新设置宽高

        path.reset()
        pathLength = 0f
        // With equal positions the path stays empty and pathLength stays 0, so playAnim2 skips the
        // flight and goes straight to the PAG stage; no bitmap is needed on this route.
        if (fromPosition == toPosition) {
            //从当前位置开始，无需移动位置
            setVisible()
            postInvalidate()
            playAnim2()
            MethodTracer.o(3939)
            return
        }
        // Both centers are taken using the start cell's half size, so for cells of equal size the
        // path joins center to center.
        val xOffset = startView.measuredWidth / 2.0f
        val yOffset = startView.measuredHeight / 2.0f
        val startX = startView.left + xOffset
        val startY = startView.bottom - yOffset
        path.moveTo(startX, startY);

        val endX = endView.left + xOffset
        val endY = endView.bottom - yOffset

        // Same column gives a straight line, as does the same row at most a quarter screen width
        // apart. Anything else gives a quadratic curve whose control point sits at the midpoint x
        // and half a cell above the higher center. For example, centers (100, 300) and (500, 500)
        // with 100-high cells give control point (300, 250).
        if (startView.left == endView.left) { //垂直方向移动
            path.lineTo(endX, endY)
        } else if (startView.top == endView.top && abs(startView.left - endView.left) <= (ViewUtils.getScreenWidth(
                context
            ) / 4)
        ) { //水平方向移动不超过屏幕的四分之一时，用直线
            path.lineTo(endX, endY)
        } else {
            val c1x = if (startX > endX) {
                startX - (startX - endX) / 2
            } else {
                endX - (endX - startX) / 2
            }
            val c2x = min(startY,endY) - yOffset
            path.quadTo(c1x, c2x, endX, endY)
        }
        // Moving left gives -1. In the same column, moving up (start top greater than end top)
        // gives -1 and moving down gives 1.
        val nextRotateDirection = if (startView.left > endView.left)  -1f else 1f
        if (startView.left == endView.left) {
            if (startView.top > endView.top){
                rotateDirection = -1f
            }else {
                rotateDirection = 1f
            }
        } else {
            rotateDirection = nextRotateDirection
        }
        // Whole cell widths between the columns, plus one. Start left 0, end left 400 and width
        // 200 give |-2| + 1 = 3 turns; a same-column move gives 1.
        rotateRepeatCount = abs(((startView.left -endView.left)/startView.measuredWidth)) + 1
        Logz.tag(TAG).d("rotateRepeatCount = $rotateRepeatCount")
        // forceClosed is false, so the length is that of the open path; it sets the animator's
        // range.
        pathMeasure.setPath(path, false)
        pathLength = pathMeasure.length
        Logz.tag(TAG).d("setRecyclerView() pathLength = $pathLength")
        // An empty URL uses the bundled bitmap at once. Otherwise iconUrl is remembered so the
        // callbacks below can drop results for a URL that was replaced, or cleared by stopAnim.
        if (iconUrl.isNullOrEmpty()) {
            //设置默认图标
            isIconLoading = false
            iconBitmap = BitmapFactory.decodeResource(
                this.resources, R.drawable.live_game_bomb_explosive_fly
            )
            playAnim2()
        } else {
            this.iconUrl = iconUrl
            Logz.tag(TAG).d("load iconBitmap start")
            isIconLoading = true
            LZImageLoader.getInstance().loadImage(context,
                iconUrl,
                ImageLoaderOptions.Builder().apply { setImageSize(iconWidth, iconHeight) }.build(),
                object : ImageLoadingListener {
                    override fun onException(url: String?, view: View?, e: Exception?) {
                        MethodTracer.i(3934)
                        // Cleared before the URL check, so even a stale failure releases the
                        // loading guard.
                        isIconLoading = false
                        Logz.tag(TAG).d("load iconBitmap failed")
                        Logz.tag(TAG).e(e)
                        // A failed load still plays with whatever bitmap is already held.
                        // With none held, the bundled bitmap is used.
                        if (this@LivePathEffectView.iconUrl != url) {
                            Logz.tag(TAG).d("load iconBitmap failed and url change")
                            MethodTracer.o(3934)
                            return
                        }
                        if (iconBitmap == null) {
                            iconBitmap = BitmapFactory.decodeResource(
                                this@LivePathEffectView.resources, R.drawable.live_game_bomb_explosive_fly
                            )
                        }
                        playAnim2()
                        MethodTracer.o(3934)
                    }

                    override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                        MethodTracer.i(3935)
                        if (this@LivePathEffectView.iconUrl != url) {
                            Logz.tag(TAG).d("load iconBitmap success but url change")
                            MethodTracer.o(3935)
                            return
                        }
                        Logz.tag(TAG).d("load iconBitmap success")
                        // Cleared only for the current URL, so a stale success leaves a newer load
                        // still marked as pending.
                        isIconLoading = false

                        iconBitmap = loadedImage
                        playAnim2()
                        MethodTracer.o(3935)
                    }
                })
        }
        MethodTracer.o(3939)
    }

    /**
     * Clearing iconUrl makes any pending load callback return without playing. Listeners are
     * removed before cancel so the animator's cancel handler does not also call onAnimEnd. The
     * listener is told here instead, and only if a stage was running.
     */
    fun stopAnim() {
        MethodTracer.i(3938)
        isIconLoading = false
        iconUrl = null
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true || walrusAnimView.isRunning()) {
            animateListener?.onAnimEnd()
        }
        animator?.cancel()
        walrusAnimView.stopAnim()
        MethodTracer.o(3938)
    }

    fun setOnAnimationListener(animateListener: OnAnimateListener?) {
        this.animateListener = animateListener
    }

    /**
     * Restarts the flight from zero for the current path and bitmap. A still-running previous
     * effect is reported as ended and cancelled first, after its listeners are removed so its
     * cancel handler stays silent. iconBitmap must be non-null whenever pathLength is above 0.
     */
    private fun playAnim2() {
        MethodTracer.i(3941)
        Logz.tag(TAG).i("playAnim()")
        progress = 0f
        rotateDegree = 0f
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (animator?.isRunning == true || walrusAnimView.isRunning() || isIconLoading) {
            //结束上一次未完成的动画
            animateListener?.onAnimEnd()
            animator?.cancel()
            walrusAnimView.stopAnim()
        }

        // Path length covered by one full turn. For example, pathLength 300 and rotateRepeatCount
        // 3 give 100, so at progress 150 the icon stands at 540 degrees times rotateDirection.
        val rotateAngle = pathLength / rotateRepeatCount

        if (pathLength == 0f) {
            playWalrusAnim()
            MethodTracer.o(3941)
            return
        }
        // The pivot is the bitmap's own center, so dispatchDraw spins it in place.
        pivotX = iconBitmap!!.width / 2.0f
        pivotY = iconBitmap!!.height / 2.0f
        // The animated value is distance along the path in whole pixels, from 0 to the floored
        // length, covered in 350 ms whatever the length.
        animator = ValueAnimator.ofInt(0, floor(pathLength.toDouble()).toInt())
        animator?.run {
            duration = 350
            addUpdateListener {
                MethodTracer.i(3946)
                progress = (it.animatedValue as Int).toFloat()
                rotateDegree = (progress / rotateAngle) * 360f * rotateDirection
                postInvalidate()
                MethodTracer.o(3946)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    MethodTracer.i(3933)
                    super.onAnimationCancel(animation)
                    Logz.tag(TAG).d("onAnimationCancel")
                    animateListener?.onAnimEnd()
                    MethodTracer.o(3933)
                }

                // Only a natural end leads into the PAG stage; a cancel only notifies the
                // listener.
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(3932)
                    super.onAnimationEnd(animation)
                    Logz.tag(TAG).i("onAnimationEnd")
                    playWalrusAnim()
                    MethodTracer.o(3932)
                }

                override fun onAnimationStart(animation: Animator) {
                    MethodTracer.i(3931)
                    super.onAnimationStart(animation)
                    this@LivePathEffectView.setVisible()
                    MethodTracer.o(3931)
                }
            })
            start()
        }
        MethodTracer.o(3941)
    }

    /**
     * With no PAG URL the effect ends here: the overlay is hidden and the listener notified, as
     * walrusAnimView's end callback does after a PAG animation.
     */
    private fun playWalrusAnim() {
        MethodTracer.i(3942)
        if (animUrl.isNullOrEmpty()) {
            this.setGone()
            animateListener?.onAnimEnd()
            MethodTracer.o(3942)
            return
        }
        walrusAnimView.playAnim(
            WalrusAnimType.TYPE_PAG, WalrusAnimParams(animUrl)
        )
        MethodTracer.o(3942)
    }

    /**
     * Lays out only the walrus child, without calling super, at the destination cell's left and
     * top copied unchanged from the list's coordinates.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(3943)
        walrusAnimView.layout(
            iconLeft,
            iconTop,
            iconLeft + walrusAnimView.measuredWidth,
            iconTop + walrusAnimView.measuredHeight
        )
        MethodTracer.o(3943)
    }

    override fun dispatchDraw(canvas: Canvas) {
        MethodTracer.i(3944)
        super.dispatchDraw(canvas)
        // Nothing is drawn before a path exists or once the flight animator has stopped, so the
        // icon vanishes as the PAG stage begins.
        if (path.isEmpty || (animator != null && !animator!!.isRunning)) {
            MethodTracer.o(3944)
            return
        }
        // When progress is past the path end, the matrix from the previous frame is kept.
        if (progress > pathLength) {
            Logz.tag(TAG).w("rotateDegree = $rotateDegree, progress = $progress, pathLength = $pathLength")
        } else {
            // Matrix order: spin around the bitmap center, shift that center to the origin, then
            // move it to the current point, so the icon's center follows the path.
            pathMeasure.getPosTan(progress, position, tangent)
            matrix.reset()
            matrix.postRotate(rotateDegree, pivotX, pivotY)
            matrix.postTranslate(-pivotX, -pivotY)
            matrix.postTranslate(position[0], position[1])
        }
        if (iconBitmap != null) {
            canvas.drawBitmap(iconBitmap!!, matrix, null)
        }
        MethodTracer.o(3944)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(3945)
        super.onDetachedFromWindow()
        // The bitmap is released on detach; the next move decodes or loads a fresh one.
        iconBitmap?.recycle()
        iconBitmap = null
        MethodTracer.o(3945)
    }
}
