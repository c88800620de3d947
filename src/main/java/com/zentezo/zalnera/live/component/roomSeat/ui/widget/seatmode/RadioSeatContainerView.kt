/*
 * Shows a single seat for the radio live mode as a vertical list inside the base seat container.
 * The overridden hooks give the layout, the list view, a linear layout manager and one placeholder
 * seat, and incoming seat lists are rebuilt through a RadioModeSeat template. Taps report the
 * target at most once per user and then go to the seat view model. Double taps run the pat flow
 * with a per-pair cooldown, and long presses go to the view model for positive user ids. Seat
 * updates for the logged-in user call syncMicByState.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.BigFunSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.RadioModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecordCache
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.report.ServerEventReportManager
import com.zalnera.common.manager.report.UserAppEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList

class RadioSeatContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFunSeatContainerView(context, attrs, defStyleAttr) {

    private var seatRecyclerView: RecyclerView? = null

    /**
     * Template shared by the placeholder and used to convert incoming seats. Its own mode type is
     * not consulted, because getSeatLiveModeType() returns Radio directly.
     */
    private val modeSeat: RadioModeSeat = RadioModeSeat()

    override fun getLayoutId(): Int {
        return R.layout.radio_mode_container_live_fun_seat
    }

    override fun getRecyclerView(): RecyclerView? {
        return seatRecyclerView
    }

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun setupViews() {
        // Until this runs, seatRecyclerView stays null and getRecyclerView() returns null.
        seatRecyclerView = findViewById(R.id.fun_seat_recycler_view)
    }

    override fun setupListeners() {}

    /**
     * With getSeatMaxNum() fixed at 1, this yields one placeholder, which is the modeSeat instance
     * itself rather than a copy.
     */
    override fun createEmptySeats(): LinkedList<RadioModeSeat> {
        val seats = LinkedList<RadioModeSeat>()
        for (i in 0 until getSeatMaxNum()) {
            seats.add(modeSeat)
        }
        return seats
    }

    override fun bindAdapter() {
        seatAdapter.register(RadioModeSeat::class.java, object : LiveItemProvider<RadioModeSeat, BigFunSeatItemView>() {
            override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): BigFunSeatItemView {
                return BigFunSeatItemView(parent.context)
            }

            // The base handling runs first. After the login gate, a non-null seat sets the
            // referral path, builds the payload from the player's liveId and the target uid, and
            // is then handed to handleFunSeatItemClick.
            override fun onItemClick(itemView: View?, adapterPosition: Int, data: RadioModeSeat?) {
                super.onItemClick(itemView, adapterPosition, data)
                if (LoginDialogManager.showLoginDialogForContext(context)) return
                if (null != data) {
                    val cobubApplyPathUtil: CobubApplyPathUtil = CobubApplyPathUtil.getInstance()
                    cobubApplyPathUtil.setRefPath("guest_seat")
                    var extra: JSONObject = JSONObject()
                    // A JSONException is printed and swallowed, and the report below still goes
                    // out with whatever fields were added.
                    try {
                        extra.put("liveId", LivePlayerHelper.getInstance().liveId)
                        extra.put("tgtUid", data.userId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Seat 7 is skipped, and each userId is reported at most once while it stays
                    // in cachedItems.
                    if (data.seat != 7 && !cachedItems.contains(data.userId)) {
                        ServerEventReportManager.reportEvent(UserAppEvent(2, extra.toString()))
                        cachedItems.add(data.userId)
                    }
                    seatViewModel.handleFunSeatItemClick(liveId, data)
                }
            }

            // Delegates to patSeat, which runs the login, eligibility and cooldown checks itself.
            override fun onItemDoubleClick(itemView: View?, adapterPosition: Int, data: RadioModeSeat?) {
               this@RadioSeatContainerView.patSeat(data)
            }

            override fun onItemLongClick(itemView: View?, adapterPosition: Int, data: RadioModeSeat?) {
                if (LoginDialogManager.showLoginDialogForContext(context)) return
                // Only seats with a positive userId reach the view model on long press.
                if (data != null && data.userId > 0) {
                    seatViewModel?.handleFunSeatItemLongClick(data)
                }
            }
        })
    }

    /**
     * Keeps the size and order of seats and converts each entry through makeDefalut. Unlike the
     * mini-game view, it sets no mode type on the results; for example, two incoming seats yield
     * two converted entries.
     */
    override fun adjustSeats(seats: MutableList<out LiveFunSeat>): MutableList<out LiveFunSeat> {
        val data = mutableListOf<LiveFunSeat>()
        for (item in seats) {
            val radioSeat = modeSeat.makeDefalut(item)
            data.add(radioSeat)
        }
        return data
    }

    override fun getSeatLiveModeType(): LiveModeType {
        return LiveModeType.Radio
    }

    /**
     * Fixed at one, which also sets the placeholder count in createEmptySeats().
     */
    override fun getSeatMaxNum(): Int {
        return 1
    }

    override fun refreshSingSeats() { }

    /**
     * 监听用户麦位变化。如果是当前用户的麦位，
     * 同步该麦位状态。
     */
    override fun onUpdateSeat(liveFunSeat: LiveFunSeat?) {
        super.onUpdateSeat(liveFunSeat)
        val userId: Long = LoginUserInfoUtil.getUserId()
        // A null seat, or one held by someone else, does not touch the microphone state.
        if (null != liveFunSeat && liveFunSeat.userId == userId) {
            syncMicByState(liveFunSeat.seatState)
        }
    }

    override fun onUpdateSeats(seats: MutableList<out LiveFunSeat>?) {
        super.onUpdateSeats(seats)
        val userId: Long = LoginUserInfoUtil.getUserId()
        if (seats != null) {
            // Each entry held by the logged-in user triggers its own syncMicByState call, and a
            // null list is skipped after the base handling.
            for (seat: LiveFunSeat in seats) {
                if (seat.userId == userId) {
                    syncMicByState(seat.seatState)
                }
            }
        }
    }

    /**
     * The guards run in sequence and each one returns quietly: login prompt, isPkEnabled, a
     * positive target id, no normal mic entry for the target, and the current user not in mask.
     */
    private fun patSeat(data: LiveFunSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) return
        if (!LiveConfigDataManager.getInstance().isPkEnabled) return
        if (data != null && data.userId > 0) {
            if (LiveMaskPlayWayManager.getNormalMicInfo(data.userId) == null && !LiveMaskPlayWayManager.isCurrentUserInMask()) {
                // Vibrates before the cooldown and self checks, so feedback is given even when
                // those checks then stop the pat.
                ShockUtils.vibrate2(context, 500)
                // 冷却时间内不能再次对同一个人发起拍一拍
                val manager: UserRelationPatRecordCacheManager = UserRelationPatRecordCacheManager
                val cacheKey: String = manager.buildCacheKey(LoginUserInfoUtil.getUserId(), data.userId)
                val cache: UserRelationPatRecordCache? = manager.getCache(cacheKey)
                // The elapsed milliseconds since prePatTime are compared with configType seconds.
                // With configType 10, a repeat after 8000 ms is dropped and one after 11000 ms
                // proceeds.
                if (cache != null && (System.currentTimeMillis() - cache.prePatTime) <= (LiveConfigDataManager.getInstance().configType * 1000)) {
                    return
                }
                // A pat aimed at the logged-in user stops here, so handleFunSeatItemDouble only
                // ever gets another user's seat.
                if (LoginUserInfoUtil.isCurrentUser(data.userId)) return
                seatViewModel?.handleFunSeatItemDouble(liveId, data)
            }
        }
    }
}
