package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.repository.FunSeatsRepository
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The seats of a fun-mode room: holds the seat list, turns a seat's click, double tap and long
 * click into UI events, and sends the seat operations (mic, lock, room host) through
 * [FunSeatsRepository].
 */
class FunSeatViewModel : BaseV2ViewModel() {

    private val repository = FunSeatsRepository()

    private val _uiEvent = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)

    val uiEvent: Flow<UiEvent> get() = _uiEvent

    private val seatList: MutableList<LiveFunSeat> = mutableListOf()

    /**
     * Fills each seat's user from the cache, keeps the list (the same instance [FunSeatManager]
     * reads) and sends it on as [UiEvent.OnRefreshFunSeats] for that room; the seated users the
     * cache lacks are asked of the room, and the seats are sent again with them.
     */
    fun setSeatList(liveId: Long, seats: List<LiveFunSeat>) {
        seats.forEach { it.liveUser = LiveUserCache.getInstance().getCachedUser(it.userId) }
        seatList.clear()
        seatList.addAll(seats)
        FunSeatManager.setSeats(seatList)
        _uiEvent.tryEmit(UiEvent.OnRefreshFunSeats(liveId, seats.toList()))
        requestSeatUsers(liveId)
        WheatDurationTask.reportIfPlaying()
    }

    private fun requestSeatUsers(liveId: Long) {
        val userIds = seatList.filter { it.liveUser == null && it.userId > 0 }.map { it.userId }
        if (userIds.isEmpty()) {
            return
        }
        LiveUserCache.getInstance().fetchUsers(liveId, userIds) { users ->
            users.forEach { user -> seatList.filter { it.userId == user.id }.forEach { it.liveUser = user } }
            _uiEvent.tryEmit(UiEvent.OnRefreshFunSeats(liveId, seatList.toList()))
        }
    }

    /**
     * A user without seat rights opens the seat user's card (or the gift panel when the card is off
     * or the seat is masked), the call list on an empty seat, or login when logged out. The owner,
     * a room host or a seat manager gets the seat's operation menu.
     */
    fun handleFunSeatItemClick(liveId: Long, seat: LiveFunSeat) {
        val permissions = PermissionManager.getInstance()
        val isOwner = permissions.hasRoleType1()
        val canManage = isOwner || permissions.hasRoleType6() || permissions.hasRoleType8()
        if (!canManage) {
            when {
                seat.userId > 0 -> {
                    if (LiveSharePreferencesUtil.isShowUserCard() &&
                        LiveMaskPlayWayManager.getNormalMicInfo(seat.userId) == null
                    ) {
                        _uiEvent.tryEmit(UiEvent.OpenUserCardDialog(seat.userId))
                    } else {
                        postSendGift(liveId, seat.userId)
                    }
                }
                LiveUtils.getCurrentUserId() > 0 -> _uiEvent.tryEmit(UiEvent.OpenCallListActivity)
                else -> _uiEvent.tryEmit(UiEvent.OpenLoginActivity)
            }
            return
        }
        val actions = if (seat.userId != 0L) seatUserActions(seat, isOwner) else intArrayOf(ACTION_LOCK_SEAT)
        _uiEvent.tryEmit(UiEvent.OpenOperateDialog(seat, buildActionList(seat, actions)))
    }

    /**
     * Mentions the seat's user in the chat; a masked seat shows its mask name and icon on a copy
     * of the cached user.
     */
    fun handleFunSeatItemLongClick(seat: LiveFunSeat) {
        var user: LiveUser? = LiveUserCache.getInstance().getCachedUser(seat.userId)
        val mask = LiveMaskPlayWayManager.getNormalMicInfo(seat.userId)
        if (user != null && mask != null && mask.nickname.isNotEmpty() && mask.icon.isNotEmpty()) {
            user = LiveUser.copyFrom(user).apply {
                name = mask.nickname
                portrait = mask.icon
            }
        }
        EventBus.getDefault().post(LiveAtUserEvent(user))
    }

    /**
     * Pats the seat's user: rcode 0 carries the server's pat record, rcode 1 only the tapped
     * user, other codes an empty record.
     */
    fun handleFunSeatItemDouble(liveId: Long, seat: LiveFunSeat) {
        launchMain {
            val response = runCatching { repository.requestRelationPat(seat.userId, liveId).await() }
                .getOrNull() ?: return@launchMain
            if (!response.hasRcode()) return@launchMain
            val record = UserRelationPatRecord()
            when (response.rcode) {
                0 -> response.relationPatRecord.let { pat ->
                    if (pat.hasEffectInfo()) {
                        record.effectInfo = CommonEffectInfo.copyFrom(pat.effectInfo)
                    }
                    record.fromUid = pat.fromUid
                    record.targetUid = pat.targetUid
                    record.animation = pat.animation
                }
                1 -> record.targetUid = seat.userId
            }
            _uiEvent.emit(UiEvent.ShowUserRelationShot(response.rcode, record))
        }
    }

    /**
     * Runs the chosen entry of the seat's operation menu. Removing a user from the mic and changing
     * the room host ask first through the screen's confirm dialogs.
     */
    fun onOperateItemSelected(
        liveId: Long,
        seat: LiveFunSeat,
        action: DailogListBean,
        hostConfirm: (userId: Long, isToHost: Boolean, confirm: () -> Unit) -> Unit,
        offMicConfirm: (userId: Long, onConfirmClick: () -> Unit) -> Unit
    ) {
        val userId = seat.userId
        when (action.position) {
            ACTION_PROFILE -> {
                if (LiveMaskPlayWayManager.getNormalMicInfo(userId) != null) {
                    ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_mask_can_not_view_user_card_tip)
                } else {
                    _uiEvent.tryEmit(UiEvent.OpenUserCardDialog(userId))
                }
            }
            ACTION_OPEN_MIC -> {
                if (LiveMinGameWerewolfHelper.isWerewolfGame()) {
                    ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_werewolf_game_operation_mic_tips)
                } else {
                    manageGuest(liveId, if (action.status == 3) 3 else 4, userId)
                }
            }
            ACTION_OFF_MIC -> offMicConfirm(userId) { manageGuest(liveId, 2, userId) }
            ACTION_LOCK_SEAT -> launchMain {
                runCatching { repository.lockSeat(liveId, if (action.status == 2) 2 else 1, seat.seat).await() }
            }
            ACTION_SEND_GIFT -> postSendGift(liveId, userId)
            ACTION_SET_HOST, ACTION_CANCEL_HOST -> {
                val isToHost = action.position == ACTION_SET_HOST
                hostConfirm(userId, isToHost) {
                    launchMain { runCatching { repository.setRoomHost(userId, isToHost).await() } }
                }
            }
            ACTION_TO_MIC -> _uiEvent.tryEmit(UiEvent.OpenCallListActivity)
        }
    }

    private fun manageGuest(liveId: Long, operation: Int, userId: Long) {
        launchMain { runCatching { repository.manageGuest(liveId, operation, userId).await() } }
    }

    private fun postSendGift(liveId: Long, userId: Long) {
        EventBus.getDefault().post(LiveSendGiftPopupEvent(true, 1, 3, 1, liveId, userId))
    }

    /**
     * The menu of an occupied seat: the owner can also set or cancel the seat user as room host,
     * except on the owner's own seat outside the entertainment and sing modes (no removal there
     * either).
     */
    private fun seatUserActions(seat: LiveFunSeat, isOwner: Boolean): IntArray {
        val hostAction = if (seat.roomHost) ACTION_CANCEL_HOST else ACTION_SET_HOST
        val mode = LiveModeManager.getCurrentMode()
        return when {
            isOwner && mode != LiveModeType.Entertainment && mode != LiveModeType.Sing &&
                LoginUserInfoUtil.isCurrentUser(seat.userId) ->
                intArrayOf(ACTION_PROFILE, ACTION_SEND_GIFT, ACTION_OPEN_MIC)
            isOwner -> intArrayOf(ACTION_PROFILE, ACTION_SEND_GIFT, hostAction, ACTION_OPEN_MIC, ACTION_OFF_MIC)
            else -> intArrayOf(ACTION_PROFILE, ACTION_SEND_GIFT, ACTION_OPEN_MIC, ACTION_OFF_MIC)
        }
    }

    /**
     * One entry a code, in order, carrying the seat's state so that the chosen entry knows the
     * toggle's direction (state 3: the mic is open, state 2: the seat is locked).
     */
    private fun buildActionList(seat: LiveFunSeat, actions: IntArray): List<DailogListBean> =
        actions.map { code ->
            DailogListBean().apply {
                position = code
                status = seat.state
                this.seat = seat.seat
                showText = PPResUtil.getString4(
                    when (code) {
                        ACTION_PROFILE -> R.string.user_profile_tab_profile
                        ACTION_OPEN_MIC -> if (seat.state == 3) R.string.live_close_mic else R.string.live_open_mic
                        ACTION_OFF_MIC -> R.string.live_off_mic
                        ACTION_LOCK_SEAT -> if (seat.state == 2) R.string.live_cancel_lock_seat else R.string.live_lock_seat
                        ACTION_SEND_GIFT -> R.string.live_fun_seat_send_gift
                        ACTION_SET_HOST -> R.string.live_fun_seat_set_host
                        ACTION_CANCEL_HOST -> R.string.live_fun_seat_cancel_host
                        else -> R.string.to_mic_txt
                    }
                )
            }
        }

    companion object {
        private const val ACTION_PROFILE = 0
        private const val ACTION_OPEN_MIC = 1
        private const val ACTION_OFF_MIC = 2
        private const val ACTION_LOCK_SEAT = 4
        private const val ACTION_SEND_GIFT = 5
        private const val ACTION_SET_HOST = 6
        private const val ACTION_CANCEL_HOST = 7
        private const val ACTION_TO_MIC = 8
    }
}
