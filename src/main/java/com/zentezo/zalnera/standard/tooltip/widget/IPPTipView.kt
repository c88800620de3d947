/*
 * Declares the tip bubble's contract in builder style. Every setter returns the PPTipView so calls
 * can be chained, and show or dismiss ends the chain. A caller sets the bubble's look (UI type,
 * content and icon text, colors, sizes, max lines and width), places it through one of the two
 * setAnchor overloads, and adds listeners and a duration. Many setters take nullable values.
 */
package com.zentezo.zalnera.standard.tooltip.widget

import android.graphics.Typeface
import android.view.View
import androidx.annotation.ColorInt
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipAnchorPosition
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipUIType
import com.zentezo.zalnera.standard.tooltip.bean.PPTipConfig
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil

/**
 * The tip bubble's settings, each returning the view for chaining, and its show/dismiss.
 */
interface IPPTipView {
    fun setTipConfig(tipConfig: PPTipConfig): PPTipView
    fun setTipUIType(@PPTipUIType tipUIType: Int): PPTipView
    fun setTipAnchorPosition(@PPTipAnchorPosition position: Int): PPTipView
    fun setContentTypeface(typeface: Typeface?, textStyle: Int?): PPTipView
    fun setContentColor(@ColorInt color: Int?): PPTipView
    fun setContentSize(size: Float?): PPTipView
    fun setStartIconVisible(visible: Boolean): PPTipView
    fun setStartIconText(typeface: Typeface?, textStyle: Int?, iconText: String?): PPTipView
    fun setStartIconColor(@ColorInt color: Int?): PPTipView
    fun setStartIconSize(size: Float?): PPTipView
    fun setEndIconVisible(visible: Boolean): PPTipView
    fun setEndIconText(typeface: Typeface?, textStyle: Int?, iconText: String?): PPTipView
    fun setEndIconColor(@ColorInt color: Int?): PPTipView
    fun setEndIconSize(size: Float?): PPTipView
    /**
     * Takes one callback per icon, and either may be null.
     */
    fun setOnIconClickListener(onStartIconClick: (() -> Unit)?, onEndIconClick: (() -> Unit)?): PPTipView
    fun setAnchorStartMargin(startMargin: Int): PPTipView
    fun setContentMaxLines(maxLines: Int): PPTipView
    fun setMaxWidth(maxWidth: Int?): PPTipView
    /**
     * Anchors the bubble to a view, offset by left and top, and places it through arrangeUtil at
     * arrangeIndex.
     */
    fun setAnchor(anchorView: View, left: Int, top: Int, arrangeUtil: RootViewArrangeUtil, arrangeIndex: Int): PPTipView
    /**
     * Anchors the bubble at a fixed point instead of a view, with the same arrangeUtil and index
     * placement.
     */
    fun setAnchor(positionX: Int, positionY: Int, arrangeUtil: RootViewArrangeUtil, arrangeIndex: Int): PPTipView
    /**
     * The show callback receives the bubble itself.
     */
    fun setOnShowListener(block: (PPTipView) -> Unit): PPTipView
    fun setOnDismissListener(block: () -> Unit): PPTipView
    fun setOnInnerViewClickListener(block: (View) -> Unit): PPTipView
    fun setDuration(duration: Int): PPTipView
    fun show()
    fun dismiss()
}
