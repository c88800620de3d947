/*
 * Supplies the recommended live-room cards shown in the exit sidebar. It creates
 * LiveExitRecommendCardHolder instances, fills in their image, listener count, play-mode icon and
 * title, and forwards clicks to the itemClick callback given by the caller. Holders call back into
 * reportExposureOnce when a card is fully visible. The provider remembers each reported live id,
 * so a card is sent to tracking at most once per provider instance, and the tracking call itself
 * runs on MyTaskExecutor.
 */
package com.zentezo.zalnera.live.component.common.adapters

import android.content.Context
import android.util.Base64
import android.view.View
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.placeHolderWhite10Drawable
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.livebusiness.R

class LiveExitRecommendListProvider(private val itemClick: (position: Int, item: LiveMediaCard?) -> Unit) :
    ItemProvider<ItemBean, DevViewHolder<*>>() {
    /**
     * Live ids already reported; entries are only ever added, so the set lives as long as the
     * provider.
     */
    private val reportedLiveIds = HashSet<Long>()

    companion object {
        private fun trackCardExposure(card: LiveMediaCard, position: Int) {
            val item = card.live
            // Cards without live data produce no exposure event.
            if (item != null) {
                val reportData = card.reportData?.let {
                    // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                    String(Base64.encode(it.toByteArray(), Base64.NO_WRAP))
                } ?: ""

                // The tag prefers the all-star mark's tag name, then the item label, then an empty
                // string.
                val tag = item.allStarMarkInfo
                    ?.tagName
                    ?: (item.label ?: "")
                val hasDynamicCover = !item.dynamicCoverUrl.isNullOrEmpty()
                LiveHomeCobuber.reportPageExposure(
                    "直播间_退房侧边栏",
                    "room",
                    card.liveId.toString(),
                    "",
                    item.name ?: "",
                    position,
                    if (item.pkOrNot) "1" else "0",
                    if (hasDynamicCover) "1" else "0",
                    reportData,
                    "",
                    "salvage_flow_card",
                    tag,
                )
            }
        }
    }

    private val imageOptions = ImageLoaderOptions.Builder()
        .setRadius(12.dp)
        .setPlaceholderRes(R.anim.anim_load_img)
        .setFallbackDrawable(placeHolderWhite10Drawable(12f))
        .setRounded()
        .build()

    override fun create(view: View): LiveExitRecommendCardHolder {
        return LiveExitRecommendCardHolder(view, this)
    }

    fun bindItem(context: Context, helper: LiveExitRecommendCardHolder, item: LiveMediaCard, position: Int) {
        helper.setImageUrl(
            R.id.ivLiveCardBg, item.live?.image ?: "",
            imageOptions
        )
        helper.setText(
            R.id.tvLiveCardHeat,
            NumberUtil.formatCount(item.live?.totalListeners ?: 0, 0, 1000000, 1000)
        )
        // PK rooms use a bundled icon; other rooms load their icon from a URL.
        if (item.live?.pkOrNot == true) {
            helper.setImageResource(R.id.ivLiveCardPlayWayIcon, R.drawable.live_pk_tag_icon)
        } else {
            helper.setImageUrl(
                R.id.ivLiveCardPlayWayIcon,
                item.live?.icon ?: ""
            )
        }
        helper.setText(R.id.tvLiveCardTitle, item.live?.name ?: "")
        // Starts the wave at bind time; the holder's isRunning check keeps this from restarting an
        // animation that a visibility callback already started.
        helper.startWaveEffect()
    }

    /**
     * The view type and the layout both use the same layout resource id.
     */
    override fun viewType(): Int {
        return R.layout.item_live_room_recommend_list
    }

    override fun layout(): Int {
        return R.layout.item_live_room_recommend_list
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveMediaCard
    }

    override fun onClick(context: Context, helper: DevViewHolder<*>, item: ItemBean, position: Int) {
        super.onClick(context, helper, item, position)
        itemClick.invoke(position, item as LiveMediaCard)
    }

    override fun convert(context: Context, helper: DevViewHolder<*>, item: ItemBean, position: Int) {
        bindItem(context, helper as LiveExitRecommendCardHolder, item as LiveMediaCard, position)
    }

    fun reportExposureOnce(position: Int, item: LiveMediaCard?) {
        if (item == null) return
        // The id is checked and recorded on the calling thread before the report is queued, so a
        // second call for the same id returns here even if the first report has not run yet.
        if (reportedLiveIds.contains(item.liveId)) return
        reportedLiveIds.add(item.liveId)
        MyTaskExecutor.execute{
            trackCardExposure(item, position)
        }
    }
}
