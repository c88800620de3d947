/*
 * Binds rows of a song list and forwards row clicks to the onItemClick callback. convert casts the
 * holder and bean and calls bindItem, which writes a numbered title and switches the check
 * drawable and row background on isSelected. onClick reaches the callback through notifyItemClick
 * after the base click handling.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.provider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveInteractiveSongProvider(
    private val onItemClick: (Int, LiveInteractiveSong) -> Unit

) : LzItemProvider<ItemBean>() {
    fun bindItem(context: Context, helper: LzViewHolder<*>, data: LiveInteractiveSong, position: Int) {
        MethodTracer.i(5719)
        // The number comes from the adapter position, not from the song: position 2 with songName
        // "Rain" shows "3.Rain".
        helper.setText(R.id.interactiveSongName, "${position + 1}.${data.songName}")

        // Both branches set the check drawable and a white_10 background with radius 8 on the
        // whole item view; only the selected branch adds a width-1 color_00c3ff stroke.
        if (data.isSelected) {
            helper.setImageDrawable(
                R.id.interactiveSongSelected,
                PPResUtil.getDrawable(R.drawable.live_interactive_song_selected)
            )
            ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.white_10)
                .stroke(1, R.color.color_00c3ff)
                .cornerRadius(8f).into(helper.itemView)
        } else {
            ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.white_10)
                .cornerRadius(8f).into(helper.itemView)

            helper.setImageDrawable(
                R.id.interactiveSongSelected,
                PPResUtil.getDrawable(R.drawable.live_interactive_song_unselected)
            )
        }
        MethodTracer.o(5719)
    }

    fun notifyItemClick(
        context: Context,
        helper: LzViewHolder<*>,
        data: LiveInteractiveSong,
        position: Int
    ) {
        MethodTracer.i(5720)
        // The base click handling runs first, and then the callback gets the position and song.
        super.onClick(context, helper, data, position)
        onItemClick.invoke(position, data)
        MethodTracer.o(5720)
    }

    /**
     * True only for LiveInteractiveSong, so the casts in convert and onClick hold for items
     * matched here.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(5718)
        val status = item is LiveInteractiveSong
        MethodTracer.o(5718)
        return status
    }

    override fun layout(): Int {
        return R.layout.live_dialog_interative_detail_item_music
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(5721)
        bindItem(context, holder as LzViewHolder<*>, bean as LiveInteractiveSong, position)
        MethodTracer.o(5721)
    }

    /**
     * Same id as layout(), used as the view type.
     */
    override fun viewType(): Int {
        return R.layout.live_dialog_interative_detail_item_music
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(5722)
        notifyItemClick(context, holder as LzViewHolder<*>, bean as LiveInteractiveSong, position)
        MethodTracer.o(5722)
    }
}
