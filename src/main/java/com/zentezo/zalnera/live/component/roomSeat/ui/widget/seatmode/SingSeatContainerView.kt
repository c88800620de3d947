/*
 * Shows the sing-mode seats as a RecyclerView grid or chorus layout beside a singing stage view.
 * It switches between that stage and a Round PK area with fade animations. Incoming seats are
 * rebuilt as SingModeSeat items flagged by the current-singer record, and the flagged seat's user
 * is pushed to the stage view. notifyModeChanged drives the enter and exit animations, which share
 * stageAnimator so each new run cancels the old one; resetStageViews restores alpha, padding and
 * visibility. Seat gestures pass login and config checks before reaching seatViewModel, and the
 * on/off-stage confirm dialogs end in operationSingStageSeat on the sheet ViewModel.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveChorusLayoutManager
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSingStageView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.SingSeatItemView
import com.zentezo.zalnera.live.service.common.datastore.UserRelationPatRecordCacheManager
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.ShockUtils
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomSeat.SingModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager
import com.zentezo.zalnera.live.service.roomSing.LiveSingStageRecordManager
import com.zentezo.zalnera.live.service.roomSing.burypoint.LiveRoomSingBuryPointUtils
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoomSingSheetViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.manager.report.ServerEventReportManager
import com.zalnera.common.manager.report.UserAppEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.component.ui.dialog.showRichTitleConfirmDialog
import com.zalnera.dolphin.buriedPoint.PPDolphinBuriedPointServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.LiveItemProvider
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedList

/**
 * 直播演唱模式的麦位容器
 */
class SingSeatContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseKTVSingerSeatContainerView(context, attrs, defStyleAttr) {

    /**
     * Set in setupViews and handed to the base class through getRecyclerView.
     */
    private var seatRecyclerView: RecyclerView? = null
    /**
     * The stage enter or exit animation now running, or null after resetStageViews.
     * startStageExitAnim checks it to choose between animating out and resetting at once.
     */
    private var stageAnimator: Animator? = null

    /**
     * Seat count the current layout was built for. updateSeatLayout compares it with
     * getSeatMaxNum, and createEmptySeats uses it as the number of placeholders.
     */
    private var seatCount = 0
    /**
     * Grid columns: half the seat count, so the seats fill two rows (for example, 8 seats give 4
     * columns). It is read only when the grid manager is first created.
     */
    private var spanCount = 0
    /**
     * Cached grid manager, reused across mode switches, so the span count set when it was created
     * stays in effect.
     */
    private var seatGridLayoutManager: SafeGridLayoutManager? = null
    private var chorusLayoutManager: LiveChorusLayoutManager? = null

    /**
     * Background image behind the seats during Round PK. It fades in on enter, and resetStageViews
     * leaves it at alpha 0 and gone.
     */
    private val mIvRoundPkSeatBgView: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.ivRoundPkSeatBgView)
    }

    /**
     * Looked up once. Its off-stage callback forwards the user id, data type, record id and
     * operate code unchanged to the sheet ViewModel.
     */
    override val mLiveSingStageView: LiveSingStageView? by lazy {
        findViewById<LiveSingStageView>(R.id.liveSingStageView)?.apply {
            setOffStageOperateCallback { userId, dataType, recordId, operate ->
                mOperateStageViewModel.operationSingStageSeat(
                    userId, dataType, recordId, operate
                )
            }
        }
    }

    /**
     * 占位麦位
     */
    private val seat = SingModeSeat()

    /**
     * 当前自己的说话状态
     */
    private var lastSpeakerStatus = -1

    override fun getLayoutId() = R.layout.container_live_sing_seat

    override fun setupViews() {
        seatRecyclerView = findViewById(R.id.sing_seat_recycler_view)
    }

    /**
     * Scoped to the hosting activity, so views of the same BaseActivity share one instance. The
     * cast throws if the view's context is not a BaseActivity.
     */
    private val mOperateStageViewModel by lazy {
        ViewModelProvider(context as BaseActivity).get(LiveRoomSingSheetViewModel::class.java)
    }

    override fun getRecyclerView(): RecyclerView? {
        return seatRecyclerView
    }

    override fun getSeatMaxNum() = DEFAULT_SEAT_COUNT

    /**
     * Fixes the seat count and the span count. getSeatLayoutManager needs spanCount to be set
     * before it builds the grid manager.
     */
    override fun setupListeners() {
        seatCount = DEFAULT_SEAT_COUNT
        spanCount = seatCount / 2
    }

    override fun getSeatLayoutManager(): RecyclerView.LayoutManager {
        return if (this.isChorusMode()) {
            // The chorus layout manager is created once and reused. It reads seats lazily
            // through the lambda, so it always sees the latest list.
            chorusLayoutManager ?: LiveChorusLayoutManager {
                seats
            }.also { chorusLayoutManager = it }
        } else {
            // Leaving chorus mode clears the chorus manager's seat state, but the instance stays
            // cached for the next switch.
            chorusLayoutManager?.clearChorusSeats()
            seatGridLayoutManager ?: SafeGridLayoutManager(
                context,
                spanCount
            ).also { seatGridLayoutManager = it }
        }
    }

    /**
     * 麦位数量未变且已设置 LayoutManager 时不重新设置
     */
    override fun updateSeatLayout(): Boolean {
        val seatMaxNum = getSeatMaxNum()
        // getSeatMaxNum always returns DEFAULT_SEAT_COUNT, and setupListeners stores the same
        // value. So with the shown code, only a missing layout manager gets past this check.
        // Returning false tells the caller no new manager was set.
        if (seatMaxNum == seatCount && recyclerView.layoutManager != null) {
            return false
        }
        recyclerView.layoutManager = getSeatLayoutManager()
        seatCount = seatMaxNum
        return true
    }

    override fun setLiveId(liveId: Long) {
        super.setLiveId(liveId)
        // The stage view gets the live id as well as the base class.
        mLiveSingStageView?.setLiveId(liveId)
    }

    /**
     * Rebuilds every seat as a SingModeSeat through the placeholder's convertFromSeat. singMode is
     * true only for an occupied seat (userId > 0) whose user LiveSingStageRecordManager reports as
     * the current singer. Empty seats are always false, and an empty source gives an empty list.
     */
    override fun adjustSeats(source: List<LiveFunSeat>): List<LiveFunSeat> {
        val list = ArrayList<LiveFunSeat>()
        source.forEach {
            list.add(seat.convertFromSeat(it).apply {
                singMode = if (it.userId > 0) LiveSingStageRecordManager.isCurrentSinger(it.userId) else false
            })
        }
        return list
    }

    override fun onUpdateSeat(seat: LiveFunSeat) {
        super.onUpdateSeat(seat)
    }

    override fun onUpdateSeats(seatList: List<LiveFunSeat>) {
        super.onUpdateSeats(seatList)
        // After the base class stores the list, the first SingModeSeat with singMode set supplies
        // the stage singer. If no seat is flagged, or seats is null, null is passed.
        mLiveSingStageView?.setSinger(seats?.firstOrNull { it is SingModeSeat && it.singMode }?.liveUser)
    }

    override fun setSpeakerStatus(speakers: List<LiveSpeakerStateBean>?) {
        super.setSpeakerStatus(speakers)
        // Only one speaker entry matters here. An empty list, or no entry with a matching
        // uniqueId, leaves lastSpeakerStatus unchanged.
        if (speakers.isNullOrEmpty()) {
            return
        }
        // On the jockey side the anchor id is used, and otherwise the live id; getFunUniqueId
        // turns it into the uniqueId to match.
        val id = if (isJockey) {
            JockeyLiveManager.getInstance().getAnchorId()
        } else {
            LivePlayerHelper.getInstance().getLiveId()
        }
        val uniqueId = FunModeManager.getInstance().getFunUniqueId(id)
        val seat = speakers.firstOrNull { it.uniqueId == uniqueId } ?: return
        // lastSpeakerStatus starts at -1, so the first reported status always passes. After that,
        // repeats of the same status are dropped, so the call manager and stage view see only
        // changes. Status 1 is shown as speaking.
        if (lastSpeakerStatus != seat.status) {
            lastSpeakerStatus = seat.status
            LiveFunGuestJoinCallManager.getInstance().updateSpeakerState(seat)

            mLiveSingStageView?.updateSpeakingState(seat.status == 1)
        }
    }

    override fun setRoomOwner(user: SimpleUser?) {
        // Only the stage view receives the owner; the base implementation is not called.
        mLiveSingStageView?.setRoomOwner(user)
    }

    override fun notifyModeChanged(teamWar: Boolean?, funModeType: Int) {
        super.notifyModeChanged(teamWar, funModeType)
        // Mode type 11 runs the enter animation. Any other value runs the exit path, which resets
        // at once when no animator is stored.
        if (11 == funModeType) {
            // 进入
            startStageEnterAnim()
        } else {
            // 退出
            startStageExitAnim()
        }
    }

    /**
     * 重置演唱舞台
     */
    override fun refreshSingSeats() {
        mLiveSingStageView?.rebindSingStage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any running stage animation and restores the plain seat state, so a later attach
        // starts from defaults.
        resetStageViews()
    }

    private fun startStageEnterAnim() {
        // 先设置Round PK
        findRoundPkAreaView()
        stageAnimator?.cancel()
        createPendingAnim(true).apply {
            start()
            stageAnimator = this
        }
        PPDolphinBuriedPointServiceProvider.get().roundService.reportPlayWayExpose(liveId)
    }

    private fun startStageExitAnim() {
        // Rebinds the stage first. If an animator is stored, the exit animation replaces it and
        // resets the views when it ends. If none is stored (the enter never ran or was already
        // reset), the views are reset right away.
        mLiveSingStageView?.rebindSingStage()
        stageAnimator?.let { animator ->
            animator.cancel()
            val anim = createPendingAnim(false)
            anim.addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel, so an exit animation that is cancelled
                // still resets the views.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    resetStageViews()
                }
            })
            anim.start()
            stageAnimator = anim
        } ?: run {
            resetStageViews()
        }
    }

    private fun resetStageViews() {
        // Returns to the plain state: the stage is visible and opaque, the seats are unpadded and
        // opaque, and the PK background is transparent and gone. The PK area is hidden and its
        // bindings are dropped. Clearing stageAnimator makes the next exit call reset directly.
        stageAnimator?.cancel()
        stageAnimator = null
        mLiveSingStageView?.setVisible()
        recyclerView?.setPadding(0, 0, 0, 0)
        recyclerView?.alpha = 1f
        mLiveSingStageView?.alpha = 1f
        mIvRoundPkSeatBgView.alpha = 0f
        mIvRoundPkSeatBgView.setGone()

        getRoundPkAreaView()?.let { view ->
            view.setGone()
            view.unbindAll()
        }
    }

    /**
     * Builds two phases. hideAnim goes from 1 to 0 over 200 ms and, when it ends, swaps padding
     * and visibility; showAnim goes from 0 to 1 over 400 ms. Both directions take about 600 ms in
     * total. On enter, the PK background fade runs alongside showAnim.
     */
    private fun createPendingAnim(show: Boolean): Animator {
        // 1. 预先隐藏演唱舞台和麦位背景，以及 Round PK
        val hideAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            repeatCount = 0
            addUpdateListener { animator ->
                val pValue = animator.animatedValue as Float
                fadeOutView(show, pValue)
            }
        }
        hideAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (show) {
                    // 隐藏演唱舞台，麦位两侧缩进
                    recyclerView?.setPadding(6f.dp, 0, 6f.dp, 0)
                    mLiveSingStageView?.setGone()
                    // 并且显示Round PK 对战区
                    getRoundPkAreaView()?.let {
                        it.alpha = 0f
                        it.setVisible()
                    }
                } else {
                    // 显示演唱舞台，麦位去掉内边距
                    recyclerView?.setPadding(0, 0, 0, 0)
                    mIvRoundPkSeatBgView.setGone()
                    recyclerView?.alpha = 0f
                    mLiveSingStageView?.let {
                        it.alpha = 0f
                        it.setVisible()
                    }
                    // 并且隐藏Round PK 对战区
                    getRoundPkAreaView()?.setGone()
                }
            }
        })
        // 2. 显示Round Pk麦位背景，以及Round PK
        val showAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            repeatCount = 0
            addUpdateListener { animator ->
                val pValue = animator.animatedValue as Float
                fadeInView(show, pValue)
            }
        }

        return if (show) {
            // On enter, the PK area is hidden and the PK background is made visible with its image
            // before any phase runs. The background stays transparent until its own alpha
            // animation.
            getRoundPkAreaView()?.setGone()

            mIvRoundPkSeatBgView.setVisible()
            mIvRoundPkSeatBgView.setImageResource(R.drawable.live_round_sing_pk_seat_bg)

            val backgroundAnim = ObjectAnimator.ofFloat(mIvRoundPkSeatBgView, View.ALPHA, 0f, 1f).apply {
                duration = 400
                repeatCount = 0
            }
            AnimatorSet().apply {
                // These two rules chain hide first, then the background and show phases in
                // parallel.
                play(hideAnim).before(backgroundAnim)
                play(showAnim).with(backgroundAnim)
            }
        } else {
            // 先淡出，再淡入
            AnimatorSet().apply {
                playSequentially(hideAnim, showAnim)
            }
        }
    }

    /**
     * [isEnter] true 为进场，false为退场
     */
    private fun fadeOutView(isEnter: Boolean, value: Float) {
        // Hide phase: the seats always fade. On enter the stage fades as well; on exit the PK
        // background and PK area fade. Halfway through, every fading view sits at 0.5.
        recyclerView?.alpha = value
        if (!isEnter) {
            mIvRoundPkSeatBgView.alpha = value
            getRoundPkAreaView()?.alpha = value
        } else {
            mLiveSingStageView?.alpha = value
        }
    }

    private fun fadeInView(isEnter: Boolean, value: Float) {
        // Show phase: the seats fade back in together with the PK area on enter, or with the stage
        // on exit.
        recyclerView?.alpha = value
        if (isEnter) {
            getRoundPkAreaView()?.alpha = value
        } else {
            mLiveSingStageView?.alpha = value
        }
    }

    override fun createEmptySeats(): LinkedList<LiveFunSeat> {
        // Adds the same placeholder instance seatCount times, so every empty slot refers to one
        // object.
        val linkedList = LinkedList<LiveFunSeat>()
        val count = seatCount
        for (index in 0 until count) {
            linkedList.add(seat)
        }
        return linkedList
    }

    override fun getSeatLiveModeType(): LiveModeType {
        return LiveModeType.Sing
    }

    override fun bindKtvState(ktvState: KTVPlayStateBean?, model: KTVLyricModel?) {
        // Clears the chorus seat state before the base class binds the new KTV state.
        chorusLayoutManager?.clearChorusSeats()
        super.bindKtvState(ktvState, model)
    }

    override fun bindAdapter() {
        // Each gesture first runs the provider's default handling through super, then the
        // container's own handler.
        seatAdapter.register(SingModeSeat::class.java, object :
            LiveItemProvider<SingModeSeat, SingSeatItemView>() {
            override fun createItemView(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): SingSeatItemView {
                return createSingSeatItemView(inflater, parent)
            }

            override fun onItemClick(itemView: View?, adapterPosition: Int, data: SingModeSeat?) {
                dispatchItemClick(itemView as SingSeatItemView?, adapterPosition, data)
            }

            override fun onItemDoubleClick(
                itemView: View?,
                adapterPosition: Int,
                data: SingModeSeat?
            ) {
                dispatchItemDoubleClick(itemView as SingSeatItemView?, adapterPosition, data)
            }

            override fun onItemLongClick(itemView: View?, adapterPosition: Int, data: SingModeSeat?) {
                dispatchItemLongClick(itemView as SingSeatItemView?, adapterPosition, data)
            }

            private fun createSingSeatItemView(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): SingSeatItemView {
                // Lets seat items draw past their cell and the parent's padding.
                parent.clipChildren = false
                parent.clipToPadding = false
                return SingSeatItemView(parent.context)
            }

            private fun dispatchItemClick(
                itemView: SingSeatItemView?,
                adapterPosition: Int,
                data: SingModeSeat?
            ) {
                super.onItemClick(itemView, adapterPosition, data)
                // A single click needs a non-null item view. Double and long clicks need only the
                // data.
                if (itemView != null) {
                    onSeatClick(itemView, adapterPosition, data)
                }
            }

            private fun dispatchItemDoubleClick(
                itemView: SingSeatItemView?,
                adapterPosition: Int,
                data: SingModeSeat?
            ) {
                super.onItemDoubleClick(itemView, adapterPosition, data)
                onSeatDoubleClick(data)
            }

            private fun dispatchItemLongClick(
                itemView: SingSeatItemView?,
                adapterPosition: Int,
                data: SingModeSeat?
            ) {
                super.onItemLongClick(itemView, adapterPosition, data)
                onSeatLongClick(data)
            }
        })
    }

    private fun onSeatClick(itemView: View, position: Int, seat: SingModeSeat?) {
        // Each seat gesture stops here if a login dialog is shown.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }
        if (seat != null) {
            CobubApplyPathUtil.getInstance().setRefPath("guest_seat")

            // 针对麦位点击操作上报
            val json = JSONObject()
            try {
                json.put("liveId", LivePlayerHelper.getInstance().getLiveId())
                json.put("tgtUid", seat.userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Seat number 7 is never reported. Other seats report once per user id, tracked in
            // cachedItems, while the click itself still reaches the ViewModel every time.
            if (seat.seat != 7) {
                if (cachedItems.contains(seat.userId).not()) {
                    ServerEventReportManager.reportEvent(
                        UserAppEvent(
                            2,
                            json.toString()
                        )
                    )
                    cachedItems.add(seat.userId)
                }
            }
            seatViewModel?.handleFunSeatItemClick(liveId, seat)
        }
    }

    private fun onSeatDoubleClick(seat: SingModeSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }
        // The double click goes on only if isPkEnabled is set, the seat is occupied, and no mask
        // applies. The last pat to that user must be older than getConfigType seconds, and the
        // target must not be the current user.
        val canDispatch = LiveConfigDataManager.getInstance().isPkEnabled
        if (canDispatch.not()) {
            return
        }
        if (seat != null && seat.userId > 0) {
            // Mic info from the mask manager for the target, or the current user being in a mask,
            // ends the double click before any vibration.
            if (LiveMaskPlayWayManager.getNormalMicInfo(seat.userId) != null
                || LiveMaskPlayWayManager.isCurrentUserInMask()
            ) {
                return
            }
            // The vibration happens before the cooldown and self checks, so a double click those
            // checks stop still vibrates.
            ShockUtils.vibrate2(context, 500)
            val cacheKey =
                UserRelationPatRecordCacheManager.buildCacheKey(LoginUserInfoUtil.getUserId(), seat.userId)
            val recordCache = UserRelationPatRecordCacheManager.getCache(cacheKey)
            if (recordCache != null) {
                val level = LiveConfigDataManager.getInstance().getConfigType()
                // Cooldown example: with a config value of 10, a pat 8000 ms ago returns here,
                // while one 11000 ms ago passes.
                if (System.currentTimeMillis() - recordCache.prePatTime <= level * 1000) {
                    return
                }
            }
            if (LoginUserInfoUtil.isCurrentUser(seat.userId)) {
                return
            }
            seatViewModel?.handleFunSeatItemDouble(liveId, seat)
        }
    }

    private fun onSeatLongClick(seat: SingModeSeat?) {
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            return
        }
        // A long click acts only on an occupied seat.
        if (seat != null && seat.userId > 0) {
            seatViewModel?.handleFunSeatItemLongClick(seat)
        }
    }

    /**
     * seat is an index into seats; an index out of range, or a slot without liveUser, returns.
     * With setSinger true, the user is offered the stage, using the records dialog when a singer
     * is already on seat. With false, the current record's singer is offered removal, using the
     * multi-record dialog when amount is above 1. Missing record values fall back to empty names
     * and 0.
     */
    fun handleSingerClick(seat: Int, setSinger: Boolean) {
        if (seats.size <= seat) {
            return
        }
        val liveSeat = seats[seat]
        val user = liveSeat?.liveUser ?: return
        val isOnSeat = LiveSingStageRecordManager.isSingerOnSeat()
        val singRecord = LiveSingStageRecordManager.getCurrentRecord()
        if (setSinger) {
            LiveRoomSingBuryPointUtils.trackMicPopupOnStage(LivePlayerHelper.getInstance().getLiveId())
            if (isOnSeat) {
                showOnStageWithRecordsDialog(
                    singRecord?.singerName ?: "",
                    user.name ?: "",
                    user.id,
                    singRecord?.amount ?: 0
                )
            } else {
                showOnStageDialog(user.name ?: "", user.id)
            }
        } else {
            LiveRoomSingBuryPointUtils.trackMicPopupGetOffStage(
                LivePlayerHelper.getInstance().getLiveId(),
                singRecord?.recordId ?: 0
            )
            if ((singRecord?.amount ?: 0) > 1) {
                showMultiRecordOffStageDialog(
                    singRecord?.singerName ?: "",
                    singRecord?.singerId ?: 0,
                    singRecord?.recordId ?: 0,
                    singRecord?.amount ?: 0
                )
            } else {
                showSingleRecordOffStageDialog(
                    singRecord?.singerName ?: "",
                    singRecord?.singerId ?: 0,
                    singRecord?.recordId ?: 0
                )
            }
        }
    }

    /**
     * Puts the user on stage when no singer is on seat. The title names the user, and confirming
     * sends operate 1 with record id 0.
     */
    private fun showOnStageDialog(singer: String, singerId: Long) {
        val content =
            context.getString(R.string.live_sing_stage_query_user_on_stage, singer)
        showRichTitleDialog(
            content,
            singer,
            singerId,
            0,
            1
        )
    }

    /**
     * Off-stage prompt for at most one record. Confirming sends operate 2 with the record id.
     */
    private fun showSingleRecordOffStageDialog(
        singer: String,
        singerId: Long,
        recordId: Long
    ) {
        val content =
            context.getString(R.string.live_sing_stage_query_user_off_stage, singer)
        showRichTitleDialog(
            content,
            singer,
            singerId,
            recordId,
            2
        )
    }

    /**
     * A count above 1 selects the multi-record text, which adds the count. Both names are
     * highlighted, and confirming sends the new singer's id with operate 1 and record id 0.
     */
    private fun showOnStageWithRecordsDialog(
        singer: String,
        newSinger: String,
        singerId: Long,
        count: Int
    ) {
        val content = if (count > 1) {
            context.getString(
                R.string.live_sing_stage_query_user_on_stage_with_multi_record_tip,
                singer,
                newSinger,
                singer,
                count
            )
        } else {
            context.getString(
                R.string.live_sing_stage_query_user_on_stage_with_single_record_tip,
                singer,
                newSinger
            )
        }
        showNormalRichTextDialog(
            title = context.getString(R.string.live_sing_stage_query_end_sing_service),
            contentString = content,
            spanInfos = mutableListOf(
                DialogRichTextSpanInfo(
                    singer,
                    ContextCompat.getColor(context, R.color.nb_primary)
                ),
                DialogRichTextSpanInfo(
                    newSinger,
                    ContextCompat.getColor(context, R.color.nb_primary)
                )
            ),
            singerId = singerId,
            recordId = 0L,
            operate = 1
        )
    }

    /**
     * Used when the record amount is above 1. The current singer's name is highlighted, and
     * confirming sends operate 2 with the current record id.
     */
    private fun showMultiRecordOffStageDialog(
        singer: String,
        singerId: Long,
        recordId: Long,
        count: Int
    ) {
        showNormalRichTextDialog(
            title = context.getString(R.string.live_sing_stage_query_end_sing_service),
            contentString = context.getString(
                R.string.live_sing_stage_query_user_off_stage_with_multi_record_tip,
                singer,
                count
            ),
            spanInfos = mutableListOf(
                DialogRichTextSpanInfo(
                    singer,
                    ContextCompat.getColor(context, R.color.nb_primary)
                )
            ),
            singerId = singerId,
            recordId = recordId,
            operate = 2
        )
    }

    /**
     * Shown only when the context is a FragmentActivity; otherwise nothing happens. Confirming
     * calls operationSingStageSeat with data type 1 and the given ids and operate code.
     */
    private fun showNormalRichTextDialog(
        title: String,
        contentString: String,
        spanInfos: List<DialogRichTextSpanInfo>,
        singerId: Long,
        recordId: Long,
        operate: Int
    ) {
        (context as? FragmentActivity)?.showRichTextConfirmDialog(
            title = title,
            content = contentString,
            dialogSpanInfos = spanInfos,
            onConfirmClick = {
                mOperateStageViewModel.operationSingStageSeat(
                    singerId, 1, recordId, operate
                )
            }
        )
    }

    /**
     * Same confirm path as showNormalRichTextDialog, but here the prompt text is the dialog title,
     * with the singer's name highlighted.
     */
    private fun showRichTitleDialog(
        title: String,
        singer: String,
        singerId: Long,
        recordId: Long,
        operate: Int
    ) {
        (context as? FragmentActivity)?.showRichTitleConfirmDialog(
            title = title,
            content = "",
            dialogSpanInfos = mutableListOf(
                DialogRichTextSpanInfo(
                    singer,
                    ContextCompat.getColor(context, R.color.nb_primary)
                )
            ),
            onConfirmClick = {
                mOperateStageViewModel.operationSingStageSeat(
                    singerId, 1, recordId, operate
                )
            }
        )
    }

}
