/*
 * Binds official live cards into banner pages: onCreateHolder inflates a page that fills its
 * parent, and onBindView fills the title, heat, avatar, label and report info and sets the card
 * container to the fixed itemWidth. setDatas swaps the whole list. The playing-wave animation is
 * started at bind and again whenever a holder is attached to the window, and it is stopped when
 * the holder is recycled, so a page that scrolls away and back resumes its animation.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficialCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveHomeOfficalHolder
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.banner.adapter.BannerAdapter
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeOfficalAdapter(datas: List<LiveHomeOfficialCardInfo>, private val itemWidth: Int) :
    BannerAdapter<LiveHomeOfficialCardInfo, LiveHomeOfficalHolder>(datas) {
    
    override fun setDatas(datas: MutableList<LiveHomeOfficialCardInfo>) {
        MethodTracer.i(10244)
        // Clears and refills the adapter's own list instead of keeping the caller's reference,
        // then redraws every page; an empty input leaves the banner with no pages.
        mDatas.clear()
        mDatas.addAll(datas.toMutableList())
        notifyDataSetChanged()
        MethodTracer.o(10244)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): LiveHomeOfficalHolder {
        MethodTracer.i(10245)
        // The base signature allows a null parent, but one is assumed here; a null parent throws.
        val context = parent!!.context
        val itemView = LayoutInflater.from(context).inflate(R.layout.live_home_offical_item, parent, false)
        // Replaces the inflated params so each page fills the banner viewport; the visible card
        // width is set separately in onBindView from itemWidth.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = LiveHomeOfficalHolder(itemView)
        MethodTracer.o(10245)
        return holder
    }

    override fun onViewRecycled(holder: LiveHomeOfficalHolder) {
        MethodTracer.i(10246)
        super.onViewRecycled(holder)
        // Stops the wave so a recycled page does not keep animating while it is off screen.
        holder.getWaveView().stopAnimation()
        MethodTracer.o(10246)
    }

    override fun onViewAttachedToWindow(holder: LiveHomeOfficalHolder) {
        MethodTracer.i(10247)
        super.onViewAttachedToWindow(holder)
        loadWaveEffect(holder)
        MethodTracer.o(10247)
    }

    /** 加载直播中的波动效果 */
    fun loadWaveEffect(holder: LiveHomeOfficalHolder) {
        MethodTracer.i(10249)
        holder.getWaveView().loadLivePlayingWaveEffect()
        MethodTracer.o(10249)
    }

    override fun onBindView(
        holder: LiveHomeOfficalHolder?,
        data: LiveHomeOfficialCardInfo?,
        position: Int,
        size: Int
    ) {
        MethodTracer.i(10248)
        // A null card leaves the holder untouched; o is still called so the tracer's i/o pair
        // stays matched.
        if (data == null) {
            MethodTracer.o(10248)
            return
        }
        holder?.let { 
            // A missing id, title or label is reported as 0 or an empty string.
            it.setReportInfo(data.liveId ?: 0, position, data.liveTitle ?: "", data.label ?: "")
            it.getContainerView().layoutParams.width = itemWidth
            // A blank label counts as missing, so a label of "  " hides the label view.
            if (!data.label.isNullOrBlank()) {
                it.getLabelView().setVisible()
                it.getLabelView().text = data.label
            } else {
                it.getLabelView().setGone()
            }
            data.anchorAvatar?.let { avatar ->
                GlideUtils.loadRounded(it.getAvatarView().context, avatar,  it.getAvatarView(), 12)
            }
            it.getTitleView().text = data.liveTitle
            it.getHeatView().text = NumberUtil.formatNumber(data.heat  ?: 0, 0, 1000000, 1000)
            // The gradient is only applied when at least one color is given. The colors are spread
            // as varargs, and the shape is rounded only at the top-left and bottom-right and runs
            // left to right.
            data.labelColor?.takeIf { colors -> colors.isNotEmpty() }?.let { colors ->
                ShapeUtils.of(0).topLeftRadius(12f)
                    .bottomRightRadius(12f)
                    .gradientColors(*colors.toTypedArray())
                    .gradientOrientation("LEFT_RIGHT")
                    .into(it.getLabelView())
            }
            loadWaveEffect(it)
        }
        MethodTracer.o(10248)
    }
}
