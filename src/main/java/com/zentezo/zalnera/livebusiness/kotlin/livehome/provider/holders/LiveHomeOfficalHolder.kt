/*
 * Holds the views of an official live card and the values bound to it. setData stores the liveId,
 * position, name and label, which callers can read but not write. playSvga starts the indicator
 * animation from SvgaLocalManager's ready entity when there is one, and otherwise through
 * SVGAUtil.loadSvgaLoop with the bundled asset.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeOfficalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    /**
     * The setters are private, so these change only through setData; until then they keep their
     * initial values.
     */
    public var liveId = 0L
        private set
    public var cardPosition = 0
        private set
    public var name = ""
        private set
    public  var label = ""
        private set

    /**
     * Looked up once at construction; if an id is missing from the layout, assigning null to these
     * non-null properties fails right away.
     */
    val bgView: ImageView = itemView.findViewById(R.id.officalBg)
    val tagView: TextView = itemView.findViewById(R.id.cardTag)
    val svgaView: SVGAImageView = itemView.findViewById(R.id.indicator)
    val countView: TextView = itemView.findViewById(R.id.tv_count)
    val nameView: TextView = itemView.findViewById(R.id.tvLiveRooomName)

    val containerView:View = itemView.findViewById(R.id.officardContainer)


    /**
     * Only stores the values; no view is updated here.
     */
    fun setData(liveId: Long, position: Int, name: String, label: String){
        MethodTracer.i(106672)
        this.liveId = liveId
        this.cardPosition = position
        this.name = name
        this.label = label
        MethodTracer.o(106672)
    }

    fun playSvga(){
        MethodTracer.i(106673)
        // A ready entity is used directly; without one the asset is loaded from its bundled path.
        val videoItem = SvgaLocalManager.getLivePlayingEntity()
        if (videoItem != null) {
            svgaView.setVideoItem(videoItem)
            svgaView.q()
        } else {
            SVGAUtil.loadSvgaLoop(svgaView, "svga/anim_live_playing.svga", true)
        }
        MethodTracer.o(106673)
    }
}
