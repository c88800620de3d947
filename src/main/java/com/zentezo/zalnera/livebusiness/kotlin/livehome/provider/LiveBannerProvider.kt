/*
 * Binds LiveHomeBannerItemModel rows to LiveBannerViewHolder's bannerView. The provider is typed
 * on model and holder, so convert gets both already typed and needs no casts. Binding sets the
 * banner index to the adapter position minus getPlayingStatus(). It then zeroes the model's four
 * margins and hands the model to the banner view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments.getPlayingStatus
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveBannerViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeBannerItemModel

class LiveBannerProvider : ItemProvider<LiveHomeBannerItemModel, LiveBannerViewHolder>() {

    override fun layout(): Int {
        return R.layout.view_live_home_banner
    }

    override fun viewType(): Int {
        return R.layout.view_live_home_banner
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        // Any LiveHomeBannerItemModel matches; no other flag is checked.
        return item is LiveHomeBannerItemModel
    }

    override fun create(view: View): LiveBannerViewHolder {
        return createHolder(view)
    }

    fun createHolder(view: View): LiveBannerViewHolder {
        return LiveBannerViewHolder(view)
    }

    override fun convert(context: Context, holder: LiveBannerViewHolder, bean: LiveHomeBannerItemModel, position: Int) {
        bindBanner(context, holder, bean, position)
    }


    internal fun bindBanner(
        context: Context,
        helper: LiveBannerViewHolder,
        data: LiveHomeBannerItemModel,
        position: Int
    ) {
        // The index is offset from the adapter position. For example, position 2 with
        // getPlayingStatus() returning 1 gives index 1.
        helper.bannerView.setBannerIndex(position - getPlayingStatus())
        // The margins are written onto the bean itself, so the zeros stay on the model after this
        // bind and are in place when setData reads it.
        data.marginLeft = 0
        data.marginRight = 0
        data.marginTop = 0
        data.marginBottom = 0
        // setData runs last, after the index and margins are set.
        helper.bannerView.setData(data)
    }

}
