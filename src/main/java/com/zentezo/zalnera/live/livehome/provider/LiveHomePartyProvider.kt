/*
 * Renders party-style live cards in the live home list and opens the live room on tap. isInstance
 * picks the cards, and convert hands each card to the item view's bind2. onClick goes through
 * openLiveRoom, which checks login, starts the room, updates the exposure source and then reports
 * the click on a background task. The tabId and selectedTabName given at construction feed only
 * the exposure source and the click report.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomePartyItemView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 直播首页-派对玩
 */
class LiveHomePartyProvider(private val tabId: String? ="", private val selectedTabName: String? = "") : LzItemProvider<LiveMediaCard>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10254)
        // Only a LiveMediaCard with party style is claimed; convert and onClick cast without
        // checking and rely on this filter.
        val isInstance = item is LiveMediaCard && item.isPartyStyle()
        MethodTracer.o(10254)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_livehome_party_item_layout
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10255)
        // The view with id clPartyContainer must be a LiveHomePartyItemView, because this item's
        // layout is expected to provide it.
        val partyItemView = helper.getView<LiveHomePartyItemView>(R.id.clPartyContainer)
        partyItemView.bind2(data as LiveMediaCard)
        MethodTracer.o(10255)
    }


    override fun onClick(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(10256)
        super.onClick(context, helper, data, position)
        openLiveRoom(context, data as LiveMediaCard, position)
        MethodTracer.o(10256)
    }

    private fun openLiveRoom(context: Context, data: LiveMediaCard, position: Int) {
        MethodTracer.i(10257)
        // When the login dialog is shown instead, nothing is opened or reported; o is still called
        // to keep the tracer pair matched.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(10257)
            return
        }
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, data.liveId)
        // The source tag is built from the selected tab name: "Hot" gives "recommend_Hot", and
        // null gives "recommend_".
        LiveHomeExposureUtil.updateSource("", "recommend_${selectedTabName ?: ""}", LiveHomeExposureSource.ComeServerSource.ofType(17))

        // The report runs on the executor so the tap path does not wait for it; by then the room
        // has already been started.
        MyTaskExecutor.execute {
            reportPartyClick(data, this, position)
        }
        MethodTracer.o(10257)
    }

    /**
     * Reuses the layout id as the view type, so the type stays distinct from providers with other
     * layouts.
     */
    override fun viewType(): Int {
        return R.layout.live_livehome_party_item_layout
    }

    companion object {
        @SuppressLint("SuspiciousIndentation")
        private fun reportPartyClick(data: LiveMediaCard, provider: LiveHomePartyProvider, position: Int) {
            MethodTracer.i(10258)
            data.live?.let {
                // The reportData bytes are Base64-encoded with NO_WRAP, so the result has no line
                // breaks; missing reportData becomes an empty string.
                val reportedData = data.reportData?.toByteArray()?.let { bytes ->
                    String(Base64.encode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
                } ?: ""
                // The star-mark tag name takes precedence; otherwise the live label is used, which
                // may be null.
                val tagName = data.live.allStarMarkInfo?.tagName ?: data.live?.label
                    // The PK state and the presence of a dynamic cover are sent as "1"/"0" flags.
                    LiveHomeCobuber.reportPageClick(
                        "进房玩",
                        "home",
                        data.liveId.toString(),
                        provider.tabId ?: "",
                        data.live.name,
                        position,
                        if (data.live.pkOrNot) "1" else "0",
                        if (!data.live.dynamicCoverUrl.isNullOrEmpty()) "1" else "0",
                        reportedData,
                        provider.selectedTabName ?: "",
                        "live_flow",
                        tagName
                    )
            }
            MethodTracer.o(10258)
        }
    }
}
