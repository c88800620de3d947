/*
 * List item holder for an interactive play way that stores the bound item and its index in
 * convert, then asks the provider to report them. Reporting happens on the visibility callback and
 * on onClick, each only when itemView is fully visible by height and the index is not negative.
 * Before convert runs, a report gets null data and position 0.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.holder

import android.content.Context
import android.view.View

import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.dorvinia.cylavik.livebusiness.interactiveplay.provider.LiveInteractivePlayProvider

/**
 * A null provider turns every report into a no-op through the safe call.
 */
class LiveInteractivePlayHolder(view: View, private var provider: LiveInteractivePlayProvider?) : LzViewHolder<LiveInteractivePlayWay>(view) {
    private var data: LiveInteractivePlayWay? = null
    private var position: Int = 0

    @Throws(Exception::class)
    override fun convert(context: Context, provider: ItemProvider<LiveInteractivePlayWay, DevViewHolder<*>>, bean: LiveInteractivePlayWay, i: Int) {
        super.convert(context, provider, bean, i)
        this.data = bean
        this.position = i
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // only report once the item is completely visible
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1F) && position >= 0) {
            provider?.reportPlayWay(data, position)
        }
    }

    fun onClick() {
        if (ViewUtils.isViewVisibleHeightRatio(itemView, 1F) && position >= 0) {
            provider?.reportPlayWay(data, position)
        }
    }


}
