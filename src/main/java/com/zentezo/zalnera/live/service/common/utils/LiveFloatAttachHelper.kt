/*
 * Makes a view draggable inside its parent and, when the finger lifts, animates it to the nearer
 * side edge, optionally saving the end translation under a key built from the view's class name.
 * The touch listener set in init passes every event to a GestureDetector whose callbacks are this
 * class: onDown records the starting translation, onScroll moves the view within the parent area,
 * and UP or CANCEL calls settleToEdge. refreshBounds must run before clampX, clampY, snapOffsetX,
 * snapOffsetY and getAnchorType, because they all read the shared viewRect and parentRect it
 * fills. Moves are reported to a LiveFloatListener as a position in the parent plus a quadrant.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.RectF
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.isLaidOut
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

@SuppressLint("ClickableViewAccessibility")
open class LiveFloatAttachHelper(
    v: View,
    private val needLocationXy: Boolean = true
) : GestureDetector.SimpleOnGestureListener() {

    private val targetView: View = v

    private val gestureDetector: GestureDetector = GestureDetector(targetView.context, this)

    /**
     * Translation at the moment of the press; onScroll adds the finger's raw travel to these, so
     * the drag follows the finger from wherever the view already sat.
     */
    private var downTranslationX: Float = 0f
    private var downTranslationY: Float = 0f

    private val viewSimpleName: String? = targetView::class.simpleName

    private var animating = false
    private var listener: LiveFloatListener? = null

    // 左、右两侧吸附时允许的纵向范围（占父容器高度的比例）
    private var edgeMap = arrayOf(
        floatArrayOf(0f, 1f),
        floatArrayOf(0f, 1f)
    )
    // viewRect 用于表达当前 View 在父容器中的区域
    private val viewRect = RectF()
    // parentRect 用于表达所有可允许区域
    private val parentRect = RectF()

    private val evaluator: FloatEvaluator = FloatEvaluator()
    /**
     * A single animator reused for every snap; cancelAnimation strips its update listeners so each
     * settleToEdge starts with only its own listener.
     */
    private val mAnimMove: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200L
        }
    }

    /**
     * Set only when init restores a stored position; later saves do not change it.
     */
    private var hasSavedPosition = false

    init {
        // 触摸事件交由手势检测处理，抬起或取消时吸附到边缘
        targetView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Settling runs after the detector has seen the event, and the listener returns true
            // so the view consumes every touch itself.
            if (event.actionMasked == MotionEvent.ACTION_UP
                || event.actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                settleToEdge()
            }
            true
        }
        if (needLocationXy) {
            // Stored as "x_y"; a value that fails to parse is swallowed by runCatching and leaves
            // hasSavedPosition false.
            val originValue = MmkvUtils.getString(buildStorageKey())
            if (originValue != null) {
                val currentValue = originValue.split("_")
                runCatching {
                    if (currentValue.size >= 2) {
                        this.targetView.translationX = currentValue[0].toFloat()
                        this.targetView.translationY = currentValue[1].toFloat()
                        hasSavedPosition = true;
                    }
                }
            }
        }

        // Once laid out, the bounds are computed from the restored translation so the first report
        // carries a real quadrant and position.
        targetView.isLaidOut { _, _ ->
            refreshBounds(targetView.translationX, targetView.translationY)
            listener?.onScroll(
                getAnchorType(),
                targetView.left + targetView.translationX,
                targetView.top + targetView.translationY
            )
        }
    }

    // region Public APIs

    fun setBaseTop(baseTop: Float) {
        // Overwrites any translationY restored from storage.
        targetView.translationY = baseTop
        targetView.isLaidOut { _, _ ->
            refreshBounds(targetView.translationX, targetView.translationY)
            listener?.onScroll(
                getAnchorType(),
                targetView.left + targetView.translationX,
                targetView.top + targetView.translationY
            )
        }
    }

    /**
     * Index 0 is used when the view sits on the left half and index 1 on the right; each entry
     * needs at least two fractions of the parent height, read by snapOffsetY.
     */
    fun setEdgeMap(edgeMap: Array<FloatArray>) {
        this.edgeMap = edgeMap
    }

    fun setListener(listener: LiveFloatListener?) {
        this.listener = listener
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Stops any snap in progress so the drag starts from the view's current spot.
        cancelAnimation()
        this.downTranslationX = targetView.translationX
        this.downTranslationY = targetView.translationY
        listener?.onDown(e.rawX, e.rawY)
        // 按下时请求父容器不要拦截后续事件
        if (targetView is ViewGroup) {
            // On a ViewGroup this request is passed up the parent chain, keeping ancestors from
            // stealing the drag.
            targetView.requestDisallowInterceptTouchEvent(true)
        }

        return super.onDown(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return targetView.performClick()
    }

    override fun onLongPress(e: MotionEvent) {
        // From API 24 the touch point is passed along with the long click.
        if (Build.VERSION.SDK_INT >= 24) {
            this.targetView.performLongClick(e.x, e.y)
        } else {
            this.targetView.performLongClick()
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e1 != null) {
            // e1 is the press event, so the offset is total travel since down, not the per-step
            // distanceX and distanceY.
            val offsetX = downTranslationX + e2.rawX - e1.rawX
            val offsetY = downTranslationY + e2.rawY - e1.rawY
            // Bounds are computed for the candidate offset first so the clamps see where the view
            // would land; e.g. parentRect.left 16, view left 16, offsetX -30 gives viewRect.left
            // -14 and clampX returns -30 + 30 = 0.
            if (refreshBounds(offsetX, offsetY)) {
                targetView.translationX = clampX(offsetX)
                targetView.translationY = clampY(offsetY)
            }
        }
        Logz.d("------> jdoe x=${targetView.translationX},y=${targetView.translationY}")
        // During a drag the anchor is always reported as -1 and dragging as true.
        listener?.onScroll(
            -1,
            targetView.left + targetView.translationX,
            targetView.top + targetView.translationY,
            true
        )
        return true
    }

    // endregion

    private fun unbindTouch() {
        // The helper stays in the view's tag, so a later attach returns this same helper without a
        // touch listener.
        targetView.setOnTouchListener(null)
        if (animating) {
            cancelAnimation()
        }
    }

    // x 水平边缘检测
    private fun clampX(x: Float): Float {
        var offsetX = x
        if (viewRect.left < parentRect.left) {
            offsetX += parentRect.left - viewRect.left
        } else if (viewRect.right > parentRect.right) {
            offsetX -= viewRect.right - parentRect.right
        }
        return offsetX
    }

    // y 垂直边缘检测
    private fun clampY(y: Float): Float {
        var offsetY = y
        if (viewRect.top < parentRect.top) {
            offsetY += parentRect.top - viewRect.top
        } else if (viewRect.bottom > parentRect.bottom) {
            offsetY -= viewRect.bottom - parentRect.bottom
        }

        return offsetY
    }

    private fun refreshBounds(x: Float, y: Float): Boolean {
        val p = targetView.getParent() ?: return false
        if (p !is View) {
            return false
        }
        viewRect.set(
            targetView.left.toFloat(),
            targetView.top.toFloat(),
            targetView.right.toFloat(),
            targetView.bottom.toFloat()
        )
        viewRect.offset(x, y)

        // The allowed area is the parent minus its padding and minus the view's own left and right
        // margins; top and bottom use padding only.
        parentRect.set(
            (p.paddingLeft + getLeftMargin()).toFloat(),
            p.paddingTop.toFloat(),
            (p.width - p.paddingRight - getRightMargin()).toFloat(),
            (p.height - p.paddingBottom).toFloat()
        )
        return true
    }


    /**
     * viewRect.left already includes x, so the result is parentRect.left minus the layout left;
     * e.g. left 100, x -40, parentRect.left 16 gives 16 - 60 - 40 = -84, putting the left edge at
     * 16.
     */
    private fun snapOffsetX(x: Float): Float {
        return if (viewRect.centerX() <= parentRect.centerX()) {
            parentRect.left - viewRect.left + x
        } else {
            parentRect.right - viewRect.right + x
        }
    }

    /**
     * Only pulls the view back into the vertical band of its side; inside the band y is returned
     * as is.
     */
    private fun snapOffsetY(y: Float): Float {
        val ratioXY =
            if (viewRect.centerX() <= parentRect.centerX()) edgeMap[0]
            else edgeMap[1]
        // E.g. parent top 0, height 1000 and fractions 0.2 and 0.8 give a band from 200 to 800, so
        // a view top at 150 is shifted down by 50.
        val topValue = parentRect.top + parentRect.height() * ratioXY[0]
        val bottomValue = parentRect.top + parentRect.height() * ratioXY[1]
        return if (viewRect.top < topValue) {
            topValue - viewRect.top + y
        } else if (viewRect.bottom > bottomValue) {
            bottomValue - viewRect.bottom + y
        } else {
            y
        }
    }

    // 1 左上，2 右上，3 左下，4 右下
    private fun getAnchorType(): Int {
        val x = viewRect.centerX()
        val y = viewRect.centerY()
        val parentX = parentRect.centerX()
        val parentY = parentRect.centerY()
        // A centre exactly on the parent's centre line counts as left or top, so ties resolve
        // toward 1.
        return if (x > parentX) {
            if (y > parentY) 4
            else 2
        } else {
            if (y > parentY) 3
            else 1
        }
    }

    private fun buildStorageKey(): String {
        // Every view of the same class shares one stored position.
        return "key_live_pk_float_point_xy@$viewSimpleName"
    }

    private fun getLeftMargin(): Int {
        val params = targetView.layoutParams
        return if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin
        } else {
            0
        }
    }

    private fun getRightMargin(): Int {
        val params = targetView.layoutParams
        return if (params is ViewGroup.MarginLayoutParams) {
            params.rightMargin
        } else {
            0
        }
    }

    private fun settleToEdge() {
        val translationX = targetView.translationX
        val translationY = targetView.translationY

        if (!refreshBounds(translationX, translationY)) {
            return
        }

        // The snap targets are computed from the bounds just refreshed for the current
        // translation.
        val snapOffsetX = snapOffsetX(translationX)
        val snapOffsetY = snapOffsetY(translationY)

        cancelAnimation()
        // The target is saved before animating, so a cancelled animation still leaves the final
        // position in storage.
        savePosition(snapOffsetX, snapOffsetY)
        // 从当前位置动画移动到吸附位置
        mAnimMove.apply {
            addUpdateListener {
                // FloatEvaluator gives start + fraction × (end - start) over the 200 ms run.
                targetView.translationX = evaluator.evaluate(it.animatedFraction, translationX, snapOffsetX)
                targetView.translationY = evaluator.evaluate(it.animatedFraction, translationY, snapOffsetY)
            }
            start()
            animating = true
        }
        // The listener gets the final position right away, not when the animation ends.
        listener?.onScroll(getAnchorType(), targetView.left + snapOffsetX, targetView.top + snapOffsetY)
    }

    private fun cancelAnimation() {
        mAnimMove.apply {
            removeAllUpdateListeners()
            cancel()
        }
    }

    private fun savePosition(x: Float, y: Float) {
        if (needLocationXy) {
            // The write is handed to MyTaskExecutor rather than done inline.
            MyTaskExecutor.execute {
                MmkvUtils.putString(buildStorageKey(), "${x}_$y")
            }
        }
    }

    /**
     * Unlike settleToEdge, this neither refreshes bounds nor notifies the listener.
     */
    fun resetPosition() {
        targetView.translationX = 0.0f
        targetView.translationY = 0.0f
        savePosition(0.0f, 0.0f)
    }


    fun isPositionSaved(): Boolean{
        return hasSavedPosition
    }

    companion object {
        fun attach(v: View): LiveFloatAttachHelper {
            // Reuses a helper already stored in the view's tag so one view never gets two touch
            // listeners; new helpers always use needLocationXy true.
            val helper = v.getTag(R.id.live_id_attach_pk_float)
            return if (helper !is LiveFloatAttachHelper) {
                LiveFloatAttachHelper(v).also {
                    v.setTag(R.id.live_id_attach_pk_float, it)
                }
            } else {
                helper
            }
        }

        fun detach(v: View) {
            (v.getTag(R.id.live_id_attach_pk_float) as? LiveFloatAttachHelper)?.unbindTouch()
        }
    }
}
