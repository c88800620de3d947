/*
 * Makes a view draggable inside its parent and, on release, animates it back to the left or right
 * side within a configurable vertical band. It can also remember the final spot per user and key.
 * One touch listener passes every event to a GestureDetector that calls back into this class:
 * onDown records the start offsets and decides whether a boundary swipe may begin, onScroll moves
 * and clamps the view by translation, and ACTION_UP or ACTION_CANCEL triggers snapToEdge. viewRect
 * and parentRect are shared scratch rectangles that updateBounds must refill before any clamp,
 * snap, range or quadrant call reads them. Instances are created and reused through attach and
 * dropped with detach.
 */
package com.zalnera.common.utils

import com.zalnera.base.utils.LoginUserInfoUtil
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.RectF
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.isLaidOut
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Position changes only through translationX/Y, so the layout box is untouched; viewRect and
 * parentRect are in the parent's coordinate space, as the layout box plus translation.
 */
@SuppressLint("ClickableViewAccessibility")
class CommonFloatAttachHelper private constructor(
    private val attachedView: View,
    private val rememberKey: String
) : GestureDetector.SimpleOnGestureListener() {

    // 视图类名
    private val viewClassName = attachedView::class.simpleName

    // 手势识别器
    private val gestureDetector = GestureDetector(attachedView.context, this)

    // 事件监听器
    private var listener: CommonFloatListener? = null
    /**
     * Consulted only when swipeEnabled is also true; without it onDown never enters the edge-swipe
     * flow.
     */
    private var boundarySwipeListener: OnBoundarySwipeListener? = null

    // 标记是否恢复过上次保存的位置
    private var restored = false

    /**
     * 贴边移动动画，时长 200ms
     */
    private val moveAnimatorLazy = lazy {
        // One animator serves every snap, and moveToEnd attaches a new update listener each time,
        // so cancelAnimation has to strip the old ones first.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATOR_MOVE_DURATION
        }
    }

    // 拖拽开关；关闭后不再移动视图，也不在松手时贴边
    private var dragEnabled = true

    // State
    private var downTranslationX: Float = 0f
    private var downTranslationY: Float = 0f
    /**
     * Overwritten by every updateBounds call; clampX, getQuadrant, computeSnapX and the range
     * helpers read whatever the latest call left.
     */
    private val viewRect: RectF = RectF()
    private val parentRect: RectF = RectF()
    /**
     * EDGE_NONE lets the view's current horizontal center pick the side; see isSnapToLeft.
     */
    private var edge = EDGE_NONE
    /**
     * Row 0 is the left side and row 1 the right; each row holds top and bottom fractions of the
     * parentRect height, and the default 0..1 allows the full height.
     */
    private var edgeMap: Array<FloatArray> = arrayOf(
        floatArrayOf(0f, 1f),
        floatArrayOf(0f, 1f),
    )
    private val floatEvaluator = FloatEvaluator()
    private var animating: Boolean = false
    /**
     * Starts true, is cleared on every press and is set again once a snap starts.
     */
    private var snapping = true
    /**
     * Set in onDown when the view lies within 2 px of a parent side, then used by
     * resolveSwipeState to judge direction.
     */
    private var atLeftBoundary = false
    private var atRightBoundary = false
    /**
     * Reset to NONE or EDGE on each onDown; once resolveSwipeState moves it to SWIPE or DRAG it
     * stays there for the rest of the gesture.
     */
    private var swipeState = SWIPE_STATE_NONE
    private var swipeEnabled = false

    /**
     * 释放监听
     */
    private fun release() {
        // Removing the touch listener stops new gestures; the animator is cancelled only if a snap
        // has been started at least once.
        attachedView.setOnTouchListener(null)
        if (animating) {
            cancelAnimation()
        }
    }

    fun getView(): View {
        return attachedView
    }

    fun isRestored(): Boolean = restored

    /**
     * 当前是否处于贴边停靠状态。
     */
    fun isSnapping(): Boolean = snapping

    /**
     * 当前 helper 是否启用了左右边界滑动识别。
     */
    fun isSwipeEnabled(): Boolean = swipeEnabled

    init {
        // Returning true consumes every event, so clicks and long clicks reach the view only
        // through onSingleTapUp and onLongPress.
        attachedView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)

            // 开启拖拽时，在松手或取消后将浮层贴回边缘
            if (dragEnabled && (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)) {
                // Runs after the detector has seen the event, so even a tap without movement snaps
                // and saves the position.
                snapToEdge()
            }
            true
        }

        // 恢复上次保存的位置，控制悬浮视图出现时的初始坐标
        restoreLastLocation()
    }

    companion object {
        private const val EDGE_LEFT = 1
        private const val EDGE_RIGHT = 2
        private const val EDGE_NONE = 0
        private const val ANIMATOR_MOVE_DURATION = 200L

        // 边界滑动状态：未判定
        private const val SWIPE_STATE_NONE = 0

        // 边界滑动状态：已进入贴边滑动流程，等待方向判定
        private const val SWIPE_STATE_EDGE = 1

        // 边界滑动状态：本次识别为水平滑动
        private const val SWIPE_STATE_SWIPE = 2

        // 边界滑动状态：本次识别为拖拽
        private const val SWIPE_STATE_DRAG = 3

        /**
         * 关联到指定视图，复用已存在的 Helper
         */
        @JvmStatic
        @JvmOverloads
        fun attach(
            v: View,
            rememberLastPositionKey: String = ""
        ): CommonFloatAttachHelper {
            // The helper lives in a view tag, so repeated attach calls return the first instance
            // and ignore a different rememberLastPositionKey.
            val existing = v.getTag(R.id.common_id_attach_float)
            return if (existing is CommonFloatAttachHelper) {
                existing
            } else {
                // An empty key, the default, turns off both restoring and saving.
                CommonFloatAttachHelper(v, rememberLastPositionKey).also {
                    v.setTag(R.id.common_id_attach_float, it)
                }
            }
        }

        /**
         * 释放视图上已绑定的 Helper 的触摸监听与动画
         */
        fun detach(v: View) {
            val helper = v.getTag(R.id.common_id_attach_float)
            if (helper is CommonFloatAttachHelper) {
                // The tag is cleared as well, so a later attach creates a new helper.
                helper.release()
                v.setTag(R.id.common_id_attach_float, null)
            }
        }
    }

    /**
     * 开启左右边界滑动识别。
     */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * 设置边界滑动监听。
     */
    fun setBoundarySwipeListener(listener: OnBoundarySwipeListener?) {
        this.boundarySwipeListener = listener
    }

    /**
     * 是否开启拖拽位移
     * @param enabled true 允许拖动，false 禁止拖动
     */
    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    /**
     * 配置左右两侧停靠的纵向范围，[0] 为左侧、[1] 为右侧，每项为上下边界占父容器高度的比例
     */
    fun setEdgeMap(edgeMap: Array<FloatArray>) {
        // The array is stored as given; it needs at least two rows of at least two values, or
        // getEdgeRange fails on indexing.
        this.edgeMap = edgeMap
    }

    /**
     * 注入对外监听，转发手势位置变化
     */
    fun setListener(listener: CommonFloatListener?) {
        this.listener = listener
    }

    /**
     * 设置允许停靠的固定边，非左/右时按当前位置决定停靠侧。
     */
    fun setEdge(edge: Int) {
        // Any value other than 1 or 2 falls back to EDGE_NONE.
        this.edge = when (edge) {
            EDGE_LEFT, EDGE_RIGHT -> edge
            else -> EDGE_NONE
        }
    }

    /**
     * 从本地读取上次保存的位置并恢复，布局完成后通知监听。
     */
    fun restoreLastLocation() {
        // Cleared first so a missing or unreadable value reports false.
        restored = false
        if (rememberKey.isNotEmpty()) {
            // The stored value has the form x_y as written by saveLocation; runCatching swallows a
            // number that fails to parse.
            MmkvUtils.getString(buildStorageKey())?.split("_")?.let { result ->
                runCatching {
                    if (result.size >= 2) {
                        attachedView.translationX = result[0].toFloat()
                        attachedView.translationY = result[1].toFloat()
                        restored = true
                    }
                }
            }
        }

        // Bounds and quadrant depend on layout values, so they are computed in the isLaidOut
        // callback; the listener receives translation plus layout left/top.
        attachedView.isLaidOut { _, _ ->
            updateBounds(attachedView.translationX, attachedView.translationY)
            listener?.onScroll(
                getQuadrant(),
                attachedView.translationX + attachedView.left,
                attachedView.translationY + attachedView.top
            )
        }
    }

    /**
     * 获取当前视图所在象限：1 左上、2 右上、3 左下、4 右下
     */
    fun getQuadrant(): Int {
        // Ties count as left or top, e.g. centers equal on both axes give 1.
        return if (viewRect.centerX() > parentRect.centerX()) {
            if (viewRect.centerY() > parentRect.centerY()) {
                4
            } else {
                2
            }
        } else {
            if (viewRect.centerY() > parentRect.centerY()) {
                3
            } else {
                1
            }
        }
    }

    /**
     * 手势落下时记录偏移，供拖拽/停靠使用
     */
    override fun onDown(e: MotionEvent): Boolean {
        // Saved start offsets let onScroll place the view from the total finger movement instead
        // of summing per-event distances.
        downTranslationX = attachedView.translationX
        downTranslationY = attachedView.translationY
        snapping = false
        // updateBounds refreshes the rectangles at the start position before the boundary test;
        // with no View parent the edge flow is skipped.
        if (swipeEnabled && boundarySwipeListener != null && updateBounds(downTranslationX, downTranslationY)) {
            // 从左右边缘起手时优先进入边界滑动流程，避免被拖拽抢占。
            atLeftBoundary = viewRect.left <= parentRect.left + 2f
            // A view wider than the parent can be at both boundaries.
            atRightBoundary = viewRect.right >= parentRect.right - 2f
            swipeState = if (atLeftBoundary || atRightBoundary) SWIPE_STATE_EDGE else SWIPE_STATE_NONE
        } else {
            atLeftBoundary = false
            atRightBoundary = false
            swipeState = SWIPE_STATE_NONE
        }
        listener?.onDown(e.rawX, e.rawY)
        // 按下时禁止父容器拦截事件
        if (attachedView is ViewGroup) {
            // Asks the parent chain not to intercept the drag; the call exists only when the
            // attached view is itself a ViewGroup.
            attachedView.requestDisallowInterceptTouchEvent(true)
        }
        return super.onDown(e)
    }

    /**
     * 长按转发，保留系统长按交互
     */
    override fun onLongPress(e: MotionEvent) {
        // performLongClick(x, y) needs API 24. Older versions fall back to a plain long click.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            attachedView.performLongClick(e.getX(), e.getY())
        } else {
            attachedView.performLongClick()
        }
    }

    /**
     * 滚动事件：更新拖拽位移并实时通知监听
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // With dragging off, neither swipe resolution nor the listener runs.
        if (!dragEnabled) {
            return false
        }
        if (e1 != null) {
            // 边界滑动与拖拽互斥，只有当手势方向已被识别后才继续执行对应逻辑
            resolveSwipeState(e1, e2)
            // After resolveSwipeState the state is NONE, DRAG or SWIPE; only SWIPE holds the view
            // still.
            if (swipeState != SWIPE_STATE_SWIPE) {
                // 由起始点和事件坐标重新计算目标位置
                var toX = downTranslationX + e2.rawX - e1.rawX
                val toY = downTranslationY + e2.rawY - e1.rawY
                if (updateBounds(toX, toY)) {
                    toX = clampX(toX)
                    // Bounds are recomputed at the clamped X so clampY picks the Y band of the
                    // side the view now occupies.
                    updateBounds(toX, toY)
                    val clampedY = clampY(toY)
                    attachedView.translationX = toX
                    attachedView.translationY = clampedY
                }
            }
        }
        // -1 stands in place of a quadrant during a drag; it is sent even during a boundary swipe,
        // when the view did not move.
        listener?.onScroll(
            -1,
            attachedView.translationX + attachedView.left,
            attachedView.translationY + attachedView.top,
            true
        )
        return true
    }

    /**
     * 单击点击，转发到宿主 View 上
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return attachedView.performClick()
    }

    /**
     * 当前位置写入本地，方便下次展示时恢复
     */
    private fun saveLocation(x: Float, y: Float) {
        // Written as x_y, the format restoreLastLocation splits on the underscore.
        MmkvUtils.putString(buildStorageKey(), "${x}_$y")
    }

    /**
     * 异步保存贴边位置
     */
    private fun saveLocationAsync(x: Float, y: Float) {
        //如果不需要记录上次的位置，则不保存
        if (rememberKey.isEmpty()) return
        // The values are passed in as parameters, so later moves do not change what this call
        // writes.
        MyTaskExecutor.execute {
            saveLocation(x, y)
        }
    }

    /**
     * 按给定位移计算视图区域与父容器可用区域，父容器不是 View 时返回 false
     */
    private fun updateBounds(translationX: Float, translationY: Float): Boolean {
        // Without a View parent there is no size to clamp against, and callers then skip clamping
        // or snapping.
        if (attachedView.parent !is View) {
            return false
        }
        viewRect.set(
            attachedView.left.toFloat(),
            attachedView.top.toFloat(),
            attachedView.right.toFloat(),
            attachedView.bottom.toFloat()
        )
        // viewRect is the layout box shifted by the candidate translation, which may differ from
        // the current one.
        viewRect.offset(translationX, translationY)

        (attachedView.parent as View).apply {
            // The horizontal limits subtract the attached view's own left and right margins on top
            // of the parent padding, while the vertical limits use padding only; e.g. width 1080,
            // no padding and margins of 24 give 24..1056.
            parentRect.set(
                (paddingLeft + getLeftMargin()).toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight - getRightMargin()).toFloat(),
                (height - paddingBottom).toFloat(),
            )
        }
        return true
    }

    /**
     * 根据贴边位置，得到当前视图的x坐标
     */
    private fun computeSnapX(originalX: Float, isLtr: Boolean): Float {
        return if (isLtr) {
            // Shifts the translation by the gap between the view and the chosen side; e.g.
            // parentRect.left 24, viewRect.left 200 and translation 150 give 24 - 200 + 150 = -26.
            parentRect.left - viewRect.left + originalX
        } else {
            parentRect.right - viewRect.right + originalX
        }
    }

    /**
     * 根据贴边位置，得到当前视图的y坐标
     */
    private fun computeSnapY(originalY: Float, useLeftEdge: Boolean): Float {
        // 读取对应侧预设的上下边界比例，并换算为父容器内的 Y 轴范围
        val (minY, maxY) = getEdgeRange(useLeftEdge)
        // 超出范围时贴到对应的上下边界
        return when {
            // The top bound is checked first, so a view taller than the band aligns to the band's
            // top.
            viewRect.top < minY -> minY - viewRect.top + originalY
            viewRect.bottom > maxY -> maxY - viewRect.bottom + originalY
            else -> originalY
        }
    }

    /**
     * 返回归属当前 View 的动画对象，避免多次创建
     */
    private fun getMoveAnimator(): ValueAnimator = moveAnimatorLazy.value

    /**
     * 判断当前是否应贴到左侧：优先以固定语义边或当前象限计算
     */
    private fun isSnapToLeft(): Boolean {
        // A fixed edge wins; otherwise a center exactly on the midline goes left.
        return edge == EDGE_LEFT || edge != EDGE_RIGHT && viewRect.centerX() <= parentRect.centerX()
    }

    /**
     * 将拖拽中的 X 坐标限制在父容器范围内。
     */
    private fun clampX(targetX: Float): Float {
        return when {
            // e.g. parentRect.left 24, viewRect.left 10 and targetX -30 give -16, putting the
            // view's left at 24.
            viewRect.left < parentRect.left -> targetX + (parentRect.left - viewRect.left)
            viewRect.right > parentRect.right -> targetX - (viewRect.right - parentRect.right)
            else -> targetX
        }
    }

    /**
     * 将拖拽中的 Y 坐标限制在当前象限允许的范围内。
     */
    private fun clampY(targetY: Float): Float {
        val (minY, maxY) = getCurrentEdgeRange()
        return when {
            // As in computeSnapY, the top is checked first, so an oversized view is pinned to the
            // band's top.
            viewRect.top < minY -> targetY + (minY - viewRect.top)
            viewRect.bottom > maxY -> targetY - (viewRect.bottom - maxY)
            else -> targetY
        }
    }

    /**
     * 按视图当前所在的左右侧获取 Y 轴可用区间
     */
    private fun getCurrentEdgeRange(): Pair<Float, Float> {
        // Unlike isSnapToLeft, this ignores a fixed edge, so dragging clamps to the band of
        // whichever side the view's center is on.
        return getEdgeRange(viewRect.centerX() <= parentRect.centerX())
    }

    /**
     * 左右两侧都维护 Y 轴可用区间，拖拽与贴边动画共用这里计算结果。
     */
    private fun getEdgeRange(useLeftEdge: Boolean): Pair<Float, Float> {
        val edgeFloat = if (useLeftEdge) edgeMap[0] else edgeMap[1]
        // e.g. top 0, height 1000 and fractions 0.1 and 0.9 give a range of 100..900.
        val minY = parentRect.top + parentRect.height() * edgeFloat[0]
        val maxY = parentRect.top + parentRect.height() * edgeFloat[1]

        return minY to maxY
    }

    /**
     * 按识别状态决定拖拽或边界滑动，避免两种交互同时命中。
     */
    private fun resolveSwipeState(e1: MotionEvent, e2: MotionEvent) {
        // Only a gesture that started at a boundary is resolved, and only once per press.
        if (swipeState != SWIPE_STATE_EDGE) {
            return
        }

        val dx = e2.rawX - e1.rawX
        val dy = e2.rawY - e1.rawY
        // 边界滑动只处理横向手势；纵向为主的移动视为拖拽
        if (kotlin.math.abs(dx) < kotlin.math.abs(dy)) {
            swipeState = SWIPE_STATE_DRAG
            return
        }

        // Only an outward move counts, leftward from the left boundary or rightward from the
        // right; equal |dx| and |dy| take this horizontal path, and zero movement ends as DRAG.
        swipeState = if ((atLeftBoundary && dx < 0) || (atRightBoundary && dx > 0)) {
            SWIPE_STATE_SWIPE
        } else {
            SWIPE_STATE_DRAG
        }

        if (swipeState == SWIPE_STATE_SWIPE) {
            // true reports the left side; when both boundary flags are set, a leftward move
            // reports left.
            if (atLeftBoundary && dx < 0) {
                boundarySwipeListener?.onBoundarySwipe(true)
            } else {
                boundarySwipeListener?.onBoundarySwipe(false)
            }
        }
    }

    /**
     * 驱动从起点到终点的位移动画
     */
    private fun moveToEnd(beginX: Float, endX: Float, beginY: Float, endY: Float) {
        // The new update listener captures this call's endpoints, so earlier listeners must
        // already have been removed by cancelAnimation.
        val animator = getMoveAnimator().apply {
            addUpdateListener {
                attachedView.translationX =
                    floatEvaluator.evaluate(it.animatedFraction, beginX, endX).toFloat()
                attachedView.translationY =
                    floatEvaluator.evaluate(it.animatedFraction, beginY, endY).toFloat()
            }
        }

        animator.start()
        animating = true
    }

    /**
     * 取消当前动画
     */
    private fun cancelAnimation() {
        getMoveAnimator().apply {
            // Listeners are removed before cancel, so an old snap's endpoints cannot drive the
            // shared animator again.
            removeAllUpdateListeners()
            cancel()
        }
    }

    /**
     * 结合登录用户与记忆键构建持久化键名
     */
    private fun buildStorageKey(): String = "key_common_float_attach_point_xy_${LoginUserInfoUtil.getUserId()}_$rememberKey"

    /**
     * 从 LayoutParams 中提取左边距，如果没有则返回 0
     */
    private fun getLeftMargin(): Int = attachedView.layoutParams.let {
        if (it is ViewGroup.MarginLayoutParams) it.leftMargin else 0
    }

    /**
     * 从 LayoutParams 中提取右边距，如果没有则返回 0
     */
    private fun getRightMargin(): Int = attachedView.layoutParams.let {
        if (it is ViewGroup.MarginLayoutParams) it.rightMargin else 0
    }

    /**
     * 执行贴边移动，根据贴边侧计算终点，并驱动属性动画
     */
    private fun snapToEdge() {
        // After a drag this translation is already clamped by onScroll.
        val translationX = attachedView.translationX
        val translationY = attachedView.translationY

        if (!updateBounds(translationX, translationY)) {
            return
        }
        val isLtr = isSnapToLeft()

        val toX = computeSnapX(translationX, isLtr)
        // Y uses the same side as X, so a fixed edge also selects that side's band.
        val toY = computeSnapY(translationY, isLtr)

        // Must come before moveToEnd, which adds the next update listener.
        cancelAnimation()
        // The target, not the current position, is saved, so a restore lands on the edge even if
        // the animation is cut short.
        saveLocationAsync(toX, toY)
        moveToEnd(translationX, toX, translationY, toY)

        snapping = true
        // Sent as soon as the animation starts; the coordinates are the destination, but the
        // quadrant comes from the rectangles at the pre-snap position.
        listener?.onScroll(
            getQuadrant(),
            toX + attachedView.left,
            toY + attachedView.top
        )
    }

    /**
     * 手动设置 View 的初始位置
     * @param x
     * @param y
     */
    fun setBaseLocation(x: Float, y: Float) {
        // Translation is applied at once and nothing is saved; bounds and the listener update in
        // the isLaidOut callback as in restoreLastLocation.
        attachedView.translationX = x
        attachedView.translationY = y
        attachedView.isLaidOut { _, _ ->
            updateBounds(attachedView.translationX, attachedView.translationY)
            listener?.onScroll(
                getQuadrant(),
                attachedView.translationX + attachedView.left,
                attachedView.translationY + attachedView.top
            )
        }
    }

    /**
     * 手动设置 View 的初始纵向位移。
     *
     * @param baseTop 纵向位移
     */
    fun setBaseTop(baseTop: Float) {
        // Only Y changes; X keeps its current translation.
        attachedView.translationY = baseTop
        attachedView.isLaidOut { _, _ ->
            updateBounds(attachedView.translationX, attachedView.translationY)
            listener?.onScroll(
                getQuadrant(),
                attachedView.translationX + attachedView.left,
                attachedView.translationY + attachedView.top
            )
        }
    }

    /**
     * 清除本轮展示的位移恢复标记。
     */
    fun clearRestored() {
        restored = false
    }
}
