/*
 * Shows a live-room wish task panel: the target user's avatar, a charm progress bar toward a wish
 * value, an optional gift target and an optional remark. When attached, it observes the view
 * model's PlayerWishTaskInfo live data with the hosting BaseActivity as lifecycle owner and
 * renders each emission; when detached, it removes those observers and drops the activity
 * reference. Image loads and observer changes go through runWithActivity, so they are skipped when
 * the context is not a BaseActivity or the activity is destroyed. Every visibility change is
 * reported to the optional listener.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.vm.PlayerToolsViewModel
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isDestroy
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView
import com.dorvinia.cylavik.livebusiness.R
import java.math.BigDecimal

/**
 * 聊天室许愿游戏面板
 *
 */
class PlayerToolsDetailPanelView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private val userAvatarIv by lazy { findViewById<RoundImageView>(R.id.live_player_tools_detail_user_avatar_iv) }
    private val userNameTv by lazy { findViewById<TextView>(R.id.live_player_tools_detail_user_name_tv) }
    private val charmPb by lazy { findViewById<ProgressBar>(R.id.live_player_tools_detail_charm_pb) }
    private val charmTv by lazy { findViewById<TextView>(R.id.live_player_tools_detail_charm_tv) }
    private val charmFinalTv by lazy { findViewById<TextView>(R.id.live_player_tools_detail_charm_final_tv) }
    private val giftCl by lazy { findViewById<ConstraintLayout>(R.id.live_player_tools_detail_gift_cl) }
    private val giftTv by lazy { findViewById<TextView>(R.id.live_player_tools_detail_gift_tv) }
    private val giftFinalTv by lazy { findViewById<TextView>(R.id.live_player_tools_detail_gift_final_tv) }
    private val giftIv by lazy { findViewById<ImageView>(R.id.live_player_tools_gift_iv) }
    private val giftNameTv by lazy { findViewById<TextView>(R.id.live_player_tools_gift_name_tv) }
    private val remarkCl by lazy { findViewById<ConstraintLayout>(R.id.live_player_tools_detail_remark_cl) }
    private val remarkIv by lazy { findViewById<TextView>(R.id.live_player_tools_remark_iv) }
    /**
     * Created directly by this view, so the observed live data belongs to this instance.
     */
    private val viewModel by lazy { PlayerToolsViewModel() }
    var onPlayerToolsPanelVisibleListener: OnPlayerToolsPanelVisibleListener? = null
    /**
     * Null when the context is not a BaseActivity; runWithActivity then does nothing.
     */
    private var activity: BaseActivity? = ctx as? BaseActivity
    private val context = ctx

    init {
        // Adds the layout into this view, so the lazy findViewById lookups above resolve against
        // it.
        inflate(ctx, R.layout.live_player_tools_detail_layout, this)
        setPadding(0, 0, 0, 16.dp)
    }

    fun updateTargetUser(userAvatar: String) {
        runWithActivity {
            GlideUtils.loadCircleCrop(context, userAvatar, userAvatarIv)
        }
    }

    /**
     * A null emission hides the whole panel; the listener hears the change through setVisibility.
     */
    private fun renderPanelInfo(data: PlayerWishTaskInfo?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        //处理进度，值必须在1到wish_value之间
        val charmValue = data.charmValue?: 1
        val wishValue = data.wishValue?: 100
        // Clamps to 1..wishValue, using 1 for a missing charm and 100 for a missing wish: charm 0
        // gives 1, and charm 150 with wish 100 gives 100.
        val progressValue = when {
            charmValue <= 0 -> 1
            charmValue > wishValue -> wishValue
            else -> charmValue
        }
        //计算进度
        charmPb.progress = if (wishValue == 0) 100 else (BigDecimal(progressValue.toString()).divide(BigDecimal(wishValue.toString()),2, BigDecimal.ROUND_DOWN).multiply(BigDecimal("100"))).toInt()
        // Shows the raw values, not the clamped ones, so 150/100 can appear while the bar is full.
        charmTv.text = "${data.charmValue?: 0}"
        charmFinalTv.text = "/${data.wishValue?: 0}"
        //礼物
        if (data.wishGiftId == null || data.wishGiftId==0L) {
            giftCl.visibility = View.GONE
        } else {
            giftCl.visibility = View.VISIBLE
            giftTv.text = "${data.giftAmount?: 0}"
            giftFinalTv.text = "/${data.wishGiftAmount?: 0}"
            runWithActivity {
                GlideUtils.loadWithPlaceholders(context, (data.giftIcon ?: ""), giftIv, R.drawable.ic_live_player_tools_gift_empty, R.drawable.ic_live_player_tools_gift_empty)
            }
            giftNameTv.text = data.giftName ?: ""
        }
        //备注
        if (data.wishDesc.isNullOrBlank()) {
            remarkCl.visibility = View.GONE
        } else {
            remarkCl.visibility = View.VISIBLE
            remarkIv.text = data.wishDesc
        }
        visibility = View.VISIBLE
    }

    private fun runWithActivity(function: (ComponentActivity) -> Unit) {
        activity?.takeUnless { it.isDestroy() }?.let { function(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taken again from the context because detaching sets it to null, so a reattached view can
        // observe again.
        this.activity = context as? BaseActivity
        runWithActivity { activity ->
            viewModel.mPlayerToolDetailMld.observe(activity, Observer<PlayerWishTaskInfo> {
                renderPanelInfo(it)
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Must run before the reference is cleared below, or the observers would stay registered.
        runWithActivity { activity ->
            viewModel.mPlayerToolDetailMld.removeObservers(activity)
        }
        this.activity = null
    }

    fun interface OnPlayerToolsPanelVisibleListener {
        //是否展示
        fun onVisible(hasVisible: Boolean)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Fires on every call, even when the visibility value does not change.
        onPlayerToolsPanelVisibleListener?.onVisible(visibility == View.VISIBLE)
    }
}
