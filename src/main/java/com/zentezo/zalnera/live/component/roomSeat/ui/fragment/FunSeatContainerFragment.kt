/*
 * Hosts the live room's seat area: it watches the activity-shared FunModeViewModel and, while fun
 * mode is on, builds or reuses exactly one BaseFunSeatContainerView subclass. The subclass is
 * picked from the cross-room PK flag, the mini-game flag and LiveModeManager's current mode, and
 * it is placed in the stub's containerLayout; when fun mode turns off, the area is reset instead.
 * Seat lists from LiveData, from the two UI event flows, from EventBus events and from the delayed
 * refresh in onResume all end in the current container's onUpdateSeats. The team-war info view,
 * the interactive game panel and the palace team effect view are added and removed around that
 * container. A round-PK delegate exists only while the switch is in round-PK fun mode. The
 * binding, EventBus registration and the permission observer all start in onStubInflated, so code
 * that touches layout calls inflateStub first.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.mvvm.KTVViewModel
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.RoomSeatOperateDialogFragment
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseKTVSingerSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.EntertainmentSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.InteractiveSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.LiveCrossRoomPKSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.RadioSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar.FunTeamWarInfoView
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkSeatDelegate
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.event.LiveFreshSpeakersEvent
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.event.LiveInteractGameChangeEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinWerewolfGamePlayingEvent
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunSeatViewModel
import com.zentezo.zalnera.live.service.roomSing.LiveSingStageRecordManager
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingSeatUpdateEvent
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveSingStageViewModel
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.zalnera.dolphin.view.PPDolphinRoundPKAreaView
import com.zalnera.minigame.event.MiniGameStartedEvent
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseStubContainerFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveSeatContainerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 娱乐直播间麦位容器fragment
 */
class FunSeatContainerFragment : BaseStubContainerFragment(), ILiveRoomGameParentContainer,
    ILiveGameProxyFragment, NotificationObserver {

    /**
     * Returned by getStubLayoutRes; the base stub fragment inflates it on demand, and
     * onStubInflated then binds it.
     */
    private val layoutId = R.layout.view_live_seat_container
    /**
     * Stays null until onStubInflated, and every use goes through ?. so layout work requested
     * before inflation is silently skipped.
     */
    private var binding: ViewLiveSeatContainerBinding? = null
    /**
     * The container currently shown, or the last one shown; renderLiveMode replaces it, and reset
     * leaves the field pointing at a stopped, detached container.
     */
    @JvmField
    var seatContainerView: BaseFunSeatContainerView? = null
    /**
     * Scoped to the activity, so switch, seats, team war, game data and cross-room PK info are
     * shared with other components of the same activity.
     */
    private val funModeViewModel by lazy {
        MethodTracer.i(7415)
        val viewModel =
            ViewModelProvider(requireActivity()).get(FunModeViewModel::class.java)
        MethodTracer.o(7415)
        viewModel
    }
    /**
     * Scoped to this fragment; it receives the latest seat list from the seats observer and turns
     * seat actions into UiEvents collected in observeLiveData.
     */
    private val funSeatViewModel by lazy {
        MethodTracer.i(7417)
        val viewModel = ViewModelProvider(this).get(FunSeatViewModel::class.java)
        MethodTracer.o(7417)
        viewModel
    }
    private val ktvViewModel by lazy {
        MethodTracer.i(7419)
        val viewModel = ViewModelProvider(this).get(KTVViewModel::class.java)
        MethodTracer.o(7419)
        viewModel
    }
    /**
     * Built on first access, which is normally showTeamWar; it is added to or removed from
     * containerLayout according to the team-war state.
     */
    private val funTeamWarInfoView by lazy {
        MethodTracer.i(7421)
        val view = FunTeamWarInfoView(requireContext())
        MethodTracer.o(7421)
        view
    }
    /**
     * The first access forces the stub to inflate, then inflates gameStub once; the lazy value is
     * cached, so a failed cast keeps returning null.
     */
    private val interactGameView by lazy {
        MethodTracer.i(7423)
        inflateStub()
        val view = (binding?.gameStub?.inflate() as? LiveRoomGameContainerView)
        MethodTracer.o(7423)
        view
    }

    /**
     * Its singing record is copied into LiveSingStageRecordManager, which showOffMicConfirmDialog
     * reads to choose its message.
     */
    private val singStageViewModel by lazy {
        MethodTracer.i(7469)
        val viewModel = ViewModelProvider(this).get(LiveSingStageViewModel::class.java)
        MethodTracer.o(7469)
        viewModel
    }

    /**
     * Activity-scoped like funModeViewModel; it is handed to each new LiveRoundPkSeatDelegate, and
     * its UI event flow is forwarded to the current delegate.
     */
    private val roundPkViewModel by lazy {
        MethodTracer.i(7458)
        val viewModel = ViewModelProvider(
            requireActivity(),
        )[PPDolphinRoundPKViewModel::class.java]
        MethodTracer.o(7458)
        viewModel
    }
    /**
     * Gives the round-PK delegate the activity, live id, jockey flag and PK area view, plus a
     * callback to restyle the sing seats.
     */
    private val roundPkHost = object : LiveRoundPkSeatDelegate.Host {
        override val hostActivity: Activity?
            get() {
                MethodTracer.i(7453)
                val activity = activity
                MethodTracer.o(7453)
                return activity
            }

        override val liveId: Long
            get() {
                MethodTracer.i(7454)
                // Reads the fragment's liveId, which is 0 until a switch has been posted.
                val liveId = this@FunSeatContainerFragment.liveId
                MethodTracer.o(7454)
                return liveId
            }

        override val isJockey: Boolean
            get() {
                MethodTracer.i(7455)
                val hasPermission = checkJockeyPermission()
                MethodTracer.o(7455)
                return hasPermission
            }

        // Only KTV singer containers can supply the PK area; every other container type yields
        // null.
        override fun roundPkAreaView(): PPDolphinRoundPKAreaView? {
            MethodTracer.i(7456)
            val areaView =
                (seatContainerView as? BaseKTVSingerSeatContainerView)?.findRoundPkAreaView()
            MethodTracer.o(7456)
            return areaView
        }

        // Does nothing without a switch or outside round-PK mode; otherwise it restyles the sing
        // view, where resolveFunModeType turns an ended session into mode type 0.
        override fun onRoundSessionEndedChanged() {
            MethodTracer.i(7457)
            val funSwitch = funModeViewModel.funSwitchLiveData.value ?: run {
                MethodTracer.o(7457)
                return
            }
            if (!funSwitch.isRoundPKMode()) {
                MethodTracer.o(7457)
                return
            }
            val singView = seatContainerView as? SingSeatContainerView
            if (singView != null) {
                changeSingModeViewStyle(singView, funSwitch)
            }
            MethodTracer.o(7457)
        }
    }

    /**
     * Set only by showPalaceGameView and cleared by the reset branch of showGamePanel, so at most
     * one palace view sits in palaceTeamEffect.
     */
    private var palaceTeamUpdateView: LivePalaceTeamUpdateView? = null
    /**
     * Wraps the team-war end dialog; it is dismissed before a new one is shown, in onDestroyView
     * and by dismissSafeDialog.
     */
    private var safeDialog: SafeDialog? = null
    /**
     * The delayed seat refresh launched by onResume; onStop and the next onResume cancel it.
     */
    private var resumeJob: Job? = null

    /**
     * Has no effect unless the current container is the cross-room PK type.
     */
    private fun updateCrossRoomPkInfo(info: LiveCrossRoomPKInfo?) {
        MethodTracer.i(7500)
        (seatContainerView as? LiveCrossRoomPKSeatContainerView)?.updatePkInfo(info)
        MethodTracer.o(7500)
    }

    /**
     * Builds the delegate once and caches it in roundPkDelegate; later calls return the same
     * instance until releaseRoundPkDelegate clears the field.
     */
    private fun getOrCreateRoundPkDelegate(): LiveRoundPkSeatDelegate {
        MethodTracer.i(7488)
        val delegate = roundPkDelegate ?: LiveRoundPkSeatDelegate(roundPkViewModel, roundPkHost).also {
            roundPkDelegate = it
        }
        MethodTracer.o(7488)
        return delegate
    }

    /**
     * Asks PermissionManager whether the id from LivePlayerHelper's hostId holds role 1 in the
     * room permissions; the result serves as the jockey flag for the delegate host, the container
     * and the entertainment style.
     */
    private fun checkJockeyPermission(): Boolean {
        MethodTracer.i(7477)
        val hasPermission =
            PermissionManager.getInstance().roomPermissions.hasRole(LivePlayerHelper.getInstance().hostId, 1)
        MethodTracer.o(7477)
        return hasPermission
    }

    /**
     * Non-null only between updateRoundPkDelegate seeing a round-PK fun switch and the next
     * release.
     */
    private var roundPkDelegate: LiveRoundPkSeatDelegate? = null

    /**
     * Returns the current container when its kind and seatLiveModeType already match, after
     * calling onResume on it. A cross-room PK switch matches a cross-room PK view, and a mini-game
     * switch matches a mini-game view. Any other switch matches a container that is neither of
     * those, as long as the mode type is the same. Example: current mode Sing with a
     * RadioSeatContainerView shown and neither flag set fails every check, so the radio view is
     * stopped and a SingSeatContainerView is built.
     */
    private fun createSeatContainerView(
        context: Context,
        funSwitch: LiveFunSwitch
    ): BaseFunSeatContainerView {
        MethodTracer.i(7498)
        val liveModeType = LiveModeManager.getCurrentMode()
        val isCrossRoomPKMode = funSwitch.isCrossRoomPkMode()
        // Inside this run, this is the existing container; run is inline, so each return leaves
        // createSeatContainerView itself.
        seatContainerView?.run {
            if (isCrossRoomPKMode && this is LiveCrossRoomPKSeatContainerView && this.seatLiveModeType == liveModeType) {
                LiveRoomLogServiceProvider.funSeat.i("crossRoomPk 当前已经是此模式的坐席组件，中断坐席构建！")
                onResume()
                MethodTracer.o(7498)
                return this
            } else if (funSwitch.isMiniGameMode() && this is MiniGameSeatContainerView && this.seatLiveModeType == liveModeType) {
                LiveRoomLogServiceProvider.funSeat.i("miniGame 当前已经是此模式的坐席组件，中断坐席构建！")
                onResume()
                MethodTracer.o(7498)
                return this
            } else if (!isCrossRoomPKMode && !funSwitch.isMiniGameMode() && !(this is MiniGameSeatContainerView || this is LiveCrossRoomPKSeatContainerView) && this.seatLiveModeType == liveModeType
            ) {
                LiveRoomLogServiceProvider.funSeat.i("$liveModeType 当前已经是此模式的坐席组件，中断坐席构建！")
                onResume()
                MethodTracer.o(7498)
                return this
            }

            // Reached only when nothing matched; the old container is stopped here, and
            // attachSeatsView later detaches it.
            onStop()
        }
        // Cross-room PK wins over mini-game, which wins over the live mode; every mode other than
        // Interactive, Radio and Sing gets the entertainment container.
        val containerView = when {
            isCrossRoomPKMode -> LiveCrossRoomPKSeatContainerView(liveModeType, context)
            funSwitch.isMiniGameMode() -> MiniGameSeatContainerView(liveModeType, context)
            else -> when (liveModeType) {
                LiveModeType.Interactive -> InteractiveSeatContainerView(context)
                LiveModeType.Radio -> RadioSeatContainerView(context)
                LiveModeType.Sing -> SingSeatContainerView(context)
                else -> EntertainmentSeatContainerView(context)
            }
        }
        MethodTracer.o(7498)
        return containerView
    }

    /**
     * Called once from onViewCreated; all observers and flow collections are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeLiveData() {
        MethodTracer.i(7491)
        funModeViewModel.funSwitchLiveData.observe(
            viewLifecycleOwner
        ) { funSwitch ->
            MethodTracer.i(7425)
            // The delegate is updated before rendering, so resolveFunModeType inside
            // renderLiveMode reads its state for this same switch.
            updateRoundPkDelegate(funSwitch)
            if (funSwitch.isFunMode) {
                renderLiveMode(funSwitch)
            } else {
                // Turning fun mode off only clears the layout; seatContainerView keeps its
                // reference and can be reused by a later render.
                reset()
            }
            MethodTracer.o(7425)
        }
        funModeViewModel.funTeamWarLiveData.observe(
            viewLifecycleOwner
        ) { funTeamWar ->
            MethodTracer.i(7427)
            funTeamWar?.let { showTeamWar(it) }
            MethodTracer.o(7427)
        }
        funModeViewModel.gameDataLiveData.observe(
            viewLifecycleOwner
        ) { gameData ->
            MethodTracer.i(7429)
            showGamePanel(gameData)
            MethodTracer.o(7429)
        }
        funModeViewModel.funSeatsLiveData.observe(
            viewLifecycleOwner
        ) { seats ->
            MethodTracer.i(7431)
            // The view model gets the list before the view, so operations started from the
            // refreshed seats use the same data; the delegate then re-reads seat state.
            funSeatViewModel.setSeatList(liveId, seats)
            seatContainerView?.onUpdateSeats(seats)
            roundPkDelegate?.refreshSeatState()
            MethodTracer.o(7431)
        }
        funModeViewModel.crossRoomPKInfoLiveData.observe(
            viewLifecycleOwner
        ) { pkInfo ->
            MethodTracer.i(7433)
            updateCrossRoomPkInfo(pkInfo)
            MethodTracer.o(7433)
        }
        funModeViewModel.uiEventFlow.onEach { uiEvent ->
            MethodTracer.i(7435)
            // Only UpdateWinInfo is handled from this flow; every other event is ignored.
            when (uiEvent) {
                is UiEvent.UpdateWinInfo -> {
                    showTeamWarEndDialog(uiEvent.data, uiEvent.winTeamType)
                }
                else -> Unit
            }
            MethodTracer.o(7435)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        funSeatViewModel.bindViewModel()

        funSeatViewModel.uiEvent.onEach { uiEvent ->
            MethodTracer.i(7439)
            when (uiEvent) {
                is UiEvent.OpenOperateDialog -> {
                    showOperateDialog(uiEvent.data, uiEvent.list)
                }

                is UiEvent.UpdateSingleLiveFunSeat -> {
                    seatContainerView?.onUpdateSeat(uiEvent.data)
                }

                is UiEvent.OpenUserCardDialog -> {
                    // The user card opens only while the fragment has a context.
                    context?.let {
                        LiveStartUserCardHelper.startUserCard(
                            it,
                            uiEvent.userId,
                            liveId,
                            LivePlayerHelper.getInstance().hostId,
                            1
                        )
                    }
                }

                is UiEvent.OpenCallListActivity -> {
                    context?.let { context ->
                        LiveUtils.startLiveIntent(
                            context,
                            LiveFunCallListActivity.intentFor(context, liveId)
                        )
                    }
                }

                is UiEvent.OpenLoginActivity -> {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(
                        activity,
                        4098
                    )
                }

                is UiEvent.ShowUserRelationShot -> {
                    seatContainerView?.onUserRelationShot(
                        uiEvent.rcode,
                        liveId,
                        uiEvent.userRelationPatRecord,
                    )
                }

                is UiEvent.OnRefreshFunSeats -> {
                    // Drops refreshes meant for another room; for example, an event for live 5
                    // while liveId is 7 leaves the seats unchanged.
                    if (uiEvent.liveId == liveId) {
                        seatContainerView?.onUpdateSeats(uiEvent.seats)
                    }
                }

                else -> Unit
            }
            MethodTracer.o(7439)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        roundPkViewModel.getUiEventFlow().onEach { event ->
            MethodTracer.i(7443)
            // Events that arrive while no delegate exists, meaning outside round-PK fun mode, are
            // dropped.
            roundPkDelegate?.onUiEvent(event)
            MethodTracer.o(7443)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // 同步演唱记录
        singStageViewModel.singingRecordLiveData.observe(
            viewLifecycleOwner
        ) { record ->
            LiveSingStageRecordManager.setCurrentRecord(record)
        }

        MethodTracer.o(7491)
    }

    private fun updateRoundPkDelegate(funSwitch: LiveFunSwitch) {
        MethodTracer.i(7490)
        // Both conditions must hold; any other switch, including fun mode with a different type,
        // releases the delegate.
        if (funSwitch.isFunMode && funSwitch.isRoundPKMode()) {
            getOrCreateRoundPkDelegate().syncRoundPkScene(funSwitch)
        } else {
            releaseRoundPkDelegate()
        }
        MethodTracer.o(7490)
    }

    private fun releaseRoundPkDelegate() {
        // Releasing and then nulling the field makes getOrCreateRoundPkDelegate build a fresh
        // delegate next time.
        MethodTracer.i(7489)
        roundPkDelegate?.release()
        roundPkDelegate = null
        MethodTracer.o(7489)
    }

    private val liveId: Long
        get() {
            MethodTracer.i(7479)
            // Falls back to 0 before the first switch arrives, so user cards, call lists and seat
            // operations started earlier all receive 0.
            val liveId = funModeViewModel.funSwitchLiveData.value?.liveId ?: 0L
            MethodTracer.o(7479)
            return liveId
        }

    /**
     * 刷新麦位列表
     */
    private fun refreshSeats() {
        MethodTracer.i(7511)
        // Re-pushes the cached list; a null or empty list is skipped, so the container keeps
        // whatever seats it already shows.
        val seats = funModeViewModel.funSeatsLiveData.value.orEmpty()
        if (seats.isNotEmpty()) {
            seatContainerView?.onUpdateSeats(seats)
        }
        MethodTracer.o(7511)
    }

    override fun reset() {
        MethodTracer.i(7480)
        // The guard keeps reset from touching interactGameView, whose lazy initializer would
        // otherwise force the stub to inflate.
        if (isStubInflated()) {
            interactGameView?.reset(this)
            // This also removes the team-war view and the seat container; a later renderLiveMode
            // that reuses the same container adds it back, because attachSeatsView finds it
            // missing.
            binding?.containerLayout?.removeAllViews()
            seatContainerView?.onStop()
            LiveRoomLogServiceProvider.funSeat.i("fragment -----> reset.")
        }
        MethodTracer.o(7480)
    }

    override fun getStubLayoutRes(): Int {
        return layoutId
    }

    override fun getGameContentHeight(): Int {
        MethodTracer.i(7481)
        // Reports 0 before inflation or when the game view could not be obtained.
        val gameContentHeight =
            if (isStubInflated()) interactGameView?.getGameBgHeight() ?: 0 else 0
        MethodTracer.o(7481)
        return gameContentHeight
    }

    override fun onStubInflated(mainView: View) {
        MethodTracer.i(7483)
        // Only after this point can the binding-based methods do anything.
        binding = ViewLiveSeatContainerBinding.bind(mainView)
        // Registration is tied to stub inflation, while onDestroy always unregisters.
        EventBus.getDefault().register(this)
        NotificationCenter.getInstance().addObserver("check_permission_result", this)
        MethodTracer.o(7483)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(7484)
        super.onViewCreated(view, savedInstanceState)
        // Observation can start before the stub exists, because rendering calls inflateStub
        // through attachSeatsView.
        observeLiveData()
        MethodTracer.o(7484)
    }

    private fun changeEntertainmentViewStyle(
        view: EntertainmentSeatContainerView,
        funSwitch: LiveFunSwitch
    ) {
        MethodTracer.i(7503)
        // Styling applies only in Entertainment mode with fun mode on; otherwise the view keeps
        // its current look.
        if (LiveModeManager.getCurrentMode() != LiveModeType.Entertainment || !funSwitch.isFunMode) {
            LiveRoomLogServiceProvider.funSeat.d("changeFunModeViewStyle---> return")
            MethodTracer.o(7503)
            return
        }
        LiveRoomLogServiceProvider.funSeat.i("changeFunModeViewStyle--->funModeType=${funSwitch.funModeType}")
        val isVoiceOn = FunModeManager.getInstance().isVoiceOn
        // The first argument is the voice flag from FunModeManager, the second the jockey check.
        view.setisTeamWar(isVoiceOn, checkJockeyPermission())
        when (funSwitch.funModeType) {
            // Type 7 keeps the current background and takes its top margin from LivePalaceConstant
            // with no padding.
            7 -> {
                view.setFunSeatTopRightIconVisible(View.GONE)
                view.updateFunSeatStyle(isVoiceOn, funSwitch.funModeType)
                // Margins change only when the recycler sits in ConstraintLayout params;
                // reassigning layoutParams makes the view request a new layout.
                view.recyclerView?.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                        // 调整top边距
                        param.setMargins(0, LivePalaceConstant.topMargin, 0, 0)
                        layoutParams = param
                    }
                    setPadding(0, 0, 0, 0)
                }
            }
            // Type 6 clears the background and applies 15 dp vertical margins and 8 dp horizontal
            // padding.
            6 -> {
                view.setBackground(null)
                view.setFunSeatTopRightIconVisible(View.GONE)
                view.updateFunSeatStyle(isVoiceOn, funSwitch.funModeType)
                view.recyclerView?.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                        param.setMargins(
                            0,
                            ViewUtils.dpToPx(15.0f),
                            0,
                            ViewUtils.dpToPx(15.0f)
                        )
                        layoutParams = param
                    }
                    val hMargin = ViewUtils.dpToPx(8.0f)
                    setPadding(hMargin, 0, hMargin, 0)
                }
            }
            else -> {
                // All other types clear the background and zero both margins and padding.
                view.setBackground(null)
                view.updateFunSeatStyle(isVoiceOn, funSwitch.funModeType)
                view.setFunSeatTopRightIconVisible(View.GONE)
                view.recyclerView?.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                        param.setMargins(0, 0, 0, 0)
                        layoutParams = param
                    }
                    setPadding(0, 0, 0, 0)
                }
            }
        }

        MethodTracer.o(7503)
    }

    /**
     * 解析唱歌模式麦位展示用的 funModeType，轮次 PK 会话已结束时按 0 展示。
     */
    private fun resolveFunModeType(funSwitch: LiveFunSwitch): Int {
        MethodTracer.i(7502)
        // A local copy keeps the null check and the call on the same delegate reference.
        val roundPkDelegate = roundPkDelegate
        val isRoundPkEnded = funSwitch.isRoundPKMode() &&
            roundPkDelegate?.isRoundSessionEnded() == true
        // Example: a round-PK switch whose delegate reports the session ended yields 0; with no
        // delegate the switch's own funModeType is returned.
        val funModeType = if (isRoundPkEnded) 0 else funSwitch.funModeType
        MethodTracer.o(7502)
        return funModeType
    }

    private fun changeSingModeViewStyle(view: SingSeatContainerView, funSwitch: LiveFunSwitch) {
        MethodTracer.i(7501)
        // Skipped unless the current mode is Sing and fun mode is on.
        if (LiveModeManager.getCurrentMode() != LiveModeType.Sing || !funSwitch.isFunMode) {
            LiveRoomLogServiceProvider.funSeat.d("changeFunModeViewStyle---> funMode = ${funSwitch.funModeType} return")
            MethodTracer.o(7501)
            return
        }
        // The mode type passes through resolveFunModeType, so an ended round-PK session displays
        // as type 0.
        view.notifyModeChanged(false, resolveFunModeType(funSwitch))
        MethodTracer.o(7501)
    }

    private fun renderLiveMode(funSwitch: LiveFunSwitch) {
        MethodTracer.i(7499)
        // Rendering is skipped while the fragment has no context.
        val context = context ?: run {
            MethodTracer.o(7499)
            return
        }
        // 同一直播间的唱歌模式复用已有容器
        if (seatContainerView is SingSeatContainerView &&
            seatContainerView?.seatLiveModeType == LiveModeType.Sing &&
            funSwitch.isSingFunModeTypeMode()
        ) {
            seatContainerView?.let {
                // Reuse is limited to the same room; a sing view from another liveId falls through
                // and the full path below runs.
                if (it.liveId == funSwitch.liveId) {
                    (it as? SingSeatContainerView)?.let { singView ->
                        changeSingModeViewStyle(singView, funSwitch)
                    }
                    MethodTracer.o(7499)
                    return
                }
            }
        }
        if (funSwitch.isCrossRoomPkMode() && seatContainerView is LiveCrossRoomPKSeatContainerView) {
            (seatContainerView as? LiveCrossRoomPKSeatContainerView)?.let {
                // A cross-room PK view for the same room keeps its place and is only re-fed the
                // cached seats and PK info.
                if (it.liveId == funSwitch.liveId) {
                    it.setLiveId(funSwitch.liveId)
                    funModeViewModel.funSeatsLiveData.value?.let { seats ->
                        seatContainerView?.onUpdateSeats(seats)
                    }
                    updateCrossRoomPkInfo(funModeViewModel.crossRoomPKInfoLiveData.value)
                    MethodTracer.o(7499)
                    return
                }
            }
        }
        // 切换直播间类型
        LiveRoomLogServiceProvider.funSeat.i("开始渲染:${LiveModeType.parseValueForDes(LiveModeManager.getCurrentMode().value)}")
        // This may be the existing container, returned by the match logic in
        // createSeatContainerView.
        val containerView = createSeatContainerView(context, funSwitch)
        // A fixed id, so the container can be looked up by id whichever subclass is active.
        containerView.id = R.id.live_fun_seats_container
        containerView.setLiveId(funSwitch.liveId)
        containerView.setIsJockey(checkJockeyPermission())
        // renderLiveMode is only reached from the switch observer when isFunMode is true, so
        // status 1 is what gets set there.
        containerView.setViewStatus(if (funSwitch.isFunMode) 1 else 2)
        // Mini-game containers get no top margin; every other type gets the 30 dp applied in
        // attachSeatsView.
        attachSeatsView(containerView, !funSwitch.isMiniGameMode())
        // 同步下当前数据
        funModeViewModel.funSeatsLiveData.value?.let { seats ->
            if (seats.isNotEmpty()) {
                containerView.onUpdateSeats(seats)
            }
        }
        if (containerView is LiveCrossRoomPKSeatContainerView) {
            containerView.updatePkInfo(funModeViewModel.crossRoomPKInfoLiveData.value)
        }
        // The field changes only after the view is attached and seeded; the styling below then
        // applies to the new container.
        seatContainerView = containerView
        (containerView as? EntertainmentSeatContainerView)?.let { seatContainerView ->
            changeEntertainmentViewStyle(seatContainerView, funSwitch)
        }

        (seatContainerView as? SingSeatContainerView)?.let { seatContainerView ->
            changeSingModeViewStyle(seatContainerView, funSwitch)
        }

        MethodTracer.o(7499)
    }

    /**
     * Keeps exactly one seat container in containerLayout while leaving other children, such as
     * the team-war view, in place. The fade-in and margin update run even when the view was
     * already attached.
     */
    private fun attachSeatsView(seatsView: View, hasTopMargin: Boolean) {
        MethodTracer.i(7504)
        // The binding exists only after inflation, so the stub is inflated first.
        inflateStub()
        binding?.containerLayout?.let { containerLayout ->
            // 先移除已添加的麦位视图，防止重复添加
            if (containerLayout.indexOfChild(seatsView) == -1) {
                if (containerLayout.childCount > 0) {
                    // The androidx.core ViewGroup iterator's remove detaches the child from the
                    // layout during iteration, which avoids index shifting.
                    containerLayout.iterator().run {
                        while (hasNext()) {
                            if (next() is BaseFunSeatContainerView) {
                                remove()
                            }
                        }
                    }
                }
                containerLayout.addView(seatsView)
            }
            LiveRoomLogServiceProvider.funSeat.i("onLiveModeChanged seatsView hashCode=${seatsView.hashCode()}")
            // Alpha goes from 0 to 1 over 200 ms, so a reused container also fades in again.
            val alphaAnimator = ObjectAnimator.ofFloat(seatsView, "alpha", 0f, 1f)
            alphaAnimator.setDuration(200)
            alphaAnimator.start()
            (containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { param ->
                // 调整top边距
                param.topMargin = if (hasTopMargin) ViewUtils.dpToPx(30f) else 0
                containerLayout.layoutParams = param
            }
        }
        MethodTracer.o(7504)
    }

    private fun showGamePanel(gameData: ILiveRoomGameData?) {
        MethodTracer.i(7495)
        // The panel is shown only for non-null data when FunModeManager reports mode six-to-eight
        // but not mode eight; every other case takes the reset branch, and only after inflation.
        if (gameData != null && !FunModeManager.getInstance().isModeEight && FunModeManager.getInstance().isModeSixToEight) {
            // 互动游戏面板
            interactGameView?.let { view ->
                view.updateRoomGameContainer(gameData, this@FunSeatContainerFragment)
                // The palace effect is added only when the panel reports a positive height and
                // mode seven is active, as checked in showPalaceGameView.
                showPalaceGameView(view.getPalaceGameHeight())
                LiveRoomLogServiceProvider.funSeat.i("showGamePanel -----> updateRoomGameContainer. gameType=${gameData.roomGameType()}")
            }
        } else if (isStubInflated()) {
            interactGameView?.let { view ->
                view.reset(this@FunSeatContainerFragment)
                (view.layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                    param.topMargin = if (FunModeManager.getInstance().isModeSix) ViewUtils.dpToPx(4f) else 0
                    view.layoutParams = param
                }
            }
            // Removing the palace view and nulling the field lets showPalaceGameView build a new
            // one the next time it runs.
            palaceTeamUpdateView?.let { palaceUpdateView ->
                binding?.palaceTeamEffect?.let {
                    it.removeView(palaceUpdateView)
                    it.visibility = View.GONE
                }
                palaceTeamUpdateView = null
            }
            LiveRoomLogServiceProvider.funSeat.i("showGamePanel -----> reset.")
        }
        MethodTracer.o(7495)
    }

    private fun showPalaceGameView(palaceGameHeight: Int) {
        MethodTracer.i(7506)
        PPLogUtil.logTagged(
            "LivePalaceIntrigueTag",
            " isPalaceGame=${FunModeManager.getInstance().isModeSeven()}"
        )
        // Outside mode seven the palace view is neither created nor removed here.
        if (!FunModeManager.getInstance().isModeSeven()) {
            MethodTracer.o(7506)
            return
        }
        // Creation happens once; while a view exists, later calls do nothing, and a zero height
        // defers creation to a later call that passes a positive height.
        if (palaceTeamUpdateView == null && palaceGameHeight > 0) {
            inflateStub()
            binding?.palaceTeamEffect?.let { flContainer ->
                flContainer.visibility = View.VISIBLE
                // Clears any leftover children before the single new view is added at the panel's
                // height.
                flContainer.removeAllViewsInLayout()
                (flContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                    param.height = palaceGameHeight
                    flContainer.layoutParams = param
                }
                palaceTeamUpdateView =
                    LivePalaceTeamUpdateView(flContainer.context).also { view ->
                        flContainer.addView(
                            view,
                            FrameLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
            }
        }
        MethodTracer.o(7506)
    }

    /**
     * Runs on the main thread; the event may be null because only its arrival matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInteractGameUpdateSeat(event: LiveInteractGameChangeEvent?) {
        MethodTracer.i(7512)
        // In home preview mode the seats are not refreshed from the cache.
        val isHomePreviewMode = seatContainerView?.isHomePreviewMode() ?: false
        if (isHomePreviewMode) {
            MethodTracer.o(7512)
            return
        }
        refreshSeats()
        MethodTracer.o(7512)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameStatusChangeEvent(event: MiniGameStartedEvent) {
        MethodTracer.i(7513)
        // Only events whose source is 0 refresh the seats.
        if (event.source != 0) {
            MethodTracer.o(7513)
            return
        }
        refreshSeats()
        MethodTracer.o(7513)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingModeUpdateSeat(event: LiveSingSeatUpdateEvent?) {
        MethodTracer.i(7514)
        refreshSeats()
        MethodTracer.o(7514)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWerewolfGamePlayingEvent(event: LiveMinWerewolfGamePlayingEvent?) {
        MethodTracer.i(7515)
        refreshSeats()
        MethodTracer.o(7515)
    }

    /**
     * The delegate is released before super.onDestroy; listeners are removed after it.
     */
    override fun onDestroy() {
        MethodTracer.i(7485)
        releaseRoundPkDelegate()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        NotificationCenter.getInstance().removeObserver("check_permission_result", this)
        MethodTracer.o(7485)
    }

    /**
     * Cancelling the job stops a pending delayed refresh from pushing seats into a stopped
     * container.
     */
    override fun onStop() {
        MethodTracer.i(7487)
        super.onStop()
        seatContainerView?.onStop()
        resumeJob?.cancel()
        resumeJob = null
        MethodTracer.o(7487)
    }

    /**
     * Resumes the container, then reapplies the cached seats 100 ms later; the job runs in the
     * fragment's lifecycleScope, not the view's.
     */
    override fun onResume() {
        MethodTracer.i(7486)
        super.onResume()
        // 延迟 100ms 再用当前数据刷新一次麦位
        resumeJob?.cancel()
        seatContainerView?.let {
            it.onResume()
            resumeJob = lifecycleScope.launch {
                delay(100)
                funModeViewModel.funSeatsLiveData.value?.let { seats ->
                    it.onUpdateSeats(seats)
                }
            }
        }
        MethodTracer.o(7486)
    }

    override fun onDestroyView() {
        MethodTracer.i(7482)
        super.onDestroyView()
        // The team-war end dialog is closed with the view so it does not outlive it.
        safeDialog?.dismissSafely()
        if (isStubInflated()) {
            // The team-war view is destroyed only when the stub was inflated.
            funTeamWarInfoView.onDestroy()
        }
        MethodTracer.o(7482)
    }

    /**
     * Shows each item's showText; the clicked position maps back to the same dialogList entry, and
     * the two lambdas let the view model request confirmation dialogs before it acts.
     */
    private fun showOperateDialog(data: LiveFunSeat, dialogList: List<DailogListBean>) {
        MethodTracer.i(7492)
        RoomSeatOperateDialogFragment.show(
            childFragmentManager,
            itemList = dialogList.map { it.showText }.toTypedArray(),
            itemClick = { position ->
                funSeatViewModel.onOperateItemSelected(
                    liveId,
                    data,
                    dialogList[position],
                    { userId, isToHost, confirm -> showHostConfirmDialog(userId, isToHost, confirm) },
                    { userId, onConfirmClick -> showOffMicConfirmDialog(userId, onConfirmClick) }
                )
            }
        )
        MethodTracer.o(7492)
    }

    private fun showOffMicConfirmDialog(userId: Long, onConfirmClick: () -> Unit) {
        MethodTracer.i(7493)
        // The singer check reads the record synced from singStageViewModel in observeLiveData.
        val message = if (LiveSingStageRecordManager.isCurrentSinger(userId)) {
            getString(R.string.live_sing_seat_on_stage_off_mic_query_tip)
        } else {
            getString(R.string.live_fun_off_line)
        }
        activity?.showConfirmDialog(
            getString(R.string.tips),
            message,
            false,
            getString(R.string.confirm),
            getString(R.string.cancel),
            onConfirmClick
        )
        MethodTracer.o(7493)
    }

    private fun showHostConfirmDialog(
        userId: Long,
        isToHost: Boolean,
        confirm: () -> Unit
    ) {
        MethodTracer.i(7494)
        val activity = this.activity
        // Requires a BaseActivity; otherwise no dialog appears and confirm is never called.
        if (activity !is BaseActivity) {
            MethodTracer.o(7494)
            return
        }
        val user = LiveUserCache.getInstance().getCachedUser(userId)
        // Falls back to an empty name when the user is not in LiveUserCache.
        val userName = if (user != null) user.name else ""
        val confirmDialog = SafeDialog(
            activity,
            CommonDialog.createDialogWithOptions(context,
                getString(if (isToHost) R.string.live_fun_seat_set_host else R.string.live_fun_seat_cancel_host),
                getString(
                    if (isToHost) R.string.live_fun_seat_set_host_msg else R.string.live_fun_seat_cancel_host_msg,
                    userName
                ),
                getString(R.string.live_fun_no),
                null,
                getString(R.string.live_fun_yes),
                {
                    // confirm runs only from the yes button; this dialog is not stored in
                    // safeDialog.
                    confirm.invoke()
                }
            )
        )
        confirmDialog.showSafely()
        MethodTracer.o(7494)
    }

    private fun showTeamWar(teamWar: LiveFunTeamWar) {
        MethodTracer.i(7497)
        // Ignored before any switch exists or while fun mode is off; otherwise the info view
        // always receives the new data.
        val funSwitch = funModeViewModel.funSwitchLiveData.value ?: run {
            MethodTracer.o(7497)
            return
        }
        if (!funSwitch.isFunMode) {
            MethodTracer.o(7497)
            return
        }
        funTeamWarInfoView.setData(teamWar)
        // Layout changes only when the state changed: state 2 destroys and removes the view, state
        // 1 adds it once if it has no parent, and other states leave the layout as it is.
        if (teamWar.hasStateChanged) {
            inflateStub()
            binding?.containerLayout?.let { containerLayout ->
                when (teamWar.state) {
                    2 -> {
                        funTeamWarInfoView.onDestroy()
                        containerLayout.removeView(funTeamWarInfoView)
                    }
                    1 -> {
                        if (funTeamWarInfoView.parent == null) {
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            containerLayout.addView(funTeamWarInfoView, params)
                        }
                    }
                }
            }
            (seatContainerView as? EntertainmentSeatContainerView)?.let {
                // Restyles the entertainment seats for the changed team-war state, then announces
                // the room type with value 1 for this liveId.
                changeEntertainmentViewStyle(it, funSwitch)
            }
            EventBus.getDefault().post(LiveRoomTypeEvent(funSwitch.liveId, 1))
            LiveRoomLogServiceProvider.funSeat.i("showLiveFunTeamWar --> state=${teamWar.state}")
        }
        MethodTracer.o(7497)
    }

    private fun showTeamWarEndDialog(data: List<TeamWarResultUserInfo>, winTeamType: Int) {
        MethodTracer.i(7496)
        // Any previous dialog is closed first, so only one result dialog is tracked at a time.
        safeDialog?.dismissSafely()
        val activity = this.activity
        // A destroyed activity or one that is not a BaseActivity stops here, after the old dialog
        // has already been dismissed.
        if (activity?.isDestroy() == true || activity !is BaseActivity) {
            MethodTracer.o(7496)
            return
        }
        val dialog = TeamWarEndDialog(activity)
        dialog.showResult(data, winTeamType)
        // On dismiss the wrapper is cleared, so dismissSafeDialog then returns false.
        dialog.setOnDismissListener {
            safeDialog?.dismissSafely()
            safeDialog = null
        }
        safeDialog = SafeDialog(activity, dialog)
        dialog.show()

        MethodTracer.o(7496)
    }

    override fun onNotify(key: String?, obj: Any?) {
        MethodTracer.i(7517)
        // Only the permission result key is handled; a failure for request id 106 shows a toast
        // while the fragment has a context.
        if ("check_permission_result" == key) {
            val context = context ?: run {
                MethodTracer.o(7517)
                return
            }
            val event = obj as? CheckPermissionResultEvent
            event?.let {
                if (it.checkPermissionEvent.requestId == 106 && !it.success) {
                    SafeToast.show(context, "请打开您的录音权限", Toast.LENGTH_SHORT)
                }
            }
        }
        MethodTracer.o(7517)
    }

    override fun getObserverContext(): Context? {
        MethodTracer.i(7516)
        val context = context
        MethodTracer.o(7516)
        return context
    }

    /**
     * Returns true only when a tracked dialog was showing and has just been dismissed, letting the
     * caller treat the call as handled.
     */
    fun dismissSafeDialog(): Boolean {
        MethodTracer.i(7509)
        val safeDialog = this@FunSeatContainerFragment.safeDialog
        if (safeDialog == null) {
            MethodTracer.o(7509)
            return false
        }
        if (safeDialog.isShowing()) {
            safeDialog.dismissSafely()
            MethodTracer.o(7509)
            return true
        }
        MethodTracer.o(7509)
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFreshSpeakersEvent(event: LiveFreshSpeakersEvent) {
        MethodTracer.i(7505)
        // While the werewolf game runs, every speaker's status is set to 0 before the list reaches
        // the seats; the event objects themselves are changed, so later subscribers see the same
        // values.
        if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
            //狼人杀游戏的时候都是禁麦的状态。
            event.speakers.forEach {
                it.status = 0
            }
        }
        seatContainerView?.setSpeakerStatus(event.speakers)
        MethodTracer.o(7505)
    }

    /**
     * 获取当前麦位列表View
     */
    fun getSeatContainerView(): View? = seatContainerView


    /**
     * 获取麦位容器
     */
    fun getSeatsContainer(): ViewGroup? = binding?.containerLayout

    /**
     * 设置房主信息，仅对KTV演唱麦位视图生效
     */
    fun setRoomOwner(user: SimpleUser) {
        MethodTracer.i(7507)
        (seatContainerView as? BaseKTVSingerSeatContainerView)?.setRoomOwner(user)

        MethodTracer.o(7507)
    }

    /**
     * Shows or hides the mask and shifts the whole stub root vertically by transY; before
     * inflation nothing happens.
     */
    fun updateTopPanel(transY: Float, showMark: Boolean) {
        MethodTracer.i(7508)
        binding?.run {
            if (showMark) {
                topPanelMask.setVisible()
            } else {
                topPanelMask.setGone()
            }
            root.translationY = transY
        }
        MethodTracer.o(7508)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: LiveFunUserLoginEvent) {
        MethodTracer.i(7510)
        seatContainerView?.apply {
            // value is compared to true, so a null or false value leaves the container unchanged.
            if (event.value == true)
                changeLoginId()
        }
        MethodTracer.o(7510)
    }

    companion object

}
