/*
 * Lets a view be dragged inside its parent by changing its translation, and on release animates it
 * to the nearer left or right edge and into an allowed vertical band. Touch events feed a
 * GestureDetector for which this helper is also the listener; up or cancel triggers settle. The
 * resting translation is stored in MMKV under a key built from the view's class name and restored
 * on creation. The clamp, snap and anchor methods read viewRect and parentRect, so updateRects
 * must run before them. obtain keeps one helper per view in a view tag.
 */
package com.dorvinia.cylavik.livebusiness.common.utils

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
class LiveFloatAttachHelper private constructor(val view: View) :
    GestureDetector.SimpleOnGestureListener() {
    private var listener: LiveFloatListener? = null
    private var downTranslationX: Float = 0f
    private var downTranslationY: Float = 0f

    private val gestureDetector: GestureDetector = GestureDetector(view.context, this)

    private var animatingToEdge: Boolean = false

    private val simpleName = view::class.simpleName
    /**
     * Values are fractions of parentRect height; index 0 applies when the view's center is in the
     * left half and index 1 in the right half, and the default allows the full height.
     */
    private var edgeMap = arrayOf(
        // 左半区允许停靠的纵向范围:[上边界比例, 下边界比例]
        floatArrayOf(0.0f, 1.0f),
        // 右半区允许停靠的纵向范围:[上边界比例, 下边界比例]
        floatArrayOf(0.0f, 1.0f)
    )

    private val viewRect = RectF()
    private val parentRect = RectF()

    private val evaluator = FloatEvaluator()

    /**
     * One animator is created lazily and reused; cancelAnim strips its update listeners before
     * settle adds a new one, so old targets never keep driving the view.
     */
    private val animMove = lazy {
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
        }
    }

    /**
     * Becomes true only when the stored string has at least two parts and both parse as floats.
     */
    var restored = false
        private set

    init {
        view.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning true consumes every event, so clicks and long presses reach the view only
            // through onSingleTapUp and onLongPress.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                settle()
            }
            true
        }

        // 恢复位置
        MmkvUtils.getString(storageKey())?.let {
            val array = it.split("_")
            // A value that fails to parse is swallowed here, and restored stays false.
            runCatching {
                if (array.size >= 2) {
                    view.translationX = array[0].toFloat()
                    view.translationY = array[1].toFloat()
                    restored = true
                }
            }
        }

        // Once laid out, the listener is told the anchor quadrant and position for the current
        // translation.
        view.isLaidOut { _, _ ->
            updateRects(view.translationX, view.translationY)
            listener?.onScroll(
                anchorType(),
                view.left + view.translationX,
                view.top + view.translationY
            )
        }
    }

    private fun cancelAnim() {
        animator().removeAllUpdateListeners()
        animator().cancel()
    }

    /**
     * Shifts x by the overflow so the view stays inside parentRect; for example, viewRect.left -10
     * with parentRect.left 0 gives x + 10.
     */
    private fun clampX(x: Float): Float {
        return if (viewRect.left < parentRect.left) {
            x + (parentRect.left - viewRect.left)
        } else if (viewRect.right > parentRect.right) {
            x - (viewRect.right - parentRect.right)
        } else {
            x
        }
    }

    private fun clampY(y: Float): Float {
        return if (viewRect.top < parentRect.top) {
            y + (parentRect.top - viewRect.top)
        } else if (viewRect.bottom > parentRect.bottom) {
            y - (viewRect.bottom - parentRect.bottom)
        } else {
            y
        }
    }

    /**
     * viewRect is the layout bounds offset by the candidate translation, and parentRect is the
     * parent's padded area with the view's horizontal margins removed, both in parent coordinates.
     * Returns false when the parent is not a View, and callers then skip moving.
     */
    private fun updateRects(x: Float, y: Float): Boolean {
        if (view.parent !is View) {
            return false
        }
        viewRect.set(
            view.left.toFloat(),
            view.top.toFloat(),
            view.right.toFloat(),
            view.bottom.toFloat()
        )
        viewRect.offset(x, y)
        val parent = view.parent as View
        parentRect.set(
            (parent.paddingLeft + leftMargin()).toFloat(),
            parent.paddingTop.toFloat(),
            (parent.width - parent.paddingRight - rightMargin()).toFloat(),
            (parent.height - parent.paddingBottom).toFloat()
        )
        return true
    }

    /**
     * For example, with parentRect 0..1000 (center 500) and a view spanning 250..350, the center
     * 300 is in the left half, so x moves by -250.
     */
    private fun snapX(x: Float): Float {
        // 左半区则靠左吸附,右半区则靠右吸附
        return if (viewRect.centerX() <= parentRect.centerX()) {
            x + (parentRect.left - viewRect.left)
        } else {
            x + (parentRect.right - viewRect.right)
        }
    }

    /**
     * Y轴吸附：根据所在的左右半区从edgeMap中取出允许停靠的纵向范围,
     * 超出上边界则吸附到上边界,超出下边界则吸附到下边界,否则保持不动
     */
    private fun snapY(y: Float): Float {
        // 计算出当前所在的区域
        val edge = if (viewRect.centerX() <= parentRect.centerX()) {
            edgeMap[0]
        } else {
            edgeMap[1]
        }
        // For example, with a top of 0, a height of 1000 and an edge of [0.1, 0.9], the band is
        // 100..900, and a view top of 50 moves y by +50.
        val noMoveTop: Float =
            parentRect.top + (parentRect.height() * edge[0])
        val noMoveBottom: Float =
            parentRect.top + (parentRect.height() * edge[1])

        return if (viewRect.top < noMoveTop) {
            y + (noMoveTop - viewRect.top)
        } else if (viewRect.bottom > noMoveBottom) {
            y + (noMoveBottom - viewRect.bottom)
        } else {
            y
        }
    }

    /**
     * A center exactly on the parent's center counts as left or top.
     */
    private fun anchorType(): Int {
        return if (viewRect.centerX() > parentRect.centerX()) {
            if (viewRect.centerY() > parentRect.centerY()) {
                4/*RIGHT_BOTTOM*/
            } else {
                2/*RIGHT_TOP*/
            }
        } else {
            if (viewRect.centerY() > parentRect.centerY()) {
                3/*LEFT_BOTTOM*/
            } else {
                1/*LEFT_TOP*/
            }
        }
    }

    private fun animator() = animMove.value

    private fun storageKey() = "key_live_pk_float_point_xy@$simpleName"

    private fun leftMargin(): Int {
        return (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    }

    private fun rightMargin(): Int {
        return (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    }

    private fun settle() {
        val baseX = view.translationX
        val baseY = view.translationY
        // If rects can't be computed, the view stays where it was dropped and nothing is saved.
        if (!updateRects(baseX, baseY)) {
            return
        }
        val x = snapX(baseX)
        val y = snapY(baseY)
        cancelAnim()
        // The destination is saved before the animation runs, so the stored value is the snapped
        // position.
        save(x, y)
        animator().apply {
            addUpdateListener { anim ->
                view.translationX = evaluator.evaluate(anim.animatedFraction, baseX, x)
                view.translationY = evaluator.evaluate(anim.animatedFraction, baseY, y)
            }
            start()
        }
        animatingToEdge = true

        // The anchor comes from the pre-animation viewRect, while the coordinates are the snapped
        // destination in parent space.
        listener?.onScroll(anchorType(), x + view.left, y + view.top)
    }

    private fun save(x: Float, y: Float) {
        // The write runs through MyTaskExecutor; the "x_y" format matches the split in init.
        MyTaskExecutor.execute {
            MmkvUtils.putString(storageKey(), "${x}_${y}")
        }
    }

    fun setListener(listener: LiveFloatListener?) {
        this.listener = listener
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Stops any settle animation where it is, so a drag starts from the view's current spot.
        cancelAnim()
        animatingToEdge = false
        downTranslationX = view.translationX
        downTranslationY = view.translationY
        listener?.onDown(e.rawX, e.rawY)
        if (view is ViewGroup) {
            view.requestDisallowInterceptTouchEvent(true)
        }
        return super.onDown(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e1 != null) {
            // Uses the total raw offset from the down event instead of the per-step distances; raw
            // coordinates are not affected by the view's own translation.
            val x = downTranslationX + e2.rawX - e1.rawX
            val y = downTranslationY + e2.rawY - e1.rawY
            if (updateRects(x, y)) {
                view.translationX = clampX(x)
                view.translationY = clampY(y)
            }
        }
        Logz.d("------> dev x=${view.translationX},y=${view.translationY}")
        // Reports -1 as the anchor with dragging true while the finger is moving.
        listener?.onScroll(
            -1,
            view.translationX + view.left,
            view.translationY + view.top,
            true
        )
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // From API N, the long click carries the touch point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.performLongClick(e.x, e.y)
        } else {
            view.performLongClick()
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return view.performClick()
    }

    /**
     * Sets the vertical translation without saving it, then reports the anchor after layout.
     */
    fun setBaseTop(value: Float) {
        view.translationY = value

        view.isLaidOut { _, _ ->
            updateRects(view.translationX, view.translationY)
            listener?.onScroll(
                anchorType(),
                view.left + view.translationX,
                view.top + view.translationY
            )
        }
    }

    fun setEdgeMap(edgeMap: Array<FloatArray>) {
        // Only the array reference is kept; it is read at the next settle.
        this.edgeMap = edgeMap
    }

    companion object {

        fun obtain(v: View): LiveFloatAttachHelper {
            // Reusing the tagged helper stops a second touch listener and restore pass from being
            // installed on the same view.
            return v.getTag(R.id.live_id_attach_pk_float) as? LiveFloatAttachHelper ?: run {
                val helper = LiveFloatAttachHelper(v)
                v.setTag(R.id.live_id_attach_pk_float, helper)
                helper
            }
        }
    }
}
