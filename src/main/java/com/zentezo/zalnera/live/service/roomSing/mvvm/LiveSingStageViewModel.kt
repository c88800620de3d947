/*
 * Keeps the sing-stage state of a live room for the UI; it registers with the default EventBus on
 * creation and unregisters when cleared. Stage info events pass a timestamp filter, then
 * setSingStageInfo drops repeats by an MD5 of the info's JSON, notes whether the singer changed,
 * publishes the current record to LiveData and LiveSingStageRecordManager, and posts
 * LiveSingSeatUpdateEvent. The user's own seat, kept in mySeat by findSeatUser and seat-state
 * events, drives the operation-button LiveData.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSing.LiveSingStageRecordManager
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingeStageInfo
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingSeatUpdateEvent
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingStageInfoEvent
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSingStageViewModel : BaseV2ViewModel() {

    /**
     * MD5 of the last fully handled stage info; null makes the next info run even if it is
     * identical.
     */
    private var singInfoMd5: String? = null
    /**
     * Timestamp of the newest accepted stage event. It starts at 0, so the first event with a
     * positive timestamp passes.
     */
    private var lastSingStageTimestamp = 0L
    /**
     * Set by each processed setSingStageInfo call: true when there was no previous record or the
     * singer id differs from it.
     */
    private var singerChanged = false
    /**
     * The current user's seat number, -1 until found; any value outside 0..7 disables the button
     * for non-owners.
     */
    private var mySeat = -1

    private val singingRecordMutableLiveData = MutableLiveData<LiveSingStageRecord>()

    private val operationBtnLiveData = MutableLiveData<Boolean>()

    val singingRecordLiveData: LiveData<LiveSingStageRecord>
        get() = singingRecordMutableLiveData

    val operationBtnUpdateLiveData: MutableLiveData<Boolean>
        get() = operationBtnLiveData

    fun getIsSingerChange(): Boolean = singerChanged

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * 检查操作按钮状态，房主或者在 0~7 号麦位上时可操作
     * @param seat 麦位
     */
    private fun updateOperationBtn(seat: Int) {
        // Example: mySeat -1 or 8 gives false unless the user is room owner, while 3 gives true.
        operationBtnLiveData.value = (isRoomOwner(LoginUserInfoUtil.getUserId())
                || seat >= 0 && seat < 8)
    }

    /**
     * 找到目标用户的麦位，同时记录自己的麦位
     * @param userId 用户ID
     * @return LiveFunSeat 麦位
     */
    fun findSeatUser(userId: Long): LiveFunSeat? {
        // Scans every seat without stopping early, so if the target sits on more than one seat the
        // last match wins. It also refreshes mySeat, which setSingStageInfo uses right after for
        // the button.
        var targetSeat: LiveFunSeat? = null
        val seats = FunSeatManager.getSeats()
        seats.forEach label@ { seat ->
            if (seat.userId == userId) {
                targetSeat = seat
            }
            if (seat.userId == LoginUserInfoUtil.getUserId()) {
                mySeat = seat.seat
                return@label
            }
        }
        return targetSeat
    }

    /**
     * 判断当前是否有歌手
     * @return Boolean
     */
    fun hasSinger(): Boolean {
        return LiveSingStageRecordManager.isSingerOnSeat()
    }

    /**
     * 判断是否是房主
     * @param userId Long
     * @return Boolean true代表该用户是房主
     */
    fun isRoomOwner(userId: Long): Boolean {
        val roomInfo = LivePlayerHelper.getInstance()
        return userId == roomInfo.onlineCount
    }

    /**
     * 判断用户是否是歌手
     * @param userId 用户ID
     * @return Boolean
     */
    fun isSinger(userId: Long): Boolean {
        return LiveSingStageRecordManager.isCurrentSinger(userId)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Clears the shared current record so the manager holds none once this ViewModel ends.
        LiveSingStageRecordManager.setCurrentRecord(null)
    }

    /**
     * 麦位状态发生了改变，主要处理自己麦位状态改变的事件通知
     * @param event LiveFunMySeatStateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFunMySeatStateEvent(event: LiveFunMySeatStateEvent) {
        if (event.userId != LivePlayerHelper.getInstance().liveId) {
            return
        } else if (mySeat == event.seatState) {
            return
        }
        Logz.tag("tag_live_sing_stage").i("my seat changed old seat = ${mySeat}, new seat = ${event.seatState}")
        mySeat = event.seatState
        updateOperationBtn(mySeat)
    }

    /**
     * 用户身份发生了改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveUserRoleUpdateEvent(event: LiveUserRoleUpdateEvent) {
        // Reassigns the current record to itself so observers re-render for the new role; nothing
        // happens if no record is set yet.
        singingRecordMutableLiveData.value?.run { singingRecordMutableLiveData.value = this }
    }

    /**
     * 接收到唱歌信息
     * @param event LiveSingStageInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSingStageInfo(event: LiveSingStageInfoEvent) {
        if (!event.stageInfo?.effectEventList.isNullOrEmpty()) {
            Logz.tag("tag_live_common_effect").d("effect size = ${event.stageInfo?.effectEventList?.size}\uff0c timeStamp = ${event.timeStamp}")
        }
        // Only strictly newer events pass: same or older timestamps are dropped, and the timestamp
        // advances even when stageInfo is null.
        if (event.timeStamp > lastSingStageTimestamp) {
            event.stageInfo?.run { setSingStageInfo(LiveSingeStageInfo.parseFrom(this)) }
            lastSingStageTimestamp = event.timeStamp
        }
    }

    /**
     * 设置唱歌信息
     * @param info 唱歌信息
     */
    fun setSingStageInfo(info: LiveSingeStageInfo) {

        fun checkAndUpdate(info: LiveSingeStageInfo, md5: String) {
            val liveFun = findSeatUser(info.curSingRecord.singerId)?.liveUser
            // With no portrait the seat list lacks the singer's data; clearing the MD5 lets an
            // identical later info run again instead of being skipped.
            if (liveFun?.portrait.isNullOrEmpty()) {
                singInfoMd5 = null
                Logz.tag("tag_live_sing_stage").w("singer userInfo unComplete")
            } else {
                singInfoMd5 = md5
            }
        }

        val toJson = LtGsonUtil.toJson3(info)
        val md5String = Md5Util.getMD5String(toJson)
        // Same content as last handled: skip every update, including the seat event.
        if (singInfoMd5 == md5String) {
            return
        }

        val oldRecord = singingRecordMutableLiveData.value
        // Example: old singer 100 and new singer 100 gives false; no old record or new singer 200
        // gives true.
        singerChanged = !(oldRecord != null && info.curSingRecord.singerId == oldRecord.singerId)

        Logz.tag("tag_live_sing_stage").i("sing stage info update: singerId = ${info.curSingRecord.singerId}, singerName = ${info.curSingRecord.singerName}," +
                " recordId = ${info.curSingRecord.recordId}, curCheerProgress = ${info.curCheerProgress}, isSingerChange = ${singerChanged}")

        // A singerId of 0 or less means no singer, so the MD5 is stored directly.
        if (info.curSingRecord.singerId > 0) {
            /**
             * 歌手存在
             */
            checkAndUpdate(info, md5String)
        } else {
            singInfoMd5 = md5String
        }

        // Published even when the singer's info is incomplete.
        singingRecordMutableLiveData.value = info.curSingRecord
        LiveSingStageRecordManager.setCurrentRecord(info.curSingRecord)
        updateOperationBtn(mySeat)
        EventBus.getDefault().post(LiveSingSeatUpdateEvent())
    }

}
