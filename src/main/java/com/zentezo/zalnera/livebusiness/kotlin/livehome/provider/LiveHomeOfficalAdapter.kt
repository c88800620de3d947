/*
 * Feeds official live cards into a banner carousel. setDatas swaps the card list in place,
 * onCreateHolder inflates a card, and onBindView passes to bindCard, which sizes the card to
 * itemWidth and fills in its title, tag, avatar, heat count and tag gradient. A looping "live
 * playing" SVGA animation starts on bind and again on attach through playLiveAnimation, and
 * recycling stops it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveHomeOfficalHolder
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.banner.adapter.BannerAdapter
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeOfficalAdapter(list: MutableList<LiveHomeOfficalCardInfo>, private val itemWidth: Int) : BannerAdapter<LiveHomeOfficalCardInfo, LiveHomeOfficalHolder>(list) {


    override fun setDatas(datas: MutableList<LiveHomeOfficalCardInfo>) {
        // The list is cleared and refilled instead of reassigned, so mDatas stays the same list
        // object inside the base adapter.
        mDatas.clear()
        mDatas.addAll(datas.toMutableList())
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LiveHomeOfficalHolder {
        return inflateHolder(parent, viewType)
    }

    override fun onBindView(
        holder: LiveHomeOfficalHolder,
        data: LiveHomeOfficalCardInfo,
        position: Int,
        size: Int
    ) {
        bindCard(holder, data, position, size)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        recycleHolder(holder as LiveHomeOfficalHolder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachHolder(holder as LiveHomeOfficalHolder)
    }

    fun inflateHolder(parent: ViewGroup?, viewType: Int): LiveHomeOfficalHolder {
        val inflate =
            LayoutInflater.from(parent!!.context).inflate(R.layout.live_home_offical_item, parent, false)
        // Both dimensions are set to MATCH_PARENT here; bindCard later overrides the container
        // width with itemWidth on every bind.
        inflate.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return LiveHomeOfficalHolder(inflate)
    }

    fun recycleHolder(holder: LiveHomeOfficalHolder) {
        // Stopping here pairs with attachHolder, which starts the animation again when the view
        // comes back on screen.
        holder.svgaView.stopAnimation()
    }

    fun attachHolder(holder: LiveHomeOfficalHolder) {
        playLiveAnimation(holder)
    }

    fun playLiveAnimation(holder: LiveHomeOfficalHolder) {
        // A cached entity from SvgaLocalManager is used when present; when it is null, the
        // animation is loaded from the bundled asset file.
        SvgaLocalManager.getLivePlayingEntity()?.let {
            holder.svgaView.setVideoItem(it)
            holder.svgaView.startAnimation()
        } ?: run {
            SVGAUtil.loadAssetAnimation(holder.svgaView, "svga/anim_live_playing.svga", true)
        }
    }

    fun bindCard(
        holder: LiveHomeOfficalHolder?,
        data: LiveHomeOfficalCardInfo?,
        position: Int,
        size: Int
    ) {
        // A null card is skipped entirely, leaving the holder's previous content in place.
        if (data == null) {
            return
        }
        holder?.let {
            // Null fields fall back to 0 for the id and "" for the title and label.
            it.setData(data.liveId ?: 0,position,data.liveTitle ?: "", data.label ?: "")
            it.containerView.layoutParams.width = itemWidth
            // A null or blank label hides the tag; any other label shows it with that text.
            if (data.label.isNullOrBlank()) {
                it.tagView.gone()
            } else {
                it.tagView.visible()
                it.tagView.text = data.label
            }
            // With no avatar URL the background is not reloaded, so a recycled holder may keep an
            // earlier image.
            data.anchorAvatar?.let { url ->
                GlideUtils.loadRounded(it.bgView.context, url, it.bgView, 12)
            }
            it.nameView.text = data.liveTitle
            // Missing heat shows as 0.
            it.countView.text = NumberUtil.formatCount(data.heat ?: 0, 0, 1000000, 1000)
            // The gradient runs only for a non-null, non-empty color list, with 12f rounding on
            // the top-left and bottom-right corners; otherwise the tag keeps its current
            // background.
            data.labelColor?.takeIf { colors ->
                colors.isNotEmpty()
            }?.let { colors ->
                ShapeUtils.of(0)
                    .topLeftRadius(12f)
                    .bottomRightRadius(12f)
                    .gradientColors(*colors.toTypedArray())
                    .gradientOrientation("LEFT_RIGHT")
                    .into(it.tagView)
            }
            // Starting here as well as in attachHolder means a holder rebound while already
            // attached still plays.
            playLiveAnimation(it)
        }
    }
}
