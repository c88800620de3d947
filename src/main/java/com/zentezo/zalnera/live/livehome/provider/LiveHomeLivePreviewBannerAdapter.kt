/*
 * Banner adapter that uses the preview item layout for each page and passes that page's bean to
 * the preview item view inside it. destroyItem only calls the parent behaviour.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewBean
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewItemView
import com.zalnera.common.widget.banner.AbstractBannerAdapter
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeLivePreviewBannerAdapter(source: List<LiveHomeLivePreviewBean>) :
    AbstractBannerAdapter<LiveHomeLivePreviewBean>(source) {
    override fun getLayoutId(): Int {
        return R.layout.live_livehome_live_preview_item
    }

    override fun bindView(itemView: View, data: LiveHomeLivePreviewBean) {
        // Assumes every inflated page contains a view with this id.
        itemView.findViewById<LiveHomeLivePreviewItemView>(R.id.previewSeatItemView).setData(data)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

}
