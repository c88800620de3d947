/*
 * Hosts the room's seat grid in a RecyclerView and switches it among layouts coded by the integer
 * seatLayoutType, which changeSeatMode picks from the live mode and the mini-game and cross-room
 * PK flags. A layout change sets layoutDirty, so updateSeatLayout builds or re-spans the layout
 * manager. createEmptySeats and adjustSeats turn seats into the seat class that bindAdapter maps
 * to that layout's item view, and onUpdateSeats forces a full adapter refresh when rows switch to
 * or from PK item types. Around the grid it inflates on first use a sing stage, cross-room PK
 * panels and overlay, and a round PK area shown when layout 4 meets funModeType 11. The preLoad
 * flag, read from XML before base init, keeps the cross-room PK layout and round PK stage off.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundInteractionData
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUITeam
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUIUser
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomPk.factory.LiveCrossRoomPKSeatLayoutFactory
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKPanelView
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKSideSeatPanelView
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKSubStageInfoView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveChorusLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.BigFunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.FunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.LiveCrossRoomPkSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.MiddleFunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.MiniGameSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.NormalFunSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.SingSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSingStageView
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.getOpponentModeType
import com.zentezo.zalnera.live.service.roomSeat.SingModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveBigSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.bean.MiniGameModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.RadioModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoomSingSheetViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.LiveUser
import com.zalnera.dolphin.view.PPDolphinRoundPKAreaView
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import java.util.LinkedList

/**
 * 支持多种座位模式的容器视图
 *
 * 根据传入的 [LiveModeType] 和是否为小游戏，将 seatData 转为对应的 FunSeat：
 * - Entertainment: LiveFunSeat
 * - Interactive: InteractiveModeSeat
 * - Sing: SingModeSeat
 * - Radio: RadioModeSeat
 * - 小游戏: MiniGameModeSeat
 */
class SimpleSeatContainerView : BaseKTVSingerSeatContainerView {
    /** 支持多类型 Item 的 RecyclerView */
    private var seatRecyclerView: RecyclerView? = null

    /**
     * Set to true only when the sing stage comes from a ViewStub inflated by the lazy property;
     * callers check it so that hiding the stage does not trigger that inflation.
     */
    private var singStageInited = false
    private var seatLayoutType = 0 // 1:普通模式 2:电台模式 3:语音房连麦模式 4:唱歌模式 5:小游戏模式 6:跨房PK

    /**
     * Set by changeSeatMode and cleared by updateSeatLayout; while true, the next updateSeatLayout
     * rebuilds the layout manager even if the seat count is unchanged.
     */
    private var layoutDirty = false
    /**
     * Kept so adjustSeats can mark the seat whose userId equals the record's singerId in sing
     * layout 4.
     */
    private var singStageRecord: LiveSingStageRecord? = null
    /**
     * Stored by notifyModeChanged; the value 11 together with seatLayoutType 4 makes
     * isSpecialSingMode true, which swaps the sing stage for the round PK stage.
     */
    private var funModeType = 0

    private var pkPanelView: LiveCrossRoomPKPanelView? = null
    private var pkSideSeatPanelView: LiveCrossRoomPKSideSeatPanelView? = null
    private var pkLogoView: View? = null
    private var pkSubStageInfoView: LiveCrossRoomPKSubStageInfoView? = null

    /**
     * While true, changeSeatMode never selects layout 6, updatePkInfo and notifyAvatarChanged do
     * nothing, and the round PK stage is not shown.
     */
    private var preLoad = false // 是否预览模式
    override val mLiveSingStageView: SimpleSingStageView? by lazy {
        // Resolves R.id.liveSingStageView either as an inflated SimpleSingStageView or as a
        // ViewStub that is inflated on first access; any other view type yields null.
        findViewById<View>(R.id.liveSingStageView)?.let { staticOrStub ->
            when (staticOrStub) {
                is SimpleSingStageView -> staticOrStub
                is ViewStub -> (staticOrStub.inflate() as SimpleSingStageView).apply {
                    // Off-stage actions from the stage are forwarded to the activity-scoped sing
                    // sheet ViewModel with their arguments unchanged.
                    setOffStageOperateCallback { operateType, singerId, singStageId, dotMsgId ->
                        mOperateStageViewModel.operationSingStageSeat(operateType, singerId, singStageId, dotMsgId)
                    }
                    singStageInited = true
                    // A freshly inflated stage stays visible unless the special sing mode is
                    // active outside preview, because in that case the round PK stage takes its
                    // place.
                    if (!isSpecialSingMode() || isPreLoad()) return@apply
                    setGone()
                }
                else -> null
            }
        }
    }

    /** 当前的直播类型 */
    private var modeType: LiveModeType = LiveModeType.Entertainment

    /**
     * Last speaking status applied in sing mode; starting at -1 makes the first status seen always
     * count as a change in setSpeakerStatus.
     */
    private var singStatus = -1

    /** ViewModel 引用，懒加载 */
    private val mOperateStageViewModel by lazy {
        // The ViewModel is scoped to the hosting activity, so this view shares it with any other
        // code that asks that activity's provider for LiveRoomSingSheetViewModel.
        val activity = context as BaseActivity
        ViewModelProvider(activity).get(LiveRoomSingSheetViewModel::class.java)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 复用的座位模型
     */
    private val mInteractiveModeSeat = InteractiveModeSeat()

    // 单例座位模型对象
    private val mSingModeSeat = SingModeSeat()
    /**
     * These shared instances are added at every position by createEmptySeats and act as the
     * receiver of makeDefalut or convertFromSeat in adjustSeats.
     */
    private val mRadioModeSeat = RadioModeSeat()
    /**
     * Its modeType is kept in step with this view's modeType by changeSeatMode, and adjustSeats
     * also writes it.
     */
    private val mMiniGameModeSeat = MiniGameModeSeat()

    companion object {
        // Joins each user as userID#avatarURL with commas, so two users (1,"a") and (2,"b") give
        // "1#a,2#b"; nicknames are left out, so a nickname change alone does not alter the
        // signature.
        private fun buildTeamSignature(team: List<DolphinRoundUIUser>): String {
            MethodTracer.i(8128)
            val s = team.joinToString(separator = ",") { "${it.userID}#${it.avatarURL}" }
            MethodTracer.o(8128)
            return s
        }

        private fun buildRoundPkTeamsSignature(
            teamRed: List<DolphinRoundUIUser>,
            teamBlue: List<DolphinRoundUIUser>
        ): String {
            MethodTracer.i(8127)
            // Red then blue separated by "|", e.g. "1#a,2#b|3#c", so moving a user from one team
            // to the other also changes the signature.
            val s = buildTeamSignature(teamRed) + "|" + buildTeamSignature(teamBlue)
            MethodTracer.o(8127)
            return s
        }
    }

    /**
     * Signature of the teams last passed to setTeams; updateRoundPkTeams skips setTeams while it
     * matches, and hideRoundPkStage clears it so the next show pushes the teams again.
     */
    private var mLastTeamsSignature: String? = null
    /**
     * Guard that keeps showRoundPkStage from redoing its setup until hideRoundPkStage resets it.
     */
    private var mRoundPkPending = false
    private val mIvRoundPkSeatBgView: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.ivRoundPkSeatBgView)
    }
    /**
     * Set when rows change item type, on entering or leaving layout 6 or on a mode change inside
     * it; onUpdateSeats consumes it with notifyDataSetChanged.
     */
    private var mNeedNotifyAdapter = false
    /**
     * Last list passed to onUpdateSeats, replayed by setPreLoad(true) after it leaves the
     * cross-room PK layout.
     */
    private var mLatestSeatList: List<LiveFunSeat>? = null

    private fun showCrossRoomPkLayout() {
        MethodTracer.i(8119)
        // Turned off so PK children can draw outside this container's bounds; hideCrossRoomPkViews
        // turns clipping back on.
        setClipChildren(false)
        // Layout params are set before the factory applies its seat layout, so the factory works
        // on a grid that already spans only the left half.
        applySidePkLayoutParams()
        seatRecyclerView?.let { recyclerView ->
            LiveCrossRoomPKSeatLayoutFactory.applySeatLayout(recyclerView, modeType)
        }
        // Checked first so that hiding the sing stage never inflates its ViewStub.
        if (singStageInited) mLiveSingStageView?.setGone()
        getPkPanelView()?.setVisible()
        getPkSideSeatPanelView()?.setVisible()
        // Must run before pkLogoView is used, because the logo only exists after the overlay stub
        // has been inflated.
        ensureCrossRoomPkViews()
        pkLogoView?.setVisible()
        MethodTracer.o(8119)
    }

    private fun applySidePkLayoutParams() {
        MethodTracer.i(8121)
        val recyclerView = seatRecyclerView ?: run {
            MethodTracer.o(8121)
            return
        }
        val layoutParams = recyclerView.layoutParams as? ConstraintLayout.LayoutParams ?: run {
            MethodTracer.o(8121)
            return
        }
        // Width 0 with start at the parent and end at guideSeatCenter makes the grid fill the
        // space from the left edge to the center guideline; the top is pinned to the parent and
        // the bottom is left free.
        layoutParams.width = 0
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        layoutParams.endToStart = R.id.guideSeatCenter
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.verticalBias = 0f
        recyclerView.layoutParams = layoutParams
        MethodTracer.o(8121)
    }

    private fun showRoundPkStage() {
        MethodTracer.i(8115)
        // Repeated calls from setPreLoad(false) and notifyModeChanged do nothing until
        // hideRoundPkStage has reset the flag.
        if (mRoundPkPending) {
            MethodTracer.o(8115)
            return
        }
        mRoundPkPending = true
        // Puts the grid back to full width below roundPkAreaView, the position the round PK stage
        // uses.
        resetRecyclerLayoutParams()
        seatRecyclerView?.setPadding(6.dp, 0, 6.dp, 0)
        if (singStageInited) mLiveSingStageView?.setGone()
        findRoundPkAreaView()?.let {
            it.setVisible()
            // The area starts in the pending interaction state with a 0 to 0 score each time the
            // stage is shown.
            it.setInteractionData(DolphinRoundInteractionData.Pending)
            it.setTeamScores(0, 0)
        }
        // Uses seats as it is now; onUpdateSeats calls this again after later seat changes.
        updateRoundPkTeams(seats ?: emptyList())
        mIvRoundPkSeatBgView.let {
            it.setImageResource(R.drawable.live_round_sing_pk_seat_bg)
            it.setVisible()
        }
        MethodTracer.o(8115)
    }

    private fun ensureCrossRoomPkViews() {
        MethodTracer.i(8125)
        // pkLogoView being non-null marks that the overlay has already been inflated and resolved,
        // so the stub is inflated at most once.
        if (pkLogoView != null) {
            MethodTracer.o(8125)
            return
        }

        findViewById<View>(R.id.crossRoomPkOverlayView).let {
            // After inflation the stub id no longer resolves to a ViewStub, so later lookups find
            // the real views by their own ids.
            if (it is ViewStub) it.inflate()
        }
        // Both views are looked up from the whole container after the overlay inflates; either can
        // be null if the overlay layout lacks that id.
        pkLogoView = findViewById(R.id.ivPkLogo)
        pkSubStageInfoView = findViewById(R.id.pkSubStage)
        MethodTracer.o(8125)
    }

    private fun getPkPanelView(): LiveCrossRoomPKPanelView? {
        MethodTracer.i(8123)
        // The panel is resolved once and cached; later calls return the cached view without
        // searching the hierarchy again.
        if (pkPanelView != null) {
            MethodTracer.o(8123)
            return pkPanelView
        }
        findViewById<View>(R.id.crossRoomPkPanelView).let {
            // Accepts the panel placed directly in the layout or inflates it from a stub; a stub
            // that inflates into another type leaves the field null.
            pkPanelView = when (it) {
                is LiveCrossRoomPKPanelView -> it
                is ViewStub -> it.inflate() as? LiveCrossRoomPKPanelView
                else -> null
            }
        }
        MethodTracer.o(8123)
        return pkPanelView
    }

    private fun getPkSideSeatPanelView(): LiveCrossRoomPKSideSeatPanelView? {
        MethodTracer.i(8124)
        if (pkSideSeatPanelView != null) {
            MethodTracer.o(8124)
            return pkSideSeatPanelView
        }
        findViewById<View>(R.id.crossRoomPkSideSeatPanel).let {
            // Same lookup as getPkPanelView, applied to the side seat panel.
            pkSideSeatPanelView = when (it) {
                is LiveCrossRoomPKSideSeatPanelView -> it
                is ViewStub -> it.inflate() as? LiveCrossRoomPKSideSeatPanelView
                else -> null
            }
        }
        MethodTracer.o(8124)
        return pkSideSeatPanelView
    }

    private fun isCrossRoomPkMode(): Boolean {
        // Layout 6 is only ever chosen by changeSeatMode when not in preview, so this is false
        // whenever preLoad was already set at the time of that call.
        return seatLayoutType == 6
    }

    private fun isSpecialSingMode(): Boolean {
        // This is true in sing layout 4 only when funModeType is 11, and it is checked together
        // with preLoad wherever the round PK stage is shown.
        return seatLayoutType == 4 && funModeType == 11
    }

    private fun hideCrossRoomPkViews() {
        MethodTracer.i(8120)
        // Undoes showCrossRoomPkLayout: clipping comes back, the grid returns to full width below
        // the round PK area, and the PK panels, logo and sub-stage info are hidden or cleared.
        setClipChildren(true)
        resetRecyclerLayoutParams()
        pkPanelView?.setGone()
        pkSideSeatPanelView?.setGone()
        pkLogoView?.setGone()
        pkSubStageInfoView?.setPkInfo(null)
        seatRecyclerView?.apply {
            LiveCrossRoomPKSeatLayoutFactory.resetRecyclerLayout(this)
            // Dropping the manager makes the null check in updateSeatLayout fail, so the next
            // update builds a fresh manager instead of keeping the PK one.
            layoutManager = null
        }
        MethodTracer.o(8120)
    }

    private fun hideRoundPkStage() {
        MethodTracer.i(8116)
        // Only sing layout 4 gets its grid padding and sing stage back; when changeSeatMode is
        // leaving sing mode, seatLayoutType has already changed, so the stage stays hidden.
        if (seatLayoutType == 4) {
            seatRecyclerView?.setPadding(0, 4.dp, 0, 0)
            mLiveSingStageView?.setVisible()
        }
        // Bindings are released before the signature is cleared and the views are hidden, so a
        // later show starts with no bound data.
        getRoundPkAreaView()?.unbindAll()
        mLastTeamsSignature = null
        mIvRoundPkSeatBgView.setGone()
        getRoundPkAreaView()?.setGone()
        // Reset last so the next showRoundPkStage call runs its full setup.
        mRoundPkPending = false
        MethodTracer.o(8116)
    }

    private fun resetRecyclerLayoutParams() {
        MethodTracer.i(8122)
        val recyclerView = seatRecyclerView ?: run {
            MethodTracer.o(8122)
            return
        }
        val layoutParams = recyclerView.layoutParams as? ConstraintLayout.LayoutParams ?: run {
            MethodTracer.o(8122)
            return
        }
        // Full width between the parent edges, top tied to the bottom of roundPkAreaView, bottom
        // to the parent; verticalBias 0 keeps the grid at the top of that span.
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = R.id.roundPkAreaView
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.verticalBias = 0f
        layoutParams.topMargin = 0
        recyclerView.layoutParams = layoutParams
        MethodTracer.o(8122)
    }

    private fun shouldShowSingStage(): Boolean {
        // Differs from isSpecialSingMode: in preview the stage shows even when funModeType is 11,
        // and outside preview it shows only when funModeType is not 11.
        return seatLayoutType == 4 && (preLoad || funModeType != 11)
    }

    private fun renderSeatAvatars() {
        MethodTracer.i(8090)
        seatRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i) ?: continue
                if (child !is ISimpleStateHelper) continue
                // Children being removed have no adapter position and are skipped so they cannot
                // be matched to the wrong seat.
                val position = recyclerView.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) continue
                val seat = seats?.getOrNull(position) ?: continue
                // Seats carrying voiceGiftData, or having mic info in LiveMaskPlayWayManager, keep
                // what they show and get no avatar widget; isHomePreviewMode always returns true
                // here.
                if (seat.voiceGiftData != null) continue
                if (LiveMaskPlayWayManager.getMicInfo(isHomePreviewMode(), liveId, seat.userId) != null) continue
                child.renderAvatarWidget(seat.userId)
            }
        }
        MethodTracer.o(8090)
    }

    private fun updateRoundPkTeams(seatList: List<LiveFunSeat>) {
        MethodTracer.i(8126)
        val roundPkAreaView = getRoundPkAreaView() ?: run {
            MethodTracer.o(8126)
            return
        }
        val layoutManager = seatRecyclerView?.layoutManager
        // Uses the grid's span count when a GridLayoutManager is attached, otherwise half of
        // getSeatMaxNum.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount
            ?: (getSeatMaxNum() / 2)
        // With fewer than two columns the seats cannot be split into a left and a right side, so
        // the teams are left as they were.
        if (spanCount < 2) {
            MethodTracer.o(8126)
            return
        }

        // 按列划分：一半红队列、一半蓝队列
        val teamRed = mutableListOf<DolphinRoundUIUser>()
        val teamBlue = mutableListOf<DolphinRoundUIUser>()
        seatList.forEachIndexed { index, seat ->
            if (seat.userId <= 0) return@forEachIndexed
            val user = DolphinRoundUIUser(
                userID = seat.userId,
                nickname = seat.liveUser?.name?.orEmpty().orEmpty(),
                avatarURL = seat.liveUser?.portrait.orEmpty(),
            )
            // With spanCount 4, indexes 0,1,4,5 go to red and 2,3,6,7 to blue; with an odd count
            // such as 3, spanCount/2 is 1, so only column 0 is red.
            val isLeftColumn = (index % spanCount) < (spanCount / 2)
            if (isLeftColumn) teamRed.add(user) else teamBlue.add(user)
        }
        // reverse works in place, so teamBlue and normalizedTeamBlue are the same list; blue seats
        // 2,3,6,7 come out as 7,6,3,2.
        val normalizedTeamBlue = teamBlue.apply { reverse() }

        val signature = buildRoundPkTeamsSignature(teamRed, normalizedTeamBlue)
        // Unchanged teams skip setTeams; onUpdateSeats calls this method on every seat update in
        // the special sing mode.
        if (mLastTeamsSignature == signature) {
            MethodTracer.o(8126)
            return
        }
        mLastTeamsSignature = signature

        roundPkAreaView.setTeams(
            DolphinRoundUITeam(
                name = getString(com.zalnera.dolphin.R.string.dolphin_round_pk_team_red),
                members = teamRed,
            ),
            DolphinRoundUITeam(
                name = getString(com.zalnera.dolphin.R.string.dolphin_round_pk_team_blue),
                members = normalizedTeamBlue,
            ),
        )
        MethodTracer.o(8126)
    }

    override fun bindKtvState(ktvPlayBean: KTVPlayStateBean?, lyricModel: KTVLyricModel?) {
        MethodTracer.i(8111)
        // KTV state only reaches the base class while the sing stage is visible; changeSeatMode
        // calls super directly to clear it.
        if (shouldShowSingStage()) super.bindKtvState(ktvPlayBean, lyricModel)
        MethodTracer.o(8111)
    }

    /**
     * 唱歌是否开始播放
     */
    fun isSingStageShowing(): Boolean {
        MethodTracer.i(8113)
        // True only when the stage is being shown and, once inflated, reports a play state; a
        // stage that never resolved gives false.
        val result = shouldShowSingStage() && mLiveSingStageView?.hasPlayState() == true
        MethodTracer.o(8113)
        return result
    }

    /**
     * 是否是预览模式
     */
    fun isPreLoad(): Boolean {
        return preLoad
    }

    fun updatePkInfo(pkInfo: LiveCrossRoomPKInfo?) {
        MethodTracer.i(8118)
        // In preview or outside layout 6 PK data is dropped entirely, and nothing is inflated.
        if (preLoad || !isCrossRoomPkMode()) {
            MethodTracer.o(8118)
            return
        }
        val panelView = getPkPanelView()
        panelView?.bindPkInfo(pkInfo)
        // Ensures the sub-stage info view exists before it is given the PK info.
        ensureCrossRoomPkViews()
        pkSubStageInfoView?.setPkInfo(pkInfo)
        if (pkInfo == null) {
            // A null pkInfo clears the side panel but still passes this room's liveId and mode
            // type.
            getPkSideSeatPanelView()?.updateSeats(
                null,
                liveId,
                modeType
            )
        } else {
            getPkSideSeatPanelView()?.updateSeats(
                pkInfo.targetSeats,
                liveId,
                pkInfo.getOpponentModeType(modeType)
            )
        }
        MethodTracer.o(8118)
    }

    /**
     * 改变直播间模式
     * @param modeType 模式类型
     * @param isMiniGameMode 是否是小游戏模式
     * @param isCrossRoomPkMode 是否是跨房PK模式
     * @return 座位布局是否发生变化
     */
    fun changeSeatMode(
        modeType: LiveModeType,
        isMiniGameMode: Boolean,
        isCrossRoomPkMode: Boolean,
    ): Boolean {
        MethodTracer.i(8097)
        // The PK flag wins over the mini-game flag, and the mini-game flag wins over modeType; for
        // example, Sing with mini-game on gives 5 instead of 4.
        val newSeatLayoutType = when {
            isCrossRoomPkMode && !isPreLoad() -> 6
            isMiniGameMode -> 5
            else -> {
                when (modeType) {
                    LiveModeType.Entertainment -> 1 // 普通模式
                    LiveModeType.Interactive -> 3 // 语音房连麦模式
                    LiveModeType.Sing -> 4 // 唱歌模式
                    LiveModeType.Radio -> 2 // 电台模式
                }
            }
        }
        val oldSeatLayoutType = seatLayoutType
        val oldModeType = this.modeType
        // modeType is stored even when the layout code does not change, so later layout managers
        // and seat conversions use the new mode.
        this.modeType = modeType
        mMiniGameModeSeat.modeType = modeType
        if (newSeatLayoutType != oldSeatLayoutType) {
            val oldIsCrossRoomPkMode = oldSeatLayoutType == 6
            val newIsCrossRoomPkMode = newSeatLayoutType == 6
            seatLayoutType = newSeatLayoutType
            layoutDirty = true
            // 变化了Item类型，强制刷新
            mNeedNotifyAdapter = oldIsCrossRoomPkMode || newIsCrossRoomPkMode

            // Leaving sing mode hides the stage, clears its KTV state and tears down the round PK
            // stage; the base bindKtvState is called, since this class's override is gated by
            // shouldShowSingStage, which is already false here.
            if (newSeatLayoutType != 4) {
                if (singStageInited) {
                    mLiveSingStageView?.setGone()
                    super.bindKtvState(null, null)
                }
                hideRoundPkStage()
            }
            // The round PK stage is torn down before the PK layout, because both set the grid's
            // layout params.
            if (newIsCrossRoomPkMode) {
                hideRoundPkStage()
                showCrossRoomPkLayout()
            } else if (oldIsCrossRoomPkMode) {
                hideCrossRoomPkViews()
            }

            // 跨房PK 模式会单独处理底部留白/布局，这里仅处理非PK模式
            seatRecyclerView?.let {
                // Runs after seatLayoutType is updated, so the padding matches the new layout;
                // layout 6 keeps the padding left by the PK layout.
                when (seatLayoutType) {
                    2 -> it.setPadding(0, 15.dp, 0, 0)
                    3 -> it.setPadding(0, 18.dp, 0, 0)
                    4 -> it.setPadding(0, 4.dp, 0, 0)
                    5 -> it.setPadding(8.dp, 8.dp, 8.dp, 0)
                    6 -> {}
                    else -> it.setPadding(0, 0, 0, 0)
                }
            }
            MethodTracer.o(8097)
            return true
        }
        // Inside PK layout 6 a change of live mode returns true and reapplies the PK layout,
        // because the factory builds columns and seats from modeType.
        if (newSeatLayoutType == 6 && oldModeType != modeType) {
            layoutDirty = true
            mNeedNotifyAdapter = true
            showCrossRoomPkLayout()
            MethodTracer.o(8097)
            return true
        }
        MethodTracer.o(8097)
        return false
    }

    override fun notifyAvatarChanged(changedUserIds: List<*>) {
        MethodTracer.i(8107)
        // In preview, avatar change notifications are not passed to the base class.
        if (!preLoad) super.notifyAvatarChanged(changedUserIds)
        MethodTracer.o(8107)
    }

    override fun getLayoutId(): Int = R.layout.container_live_simple_seat

    override fun getRecyclerView(): RecyclerView? = seatRecyclerView

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        MethodTracer.i(8094)
        when (seatLayoutType) {
            6 -> {
                val layoutManager = LiveCrossRoomPKSeatLayoutFactory.createLayoutManager(
                    context,
                    modeType
                )
                MethodTracer.o(8094)
                return layoutManager
            }
            // Sing layout 4 uses the chorus manager only when isChorusMode is true; otherwise it
            // falls through to the grid handling below. The lambda reads seats each time it runs,
            // not once at creation.
            4 -> if (isChorusMode()) {
                val layoutManager = LiveChorusLayoutManager { seats }
                MethodTracer.o(8094)
                return layoutManager
            }
        }
        val oldLayoutManager = seatRecyclerView?.layoutManager
        // An existing SafeGridLayoutManager is kept and only re-spanned; a lookup created below
        // reads seatLayoutType when it runs, so it follows the new layout.
        if (oldLayoutManager is SafeGridLayoutManager) {
            val spanCount = when (seatLayoutType) {
                2 -> getSeatMaxNum() // 电台模式，1列
                3 -> 4 // 语音连麦模式，4列
                5 -> getSeatMaxNum() // 小游戏模式，1行显示
                else -> getSeatMaxNum() / 2 // 其他模式，分两行显示
            }
            oldLayoutManager.setSpanCount(spanCount)
            MethodTracer.o(8094)
            return oldLayoutManager
        }
        val layoutManager = when (seatLayoutType) {
            3 -> SafeGridLayoutManager(context, 4)
            // Radio (1 seat) and mini-game layouts use one column per seat, so mini-game seats sit
            // in a single row.
            2, 5 -> SafeGridLayoutManager(context, getSeatMaxNum())
            else -> SafeGridLayoutManager(context, getSeatMaxNum() / 2) // 其他模式，分两行显示
        }.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    MethodTracer.i(8064)
                    // In layout 3, position 0 spans all 4 columns, so its 5 seats form one big
                    // seat on the first row and four on the second.
                    val invoke = if (seatLayoutType == 3 && position == 0) {
                        4
                    } else {
                        1
                    }
                    MethodTracer.o(8064)
                    return invoke
                }
            }
        }
        MethodTracer.o(8094)
        return layoutManager
    }

    override fun getSeatLiveModeType(): LiveModeType {
        return modeType
    }

    override fun getSeatMaxNum(): Int {
        MethodTracer.i(8096)
        val seatMaxNum = when (seatLayoutType) {
            2 -> 1 // 电台模式仅1个座位
            3 -> 5 // 语音连麦模式，5个座位
            // In PK layout 6 the seat count equals the factory's column count for the current
            // modeType.
            6 -> LiveCrossRoomPKSeatLayoutFactory.getColumnCount(modeType)
            else -> DEFAULT_SEAT_COUNT // 其他模式使用默认座位数
        }
        MethodTracer.o(8096)
        return seatMaxNum
    }

    override fun setupListeners() {
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(8092)
        // nb_preload is read before super.init, so preLoad is already set when base initialisation
        // runs; the typed array is recycled even if reading fails.
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, R.styleable.SimpleSeatContainerView).run {
                try {
                    setPreLoad(getBoolean(R.styleable.SimpleSeatContainerView_nb_preload, false))
                } finally {
                    recycle()
                }
            }
        }
        super.init(context, attrs, defStyleAttr)
        MethodTracer.o(8092)
    }

    /**
     * 是否是 Home 预览模式
     */
    override fun isHomePreviewMode(): Boolean {
        // Always true here, so renderSeatAvatars looks up mic info in preview mode.
        return true
    }

    override fun bindAdapter() {
        MethodTracer.i(8095)
        // The adapter picks each row's view from the class of the seat object, so the classes that
        // createEmptySeats and adjustSeats produce decide which item view each layout shows.
        seatAdapter.run {
            // 统一注册 LiveFunSeat 的 ItemViewProvider
            register(LiveFunSeat::class.java, object : LiveItemProvider<LiveFunSeat, FunSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): FunSeatItemView {
                    MethodTracer.i(8065)
                    val funSeatItemView = FunSeatItemView(parent.context)
                    MethodTracer.o(8065)
                    return funSeatItemView
                }
            })
            register(SingModeSeat::class.java, object : LiveItemProvider<SingModeSeat, SingSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): SingSeatItemView {
                    MethodTracer.i(8067)
                    val singSeatItemView = SingSeatItemView(parent.context)
                    MethodTracer.o(8067)
                    return singSeatItemView
                }
            })
            register(MiniGameModeSeat::class.java, object : LiveItemProvider<MiniGameModeSeat, MiniGameSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): MiniGameSeatItemView {
                    MethodTracer.i(8069)
                    val miniGameSeatItemView = MiniGameSeatItemView(parent.context)
                    MethodTracer.o(8069)
                    return miniGameSeatItemView
                }
            })
            register(InteractiveModeSeat::class.java, object : LiveItemProvider<InteractiveModeSeat, NormalFunSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): NormalFunSeatItemView {
                    MethodTracer.i(8071)
                    val normalFunSeatItemView = NormalFunSeatItemView(parent.context)
                    MethodTracer.o(8071)
                    return normalFunSeatItemView
                }
            })
            register(InteractiveBigSeat::class.java, object : LiveItemProvider<InteractiveBigSeat, MiddleFunSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): MiddleFunSeatItemView {
                    MethodTracer.i(8073)
                    val middleFunSeatItemView = MiddleFunSeatItemView(parent.context)
                    MethodTracer.o(8073)
                    return middleFunSeatItemView
                }
            })
            register(RadioModeSeat::class.java, object : LiveItemProvider<RadioModeSeat, BigFunSeatItemView>() {
                override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): BigFunSeatItemView {
                    MethodTracer.i(8075)
                    val bigFunSeatItemView = BigFunSeatItemView(parent.context)
                    MethodTracer.o(8075)
                    return bigFunSeatItemView
                }
            })
            register(
                LiveCrossRoomPkModeSeat::class.java,
                object : LiveItemProvider<LiveCrossRoomPkModeSeat, LiveCrossRoomPkSeatItemView>() {
                    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): LiveCrossRoomPkSeatItemView {
                        MethodTracer.i(8077)
                        val liveCrossRoomPkSeatItemView = LiveCrossRoomPkSeatItemView(parent.context)
                        MethodTracer.o(8077)
                        return liveCrossRoomPkSeatItemView
                    }
                }
            )
        }
        MethodTracer.o(8095)
    }

    override fun setupViews() {
        MethodTracer.i(8093)
        seatRecyclerView = findViewById(R.id.sing_seat_recycler_view)
        MethodTracer.o(8093)
    }

    /**
     * 根据当前模式创建对应类型的空座位数据
     *
     * 按模式复用单例座位对象，普通模式使用父类的空数据
     */
    override fun createEmptySeats(): LinkedList<out LiveFunSeat> {
        MethodTracer.i(8102)
        val seatMaxNum = getSeatMaxNum()
        val emptySeats = when (seatLayoutType) {
            4 -> LinkedList<LiveFunSeat>().apply { // 唱歌模式【SingModeSeat】
                // The same shared instance fills each position, so every empty row refers to one
                // object.
                repeat(seatMaxNum) { add(mSingModeSeat) }
            }

            3 -> LinkedList<LiveFunSeat>().apply { // 语音房连麦【InteractiveModeSeat】
                // Only position 0 gets its own InteractiveBigSeat; the other positions share
                // mInteractiveModeSeat.
                repeat(seatMaxNum) { index ->
                    if (index == 0) add(InteractiveBigSeat()) else add(mInteractiveModeSeat)
                }
            }

            2 -> LinkedList<LiveFunSeat>().apply { // 电台模式【Large Seat】
                repeat(seatMaxNum) { add(mRadioModeSeat) }
            }

            5 -> LinkedList<LiveFunSeat>().apply { // 小游戏【MiniGameModeSeat】
                repeat(seatMaxNum) { add(mMiniGameModeSeat) }
            }

            // PK empty seats come from the factory for the current modeType and are copied into a
            // new LinkedList.
            6 -> LinkedList(
                LiveCrossRoomPKSeatLayoutFactory.createEmptySeats(
                    modeType,
                    seatMaxNum,
                    false
                )
            )

            else -> { // 普通模式 [LiveFunSeat]
                @Suppress("UNCHECKED_CAST")
                val defaultSeats = super.createEmptySeats() as LinkedList<LiveFunSeat>
                MethodTracer.o(8102)
                return defaultSeats
            }
        }
        MethodTracer.o(8102)
        return emptySeats
    }

    override fun observeViewModels(owner: LifecycleOwner) {
        MethodTracer.i(8099)
        MethodTracer.o(8099)
    }

    override fun onUpdateSeats(list: List<LiveFunSeat>) {
        MethodTracer.i(8117)
        // Stored before the update so setPreLoad(true) can replay it after a layout switch.
        mLatestSeatList = list
        super.onUpdateSeats(list)
        // The flag is cleared before the refresh, so one layout switch causes only one full
        // refresh.
        if (mNeedNotifyAdapter) {
            mNeedNotifyAdapter = false
            seatAdapter.notifyDataSetChanged()
        }
        // Teams are recomputed from the seats property as it stands after the base update; the
        // signature check in updateRoundPkTeams skips unchanged teams.
        if (isSpecialSingMode() && !preLoad) {
            updateRoundPkTeams(seats ?: emptyList())
        }
        MethodTracer.o(8117)
    }

    /**
     * 根据当前模式更新[RecyclerView]的布局管理器（[LayoutManager]）和跨列配置（spanCount）
     */
    override fun updateSeatLayout(): Boolean {
        MethodTracer.i(8101)
        val seatMaxNum = getSeatMaxNum()
        // Rebuilds only when changeSeatMode marked the layout dirty, the seat count changed, or no
        // manager is attached, such as after hideCrossRoomPkViews set it to null.
        if (!layoutDirty && seatMaxNum == seatCount && recyclerView.layoutManager != null) {
            MethodTracer.o(8101)
            return false
        }
        Logz.d("玩法配置发生变化")
        recyclerView.layoutManager = getSeatLayoutManager()
        // Recorded so the next call can tell whether getSeatMaxNum changed.
        seatCount = seatMaxNum
        layoutDirty = false
        MethodTracer.o(8101)
        return true
    }

    /**
     * 适配列表数据源
     */
    override fun adjustSeats(list: List<LiveFunSeat>): List<LiveFunSeat> {
        MethodTracer.i(8103)
        // An empty list is returned unchanged and the sing stage is not updated.
        if (list.isEmpty()) {
            MethodTracer.o(8103)
            return list
        }
        val adjusetedSeats = mutableListOf<LiveFunSeat>()
        when (seatLayoutType) {
            2 -> {
                list.forEach { seat -> adjusetedSeats.add(mRadioModeSeat.makeDefalut(seat).apply { homeImmersiveLiveId = liveId }) }
            }

            3 -> {
                // 语音房场景
                list.forEachIndexed { index, seatData ->
                    if (index == 0) { // 第一个位置用大座位
                        // Position 0 is copied into a new InteractiveBigSeat through
                        // LiveFunSeatDataTranslate's copyFrom, so it is shown with the big-seat
                        // item view.
                        val interactiveBigSeat = with(LiveFunSeatDataTranslate) { InteractiveBigSeat().copyFrom(seatData) } as InteractiveBigSeat
                        adjusetedSeats.add(interactiveBigSeat.apply { homeImmersiveLiveId = liveId })
                    } else {
                        adjusetedSeats.add(mInteractiveModeSeat.makeDefalut(seatData).apply { homeImmersiveLiveId = liveId })
                    }
                }
            }

            4 -> {
                list.forEach { seatData ->
                    // 唱歌场景
                    adjusetedSeats.add(
                        mSingModeSeat.convertFromSeat(seatData).apply {
                            // The singer flag needs a real user id (above 0), a stage record, and
                            // a match with the record's singerId; empty seats are never marked.
                            singMode = seatData.userId > 0 && singStageRecord != null && seatData.userId == singStageRecord?.singerId
                            homeImmersiveLiveId = liveId
                        }
                    )
                }
            }

            5 -> {
                list.forEach { seat ->
                    // 小游戏场景
                    adjusetedSeats.add(
                        mMiniGameModeSeat.makeDefalut(seat).apply {
                            // Each mini-game seat takes this view's modeType, since its item view
                            // is shared across live modes.
                            modeType = this@SimpleSeatContainerView.modeType
                            homeImmersiveLiveId = liveId
                        }
                    )
                }
            }

            6 -> {
                adjusetedSeats.addAll(
                    LiveCrossRoomPKSeatLayoutFactory.fillSeats(
                        list,
                        modeType,
                        getSeatMaxNum(),
                        false
                    )
                )
                // PK seats are stamped with liveId only after the factory has filled the list to
                // the PK seat count.
                adjusetedSeats.forEach { it.homeImmersiveLiveId = liveId }
            }

            else -> {
                list.forEach { seatData ->
                    // 其他场景
                    seatData.homeImmersiveLiveId = liveId
                    adjusetedSeats.add(seatData)
                }
            }
        }

        // 唱歌模式更新SingStage view
        if (shouldShowSingStage()) {
            // The stage gets the converted list, so refreshSinger works on the same seat classes
            // the grid shows.
            mLiveSingStageView?.also {
                it.seatList = adjusetedSeats
                it.refreshSinger()
            }
        }

        MethodTracer.o(8103)
        return adjusetedSeats
    }

    /**
     * 更新 Item 座位状态
     */
    override fun setSpeakerStatus(speakerStateBeans: List<LiveSpeakerStateBean>?) {
        MethodTracer.i(8104)
        super.setSpeakerStatus(speakerStateBeans)
        // PK side panels get speaker updates only when the list is non-empty, and only if the
        // panel has already been created.
        if (isCrossRoomPkMode() && !speakerStateBeans.isNullOrEmpty()) {
            pkSideSeatPanelView?.setSpeakerStatus(speakerStateBeans)
        }
        // After the base call, speaker handling below applies only to sing layout 4.
        if (speakerStateBeans.isNullOrEmpty() || seatLayoutType != 4) {
            MethodTracer.o(8104)
            return
        }
        // The owner is the anchor when this client is the jockey, otherwise the playing room's
        // liveId; its fun-mode unique id picks the owner's entry out of the list.
        val ownerId = if (isJockey) JockeyLiveManager.getInstance().anchorId else LivePlayerHelper.getInstance().liveId
        val uniqueId = FunModeManager.getInstance().getFunUniqueId(ownerId)
        // 唱歌模式下：说话状态
        speakerStateBeans.firstOrNull { it.uniqueId == uniqueId }?.let { curSpeaker ->
            if (singStatus == curSpeaker.status) {
                MethodTracer.o(8104)
                return
            }
            singStatus = curSpeaker.status
            LiveFunGuestJoinCallManager.getInstance().updateSpeakerState(curSpeaker)
            // Status 1 is passed as speaking and any other status as not speaking.
            if (shouldShowSingStage()) mLiveSingStageView?.updateSpeakingState(curSpeaker.status == 1)
        }
        MethodTracer.o(8104)
    }

    fun setAvatarWidgetVisibleIfDynamic(visible: Boolean) {
        MethodTracer.i(8110)
        val group = seatRecyclerView ?: run {
            MethodTracer.o(8110)
            return
        }
        // Only attached children change; rows bound later keep their own avatar widget state.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child != null && child is ISimpleStateHelper) {
                child.setAvatarWidgetVisibilityIfDynamic(visible)
            }
        }
        MethodTracer.o(8110)
    }

    /**
     * 设置房间id
     */
    override fun setLiveId(liveId: Long) {
        MethodTracer.i(8100)
        super.setLiveId(liveId)
        // The stage gets this.liveId, the value as stored by the base class, and only once
        // inflated; the PK views get liveId only if they already exist.
        if (singStageInited) mLiveSingStageView?.setLiveId(this.liveId)
        pkPanelView?.setLiveId(liveId)
        pkSubStageInfoView?.setLiveId(liveId)
        MethodTracer.o(8100)
    }

    override fun setLyricProgress(lyricProgress: LyricProgress) {
        MethodTracer.i(8112)
        // Lyric progress only reaches the base class while the sing stage is shown.
        if (shouldShowSingStage()) super.setLyricProgress(lyricProgress)
        MethodTracer.o(8112)
    }

    /**
     * 设置是否为预览模式
     */
    fun setPreLoad(value: Boolean) {
        MethodTracer.i(8089)
        preLoad = value
        if (value) {
            // Without a recycler view yet, only the flag changes; no layout work is done.
            if (seatRecyclerView != null) {
                // 预览模式下退出跨房PK布局，并用最近一次的座位数据刷新
                if (isCrossRoomPkMode()) {
                    // Preview leaves layout 6 with the same modeType and both flags off, then
                    // replays the last seat list so rows are rebuilt as non-PK seats.
                    changeSeatMode(modeType, false, false)
                    mLatestSeatList?.let { latestSeatList ->
                        onUpdateSeats(latestSeatList)
                    }
                }
                // The round PK stage is hidden in preview whether or not the PK layout was active.
                hideRoundPkStage()
            }
        } else {
            // Leaving preview redraws avatar widgets on attached seats, rebinds the sing stage if
            // shown, and restores the round PK stage in the special sing mode.
            renderSeatAvatars()
            if (shouldShowSingStage()) mLiveSingStageView?.rebindSingStage()
            if (isSpecialSingMode()) showRoundPkStage()
        }
        MethodTracer.o(8089)
    }

    /**
     * 设置房主
     */
    override fun setRoomOwner(owner: SimpleUser?) {
        MethodTracer.i(8105)
        // The owner is passed on only while the sing stage is shown.
        if (shouldShowSingStage()) mLiveSingStageView?.setRoomOwner(owner)
        MethodTracer.o(8105)
    }

    /**
     * 设置唱歌舞台数据
     */
    override fun setSingStageRecord(value: LiveSingStageRecord?) {
        MethodTracer.i(8109)
        // The record is stored even when the stage is hidden, so adjustSeats can still mark the
        // singer's seat.
        singStageRecord = value
        if (shouldShowSingStage()) mLiveSingStageView?.setSingStageRecord(value)
        MethodTracer.o(8109)
    }

    /**
     * 设置当前正在唱歌的人
     */
    override fun setSinger(singer: LiveUser?) {
        MethodTracer.i(8108)
        // The singer is passed on only while the sing stage is shown.
        if (shouldShowSingStage()) mLiveSingStageView?.setSinger(singer)
        MethodTracer.o(8108)
    }

    override fun refreshSingSeats() {
        MethodTracer.i(8106)
        if (shouldShowSingStage()) mLiveSingStageView?.rebindSingStage()
        MethodTracer.o(8106)
    }

    override fun notifyModeChanged(isTeamWarOn: Boolean?, funModeType: Int) {
        MethodTracer.i(8114)
        super.notifyModeChanged(isTeamWarOn, funModeType)
        this.funModeType = funModeType
        // funModeType is stored first, so isSpecialSingMode sees the new value; any other case
        // tears the round PK stage down.
        if (isSpecialSingMode() && !preLoad) showRoundPkStage() else hideRoundPkStage()
        MethodTracer.o(8114)
    }
}
