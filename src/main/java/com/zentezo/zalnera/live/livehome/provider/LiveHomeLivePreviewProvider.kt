/*
 * Multi-type list provider for LiveMediaCard items flagged as live previews. It binds each card's
 * list of preview data to the preview view in its layout, and uses the layout id as its view type
 * key.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeLivePreviewProvider : LzItemProvider<LiveMediaCard>() {
    override fun isForViewType(item: Any, position: Int): Boolean {
        // Both checks must pass, so LiveMediaCard items that are not previews are not claimed
        // here.
        return item is LiveMediaCard && item.isLivePreview()
    }

    override fun layoutId(): Int {
        return R.layout.live_home_live_preivew_view
    }

    override fun viewType(): Int {
        return R.layout.live_home_live_preivew_view
    }

    override fun convert(
        context: Context,
        helper: LzViewHolder<LiveMediaCard>,
        data: LiveMediaCard,
        position: Int
    ) {
        val reportData = data.reportData
        // When the list is null, setData is skipped and a recycled view keeps what it showed
        // before.
        data.livePreviewDatas?.let {
            (helper.findView(R.id.homeLivePreviewView) as LiveHomeLivePreviewView).setData(
                it
            )
        }
    }

}
