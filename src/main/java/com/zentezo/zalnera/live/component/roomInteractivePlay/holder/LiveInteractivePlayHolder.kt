/*
 * Binds one play-way list item and reports it to its provider once the item is shown in full.
 * convert casts the generic item to LiveInteractivePlayWay and goes through bindData, which stores
 * the item and its position for the later visibility callbacks. onViewEnter and onViewVisible both
 * pass these stored values to the provider's reportPlayWayAsync, so a bind has to happen before a
 * callback can report a real play way.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.holder

import android.content.Context
import android.view.View
import com.zentezo.zalnera.live.component.roomInteractivePlay.provider.LiveInteractivePlayProvider
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class LiveInteractivePlayHolder(view: View, private var provider: LiveInteractivePlayProvider) : LzViewHolder<ItemBean>(view) {

    /**
     * Starts at 0 and is overwritten on every bind; the >= 0 checks below read this stored value.
     */
    private var position = 0

    private var playWay: LiveInteractivePlayWay? = null

    fun bindData(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, data: LiveInteractivePlayWay, position: Int) {
        super.convert(context, provider, data, position)
        this.playWay = data
        this.position = position
    }


    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<*>>, bean: ItemBean, i: Int) {
       bindData(context,provider,bean as LiveInteractivePlayWay,i)
    }

    // Reports the play way once the item is fully visible
    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        // Needs both the enter flag and a visible width ratio of 1f, so an item that is only
        // partly scrolled in is not reported here.
        if (enter && ViewUtils.isViewVisibleWidthRatio(this.itemView, 1f)){
            if (position>=0){
                provider.reportPlayWayAsync(playWay,position)
            }
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // Same check as onViewEnter but without the enter flag, so a repeated visible callback can
        // ask for another report; the provider drops repeats by play-way id.
        if (ViewUtils.isViewVisibleWidthRatio(this.itemView, 1f)){
            if (position>=0){
                provider.reportPlayWayAsync(playWay,position)
            }
        }
    }
}
