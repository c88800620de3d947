/*
 * Guide overlay for the palace game gift panel, which inflates its layout into itself while it is
 * being built. The init block calls the ICustomLayout `init` with `defStyleAttr` 0, and that
 * inflates `getLayoutId()` with this view as root. `onReadySeatGuide` does nothing, and both
 * margin setters pass straight to the IBaseGudieView defaults named through
 * `super<IBaseGudieView>`.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.livebusiness.R

/**
 * 宫殿游戏 (礼物面板)引导View
 *
 */
class LiveRoomPalaceGameGiftPanelGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    init {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_palace_game_gift_panel_guide
    }

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, getLayoutId(), this);
    }

    override fun onReadySeatGuide() {
    }

    override fun setViewLeftMargin(margin: Int) {
        super<IBaseGudieView>.setViewLeftMargin(margin)
    }

    override fun setViewTopMargin(margin: Int) {
        super<IBaseGudieView>.setViewTopMargin(margin)
    }
}
