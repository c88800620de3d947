package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.InteractiveSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.report.ServerEventReportManager
import com.zalnera.common.manager.report.UserAppEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Seat container for the interactive live mode: it shows seats in a four-column grid where the
 * first seat fills a whole row, routes tap, long-press and double-tap on seats to seatViewModel
 * behind a login check, and after each seat update syncs the microphone from the logged-in user's
 * own seat state.
 */
class InteractiveSeatContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFunSeatContainerView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setupViews runs, so getRecyclerView returns null before that point.
     */
    private var funSeatRecyclerView: RecyclerView? = null
    /**
     * One shared instance used only by adjustSeats to turn each LiveFunSeat into an
     * InteractiveModeSeat.
     */
    private val interactiveModeSeat: InteractiveModeSeat = InteractiveModeSeat()
    override fun getRecyclerView(): RecyclerView? = funSeatRecyclerView
    override fun getLayoutId(): Int = R.layout.interactive_mode_container_live_fun_seat

    override fun getSeatLiveModeType() = LiveModeType.Interactive

    /**
     * With the grid below, five seats fill exactly two rows: seat 0 takes the first row and seats
     * 1 to 4 share the second.
     */
    override fun getSeatMaxNum() = 5

    override fun setupViews() {
        MethodTracer.i(7992)
        funSeatRecyclerView = findViewById<RecyclerView>(R.id.fun_seat_recycler_view)
        MethodTracer.o(7992)
    }

    /**
     * No view listeners are set here; seat clicks reach this class through the item provider
     * registered in bindAdapter.
     */
    override fun setupListeners() {
    }

    /**
     * The overridden provider callbacks cast the generic View to InteractiveSeatItemView and hand
     * off to the protected handle methods, so all seat gestures end up in the logic below.
     */
    override fun bindAdapter() {
        MethodTracer.i(7995)
        seatAdapter.register(LiveFunSeat::class.java,
            object : LiveItemProvider<LiveFunSeat, InteractiveSeatItemView>() {

                protected fun createSeatItemView(inflater: LayoutInflater, parent: ViewGroup): InteractiveSeatItemView {
                    MethodTracer.i(7984)
                    val itemview = InteractiveSeatItemView(parent.context)
                    MethodTracer.o(7984)
                    return itemview
                }

                protected fun handleItemClick(itemView: InteractiveSeatItemView, adapterPosition: Int, liveFunSeat: LiveFunSeat?) {
                    MethodTracer.i(7985)
                    super.onItemClick(itemView, adapterPosition, liveFunSeat)
                    // If a login dialog is shown, the click is consumed and nothing is reported or
                    // forwarded.
                    if (LoginDialogManager.showLoginDialogForContext(context)) {
                        MethodTracer.o(7985)
                        return
                    }
                    liveFunSeat?.let {

                        // The ref path is set on every click, before the report and before the
                        // popup check that may stop the click.
                        CobubApplyPathUtil.getInstance().refPath = "guest_seat"

                        var jsonObject = JSONObject()
                        try {
                            jsonObject.put("liveId", LivePlayerHelper.getInstance().liveId)
                            jsonObject.put("tgtUid", liveFunSeat.userId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // cachedItems holds user ids already reported, so repeated taps on the
                        // same user send the event once; seat 7 never reports. If a put above
                        // throws, the event still goes out with whatever fields were added.
                        if (liveFunSeat.seat != 7 && !cachedItems.contains(liveFunSeat.userId)) {
                            val extra = jsonObject.toString()
                            ServerEventReportManager.reportEvent(UserAppEvent(2, extra))
                            cachedItems.add(liveFunSeat.userId)
                        }
                        val middleSeatView = itemView.middleSeatView
                        // While the middle seat view shows its popup and PK auto switch is off,
                        // the tap ends here and the view model never sees it.
                        if (middleSeatView?.getMShowPopView() != null && !LivePKHelper.isAutoSwitch()) {
                            MethodTracer.o(7985)
                            return
                        }

                        // liveId and seatViewModel come from the base class; a null view model
                        // makes this a no-op.
                        seatViewModel?.handleFunSeatItemClick(liveId, liveFunSeat)
                    }
                    MethodTracer.o(7985)
                }

                protected fun handleItemLongClick(itemView: InteractiveSeatItemView?, adapterPosition: Int, liveFunSeat: LiveFunSeat?) {
                    MethodTracer.i(7986)
                    if (LoginDialogManager.showLoginDialogForContext(context)) {
                        MethodTracer.o(7986)
                        return
                    }
                    liveFunSeat?.let {
                        // Empty seats (userId 0 or below) ignore long-press.
                        if (it.userId <= 0) {
                            MethodTracer.o(7986)
                            return
                        }
                        seatViewModel?.handleFunSeatItemLongClick(it)
                    }
                    MethodTracer.o(7986)
                }

                protected fun handleItemDoubleClick(itemView: InteractiveSeatItemView?, adapterPosition: Int, item: LiveFunSeat?) {
                    MethodTracer.i(7987)
                    // The base double-click callback runs first, then the pat logic, which does
                    // its own login check.
                    super.onItemDoubleClick(itemView, adapterPosition, item)
                    handleSeatDoubleClick(item)
                    MethodTracer.o(7987)
                }

                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): InteractiveSeatItemView {
                    MethodTracer.i(7988)
                    val view = createSeatItemView(inflater, parent)
                    MethodTracer.o(7988)
                    return view
                }

                override fun onItemClick(itemView: View?, adapterPosition: Int, item: LiveFunSeat?) {
                    MethodTracer.i(7989)
                    handleItemClick(itemView as InteractiveSeatItemView, adapterPosition, item)
                    MethodTracer.o(7989)
                }

                override fun onItemLongClick(itemView: View?, adapterPosition: Int, item: LiveFunSeat?) {
                    MethodTracer.i(7990)
                    handleItemLongClick(itemView as InteractiveSeatItemView?, adapterPosition, item)
                    MethodTracer.o(7990)
                }

                override fun onItemDoubleClick(itemView: View?, adapterPosition: Int, item: LiveFunSeat?) {
                    MethodTracer.i(7991)
                    handleItemDoubleClick(itemView as InteractiveSeatItemView?, adapterPosition, item)
                    MethodTracer.o(7991)
                }

            }
        )
        MethodTracer.o(7995)
    }

    /**
     * Guards run in a fixed order: login, PK config enabled, a seat with a user, mask play
     * inactive, then vibration, then the cooldown and self checks. So a double-tap on one's own
     * seat or during cooldown still vibrates but reaches the view model only when every check
     * passes.
     */
    private fun handleSeatDoubleClick(liveFunSeat: LiveFunSeat?) {
        MethodTracer.i(7996)
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(7996)
            return
        }
        if (!LiveConfigDataManager.getInstance().isPkEnabled) {
            MethodTracer.o(7996)
            return
        }
        if (liveFunSeat == null || liveFunSeat.userId <= 0L) {
            MethodTracer.o(7996)
            return
        }
        val userId = liveFunSeat.userId
        // 蒙面玩法中不响应双击
        if (LiveMaskPlayWayManager.getNormalMicInfo(userId) != null || LiveMaskPlayWayManager.isMaskActive()) {
            MethodTracer.o(7996)
            return
        }
        // Vibrates for 500 ms as soon as the double-tap passes the first guards.
        ShockUtils.vibrate2(context, 500L)
        // The cache key pairs the logged-in user with the target user, so each pair has its own
        // last pat time.
        val cache = UserRelationPatRecordCacheManager.getCache(
            UserRelationPatRecordCacheManager.buildCacheKey(LoginUserInfoUtil.getUserId(), liveFunSeat.userId)
        )
        // 距上次拍一拍未超过配置的间隔时，不再上报
        if (cache != null &&
            System.currentTimeMillis() - cache.prePatTime <= LiveConfigDataManager.getInstance().configType * 1000
        ) {
            MethodTracer.o(7996)
            return
        }
        // Patting yourself is blocked only after the vibration above has already happened.
        if (LoginUserInfoUtil.isCurrentUser(liveFunSeat.userId)) {
            MethodTracer.o(7996)
            return
        }
        seatViewModel?.handleFunSeatItemDouble(liveId, liveFunSeat)
        MethodTracer.o(7996)
    }

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        MethodTracer.i(7993)
        // The grid has four spans; the lookup below gives position 0 all four and every other seat
        // one.
        return SafeGridLayoutManager(context, 4).apply {
            // 第一个座位占满一整行
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        4
                    } else {
                        1
                    }
                }
            }
        }.also {
            MethodTracer.o(7993)
        }
    }

    /**
     * Maps seats one to one and keeps their order; an empty list gives an empty list. Each call
     * returns a fresh list built from the shared converter.
     */
    override fun adjustSeats(list: List<LiveFunSeat>): List<InteractiveModeSeat> {
        MethodTracer.i(7994)
        val adjustedSeats = mutableListOf<InteractiveModeSeat>()
        list.forEach { includeSeat ->
            val modeSeat = interactiveModeSeat.makeDefalut_2(includeSeat)
            adjustedSeats.add(modeSeat)
        }
        MethodTracer.o(7994)
        return adjustedSeats
    }

    /**
     * Runs the base update first, then, if this seat belongs to the logged-in user, drives the
     * microphone from its seatState; a null seat or another user's seat changes nothing.
     */
    override fun onUpdateSeat(liveFunSeat: LiveFunSeat?) {
        MethodTracer.i(7998)
        super.onUpdateSeat(liveFunSeat)
        val userId = LoginUserInfoUtil.getUserId()
        liveFunSeat?.let {
            if (it.userId == userId) {
                val seatState: Int = it.seatState
                syncMicByState(seatState)
            }
        }
        MethodTracer.o(7998)
    }

    /**
     * Same as the single-seat update, but syncMicByState is called once for each entry whose
     * userId matches the logged-in user.
     */
    override fun onUpdateSeats(liveFunSeats: List<LiveFunSeat>?) {
        MethodTracer.i(7997)
        super.onUpdateSeats(liveFunSeats)
        val userId = LoginUserInfoUtil.getUserId()
        liveFunSeats?.forEach {
            if (it.userId == userId) {
                val seatState: Int = it.seatState
                syncMicByState(seatState)
            }
        }
        MethodTracer.o(7997)
    }

    /**
     * Left empty, so this mode does nothing when the base asks it to refresh sing seats.
     */
    override fun refreshSingSeats() {}

}
