/*
 * Shows a list module's title and reports an exposure to its provider when the item is fully on
 * screen. convert caches the bound position and sets the title. onViewVisible and onViewEnter each
 * check full visibility and a non-negative cached position, then pass the data's id, that position
 * and its module type to onModuleExposed. onViewRecycled resets the position to -1, so a recycled
 * holder reports nothing until it is bound again.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.View
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.adapter.providers.PlayDynamicTitleMoreProvider
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class PlayDynamicTitleMoreHolder(
    view: View,
    provider: PlayDynamicTitleMoreProvider,
) : LzViewHolder<PlayerDynamicModuleInfo>(view) {
    private var mCachePosition: Int = 0
    private var mProvider: PlayDynamicTitleMoreProvider = provider

    override fun onViewRecycled() {
        super.onViewRecycled()
        // -1 fails the position check in both exposure callbacks until convert stores a new
        // position.
        mCachePosition = -1
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // The 1f threshold asks for the whole item view to be visible before reporting.
        if (DensityUtils.isViewVisible(this.itemView, 1f) && mCachePosition >= 0) {//完全可见且已绑定位置时才回调
            (getData() as PlayerDynamicModuleInfo?)?.let { info ->
                mProvider.onModuleExposed(
                    info.id,
                    mCachePosition,
                    (getData() as PlayerDynamicModuleInfo?)?.moduleType!!
                )
            }
        }
    }


    override fun convert(
        context: Context,
        provider: ItemProvider<PlayerDynamicModuleInfo, DevViewHolder<ItemBean>>,
        data: PlayerDynamicModuleInfo,
        position: Int
    ) {
        super.convert(context, provider, data, position)
        // Cached because the visibility callbacks get no position argument of their own.
        mCachePosition = position
        setText(R.id.tv_title, data.entranceTitle)
    }

    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        // Runs the same check as onViewVisible, but only when the view is entering, never when it
        // leaves.
        if (enter && DensityUtils.isViewVisible(this.itemView, 1f) && mCachePosition >= 0) {//完全可见且已绑定位置时才回调
            (getData() as PlayerDynamicModuleInfo?)?.let { info ->
                mProvider.onModuleExposed(
                    info.id,
                    mCachePosition,
                    (getData() as PlayerDynamicModuleInfo?)?.moduleType!!
                )
            }
        }
    }
}
