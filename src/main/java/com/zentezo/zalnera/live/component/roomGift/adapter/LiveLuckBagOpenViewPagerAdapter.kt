/*
 * Binds one page of the opened luck-bag panel: each LiveLuckBagViewPageBean becomes a vertical
 * four-column grid of gift cells drawn by LiveLuckBagOpenGiftProvider. The framework matches items
 * through isInstance, builds the page holder through create and calls convert, which casts and
 * hands off to bindViewPager.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.component.roomGift.adapter.holder.LiveLuckBagOpenViewPagerHolder
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagOpenViewPagerAdapter : ItemProvider<ItemBean, DevViewHolder<*>>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        if (item is LiveLuckBagViewPageBean) {
            return true
        }
        return false
    }

    override fun layout(): Int = R.layout.live_luck_bag_gift_viewpager_item

    override fun viewType(): Int = R.layout.live_luck_bag_gift_viewpager_item

    override fun create(view: View): DevViewHolder<*> {
        return createHolder(view)
    }

    fun createHolder(view: View): LiveLuckBagOpenViewPagerHolder {
        return LiveLuckBagOpenViewPagerHolder(view)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {

        // The casts rely on isInstance and create; any other bean or holder type throws
        // ClassCastException.
        bindViewPager(context,holder as LiveLuckBagOpenViewPagerHolder, bean as LiveLuckBagViewPageBean, i)
    }

    fun bindViewPager(context: Context, helper: LiveLuckBagOpenViewPagerHolder, data:
        LiveLuckBagViewPageBean, position: Int) {
        val rv = helper.getView<RecyclerView>(R.id.viewPagerRv)
        // Each bind builds a fresh inner adapter and provider, so a recycled page keeps no adapter
        // state from the page it showed before.
        val adapter = LzMultipleItemAdapter<ItemBean>(rv, LiveLuckBagOpenGiftProvider())
        rv.layoutManager = GridLayoutManager(rv.context, 4, GridLayoutManager.VERTICAL, false)
        rv.adapter = adapter
        // Items in datas must be GiftBoxRelationData for the gift provider's isInstance to claim
        // them.
        adapter.setNewData(data.datas)
    }
}
