/*
 * Shows the seats of a mini-game live mode as a RecyclerView inside the base seat container. The
 * constructor stores the mode type on a shared template seat before starting the parent's setup.
 * The overridden hooks supply the layout, the list, the layout manager and the placeholder seats.
 * Incoming seat lists are rebuilt through the template into entries that carry that mode type.
 * Single tap, double tap and long press pass a login check before reaching the seat view model,
 * and seat updates for the logged-in user drive syncMicByState.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.MiniGameSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.MiniGameModeSeat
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

/**
 * 小游戏模式的麦位展示视图
 *
 * 功能：
 * - 支持麦位点击、双击拍一拍、长按
 * - 监听当前用户麦位变化，同步麦位状态
 *
 * @param liveType 直播模式类型
 */
class MiniGameSeatContainerView(liveType: LiveModeType, context: Context) : BaseFunSeatContainerView(context) {

    /** 麦位列表 */
    private var seatRecyclerView: RecyclerView? = null

    /** 空座去显示 */
    private val modeSeat = MiniGameModeSeat()

    /**
     * Runs after modeSeat's initializer, because that property is declared above this block, so
     * the template already exists when its mode type is set. The base setup starts only
     * afterwards, so anything it reads through getSeatLiveModeType() already sees liveType.
     */
    init {
        modeSeat.modeType = liveType
        // 模式类型设置完成后再执行父类初始化
        super.init(context, null, 0)
    }

    /**
     * Left empty; for this class the parent setup is reached through the explicit super.init call
     * in the init block.
     */
    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) { }

    override fun setupViews() {
        // Until this runs, seatRecyclerView is null, and so is getRecyclerView().
        seatRecyclerView = findViewById(R.id.fun_seat_recycler_view)
    }

    override fun setupListeners() {}

    override fun getLayoutId(): Int {
        return R.layout.game_mode_container_live_fun_seat
    }

    override fun getRecyclerView(): RecyclerView? {
        return seatRecyclerView
    }

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        return SafeGridLayoutManager(context, 8)
    }

    /**
     * Fills getSeatMaxNum() slots with the same modeSeat instance, so every placeholder shares one
     * object and its modeType, and a change to that object shows in all slots.
     */
    override fun createEmptySeats(): LinkedList<MiniGameModeSeat> {
        val seats = LinkedList<MiniGameModeSeat>()
        for (index in 0 until getSeatMaxNum()) {
            seats.add(modeSeat)
        }
        return seats
    }

    override fun bindAdapter() {
        seatAdapter.register(MiniGameModeSeat::class.java, object : LiveItemProvider<MiniGameModeSeat, MiniGameSeatItemView>() {
            override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): MiniGameSeatItemView {
                return MiniGameSeatItemView(parent.context)
            }

            // The base click handling runs first, and then a login prompt may end the handling.
            // Only a non-null seat sets the "guest_seat" referral path, builds the report payload
            // and is passed to handleFunSeatItemClick.
            override fun onItemClick(itemView: View?, adapterPosition: Int, data: MiniGameModeSeat?) {
                super.onItemClick(itemView, adapterPosition, data)
                if (LoginDialogManager.showLoginDialogForContext(context)) return
                if (null != data) {
                    val cobubApplyPathUtil: CobubApplyPathUtil = CobubApplyPathUtil.getInstance()
                    cobubApplyPathUtil.setRefPath("guest_seat")
                    var extra: JSONObject = JSONObject()
                    // If a put throws, the exception is only printed, and the partly filled extra
                    // is still sent in the report below.
                    try {
                        extra.put("liveId", LivePlayerHelper.getInstance().liveId)
                        extra.put("tgtUid", data.userId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Seat 7 is never reported; other seats are reported at most once per userId,
                    // as long as cachedItems keeps that id.
                    if (data.seat != 7 && !cachedItems.contains(data.userId)) {
                        ServerEventReportManager.reportEvent(UserAppEvent(2, extra.toString()))
                        cachedItems.add(data.userId)
                    }
                    seatViewModel?.handleFunSeatItemClick(liveId, data)
                }

            }

            // Double tap only delegates to patSeat, which does its own login and eligibility
            // checks.
            override fun onItemDoubleClick(itemView: View?, adapterPosition: Int, data: MiniGameModeSeat?) {
                this@MiniGameSeatContainerView.patSeat(data)
            }

            override fun onItemLongClick(itemView: View?, adapterPosition: Int, data: MiniGameModeSeat?) {
                if (LoginDialogManager.showLoginDialogForContext(context)) return
                // Seats whose userId is zero or negative are ignored, so a long press reaches the
                // view model only for positive ids.
                if (data != null && data.userId > 0) {
                    seatViewModel?.handleFunSeatItemLongClick(data)
                }
            }
        })
    }

    /**
     * Returns a new list with the same size and order as seats. Each entry is rebuilt by the
     * template's makeDefalut_2 and given the template's mode type; for example, three incoming
     * seats yield three entries that all carry liveType.
     */
    override fun adjustSeats(seats: MutableList<out LiveFunSeat>): MutableList<out LiveFunSeat> {
        val data = mutableListOf<LiveFunSeat>()
        for (item in seats) {
            val miniGameModeSeat = modeSeat.makeDefalut_2(item)
            miniGameModeSeat.modeType = modeSeat.modeType
            data.add(miniGameModeSeat)
        }
        return data
    }

    override fun getSeatLiveModeType(): LiveModeType {
        return modeSeat.modeType
    }

    /**
     * Also bounds createEmptySeats(), so the placeholder count follows DEFAULT_SEAT_COUNT.
     */
    override fun getSeatMaxNum(): Int {
        return DEFAULT_SEAT_COUNT
    }

    override fun refreshSingSeats() { }

    /**
     * 监听用户麦位变化。如果是当前用户的麦位，
     * 同步该麦位状态。
     */
    override fun onUpdateSeat(liveFunSeat: LiveFunSeat?) {
        super.onUpdateSeat(liveFunSeat)
        val userId: Long = LoginUserInfoUtil.getUserId()
        // A null seat, or one held by another user, leaves the microphone state untouched.
        if (null != liveFunSeat && liveFunSeat.userId == userId) {
            syncMicByState(liveFunSeat.seatState)
        }
    }

    /**
     * syncMicByState runs once for each entry held by the logged-in user, and a null list gets
     * nothing beyond the base handling.
     */
    override fun onUpdateSeats(seats: MutableList<out LiveFunSeat>?) {
        super.onUpdateSeats(seats)
        val userId: Long = LoginUserInfoUtil.getUserId()
        if (seats != null) {
            for (seat: LiveFunSeat in seats) {
                if (seat.userId == userId) {
                    syncMicByState(seat.seatState)
                }
            }
        }
    }

    /**
     * The checks run in order, and any failure ends the pat silently: login, the isPkEnabled flag,
     * a positive target userId, no normal mic entry for the target in LiveMaskPlayWayManager, and
     * the current user not in mask.
     */
    private fun patSeat(data: LiveFunSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) return
        if (!LiveConfigDataManager.getInstance().isPkEnabled) return
        if (data != null && data.userId > 0) {
            if (LiveMaskPlayWayManager.getNormalMicInfo(data.userId) == null && !LiveMaskPlayWayManager.isCurrentUserInMask()) {
                // The vibration fires before the cooldown and self checks, so it happens even when
                // the pat is then dropped.
                ShockUtils.vibrate2(context, 500)
                // 冷却时间内不能再次对同一个人发起拍一拍
                val manager: UserRelationPatRecordCacheManager = UserRelationPatRecordCacheManager
                val cacheKey: String = manager.buildCacheKey(LoginUserInfoUtil.getUserId(), data.userId)
                val cache: UserRelationPatRecordCache? = manager.getCache(cacheKey)
                // configType is multiplied by 1000 and compared with a millisecond difference, so
                // it is treated as seconds. With configType 5, a pat 3000 ms or exactly 5000 ms
                // after prePatTime returns here, while one 6000 ms after goes on.
                if (cache != null && (System.currentTimeMillis() - cache.prePatTime) <= (LiveConfigDataManager.getInstance().configType * 1000)) {
                    return
                }
                // Patting oneself is refused here, after the cooldown lookup has already run.
                if (LoginUserInfoUtil.isCurrentUser(data.userId)) return
                seatViewModel?.handleFunSeatItemDouble(liveId, data)
            }
        }
    }

    companion object
}
