/*
 * Binds one dynamic entrance item with an icon, rounded by 16, and a title. It reports the item's
 * exposure to PlayerMixTypeDynamicProvider with the item id, position, module type and current
 * page id. convert records the position, and onViewRecycled resets it to -1. onViewVisible and
 * onViewEnter(true) report only when that position is non-negative and the item view is fully on
 * screen. A holder is therefore counted only between a bind and its next recycle.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerMixTypeDynamicProvider
import com.zalnera.common.glide.GlideImageLoader
import com.dorvinia.cylavik.common.base.utils.ViewExposureUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class PlayerMixTypeDynamicHolder(
    view: View,
    provider: PlayerMixTypeDynamicProvider,
) : LzViewHolder<PlayerDynamicModuleInfo>(view) {

    /**
     * Adapter position saved by convert for the exposure report. It is -1 after onViewRecycled,
     * which makes both exposure paths skip the report.
     */
    private var mCachePosition = 0

    private var mProvider: PlayerMixTypeDynamicProvider = provider

    override fun onViewRecycled() {
        super.onViewRecycled()
        mCachePosition = -1
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // report exposure only when the item is fully on screen
        if (ViewExposureUtils.isVisibleInScreen(itemView, 1f) && mCachePosition >= 0) {
            iBean?.let {
                // Unlike the child holder, the report also carries the page id taken from the
                // bound bean, so the provider receives four values per exposure.
                mProvider.markDynamicIconDataExposure(it.id, mCachePosition, iBean?.moduleType!!, iBean?.currentPageId!!)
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
        // The position is saved here before the views are filled. The exposure callbacks only read
        // it and never compute it themselves.
        mCachePosition = position

        val iconIv = getView<ImageView>(R.id.iv_icon)
        GlideImageLoader.loadRoundCornerImage(context, data.entranceIcon, iconIv, 16)
        setText(
            R.id.tv_title, data.entranceTitle
        )
    }

    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        // Only entering triggers a report. Leaving (enter false) does nothing beyond the base
        // call, and the item can be reported again the next time it enters fully visible.
        if (enter) {
            if (ViewExposureUtils.isVisibleInScreen(itemView, 1f) && mCachePosition >= 0) {
                iBean?.let {
                    mProvider.markDynamicIconDataExposure(it.id, mCachePosition, iBean?.moduleType!!, iBean?.currentPageId!!)
                }
            }

        }
    }
}
