package com.zentezo.zalnera.livebusiness.kotlin.live.view.adapter

import android.content.Context
import android.util.Base64
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.livebusiness.R

/**
 * Provides the recommend-card item type for a multi-type list: it inflates the layout, creates
 * holders bound back to itself, fills each card's cover, heat count, play-way icon and title, and
 * routes clicks to itemClick. Holders call reportExposure from their visibility callbacks. It
 * records each live id in exposedLiveIds on the calling thread and posts a report to
 * MyTaskExecutor only the first time that id is seen. The set lives as long as the provider, so
 * scrolling back to a card does not report it again.
 */
class LiveExitRecommendListProvider(private val itemClick: (position: Int, item: LiveMediaCard) -> Unit): ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>() {
    // 添加防重复曝光的Set
    private val exposedLiveIds = hashSetOf<Long>()

    // 定义图片加载选项
    private val imageOptions = ImageLoaderOptions.Builder()
        .setRadius(12.dp)
        .setPlaceholderRes(R.anim.anim_load_img)
        .setFallbackDrawable(placeHolderWhite10Drawable(12f))
        .setRounded()
        .build()

    /**
     * The report method sits in the companion and uses only the card and position passed in, not
     * any provider state.
     */
    companion object {
        /**
         * 发送曝光上报
         */
        private fun sendExposureReport(data: LiveMediaCard, position: Int) {
            MethodTracer.i(105577)
            // With a null live field nothing is logged, but the id was already added to
            // exposedLiveIds, so that card is never reported.
            data.live?.let { liveCard ->
                val reportDataStr = data.reportData?.let {
                    // NO_WRAP keeps the Base64 text on one line; a null reportData becomes an
                    // empty string.
                    String(Base64.encode(it.toByteArray(), Base64.NO_WRAP))
                } ?: ""
                // The tag prefers allStarMarkInfo.tagName, then label, then an empty string.
                val tag = liveCard.allStarMarkInfo?.tagName ?: liveCard.label ?: ""
                val pkOrNot = if (liveCard.pkOrNot) "1" else "0"
                // A null or empty dynamicCoverUrl gives "0"; any non-empty URL gives "1".
                val liveBg = if (liveCard.dynamicCoverUrl.isNullOrEmpty()) "0" else "1"
                LiveHomeCobuber.logLiveHomeEventWithoutElementType(
                    title = "直播间_退房侧边栏",
                    pageType = "room",
                    liveId = data.liveId.toString(),
                    tabId = "",
                    roomName = liveCard.name ?: "",
                    position = position,
                    isPk = pkOrNot,
                    isLiveCover = liveBg,
                    reportJson = reportDataStr,
                    tabName = "",
                    contentType = "salvage_flow_card",
                    elementBusinessContent = tag
                )
            }
            MethodTracer.o(105577)
        }
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        t: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(105579)
        // The cast holds because create always returns a LiveExitRecommendCardHolder.
        bindCard(context, holder as LiveExitRecommendCardHolder, t, position)
        MethodTracer.o(105579)
    }

    fun bindCard(
        context: Context,
        helper: LiveExitRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(105574)
        val liveCard = data.live
        helper.setImageUrl(R.id.ivLiveCardBg, liveCard?.image ?: "", imageOptions)
        helper.setText(
            R.id.tvLiveCardHeat,
            NumberUtil.formatCount(liveCard?.totalListeners ?: 0, 0, 1000000, 1000)
        )
        // Both branches set the icon, which replaces whatever a reused holder showed for its
        // previous card.
        if (liveCard?.pkOrNot == true) {
            helper.setImageResource(R.id.ivLiveCardPlayWayIcon, R.drawable.live_pk_tag_icon)
        } else {
            helper.setImageUrl(R.id.ivLiveCardPlayWayIcon, liveCard?.icon ?: "")
        }
        helper.setText(R.id.tvLiveCardTitle, liveCard?.name ?: "")

        // The animation also starts on bind; the holder's isAnimating check prevents a second
        // start.
        helper.startPlayingAnimation()
        MethodTracer.o(105574)
    }

    override fun layout(): Int {
        return R.layout.item_live_room_recommend_list
    }

    /**
     * The layout id serves as the view type, so layout and viewType return the same value.
     */
    override fun viewType(): Int {
        return R.layout.item_live_room_recommend_list
    }

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(105578)
        val create = createHolder(view)
        MethodTracer.o(105578)
        return create
    }

    fun createHolder(view: View): LiveExitRecommendCardHolder {
        MethodTracer.i(105572)
        val createHolder = LiveExitRecommendCardHolder(view, this)
        MethodTracer.o(105572)
        return createHolder
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        t: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(105580)
        notifyItemClick(context, holder as LiveExitRecommendCardHolder, t, position)
        MethodTracer.o(105580)
    }

    fun notifyItemClick(
        context: Context,
        helper: LiveExitRecommendCardHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(105575)
        // Base click handling runs before the itemClick lambda gets the position and card.
        super.onClick(context, helper, data, position)
        itemClick(position, data)
        MethodTracer.o(105575)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(105573)
        // Any LiveMediaCard matches; position is ignored.
        val isMediaCard = item is LiveMediaCard
        MethodTracer.o(105573)
        return isMediaCard
    }

    /**
     * 上报曝光，防止重复上报
     */
    fun reportExposure(position: Int, data: LiveMediaCard?) {
        MethodTracer.i(105576)
        // A null card, as after recycling, returns without touching the set.
        if (data == null) {
            MethodTracer.o(105576)
            return
        }
        // The id is marked before the async report, so a second call for the same card is filtered
        // at once. For example, liveId 42 becoming visible and then entering the active window
        // adds 42 and posts one report; the second call finds 42 and does nothing.
        if (!exposedLiveIds.contains(data.liveId)) {
            exposedLiveIds.add(data.liveId)
            MyTaskExecutor.execute {
                sendExposureReport(data, position)
            }
        }
        MethodTracer.o(105576)
    }
}
