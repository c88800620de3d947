/*
 * Binds SearchLiveRoomData search results into a card showing a rounded cover, a title, a heart
 * count, a wave animation and an overlapping row of on-seat avatars, and opens the live room when
 * tapped. The multi-adapter picks this provider through isInstance and builds holders in create.
 * Binding goes from convert to bindViewHolder, and taps go from onClick to openLiveRoom. Every
 * holder gets reportExposure as a callback, and all of them share mExposeSet, so each liveId is
 * reported at most once.
 */
package com.zentezo.zalnera.search.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchLiveRoomData
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 搜索分发直播间provider
 */
class SearchDistributeRoomProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {
    // 头像大小
    private val itemSize = 22f.dp
    // 头像间距
    private val avatarSpacing = (-4f).dp
    // 分发直播间曝光集合
    private val mExposeSet by lazy { hashSetOf<Long>() }

    /**
     * Called by the holder through the function reference passed in create. The shown code never
     * clears mExposeSet, so a given liveId reports once for the lifetime of this provider
     * instance, even if it scrolls back into view.
     */
    private fun reportExposure(itemData: SearchLiveRoomData, position: Int) {
        // Items without a liveId are never reported, because a null id cannot be deduplicated.
        itemData.liveId?.let { liveId ->
            if (!mExposeSet.contains(liveId)) {
                SearchBuriedReportUtil.reportGuessLikeLiveClick(
                    itemData.liveTitle ?: "",
                    liveId,
                    position,
                )
                // Marks the id only after the report call, so a second call for the same liveId is
                // skipped.
                mExposeSet.add(liveId)
            }
        }
    }

    /**
     * The layout resource id also serves as the view type, which keeps each type unique per
     * layout.
     */
    override fun layout(): Int = R.layout.search_item_distribute_room

    override fun viewType(): Int = R.layout.search_item_distribute_room

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchLiveRoomData
    }

    override fun create(view: View): SearchDistributeRoomViewHolder {
        // The holder decides when to invoke the exposure callback; this provider only supplies the
        // function.
        return SearchDistributeRoomViewHolder(view, this::reportExposure)
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        dataItemBean: ItemBean,
        position: Int,
    ) {
        // The casts rely on create producing SearchDistributeRoomViewHolder and on isInstance
        // admitting only SearchLiveRoomData. Any other pair throws ClassCastException.
        bindViewHolder(
            context,
            holder as SearchDistributeRoomViewHolder,
            dataItemBean as SearchLiveRoomData,
            position
        )
    }

    fun bindViewHolder(
        context: Context,
        helper: SearchDistributeRoomViewHolder,
        data: SearchLiveRoomData,
        position: Int,
    ) {
        val itemView = helper.itemView
        // 背景
        ShapeUtils.of(0)
            .gradient(R.color.color_3dbeff_12, R.color.color_3dbeff_10)
            .gradientOrientation("TOP_BOTTOM")
            .cornerRadius(12f).into(itemView)
        ShapeUtils.of(0)
            .gradient(R.color.nb_black_0, R.color.nb_black_20, R.color.nb_black_70)
            .gradientOrientation("TOP_BOTTOM")
            .bottomLeftRadius(8f)
            .bottomRightRadius(8f)
            .into(helper.getView(R.id.viewMask))
        helper.getView<CommonEffectWalrusView>(R.id.cewWave)?.showEffectWithCacheKey(
            CommonEffectInfo(
                "assets://svga/anim_wave_white.svga",
                3
            ),
            SvgaLocalManager.getCacheKey()
        )
        // 直播间封面
        GlideUtils.loadRounded(
            context,
            data.liveCover ?: "",
            helper.getView(R.id.ivCover),
            8,
        )
        // A null title or heart shows empty text rather than "null".
        helper.setText(R.id.tvNickname, data.liveTitle ?: "")
        helper.setText(R.id.tvHeart, data.heart?.toString() ?: "")
        val llSearUser = helper.getView<LinearLayoutCompat>(R.id.llSearUser)
        // The row is hidden when onSeats is null or empty, so no blank space is left.
        llSearUser.quickVisible((data.onSeats ?: listOf()).isNotEmpty())
        // Recycled holders still hold avatars from an earlier item, so the row is emptied before
        // new ones are added.
        llSearUser.removeAllViews()
        data.onSeats?.forEachIndexed { index, it ->
            val iv = ImageView(context)
            GlideUtils.loadUrlWithOptions(
                context,
                it.avatar ?: "",
                iv,
                GlideUtils.buildCircleBorderOptionsById(
                    context,
                    1f, getColor(R.color.white), R.drawable.bg_circle_white_70
                )
            )
            // itemSize and avatarSpacing are already converted to pixels by dp.
            val params = LinearLayoutCompat.LayoutParams(itemSize, itemSize)
            // The negative spacing pulls each avatar after the first 4dp over its left neighbour.
            // For example, three 22dp avatars take 22 + 18 + 18 = 58dp of width.
            params.marginStart = if (index == 0) 0 else avatarSpacing
            llSearUser.addView(iv, params)
        }
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        dataItemBean: ItemBean,
        position: Int,
    ) {
        openLiveRoom(
            context,
            holder as SearchDistributeRoomViewHolder,
            dataItemBean as SearchLiveRoomData,
            position
        )
    }

    fun openLiveRoom(
        context: Context,
        helper: SearchDistributeRoomViewHolder,
        item: SearchLiveRoomData,
        position: Int
    ) {
        // The base click handling runs first, before navigation and reporting.
        super.onClick(context, helper, item, position)
        // A missing liveId becomes 0L, and that value is passed to both the activity launch and
        // the reports.
        val liveId = item.liveId ?: 0L
        // Navigation comes before reporting, so a failing report does not block opening the room.
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, liveId)
        SearchBuriedReportUtil.reportRecommendRoomClick(liveId, item.userId ?: 0L)
        SearchBuriedReportUtil.reportGuessLikeLive(
            item.liveTitle ?: "",
            liveId,
            position
        )
    }
}
