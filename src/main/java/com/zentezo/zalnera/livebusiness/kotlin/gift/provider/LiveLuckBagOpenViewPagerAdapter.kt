/*
 * Supplies the view type for one page of a lucky-bag open pager, where each page shows its gift
 * entries as a nested grid. The multi-type adapter picks this provider through isInstance, builds
 * the holder with create, then calls convert, which hands off to setupGiftGrid. That method
 * attaches a new inner adapter, a four-column vertical grid layout and the page's datas to the
 * page's RecyclerView on every bind.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.provider

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.livebusiness.kotlin.gift.provider.holder.LiveLuckBagOpenViewPagerHolder
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveLuckBagViewPageBean
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveLuckBagOpenViewPagerAdapter : ItemProvider<LiveLuckBagViewPageBean, LiveLuckBagOpenViewPagerHolder>() {

    override fun layout(): Int = R.layout.live_luck_bag_gift_viewpager_item

    fun createHolder(view: View): LiveLuckBagOpenViewPagerHolder = LiveLuckBagOpenViewPagerHolder(view)

    override fun convert(context: Context, holder: LiveLuckBagOpenViewPagerHolder, item: LiveLuckBagViewPageBean, position: Int) {
        // convert throws ClassCastException unless create() built the holder and isItemType()
        // accepted the item, so those three must change together.
        setupGiftGrid(
            context,
            holder,
            item,
            position
        )
    }

    /**
     * Returns the same layout resource as layout(), so that id also serves as this provider's
     * view-type key.
     */
    override fun viewType(): Int = R.layout.live_luck_bag_gift_viewpager_item

    override fun create(view: View): LiveLuckBagOpenViewPagerHolder = createHolder(view)

    override fun isInstance(item: Any, position: Int): Boolean = item is LiveLuckBagViewPageBean

    fun setupGiftGrid(
        context: Context,
        helper: LiveLuckBagOpenViewPagerHolder,
        item: LiveLuckBagViewPageBean,
        pos: Int
    ) {
        val giftRv = helper.getView<RecyclerView>(R.id.viewPagerRv)
        val adapter =
            LzMultipleItemAdapter<ItemBean>(
                giftRv,
                LiveLuckBagOpenGiftProvider(),
            )
        // Four spans per row, so a page with 10 gifts lays out as rows of 4, 4 and 2.
        giftRv.layoutManager =
            GridLayoutManager(giftRv.context, 4, RecyclerView.VERTICAL, false)
        giftRv.adapter = adapter
        // Replaces the inner list with this page's datas on every bind.
        adapter.setNewData(item.datas)
    }
}
