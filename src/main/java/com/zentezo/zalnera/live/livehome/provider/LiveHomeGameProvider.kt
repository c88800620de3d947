/*
 * Shows game-style LiveMediaCard items in the recommend feed and turns a tap into entering the
 * live room. convert hands drawing to LiveHomeGameCardView, and onClick casts its arguments and
 * calls clickGameCard. clickGameCard runs the base click and stops if a login dialog is shown.
 * Otherwise it opens the room, records the exposure source under the tab name, calls the optional
 * onItemClick and queues the click report on MyTaskExecutor. The report carries the same base
 * fields as the entertainment card, plus corner mark type, game name, category and a game status
 * label.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.util.Base64
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameCardView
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
 * 推荐流：游戏卡。
 */
class LiveHomeGameProvider(
    private val tabId: String? = "",
    private val tabName: String? = "",
    /**
     * 卡片点击回调
     */
    private val onItemClick: ((LiveMediaCard, Int) -> Unit)? = null
) : LzItemProvider<LiveMediaCard>() {

    /**
     * Accepts only LiveMediaCard items whose isGameStyle() is true.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10223)
        val instance = (item is LiveMediaCard) && item.isGameStyle()
        MethodTracer.o(10223)
        return instance
    }

    override fun layout(): Int {
        return R.layout.live_item_view_home_game
    }

    override fun viewType(): Int {
        return R.layout.live_item_view_home_game
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10227)
        // The casts rely on isInstance having routed only LiveMediaCard to this provider.
        bindGameCard(context, helper as LzViewHolder<*>, item as LiveMediaCard, position)
        MethodTracer.o(10227)
    }

    private fun bindGameCard(
        context: Context,
        holder: LzViewHolder<*>,
        data: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10224)
        val view = holder.getView<LiveHomeGameCardView>(R.id.lhgGameCard)
        view.bindData(data)
        MethodTracer.o(10224)
    }

    fun clickGameCard(
        context: Context,
        viewHolder: LzViewHolder<*>,
        item: LiveMediaCard,
        position: Int
    ) {
        MethodTracer.i(10225)
        super.onClick(context, viewHolder, item, position)
        // The base onClick has already run by this point. A shown login dialog still stops the
        // room start, the source update, the callback and the report.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(10225)
            return
        }
        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, item.liveId)
        // Tagged with ComeServerSource type 20, and a null tabName becomes an empty suffix after
        // "recommend_".
        LiveHomeExposureUtil.updateSource(
            "",
            "recommend_${tabName ?: ""}",
            LiveHomeExposureSource.ComeServerSource.ofType(20)
        )
        // The callback fires only after the login check has passed and the room start was
        // requested, and before the report is queued.
        onItemClick?.invoke(item, position)
        MyTaskExecutor.execute {
            trackGameClick(item, position)
        }
        MethodTracer.o(10225)
    }

    /** 进房点击埋点上报（含游戏信息）。 */
    private fun trackGameClick(data: LiveMediaCard, position: Int) {
        MethodTracer.i(10226)
        // Without live info, no report is sent.
        val live = data.live ?: run {
            MethodTracer.o(10226)
            return
        }
        // NO_WRAP keeps the Base64 value on one line; a null reportData becomes an empty string.
        val reportBase64 = data.reportData?.let {
            Base64.encode(it.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
        }.orEmpty()
        val markName = data.live.allStarMarkInfo?.tagName ?: data.live.label
        // A missing corner mark counts as 0, and a 0 mark type is reported as an empty string
        // rather than "0".
        val markType = live.cornerMarkInfo?.markType ?: 0
        val gameCard = data.live.liveSmallGameInfo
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
            tabName ?: "",
            "live_flow_card",
            markName,
            if (markType != 0) markType.toString() else "",
            gameCard?.gameName?.desc ?: "",
            data.live.footNote?.categoryDesc ?: "",
            when (gameCard?.status) {
                // The status maps to a label: null becomes empty, 1 and 2 get their own fixed
                // labels, and every other value, including 0, gets the third label.
                null -> ""
                1 -> "准备中"
                2 -> "游戏中"
                else -> "最近玩过"
            },
        )
        MethodTracer.o(10226)
    }

    override fun onClick(
        context: Context,
        viewHolder: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10228)
        // The casts assume the item passed isInstance; all click behaviour lives in clickGameCard.
        clickGameCard(context, viewHolder as LzViewHolder<*>, data as LiveMediaCard, position)
        MethodTracer.o(10228)
    }
}
