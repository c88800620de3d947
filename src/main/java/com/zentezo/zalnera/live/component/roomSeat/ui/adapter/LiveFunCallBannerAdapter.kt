/*
 * Binds each MediaImage of a banner to a view inflated from live_fun_call_banner_view, loading its
 * picUrl into that view's image with rounded corners through the shared image loader.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.adapter

import android.view.View
import android.widget.ImageView
import com.zalnera.base.model.beans.adv.MediaImage
import com.zalnera.common.widget.banner.AbstractBannerAdapter
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class LiveFunCallBannerAdapter(source: List<MediaImage>) :
    AbstractBannerAdapter<MediaImage>(source) {

    /**
     * Built once per adapter and reused for every bound item, so all banners load with the same
     * rounded options.
     */
    private val imageOptions: ImageLoaderOptions =
        ImageLoaderOptions.Builder().setRounded().build()

    override fun getLayoutId(): Int {
        return R.layout.live_fun_call_banner_view
    }

    /**
     * The layout must contain ivBanner; picUrl is the URL shown.
     */
    override fun bindView(itemView: View, data: MediaImage) {
        LZImageLoader.getInstance()
            .displayImage(data.picUrl, itemView.findViewById<ImageView>(R.id.ivBanner), imageOptions)
    }
}
