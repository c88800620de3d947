/*
 * Exposes palace-game operations through ILivePalaceGameViewOperationModel by forwarding each call
 * to one LivePalaceGameOperationViewModel looked up once at construction. Fetch, assist, timer and
 * clear calls pass straight through, so all state lives in that view model and is shared with any
 * other holder of it. When the view model is missing, commands do nothing and queries fall back:
 * nullable results to null, flags to false, end time to 0L, text size to 8.0f, and the seat map
 * and seat assistance to freshly built empty or default objects. requestPalaceIntrigueConfig
 * adapts the caller's non-null callback to the nullable result the view model supplies.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.wrapper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceSeatAssistance
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.palacegame.LivePalaceGameOperationViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILivePalaceGameViewOperationModel
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class PalaceGameViewModelWrapper(livePageSource: PageSource) : BaseViewModelWrapper(livePageSource),
    ILivePalaceGameViewOperationModel {

    /**
     * Nullable because getViewModel may not find the class; every member below guards with ?. so a
     * missing view model never throws here.
     */
    private val operationViewModel: LivePalaceGameOperationViewModel?
        = getViewModel(LivePalaceGameOperationViewModel::class.java) as LivePalaceGameOperationViewModel?

    override fun requestAssist(
        targetId: Long,
        assistCount: Int,
    ) {
        MethodTracer.i(13802)
        operationViewModel?.requestAssist(targetId, assistCount)
        MethodTracer.o(13802)
    }

    override fun getPalaceGameId(): Long? {
        MethodTracer.i(13814)
        val result = operationViewModel?.getPalaceGameId()
        MethodTracer.o(13814)
        return result
    }

    override fun getPalaceLevelList(): MutableList<LivePalaceLevel>? {
        MethodTracer.i(13813)
        val result = operationViewModel?.getPalaceLevelList()
        MethodTracer.o(13813)
        return result
    }

    override fun getPalaceIsGameEnd(): Boolean {
        MethodTracer.i(13815)
        val result = operationViewModel?.getPalaceIsGameEnd() ?: false
        MethodTracer.o(13815)
        return result
    }

    override fun getPalaceRuleUrl(): String? {
        MethodTracer.i(13811)
        val result = operationViewModel?.getPalaceRuleUrl()
        MethodTracer.o(13811)
        return result
    }

    override fun getGameRoomBg(): String? {
        MethodTracer.i(13812)
        val result = operationViewModel?.getGameRoomBg()
        MethodTracer.o(13812)
        return result
    }

    override fun getPalaceIcon(): String? {
        MethodTracer.i(13809)
        val result = operationViewModel?.getPalaceIcon()
        MethodTracer.o(13809)
        return result
    }

    override fun getTitleRankUrl(): String? {
        MethodTracer.i(13805)
        val result = operationViewModel?.getTitleRankUrl()
        MethodTracer.o(13805)
        return result
    }

    override fun getAssistanceEffect(): CommonEffectInfo? {
        MethodTracer.i(13810)
        val result = operationViewModel?.getAssistanceEffect()
        MethodTracer.o(13810)
        return result
    }

    override fun getSeatPalaceTextSize(): Float {
        MethodTracer.i(13821)
        // The size is a property on the view model, so the setter and getter share it; with no
        // view model the setter is dropped, e.g. set(12f) followed by get still gives 8.0f.
        val result = operationViewModel?.seatPalaceTextSize ?: 8.0f
        MethodTracer.o(13821)
        return result
    }

    override fun setSeatPalaceTextSize(size: Float) {
        MethodTracer.i(13820)
        operationViewModel?.seatPalaceTextSize = size
        MethodTracer.o(13820)
    }

    override fun updatePalaceIntrigueInfo(palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
        MethodTracer.i(13801)
        operationViewModel?.updatePalaceIntrigueInfo(palaceIntrigueInfo)
        MethodTracer.o(13801)
    }

    override fun getPalaceSeatsUserInfo(): MutableMap<Long, LivePalaceIntrigueUser> {
        MethodTracer.i(13804)
        // A new empty map is built on each call when the view model is absent, so entries a caller
        // adds to it are not kept anywhere.
        val result = operationViewModel?.getPalaceSeatsUserInfo() ?: mutableMapOf()
        MethodTracer.o(13804)
        return result
    }

    override fun getPalaceLevelInfo(level: Int): LivePalaceLevel? {
        MethodTracer.i(13808)
        val result = operationViewModel?.getPalaceLevelInfo(level)
        MethodTracer.o(13808)
        return result
    }

    override fun getPalaceLeveLBg(level: Int): String? {
        MethodTracer.i(13807)
        // Level background lookup is keyed by the same level number as getPalaceLevelInfo and
        // returns null when the view model is absent.
        val result = operationViewModel?.getPalaceLeveLBg(level)
        MethodTracer.o(13807)
        return result
    }

    override fun getSeatAssistance(userId: Long): LivePalaceSeatAssistance {
        MethodTracer.i(13816)
        // A missing view model yields a fresh default LivePalaceSeatAssistance.
        val result = operationViewModel?.getSeatAssistance(userId)?:LivePalaceSeatAssistance()
        MethodTracer.o(13816)
        return result
    }

    override fun getGameEndTime(): Long {
        MethodTracer.i(13806)
        // 0L stands in for "no end time" when the view model is absent.
        val result = operationViewModel?.getGameEndTime() ?: 0L
        MethodTracer.o(13806)
        return result
    }

    /**
     * When the view model is absent, or it answers with no intrigue info, the callback is never
     * invoked.
     */
    override fun requestPalaceIntrigueConfig(callback: ((LivePalaceIntrigueInfo) -> Unit)?) {
        MethodTracer.i(13803)
        // A null callback produces a null adapter, which is still passed to the view model; a
        // non-null callback is wrapped so a null info is swallowed and only a present info reaches
        // the caller.
        val onInfo: ((LivePalaceIntrigueInfo?) -> Unit)? =
            callback?.let { call -> { info: LivePalaceIntrigueInfo? -> if (info != null) call(info) } }
        operationViewModel?.requestPalaceIntrigueConfig(onInfo)
        MethodTracer.o(13803)
    }

    override fun clearData() {
        MethodTracer.i(13822)
        // Clearing acts on the shared view model, so every holder of that instance sees the data
        // gone.
        operationViewModel?.clearData()
        MethodTracer.o(13822)
    }

    override fun addTimeCountListener(userId: Long, listener: ILivePalaceTimeCountListener?) {
        MethodTracer.i(13817)
        // The listener is handed over together with userId; both the listener and the view model
        // may be null, and in the latter case nothing is registered.
        operationViewModel?.addTimeCountListener(userId, listener)
        MethodTracer.o(13817)
    }

    override fun refreshTime(userId: Long) {
        MethodTracer.i(13818)
        operationViewModel?.refreshTime(userId)
        MethodTracer.o(13818)
    }

    override fun isInTime(userId: Long): Boolean {
        MethodTracer.i(13819)
        // False when the view model is absent, so a missing view model reads as "not in time" for
        // every user.
        val result = operationViewModel?.isInTime(userId) ?: false
        MethodTracer.o(13819)
        return result
    }
}
