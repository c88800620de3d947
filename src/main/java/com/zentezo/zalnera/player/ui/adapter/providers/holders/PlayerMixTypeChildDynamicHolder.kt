/*
 * Binds one dynamic entrance item (round-cornered icon and title) and reports its exposure to
 * PlayerMixTypeChildDynamicProvider. convert stores the adapter position. onViewVisible and
 * onViewEnter(true) then pass the item id, that position and the module type to the provider, but
 * only when the whole item view is on screen. onViewRecycled sets the position to -1, so a
 * recycled holder reports nothing until convert binds it again.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerMixTypeChildDynamicProvider
import com.zalnera.common.glide.GlideImageLoader
import com.dorvinia.cylavik.common.base.utils.ViewExposureUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class PlayerMixTypeChildDynamicHolder(
    view: View,
    provider: PlayerMixTypeChildDynamicProvider,
) : LzViewHolder<PlayerDynamicModuleInfo>(view) {

    /**
     * Position from the last convert. A value of -1 after recycling marks the holder as unbound,
     * and both exposure checks skip any negative value.
     */
    private var mCachePosition = 0

    private var mProvider: PlayerMixTypeChildDynamicProvider = provider

    override fun onViewRecycled() {
        super.onViewRecycled()
        mCachePosition = -1
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // report exposure only when the item is fully on screen
        if (ViewExposureUtils.isVisibleInScreen(itemView, 1f) && mCachePosition >= 0) {
            iBean?.let {
                mProvider.markDynamicIconDataExposure(it.id, mCachePosition, iBean?.moduleType!!)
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
        // This must be set before a visibility callback runs. Otherwise a reused holder would
        // still hold -1 and its exposure would be dropped.
        mCachePosition = position
        val iconIv = getView<ImageView>(R.id.iv_icon)
        GlideImageLoader.loadRoundCornerImage(context, data.entranceIcon, iconIv, 12)
        setText(
            R.id.tv_title,
            data.entranceTitle
        )
    }

    override fun onViewEnter(enter: Boolean) {
       super.onViewEnter(enter)
        if (enter) {
            // This repeats the check in onViewVisible. A fraction of 1f needs the full item view
            // on screen, so an item that has only partly scrolled in is not counted yet.
            if (ViewExposureUtils.isVisibleInScreen(itemView, 1f) && mCachePosition >= 0) {
                iBean?.let {
                    mProvider.markDynamicIconDataExposure(it.id, mCachePosition, iBean?.moduleType!!)
                }
            }
        }
    }
}
