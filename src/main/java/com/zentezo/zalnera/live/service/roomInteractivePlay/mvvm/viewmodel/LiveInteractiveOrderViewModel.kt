/*
 * Backs the interactive order panel of a live room: it builds the list of occupied fun-mode seats,
 * fetches the order list through the interact service client and completes single orders,
 * publishing each result through LiveData. The seat list should be loaded before the order list is
 * requested, because the order callback reads the first seat to decide which orders may show a
 * complete action. Each network call goes through idlFetch with a request block and a result
 * block. The client and the LiveData holders are created lazily on first access.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractOrder
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveSimpleFunSeat
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.model.InteractOrder
import com.dordalio.protocol.interact.request.RequestInteractCompleteOrder
import com.dordalio.protocol.interact.request.RequestInteractOrderList
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * ViewModel for the interactive order list of the live room.
 * @see LiveInteractOrder
 */
class LiveInteractiveOrderViewModel : BaseV2ViewModel() {

    /**
     * The service client is built only on first use, with the IDL config applied before any
     * request; the paired MethodTracer calls bracket that construction.
     */
    private val mClientLazy = lazy { MethodTracer.i(14764); InteractPlayWayServiceClient().apply { setConfig(getIDLConfig()) }.apply { MethodTracer.o(14764) } }
    private val client: InteractPlayWayServiceClient by mClientLazy

    private val seatLiveDataLazy = lazy { MethodTracer.i(14762); MutableLiveData<List<LiveSimpleFunSeat>>().apply { MethodTracer.o(14762) } }
    private val seatLiveData by seatLiveDataLazy

    private val interactOrderLiveDataLazy = lazy { MethodTracer.i(14760); MutableLiveData<List<LiveInteractOrder>>().apply { MethodTracer.o(14760) } }
    private val _interactOrderLiveData by interactOrderLiveDataLazy

    private val interactOrderCompleteLiveDataLazy = lazy { MethodTracer.i(14758); MutableLiveData<Boolean>().apply { MethodTracer.o(14758) } }
    private val _interactOrderCompleteLiveData by interactOrderCompleteLiveDataLazy

    /**
     * Orders of the current request
     */
    val interactOrderLiveData: LiveData<List<LiveInteractOrder>>
        get() {
            MethodTracer.i(14784); return _interactOrderLiveData.apply { MethodTracer.o(14784) }
        }

    /**
     * Set to true once an order has been completed
     */
    val interactOrderCompleteLiveData: LiveData<Boolean>
        get() {
            MethodTracer.i(14786); return _interactOrderCompleteLiveData.apply { MethodTracer.o(14786) }
        }

    /**
     * Occupied seats of the fun mode
     */
    val liveSeatLiveData: LiveData<List<LiveSimpleFunSeat>>
        get() {
            MethodTracer.i(14782); return seatLiveData.apply { MethodTracer.o(14782) }
        }

    /**
     * Collects the occupied seats of the current live room; the first one is selected
     */
    fun getLiveFunSeatInfo() {
        MethodTracer.i(14787)
        // Seat data comes from the fun mode manager for the current live id; a null result or null
        // seats still posts an empty list.
        val liveFunData = FunModeManager.getInstance().getLiveFunData(LivePlayerHelper.getInstance().liveId)
        val liveSimpleSeatList = mutableListOf<LiveSimpleFunSeat>()
        var index = 0
        liveFunData?.seats?.forEach {
            // Empty seats (user id zero or below) are skipped before index advances, so selection
            // goes to the first occupied seat: for user ids 0, 12, 34 the list holds 12 and 34,
            // with 12 selected.
            if (it.userId <= 0L) {
                return@forEach
            }
            // Fills a missing user from the cache on the seat object itself, so later reads of
            // that seat see the cached user too.
            if (it.liveUser == null) {
                it.liveUser = LiveUserCache.getInstance().getCachedUser(it.userId)
            }
            // A mask icon replaces the user's portrait
            var icon = it.liveUser?.portrait
            // Only a non-empty mask icon overrides the portrait; otherwise the portrait, possibly
            // null, becomes the avatar.
            LiveMaskPlayWayManager.getNormalMicInfo(it.userId)?.let mask@{
                if (!it.icon.isNullOrEmpty()) {
                    icon = it.icon
                }
            }
            val liveSimpleFunSeat = LiveSimpleFunSeat(seat = it.seat, userId = it.userId, userAvatar = icon)
            liveSimpleFunSeat.isSelected = index == 0
            liveSimpleSeatList.add(liveSimpleFunSeat)
            index++
        }
        seatLiveData.value = liveSimpleSeatList
        MethodTracer.o(14787)
    }

    /**
     * Requests the order list
     * @param userId user whose orders are requested
     * @param liveId live room id
     */
    fun requestInteractOrderList(userId: Long, liveId: Long) {
        MethodTracer.i(14788)
        idlFetch({
            MethodTracer.i(14773)
            val result = client.interactOrderList(RequestInteractOrderList(userId, liveId))
            MethodTracer.o(14773)
            return@idlFetch result
        }, {
            MethodTracer.i(14777)
            // The server prompt is shown whatever the result code; the list is replaced only when
            // code is 0, so a failed request keeps the previous orders on screen.
            it.data?.prompt?.also { prompt ->
                PromptUtil.getInstance().showPrompt(prompt)
            }
            if (it.code == 0) {
                // The current user sits on seat 0
                val selected = (liveSeatLiveData.value?.getOrNull(0)?.seat == 0 && isMySelf(liveSeatLiveData.value?.getOrNull(0)?.userId
                        ?: 0L))
                // The expression reduces to selected or the order belongs to the current user:
                // when the current user holds seat 0 every order shows complete, otherwise only
                // their own, e.g. for order user ids 12 and 34 with user 34 logged in, only the
                // second. A null order list yields an empty list.
                _interactOrderLiveData.value = it.data?.orderList?.map { item: InteractOrder ->
                    LiveInteractOrder.from(item).apply { isShowComplete = selected or if (!selected) isMySelf(this.userId ?: 0L) else false }
                }?.toList() ?: ArrayList()
            }
            MethodTracer.o(14777)
        })
        MethodTracer.o(14788)

    }

    /**
     * Completes an order
     * @param  orderId    id of the order
     */
    fun requestInteractCompleteOrder(orderId: Long) {
        MethodTracer.i(14789)
        idlFetch({
            MethodTracer.i(14766)
            val result = client.interactCompleteOrder(RequestInteractCompleteOrder(orderId))
            MethodTracer.o(14766)
            return@idlFetch result
        }, {
            MethodTracer.i(14770)
            // As with the list, the prompt is shown before the code check; success sets true and
            // nothing in this class resets it to false.
            it?.data?.prompt?.also { prompt ->
                PromptUtil.getInstance().showPrompt(prompt)
            }
            if (it.code == 0) {
                _interactOrderCompleteLiveData.value = true
            }
            MethodTracer.o(14770)
        })
        MethodTracer.o(14789)
    }


    /**
     * Wraps the login check so both the seat-0 test and the per-order test share one definition of
     * the current user.
     */
    private fun isMySelf(userId: Long): Boolean {
        MethodTracer.i(14790)
        val s = LoginUserInfoUtil.isCurrentUser(userId)
        MethodTracer.o(14790)
        return s
    }

}
