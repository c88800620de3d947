/*
 * Keeps an invisible placeholder view the same size as whichever SVGA or VAP animation view is
 * currently shown inside a WalrusView. setWalrusView watches the animation container for children
 * being added and removed. When a child of either kind is added, it goes to bindAnimView, which
 * registers a global layout listener on the inner animation view and stores a removal closure in
 * the child's tag. Each layout pass copies that view's size into this view's layout params.
 * Removing the child runs the stored closure. animType is shared between all bindings, so only the
 * most recently bound view can resize the anchor.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.svga.widgets.WalrusSvgaAnimView
import com.zentezo.walrus.vap.widgets.WalrusVapAnimView
import com.zentezo.walrus.widget.WalrusView
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 用于 Svga anc vap 动画显示的位置锚点
 */
class LiveEffectAnchorSpace: View {

    /**
     * Each constructor forces INVISIBLE, so the view keeps its layout space but is never shown.
     */
    constructor(context: Context?) : super(context) {
        if (visibility != INVISIBLE) {
            visibility = INVISIBLE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (visibility != INVISIBLE) {
            visibility = INVISIBLE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (visibility != INVISIBLE) {
            visibility = INVISIBLE
        }
    }

    companion object {

        val ANIM_CONTAINER_ID: Int = R.id.flAnimContainter

        val SVGA_VIEW_ID: Int = R.id.svgaImageView

        val VAP_VIEW_ID: Int = R.id.mWalrusAnimView

        // view 的tag key
        val TAG_ID: Int = R.id.live_id_effect_anchor_tag

        //最小的距离底部的高度
        val MIN_BOTTOM_MARGIN: Int = 112.dp

    }

    /**
     * Returns the default size when the spec is UNSPECIFIED, the smaller of the default and the
     * spec size under AT_MOST, and the spec size under EXACTLY. For example, a default of 0 with
     * AT_MOST 500 gives 0.
     */
    private fun measureDimension(
        defaultSize: Int,
        measureSpec: Int
    ): Int {
        MethodTracer.i(4957)
        var result = defaultSize
        var specMode = MeasureSpec.getMode(measureSpec);
        var specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            result = defaultSize.coerceAtMost(specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        MethodTracer.o(4957)
        return result;
    }

    /**
     * Holds the type of the last bound animation view: 0 for SVGA, 1 for VAP and -1 when none is
     * bound. Each layout listener compares its own type against this value, so older bindings do
     * nothing.
     */
    private var animType = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(4958)
        var measuredWidth = measureDimension(suggestedMinimumWidth, widthMeasureSpec);
        var measuredHeight = measureDimension(suggestedMinimumHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        MethodTracer.o(4958)
    }

    /**
     * All drawing is skipped, the background included, because the view only reserves space.
     */
    override fun draw(canvas: Canvas) {
        MethodTracer.i(4956)
        //empty impl
        MethodTracer.o(4956)
    }

    private fun bindAnimView(v: View, type: Int): (() -> Unit) {
        MethodTracer.i(4955)

        animType = type
        fun updateAnchorSize() {
            //响应布局变化
            if (animType == type) {
                var layoutParams = layoutParams ?: return
                // The update runs only when the size differs. requestLayout triggers another
                // global layout pass, so without this check the update would repeat on every pass.
                if (layoutParams.width != v.width || layoutParams.height != v.height) {
                    layoutParams.width = v.width
                    layoutParams.height = v.height
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // For example, with a screen height of 2000 and a MIN_BOTTOM_MARGIN of
                        // 300, the limit is 1700. A view bottom of 1800 then gives a bottomMargin
                        // of 100, and a bottom of 1600 gives 0.
                        val bottomLimitY = ViewUtils.getScreenHeight(v.context) - MIN_BOTTOM_MARGIN
                        if (v.bottom > bottomLimitY) {
                            //超出屏幕
                            layoutParams.bottomMargin = v.bottom - bottomLimitY
                        } else {
                            //默认设为0
                            layoutParams.bottomMargin = 0
                        }

                        Logz.tag("LiveEffectAnchorSpace").d("Walrus Anim Size >>> w = ${v.width},h = ${v.height},bottomMargin=${layoutParams.bottomMargin}")
                    }
                    requestLayout()
                }
            }
        }

        val listener = ViewTreeObserver.OnGlobalLayoutListener(::updateAnchorSize)
        // The observer is kept here because a view's observer can be replaced once the view is
        // attached to a window.
        val viewTreeObserver = v.viewTreeObserver?.also {
            it.addOnGlobalLayoutListener(listener)
        }

        fun removeListener() {
            viewTreeObserver?.takeIf { it.isAlive }?.also {
                it.removeOnGlobalLayoutListener(listener)
            }
            // When v's current observer differs from the one captured, the listener is removed
            // from both, so it stays registered on neither.
            if (viewTreeObserver != v.viewTreeObserver) {
                v.viewTreeObserver?.takeIf { it.isAlive }?.also {
                    it.removeOnGlobalLayoutListener(listener)
                }
            }
            Logz.tag("LiveEffectAnchorSpace").d("Walrus 移除监听 v=$v l$listener")
        }

        MethodTracer.o(4955)
        // The returned closure is the only way to unregister the listener. setWalrusView stores it
        // in the child's tag.
        return {
            MethodTracer.i(4951)
            removeListener()
            MethodTracer.o(4951)
        }
    }

    fun setWalrusView(v: WalrusView?) {
        MethodTracer.i(4954)
        // Nothing happens when v is null or has no container. This listener replaces any hierarchy
        // listener already set on the container.
        v?.findViewById<ViewGroup?>(ANIM_CONTAINER_ID)?.apply {
            setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {

                override fun onChildViewAdded(parent: View?, child: View?) {
                    MethodTracer.i(4952)
                    if (child is WalrusSvgaAnimView) {
                        child.findViewById<View?>(SVGA_VIEW_ID)?.apply {
                            child.setTag(TAG_ID, bindAnimView(this, 0))
                            MethodTracer.o(4952)
                            // Returning here exits onChildViewAdded and skips the reset below. A
                            // child that lacks the inner view falls through to the reset.
                            return
                        }
                    }
                    if (child is WalrusVapAnimView) {
                        child.findViewById<View?>(VAP_VIEW_ID)?.apply {
                            child.setTag(TAG_ID, bindAnimView(this, 1))
                            MethodTracer.o(4952)
                            return
                        }
                    }

                    // Any other child clears animType, so older layout listeners stop resizing the
                    // anchor. It also restores full size with the minimum bottom margin.
                    animType = -1
                    //兜底逻辑，恢复原状
                    this@LiveEffectAnchorSpace.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        if (this is ViewGroup.MarginLayoutParams) {
                            bottomMargin = MIN_BOTTOM_MARGIN
                        }
                        this@LiveEffectAnchorSpace.requestLayout()
                        Logz.tag("LiveEffectAnchorSpace").d("AnchorSpace >>> 恢复默认尺寸")
                    }
                    MethodTracer.o(4952)
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                    MethodTracer.i(4953)
                    child?.also {
                        it.getTag(TAG_ID)?.apply {
                            // Any throwable from the cast or the call is caught, so the child
                            // removal carries on.
                            try {
                                (this as (() -> Unit)).invoke()
                            } catch (e: Throwable) {
                                //empty
                            }
                        }
                    }
                    MethodTracer.o(4953)
                }
            })
        }
        MethodTracer.o(4954)
    }

}
