/*
 * Shows the local seats of a cross-room PK room in a RecyclerView, and passes PK state to a panel,
 * a sub-stage view, an effect view and a side panel for the opponent's seats. The layout manager,
 * seat count, empty seats and seat filling all come from LiveCrossRoomPKSeatLayoutFactory, keyed
 * on modeType. Seat taps, double taps and long presses go through the adapter provider to private
 * handlers. Each handler first checks for a login dialog and then passes the work to
 * seatViewModel. updatePkInfo pushes PK data to every child view, and setLiveId keeps their live
 * id in step.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.factory.LiveCrossRoomPKSeatLayoutFactory
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKEffectView
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKPanelView
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKSideSeatPanelView
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKSubStageInfoView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.LiveCrossRoomPkSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.getOpponentModeType
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.base.ext.getDp
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.report.ServerEventReportManager
import com.zalnera.common.manager.report.UserAppEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.livebusiness.R

import java.util.LinkedList

import org.json.JSONException
import org.json.JSONObject

/**
 * The only constructor takes modeType as well as a Context, so this view can only be built in code
 * and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class LiveCrossRoomPKSeatContainerView(
    private val modeType: LiveModeType,
    context: Context
) : BaseFunSeatContainerView(context) {

    /**
     * Stays null until setupViews finds rvSeat, so getRecyclerView returns null before that point.
     */
    private var seatRecyclerView: RecyclerView? = null
    private var pkPanel: LiveCrossRoomPKPanelView? = null
    private var sideSeatPanel: LiveCrossRoomPKSideSeatPanelView? = null
    private var subStageInfoView: LiveCrossRoomPKSubStageInfoView? = null
    private var effectView: LiveCrossRoomPKEffectView? = null

    init {
        // Passes null attrs and a zero style, because this view is only created in code.
        super.init(context, null, 0)
    }

    override fun getLayoutId(): Int = R.layout.live_view_cross_room_pk_seat_container

    override fun getRecyclerView(): RecyclerView? = seatRecyclerView

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        return LiveCrossRoomPKSeatLayoutFactory.createLayoutManager(
            context,
            modeType
        )
    }

    // Left empty: the constructor runs the base initialisation once modeType is assigned
    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
    }

    override fun getSeatLiveModeType(): LiveModeType = modeType

    /**
     * seatMaxNum equals the factory's column count for this mode, and both createEmptySeats and
     * adjustSeats use it as their size.
     */
    override fun getSeatMaxNum(): Int {
        return LiveCrossRoomPKSeatLayoutFactory.getColumnCount(modeType)
    }

    override fun bindAdapter() {
        // Only LiveCrossRoomPkModeSeat items get a provider here, so this adapter has no view for
        // other seat classes.
        seatAdapter.register(
            LiveCrossRoomPkModeSeat::class.java,
            object : LiveItemProvider<LiveCrossRoomPkModeSeat, LiveCrossRoomPkSeatItemView>() {

                override fun createItemView(
                    inflater: LayoutInflater,
                    parent: ViewGroup
                ): LiveCrossRoomPkSeatItemView {
                    val context = parent.context
                    return LiveCrossRoomPkSeatItemView(context)
                }

                override fun onItemClick(
                    funSeatItemView: View?,
                    adapterPosition: Int,
                    data: LiveCrossRoomPkModeSeat?
                ) {
                    dispatchPkSeatClick(this@LiveCrossRoomPKSeatContainerView, data)
                }

                override fun onItemDoubleClick(
                    funSeatItemView: View?,
                    adapterPosition: Int,
                    data: LiveCrossRoomPkModeSeat?
                ) {
                    dispatchSeatDoubleClick(this@LiveCrossRoomPKSeatContainerView, data)
                }

                override fun onItemLongClick(
                    funSeatItemView: View?,
                    adapterPosition: Int,
                    data: LiveCrossRoomPkModeSeat?
                ) {
                    // Stops when a login dialog was shown. An empty seat, where userId is zero or
                    // below, opens nothing on a long press.
                    if (LoginDialogManager.showLoginDialogForContext(this@LiveCrossRoomPKSeatContainerView.context)) {
                        return
                    }
                    if (data == null || data.userId <= 0) return
                    seatViewModel?.handleFunSeatItemLongClick(data)
                }
            }
        )
    }

    override fun setupViews() {
        pkPanel = findViewById(R.id.pkPanelView)
        subStageInfoView = findViewById(R.id.pkSubStage)
        effectView = findViewById(R.id.pkEffect)
        sideSeatPanel = findViewById(R.id.sideSeatPanel)
        val rv = findViewById<RecyclerView>(R.id.rvSeat)
        // The factory sets up the list for modeType before the field is assigned, so
        // getRecyclerView only ever returns a list that is already configured.
        LiveCrossRoomPKSeatLayoutFactory.applySeatLayout(rv, modeType)
        seatRecyclerView = rv
        // Posted so that it runs after the view has layout params from its parent. applyTopMargin
        // needs those params to be MarginLayoutParams.
        scheduleTopMargin()
    }

    override fun createEmptySeats(): LinkedList<LiveFunSeat> {
        // Passes the same false flag as adjustSeats, so empty seats and filled seats are built the
        // same way by the factory.
        return LiveCrossRoomPKSeatLayoutFactory.createEmptySeats(modeType, seatMaxNum, false)
            .let { LinkedList(it) }
    }


    /**
     * The return type allows null entries, so callers must handle null slots in the seat list.
     */
    override fun adjustSeats(source: List<LiveFunSeat>): List<LiveFunSeat?> {
        return LiveCrossRoomPKSeatLayoutFactory.fillSeats(
            source,
            modeType,
            seatMaxNum,
            false
        )
    }

    override fun setLiveId(newLiveId: Long) {
        // Compares before super.setLiveId changes liveId. For example, if liveId is 10 and
        // newLiveId is 10, the panel and sub-stage keep their current id and only the effect view
        // gets it again. If newLiveId is 0, nothing but the effect view gets it.
        val liveChanged = this.liveId != newLiveId
        super.setLiveId(newLiveId)
        if (liveChanged && newLiveId > 0) {
            pkPanel?.setLiveId(newLiveId)
            subStageInfoView?.setLiveId(newLiveId)
        }
        effectView?.setLiveId(newLiveId)
    }

    override fun refreshSingSeats() {
    }

    override fun setupListeners() {
        // Binds the child views only when liveId is above zero. If setLiveId ran while these views
        // were still null, its safe calls did nothing, and this applies the id again.
        liveId.takeIf { it > 0 }?.let {
            effectView?.setLiveId(it)
            pkPanel?.setLiveId(liveId)
            subStageInfoView?.setLiveId(liveId)
        }
    }

    override fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>?) {
        super.setSpeakerStatus(speakers)
        // The base class gets every list, including a null one. The side panel only gets non-empty
        // lists, so an empty update leaves its last speaker states as they were.
        if (speakers.isNullOrEmpty()) return
        sideSeatPanel?.setSpeakerStatus(speakers)
    }

    fun updatePkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        // Every field is read with safe calls, so a null pkInfo still logs, with each value shown
        // as null.
        LiveRoomLogServiceProvider.crossRoomPk.d(
            "渲染跨厅PK：结束时间：${pkInfo?.endTime}，结果公布时间：${pkInfo?.resultEndTime}，惩罚结束时间：${pkInfo?.punishEndTime}，pk阶段：${pkInfo?.stageInfo?.stage}"
        )
        pkPanel?.bindPkInfo(pkInfo)
        subStageInfoView?.setPkInfo(pkInfo)
        effectView?.onPkInfoChanged(pkInfo)
        // The opponent's seats use the opponent mode from pkInfo. When pkInfo is null, or when
        // that lookup gives null, this view's own modeType is used instead.
        sideSeatPanel?.updateSeats(
            pkInfo?.targetSeats,
            liveId,
            pkInfo?.getOpponentModeType(modeType) ?: modeType
        )
    }

    override fun onDetachedFromWindow() {
        // Resets the factory layout on the list before the base class handles detaching.
        seatRecyclerView?.let { LiveCrossRoomPKSeatLayoutFactory.resetRecyclerLayout(it) }
        super.onDetachedFromWindow()
    }

    private fun scheduleTopMargin() {
        post { applyTopMargin(this) }
    }

    private fun onPkSeatClick(seat: LiveCrossRoomPkModeSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) return
        if (seat == null) return
        CobubApplyPathUtil.getInstance().setRefPath("guest_seat")
        val jsonObject = JSONObject()
        try {
            // The liveId in this report comes from LivePlayerHelper, while handleFunSeatItemClick
            // below uses this view's liveId field.
            jsonObject.put("liveId", LivePlayerHelper.getInstance().liveId)
            jsonObject.put("tgtUid", seat.userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The type-2 event is reported only once per userId held in cachedItems. Later taps on the
        // same user skip the report but still reach handleFunSeatItemClick.
        if (!cachedItems.contains(seat.userId)) {
            ServerEventReportManager
                .reportEvent(UserAppEvent(2, jsonObject.toString()))
            cachedItems.add(seat.userId)
        }
        seatViewModel?.handleFunSeatItemClick(liveId, seat)
    }

    private fun onSeatDoubleClick(seat: LiveFunSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) return
        // Double taps do nothing unless the PK config flag is on.
        if (!LiveConfigDataManager.getInstance().isPkEnabled) return
        if (seat == null || seat.userId <= 0) return
        // Does nothing when the target user has normal mic info in the mask mode, or when the
        // current user is in the mask.
        if (LiveMaskPlayWayManager.getNormalMicInfo(seat.userId) != null ||
            LiveMaskPlayWayManager.isCurrentUserInMask()
        ) {
            return
        }
        // Vibrates for 500 ms before the cooldown and self checks, so a double tap that those
        // checks then stop still vibrates.
        ShockUtils.vibrate2(context, 500)
        val relationPatCacheManager = UserRelationPatRecordCacheManager
        val key = relationPatCacheManager.buildCacheKey(
            LoginUserInfoUtil.getUserId(),
            seat.userId
        )
        val cache = relationPatCacheManager.getCache(key)
        // Cooldown is configType seconds since the last pat on this pair of users. For example,
        // with configType 30 and a last pat 20000 ms ago, 20000 is at most 30000, so it returns.
        if (cache != null && System.currentTimeMillis() - cache.prePatTime <= LiveConfigDataManager.getInstance().configType * 1000
        ) {
            return
        }
        // A user can never double-tap their own seat.
        if (LoginUserInfoUtil.isCurrentUser(seat.userId)) {
            return
        }
        seatViewModel?.handleFunSeatItemDouble(liveId, seat)
    }

    companion object {
        /**
         * Sets the top margin to 8 dp and assigns the params again so the new margin is applied.
         */
        private fun applyTopMargin(view: LiveCrossRoomPKSeatContainerView) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 8.getDp()
            view.layoutParams = params
        }

        /**
         * Forwards the double tap to this view's private onSeatDoubleClick.
         */
        private fun dispatchSeatDoubleClick(
            view: LiveCrossRoomPKSeatContainerView,
            seat: LiveFunSeat?
        ) {
            view.onSeatDoubleClick(seat)
        }

        /**
         * Forwards the tap to this view's private onPkSeatClick.
         */
        private fun dispatchPkSeatClick(
            view: LiveCrossRoomPKSeatContainerView,
            seat: LiveCrossRoomPkModeSeat?
        ) {
            view.onPkSeatClick(seat)
        }
    }
}
