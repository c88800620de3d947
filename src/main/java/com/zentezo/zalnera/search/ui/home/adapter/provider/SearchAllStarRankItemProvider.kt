/*
 * Binds one row of a ranked host list in search: rank number with a gradient colour, name, avatar,
 * and one action button chosen by live state. convert fills the row from a SearchAllStarRankBean
 * and wires the two buttons to the constructor callbacks. onClick sends a tap on the whole row to
 * onUserAvatarCallback. Live state comes from liveId alone, and the enter-room and follow buttons
 * get opposite visibility. getRankColors picks the rank gradient from the adapter position, not
 * from the bean's rank value.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchAllStarRankBean
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.ext.loadLivePlayingBlueWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * 综合主播榜 Item
 */
class SearchAllStarRankItemProvider(
    private val onUserAvatarCallback: (Long, Long) -> Unit,
    private val onEnterRoomCallback: (Long) -> Unit,
    private val onFollowCallback: (Long, Boolean) -> Unit
) : LzItemProvider<SearchAllStarRankBean>() {

    /**
     * viewType and layout return the same layout resource id, so the layout id also serves as this
     * row's view type key.
     */
    override fun viewType(): Int = R.layout.search_item_view_search_all_star_rank

    override fun layout(): Int = R.layout.search_item_view_search_all_star_rank

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchAllStarRankBean
    }

    /**
     * The two casts assume the adapter only routes LzViewHolder holders and items that passed
     * isInstance here. Any other type throws ClassCastException.
     */
    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchAllStarRankBean
        val tv = helper.getView<GradientTextView>(R.id.tvRank)
        IconFontUtil.applyRubikMediumFont(tv)
        tv.text = data.rank.toString()
        // runCatching swallows any failure while looking up or applying the gradient, and the rank
        // text then keeps its previous colours. Indexes 0 and 1 exist because getRankColors
        // returns two entries in every branch.
        runCatching {
            val colors = getRankColors(position)
            tv.setGradientColors(colors[0], colors[1])
        }
        // A null name or portrait falls back to an empty string, so a recycled row is still
        // overwritten rather than skipped.
        helper.setText(R.id.tvName, data.userInfo.name ?: "")
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        GlideUtils.loadWithDefault(ivAvatar.context, data.userInfo.portrait?.originUrl ?: "", ivAvatar)

        val clEnterRoom = helper.getView<ConstraintLayout>(R.id.clEnterRoom)
        val clFollow = helper.getView<ConstraintLayout>(R.id.clFollow)
        // A liveId above zero counts as live. Zero or a negative value shows the follow button
        // instead; for example, liveId 0 hides clEnterRoom and shows clFollow.
        val isLive = data.liveId > 0
        clEnterRoom.quickVisible(isLive)
        clFollow.quickVisible(!isLive)

        if (isLive) {
            // Only the button shown for the current state gets its rounded background here. The
            // hidden button keeps whatever shape it had before.
            ShapeUtils.of(0)
                .solidColor(R.color.nb_primary_15)
                .cornerRadius(16f)
                .into(clEnterRoom)
            (helper.getView<View>(R.id.cewWave) as CommonEffectWalrusView).loadLivePlayingBlueWaveEffect()
        } else {
            ShapeUtils.of(0)
                .solidColor(R.color.nb_black_5)
                .cornerRadius(16f)
                .into(clFollow)
            val iftvAdd = helper.getView<IconFontTextView>(R.id.iftvAdd)
            val tvFollow = helper.getView<TextView>(R.id.tvFollow)
            // Both branches set the icon, the text and the colour, so a recycled row never keeps
            // the other follow state. The followed state hides the plus icon and uses a lighter
            // grey.
            if (data.isFollowed) {
                iftvAdd.quickVisible(false)
                tvFollow.text = getString(R.string.search_had_followed)
                tvFollow.setTextColor(getColor(R.color.nb_black_20))
            } else {
                iftvAdd.quickVisible(true)
                tvFollow.text = getString(R.string.search_follow)
                tvFollow.setTextColor(getColor(R.color.nb_black_40))
            }
        }

        // Both listeners are set whatever the live state. They capture this bind's data, so
        // rebinding a recycled row replaces them.
        clEnterRoom.click {
            onEnterRoomCallback(data.liveId)
        }
        // The follow callback gets isFollowed as it was at bind time. The row does not change it
        // itself, so the label only updates after a new bind.
        clFollow.click {
            onFollowCallback(data.userInfo.userId, data.isFollowed)
        }
    }

    /**
     * The base handling runs first. Then the row's userId and liveId go to onUserAvatarCallback.
     */
    override fun onClick(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as SearchAllStarRankBean
        super.onClick(context, helper, data, position)
        onUserAvatarCallback(data.userInfo.userId, data.liveId)
    }

    /**
     * Positions 0, 1 and 2 each get their own two-colour gradient. Every other position gets the
     * same grey twice, which gives a flat colour, so a rank 1 shown at position 3 would be grey.
     */
    private fun getRankColors(position: Int): IntArray {
        return when (position) {
            0 -> intArrayOf(
                com.zalnera.base.ext.getColor(R.color.search_color_FF2F3A), 
                com.zalnera.base.ext.getColor(R.color.search_color_FF248B)
            )

            1 -> intArrayOf(
                com.zalnera.base.ext.getColor(R.color.search_color_FF792A), 
                com.zalnera.base.ext.getColor(R.color.search_color_FF5D47)
            )

            2 -> intArrayOf(
                com.zalnera.base.ext.getColor(R.color.search_color_FFA400), 
                com.zalnera.base.ext.getColor(R.color.search_color_FFE100)
            )

            else -> {
                intArrayOf(
                    getColor(R.color.search_color_B6B6B6),
                    getColor(R.color.search_color_B6B6B6)
                )
            }
        }
    }
}
