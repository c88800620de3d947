/*
 * Declares what room code uses to drive the fun-mode seat area: setup with a context and live id,
 * start and stop of its logic, mode and style switches, callbacks for data coming back, queries
 * about the seat view, and view lifecycle. LiveFunSeatComponent implements it by forwarding to a
 * presenter and a view.
 */
package com.zentezo.zalnera.live.service.roomSeat

import android.content.Context
import android.os.RemoteException
import android.view.View
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.common.bean.CallChannel
import com.dorvinia.cylavik.livebusiness.common.BaseCallback

interface LiveIFunSeatComponent {

    /**
     * Must come first: in the implementation every other member does nothing until it has run.
     */
    fun init(context: Context, liveId: Long)
    /**
     * 设置id
     * @param liveId
     */
    fun setLiveId(liveId: Long)

    fun onStartLogic()

    fun onStopLogic()

    fun onFunModeChanged(funSwitch: LiveFunSwitch)

    fun setLivePKInfoCallBack(func: ((Int) -> Unit)?)

    fun setOnVoteCallback(func: ((Int) -> Unit)?)

    fun setLiveInteractGameDataCallBack(func: ((ILiveRoomGameData?) -> Unit)?)

    fun setCastScreenStatusCallback(callback: ((Int) -> Unit))

    fun setOnGetCallChannelCallBack(callChannelUnitFunction1: ((CallChannel) -> Unit)?)

    //请求开启玩法
    @Throws(RemoteException::class)
    fun requestFunModeChanged(openFunMode: Boolean, funModeType: Int, callback : BaseCallback<Boolean>)

    /**
     * Each delivery reaches callback after any non-empty seat list has been handed to the seat
     * view model.
     */
    fun setLiveFunDataCallBack(callback : BaseCallback<LiveFunData>)

    ///设置当前直播模式
    fun setLiveMode(type: LiveModeType, liveId: Long, isJockey: Boolean, isMiniGameMode: Boolean = false)

    fun setViewStatus(viewStatus: Int)

    fun getFunModeSeatViewHeight(): Int

    fun changeFunModeViewStyle(funSwitch: LiveFunSwitch?, isteamWar: Boolean)

    fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>)

    fun setisTeamWar(temWar: Boolean, isMyLive: Boolean)

    fun setTeamWarMyLive(isMyLive: Boolean)

    /**
     * Null before init and after onDestroy in the implementation.
     */
    fun getSeatView(): View?

    fun getFunSeatLocationHeight(): Int

    fun onStop()

    fun onResume()

    /**
     * Meant to be the last call; afterwards the implementation holds no presenter or view, so
     * later calls do nothing.
     */
    fun onDestroy()
}
