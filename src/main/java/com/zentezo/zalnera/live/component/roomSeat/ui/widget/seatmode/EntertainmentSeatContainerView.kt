/*
 * Shows the seats of an entertainment-mode live room as a RecyclerView grid and switches their
 * look and behaviour by the fun mode reported by FunModeManager. Three seat classes are registered
 * with the adapter, and adjustSeats and createEmptySeats choose which class the data uses: mode 6
 * gives InteracterGameSeat, mode 7 gives LivePalaceGameSeat with palace user info attached, and
 * other modes keep LiveFunSeat. Click, double-click and long-click from every provider go to
 * shared private handlers, which check login and then hand off to seatViewModel. In mode 7,
 * updateFunSeatStyle adds a VS view and a path-effect overlay that plays prop effects queued by
 * LivePalaceEffectManager. palaceGiftSecondSelected is set by an EventBus event and used up by the
 * next seat click.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomGame.widget.LiveGamePalaceVsView
import com.zentezo.zalnera.live.component.roomGame.widget.LivePathEffectView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.FunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.InteracterGameSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.PalaceGameSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameResultEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.bean.InteracterGameSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceEffectEvent
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceGameSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.report.ServerEventReportManager
import com.zalnera.common.manager.report.UserAppEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.LinkedList

import me.drakeet.multitype.Item

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 娱乐模式麦位容器
 * 包含：普通麦位、互动游戏、宫斗游戏
 */
class EntertainmentSeatContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFunSeatContainerView(context, attrs, defStyleAttr) {

    /**
     * Number of seats createEmptySeats builds; getSeatMaxNum overwrites it from seatCountMap for
     * the current mode, falling back to DEFAULT_SEAT_COUNT.
     */
    private var seatMaxNum: Int = 0

    /**
     * Set once in setupListeners from the default seat count and not recomputed when getSeatMaxNum
     * later changes seatMaxNum.
     */
    private var spanCount: Int = 0  //spanCount一行内网格数量

    /**
     * One spacing decoration shared by the team-war and mode 7 paths; null means none is attached,
     * and each add path checks this first so the decoration is never added twice.
     */
    private var itemDecoration: FunSeatSpacingDecoration? = null

    /**
     * Set by LivePalaceGameGiftSecondSelectEvent; while true in mode 7, a click on an occupied
     * seat picks a gift target instead of doing a normal seat click. Any other click clears it,
     * and so does detaching.
     */
    private var palaceGiftSecondSelected = false

    /**
     * Found in setupViews and returned by getRecyclerView, so it stays null until setupViews has
     * run.
     */
    private var recyclerView2: RecyclerView? = null
    private var vsView: View? = null
    private var topRightIconView: View? = null
    /**
     * Inflated from a ViewStub on first use; non-null also means the effect listeners are already
     * registered.
     */
    private var pathEffectView: LivePathEffectView? = null
    /**
     * Mode for which onUpdateSeats last posted LiveRoomTypeEvent; it starts at 0, so the first
     * update in any non-zero mode posts.
     */
    private var lastFunModeType: Int = 0

    /**
     * Created by showPalaceVsView and dropped when leaving palace style or on detach, so the next
     * showPalaceVsView builds a new one.
     */
    private var palaceVsView: LiveGamePalaceVsView? = null
    private var palaceMiddleContainer: FrameLayout? = null

    /**
     * Held lazily so the template seat is only built the first time mode 6 data is adjusted.
     */
    private val interacterGameModeLazy = lazy { InteracterGameSeat() }
    private val interacterGameMode: InteracterGameSeat by interacterGameModeLazy

    private val palaceGameModeLazy = lazy { LivePalaceGameSeat() }
    private val palaceGameMode: LivePalaceGameSeat by palaceGameModeLazy

    /**
     * Seat count per fun mode type, read by getSeatMaxNum; a mode with no entry uses
     * DEFAULT_SEAT_COUNT.
     */
    private val seatCountMap = HashMap<Int, Int>()

    override fun getLayoutId(): Int = R.layout.container_live_fun_seat

    override fun getRecyclerView(): RecyclerView? {
        return recyclerView2
    }

    /**
     * Reads spanCount at call time, so setupListeners must have set it before the layout manager
     * is built.
     */
    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        return SafeGridLayoutManager(context, spanCount)
    }

    override fun getSeatLiveModeType(): LiveModeType = LiveModeType.Entertainment

    /**
     * Sets seatMaxNum as a side effect, and createEmptySeats reads that field. For example, with
     * the map holding {7→9}, mode 7 yields 9 and mode 6 yields DEFAULT_SEAT_COUNT. If a key is
     * present but maps to null, the previous seatMaxNum is kept.
     */
    override fun getSeatMaxNum(): Int {
        var funModeType = FunModeManager.getInstance().getFunModeType()
        if (seatCountMap == null) {
            return seatMaxNum
        }
        if (seatCountMap!!.containsKey(funModeType)) {
            val count = seatCountMap!![funModeType]
            if (count != null) {
                seatMaxNum = count
            }
        } else {
            seatMaxNum = DEFAULT_SEAT_COUNT
        }
        return seatMaxNum
    }

    /**
     * Registers no listeners. It seeds seatMaxNum with the default and halves it for the column
     * count, so the seats fill two rows. If the default were 8, for example, the grid would have 4
     * columns.
     */
    override fun setupListeners() {
        Logz.d("开始配置坐席默认数量")
        seatMaxNum = DEFAULT_SEAT_COUNT
        spanCount = (seatMaxNum / 2)
    }

    /**
     * Registers one provider per seat class, so the adapter picks the item view from the runtime
     * class of each element. For example, a LivePalaceGameSeat is shown with
     * PalaceGameSeatItemView.
     */
    override fun bindAdapter() {
        // FunSeatModel
        seatAdapter.register(
            LiveFunSeat::class.java,
            object : LiveItemProvider<LiveFunSeat, FunSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): FunSeatItemView {
                    return FunSeatItemView(parent.context)
                }

                // Goes through bindItemView so the provider's base click handling runs before this
                // container's handler.
                override fun onItemClick(view: View, index: Int, item: LiveFunSeat) {
                    bindItemView(view as FunSeatItemView, index, item)
                }

                override fun onItemDoubleClick(view: View, index: Int, item: LiveFunSeat) {
                    handleItemDoubleClick(view as FunSeatItemView, index, item)
                }

                override fun onItemLongClick(view: View, index: Int, item: LiveFunSeat) {
                    handleItemLongClick(view as FunSeatItemView, index, item)
                }

                // Binds nothing. It runs the base provider's click and then handleSeatClick, but
                // only when a view is present.
                protected fun bindItemView(itemView: FunSeatItemView?, adapterPosition: Int, data: LiveFunSeat) {
                    super.onItemClick(itemView, adapterPosition, data)
                    if (itemView != null) {
                        handleSeatClick(data, itemView, adapterPosition)
                    }
                }

                protected fun handleItemDoubleClick(itemView: FunSeatItemView?, adapterPosition: Int, data: LiveFunSeat) {
                    handleSeatDoubleClick(data)
                }

                protected fun handleItemLongClick(itemView: FunSeatItemView?, adapterPosition: Int, data: LiveFunSeat) {
                    handleSeatLongClick(data)
                }
            }
        )

        // InteracterGameSeat
        seatAdapter.register(
            InteracterGameSeat::class.java,
            object : LiveItemProvider<InteracterGameSeat, InteracterGameSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): InteracterGameSeatItemView {
                    return InteracterGameSeatItemView(parent.context)
                }

                override fun onItemClick(view: View, index: Int, item: InteracterGameSeat) {
                    bindItemView(view as InteracterGameSeatItemView, index, item)
                }

                override fun onItemLongClick(view: View, index: Int, item: InteracterGameSeat) {
                    handleItemLongClick(view as InteracterGameSeatItemView, index, item)
                }

                protected fun bindItemView(itemView: InteracterGameSeatItemView?, adapterPosition: Int, data: InteracterGameSeat) {
                    super.onItemClick(itemView, adapterPosition, data)
                    if (itemView != null) {
                        handleSeatClick(data, itemView, adapterPosition)
                    }
                }

                protected fun handleItemLongClick(itemView: InteracterGameSeatItemView?, adapterPosition: Int, data: InteracterGameSeat) {
                    handleSeatLongClick(data)
                }
            }
        )

        // LivePalaceGameSeat
        seatAdapter.register(
            LivePalaceGameSeat::class.java,
            object : LiveItemProvider<LivePalaceGameSeat, PalaceGameSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): PalaceGameSeatItemView {
                    return PalaceGameSeatItemView(parent.context)
                }

                override fun onItemClick(view: View, index: Int, item: LivePalaceGameSeat) {
                    bindItemView(view as PalaceGameSeatItemView, index, item)
                }

                override fun onItemDoubleClick(view: View, index: Int, item: LivePalaceGameSeat) {
                    handleItemDoubleClick(view as PalaceGameSeatItemView, index, item)
                }

                override fun onItemLongClick(view: View, index: Int, item: LivePalaceGameSeat) {
                    handleItemLongClick(view as PalaceGameSeatItemView, index, item)
                }

                protected fun bindItemView(itemView: PalaceGameSeatItemView?, adapterPosition: Int, data: LivePalaceGameSeat) {
                    super.onItemClick(itemView, adapterPosition, data)
                    if (itemView != null) {
                        handleSeatClick(data, itemView, adapterPosition)
                    }
                }

                protected fun handleItemDoubleClick(itemView: PalaceGameSeatItemView?, adapterPosition: Int, data: LivePalaceGameSeat) {
                    handleSeatDoubleClick(data)
                }

                protected fun handleItemLongClick(itemView: PalaceGameSeatItemView?, adapterPosition: Int, data: LivePalaceGameSeat) {
                    handleSeatLongClick(data)
                }
            }
        )
    }

    /**
     * The palace middle slot is typed as a FrameLayout here so showPalaceVsView can add the VS
     * view to it later.
     */
    override fun setupViews() {
        recyclerView2 = findViewById(R.id.fun_seat_recycler_view)
        vsView = findViewById(R.id.fun_seat_vs)
        topRightIconView = findViewById(R.id.fun_seat_top_right_icon)
        palaceMiddleContainer = findViewById(R.id.viewStubPalaceMiddle)
    }

    /**
     * Builds exactly seatMaxNum placeholders, none when it is 0. The element class follows the
     * mode so that the matching provider draws them; for example, 8 seats in mode 7 give 8
     * LivePalaceGameSeat items.
     */
    override fun createEmptySeats(): LinkedList<LiveFunSeat?> {
        var funtype = FunModeManager.getInstance().getFunModeType()
        Logz.d("makeEmptyList funtype ;%d", funtype)
        var list = LinkedList<LiveFunSeat?>()
        for (i in 0..seatMaxNum - 1) {
            when (funtype) {
                6 -> list.add(InteracterGameSeat())
                7 -> list.add(LivePalaceGameSeat())
                else -> list.add(LiveFunSeat.makeEmptySeat())
            }
        }
        return list
    }

    /**
     * Updating the seat flags is posted to the view's message queue, while the decoration and VS
     * visibility change at once. Turning team war off removes the decoration and nulls the field
     * so a later call can add it again.
     */
    override fun setisTeamWar(teamWar: Boolean, isMyLive: Boolean) {
        post {
            if (seatAdapter != null) {
                for (f in seats) {
                    f.isTeamWar = teamWar
                    f.isMyLive = isMyLive
                }
                seatAdapter.notifyDataSetChanged()
            }
        }
        if (teamWar) {
            if (itemDecoration.isNull()) {
                itemDecoration = FunSeatSpacingDecoration()
                recyclerView?.addItemDecoration(itemDecoration!!)
            }
            vsView?.visibility = VISIBLE
        } else {
            if (itemDecoration != null) {
                recyclerView?.removeItemDecoration(itemDecoration!!)
            }
            itemDecoration = null
            vsView?.visibility = GONE
        }
    }

    override fun refreshSingSeats() {
    }

    /**
     * After the base class applies the update, the mode 7 VS state is refreshed on every call.
     * LiveRoomTypeEvent is posted only when the mode differs from the last one posted, so repeated
     * updates in the same mode post nothing.
     */
    override fun onUpdateSeats(mSeats: MutableList<out LiveFunSeat>?) {
        super.onUpdateSeats(mSeats)
        if (FunModeManager.getInstance().isModeSeven()) {
            palaceVsView?.updateGameState()
        }

        if (lastFunModeType == FunModeManager.getInstance().getFunModeType()) {
            return
        }

        lastFunModeType = FunModeManager.getInstance().getFunModeType()
        var event = LiveRoomTypeEvent(LivePlayerHelper.getInstance().liveId, 1)
        EventBus.getDefault().post(event)
    }

    /**
     * 调整座位数据 - 根据模式类型设置不同的座位类型
     */
    override fun adjustSeats(seatList: MutableList<out LiveFunSeat>): MutableList<out LiveFunSeat> {
        // An empty list is returned as is, and any mode other than 6 or 7 falls through unchanged.
        if (seatList.isNullOrEmpty()) {
            return seatList
        }

        if (FunModeManager.getInstance().isModeSix()) {
            // Every element is rebuilt from the interacter template; the non-null assertion throws
            // if the list holds a null seat.
            return seatList.map { interacterGameMode.makeDefalut(it!!) }.toMutableList()
        }

        if (FunModeManager.getInstance().isModeSeven()) {
            var newList = ArrayList<LiveFunSeat>()

            // 获取宫斗游戏的座位用户信息
            val palaceIntrigueUsers: Map<Long, LivePalaceIntrigueUser> =
                gamePlatformService.getPalaceSeatsUserInfo()

            for (liveFunSeat in seatList) {
                var palaceSeat = palaceGameMode.makeDefalut_2(liveFunSeat)
                // Only occupied seats (userId > 0) are looked up; a seat whose user is missing
                // from the map gets a null palaceIntrigueUser.
                if (palaceIntrigueUsers.isNotEmpty() && liveFunSeat!!.userId > 0) {
                    val palaceIntrigueUser = palaceIntrigueUsers.get(liveFunSeat.userId)
                    palaceSeat.palaceIntrigueUser = palaceIntrigueUser
                }
                newList.add(palaceSeat)
            }

            return newList
        }

        return seatList
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    fun setFunSeatTopRightIconVisible(visibllity: Int) {
        topRightIconView?.visibility = visibllity
    }

    /**
     * Only records whether selection is allowed; handleSeatClick acts on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPalaceGameGiftSecondClick(event: LivePalaceGameGiftSecondSelectEvent) {
        palaceGiftSecondSelected = event.canSelect
    }

    /**
     * Passes the result to the VS view, and does nothing while no VS view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePalaceGameResultEvent(event: LivePalaceGameResultEvent) {
        var gameResult = event.data
        palaceVsView?.updateGameResult(gameResult)
    }

    /**
     * Mode 7 takes priority over team war: it ensures the decoration and shows the VS view and
     * effect overlay. Team war alone only ensures the decoration. Any other case tears everything
     * down.
     */
    fun updateFunSeatStyle(isTeamWar: Boolean, funModeType: Int) {
        PPLogUtil.logTagged(
            "LivePalaceIntrigueTag",
            "updateFunSeatStyle isPalaceGame=${FunModeManager.getInstance().isModeSeven()} ,teamBar =$isTeamWar"
        )
        if (funModeType == 7) {
            if (itemDecoration.isNull()) {
                itemDecoration = FunSeatSpacingDecoration()
                recyclerView?.addItemDecoration(itemDecoration!!)
            }
            showPalaceVsView()
            initPathEffectView()
        } else if (isTeamWar) {
            if (itemDecoration.isNull()) {
                itemDecoration = FunSeatSpacingDecoration()
                recyclerView?.addItemDecoration(itemDecoration!!)
            }
        } else {
            if (itemDecoration != null) {
                recyclerView?.removeItemDecoration(itemDecoration!!)
            }
            itemDecoration = null
            // On leaving both palace and team-war styles, the game data and the effect manager are
            // reset along with the views.
            gamePlatformService.clearData()
            LivePalaceEffectManager.gameOver()
            palaceVsView?.let { p ->
                palaceMiddleContainer?.removeView(p)
            }
            palaceVsView = null
            palaceMiddleContainer?.setGone()
        }
    }

    /**
     * Clears the gift selection and the VS view before the base detach. pathEffectView and its
     * listeners stay in place.
     */
    override fun onDetachedFromWindow() {
        palaceGiftSecondSelected = false
        palaceMiddleContainer?.removeAllViews()
        palaceVsView = null
        super.onDetachedFromWindow()
    }

    /**
     * The checks run in order: a login prompt is shown, PK is disabled, the seat is empty, the
     * target is on a normal mic, or the current user is masked. Any one of them ends the double
     * tap with no feedback.
     */
    private fun handleSeatDoubleClick(data: LiveFunSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }

        if (!LiveConfigDataManager.getInstance().isPkEnabled) {
            return
        }

        if (data != null && data.userId > 0) {
            val isNormalMic = LiveMaskPlayWayManager.getNormalMicInfo(data.userId) != null
            if (isNormalMic || LiveMaskPlayWayManager.isCurrentUserInMask()) {
                return
            }

            // The vibration comes before the cooldown and self checks, so a double tap rejected by
            // either of them still vibrates.
            ShockUtils.vibrate2(context, 500)
            val cacheKey = UserRelationPatRecordCacheManager.buildCacheKey(
                LoginUserInfoUtil.getUserId(),
                data.userId
            )
            val userRelationRecord = UserRelationPatRecordCacheManager.getCache(cacheKey)
            if (userRelationRecord != null) {
                // For example, a config value of 10 gives a 10000 ms interval; a pat 4000 ms ago
                // is within it, so the tap is ignored.
                val time: Long = System.currentTimeMillis() - userRelationRecord.prePatTime
                val patInterval: Long = LiveConfigDataManager.getInstance().getConfigType() * 1000L
                if (time <= patInterval) {
                    return
                }
            }

            val isSelf = LoginUserInfoUtil.isCurrentUser(data.userId)
            if (isSelf) {
                return
            }
            seatViewModel?.handleFunSeatItemDouble(liveId, data)
        }
    }

    /**
     * Records the source path and builds the report payload before branching. A JSON error is only
     * printed, and the click still goes on.
     */
    private fun handleSeatClick(data: LiveFunSeat?, itemView: View, adapterPosition: Int) {
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }

        if (data != null) {
            CobubApplyPathUtil.getInstance().setRefPath("guest_seat")
            val json = JSONObject()
            try {
                json.put("liveId", LivePlayerHelper.getInstance().liveId)
                json.put("tgtUid", data.userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Reports a click only once per user, tracked in cachedItems, and never for seats
            // whose seat field is 7.
            if (data.seat != 7 && !cachedItems.contains(data.userId)) {
                var map = json.toString()
                ServerEventReportManager.reportEvent(UserAppEvent(2, map))
                cachedItems.add(data.userId)
            }

            // An armed selection in mode 7 is used up only by an occupied seat; clicking an empty
            // seat leaves it armed. Any other click clears it and does a normal seat click.
            if (palaceGiftSecondSelected && FunModeManager.getInstance().isModeSeven()) {
                if (data.userId > 0) {
                    EventBus.getDefault().post(LivePalaceGameSendGiftEvent(data.userId))
                    palaceGiftSecondSelected = false
                }
            } else {
                palaceGiftSecondSelected = false
                seatViewModel?.handleFunSeatItemClick(liveId, data)
            }
        }
    }

    /**
     * Ignores empty seats and forwards occupied ones to seatViewModel after the login check.
     */
    private fun handleSeatLongClick(data: LiveFunSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }

        if (data != null && data.userId > 0) {
            seatViewModel?.handleFunSeatItemLongClick(data)
        }
    }

    /**
     * Creates the VS view only once and adds it with -1, -1, which is MATCH_PARENT for both sides.
     * Every call then makes it visible and refreshes its game state.
     */
    private fun showPalaceVsView() {
        if (palaceVsView.isNull()) {
            palaceMiddleContainer?.setVisible()
            val view = LiveGamePalaceVsView(context)
            view.hideVictoryIcons()
            palaceVsView = view
            palaceMiddleContainer?.addView(view, -1, -1)
        }
        palaceVsView?.let {
            it.setVisible()
            it.updateGameState()
        }
    }

    /**
     * A ViewStub can only be inflated once, so the null check on pathEffectView also keeps the
     * inflate from running twice.
     */
    private fun initPathEffectView() {
        if (pathEffectView == null) {
            var viewStub = findViewById<ViewStub>(R.id.viewStubEffect)
            var view = viewStub.inflate()
            pathEffectView = view.findViewById(R.id.view_path_effect)
            pathEffectView!!.setRecyclerView(recyclerView2!!)
            pathEffectView!!.setOnAnimationListener(object : LivePathEffectView.OnAnimateListener {
                // Finishing an animation pulls the next queued effect from
                // LivePalaceEffectManager, which keeps the queue moving.
                override fun onAnimEnd() {
                    Logz.tag("LivePalaceIntrigueTag_effect").i("onAnimEnd()")
                    LivePalaceEffectManager.consumeNextEffect()
                }
            })

            Logz.tag("LivePalaceIntrigueTag_effect").d("pathEffectView init")
            // Registered only once, on first creation of the effect view, so the listener is not
            // added again on later palace style updates.
            LivePalaceEffectManager.addOnPlayEffectListener(object : LivePalaceEffectManager.OnPlayPropEffectListener {
                override fun doPlay(effectEvent: LivePalaceEffectEvent, immediately: Boolean) {
                    val effect = effectEvent.livePalacePropEffect
                    // Only events of type 4 that carry an effect are played; other events are
                    // dropped without consuming the queue.
                    if (effectEvent.type != 4 || effect == null) {
                        return
                    }

                    // An immediate effect stops the running animation. A normal effect that
                    // arrives during an animation is dropped here.
                    if (immediately) {
                        pathEffectView?.stopAnim()
                        Logz.tag("LivePalaceIntrigueTag_effect").i("优先播放特效")
                    } else if (pathEffectView?.isAnimating() == true) {
                        Logz.tag("LivePalaceIntrigueTag_effect").w("当前有特效正在播放")
                        return
                    }

                    Logz.tag("LivePalaceIntrigueTag_effect").i(
                        "doPlay() sourceUserId = ${effect.sourceUserId}, targetUserId = ${effect.targetUserId}"
                    )
                    // Positions come from FunModeManager's seat data for this room, and each index
                    // is passed as the position to move between.
                    var funData =
                        FunModeManager.getInstance().getLiveFunData(liveId)
                    val livePalaceSeats: List<LiveFunSeat>? =
                        if (funData != null) funData.seats else null
                    val seatSize = if (livePalaceSeats != null) livePalaceSeats.size else 0
                    var fromPosition = -1
                    var toPosition = -1
                    // Stops scanning once both users are found. For example, a source at index 2
                    // and a target at 5 give fromPosition 2 and toPosition 5.
                    for (i in 0..seatSize - 1) {
                        val seat = livePalaceSeats!![i]
                        if (seat.userId == effect.sourceUserId) {
                            fromPosition = i
                        }
                        if (seat.userId == effect.targetUserId) {
                            toPosition = i
                        }
                        if (fromPosition >= 0 && toPosition >= 0) {
                            break
                        }
                    }

                    // If either user is not seated, the next queued effect is consumed so the
                    // queue does not stall.
                    if (fromPosition == -1 || toPosition == -1) {
                        Logz.tag("LivePalaceIntrigueTag_effect")
                            .w("主播不在麦上, fromPosition = $fromPosition, toPosition = $toPosition")
                        LivePalaceEffectManager.consumeNextEffect()
                        return
                    }

                    // setAnimUrl returns a nullable view, so the move only runs when it returns
                    // one.
                    pathEffectView?.let { view: LivePathEffectView ->
                        view.setAnimUrl(effect.effect?.pageUrl)
                            ?.moveIconAlongPath(fromPosition, toPosition, effect.icon)
                    }
                }
            })
        }
    }

    /**
     * Looked up from the hosting activity on every access; the host context must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    private val gamePlatformService: RoomGamePlatformServiceDelegate
        private get() = RoomGamePlatformService.instance.getActivityContract(context as FragmentActivity) as RoomGamePlatformServiceDelegate
}
