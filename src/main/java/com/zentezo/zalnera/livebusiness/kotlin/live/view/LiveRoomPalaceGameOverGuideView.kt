/*
 * Game-over guide overlay for the palace game, built the same way as the gift panel guide.
 * Construction runs `init`, which inflates `getLayoutId()` into this FrameLayout.
 * `onReadySeatGuide` is empty, and the left and top margin setters simply call the IBaseGudieView
 * defaults, selected with `super<IBaseGudieView>`.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.livebusiness.R

class LiveRoomPalaceGameOverGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    init {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_palace_game_over_guide
    }

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, getLayoutId(), this)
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
