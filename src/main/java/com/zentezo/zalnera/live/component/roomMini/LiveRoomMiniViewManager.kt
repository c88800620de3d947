/*
 * Runs one app-wide floating mini player for a live room, built lazily on the first show() and
 * torn down by release() after a click or when the logout notification arrives. initMiniView
 * installs the window once and hands it a lifecycle callback; that callback fans out to the
 * registered listeners and starts, stops or sets the cover of the embedded LivePlayerView.
 * moveLivePlayer shifts the window vertically from a base Y captured the first time it moves. A
 * click either blocks entry with a toast, or opens the user's own studio or the watched room and
 * then releases everything.
 */
package com.zentezo.zalnera.live.component.roomMini

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.utils.ZalneRaStateUtils
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService.ILiveMiniPlayerViewListener
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.widget.floatingx.FloatingX
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxDisplayMode
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxGravity
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxScopeType
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxAppHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxAppControl
import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

/**
 * 直播迷你悬浮窗管理
 */
object LiveRoomMiniViewManager : NotificationObserver {

    private val defaultMargin = getDp(21f).toFloat()

    // 当前悬浮窗的移动基础高度
    private var baseY = 0f

    // 记录上一次移动高度
    private var lastY = 0f

    //迷你悬浮窗
    private var miniViewControl: IFxAppControl? = null

    /**
     * Listeners are told, in insertion order, when the window initialises, attaches and detaches;
     * release() empties the list, so callers must register again after each release.
     */
    private val miniPlayerListeners = mutableListOf<ILiveMiniPlayerViewListener>()

    /**
     * Runs when the object is first touched, so the logout notification can call release() from
     * then on.
     */
    init {
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
    }

    @JvmStatic
    fun addMiniPlayerViewListener(l: ILiveMiniPlayerViewListener) {
        MethodTracer.i(6014)
        // Removing first keeps each listener in the list at most once and moves a re-added
        // listener to the end of the order.
        miniPlayerListeners.remove(l)
        miniPlayerListeners.add(l)
        MethodTracer.o(6014)
    }

    @JvmStatic
    fun release() {
        MethodTracer.i(6013)
        // Nulling the control afterwards makes the next show() build a new window; lastY returns
        // to 0 so the next non-zero move is not skipped, while baseY keeps its captured value.
        miniViewControl?.cancel()
        miniPlayerListeners.clear()
        miniViewControl = null
        lastY = 0f
        MethodTracer.o(6013)
    }

    private fun initMiniView() {

        MethodTracer.i(6017)
        // Skips the build when a window already exists, so repeated show() calls reuse it.
        if (miniViewControl != null) {
            MethodTracer.o(6017)
            return
        }
        // Builds an app-scoped, click-only window anchored right/bottom with fixed dp margins, no
        // animation, not hidden on click, and excluded from the nav-bar and private-chat activity
        // classes supplied by the host and social module services.
        miniViewControl = FloatingX.install(
            FxAppHelper.builder().setEnableLog(ApplicationUtils.IS_DEBUG).setScopeType(FxScopeType.APP)
                .setContext(ApplicationContext.getAppContext())
                .setLayoutId(R.layout.live_view_circle_player)
                .setDisplayMode(FxDisplayMode.ClickOnly).setGravity(FxGravity.RIGHT_OR_BOTTOM)
                .setMarginTop(getDp(12f)).setMarginBottom(getDp(71f)).setClickToHide(false)
                .addActivityBlackList(
                    ModuleServiceUtil.HostService.hostModuleService.getNavBarActivityClass(),
                    ModuleServiceUtil.SocialService.socialModuleService.getPrivateChatActivityClass()
                ).setEnableAnimation(false).setAppFxViewLifecycle(object : IFxViewLifecycle {
                    override fun attach(view: View) {
                        MethodTracer.i(6006)
                        super.attach(view)
                        // Listeners hear about the attach before the player is started.
                        miniPlayerListeners.forEach {
                            it.onAttach()
                        }

                        // Looks up the player through the stored control's view holder, not the
                        // passed view; if either is missing, nothing is started.
                        val vh: FxViewHolder? = miniViewControl?.getViewHolder()
                        val playerView: LivePlayerView? =
                            vh?.getView<View>(R.id.live_player_view) as LivePlayerView?
                        playerView?.start()
                        MethodTracer.o(6006)
                    }

                    override fun detached(view: View) {
                        MethodTracer.i(6007)
                        super.detached(view)
                        // Mirrors attach: listeners are told first, then the player is stopped.
                        miniPlayerListeners.forEach {
                            it.onDetach()
                        }
                        val vh: FxViewHolder? = miniViewControl?.getViewHolder()
                        val playerView: LivePlayerView? =
                            vh?.getView<View>(R.id.live_player_view) as LivePlayerView?
                        playerView?.stop()
                        MethodTracer.o(6007)
                    }

                    override fun initView(holder: FxViewHolder) {
                        MethodTracer.i(6005)
                        super.initView(holder)
                        miniPlayerListeners.forEach {
                            it.onInitialed()
                        }
                        // After notifying listeners, this sets the player's cover image for the
                        // room shown in the mini state.
                        val vh: FxViewHolder? = miniViewControl?.getViewHolder()
                        val playerView: LivePlayerView? =
                            vh?.getView<View>(R.id.live_player_view) as LivePlayerView?
                        playerView?.let { pv ->
                            val liveId =
                                if (ZalneRaStateUtils.isJockeyMiniState()) JockeyLiveManager.getInstance().getAnchorId() else LivePlayerHelper.getInstance().liveId
                            // The room id is the user's own anchor id while in jockey mini state,
                            // otherwise the id the player helper is playing; no cached Live means
                            // the cover is left unchanged.
                            val live: Live? = LiveCache.getInstance().getLive(liveId)
                            live?.let {
                                // Falls back from the room's thumbnail to the jockey's portrait
                                // thumbnail, then to an empty string.
                                val url: String = live.image?.thumb?.file ?: UserStorage.getInstance()
                                    .getUser(live.jockey)?.portrait?.thumb?.file ?: ""
                                // The view's tag holds the last URL applied, so an unchanged URL
                                // is not loaded again.
                                if (url != pv.tag) {
                                    pv.setLiveImgUrl(url)
                                    pv.tag = url
                                }
                            }
                        }
                        MethodTracer.o(6005)
                    }

                    override fun initView(view: View?) {
                        MethodTracer.i(6008)
                        super.initView(view)
                        MethodTracer.o(6008)
                    }

                    override fun windowsVisibility(visibility: Int) {
                        MethodTracer.i(6009)
                        super.windowsVisibility(visibility)
                        MethodTracer.o(6009)
                    }


                })
                .setOnClickListener {
                    onMiniViewClick(it)
                }.build())
        MethodTracer.o(6017)
    }

    @JvmStatic
    fun moveLivePlayer(y: Float) {
        MethodTracer.i(6016)
        val control = miniViewControl
        if (control == null) {
            MethodTracer.o(6016)
            return
        }
        // lastY is only written inside the layout callback, so this compares against the last
        // offset actually applied.
        if (y == lastY) {
            MethodTracer.o(6016)
            return
        }
        // The move is deferred to the callback given to isLaidOut, so the window's Y is read after
        // layout.
        control.getManagerView()?.isLaidOut { _, _ ->
            MethodTracer.i(6010)
            // baseY is taken from the window's Y the first time it moves while baseY is 0; every
            // offset is relative to it. Example: base 800, y = -100 moves to 700, y = 0 returns to
            // 800, another -100 then moves to 700 again.
            if (baseY == 0f) baseY = control.getY()
            if (y == 0f) {
                control.move(control.getX(), baseY)
            } else {
                control.move(control.getX(), baseY + y)
            }
            lastY = y
            MethodTracer.o(6010)
        }
        MethodTracer.o(6016)
    }

    @JvmStatic
    fun removeMiniPlayerViewListener(l: ILiveMiniPlayerViewListener) {
        MethodTracer.i(6015)
        miniPlayerListeners.remove(l)
        MethodTracer.o(6015)
    }

    @JvmStatic
    fun show() {
        MethodTracer.i(6012)
        // Builds the window if needed before showing it; a second call only shows the existing
        // one.
        initMiniView()
        miniViewControl?.show()
        MethodTracer.o(6012)
    }

    private fun onMiniViewClick(v: View) {
        MethodTracer.i(6021)
        CobraClickReport.startTrace(v)
        // While a voice call is minimised, the click only shows a toast; the window is not
        // released.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCallMin(false, "")) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.base_voice_call_not_enter_room_tips)
            )
            CobraClickReport.reportSafely(0)
            MethodTracer.o(6021)
            return
        }
        // Jockey mini state opens the user's own studio; otherwise the player service's live id is
        // used and ids of 0 or below open nothing.
        if (ZalneRaStateUtils.isJockeyMiniState()) {
            jumpToJockeyRoom()
        } else {
            val liveId = ModuleServiceUtil.LiveService.livePlayerService.liveId
            if (liveId > 0) {
                enterLiveRoom(liveId)
            }
        }
        // Released after any routing attempt, even when no room was opened.
        release()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(6021)
    }

    /**
     * 跳转到自己的直播间
     */
    private fun jumpToJockeyRoom() {
        MethodTracer.i(6018)
        val liveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService
        val context = ActivityTaskManager.instance.findTopAliveActivity()
        // Needs both the module service and a live top activity to start from; without either
        // nothing happens and nothing is logged.
        if (liveCommonModuleService == null || context == null) {
            MethodTracer.o(6018)
            return
        }
        val id = liveCommonModuleService.jockeyLiveId
        // An id of 0 opens nothing, yet the log line below is still written.
        if (id != 0L) {
            // Stops the mini data polling before the studio activity starts.
            liveCommonModuleService.liveDataManagerStopLiveDataMiniPolling()
            context.startActivity(
                liveCommonModuleService.getMyLiveStudioActivityIntent(
                    context, id
                )
            )
        }
        LiveRoomLogServiceProvider.miniPlayer.i("click_mini_player. my room liveId = $id")
        MethodTracer.o(6018)
    }

    /**
     * 进入指定直播间
     */
    private fun enterLiveRoom(id: Long) {
        MethodTracer.i(6019)
        val liveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService
        // The room must be in the live cache and a live top activity must exist, otherwise the
        // method returns silently.
        val live = liveCommonModuleService.liveCacheGetLive(id)
        val context = ActivityTaskManager.instance.findTopAliveActivity()
        if (live == null || context == null) {
            MethodTracer.o(6019)
            return
        }
        // When the audio scene is a voice call, a toast is shown and the room is not entered.
        if (PPAudioSceneManager.sceneLiveData.value == PPAudioSceneType.VoiceCall) {
            ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                ApplicationContext.getAppContext().getString(R.string.limit_join_live)
            )
            MethodTracer.o(6019)
            return
        }
        // Polling stops before the studio opens, matching the path to the user's own room.
        liveCommonModuleService.liveDataManagerStopLiveDataMiniPolling()
        NavActivityUtils.startLiveStudio(context, live.id, 0, 0)
        LiveRoomLogServiceProvider.miniPlayer
            .i("click_mini_player. liveId = ${live.id} hideModeRecoverLiveId = 0")
        MethodTracer.o(6019)
    }

    override fun getObserverContext(): Context? {
        // Returns no context for the observer registration.
        return null
    }

    override fun onNotify(key: String?, obj: Any?) {
        MethodTracer.i(6020)
        // Only the logout key is handled; every other key is ignored.
        if ("notifiLogOutOk" == key) {
            release()
        }
        MethodTracer.o(6020)
    }
}
