/*
 * Guide overlay that inflates a fixed gift-panel guide layout into itself and keeps no other
 * state. Both constructors go through init, so the content exists as soon as the view is built.
 * Margin updates pass unchanged to the IBaseGudieView defaults, and onReadySeatGuide does nothing
 * here.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.livebusiness.R

class LiveRoomPalaceGameGiftPanelGuideView : FrameLayout, ICustomLayout, IBaseGudieView {

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int = R.layout.view_palace_game_gift_panel_guide


    /**
     * Inflates with this view as the parent, so the layout's children attach directly under this
     * FrameLayout; attrs and defStyleAttr are not read.
     */
    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2782)
        View.inflate(context, getLayoutId(), this)
        MethodTracer.o(2782)
    }


    override fun onReadySeatGuide() {
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2783)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)

        MethodTracer.o(2783)

    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2784)

        super<IBaseGudieView>.setViewTopMargin(topMargin)

        MethodTracer.o(2784)
    }
}
