/*
 * Renders anchor cards from SearchAnchorData, reports each anchor's exposure once, and routes
 * taps. create gives every view holder a callback into reportExpose, so the holder's visibility
 * check feeds this provider's shared exposeSet. convert fills the image, name, optional voice tag,
 * gradient mask and live badges. onClick opens the live studio for status 2 or a private chat
 * otherwise, then reports the tap in both cases.
 */
package com.zentezo.zalnera.search.ui.home.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchAnchorData
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions

class SearchDistributeAnchorProvider :
    ItemProvider<SearchAnchorData, SearchDistributeAnchorViewHolder>() {

    /**
     * Lives as long as this provider and is never cleared. An anchor that scrolls back into view,
     * or is bound again at another position, is not reported a second time.
     */
    private val exposeSet: HashSet<Long> by lazy { hashSetOf<Long>() }

    /**
     * Built once and shared by every card: a rounded image with a 12dp radius.
     */
    private val avatarOptions: ImageLoaderOptions =
        ImageLoaderOptions.Builder().setRadius(ViewUtils.dpToPx(12f)).setRounded()
            .build()

    // each anchor's exposure is reported only once
    private fun reportExpose(itemData: SearchAnchorData, position: Int) {
        MethodTracer.i(35306)
        // Anchors with a null userId are never reported and never enter the set.
        itemData.userId?.let {
            if (!exposeSet.contains(it)) {
                SearchBuriedReportUtil.reportGuessLikeAnchorClick(
                    itemData.nickName ?: "",
                    it,
                    itemData.onLineStatus ?: 0, position
                )
                exposeSet.add(it)
            }
        }
        MethodTracer.o(35306)
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(35303)
        val inst = item is SearchAnchorData
        MethodTracer.o(35303)
        return inst
    }

    override fun viewType(): Int {
        return R.layout.search_item_distribute_anchor
    }

    override fun layout(): Int {
        return R.layout.search_item_distribute_anchor
    }

    override fun create(view: View): SearchDistributeAnchorViewHolder {
        MethodTracer.i(35302)
        // The lambda captures this provider, so exposures from all holders are deduplicated
        // against the same exposeSet.
        val holder = SearchDistributeAnchorViewHolder(view) { itemData, position ->
            MethodTracer.i(35297)
            reportExpose(itemData, position)
            MethodTracer.o(35297)
        }
        MethodTracer.o(35302)
        return holder
    }

    override fun convert(
        context: Context,
        helper: SearchDistributeAnchorViewHolder,
        data: SearchAnchorData,
        position: Int
    ) {
        MethodTracer.i(35304)
        helper.setImageUrl(R.id.ivDistributeBg, data.portrait ?: "", avatarOptions)
        helper.setText(R.id.tvDistributeName, data.nickName)
        // The tag background is still applied when the tag is hidden. The tag is hidden when
        // voiceName is null or "".
        val isEmpty = data.voiceName.isNullOrEmpty()
        ShapeUtils.of(0).solidColor(R.color.nb_white_20).cornerRadius(4f)
            .into(helper.getView(R.id.tvVoiceName))
        helper.setVisible(R.id.tvVoiceName, !isEmpty)
        helper.setText(R.id.tvVoiceName, data.voiceName)
        // The mask gradient runs from nb_black_0 at the top to nb_black_80 at the bottom, with
        // only the bottom corners rounded.
        ShapeUtils.of(0)
            .gradient(R.color.nb_black_0, R.color.nb_black_80)
            .gradientOrientation("TOP_BOTTOM")
            .bottomLeftRadius(12f)
            .bottomRightRadius(12f)
            .into(helper.getView(R.id.viewMask))
        // Only status exactly 2 shows the live indicators. Null or any other value, for example 1,
        // hides both.
        val isLive = data.onLineStatus == 2
        helper.setVisible(R.id.ivLivingStatus, isLive)
        helper.setVisible(R.id.tvLiveStatus, isLive)
        MethodTracer.o(35304)
    }

    override fun onClick(
        context: Context,
        helper: SearchDistributeAnchorViewHolder,
        data: SearchAnchorData,
        position: Int
    ) {
        MethodTracer.i(35305)
        super.onClick(context, helper, data, position)
        if (2 == data.onLineStatus) {
            // A missing liveId falls back to 0L, and that value is still passed to the live studio
            // and to the report.
            val liveId = data.liveId ?: 0L
            ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(
                context,
                liveId
            )
            SearchBuriedReportUtil.reportRecommendRoomClick(
                liveId,
                data.userId ?: 0L
            )
        } else {
            // Every status other than 2, including null, opens a private chat with userId, or 0L
            // if it is missing.
            ModuleServiceUtil.SocialService.socialModuleService
                .startPrivateChatActivity(context, data.userId ?: 0L, 0)
        }
        // Sent after either branch. Null fields become "" or 0, and position is the adapter
        // position passed to onClick.
        SearchBuriedReportUtil.reportGuessLikeAnchor(
            data.nickName ?: "",
            data.userId ?: 0L,
            data.onLineStatus ?: 0, position
        )
        MethodTracer.o(35305)
    }

}
