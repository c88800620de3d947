/*
 * Shows a player's wish-task progress: charm against a target, an optional wish gift with its
 * count and icon, and an optional remark. The layout is inflated at construction. When the view is
 * attached to a window whose context is a BaseActivity, it observes the view model's wish-task
 * LiveData and renders each value. On detach it removes those observers and drops the activity
 * reference. Every visibility change, including those made while rendering, goes to the optional
 * listener.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.vm.PlayerToolsViewModel
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.isDestroy
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView
import com.dorvinia.cylavik.livebusiness.R

import java.math.BigDecimal

class PlayerToolsDetailPanelView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(
    ctx, attrs, defStyleAttr
) {

    private val mUserAvatarIv by lazy {
        findViewById<RoundImageView>(R.id.live_player_tools_detail_user_avatar_iv)
    }

    private val mUserNameTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_detail_user_name_tv)
    }

    private val mCharmPb by lazy {
        findViewById<ProgressBar>(R.id.live_player_tools_detail_charm_pb)
    }

    private val mCharmTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_detail_charm_tv)
    }

    private val mCharmFinalTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_detail_charm_final_tv)
    }

    private val mGiftCl by lazy {
        findViewById<ConstraintLayout>(R.id.live_player_tools_detail_gift_cl)
    }

    private val mGiftTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_detail_gift_tv)
    }

    private val mGiftFinalTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_detail_gift_final_tv)
    }

    private val mGiftIv by lazy {
        findViewById<ImageView>(R.id.live_player_tools_gift_iv)
    }

    private val mGiftNameTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_gift_name_tv)
    }

    private val mRemarkCl by lazy {
        findViewById<ConstraintLayout>(R.id.live_player_tools_detail_remark_cl)
    }

    private val mRemarkIv by lazy {
        findViewById<TextView>(R.id.live_player_tools_remark_iv)
    }

    private val mViewMode by lazy {
        // Built directly on first use, so each panel holds its own view model instance.
        PlayerToolsViewModel()
    }

    /**
     * Null when the context is not a BaseActivity. Then runOnActivity does nothing, so nothing is
     * observed and the panel never renders.
     */
    private var activity: BaseActivity? = ctx as? BaseActivity

    // The avatar view, for the target-user callback.
    internal fun getUserAvatarIvOf(): RoundImageView = mUserAvatarIv

    init {
        inflate(ctx, R.layout.live_player_tools_detail_layout, this)
        setPadding(0, 0, 0, 16.dpToPx())
    }


    /**
     * A null value hides the whole panel. Otherwise each section is filled or hidden, and the
     * panel is made visible last so the listener fires after content is set.
     */
    private fun rendPanelInfo(remoteData: PlayerWishTaskInfo?) {
        if (remoteData == null) {
            visibility = View.GONE
            return
        }
        val charmMax = remoteData.charmValue ?: 1
        val charmTarget = remoteData.wishValue ?: 100
        // Clamp the charm value into [1, target] before computing the progress ratio
        val charmValue = if (charmMax <= 0) 1 else if (charmMax > charmTarget) charmTarget else charmMax
        // A zero target is treated as complete, which also avoids dividing by zero.
        val charmPercent = if (charmTarget == 0) BigDecimal.ONE else BigDecimal(charmValue.toString()).divide(BigDecimal(charmTarget.toString()), 2, BigDecimal.ROUND_DOWN)
        mCharmPb.progress = charmPercent.multiply(BigDecimal("100")).toInt()
        // The labels show the raw values, so the text can read 250/100 while the bar is full.
        mCharmTv.text = "${remoteData.charmValue ?: 0}"
        mCharmFinalTv.text = "/${remoteData.wishValue ?: 0}"
        // The gift section shows only for a non-zero gift id.
        if (remoteData.wishGiftId == null || remoteData.wishGiftId == 0L) {
            mGiftCl.visibility = View.GONE
        } else {
            mGiftCl.visibility = View.VISIBLE
            mGiftTv.text = "${remoteData.giftAmount ?: 0}"
            mGiftFinalTv.text = "/${remoteData.wishGiftAmount ?: 0}"
            // The icon loads only while the activity is alive. Otherwise it keeps its previous
            // image, while the counts and name still update.
            runOnActivity {
                GlideUtils.loadWithPlaceholders(
                    context, remoteData.giftIcon ?: "", mGiftIv,
                    R.drawable.ic_live_player_tools_gift_empty,
                    R.drawable.ic_live_player_tools_gift_empty
                )
            }
            mGiftNameTv.text = remoteData.giftName ?: ""
        }
        // Null, empty or whitespace-only remarks hide the remark section.
        if (remoteData.wishDesc.isNullOrBlank()) {
            mRemarkCl.visibility = View.GONE
        } else {
            mRemarkCl.visibility = View.VISIBLE
            mRemarkIv.text = remoteData.wishDesc
        }
        visibility = View.VISIBLE
    }

    // Runs the block only when a host activity is set and still usable
    private fun runOnActivity(block: (ComponentActivity) -> Unit) {
        activity?.let { act ->
            (act.takeIf { !it.isDestroy() })?.let {
                block.invoke(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restored on every attach because detach clears it, so a view that is detached and then
        // reattached observes again.
        this.activity = ctx as? BaseActivity
        runOnActivity {
            // With the activity as lifecycle owner, values arrive only while it is started, and
            // the observer is dropped when it is destroyed.
            mViewMode.getPlayerWishTaskInfoLiveData().observe(it) { resp: PlayerWishTaskInfo? ->
                rendPanelInfo(resp)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runOnActivity {
            // Removes every observer tied to this activity on that LiveData, not just this view's.
            // It must run before the reference is cleared on the next line.
            mViewMode.getPlayerWishTaskInfoLiveData().removeObservers(it)
        }
        this.activity = null
    }

    var onPlayerToolsPanelVisibleListener: OnPlayerToolsPanelVisibleListener? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reports true only for VISIBLE. INVISIBLE and GONE both report false.
        onPlayerToolsPanelVisibleListener?.onVisible(visibility == View.VISIBLE)
    }

    interface OnPlayerToolsPanelVisibleListener {
        fun onVisible(hasVisible: Boolean)
    }
}
