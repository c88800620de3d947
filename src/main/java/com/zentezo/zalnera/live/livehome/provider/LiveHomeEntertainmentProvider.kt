/*
 * Shows entertainment-style LiveMediaCard items in the recommend feed and handles taps on them.
 * The adapter asks isInstance whether to route a card here, and convert hands drawing to
 * LiveHomeEntertainmentItemView. onClick casts the generic holder and item, then clickCard runs
 * the base click handling before openLiveRoom. Opening the room requires a logged-in user; it then
 * records the exposure source under the selected tab name and hands the click report to
 * MyTaskExecutor. The two constructor values are read only by the source update and the click
 * report.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.util.Base64
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeEntertainmentItemView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

/**
 * 推荐流：娱乐样式卡。
 */
class LiveHomeEntertainmentProvider(
    private val tabId: String? = "",
    private val selectedTabName: String? = "",
) : LzItemProvider<LiveMediaCard>() {

    /**
     * Accepts only LiveMediaCard items whose isEntertaintStyle() is true; every other item is left
     * for other providers.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10212)
        val instance = (item is LiveMediaCard) && item.isEntertaintStyle()
        MethodTracer.o(10212)
        return instance
    }

    override fun layout(): Int {
        return R.layout.live_livehome_entertainment_item_layout
    }

    /**
     * The layout id doubles as the view type, so this card only shares a type with providers that
     * inflate the same layout.
     */
    override fun viewType(): Int {
        return R.layout.live_livehome_entertainment_item_layout
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10217)
        // The casts rely on isInstance having let only LiveMediaCard through; any other item type
        // would throw ClassCastException here.
        bindCard(context, helper as LzViewHolder<*>, item as LiveMediaCard, position)
        MethodTracer.o(10217)
    }

    private fun bindCard(
        context: Context,
        holder: LzViewHolder<*>,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10213)
        val view = holder.getView<LiveHomeEntertainmentItemView>(R.id.entertainmentItemView)
        view.bindMediaCard(data)
        MethodTracer.o(10213)
    }

    fun clickCard(
        context: Context,
        viewHolder: LzViewHolder<*>,
        item: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10214)
        super.onClick(context, viewHolder, item, position)
        openLiveRoom(context, item, position)
        MethodTracer.o(10214)
    }

    private fun openLiveRoom(
        context: Context,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10215)
        // When a login dialog is shown, the room is not opened and no source or click report is
        // sent. The tracer exit is called before returning so enter and exit stay paired.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(10215)
            return
        }
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, data.liveId)
        // The source is tagged "recommend_" plus the tab name, with ComeServerSource type 16,
        // right after the room start is requested.
        LiveHomeExposureUtil.updateSource(
            "",
            "recommend_$selectedTabName",
            LiveHomeExposureSource.ComeServerSource.ofType(16)
        )
        MyTaskExecutor.execute {
            trackEnterRoom(data, position)
        }
        MethodTracer.o(10215)
    }

    /** 进房点击埋点上报。 */
    private fun trackEnterRoom(data: LiveMediaCard, position: Int) {
        MethodTracer.i(10216)
        // Without live info there is nothing to report, so the method exits after closing the
        // tracer.
        val live = data.live ?: run {
            MethodTracer.o(10216)
            return
        }
        // reportData is Base64-encoded with NO_WRAP, so the value has no line breaks; a null
        // reportData becomes an empty string.
        val reportBase64 = data.reportData?.let {
            Base64.encode(it.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
        }.orEmpty()
        // The all-star tag name takes precedence, and the live label is used only when that tag is
        // absent.
        val markName = data.live.allStarMarkInfo?.tagName ?: data.live.label
        // Flags are sent as "1"/"0": PK state, and whether a dynamic cover URL is non-empty. Null
        // tab values become empty strings, and the flow name is "live_flow".
        LiveHomeCobuber.reportPageClick(
            "进房玩",
            "home",
            data.liveId.toString(),
            tabId ?: "",
            data.live.name,
            position,
            if (data.live.pkOrNot) "1" else "0",
            if (!live.dynamicCoverUrl.isNullOrEmpty()) "1" else "0",
            reportBase64,
            selectedTabName ?: "",
            "live_flow",
            markName,
        )
        MethodTracer.o(10216)
    }

    override fun onClick(
        context: Context,
        viewHolder: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10218)
        // The casts assume the item passed isInstance; the actual click logic lives in clickCard.
        clickCard(context, viewHolder as LzViewHolder<*>, data as LiveMediaCard, position)
        MethodTracer.o(10218)
    }
}
