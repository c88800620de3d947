package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper

import android.content.Context
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxDisplayMode
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxGravity
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxScopeType
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxTouchListener
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle

/**
 * The settings of a floating view, shared by the app-wide ([FxAppHelper]) and the page-bound
 * ([FxScopeHelper]) kinds (written from the builders' callers).
 */
abstract class FxBasisHelper {
    var context: Context? = null
    var enableLog: Boolean = false
    var scopeType: FxScopeType = FxScopeType.APP

    @LayoutRes
    var layoutId: Int = 0
    var layoutView: View? = null
    var gravity: FxGravity = FxGravity.RIGHT_OR_TOP

    /** Gap kept to the container's side edges, also where an edge-snapped view rests. */
    var edgeOffset: Int = 0

    /** How far a finger must move before a touch is a drag; 0: the system's touch slop. */
    var slopRadius: Int = 0
    var outsideTouchable: Boolean = true
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var displayMode: FxDisplayMode = FxDisplayMode.Normal

    /** Whether a dropped view snaps to the nearer side edge. */
    var enableEdgeAdsorption: Boolean = true

    /** Whether a view dragged past the container's top or bottom is moved back inside. */
    var scopeEdgeTranslation: Boolean = true
    var moveStyleEnable: Boolean = false

    /** Gaps kept to the container's top and bottom where a dropped view rests. */
    var marginTop: Int = 0
    var marginBottom: Int = 0

    /** Whether a tap on the view hides it. */
    var clickToHide: Boolean = false
    var viewLifecycle: IFxViewLifecycle? = null
    var touchListener: IFxTouchListener? = null

    /** Whether the view comes and goes animated. */
    var enableAnimation: Boolean = false

    /** Called on a tap of the view (a touch that did not drag it). */
    var clickListener: View.OnClickListener? = null

    fun log(message: String) {
        if (enableLog) Log.d("FloatingX", message)
    }

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<T : Builder<T, H>, H : FxBasisHelper> {
        protected var context: Context? = null
        protected var enableLog = false
        protected var scopeType = FxScopeType.APP
        protected var layoutId = 0
        protected var layoutView: View? = null
        protected var gravity = FxGravity.RIGHT_OR_TOP
        protected var edgeOffset = 0
        protected var slopRadius = 0
        protected var outsideTouchable = true
        protected var offsetX = 0f
        protected var offsetY = 0f
        protected var displayMode = FxDisplayMode.Normal
        protected var enableEdgeAdsorption = true
        protected var scopeEdgeTranslation = true
        protected var moveStyleEnable = false
        protected var marginTop = 0
        protected var marginBottom = 0
        protected var clickToHide = false
        protected var viewLifecycle: IFxViewLifecycle? = null
        protected var touchListener: IFxTouchListener? = null
        protected var enableAnimation = false
        protected var clickListener: View.OnClickListener? = null

        fun setContext(context: Context?): T = apply { this.context = context } as T
        fun setEnableLog(enable: Boolean): T = apply { enableLog = enable } as T
        fun setScopeType(type: FxScopeType): T = apply { scopeType = type } as T
        fun setLayoutId(@LayoutRes id: Int): T = apply { layoutId = id } as T
        fun setLayoutView(view: View): T = apply { layoutView = view } as T
        fun setGravity(gravity: FxGravity): T = apply { this.gravity = gravity } as T
        fun setEdgeOffset(offset: Int): T = apply { edgeOffset = offset } as T
        fun setSlopRadius(radius: Int): T = apply { slopRadius = radius } as T
        fun setOutsideTouchable(touchable: Boolean): T = apply { outsideTouchable = touchable } as T
        fun setOffsetXY(x: Float, y: Float): T = apply { offsetX = x; offsetY = y } as T
        fun setDisplayMode(mode: FxDisplayMode): T = apply { displayMode = mode } as T
        fun setEnableEdgeAdsorption(enable: Boolean): T = apply { enableEdgeAdsorption = enable } as T
        fun setScopeEdgeTranslation(enable: Boolean): T = apply { scopeEdgeTranslation = enable } as T
        fun setMoveStyleEnable(enable: Boolean): T = apply { moveStyleEnable = enable } as T
        fun setMarginTop(margin: Int): T = apply { marginTop = margin } as T
        fun setMarginBottom(margin: Int): T = apply { marginBottom = margin } as T
        fun setClickToHide(hide: Boolean): T = apply { clickToHide = hide } as T
        fun setTouchListener(listener: IFxTouchListener?): T = apply { touchListener = listener } as T
        fun setEnableAnimation(enable: Boolean): T = apply { enableAnimation = enable } as T
        fun setOnClickListener(listener: View.OnClickListener?): T = apply { clickListener = listener } as T

        /** A fresh helper of the kind this builder makes. */
        protected abstract fun newHelper(): H

        /** The helper with every setting made on this builder. */
        open fun createHelper(): FxBasisHelper = build()

        fun build(): H = newHelper().also {
            it.context = context
            it.enableLog = enableLog
            it.scopeType = scopeType
            it.layoutId = layoutId
            it.layoutView = layoutView
            it.gravity = gravity
            it.edgeOffset = edgeOffset
            it.slopRadius = slopRadius
            it.outsideTouchable = outsideTouchable
            it.offsetX = offsetX
            it.offsetY = offsetY
            it.displayMode = displayMode
            it.enableEdgeAdsorption = enableEdgeAdsorption
            it.scopeEdgeTranslation = scopeEdgeTranslation
            it.moveStyleEnable = moveStyleEnable
            it.marginTop = marginTop
            it.marginBottom = marginBottom
            it.clickToHide = clickToHide
            it.viewLifecycle = viewLifecycle
            it.touchListener = touchListener
            it.enableAnimation = enableAnimation
            it.clickListener = clickListener
        }
    }
}
