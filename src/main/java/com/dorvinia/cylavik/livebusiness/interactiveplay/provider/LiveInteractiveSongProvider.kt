/*
 * Renders each LiveInteractiveSong as a row in the song list and forwards taps to the callback
 * given to the constructor. A row shows the song's 1-based position and name, plus an icon and a
 * rounded background that change with isSelected. layout and viewType return the same resource id,
 * so the row layout and the view type are the same value.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.provider

import android.content.Context
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong

/**
 *  小玩法歌曲列表的item provider.
 */
class LiveInteractiveSongProvider(private val onItemClick: (Int,LiveInteractiveSong) -> Unit) :
    LzItemProvider<LiveInteractiveSong>() {

    override fun layout(): Int {
        return R.layout.live_dialog_interative_detail_item_music
    }

    /**
     * Claims every LiveInteractiveSong item whatever its position, so the casts in convert and
     * onClick can assume that type.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveInteractiveSong
    }

    override fun viewType(): Int {
        return R.layout.live_dialog_interative_detail_item_music
    }

    override fun convert(
        mContext: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        val helper = holder as LzViewHolder<LiveInteractiveSong>
        val data = item as LiveInteractiveSong
        // position is zero-based, so the first row reads "1.<songName>".
        helper.setText(R.id.interactiveSongName,"${position +1}.${data.songName}")
        if(data.isSelected){
            helper.setImageDrawable(R.id.interactiveSongSelected,PPResUtil.getDrawable(R.drawable.live_interactive_song_selected))
            // Both branches set the icon and the background. A recycled row that was selected
            // therefore loses its stroke when it is bound to an unselected song.
            ShapeUtils.of(0).solidColor(R.color.white_10).stroke(1, R.color.color_00c3ff).cornerRadius(8f).into(helper.itemView)
        }else{
            ShapeUtils.of(0).solidColor(R.color.white_10)
                .cornerRadius(8f).into(helper.itemView)
            helper.setImageDrawable(R.id.interactiveSongSelected,PPResUtil.getDrawable(R.drawable.live_interactive_song_unselected))
        }
    }

    override fun onClick(
        mContext: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        // The base handling runs before the callback, which receives the same position and the
        // item cast to LiveInteractiveSong.
        super.onClick(mContext, helper,data,position)
        onItemClick.invoke(position, data as LiveInteractiveSong)
    }
}
