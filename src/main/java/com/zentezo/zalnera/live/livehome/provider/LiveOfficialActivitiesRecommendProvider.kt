/*
 * Supplies the list item for official-activity recommend cards and handles clicks and exposure for
 * their banners. createHolder gives each holder a listener whose click callback goes to
 * openBannerAction and whose visible callback goes to reportBannerExposure. Both paths parse the
 * card's action JSON string into an Action, and buildTrackPair turns its type into the label and
 * target sent to the burial-point reports. The click path also dispatches the action through the
 * host action service.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveOfficialActivitiesBurialPoint
import com.zentezo.zalnera.live.livehome.provider.holder.LiveOfficialActivitiesRecommendHolder
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONObject

/**
 * 直播首页-官方活动推荐
 */
class LiveOfficialActivitiesRecommendProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10284)
        // Only a LiveMediaCard flagged as an official activities recommend is claimed; convert
        // casts the bean to LiveMediaCard on this basis.
        val isInstance = item is LiveMediaCard && item.isOfficialActivitiesRecommend()
        MethodTracer.o(10284)
        return isInstance
    }

    override fun layout(): Int {
        return R.layout.live_home_official_activities_item_view
    }

    /**
     * The layout id doubles as the view type.
     */
    override fun viewType(): Int {
        return R.layout.live_home_official_activities_item_view
    }

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(10291)
        // Routes through createHolder so the holder receives the banner listener.
        val holder = createHolder(view)
        MethodTracer.o(10291)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        i: Int
    ) {
        MethodTracer.i(10290)
        // The holder cast holds because create always builds a
        // LiveOfficialActivitiesRecommendHolder.
        bindHolder(context, holder as LiveOfficialActivitiesRecommendHolder, bean as LiveMediaCard, i)
        MethodTracer.o(10290)
    }

    fun createHolder(view: View): LiveOfficialActivitiesRecommendHolder {
        MethodTracer.i(10286)
        val holder = LiveOfficialActivitiesRecommendHolder(view, object : OnOfficialActivitiesBannerProviderListenter {
            override fun onBannerClick(
                c: Context,
                officialCard: LiveOfficialActivitiesCard,
                bannerPosition: Int,
                viewPosition: Int
            ) {
                MethodTracer.i(10283)
                // A card without an action string is ignored on click.
                if (officialCard.action != null) {
                    this@LiveOfficialActivitiesRecommendProvider.openBannerAction(c, officialCard, bannerPosition)
                }
                MethodTracer.o(10283)
            }

            override fun onBannerVisible(
                itemView: View?,
                officialCard: LiveOfficialActivitiesCard,
                bannerPosition: Int,
                viewPosition: Int
            ) {
                MethodTracer.i(10282)
                // Exposure is only reported when the holder supplies a view.
                if (itemView != null) {
                    this@LiveOfficialActivitiesRecommendProvider.reportBannerExposure(bannerPosition, officialCard)
                }
                MethodTracer.o(10282)
            }

        })
        MethodTracer.o(10286)
        return holder
    }

    fun bindHolder(
        c: Context,
        holder: LiveOfficialActivitiesRecommendHolder,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10285)
        MethodTracer.o(10285)
    }

    private fun openBannerAction(context: Context, officialActivitiesCard: LiveOfficialActivitiesCard?, position: Int) {
        MethodTracer.i(10288)
        // runCatching swallows failures from JSON parsing, dispatch and reporting, so a malformed
        // action string does nothing instead of crashing; an empty string is skipped.
        officialActivitiesCard?.action?.let { action ->
            runCatching {
                if (!TextUtils.isEmpty(action)) {
                    val jSONObject = JSONObject(action)
                    // From here on, the parsed Action shadows the raw action string that has the
                    // same name.
                    var action = Action.parseJson(jSONObject, "")
                    // For type 16, which buildTrackPair labels as a live room, from=2 is put into
                    // extraData (creating extraData if it is null). The live home report source is
                    // reset to official_event_card before dispatch.
                    if (action.type == 16) {
                        action.extraData?.put("from", 2) ?: JSONObject().apply {
                            put("from", 2)
                            action.extraData = this
                        }
                        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                            "",
                            "official_event_card",

                            LiveHomeExposureSource.ComeServerSource.ofType(14)
                        )
                    }
                    // Dispatch happens before reporting, so if dispatch throws, runCatching skips
                    // the report.
                    ModuleServiceUtil.HostService.actionService.action(action, context)
                    val trackPair = buildTrackPair(action)
                    // A null second value, such as a missing url, is reported as an empty string.
                    LiveOfficialActivitiesBurialPoint.reportActivityCardPrimary(trackPair.first, trackPair.second ?: "", position)
                }
            }
        }
        MethodTracer.o(10288)
    }


    private fun reportBannerExposure(position: Int, officialActivitiesCard: LiveOfficialActivitiesCard) {
        MethodTracer.i(10287)
        officialActivitiesCard.action?.let { action ->
            runCatching {
                // Parses the action the same way as the click path but only sends the secondary
                // exposure report; extraData is left untouched and nothing is dispatched.
                if (!TextUtils.isEmpty(action)) {
                    val jSONObject = JSONObject(action)
                    val action = Action.parseJson(jSONObject, "")
                    val trackPair = buildTrackPair(action)
                    LiveOfficialActivitiesBurialPoint.reportActivityCardSecondary(trackPair.first, trackPair.second ?: "", position)
                }
            }
        }
        MethodTracer.o(10287)
    }

    private fun buildTrackPair(action: Action): Pair<String, String?> {
        MethodTracer.i(10289)
        // Maps the type to a label (web page, live room, other) and a target. For example, type 16
        // with id 42 gives ("直播间", "42"), type 7 or 20 gives the url (which may be null), and
        // other types give an empty target.
        val trackPair = when (action.type) {
            7, 20 ->
                Pair("网页", action.url )
            16 ->
                Pair("直播间",  action.id.toString())

            else -> Pair("其他","")
        }
        MethodTracer.o(10289)
        return trackPair
    }


    /**
     * Callbacks the holder fires when a banner is tapped and when a banner becomes visible,
     * passing the banner card with its position in the banner and its position in the list.
     */
    interface OnOfficialActivitiesBannerProviderListenter {
        fun onBannerClick(c: Context, officialCard: LiveOfficialActivitiesCard, bannerPosition: Int, viewPosition: Int)
        fun onBannerVisible(
            item: View?,
            officialCard: LiveOfficialActivitiesCard,
            bannerPosition: Int,
            viewPosition: Int
        )
    }
}
