/*
 * Shows a loading overlay built from an inflated layout that holds a looping SVGA animation and a
 * tip text, and pushes both down by the status bar height. removeLoadingView and addLoadingView
 * change the two children's visibility together. visibleToUser starts the animation when the
 * screen is shown and calls x(true) when it is hidden.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.zalnera.player.R
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.utils.SVGAUtil

class PPFriendLoadingView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var mContext: Context? = null

    fun reset() {
    }

    /**
     * Runs from every constructor. It inflates into this view and adds to the existing margins, so
     * it expects exactly one call per instance.
     */
    fun init(context: Context) {
        mContext = context
        inflate(mContext, R.layout.find_player_loading_view, this)
        // 调整安全区域
        var statusBarHeightValue = 0;
        try {
            val statusBarId = mContext!!.resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarId > 0) {
                statusBarHeightValue = mContext!!.resources.getDimensionPixelSize(statusBarId);
            }
        } catch (e: Exception) {
        }

        val layoutParams = findViewById<SVGAImageView>(R.id.loadingSvga)
            .layoutParams as MarginLayoutParams
        // Offsets both the animation and the tip by the status bar height so they sit below it.
        // The margins are edited in place during construction, before any layout pass.
        layoutParams.topMargin = layoutParams.topMargin + statusBarHeightValue;

        val tipLayoutParams = findViewById<TextView>(R.id.loadingTip)
            .layoutParams as MarginLayoutParams
        tipLayoutParams.topMargin = tipLayoutParams.topMargin + statusBarHeightValue;


        SVGAUtil.loadSvgaLoop(findViewById(R.id.loadingSvga), "svga/anim_play_loading.svga", true)
    }

    fun removeLoadingView() {
        findViewById<TextView>(R.id.loadingTip).gone()
        // The !! throws if the layout has no loadingSvga. x(true) is called only while the
        // animation is running.
        if (findViewById<SVGAImageView>(R.id.loadingSvga)!!.isAnimating) {
            findViewById<SVGAImageView>(R.id.loadingSvga)?.x(true)
        }
        findViewById<SVGAImageView>(R.id.loadingSvga).gone()
    }

    fun addLoadingView() {
        findViewById<TextView>(R.id.loadingTip).visible()
        findViewById<SVGAImageView>(R.id.loadingSvga).visible()
        findViewById<SVGAImageView>(R.id.loadingSvga).x(false)
    }

    fun visibleToUser(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            findViewById<SVGAImageView>(R.id.loadingSvga)?.startAnimation()
        } else {
            findViewById<SVGAImageView>(R.id.loadingSvga)?.x(true)
        }
    }
}
