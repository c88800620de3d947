/*
 * Shows one live-room card as a full-screen immersive preview on the home page, and moves the user
 * into that room either on tap or automatically after a countdown. bindData stores the card, and a
 * card with a different id resets all per-card state. Each time the root view attaches to a
 * window, onShow binds the preview and starts requests, tracking and the countdown, and LiveData
 * observers are registered once per view. Those observers pass topic, background, fun-mode data,
 * speakers and visibility back into the preview layout, the PK and mini-game child fragments, the
 * engine channel and the countdown. Before entering a room, checkEnterRoomCondition must pass and
 * captureBackground hands a snapshot of the preview to LiveHomeImmersiveManager.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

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
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.engine.LiveHomeEngineManager
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerStatusHelp
import com.zentezo.zalnera.livebusiness.kotlin.livehome.manager.LiveHomeImmersiveManager
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel.HomeImmersiveViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveHomePreviewLayout
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveImmersiveTimeHelper
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.clickTrace
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.getResString
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.showToast
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.manager.login.LoginDialogManager
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showCommonDialog
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PhoneThemis
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeImmersiveBinding
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LiveHomeImmersiveFragment: BaseLazyFragment() {

    /**
     * The two sizes are converted from dp to pixels once, when the companion is first loaded, and
     * the getters return those cached pixel values (86 dp by 44 dp).
     */
    companion object {
        private val defaultWidth = dpToPx(86)
        private val defaultHeight = dpToPx(44)

        val width2: Int
            get() {
                MethodTracer.i(105691);
                val value = defaultWidth
                MethodTracer.o(105691);
                return value
            }

        val height2: Int
            get() {
                MethodTracer.i(105692);
                val value = defaultHeight
                MethodTracer.o(105692);
                return value
            }
    }

    private lateinit var vb: FragmentLiveHomeImmersiveBinding
    private lateinit var vm: HomeImmersiveViewModel
    private lateinit var previewVm: LiveHomeLivePreviewViewModel
    /**
     * At most one pending mini-game show is kept; updateInteractGame cancels it before launching
     * another, and stopInteractGame cancels it.
     */
    private var gameJob: Job? = null

    /**
     * The card is identified by liveId: bindData resets state only when the new card's liveId
     * differs, and speaker, PK and channel updates are compared against it.
     */
    private var liveMediaCard: LiveMediaCard? = null
    private lateinit var mLivePreviewLayout: LiveHomePreviewLayout

    /**
     * Set by onShow so the first fun data after a show is applied in full even when it is not
     * flagged as enabled; updateFunData and resetState clear it.
     */
    private var needsRefresh: Boolean = false

    /**
     * Only one countdown subscription is kept; startCountDown disposes the previous one before
     * subscribing again.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Holds the 500 ms delayed auto-enter after the countdown animation ends; stopCountDown
     * cancels it so a stopped countdown cannot still open the room.
     */
    private var animJob: Job? = null

    /**
     * Appended to the exposure key "recommend_immersive_" when entering a room, so it must be set
     * before a click or auto-enter to be reported correctly.
     */
    private var tabName = ""

    /**
     * Created on the first getTimeHelper call and tied to this fragment's lifecycleScope, so its
     * coroutines end when the fragment is destroyed.
     */
    private val timeHelperLazy = lazy {
        MethodTracer.i(105705);
        val helper = LiveImmersiveTimeHelper(lifecycleScope)
        MethodTracer.o(105705);
        helper
    }

    /**
     * Uses the parent fragment's store when there is one, so ViewModelProvider(this) in onAttach
     * returns the parent-scoped HomeImmersiveViewModel, shared with any other fragment of the same
     * parent that asks for that class; without a parent it falls back to this fragment's own
     * store.
     */
    override val viewModelStore: ViewModelStore
        get() {
            MethodTracer.i(105753);
            val store = parentFragment?.viewModelStore
            val result = store ?: super.viewModelStore
            MethodTracer.o(105753);
            return result
        }

    /**
     * View models are fetched here, before any view exists, so every later callback can use vm and
     * previewVm; previewVm is scoped to the activity and therefore shared beyond this fragment.
     */
    override fun onAttach(context: Context) {
        MethodTracer.i(105747);
        super.onAttach(context)
        LiveHomeEngineManager.prepare()
        vm = ViewModelProvider(this)[HomeImmersiveViewModel::class.java]
        previewVm = ViewModelProvider(requireActivity())[LiveHomeLivePreviewViewModel::class.java]
        MethodTracer.o(105747);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(105748);
        vb = FragmentLiveHomeImmersiveBinding.inflate(inflater, container, false)
        mLivePreviewLayout = vb.liveContentLayout
        // The preview is started from window attachment, not from a lifecycle callback, so
        // detaching and reattaching the same root calls onShow again while observeLiveData
        // registers its observers only once.
        vb.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                MethodTracer.i(105707);
                onShow()
                observeLiveData(v)
                MethodTracer.o(105707);
            }

            override fun onViewDetachedFromWindow(v: View) {
                MethodTracer.i(105708);

                MethodTracer.o(105708);
            }

        })

        // The PK panel is configured with scene id 2, the same scene number passed to LivePKHelper
        // throughout this class; if no panel is found by findFragmentById, nothing is set.
        getPkPanelFragment()?.arguments = Bundle().apply {
            putInt("scene_id", 2)
        }

        MethodTracer.o(105748);
        return vb.root
    }

    private fun observeLiveData(view: View) {
        MethodTracer.i(105750);
        // Guard against duplicate observers: once a lifecycle owner is registered for this view,
        // later attachments return here.
        if (LifecycleOwnerRegistry.isRegistered(view)) {
            MethodTracer.o(105750);
            return
        }
        val owner = LifecycleOwnerRegistry.obtain(view)

        // Null values are skipped in every vm observer, so a cleared value leaves the last topic,
        // background or fun data on screen.
        vm.mainLiveData.observe(owner) {
            MethodTracer.i(105709);
            if (it == null) {
                MethodTracer.o(105709);
                return@observe
            }
            mLivePreviewLayout.setTopic(it.topic)
            MethodTracer.o(105709);
        }

        vm.assistLiveData.observe(owner) {
            MethodTracer.i(105711);
            if (it == null) {
                MethodTracer.o(105711);
                return@observe
            }
            // Only effectInfo is passed, so configBg defaults to the current fun data's mini-game
            // background, which still takes priority over the room background.
            applyBackground(effectInfo = it.roomBgInfo)
            MethodTracer.o(105711);
        }

        vm.funLiveData.observe(owner) {
            MethodTracer.i(105713);
            if (it == null) {
                MethodTracer.o(105713);
                return@observe
            }
            updateFunData(it)
            MethodTracer.o(105713);
        }

        // previewVm is shared at activity level, so speaker lists for another room can arrive;
        // they are applied only when previewVm's liveId matches this card.
        previewVm.speakerList.observe(owner) {
            MethodTracer.i(105715);
            if (liveMediaCard?.liveId == previewVm.liveId) {
                mLivePreviewLayout.setSpeakerStatus(it)
            }
            MethodTracer.o(105715);
        }

        // Visibility drives voice, watch timing, vm visibility and the countdown together; for
        // example a false value stops the countdown and resets the indicator to manual-enter mode.
        previewVm.visibleLiveData.observe(owner) {
            MethodTracer.i(105717);
            previewVm.setVoiceOpen(it)
            getTimeHelper().onVisibilityChanged(it)
            if (it) {
                vm.onVisible()
                startCountDown()
            } else {
                vm.onInvisible()
                stopCountDown()
            }
            with(LiveHomeLogServiceProvider.instance.logger) {
                if (this.isCanLog) {
                    i("immersive-> visible=$it")
                }
            }
            MethodTracer.o(105717);
        }

        previewVm.visibleStateData.observe(owner) {
            MethodTracer.i(105719);
            // Only positive states are forwarded as watch reports; zero and negative values are
            // ignored.
            if (it > 0) {
                getTimeHelper().reportWatch(it)
            }
            MethodTracer.o(105719);
        }

        MethodTracer.o(105750);
    }

    override fun onDestroy() {
        MethodTracer.i(105754);
        super.onDestroy()
        // The auto-enter animJob and gameJob run in lifecycleScope, which is cancelled on destroy,
        // while the Rx countdown is not lifecycle-bound and is disposed here by hand.
        countDownDisposable?.dispose()
        stopInteractGame()
        MethodTracer.o(105754);
    }

    fun bindData(liveMediaCard: LiveMediaCard) {
        MethodTracer.i(105756);
        if(context != null) {
            // A watch report is sent on every bind, even for the same card, but only once the
            // fragment is attached to a context.
            getTimeHelper().reportWatch(1)
        }
        // On the first bind the stored card is null, so the ids differ and resetState runs;
        // binding the same liveId again keeps the running countdown, PK and game state.
        if (this.liveMediaCard?.liveId != liveMediaCard.liveId) {
            this.liveMediaCard = liveMediaCard
            resetState()
            with(LiveHomeLogServiceProvider.instance.logger) {
                if (this.isCanLog) {
                    i("immersive-> reset()，bind data id=${liveMediaCard.liveId}")
                }
            }
        }
        MethodTracer.o(105756);
    }

    /**
     * The cast is nullable, so a missing fragment gives null, but a fragment of another type in
     * that container would throw ClassCastException; the same holds for getMiniGameFragment.
     */
    private fun getPkPanelFragment(): LivePkPanelFragment? {
        MethodTracer.i(105744);
        val fragment =
            childFragmentManager.findFragmentById(R.id.live_viewstub_pk_panel) as LivePkPanelFragment?
        MethodTracer.o(105744);
        return fragment
    }

    private fun getMiniGameFragment(): LiveHomeMiniGameFragment? {
        MethodTracer.i(105745);
        val fragment =
            childFragmentManager.findFragmentById(R.id.live_viewstub_mini_game) as LiveHomeMiniGameFragment?
        MethodTracer.o(105745);
        return fragment
    }

    private fun getTimeHelper(): LiveImmersiveTimeHelper {
        MethodTracer.i(105746);
        val timeHelper = timeHelperLazy.value
        MethodTracer.o(105746);
        return timeHelper
    }

    override fun onPause() {
        MethodTracer.i(105773);
        super.onPause()
        // Visible flag 1 is removed here and added back in onResume and onShow; the flags must
        // stay paired so visibleLiveData reports the page correctly.
        previewVm.visibleLiveData.removeVisibleFlag(1)
        previewVm.onPause()
        MethodTracer.o(105773);
    }

    override fun onResume() {
        MethodTracer.i(105772);
        super.onResume()
        // onResume can run without a context only in unusual host states; the early return keeps
        // previewVm and the PK panel untouched then.
        if(context == null) {
            MethodTracer.o(105772);
            return
        }
        previewVm.visibleLiveData.addVisibleFlag(1)
        previewVm.onResume()
        // Re-syncs the PK panel from cached fun data, since PK data may have changed while paused
        // and no new fun data may arrive.
        onRefreshPk()
        MethodTracer.o(105772);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(105749);
        super.onViewCreated(view, savedInstanceState)
        vb.root.clickTrace {
            MethodTracer.i(105725);
            // A user who is not logged in gets the login prompt and nothing else; startCountDown
            // also refuses to run without login.
            if (LoginDialogManager.showLoginIfNeeded(view.context)) {
                MethodTracer.o(105725);
                return@clickTrace
            }
            // The callback may run later from a dialog button rather than immediately, so all work
            // that depends on the result stays inside it.
            checkEnterRoomCondition { canEnter ->
                MethodTracer.i(105723);
                if (canEnter) {
                    setGotoRoomVisible(false)
                    // The snapshot is taken before starting the room activity and after the
                    // go-to-room views are hidden, so they are not drawn into it.
                    captureBackground()
                    liveMediaCard?.let {
                        LiveStudioActivity.startFromImmersive(context, it.liveId)
                        LiveHomeExposureUtil.reportEnterRoom(
                            "", "recommend_immersive_$tabName",
                            LiveHomeExposureSource.ComeServerSource.of(1)
                        )
                        (parentFragment as? LiveHomePageFragmentV3)?.reportCard(it)
                    }
                    getTimeHelper().reportClick()
                    getTimeHelper().reportWatch(4)
                } else {
                    // A refused entry restarts the full 15 second countdown rather than resuming
                    // it.
                    stopCountDown()
                    startCountDown()
                }
                MethodTracer.o(105723);
            }
            MethodTracer.o(105725);
        }
        MethodTracer.o(105749);
    }

    private fun onShow() {
        MethodTracer.i(105759);
        // Without a bound card nothing is shown, so bindData must run before the view attaches for
        // the preview to start.
        val card = liveMediaCard ?: run {
            MethodTracer.o(105759);
            return
        }
        previewVm.visibleLiveData.addVisibleFlag(1)
        vb.indicator.setPlayingState(1)
        mLivePreviewLayout.bindCard(card, true)
        // Earlier observers are removed before a new one is added on every show, so only one
        // stays live per card.
        mLivePreviewLayout.updatePkLocationLiveData.removeObservers(this)
        mLivePreviewLayout.updatePkLocationLiveData.observe(this) {
            MethodTracer.i(105721);
            getPkPanelFragment()?.updateLocation(it)
            MethodTracer.o(105721);
        }

        // The layout's mirror drawable becomes the root background; replacePreviewLayout does not
        // reset it, so after a swap the root keeps the old layout's drawable until the next
        // onShow.
        vb.root.background = mLivePreviewLayout.mirrorDrawable
        vm.startRequest(card.liveId)
        getTimeHelper().startTracking(card.liveId)
        startCountDown()
        // Forces the next updateFunData to refresh everything, even when the new fun data is not
        // marked enabled.
        needsRefresh = true

        // Observers are registered only on the first attachment, so later shows apply the cached
        // topic here instead of waiting for a new value.
        vm.mainLiveData.value?.let {
            mLivePreviewLayout.setTopic(it.topic)
        }
        with(LiveHomeLogServiceProvider.instance.logger) {
            if (this.isCanLog) {
                i("immersive-> onShow() id=${card.liveId}")
            }
        }
        MethodTracer.o(105759);
    }

    /**
     * 页面恢复时，按当前直播间的数据刷新 PK 面板
     */
    private fun onRefreshPk() {
        MethodTracer.i(105774);
        val funData = vm.funLiveData.value ?: run {
            MethodTracer.o(105774);
            return
        }
        // Cached fun data is applied only when it belongs to the current card; data left from a
        // previous card is ignored here.
        val liveId = liveMediaCard?.liveId ?: run {
            MethodTracer.o(105774);
            return
        }
        if (liveId != funData.liveId) {
            MethodTracer.o(105774);
            return
        }
        funData.pkInfo?.let {
            getPkPanelFragment()?.showPanel()
            LivePKHelper.updatePkInfo(2, it)
        }
        MethodTracer.o(105774);
    }

    private fun updateFunData(funData: LiveHomeFunData) {
        MethodTracer.i(105751);
        // 数据要求或首次展示时，强制全部刷新
        if (funData.isEnabled || needsRefresh) {
            // Full refresh covers the preview layout, the mini-game background and the mini-game
            // itself; otherwise only the channel and PK sync below run.
            mLivePreviewLayout.updateFunData(funData)
            applyBackground(configBg = funData.miniGameInfo?.configBg)
            updateInteractGame(funData)
            needsRefresh = false
        }
        // Attempted for every fun data update; joinEngineChannel itself checks for a channel,
        // visibility and a bound card.
        joinEngineChannel(funData.callChannel)
        // 同步 PK 面板
        if (previewVm.visibleLiveData.value == true) {
            getPkPanelFragment()?.run {
                if (funData.pkInfo != null) {
                    showPanel()
                    // Only newer PK data is pushed; for example with a stored update time of 100
                    // and incoming 90, the panel is shown but LivePKHelper keeps its data.
                    if (funData.pkInfo.updateTime > LivePKHelper.getUpdateTime(2)) {
                        LivePKHelper.updatePkInfo(2, funData.pkInfo)
                    }
                } else {
                    // With no PK info the panel is hidden and scene 2's PK data is cleared, so a
                    // later resume does not show stale PK data.
                    hidePanel()
                    LivePKHelper.updatePkInfo(2, null)
                }
            }
        }
        MethodTracer.o(105751);
    }

    private fun resetState() {
        MethodTracer.i(105758);
        if (context == null) {
            MethodTracer.o(105758);
            return
        }
        // Tears down every per-card effect in turn: game, PK, timing, countdown, indicator, engine
        // channel, vm data, PK location observer and effect view.
        stopInteractGame()
        getPkPanelFragment()?.run {
            LivePKHelper.clearPkInfo(2)
            hidePanel()
            view?.gone()
        }
        getTimeHelper().reset()
        stopCountDown()
        vb.indicator.setPlayingState(0)
        previewVm.leaveChannel()
        vm.reset()
        mLivePreviewLayout.updatePkLocationLiveData.removeObservers(this)

        hideEffectView()
        // Left false so the next card's first fun data is not forced to refresh until onShow sets
        // it again.
        needsRefresh = false
        MethodTracer.o(105758);
    }

    private fun setGotoRoomVisible(show: Boolean) {
        MethodTracer.i(105761);
        // The go-to-room button and the countdown animation view are always shown or hidden
        // together.
        vb.livePreviewGotoRoom.visible(show)
        vb.countDownWalrusView.visible(show)
        MethodTracer.o(105761);
    }

    private fun updateIndicator(autoEnter: Boolean) {
        MethodTracer.i(105763);
        // Auto-enter mode hides the indicator, sets its playing state to 0 and switches the button
        // text; manual mode does the opposite.
        vb.indicator.visible(!autoEnter)
        vb.indicator.setPlayingState(if (autoEnter) 0 else 1)
        vb.gotoRoomText.text = PPResUtil.getString(
            if (autoEnter) R.string.live_home_immersive_auto_enter
            else R.string.live_home_immersive_enter
        )
        MethodTracer.o(105763);
    }

    private fun checkEnterRoomCondition(block: (Boolean) -> Unit) {
        MethodTracer.i(105760);
        // Checks run in order and the first one that matches decides; only when none match is the
        // callback given true.
        if (ModuleServiceUtil.VoiceCallService.service?.isVoiceCalling(false) == true) {
            showToast(R.string.base_voice_call_not_enter_room_tips)
            block.invoke(false)
            MethodTracer.o(105760);
            return
        }
        if (LiveEngineManager.isMyLiveEngineActive) {
            // If activity is null no dialog appears and the callback is never called; confirming
            // opens the user's own live studio for the player's current liveId without calling the
            // callback, and only cancel reports false.
            activity?.let { host ->
                host.showCommonDialog(
                    getResString(R.string.warm_tips),
                    getResString(R.string.living_not_support_enter_live_opt),
                    onConfirmClick = {
                        MethodTracer.i(105693);
                        MyLiveStudioActivity.startNormal(
                            context,
                            LivePlayerHelper.getInstance().liveId
                        )
                        MethodTracer.o(105693);
                    },
                    onCancelClick = {
                        MethodTracer.i(105695);
                        block.invoke(false)
                        MethodTracer.o(105695);
                    }
                )
            }
            MethodTracer.o(105760);
            return
        }
        // Both fun-mode checks look at the room currently held by LivePlayerHelper, not at this
        // card's room, and both dialog buttons report false.
        if (FunModeManager.getInstance().isHostOfFunMode(LivePlayerHelper.getInstance().liveId)) {
            activity?.let { host ->
                host.showCommonDialog(
                    getResString(R.string.warm_tips),
                    getResString(R.string.living_not_support_enter_live),
                    onConfirmClick = {
                        MethodTracer.i(105697);
                        block.invoke(false)
                        MethodTracer.o(105697);
                    },
                    onCancelClick = {
                        MethodTracer.i(105699);
                        block.invoke(false)
                        MethodTracer.o(105699);
                    }
                )
            }
            MethodTracer.o(105760);
            return
        }
        if (FunModeManager.getInstance().isOnlineInFunMode(LivePlayerHelper.getInstance().liveId)) {
            activity?.let { host ->
                host.showCommonDialog(
                    getResString(R.string.warm_tips),
                    getResString(R.string.live_call_cant_not_enter_others_fun_online),
                    onConfirmClick = {
                        MethodTracer.i(105701);
                        block.invoke(false)
                        MethodTracer.o(105701);
                    },
                    onCancelClick = {
                        MethodTracer.i(105703);
                        block.invoke(false)
                        MethodTracer.o(105703);
                    }
                )
            }
            MethodTracer.o(105760);
            return
        }

        // When the player is in leave-pause state, a toast is shown and entry is refused.
        if (LivePlayerStatusHelp.isLeavePause) {
            showToast(R.string.limit_join_live)
            block.invoke(false)
            MethodTracer.o(105760);
            return
        }
        block.invoke(true)
        MethodTracer.o(105760);
    }

    private fun startCountDown() {
        MethodTracer.i(105762);
        // No countdown for users who are not logged in.
        if (!LoginUserInfoUtil.isLogin()) {
            MethodTracer.o(105762);
            return
        }
        // Only an explicit false stops here; a null visibility value (nothing observed yet) still
        // lets the countdown start.
        if (previewVm.visibleLiveData.value == false) {
            MethodTracer.o(105762);
            return
        }
        setGotoRoomVisible(true)
        countDownDisposable?.dispose()
        // 15 秒倒计时结束后开始自动进房动画
        countDownDisposable = Flowable.intervalRange(1, 15, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                MethodTracer.i(105775);
                if (previewVm.visibleLiveData.value == true) {
                    updateIndicator(true)
                    playCountDownAnim()
                }
                MethodTracer.o(105775);
            }
            .subscribe()
        MethodTracer.o(105762);
    }

    private fun stopCountDown() {
        MethodTracer.i(105764);
        // Resets the button to manual-enter mode before stopping the timer, the pending auto-enter
        // job and the animation, so a stop at any stage leaves the same state.
        updateIndicator(false)
        animJob?.cancel()
        countDownDisposable?.dispose()
        vb.countDownWalrusView.stopAnim()
        MethodTracer.o(105764);
    }

    private fun playCountDownAnim() {
        MethodTracer.i(105765);
        // The listener is set before playback so the end of the animation is not missed; the end
        // triggers a fresh entry check because conditions may have changed during the countdown.
        vb.countDownWalrusView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationEnd() {
                MethodTracer.i(105736);
                checkEnterRoomCondition {
                    MethodTracer.i(105734);
                    if (it) {
                        animJob?.cancel()
                        animJob = lifecycleScope.launch {
                            MethodTracer.i(105730);
                            // The 500 ms wait runs in animJob, so stopCountDown or a new card
                            // within that window cancels entry before the room is opened.
                            delay(500)
                            captureBackground()
                            setGotoRoomVisible(false)
                            liveMediaCard?.let { card ->
                                LiveStudioActivity.startFromImmersive(context, card.liveId)
                                LiveHomeExposureUtil.reportEnterRoom(
                                    "", "recommend_immersive_$tabName",
                                    LiveHomeExposureSource.ComeServerSource.of(1)
                                )
                            }
                            LiveHomeCobuber.trackAutoEnterRoomResult()
                            getTimeHelper().reportWatch(5)
                            MethodTracer.o(105730);
                        }
                    } else {
                        stopCountDown()
                        // A refused auto-enter restarts the full countdown, so the animation can
                        // repeat every 15 seconds while the refusal lasts.
                        startCountDown()
                    }
                    MethodTracer.o(105734);
                }
                MethodTracer.o(105736);
            }
        })
        // Stopping first makes playAnim start the animation from the beginning rather than
        // continuing a running one.
        vb.countDownWalrusView.stopAnim()
        vb.countDownWalrusView.playAnim(
            WalrusAnimType.TYPE_PAG, WalrusAnimParams(
                "assets://pag/live_home_immersive_auto_join_room_count_down.pag"
            )
        )
        MethodTracer.o(105765);
    }

    /**
     * 截取当前预览画面，交给 LiveHomeImmersiveManager
     */
    private fun captureBackground() {
        MethodTracer.i(105771);
        // Skips capture when the root has not been laid out (zero width or height) or on low-end
        // devices; in those cases the manager's bitmap is not replaced.
        val w = vb.root.width
        val h = vb.root.height
        if (w <= 0 || h <= 0 || PhoneThemis.isLowEndDevice(ApplicationContext.getAppContext())) {
            MethodTracer.o(105771);
            return
        }
        // The bitmap matches the root size at ARGB_8888, 4 bytes per pixel; for example a 1080 x
        // 2000 root needs about 8.6 MB.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        with(mLivePreviewLayout.vb) {
            canvas.withSave {
                headerLayout.draw(this)
            }
            // 截图时隐藏动态头像挂件
            seatLayout.setAvatarWidgetVisibleIfDynamic(false)

            // The seat layout is drawn shifted down by its own y so it lands at the same place as
            // on screen, while the header is drawn at the origin.
            canvas.withTranslation(0f, seatLayout.y) {
                seatLayout.draw(this)
            }

            // Restored right after drawing, so the dynamic avatar widget is hidden only for the
            // moment of capture.
            seatLayout.setAvatarWidgetVisibleIfDynamic(true)
        }
        canvas.withTranslation(0f, 0f) {
            getPkPanelFragment()?.view?.draw(this)
        }
        LiveHomeImmersiveManager.setCaptureBitmap(bitmap)
        MethodTracer.o(105771);
    }

    private fun joinEngineChannel(channel: CallChannel?) {
        MethodTracer.i(105752);
        channel ?: run {
            MethodTracer.o(105752);
            return
        }
        // A channel is joined only while the page is visible; updateFunData calls this on every
        // update, so a later visible update can still join.
        if (previewVm.visibleLiveData.value != true) {
            MethodTracer.o(105752);
            return
        }
        val liveId = liveMediaCard?.liveId ?: run {
            MethodTracer.o(105752);
            return
        }
        // previewVm records the live id and channel only when the engine reports a successful
        // join.
        if (LiveHomeEngineManager.joinChannel(channel)) {
            previewVm.setLiveInfo(liveId, channel)
        }
        MethodTracer.o(105752);
    }

    private fun updateInteractGame(funData: LiveHomeFunData) {
        MethodTracer.i(105766);
        val miniGameInfo = funData.miniGameInfo
        val funSwitch = funData.funSwitch
        // A mini-game is shown only when game info, a fun switch and mini-game mode are all
        // present; any other data hides it.
        if (miniGameInfo != null && funSwitch != null && funSwitch.isMiniGameMode) {
            gameJob?.cancel()
            // The 50 ms delay on the main thread lets the mini-game fragment be looked up after
            // the current update; cancelling the previous job means rapid updates only show the
            // last game.
            gameJob = lifecycleScope.launch(Dispatchers.Main) {
                MethodTracer.i(105740);
                delay(50)
                getMiniGameFragment()?.let {
                    it.showMiniGame(miniGameInfo)
                    with(LiveHomeLogServiceProvider.instance.logger) {
                        if (this.isCanLog) {
                            i("immersive-> 显示小游戏，gameId=${miniGameInfo.gameId}, liveId=${miniGameInfo.gameRoomId}")
                        }
                    }
                }
                MethodTracer.o(105740);
            }
        } else {
            stopInteractGame()
        }
        MethodTracer.o(105766);
    }

    private fun stopInteractGame() {
        MethodTracer.i(105767);
        gameJob?.cancel()
        getMiniGameFragment()?.hideMiniGame()
        MethodTracer.o(105767);
    }

    /**
     * The defaults read the current vm values, so a caller passing one argument still combines it
     * with the other's cached value.
     */
    private fun applyBackground(
        configBg: String? = vm.funLiveData.value?.miniGameInfo?.configBg,
        effectInfo: CommonEffectInfo?  = vm.assistLiveData.value?.roomBgInfo
    ) {
        MethodTracer.i(105768);
        when {
            // A non-empty mini-game config background wins over any room effect and stops a
            // running effect.
            !configBg.isNullOrEmpty() -> {
                hideEffectView()
                mLivePreviewLayout.setBackgroundUrl(configBg)
            }

            effectInfo != null -> {
                // 系统版本、动效开关和动效类型都满足时才播放动效，否则使用静态背景
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O &&
                    SettingMmkvUtils.isEffectEnabled() &&
                    effectInfo.type != 1 &&
                    !TextUtils.isEmpty(effectInfo.url)
                ) {
                    vb.effectWalrusView.playEffect(effectInfo)
                } else {
                    hideEffectView()
                    val url = effectInfo.url
                    // A null url is passed on as an empty string; when neither configBg nor
                    // effectInfo is set, the background is left unchanged.
                    mLivePreviewLayout.setBackgroundUrl(url ?: "")
                }
            }
        }
        with(LiveHomeLogServiceProvider.instance.logger) {
            if (this.isCanLog) {
                i("immersive-> liveId=${liveMediaCard?.liveId}, configBg=$configBg, effectInfo=$effectInfo")
            }
        }
        MethodTracer.o(105768);
    }

    private fun hideEffectView() {
        MethodTracer.i(105770);
        with(vb.effectWalrusView) {
            // The effect is stopped only if it is running, but the view is always hidden.
            if (isRunning) {
                stopEffect()
            }
            gone()
        }
        MethodTracer.o(105770);
    }

    fun setTabName(tabName: String) {
        MethodTracer.i(105755);
        this.tabName = tabName
        MethodTracer.o(105755);
    }

    fun replacePreviewLayout(previewLayout: LiveHomePreviewLayout): LiveHomePreviewLayout {
        MethodTracer.i(105757);
        // Before onCreateView the binding does not exist, so the given layout is returned
        // unchanged and nothing is swapped.
        if (!this::vb.isInitialized) {
            MethodTracer.o(105757);
            return previewLayout
        }
        val old = this.mLivePreviewLayout
        vb.root.run {
            // Layout is suppressed on Android Q and later so the remove and add happen without an
            // intermediate layout pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                suppressLayout(true)
            }
            // 新布局放到原预览布局的位置上
            val index = indexOfChild(old)
            // The new layout takes the old one's index and layout params, so it keeps the same
            // position and size within the root.
            removeViewInLayout(old)
            val params = old.layoutParams
            if (params != null) {
                addView(previewLayout, index, params)
            } else {
                addView(previewLayout, index)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                suppressLayout(false)
            }
        }
        // Later calls such as setTopic and captureBackground use the new layout; the old one is
        // returned to the caller, which takes ownership of it.
        this.mLivePreviewLayout = previewLayout
        MethodTracer.o(105757);
        return old
    }

}
