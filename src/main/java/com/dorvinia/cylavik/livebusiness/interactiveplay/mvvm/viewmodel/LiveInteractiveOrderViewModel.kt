/*
 * Drives an interactive-order screen for the current live room: it builds the occupied-seat list
 * from the room's fun-mode data, fetches the room's order list and marks orders complete through
 * an IDL service client. Results reach observers through LiveData fields, and any server prompt is
 * shown on every response. loadOrderList reads the seat list built by loadLiveSeats, so seats
 * should be loaded first. Otherwise the seat-zero check sees no data and only the user's own
 * orders can be completed.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.request.RequestInteractCompleteOrder
import com.dordalio.protocol.interact.request.RequestInteractOrderList
import com.dordalio.protocol.interact.response.ResponseInteractCompleteOrder
import com.dordalio.protocol.interact.response.ResponseInteractOrderList
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractOrder
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveSimpleFunSeat
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

class LiveInteractiveOrderViewModel : BaseV2ViewModel() {

    /**
     * Created once on first use, already set up with the IDL config, and shared by both network
     * calls.
     */
    private val mClient: InteractPlayWayServiceClient by lazy {
        InteractPlayWayServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val _liveSeatLiveData: MutableLiveData<List<LiveSimpleFunSeat>> by lazy {
        MutableLiveData<List<LiveSimpleFunSeat>>()
    }

    private val _interactOrderLiveData: MutableLiveData<List<LiveInteractOrder>> by lazy {
        MutableLiveData<List<LiveInteractOrder>>()
    }

    /**
     * The shown code only ever sets this to true, on a zero response code, and never clears it.
     */
    private val _interactOrderCompleteLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val interactOrderCompleteData: LiveData<Boolean>
        get() = _interactOrderCompleteLiveData

    val interactOrderData: LiveData<List<LiveInteractOrder>>
        get() = _interactOrderLiveData

    fun loadLiveSeats() {
        val liveFun = FunModeManager.getInstance().getLiveFunData(LivePlayerHelper.getInstance().liveId)
        val liveFunSeats = liveFun?.seats
        val liveSeats = mutableListOf<LiveSimpleFunSeat>()
        if (!liveFunSeats.isNullOrEmpty()) {
            // only occupied seats are counted, the first one added is selected
            var addedCount = 0
            for (index in liveFunSeats.indices) {
                val liveFunSeat = liveFunSeats[index]
                if (liveFunSeat.userId <= 0) {
                    continue
                }
                // Fills a missing user from the cache by changing the shared seat object itself,
                // so later readers of the fun data also see it.
                if (liveFunSeat.liveUser == null) {
                    liveFunSeat.liveUser = LiveUserCache.getInstance().getCachedUser(liveFunSeat.userId)
                }
                val portrait = liveFunSeat.liveUser?.portrait

                // 如果有直播互动身份标,优先使用直播互动标
                val bean = LiveMaskPlayWayManager.getNormalMicInfo(liveFunSeat.userId)
                val simpleFunSeat = LiveSimpleFunSeat(
                    seat = liveFunSeat.seat,
                    userId = liveFunSeat.userId,
                    userAvatar = if (bean?.icon.isNullOrEmpty()) portrait else bean?.icon
                )
                simpleFunSeat.isSelected = addedCount == 0
                liveSeats.add(simpleFunSeat)
                addedCount++
            }
        }

        // Posts an empty list when there is no fun data or no occupied seat, so observers always
        // get a value.
        _liveSeatLiveData.value = liveSeats
    }

    fun getLiveSeatData(): LiveData<List<LiveSimpleFunSeat>> {
        return _liveSeatLiveData
    }

    /**
     * 完成打卡接单
     */
    fun completeOrder(orderId: Long) {
        idlFetch({
            mClient.interactCompleteOrder(RequestInteractCompleteOrder(orderId))
        }, {
            // The prompt is shown before the code check, so it appears on failures too.
            it.data?.prompt?.let { result ->
                PromptUtil.getInstance().showPrompt(result)
            }
            if (it.code == 0) {
                _interactOrderCompleteLiveData.value = true
            }
        })
    }

    /**
     * 查询直播间的互动打卡列表
     */
    fun loadOrderList(userId: Long, liveId: Long) {
        idlFetch({
            mClient.interactOrderList(
                RequestInteractOrderList(
                    userId,
                    liveId
                )
            )
        }, {
            it.data?.prompt?.let { result ->
                PromptUtil.getInstance().showPrompt(result)
            }
            if (it.code == 0) {
                // Example: if the first listed seat is seat 0 and belongs to the logged-in user,
                // every order gets isShowComplete. If the first seat is 3, or seats were never
                // loaded (giving -1), only orders whose userId is the logged-in user qualify.
                val seatOrder = _liveSeatLiveData.value?.getOrNull(0)?.seat ?: -1
                var hasNormalOrder =
                    seatOrder == 0 && isLoginUser(_liveSeatLiveData.value?.getOrNull(0)?.userId ?: 0L)
                // A null order list publishes an empty list rather than leaving the old value.
                _interactOrderLiveData.setValue(it.data?.orderList?.map { ip ->
                    LiveInteractOrder.from(ip).apply {
                        // A null order userId becomes 0 before the login check.
                        isShowComplete =
                            hasNormalOrder || isLoginUser(this.userId ?: 0L)
                    }
                }?.toMutableList() ?: mutableListOf())
            }
        })
    }

    private fun isLoginUser(userId: Long): Boolean {
        return LoginUserInfoUtil.isCurrentUser(userId)
    }

}
