/*
 * A FrameLayout that holds one content view and moves itself by translation. init must run once
 * before use; until then contentView and viewHolder are null. Touch handling is split across three
 * methods linked by the dragging flag. dispatchTouchEvent records the down point and starting
 * translation, onInterceptTouchEvent takes the gesture from the content once it leaves the slop
 * circle, and onTouchEvent follows the finger. dispatchTouchEvent then ends the gesture with
 * settle() after a drag, or with a click otherwise.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxDisplayMode
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxBasisHelper

/**
 * The container of a floating view: holds the content made from the helper's layout (or its view),
 * is placed by the helper's gravity and offsets, follows the finger once a touch moves past the
 * slop radius (only in [FxDisplayMode.Normal]) and, when dropped, snaps to the nearer side edge.
 * A [FxDisplayMode.DisplayOnly] view takes no touch at all.
 */
@SuppressLint("ViewConstructor")
class FxManagerView(context: Context, private val helper: FxBasisHelper) : FrameLayout(context) {

    var contentView: View? = null
        private set

    var viewHolder: FxViewHolder? = null
        private set

    private var downX = 0f
    private var downY = 0f
    private var startTx = 0f
    private var startTy = 0f
    private var dragging = false
    /**
     * The helper's slop radius in pixels when positive, else the platform's touch slop.
     */
    private val slop: Int =
        if (helper.slopRadius > 0) helper.slopRadius else ViewConfiguration.get(context).scaledTouchSlop

    /** Makes the content and hands it to the helper's view lifecycle. */
    fun init(): FxManagerView {
        // A given view is first taken from any parent, since a view can have only one; otherwise
        // the layout is inflated against this container for its params but not attached.
        val view = helper.layoutView?.also { (it.parent as? ViewGroup)?.removeView(it) }
            ?: LayoutInflater.from(context).inflate(helper.layoutId, this, false)
        addView(view)
        contentView = view
        helper.viewLifecycle?.initView(view)
        viewHolder = FxViewHolder(view).also { helper.viewLifecycle?.initView(it) }
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.viewLifecycle?.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper.viewLifecycle?.detached(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        helper.viewLifecycle?.windowsVisibility(visibility)
    }

    /** Layout params placing this container in a FrameLayout by the helper's gravity and offsets. */
    fun placement(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            helper.gravity.value
        ).apply {
            leftMargin = helper.edgeOffset
            rightMargin = helper.edgeOffset
            // Bottom gravities take offsetY as a bottom margin and all others as a top margin;
            // offsetX goes to translationX, not to a margin.
            if (helper.gravity.isBottom) bottomMargin = helper.offsetY.toInt()
            else topMargin = helper.offsetY.toInt()
        }.also { translationX = helper.offsetX }

    private fun movedPastSlop(ev: MotionEvent): Boolean {
        val dx = ev.rawX - downX
        val dy = ev.rawY - downY
        // Squared distances avoid a square root: with slop 8, a move of (5, 6) gives 61, within
        // 64; (6, 6) gives 72 and is past it.
        return dx * dx + dy * dy > slop.toFloat() * slop
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false lets the touch fall through to the views below.
        if (helper.displayMode == FxDisplayMode.DisplayOnly) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.rawX
            downY = ev.rawY
            startTx = translationX
            startTy = translationY
            dragging = false
        }
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false
                settle()
            } else if (ev.actionMasked == MotionEvent.ACTION_UP) {
                helper.clickListener?.onClick(this)
                if (helper.clickToHide) visibility = View.GONE
            }
            helper.touchListener?.onUp()
        }
        return handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && helper.displayMode.canMove && movedPastSlop(ev)) {
            dragging = true
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the children
        // get a cancel.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            // Reached without interception when no child took the down, so the slop is checked
            // here too.
            if (!dragging && helper.displayMode.canMove && movedPastSlop(ev)) dragging = true
            if (dragging) {
                // Offsets are taken from the down point in raw screen coordinates: down at rawX
                // 300 with startTx 40, then a move to 350, gives translationX 90.
                translationX = startTx + ev.rawX - downX
                translationY = startTy + ev.rawY - downY
                helper.touchListener?.onDragIng(ev, x, y)
            }
        }
        return true
    }

    /** After a drop: snap to the nearer side edge, keep the view inside its container's height. */
    private fun settle() {
        val parent = parent as? View ?: return
        if (helper.enableEdgeAdsorption) {
            // Centre in the parent: left 0, translationX 250 and width 100 give 300, which is left
            // of 540 in a parent 1080 wide, so the target left is edgeOffset.
            val centre = left + translationX + width / 2f
            val targetLeft = if (centre < parent.width / 2f) helper.edgeOffset.toFloat()
            else (parent.width - width - helper.edgeOffset).toFloat()
            translationX = targetLeft - left
        }
        if (helper.scopeEdgeTranslation) {
            val top = top + translationY
            // Shifts the view back so that its top sits at marginTop, or its bottom at the
            // parent's height minus marginBottom.
            if (top < helper.marginTop) translationY -= top - helper.marginTop
            else if (top + height > parent.height - helper.marginBottom) translationY -= top + height - parent.height + helper.marginBottom
        }
    }
}
