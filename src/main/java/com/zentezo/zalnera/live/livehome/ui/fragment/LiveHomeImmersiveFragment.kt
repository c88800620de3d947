/*
 * Shows one live room as an immersive preview on the home feed and lets the user enter that room
 * by tapping or by an automatic countdown. bindLiveMediaCard stores the card and tears down the
 * previous room's state. Each time the root view attaches to a window, showLivePreview starts
 * polling and tracking, and observeViewModels subscribes the view models to the preview layout,
 * once per view. Changes in the shared visibility LiveData pause or resume polling and start or
 * cancel the countdown. Both ways of entering the room pass checkEnterRoomCondition and cache a
 * snapshot bitmap before navigating.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.mvvm.KTVViewModel
import com.zentezo.ktv.mvvm.flow.UiEvent
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.bean.immersive.LiveHomeFunData
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveImmersiveTimeHelper
import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.manager.LiveHomeImmersiveManager
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomePreviewLayout
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString as getResString
import com.zalnera.base.ext.toastShort
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PhoneThemis
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeImmersiveBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The view models come from the store returned by the viewModelStore override, and the preview
 * view model comes from the activity. The PK panel and mini-game are child fragments found by
 * container id.
 */
class LiveHomeImmersiveFragment : BaseFragment() {

    private lateinit var binding: FragmentLiveHomeImmersiveBinding
    private lateinit var homeViewModel: HomeImmersiveViewModel
    private lateinit var playWayViewModel: LivePlayWayViewModel
    private lateinit var ktvViewModel: KTVViewModel
    private lateinit var previewViewModel: LiveHomeLivePreviewViewModel
    /**
     * Null until bindLiveMediaCard runs. The tap handler, showLivePreview and updateCallChannel
     * all return early while it is null.
     */
    private var liveMediaCard: LiveMediaCard? = null
    /**
     * Set by showLivePreview so that the first fun data after showing rebinds the seats,
     * background and mini-game even when hasFunChanged is false. Cleared after that rebind and in
     * reset.
     */
    private var needsFunRefresh = false
    private var autoEnterJob: Job? = null // 自动进房任务
    private var enterRoomDisposable: Disposable? = null // 自动进房倒计时
    /**
     * Delayed job that shows the mini-game. It is cancelled before each relaunch and in
     * resetMiniGame, so a pending show cannot run after a reset.
     */
    private var gameJob: Job? = null
    /**
     * Passed to gotoLiveRoom on both the tap path and the auto-enter path. Stays empty until
     * setTabName is called.
     */
    private var tabName: String = ""
    /**
     * Lazy, so the helper is built on first use and bound to this fragment's lifecycleScope.
     */
    private val timeHelper by lazy { MethodTracer.i(10503);LiveImmersiveTimeHelper(lifecycleScope).apply { MethodTracer.o(10503) } }
    /**
     * Starts as binding.liveContentLayout and can be swapped by replacePreviewLayout. Observers
     * read this field each time they fire, so updates go to whichever layout is current.
     */
    private lateinit var previewLayout: LiveHomePreviewLayout

    /**
     * When the fragment is nested, the parent fragment's store is returned.
     * ViewModelProvider(this) in onAttach then shares the home, play-way and KTV view models with
     * the parent. With no parent, the fragment's own store is used.
     */
    override val viewModelStore: ViewModelStore get() {
        MethodTracer.i(10559)
        var vm = parentFragment?.viewModelStore
        if (vm == null) {
            vm = super.viewModelStore
        }
        MethodTracer.o(10559)
        return vm
    }

    override fun setupContent() {}

    /**
     * Does nothing beyond tracing. The view is set up in onCreateView and onViewCreated.
     */
    override fun initView(view: View) {
        MethodTracer.i(10555)
        MethodTracer.o(10555)
    }

    /**
     * Puts newLayout at the old layout's index under rootLayout and returns the layout it removed.
     * Before the binding exists, nothing changes, the field is not updated, and the argument
     * itself is returned.
     */
    fun replacePreviewLayout(newLayout: LiveHomePreviewLayout): LiveHomePreviewLayout {
        MethodTracer.i(10563)
        if (::binding.isInitialized) {
            val oldLayout = previewLayout
            val root = binding.rootLayout
            // On Q and above, layout passes stay suppressed while the child is swapped, so the
            // root lays out once after the swap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                root.suppressLayout(true)
            }
            // The index is read before removal so the new layout takes the same position. If
            // oldLayout is not a child, the index is -1 and addView appends.
            val index = root.indexOfChild(oldLayout)
            root.removeViewInLayout(oldLayout)
            // The old layout params are reused so the new layout gets the same size rules. Without
            // params, the root's default params apply.
            val layoutParams = oldLayout.layoutParams
            if (layoutParams != null) {
                root.addView(newLayout, index, layoutParams)
            } else {
                root.addView(newLayout, index)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                root.suppressLayout(false)
            }
            previewLayout = newLayout
            MethodTracer.o(10563)
            return oldLayout
        }
        MethodTracer.o(10563)
        return newLayout
    }

    override fun onAttach(context: Context) {
        MethodTracer.i(10552)
        super.onAttach(context)
        // Registers the engine event handler on every attach, before the view models are created.
        LiveHomeEngineManager.registerEventHandler()

        homeViewModel = ViewModelProvider(this)[HomeImmersiveViewModel::class.java]
        playWayViewModel = ViewModelProvider(this)[LivePlayWayViewModel::class.java]
        ktvViewModel = ViewModelProvider(this)[KTVViewModel::class.java]
        // Activity scope, so this view model and its selected live id are shared with other
        // fragments of the activity.
        previewViewModel = ViewModelProvider(requireActivity())[LiveHomeLivePreviewViewModel::class.java]
        MethodTracer.o(10552)
    }

    /**
     * onCreateView below builds the view from the binding instead of from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(10553)
        // attachToRoot is false because the fragment manager adds the returned root.
        binding = FragmentLiveHomeImmersiveBinding.inflate(inflater, container, false)
        previewLayout = binding.liveContentLayout
        // Preview and observation start on window attach, not in onViewCreated. A root that
        // detaches and reattaches runs showLivePreview again, while observeViewModels guards
        // itself against a second subscription.
        binding.root.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                MethodTracer.i(10504);
                showLivePreview()
                observeViewModels(v)
                MethodTracer.o(10504);
            }

            override fun onViewDetachedFromWindow(v: View) {
                MethodTracer.i(10505);
                MethodTracer.o(10505);
            }
        })
        // The PK panel gets scene_id 2, the same value this file passes to LivePKHelper.
        getPkPanelFragment()?.apply {
            arguments = Bundle().apply {
                putInt("scene_id", 2)
            }
        }
        // Syncs the PK switch, then hides the panel if the switch is enabled.
        LiveCrossRoomPKManager.syncPkSwitch()
        check4PkSwitchChanged()
        MethodTracer.o(10553)
        return binding.root
    }

    override fun onDestroy() {
        MethodTracer.i(10560)
        super.onDestroy()
        // Stops any pending countdown. autoEnterJob runs in lifecycleScope and is cancelled with
        // the lifecycle.
        enterRoomDisposable?.dispose()
        resetMiniGame()
        MethodTracer.o(10560)
    }

    override fun onPause() {
        MethodTracer.i(10579)
        super.onPause()
        // Forwards the pause to the activity-scoped preview view model.
        previewViewModel.onPause()
        MethodTracer.o(10579)
    }

    override fun onResume() {
        MethodTracer.i(10578)
        super.onResume()
        // A null context means the fragment is no longer attached, so nothing is resumed.
        if (context == null) {
            MethodTracer.o(10578)
            return
        }
        previewViewModel.onResume()
        // Pushes the cached PK info again after returning to the screen.
        syncPkInfo()
        MethodTracer.o(10578)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(10554)
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root enters the room, but only when a card is bound and every
        // entry check passes. The snapshot is taken first so the cached bitmap shows the preview
        // as it looks now.
        binding.root.click {
            val card = liveMediaCard ?: return@click
            checkEnterRoomCondition { pass ->
                if (pass) {
                    captureSnapshot()
                    card.gotoLiveRoom(view.context, tabName)
                }
            }
        }
        MethodTracer.o(10554)
    }

    private fun observeViewModels(view: View) {
        MethodTracer.i(10556)
        // LifecycleOwnerRegistry keys on the view. Repeated window attaches therefore add no
        // duplicate observers, and all observers are bound to the registry's owner instead of the
        // fragment.
        if (LifecycleOwnerRegistry.isAttached(view)) {
            MethodTracer.o(10556)
            return
        }
        val lifecycleOwner = LifecycleOwnerRegistry.attach(view)
        homeViewModel.getHomeMainData().observe(lifecycleOwner) { homeMainData ->
            MethodTracer.i(10506)
            if (homeMainData == null) {
                MethodTracer.o(10506)
                return@observe
            }
            previewLayout.setTopic(homeMainData.topic)
            MethodTracer.o(10506)
        }
        homeViewModel.getHomeAssistData().observe(lifecycleOwner) { assistData ->
            MethodTracer.i(10508)
            if (assistData == null) {
                MethodTracer.o(10508)
                return@observe
            }
            // Reads the current fun data's mini-game background so that applyRoomBackground can
            // still give the mini-game priority when only the assist data changed.
            val miniGameId = homeViewModel.getHomeFunData().value?.miniGameInfo?.getConfigBg()
            applyRoomBackground(miniGameId, assistData.roomBgInfo)
            MethodTracer.o(10508)
        }
        homeViewModel.getHomeFunData().observe(lifecycleOwner) { funData ->
            MethodTracer.i(10510)
            if (funData == null) {
                MethodTracer.o(10510)
                return@observe
            }
            bindFunData(funData)
            MethodTracer.o(10510)
        }
        homeViewModel.getCrossRoomPKInfoLiveData().observe(lifecycleOwner) { crossRoomPKInfo ->
            MethodTracer.i(10512)
            // Forwarded even when the PK info is null.
            previewLayout.updatePkInfo(crossRoomPKInfo)
            MethodTracer.o(10512)
        }
        ktvViewModel.ktvLyricModelLiveData.observe(lifecycleOwner) { ktvLyricModel ->
            MethodTracer.i(10514)
            // Pairs the new lyric model with the KTV info held at that moment. A change to
            // ktvInfoLiveData alone does not fire this observer.
            val ktv = ktvViewModel.ktvInfoLiveData.value
            previewLayout.setKtvState(ktv, ktvLyricModel)
            MethodTracer.o(10514)
        }
        // Collected in the registry owner's lifecycleScope. Only lyric position events are
        // handled, and other UiEvents are dropped.
        ktvViewModel.uiEventFlow.onEach { event ->
            MethodTracer.i(10516)
            if (event is UiEvent.OnRefreshLyricPosition) {
                previewLayout.setLyricProgress(event.progress)
            }
            MethodTracer.o(10516)
        }.launchIn(lifecycleOwner.lifecycleScope)
        previewViewModel.speakerLiveData.observe(lifecycleOwner) { list ->
            MethodTracer.i(10520)
            val liveId = liveMediaCard?.liveId
            // The preview view model is activity-scoped, so a speaker list is applied only when
            // this card's liveId is the selected live id.
            if (liveId == previewViewModel.getSelectedLiveId()) {
                previewLayout.setSpeakerStatus(list)
            }
            MethodTracer.o(10520)
        }
        previewViewModel.visibleLiveData.observe(lifecycleOwner) { visible ->
            MethodTracer.i(10522)
            timeHelper.setVisible(visible)
            // Visible resumes polling and restarts the countdown. Hidden pauses polling and
            // cancels any auto-enter in progress.
            if (visible) {
                homeViewModel.resume()
                playWayViewModel.resumePolling()
                startCountdown()
            } else {
                homeViewModel.pause()
                playWayViewModel.pausePolling()
                cancelAutoEnter() // 不可见时停止自动进房
            }
            LiveHomeLogServiceProvider.get().liveImmersiveLog.apply {
                if (isLogEnabled()) i("immersive-> visible=$visible")
            }
            MethodTracer.o(10522)
        }
        previewViewModel.immersiveOccasionTypeLiveData.observe(lifecycleOwner) { occasionType ->
            MethodTracer.i(10524)
            // Occasion types of 0 or below are not reported.
            if (occasionType > 0) {
                timeHelper.reportWatchTime(occasionType)
            }
            MethodTracer.o(10524)
        }
        MethodTracer.o(10556)
    }

    /**
     * Runs on each window attach and does nothing without a card. It binds the card, starts
     * polling, time tracking and the countdown, and sets needsFunRefresh for a full rebind.
     * startCountdown still returns when the user is logged out or the preview is hidden.
     */
    private fun showLivePreview() {
        MethodTracer.i(10565)
        val card = liveMediaCard
        if (card == null) {
            MethodTracer.o(10565)
            return
        }
        binding.indicator.showIndicatorIfNeed(1)
        previewLayout.setMediaCard(card, true)
        LiveCrossRoomPKManager.syncPkSwitch()
        check4PkSwitchChanged()
        // Earlier observers are removed before a new one is added, so only one stays live per card.
        previewLayout.updatePkLocationLiveData.removeObservers(this)
        previewLayout.updatePkLocationLiveData.observe(this) { y ->
            MethodTracer.i(10526)
            // The panel follows the layout's y position only while the PK switch is disabled. With
            // the switch enabled, check4PkSwitchChanged hides the panel.
            if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) {
                getPkPanelFragment()?.setPanelTop(y)
            }
            MethodTracer.o(10526)
        }

        // The root background uses the preview layout's mirror drawable.
        binding.root.background = previewLayout.mirrorDrawable
        homeViewModel.startDataPolling(card.liveId)
        playWayViewModel.startDataPolling(card.liveId, 1)
        timeHelper.startTracking(card.liveId)
        startCountdown()
        needsFunRefresh = true

        // 用当前 mainData 初始化 topic
        homeViewModel.getHomeMainData().value?.let { previewLayout.setTopic(it.topic) }

        LiveHomeLogServiceProvider.get().liveImmersiveLog.apply {
            if (isLogEnabled()) i("immersive-> onShow() id=${card.liveId}")
        }
        MethodTracer.o(10565)
    }

    /**
     * Seats, background and mini-game are rebuilt only when the data reports a change or a refresh
     * is pending. The call channel and PK info are handled on every emission.
     */
    private fun bindFunData(funData: LiveHomeFunData) {
        MethodTracer.i(10557)
        if (funData.hasFunChanged || needsFunRefresh) {
            previewLayout.updateSeatContainer(funData)
            val miniGameId = funData.miniGameInfo?.getConfigBg()
            val roomBgEffectInfo = homeViewModel.getHomeAssistData().value?.roomBgInfo
            applyRoomBackground(miniGameId, roomBgEffectInfo)
            updateInteractGame(funData)
            needsFunRefresh = false
        }

        updateCallChannel(funData.callChannel)

        // PK info reaches the panel only while the preview is visible, the PK switch is disabled
        // and the panel fragment exists.
        if (previewViewModel.visibleLiveData.value == true) {
            if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) {
                getPkPanelFragment()?.let { panel ->
                    if (funData.pKInfo != null) {
                        val updateTime = funData.pKInfo.updateTime
                        // Accepts only newer PK info. For example, an updateTime of 120 against a
                        // stored round id of 100 is set, while 100 against 100 is ignored.
                        if (updateTime > LivePKHelper.getRoundId(2)) {
                            LivePKHelper.setPkInfo(2, funData.pKInfo)
                        }
                    } else {
                        // With no PK info, the panel reports it was shown and the stored info for
                        // this scene is cleared.
                        panel.reportPkShown()
                        LivePKHelper.setPkInfo(2, null)
                    }
                }
            }
        }
        MethodTracer.o(10557)
    }

    /**
     * Runs the entry checks in order and stops at the first that fails. Toast paths and most
     * dialog buttons call block(false). Confirming the own-live dialog opens the user's studio
     * without calling block. block(true) runs only when every check passes. When activity is null,
     * the dialog paths show nothing and never call block.
     */
    private fun checkEnterRoomCondition(block: (Boolean) -> Unit) {
        MethodTracer.i(10566)
        val voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        if (voiceCallService != null && voiceCallService.isVoiceCalling(false)) {
            R.string.base_voice_call_not_enter_room_tips.toastShort()
            block(false)
            MethodTracer.o(10566)
            return
        }

        if (LiveEngineManager.isMyLiveReady()) {
            activity?.showConfirmDialog(getResString(R.string.warm_tips), getResString(R.string.living_not_support_enter_live_opt), onConfirmClick = { // 自己直播
                MyLiveStudioActivity.startNormal(context, LivePlayerHelper.getInstance().liveId)
            }, onCancelClick = { block(false) })
            MethodTracer.o(10566)
            return
        }
        // The carousel and on-mic checks use the player's current liveId, not this card's.
        if (FunModeManager.getInstance().isSelfInCarousel(LivePlayerHelper.getInstance().liveId)) {
            activity?.showConfirmDialog(getResString(R.string.warm_tips), getResString(R.string.living_not_support_enter_live), onConfirmClick = { block(false) },
                onCancelClick = { block(false) })
            MethodTracer.o(10566)
            return
        }

        if (FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().liveId)) {
            activity?.showConfirmDialog(getResString(R.string.warm_tips), getResString(R.string.live_call_cant_not_enter_others_fun_online), onConfirmClick = { block(false) },
                onCancelClick = { block(false) })
            MethodTracer.o(10566)
            return
        }

        // Checks the global audio scene after the voice-call service check has already passed.
        if (PPAudioSceneManager.sceneLiveData.value == PPAudioSceneType.VoiceCall) {
            R.string.limit_join_live.toastShort()
            block(false)
            MethodTracer.o(10566)
            return
        }
        block(true)
        MethodTracer.o(10566)
    }

    private fun captureSnapshot() {
        MethodTracer.i(10577)
        val width = binding.root.width
        val height = binding.root.height
        // Skipped when the root has not been laid out (zero width or height) or on low-end
        // devices.
        if (width > 0 && height > 0 && !PhoneThemis.isLowDevice(ApplicationContext.getAppContext())) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val previewVb = previewLayout.vb
            // 依次绘制背景、小游戏、内容区和 PK 面板
            canvas.withSave { previewVb.roomBg.draw(this) }
            canvas.withSave { getMiniGameFragment()?.view?.draw(this) }
            // Dynamic avatar widgets are hidden only while the seats are drawn and shown again
            // right after. The seats are translated by their y so they land at their on-screen
            // position, while the other layers draw from the origin.
            previewVb.seatContainer.setAvatarWidgetVisibleIfDynamic(false)
            canvas.withTranslation(0f, previewVb.seatContainer.y) { previewVb.seatContainer.draw(this) }
            previewVb.seatContainer.setAvatarWidgetVisibleIfDynamic(true)
            canvas.withTranslation(0f, 0f) { getPkPanelFragment()?.view?.draw(this) }
            // The composed bitmap is handed to LiveHomeImmersiveManager.
            LiveHomeImmersiveManager.cacheBitmap(bitmap)
        }
        MethodTracer.o(10577)
    }

    private fun updateGotoRoomVisible(show: Boolean) {
        MethodTracer.i(10567)
        // The goto-room button and the countdown view are always shown or hidden together.
        binding.livePreviewGotoRoom.quickVisible(show)
        binding.countDownWalrusView.quickVisible(show)
        MethodTracer.o(10567)
    }

    private fun startCountdown() {
        MethodTracer.i(10568)
        // An explicit false blocks the countdown, but a visibility with no value yet does not.
        if (!LoginUserInfoUtil.isLoggedIn() || previewViewModel.visibleLiveData.value == false) {
            MethodTracer.o(10568)
            return
        }
        updateGotoRoomVisible(true)
        // Disposes any running countdown so only one exists at a time.
        enterRoomDisposable?.dispose()
        // Emits 1 through 15, the first after 1 second and then one per second, and completes
        // about 15 seconds after subscribing. The values are ignored. observeOn places the
        // completion callback on the main thread, where it touches views.
        enterRoomDisposable = Flowable.intervalRange(1L, 15L, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Visibility is checked again at completion, so a preview hidden during the 15
                // seconds does not switch to auto-enter.
                if (previewViewModel.visibleLiveData.value == true) {
                    showEnterHint(true)
                    playCountdownAnim()
                }
            }
            .subscribe()
        MethodTracer.o(10568)
    }

    /**
     * Sets the end listener before playing. stopAnim first makes each call restart the countdown
     * animation from the beginning.
     */
    private fun playCountdownAnim() {
        MethodTracer.i(10571)
        binding.countDownWalrusView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationEnd() {
                MethodTracer.i(10541);
                // 倒计时结束后自动进房
                checkEnterRoomCondition { pass ->
                    if (pass) {
                        // Cancels any earlier job so at most one auto navigation is in flight.
                        autoEnterJob?.cancel()
                        autoEnterJob = lifecycleScope.launch {
                            captureSnapshot()
                            updateGotoRoomVisible(false)
                            // liveMediaCard is read when the job runs. If no card is bound then,
                            // the job does not navigate.
                            liveMediaCard?.gotoLiveRoom(requireContext(), tabName)
                        }
                    } else {
                        cancelAutoEnter()
                    }
                }
                MethodTracer.o(10541);
            }
        })
        binding.countDownWalrusView.stopAnim()
        binding.countDownWalrusView.playAnim(
            WalrusAnimType.TYPE_PAG,
            WalrusAnimParams("assets://pag/live_home_immersive_auto_join_room_count_down.pag")
        )
        MethodTracer.o(10571)
    }

    /**
     * Returns the hint to manual entry and stops all three parts of auto-enter: the navigation
     * job, the countdown and the animation.
     */
    private fun cancelAutoEnter() {
        MethodTracer.i(10570)
        showEnterHint(false)
        autoEnterJob?.cancel()
        enterRoomDisposable?.dispose()
        binding.countDownWalrusView.stopAnim()
        MethodTracer.o(10570)
    }

    private fun showEnterHint(autoEnter: Boolean) {
        MethodTracer.i(10569)
        // Auto-enter hides the indicator and passes 0. Manual entry shows it, passes 1 and shows
        // the manual-enter text.
        binding.indicator.quickVisible(!autoEnter)
        binding.indicator.showIndicatorIfNeed(if (autoEnter) 0 else 1)
        binding.tvEnterRoomButtonTips.text = PPResUtil.getString4(if (autoEnter) R.string.live_home_immersive_auto_enter else R.string.live_home_immersive_enter)
        MethodTracer.o(10569)
    }

    /**
     * A mini-game background wins over the room effect. When both are missing, only the log runs
     * and the current background stays.
     */
    private fun applyRoomBackground(miniGameId: String?, roomBgEffectInfo: CommonEffectInfo?) {
        MethodTracer.i(10574)
        // 优先展示互动游戏
        if (!miniGameId.isNullOrEmpty()) {
            hideBackgroundEffect()
            previewLayout.setRoomBgUrl(miniGameId)
        } else if (roomBgEffectInfo != null) {
            // 其次展示动效直播间背景
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && SettingMmkvUtils.isEffectEnabled()
                && roomBgEffectInfo.type != 1 && !TextUtils.isNullOrEmpty(roomBgEffectInfo.url)
            ) {
                binding.liveRoomDynamicBg.showEffect(roomBgEffectInfo)
            } else {
                hideBackgroundEffect()
                // A null url becomes an empty string for the static background.
                previewLayout.setRoomBgUrl(roomBgEffectInfo.url ?: "")
            }
        }
        LiveHomeLogServiceProvider.get().liveImmersiveLog.apply {
            if (isLogEnabled()) i("immersive-> liveId=${liveMediaCard?.liveId}, configBg=$miniGameId, effectInfo=$roomBgEffectInfo")
        }
        MethodTracer.o(10574)
    }

    /**
     * While attached, reports watch time with occasion 1 on every call, before checking the card.
     * A new or first liveId stores the card and resets. The preview itself starts on the next
     * window attach.
     */
    fun bindLiveMediaCard(liveMediaCard: LiveMediaCard) {
        MethodTracer.i(10562)
        if (context != null) {
            timeHelper.reportWatchTime(1)
        }
        // Only liveId is compared, so a new card object with the same id is not stored.
        if (this.liveMediaCard == null || this.liveMediaCard!!.liveId != liveMediaCard.liveId) {
            this.liveMediaCard = liveMediaCard
            reset()
            LiveHomeLogServiceProvider.get().liveImmersiveLog.apply {
                if (isLogEnabled()) i("immersive-> reset()，bind data id=${liveMediaCard.liveId}")
            }
        }
        MethodTracer.o(10562)
    }

    /**
     * Returns when detached. Otherwise it clears the previous room's mini-game, PK round, timing,
     * auto-enter, channel, polling, KTV state, PK location observer and background effect, and
     * drops any pending fun refresh.
     */
    private fun reset() {
        MethodTracer.i(10564);
        if (context == null) {
            MethodTracer.o(10564);
            return
        }
        resetMiniGame()
        getPkPanelFragment()?.let {
            LivePKHelper.resetRound(2)
            it.reportPkShown()
            it.view?.setGone()
        }
        timeHelper.reset()
        cancelAutoEnter()
        binding.indicator.showIndicatorIfNeed(0)
        previewViewModel.leaveChannel()
        homeViewModel.clearDataPolling()
        playWayViewModel.clearDataPolling()
        ktvViewModel.reset()
        previewLayout.updatePkLocationLiveData.removeObservers(this)
        hideBackgroundEffect()
        needsFunRefresh = false
        MethodTracer.o(10564);
    }

    private fun resetMiniGame() {
        MethodTracer.i(10573);
        // Cancels the pending delayed show before resetting the fragment, so the game cannot
        // reappear after a reset.
        gameJob?.cancel()
        getMiniGameFragment()?.reset()
        MethodTracer.o(10573);
    }

    private fun hideBackgroundEffect() {
        MethodTracer.i(10576)
        binding.liveRoomDynamicBg.apply {
            // Interrupts the effect only while it runs, then hides the view in every case.
            if (isRunning()) interruptAnim()
            setGone()
        }
        MethodTracer.o(10576)
    }

    private fun updateCallChannel(callChannel: CallChannel?) {
        MethodTracer.i(10558)
        if (callChannel == null) {
            MethodTracer.o(10558)
            return
        }
        // Acts only when the preview is visible and a card is bound. It selects the channel only
        // when LiveHomeEngineManager says a switch is needed.
        if (previewViewModel.visibleLiveData.value == true) {
            val liveId = liveMediaCard?.liveId ?: run { MethodTracer.o(10558);return }
            if (LiveHomeEngineManager.needSwitchChannel2(callChannel)) {
                previewViewModel.setSelectedLiveInfo(liveId, callChannel)
            }
        }
        MethodTracer.o(10558)
    }

    /**
     * The name is used for navigation from both the tap path and the auto-enter path.
     */
    fun setTabName(tabName: String) {
        MethodTracer.i(10561)
        this.tabName = tabName
        MethodTracer.o(10561)
    }

    private fun updateInteractGame(funData: LiveHomeFunData) {
        MethodTracer.i(10572)
        val miniGameInfo = funData.miniGameInfo
        // Only a werewolf game in mini-game mode is shown. Every other case resets the mini-game.
        if (miniGameInfo != null && miniGameInfo.isWerewolfGame() && funData.funSwitch?.isMiniGameMode == true) {
            gameJob?.cancel()
            // The previous job is cancelled, so rapid updates show the game once with the latest
            // info after a 50 ms delay on the main thread. The child fragment is looked up only
            // after the delay.
            gameJob = lifecycleScope.launch(Dispatchers.Main) {
                MethodTracer.i(10545)
                delay(50L)
                val fragment = getMiniGameFragment()
                if (fragment != null) {
                    fragment.showGame(miniGameInfo)
                    LiveHomeLogServiceProvider.get().liveImmersiveLog.apply {
                        if (isLogEnabled()) i("immersive-> 显示小游戏，gameId=${miniGameInfo.gameId}, liveId=${miniGameInfo.gameRoomId}")
                    }
                }
                MethodTracer.o(10545)
            }
        } else {
            resetMiniGame()
        }
        MethodTracer.o(10572)
    }

    /**
     * Returns null when no fragment sits in the mini-game container.
     */
    private fun getMiniGameFragment(): LiveHomeMiniGameFragment? {
        MethodTracer.i(10550)
        val fragment = childFragmentManager.findFragmentById(R.id.live_viewstub_mini_game)
        MethodTracer.o(10550)
        return fragment as LiveHomeMiniGameFragment?
    }

    /**
     * Returns null when no fragment sits in the PK panel container.
     */
    private fun getPkPanelFragment(): LivePkPanelFragment? {
        MethodTracer.i(10549)
        val fragment = childFragmentManager.findFragmentById(R.id.live_viewstub_pk_panel)
        MethodTracer.o(10549)
        return fragment as LivePkPanelFragment?
    }

    private fun syncPkInfo() {
        MethodTracer.i(10580);
        // With the PK switch enabled, the panel is only hidden. Otherwise the cached PK info is
        // pushed again when it belongs to the bound card, without the updateTime check used in
        // bindFunData.
        if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            check4PkSwitchChanged()
            MethodTracer.o(10580);return
        }
        homeViewModel.getHomeFunData().value?.let {
            if (liveMediaCard?.liveId == it.liveId) {
                it.pKInfo?.let { pk -> LivePKHelper.setPkInfo(2, pk) }
            }
        }
        MethodTracer.o(10580);
    }

    private fun check4PkSwitchChanged() {
        MethodTracer.i(10581)
        // Acts only when the switch is enabled and never shows the panel again when the switch is
        // disabled.
        if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            getPkPanelFragment()?.let {
                it.reportPkShown()
                LivePKHelper.setPkInfo(2, null)
                it.view?.setGone()
            }
        }
        MethodTracer.o(10581)
    }

    companion object {

        /**
         * Pixel values from the dp extension, computed once when the companion is initialized.
         */
        val TOP_PADDING_NORMAL = 86.dp
        val TOP_PADDING_MINI = 44.dp
    }
}
