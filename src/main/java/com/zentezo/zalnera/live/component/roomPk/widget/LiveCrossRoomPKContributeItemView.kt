/*
 * Shows one PK contributor slot: a round avatar whose stroke color depends on rank, plus a badge
 * with a rank-dependent gradient that shows either the rank number or a compact score.
 * bindContributor drives each update by storing the user id and flags, coloring the stroke and
 * badge, loading the avatar, and filling the badge. Tapping opens the user's profile only while
 * profile clicks are enabled and a positive user id is bound. In rank mode the avatar is kept
 * square at the container's shorter side, both at bind time and on later size changes.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.live.service.roomPk.bean.LivePkContibutorInfo
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkContributeItemBinding
import java.util.Locale
import kotlin.math.min

/**
 * 直播间 PK 榜单
 */
class LiveCrossRoomPKContributeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the item layout into this view as its parent.
     */
    private val binding =
        LiveViewCrossRoomPkContributeItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 0 means no contributor; the click handler ignores any id that is not positive.
     */
    private var userId: Long=0L

    /**
     * Kept so onSizeChanged knows whether to resize the avatar after layout.
     */
    private var showRank: Boolean = false

    /** 是否开启头像点击 */
    private var profileClickEnabled: Boolean = true

    /**
     * A listener is set at construction, so clicks work before the first bind; bindContributor may
     * remove it later.
     */
    init {
        profileClickEnabled = true
        setupClickListener()
    }

    /**
     * Disabling clears this view's own listener and makes it non-clickable and non-focusable; the
     * click block also checks profileClickEnabled, so taps do nothing while it is off.
     */
    private fun updateClickable(enable: Boolean) {
        if (enable) {
            setupClickListener()
        } else {
            setOnClickListener(null)
            isClickable = false
            isFocusable = false
        }
    }


    /**
     * Ranks 1 and 2 each get their own three-color left-to-right gradient and stroke; every other
     * rank, including 3 or 0, uses the else branch, all with a 16 corner radius.
     */
    private fun applyRankBackground(rank: Int) {
        val baseBuilder = ShapeUtils.of(0)
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(16f)
        val dynamicBack = when(rank) {
            1 -> baseBuilder.gradient(
                R.color.live_color_ebcc78,
                R.color.live_color_ebab2f,
                R.color.live_color_de7d24,
            ).stroke(1, R.color.live_color_ffe792)
            2 -> baseBuilder.gradient(
                R.color.live_color_bebebe,
                R.color.live_color_8995a9,
                R.color.live_color_6c7482,
            ).stroke(1, R.color.live_color_f3f6f9)
            else -> baseBuilder.gradient(
                R.color.live_color_bfa354,
                R.color.live_color_b98b32,
                R.color.live_color_8f531b,
            ).stroke(1, R.color.live_color_ffe792)
        }
        dynamicBack.into(binding.scoreText)
    }

    /**
     * Values below 10000 in magnitude print as-is; larger ones are shown in units of 10000 with a
     * "w" suffix. For example, 25000 becomes "2.5w", 30000 becomes "3w" because 3.0 has no
     * fraction, and -12345 becomes "-1.2w". Locale.US keeps the decimal separator a dot.
     */
    private fun formatScore(score: Int): String {
        val absScore = kotlin.math.abs(score)
        if (absScore < 10000) {
            return score.toString()
        }
        val wan = absScore / 10000.0
        val formatted = if (wan % 1.0 == 0.0) {
            "${wan.toLong()}w"
        } else {
            String.format(Locale.US, "%.1fw", wan)
        }
        return if (score < 0) "-$formatted" else formatted
    }

    /**
     * The flag and user id are read at tap time, so a later bind changes the behavior without
     * re-registering the listener.
     */
    private fun setupClickListener() {
        binding.root.click {
            if (profileClickEnabled && userId > 0) {
                ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                    context,
                    userId,
                    "livehome"
                )
            }
        }
    }


    /**
     * Avatar stroke color: rank 1, rank 2, and every other rank each map to their own color.
     */
    @ColorRes
    private fun getRankColorRes(rank: Int): Int {
        return when (rank) {
            1 -> R.color.live_color_ffda89
            2 -> R.color.live_color_cfcfcf
            else -> R.color.live_color_e0b353
        }
    }



    fun bindContributor(
        rank: Int,
        contributor: LivePkContibutorInfo?,
        showRank: Boolean =false,
        enableProfileClick: Boolean = true,
    ) {
        // A null contributor binds id 0, which leaves the tap handler inert.
        userId=contributor?.userId?:0L
        profileClickEnabled = enableProfileClick
        this.showRank = showRank
        updateClickable(enableProfileClick)
        binding.avatarView.setStrokeColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    getRankColorRes(rank)
                )
            )
        )
        applyRankBackground(rank)
        // A missing or empty avatar URL skips Glide and shows the placeholder directly.
        if (contributor?.avatar.isNullOrEmpty()) {
            binding.avatarView.setImageResource(R.drawable.live_cross_room_pk_contributor_placeholder)
        } else {
            GlideUtils.loadWithPlaceholders(
                context,
                contributor?.avatar.orEmpty(),
                binding.avatarView,
                R.drawable.live_cross_room_pk_contributor_placeholder,
                R.drawable.live_cross_room_pk_contributor_placeholder,
            )

        }
        // Rank mode shows the rank number in place of the score. Width and height can still be 0
        // before layout, so updateAvatarSize falls back to layoutParams, and onSizeChanged applies
        // the size once it is known.
        if (showRank){
            binding.scoreText.text=rank.toString()
            binding.scoreText.visibility= View.VISIBLE
            updateAvatarSize(width,height)
        }else{
            // In score mode, an empty slot hides the badge entirely.
            if (contributor == null) {
                binding.scoreText.visibility = View.GONE
            } else {
                binding.scoreText.text = formatScore(contributor.score)
                binding.scoreText.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 头像直径对齐容器短边
     */
    private fun updateAvatarSize(parentW:Int,parentH:Int){
        // Fallback layoutParams of MATCH_PARENT or WRAP_CONTENT are negative, so the size check
        // below returns without resizing.
        val w = if (parentW>0) parentW else layoutParams.width
        val h = if (parentH>0) parentH else layoutParams.height
        if (w<=0||h<=0) return
        val size=min(w,h)
        val params=binding.avatarView.layoutParams?:return
        // For example, a 120x80 container gives an 80x80 avatar; if the avatar is already that
        // size, setting layoutParams again is skipped.
        if(params.width==size && params.height==size) return
        binding.avatarView.layoutParams=params.apply {
            width=size
            height=size
        }
    }

    /**
     * Only rank mode reacts to size changes; score mode leaves the avatar at its layout size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(showRank){
            updateAvatarSize(w,h)
        }
    }

}
