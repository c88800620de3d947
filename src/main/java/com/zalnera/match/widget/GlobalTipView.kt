/*
 * Shows one global tip card: renderTip fills the inflated layout with the tip's avatar, title and
 * description, and adds one view per TipAction. Each action view passes its clicks to that
 * action's listener along with the controller, and any slide listener it has is collected. Touch
 * handling watches for an upward swipe past a threshold, then asks the controller to dismiss the
 * tip and notifies the collected listeners. The tip and controller stored by renderTip are read
 * later on attach and on swipe, so that work only happens once renderTip has run.
 */
package com.zalnera.match.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.onClick
import com.zalnera.base.resx.PPResxManager
import com.zalnera.match.R
import com.zalnera.common.globaltips.bean.OnSlidedListener
import com.zalnera.match.bean.Tip
import com.zalnera.match.bean.TipAction
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.IGlobalTipController
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz

class GlobalTipView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {
    private var mItemTip: Tip? = null
    private var mController: IGlobalTipController? = null
    /**
     * The swipe threshold is half of dpToPx(80); for example, if that returns 240 px, a swipe must
     * travel more than 120 px upward.
     */
    private val mMaxSlideDist: Float by lazy { dpToPx(80).toFloat() / 2 }
    private var startPoint = 0f
    /**
     * Refilled on every renderTip, so it only holds the slide listeners of the current tip's
     * actions.
     */
    private val slidedListeners = arrayListOf<OnSlidedListener>()

    init {
        inflate(ctx, R.layout.global_tip_item_layout, this)
    }

    fun renderTip(item: Tip, controller: IGlobalTipController?): GlobalTipView {
        mController = controller
        mItemTip = item
        // Clearing first stops listeners from an earlier render building up when the view is
        // reused.
        slidedListeners.clear()
        LZImageLoader.getInstance().displayImage(
            item.userInfo?.image,
            findViewById<ImageView>(R.id.civ_global_tip_item_avatar)
        )
        setText(R.id.tv_global_tip_item_title, item.tipTitle)
        setText(R.id.tv_global_tip_item_des, item.des)
        val actionContainer = findViewById<ViewGroup>(R.id.ll_svga_action)
        actionContainer?.apply {
            // Action views from a previous render are removed first so they do not pile up.
            removeAllViews()
            item.actions().forEach { action: TipAction ->
                val svgaImageView = SVGAImageView(ctx)
                if (action.svgaName.isNullOrEmpty()) {
                    // A static image is shown when there is no SVGA name, with a default drawable
                    // when imgResId is null.
                    svgaImageView.setImageResource(action.imgResId ?: R.drawable.match_reject_order_btn)
                } else {
                    svgaImageView.loops = 0
                    PPResxManager.Companion.loadSvga(svgaImageView, action.svgaName)
                    svgaImageView.h()
                }
                // The size comes from the action itself, so each action can have its own width and
                // height.
                addView(svgaImageView, ViewGroup.LayoutParams(action.actionWidth, action.actionHeight))
                svgaImageView.onClick {
                    action.clickListener?.onClick(controller)
                }
                action.onSlidedListener?.let {
                    slidedListeners.add(it)
                }
            }
        }
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mItemTip?.showingCobuber()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        slidedListeners.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        /**
         * 监听上滑消失
         */
        if (event.action == MotionEvent.ACTION_DOWN) {
            startPoint = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Y grows downward, so a positive difference means the finger moved up; 500 down and
            // 380 up gives 120, which passes a 100 px threshold.
            if (startPoint - event.y > mMaxSlideDist) {
                Logz.Companion.tag("GlobalTipView").i("触发上划消失 ${event.y} startPoint:$startPoint maxDist:$mMaxSlideDist")
                mItemTip?.apply {
                    mController?.manualDismissTip(this, DismissFlag.Sliding)
                    slidedListeners.forEach {
                        it.onSlided(mController)
                    }
                }
            }
        }
        // Returning true for every event consumes ACTION_DOWN, which is needed for the later
        // ACTION_UP to reach this view.
        return true
    }

    private fun setText(@IdRes id: Int, content: String?) {
        // A null value is written as empty text, so text left from an earlier tip is cleared.
        findViewById<TextView>(id).text = content ?: ""
    }
}
