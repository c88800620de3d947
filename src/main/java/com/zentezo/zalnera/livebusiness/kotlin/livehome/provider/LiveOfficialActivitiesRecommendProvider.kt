/*
 * Supplies the list adapter with view holders for official-activities recommendation cards, and
 * claims only LiveMediaCard items whose isOfficialActivitiesRecommend flag is set. create builds
 * each holder with a listener, which routes banner-visible callbacks to reportBannerExposure and
 * banner-click callbacks to handleBannerAction. Both paths parse the card's action JSON string
 * into an Action, turn its type into a (category, detail) pair with buildBurialPair, and pass that
 * pair with the banner position to LiveOfficialActivitiesBurialPoint. The click path also
 * dispatches the Action through the host module service.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveOfficialActivitiesBurialPoint
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveOfficialActivitiesRecommendHolder
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONObject

class LiveOfficialActivitiesRecommendProvider :
    ItemProvider<LiveMediaCard, LiveOfficialActivitiesRecommendHolder>() {
    /**
     * Returns false for any item that is not a LiveMediaCard, and for a LiveMediaCard whose
     * recommend flag is unset, so this provider does not claim those items.
     */
    override fun e(item: Any, position: Int): Boolean {
        MethodTracer.i(106617)
        val itemBean = item is LiveMediaCard && item.isOfficialActivitiesRecommend
        MethodTracer.o(106617)
        return itemBean
    }

    override fun bindHolder(
        context: Context,
        helper: LiveOfficialActivitiesRecommendHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(106618)

        MethodTracer.o(106618)
    }

    /**
     * View type and inflated layout share one resource id, so this provider has a single view
     * type.
     */
    override fun g(): Int {
        return R.layout.live_home_official_activities_item_view
    }

    override fun m(): Int {
        return R.layout.live_home_official_activities_item_view
    }

    override fun create(view: View): LiveOfficialActivitiesRecommendHolder {
        MethodTracer.i(106619)
        var holder = LiveOfficialActivitiesRecommendHolder(
            itemView = view,
            listenter = object : OnOfficialActivitiesBannerProviderListenter {
                override fun onBannerVisible(
                    itemView: View?,
                    officialCard: LiveOfficialActivitiesCard,
                    bannerPosition: Int,
                    viewPosition: Int
                ) {
                    MethodTracer.i(106615)
                    // Reports only when the holder passes a non-null itemView, so an event with a
                    // null view is dropped.
                    itemView?.let {
                        reportBannerExposure(bannerPosition, officialCard)
                    }
                    MethodTracer.o(106615)
                }

                override fun onBannerClick(
                    c: Context,
                    officialCard: LiveOfficialActivitiesCard,
                    bannerPosition: Int,
                    viewPosition: Int
                ) {
                    MethodTracer.i(106616)
                    // Cards with a null action are ignored. The whole card is passed on, not just
                    // the action string.
                    officialCard.action?.let { handleBannerAction(c, officialCard, bannerPosition) }
                    MethodTracer.o(106616)
                }
            },
        )
        MethodTracer.o(106619)
        return holder
    }

    private fun reportBannerExposure(site: Int, card: LiveOfficialActivitiesCard) {
        MethodTracer.i(106620)
        card.action?.let { cardAction ->
            runCatching {
                if (!TextUtils.isEmpty(cardAction)) {
                    val action = Action.parseJson(JSONObject(cardAction), "")
                    // For types 7 and 20, second is the action url, which may be null, so it falls
                    // back to "".
                    val burialPair = buildBurialPair(action!!)
                    LiveOfficialActivitiesBurialPoint.reportClick(
                        burialPair.first,
                        burialPair.second ?: "",
                        site
                    )
                }
            }
        }
        MethodTracer.o(106620)
    }

    private fun handleBannerAction(
        context: Context,
        officialActivitiesCard: LiveOfficialActivitiesCard?,
        position: Int
    ) {
        MethodTracer.i(106621)
        officialActivitiesCard?.let {
            it.action?.let { actionContent ->
                runCatching {
                    if (!TextUtils.isEmpty(actionContent)) {
                        var action = Action.parseJson(JSONObject(actionContent), "")
                        // extraData?.put returns the object when extraData exists, so "from" is
                        // added in place. When extraData is null the call yields null, and a new
                        // JSONObject holding only from=2 is assigned.
                        if (action.type == 16) {
                            if (action.extraData?.put("from", 2) == null) {
                                action.extraData = JSONObject().put("from", 2)
                            }
                            // Runs before the action is dispatched, and only for type 16.
                            ModuleServiceUtil.LiveService.liveModuleService.resetLiveHomeReport(
                                "",
                                "official_event_card",
                                LiveHomeExposureSource.ComeServerSource(14)
                            )
                        }
                        // Dispatch comes before reporting. If dispatch throws, runCatching
                        // abandons the rest of the block and no report is sent.
                        ModuleServiceUtil.HostService.hostModuleService.action(action, context)
                        val burialPair = buildBurialPair(action!!)
                        LiveOfficialActivitiesBurialPoint.reportExposure(
                            burialPair.first,
                            burialPair.second ?: "",
                            position
                        )
                    }

                }
            }
        }
        MethodTracer.o(106621)
    }

    /**
     * Worked example: type 16 with id 42 gives ("直播间", "42"), type 7 or 20 gives ("网页", url), and
     * any other type gives ("其他", "").
     */
    private fun buildBurialPair(action: Action): Pair<String, String?> {
        MethodTracer.i(106622)
        val pair = when (action.type) {
            16 -> { // 切换至  直播间
                "直播间" to action.id.toString()
            }

            7, 20 -> { // 网页类跳转
                "网页" to action.url
            }

            else -> {
                "其他" to ""
            }
        }
        MethodTracer.o(106622)
        return pair
    }

    /**
     * Implemented inline in create. bannerPosition is forwarded to reporting, while the shown
     * implementation ignores viewPosition.
     */
    interface OnOfficialActivitiesBannerProviderListenter {

        fun onBannerVisible(
            item: View?,
            officialCard: LiveOfficialActivitiesCard,
            bannerPosition: Int,
            viewPosition: Int
        )

        fun onBannerClick(
            c: Context,
            officialCard: LiveOfficialActivitiesCard,
            bannerPosition: Int,
            viewPosition: Int
        )
    }


}
