/*
 * Binds one anchor row in a multi-type vote list: an avatar that is bordered for the logged-in
 * user, a score badge and a seat number. The provider claims any LiveVoteAnchorInfoBean item. Two
 * flags, set from outside through the setters, apply to every row this provider binds. A flag
 * change shows only in rows bound after it.
 */
package com.zentezo.zalnera.live.component.roomVote.adapter

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

class LiveVoteCampVoteAnchorProvider : LzItemProvider<ItemBean>() {

    private var leftCamp = true  // 是否是左队
    private var twoCamps = false // 是否为双阵营

    override fun viewType(): Int {
        return R.layout.live_vote_camps_list_item_view
    }

    /**
     * Only the item's type is checked, so every LiveVoteAnchorInfoBean in the list gets this row,
     * whatever its content.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(9150)
        val result = item is LiveVoteAnchorInfoBean
        MethodTracer.o(9150)
        return result
    }

    override fun layout(): Int {
        return R.layout.live_vote_camps_list_item_view
    }

    /**
     * Both casts are unchecked and throw ClassCastException on any other holder or bean type;
     * isInstance has already limited the bean type.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(9152)
        val viewHolder = holder as LzViewHolder<*>
        bindView(context, viewHolder, bean as LiveVoteAnchorInfoBean, position)
        MethodTracer.o(9152)
    }

    fun bindView(
        context: Context,
        vh: LzViewHolder<*>,
        data: LiveVoteAnchorInfoBean,
        position: Int,
    ) {
        MethodTracer.i(9151)
        val ivAvatar = vh.getView(R.id.gblAvatar) as GradientBorderLayout
        val ivAvatar1 = vh.getView(R.id.ivAvatar) as AppCompatImageView
        val tvInnerScore: TextView = vh.getView(R.id.tvInnerScore) as PPIconFontTextView
        val tvOuterScore = vh.getView(R.id.tvOuterScore) as PPIconFontTextView
        val tvSeatNumber: TextView = vh.getView(R.id.tvSeatNumber) as PPIconFontTextView
        // The border is set back to 0 for other users because recycled holders keep their last
        // border.
        if (LoginUserInfoUtil.isCurrentUser(data.userId)) {
            ivAvatar.setBorderWidth(1.dp)
        } else {
            ivAvatar.setBorderWidth(0)
        }
        // An empty portrait loads the default drawable instead, which also replaces the image left
        // over from a recycled holder.
        if (data.portrait.isNotEmpty()) {
            GlideUtils.loadUserCover(context, data.portrait, ivAvatar1)
        } else {
            ivAvatar1.setImageDrawable(
                ResUtil.getDrawable(
                    R.drawable.live_vote_default_anchor_avatar
                )
            )
        }
        // The camp colour is applied even when the outer badge ends up hidden below.
        tvOuterScore.background =
            if (leftCamp) ResUtil.getDrawable(R.drawable.live_bg_44c7ff_r_33) else ResUtil.getDrawable(R.drawable.live_bg_ff6ce5_r_33)
        // Scores show only for voteStatus 2 or 3, outside the avatar with two camps and inside it
        // otherwise. For example, status 3 with twoCamps false shows tvInnerScore with the
        // formatted score and hides tvOuterScore.
        when (data.voteStatus) {
            2, 3 -> {
                if (twoCamps) {
                    tvInnerScore.setGone()
                    tvOuterScore.setVisible()
                    tvOuterScore.text = LiveVoteUtil.formatScore(data.score)
                } else {
                    tvInnerScore.setVisible()
                    tvOuterScore.setGone()
                    tvInnerScore.text = LiveVoteUtil.formatScore(data.score)
                }
            }

            else -> {
                tvInnerScore.setGone()
                tvOuterScore.setGone()
            }
        }
        // A seat needs a positive userId, and also either two camps or voteStatus 1. For example,
        // userId 5 with status 2 and one camp hides it, and userId 0 always hides it.
        val flag =
            data.userId > 0L && (twoCamps || data.voteStatus == 1)
        tvSeatNumber.quickVisible(flag)
        // The text is set even when the seat is hidden, so a later show needs no rebind.
        tvSeatNumber.text = data.seat.toString()
        MethodTracer.o(9151)
    }

    /**
     * Rows already bound keep their old badge colour until the list rebinds them.
     */
    fun setLeftCamp(leftCamp: Boolean) {
        this.leftCamp = leftCamp
    }

    fun setTwoCamps(twoCamps: Boolean) {
        this.twoCamps = twoCamps
    }
}
