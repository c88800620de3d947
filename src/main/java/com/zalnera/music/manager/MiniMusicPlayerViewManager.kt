/*
 * Runs a single app-wide floating mini music player: it builds the floating window, creates the
 * audio controller on first use, and passes playback events to registered listeners. The public
 * play methods lead to playMusic. playMusic creates or reuses the controller and sets the URL,
 * then startPlaying shows the window, stores the song as current in MusicDataManager and starts
 * playback. Controller callbacks refresh the view, notify listeners, report progress and call
 * playNext when a song completes. Dragging the window onto a bottom delete zone stops playback,
 * and a controller reset tears down the window, the controller and the play data together.
 */
package com.zalnera.music.manager

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.common.utils.MusicMediaListener
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.music.R
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.common.log.MusicLogServiceProvider
import com.zalnera.music.ui.activity.MusicDetailActivity
import com.zalnera.music.ui.widget.MiniMusicPlayerView
import com.zentezo.zalnera.user.profile.manager.UserProfileMiniMusicPlayerViewManager
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.floatingx.FloatingX
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxDisplayMode
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxGravity
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxScopeType
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxAppHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.helper.FxScopeHelper
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxTouchListener
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.IFxViewLifecycle
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxAppControl
import com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control.IFxScopeControl
import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.PageFragmentTaskManager
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlin.math.abs

/**
 * Methods here pair MethodTracer.i with a MethodTracer.o of the same id, including before early
 * returns, so keep that pairing when adding a return path.
 */
object MiniMusicPlayerViewManager : NotificationObserver {

    /**
     * Created on first show by initFloatingPlayer and set back to null by releasePlayer, so a null
     * value means no floating window currently exists.
     */
    private var floatingControl: IFxAppControl? = null

    /**
     * Built lazily in playMusic and cleared in releasePlayer; most public methods use it through
     * ?. and quietly do nothing while it is null.
     */
    private var mediaController: CommonAudioController? = null

    /**
     * Receivers of every controller callback, iterated in insertion order. Duplicates are allowed
     * and removeListener drops only the first match. The callback loops iterate this list
     * directly, so a listener must not add or remove listeners from inside a callback, or
     * ConcurrentModificationException is thrown.
     */
    private val listeners = ArrayList<MediaListener>()

    /**
     * Set true in startPlaying and false in pauseMusic and releasePlayer; onStateError reads it to
     * decide whether a failed song is skipped automatically.
     */
    private var playing = false

    /** 是否允许回调到Listener */
    private var allowCallbacks = true

    /**
     * 播放类型
     * 默认1
     */
    private var playListType: Int = 1

    /**
     * Toast text shown by the scene observer when playback is interrupted by a scene it has no
     * fixed message for; every scene change clears it.
     */
    private var pendingToast: String = ""

    /**
     * Runs once, on first access to the object, so the logout observer and the scene observer are
     * registered exactly once for the process.
     */
    init {
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
        addDidSwitchObserver()
    }

    private fun resetPlayerState() {
    }

    /**
     * 释放播放器
     *
     */
    private fun releasePlayer() {
        // Called from onReset. It cancels the window and drops both the window control and the
        // controller, so the next playMusic builds a fresh controller and the next show builds a
        // fresh window; tracked works, exposure state and play data are cleared too.
        MethodTracer.i(42464)
        MusicLogServiceProvider.get().getMusicPlayLog().i("hidePlayer")
        resetPlayerState()
        floatingControl?.cancel()
        floatingControl = null
        mediaController = null
        playing = false
        MusicPlayProgressReportManager.clearTrackedWorks()
        MusicBuriedPointServiceProvider.get().getMusic().reset()
        MusicDataManager.release()
        MethodTracer.o(42464)
    }

    private fun showPlayer() {
        // Safe to call repeatedly: initFloatingPlayer returns early when the window already
        // exists, so this only shows the one existing window.
        MethodTracer.i(42461)
        initFloatingPlayer()
        floatingControl?.show()
        MethodTracer.o(42461)
    }

    private fun initFloatingPlayer() {
        MethodTracer.i(42462)
        // 创建新播放器
        if (floatingControl != null) {
            MethodTracer.o(42462)
            return
        }

        // Window setup: app scope, pinned right/top with 44dp top and 8dp bottom margins and a
        // 260dp vertical offset, tapping does not hide it, and it stays off the music detail
        // screen, the host entry point activity and, when that module provides one, the trend
        // immersive list.
        floatingControl = FloatingX.install(
            FxAppHelper.builder()
                .apply {
                    setContext(ApplicationContext.getAppContext())
                    setEnableLog(ApplicationUtils.IS_DEBUG)
                    setScopeType(FxScopeType.APP)
                    setLayoutId(
                        R.layout.music_mini_music_player_view
                    )
                    setGravity(FxGravity.RIGHT_OR_TOP)
                    setMarginTop(getDp(44f))
                    setMarginBottom(getDp(8f))
                    setClickToHide(false)
                    setOffsetXY(0f, getDp(260f).toFloat())
                    addActivityBlackList(MusicDetailActivity::class.java)
                    ModuleServiceUtil.HostService.hostModuleService.entryPointActivityClass?.let {
                        addActivityBlackList(it)
                    }
                    ModuleServiceUtil.TrendService.trendModuleService?.getTrendImmersiveListActivityClass()?.let {
                        addActivityBlackList(it)
                    }
                }
                .setAppFxViewLifecycle(object : IFxViewLifecycle {
                    // Runs when the window's view is inflated: binds the current song if there is
                    // one and sets the next button state before any play call updates it.
                    override fun initView(holder: FxViewHolder) {
                        MethodTracer.i(42413)
                        (holder.view as? MiniMusicPlayerView)?.let {
                            // 加载数据
                            val musicBean = loadCurrentMusic()
                            musicBean?.let { bean ->
                                it.setData(bean)
                            }
                            /**
                             * 设置下一个按钮状态
                             */
                            refreshNextButton()

                            // 下一首回调
                            it.setOnNextClickListener {
                                playNext()
                                // The work id comes from the lambda's argument and falls back to 0
                                // when that argument is null.
                                MusicBuriedPointServiceProvider.get().getMusic().trackPlayerOperation(it?.workId ?: 0L, "下一首")
                            }

                            // 播放暂停回调
                            it.setOnPlayClickListener {
                                // The operation is tracked from the state before the toggle: a
                                // playing controller logs a pause, anything else logs a play, and
                                // resumeMusic then does the actual toggle.
                                if (mediaController?.isPlaying == true) {
                                    MusicBuriedPointServiceProvider.get().getMusic()
                                        .trackPlayerOperation(it?.workId ?: 0L, "暂停")
                                } else {
                                    MusicBuriedPointServiceProvider.get().getMusic()
                                        .trackPlayerOperation(it?.workId ?: 0L, "播放")
                                }

                                resumeMusic()
                            }
                        }
                        MethodTracer.o(42413)
                    }
                })
                .setTouchListener(object : IFxTouchListener {
                    // Both hold the bottom delete zone for the current drag only; onUp cancels the
                    // zone and sets both back to null, so each drag builds a new zone.
                    private var scopeControl: IFxScopeControl? = null
                    private var hintView: AppCompatTextView? = null
                    override fun onDragIng(event: MotionEvent, x: Float, y: Float) {
                        MethodTracer.i(42418)
                        // The zone is built on the first move of a drag. It attaches to the
                        // resumed fragment's dialog window when one exists, so it draws above
                        // dialogs, and otherwise to the activity the window is bound to. With
                        // neither available scopeControl stays null, and the next move event tries
                        // again.
                        if (scopeControl == null) {
                            // 创建关闭播放区域控件
                            val decorView = (PageFragmentTaskManager.getResumedFragment()?.dialog?.window?.decorView ?: floatingControl?.getBindActivity()
                                ?.window?.decorView) as ViewGroup?
                            decorView?.let {
                                val view = createDeleteHintView(it.context).apply {
                                    hintView = this
                                }
                                // 创建删除区域浮窗
                                val builder = FxScopeHelper.builder().apply {
                                    setLayoutView(view)
                                    setGravity(FxGravity.BOTTOM_OR_CENTER)
                                    setEnableEdgeAdsorption(false)
                                    setScopeEdgeTranslation(false)
                                    setEnableLog(false)
                                    setOutsideTouchable(false)
                                    setDisplayMode(FxDisplayMode.DisplayOnly)
                                }
                                val scopeHelper = builder.build()
                                scopeHelper.setScopeConfig(builder.getScopeConfig())
                                scopeControl = scopeHelper.toControl(it)
                            }
                            scopeControl?.show()
                        }
                        // The threshold is the floating view's bottom edge. For example, a height
                        // of 120 at Y 1500 gives 1620; a zone top of 1600 is below that, so the
                        // view overlaps the zone and the hint switches to the "release to delete"
                        // text and color.
                        val area = getDragThreshold()
                        if (area > (scopeControl?.getY() ?: 0f)) {
                            hintView?.text = "松手即可删除"
                            hintView?.setBackgroundColor(Color.parseColor("#DE5947"))
                        } else {
                            hintView?.text = "拖动到此处删除"
                            hintView?.setBackgroundColor(getColor(R.color.nb_status_danger))
                        }
                        MethodTracer.o(42418)
                    }

                    // Returns the floating view's Y plus its height, falling back to 0 for either
                    // part when the window or its view is absent.
                    private fun getDragThreshold(): Float {
                        MethodTracer.i(42420)
                        val threshold = (floatingControl?.getManagerView()?.height ?: 0) +
                            (floatingControl?.getY() ?: 0f)
                        MethodTracer.o(42420)
                        return threshold
                    }

                    override fun onUp() {
                        MethodTracer.i(42419)
                        scopeControl?.let {
                            // A zone whose Y is still 0 is treated as not laid out, so releasing
                            // then never stops playback. Otherwise the same bottom-edge test as
                            // during the drag decides it, and the zone is dismissed in both cases.
                            if ((it.getY()) > 0f) {
                                val threshold = getDragThreshold()
                                if (threshold > (it.getY())) {
                                    loadCurrentMusic()?.let { bean ->
                                        MusicBuriedPointServiceProvider.get().getMusic()
                                            .trackPlayerOperation(bean.workId, "拖动关闭")
                                    }

                                    // Stops through stop2 only. Any teardown of the window and
                                    // data is left to the controller callbacks (onReset calls
                                    // releasePlayer).
                                    stopPlayback()
                                }
                            }
                            it.cancel()
                            scopeControl = null
                        }
                        hintView = null
                        MethodTracer.o(42419)
                    }
                })
                .build()
        )
        MethodTracer.o(42462)
    }

    private fun setPlayStateView(isPlaying: Boolean) {
        MethodTracer.i(42466)
        (floatingControl?.getView() as? MiniMusicPlayerView)?.setPlayState(isPlaying)
        MethodTracer.o(42466)
    }

    private fun setCountDurationView(duration: Long) {
        MethodTracer.i(42467)
        (floatingControl?.getView() as? MiniMusicPlayerView)?.setCountDuration(duration)
        MethodTracer.o(42467)
    }

    private fun setTotalDurationView(duration: Long) {
        MethodTracer.i(42468)
        (floatingControl?.getView() as? MiniMusicPlayerView)?.setTotalCountDuration(duration)
        MethodTracer.o(42468)
    }

    private fun bindMusicData(musicBean: MusicBean) {
        MethodTracer.i(42465)
        (floatingControl?.getView() as? MiniMusicPlayerView)?.setData(musicBean)
        MethodTracer.o(42465)
    }

    private fun loadCurrentMusic(): MusicBean? {
        MethodTracer.i(42460)
        // Every lookup of the current song goes through MusicDataManager, so callbacks see
        // whatever song startPlaying or the update calls stored most recently.
        val musicBean = MusicDataManager.getCurrentMusic()
        MethodTracer.o(42460)
        return musicBean
    }

    fun isMediaPlaying(): Boolean {
        MethodTracer.i(42454)
        // Reports false when no controller has been created yet.
        val isPlaying = mediaController?.isPlaying ?: false
        MethodTracer.o(42454)
        return isPlaying
    }

    fun pauseMusic() {
        MethodTracer.i(42448)
        // playing is cleared before the state check. When the state is 5, the method returns with
        // playing already false, without calling pause and without refreshing the next button.
        playing = false
        if (mediaController?.state == 5) {
            MethodTracer.o(42448)
            return
        }
        mediaController?.pause()
        refreshNextButton()
        val currentMusic = loadCurrentMusic()
        MusicLogServiceProvider.get().getMusicPlayLog()
            .i("pause, workId = " + currentMusic?.workId + ", name = " + currentMusic?.workName)
        MethodTracer.o(42448)
    }

    fun resumeMusic() {
        MethodTracer.i(42449)
        // Acts as a play/pause toggle. Nothing happens when playback is blocked, when no
        // controller exists yet, or when there is no current song.
        if (isPlayBlocked()) {
            MethodTracer.o(42449)
            return
        }
        mediaController?.let {
            // When the state is 7, the local stopByAudioFocus forces the else branch, and because
            // its URL check also fails, the song is reloaded through playMusic rather than
            // resumed.
            val stopByAudioFocus = it.state == 7
            if (it.isPlaying && !stopByAudioFocus) { // 如果正在播放
                pauseMusic()
            } else { // 如果不在播放
                loadCurrentMusic()?.let { musicBean ->
                    if (it.dataSource.currentUrl == musicBean.songPath && !stopByAudioFocus) {
                        MusicLogServiceProvider.get().getMusicPlayLog().i("继续播放，更新播放器UI")
                        startPlaying(musicBean)
                        bindMusicData(musicBean)
                    } else {
                        MusicLogServiceProvider.get().getMusicPlayLog()
                            .i("歌曲url变更，播放新的。old url =" + it.dataSource.currentUrl + ", new url = " + musicBean.songPath)
                        playMusic(musicBean)
                    }
                }
            }
        }
        MethodTracer.o(42449)
    }

    fun playAndCheckIfDeleted(music: MusicBean) {
        MethodTracer.i(42444)
        // The song is played as a new one-item list only when the callback reports false; a true
        // result leaves playback unchanged.
        MusicDataManager.requestMusicWork(music) {
            if (!it) {
                playAndAddToList(music)
            }
        }
        MethodTracer.o(42444)
    }

    fun playWithCallback(music: MusicBean, block: (Boolean) -> Unit) {
        MethodTracer.i(42445)
        // Unlike playAndCheckIfDeleted, this plays nothing itself; the caller's block receives the
        // result and decides what to do.
        MusicDataManager.requestMusicWork(music, block)
        MethodTracer.o(42445)
    }

    fun playNext(): Boolean {
        MethodTracer.i(42450)
        val preMusicBean = MusicDataManager.getCurrentMusic()
        val nextMusic = MusicDataManager.getNextMusic()
        // This equality also holds when both songs are null (null == null), so an empty list
        // returns false here. When only the next song is null, for example current id 5, the code
        // continues and wraps to index 0 further down.
        if (nextMusic?.workId == preMusicBean?.workId) {
            MusicLogServiceProvider.get().getMusicPlayLog().e("playNext 无下一首")
            resetPlayerState()
            MethodTracer.o(42450)
            return false
        }
        MusicLogServiceProvider.get().getMusicPlayLog().i("playNext preWorkId = ${preMusicBean?.workId}, nextName = ${nextMusic?.workName}, nextWorkId = ${nextMusic?.workId}")
        // The blocked check runs after the no-next check, so a list with a single song reports
        // false even when nothing is blocking playback.
        if (isPlayBlocked()) {
            MethodTracer.o(42450)
            return false
        }
        if (nextMusic == null) {
            // Wrap-around: with no next song, playback restarts from the first song. If there is
            // no first song, the controller is stopped and false is returned.
            val firsMusic = MusicDataManager.getMusicAt(0)
            if (firsMusic != null) {
                playMusic(firsMusic)
            } else {
                mediaController?.stop2()
                MusicLogServiceProvider.get().getMusicPlayLog().e("playNext 无下一首")
                resetPlayerState()
                MethodTracer.o(42450)
                return false
            }
        } else {
            playMusic(nextMusic)
        }
        // Runs only after a song was actually started, so later pages load only while playback
        // moves forward.
        MusicDataManager.preloadNextPage()
        MethodTracer.o(42450)
        return true
    }

    private fun playMusic(music: MusicBean) {
        // Shared path for every play request. It makes sure a controller exists, loads the URL,
        // then starts playback and binds the view. The calls after the blocked check must keep
        // their order: setUrl, then startPlaying, then bindMusicData.
        MethodTracer.i(42446)
        if (isPlayBlocked()) {
            MethodTracer.o(42446)
            return
        }
        // 判断是否需要实例化MediaController
        val currentController = mediaController
        // The controller is created lazily and bound to the first open nav-bar activity. If none
        // exists, nothing is played and the player is not shown.
        if (currentController == null) {
            ActivityTaskManager.instance
                .findActivities(ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass as Class<out android.app.Activity>)
                .getOrNull(0)?.let { activity ->
                    val audioController = object : CommonAudioController(activity) {
                        override fun getFocusType(): Int {
                            return 2
                        }

                        override fun getSceneReleaseMask(): Int {
                            return 1
                        }
                    }
                    audioController.mediaListener = object : SimpleMediaListener() {

                        override fun onStart() {
                            MethodTracer.i(42425)
                            super.onStart()
                            setPlayStateView(true)
                            val currentMusicInfo = loadCurrentMusic()
                            MusicLogServiceProvider.get().getMusicPlayLog()
                                .i("onStart(), workId = " + currentMusicInfo?.workId + ", name = " + currentMusicInfo?.workName + ", duration = " + currentMusicInfo?.duration + ", actual duration = " + mediaController?.duration)
                            currentMusicInfo?.let {
                                val actualDuration = audioController.duration
                                // The server duration is treated as seconds and the controller's
                                // as milliseconds. For example, 200 against 203500 gives |200 −
                                // 203| = 3, which is more than 1, so the total shown becomes
                                // 203500; 200 against 200900 gives a difference of 0 and the view
                                // stays as it is.
                                val realDiff = abs(currentMusicInfo.duration - actualDuration / 1000)
                                if (realDiff > 1L) {
                                    MusicLogServiceProvider.get().getMusicPlayLog()
                                        .w("onStart() 时长有差异，服务端返回: ${currentMusicInfo.duration * 1000}, 实际时长: $actualDuration")

                                    setTotalDurationView(actualDuration)
                                }
                            }
                            // Listeners get onStart, and MusicMediaListener instances also get
                            // onMediaStateChanged with code 1 and the current song, which may be
                            // null.
                            for (listener in listeners) {
                                listener.onStart()
                                if (listener is MusicMediaListener) {
                                    listener.onMediaStateChanged(1, currentMusicInfo)
                                }
                            }
                            MethodTracer.o(42425)
                        }

                        override fun onStatePause() {
                            MethodTracer.i(42426)
                            super.onStatePause()
                            MusicLogServiceProvider.get().getMusicPlayLog().d("onStatePause()")
                            resetPlayerState()
                            setPlayStateView(false)
                            // With no current song, the view is set to paused but listeners are
                            // not notified; otherwise the song is saved with playState 2 before
                            // listeners hear about it.
                            val currentMusic = loadCurrentMusic() ?: run {
                                MethodTracer.o(42426)
                                return
                            }
                            currentMusic.playState = 2
                            MusicDataManager.updateCurrentMusic(currentMusic)
                            for (listener in listeners) {
                                listener.onStatePause()
                                if (listener is MusicMediaListener) {
                                    listener.onMediaStateChanged(2, currentMusic)
                                }
                            }
                            MethodTracer.o(42426)
                        }

                        override fun onStateError(what: Int, extra: Int) {
                            MethodTracer.i(42429)
                            super.onStateError(what, extra)
                            MusicLogServiceProvider.get().getMusicPlayLog().e("onStateError what = $what, extra = $extra")
                            setPlayStateView(false)
                            // The condition is evaluated left to right, so playNext runs only
                            // while playback was active and a next song exists. If playNext itself
                            // refuses, for example when blocked, the plain failure path runs
                            // instead.
                            if (playing && MusicDataManager.getNextMusic() != null && playNext()) {
                                ShowUtils.showConfigToast(activity, "播放失败，已为您自动播放下一首")
                            } else {
                                // On the failure path the current song is saved with playState 0.
                                // If there is no current song, the callback returns here and
                                // listeners are not told about the error.
                                ShowUtils.showConfigToast(activity, "播放失败")
                                loadCurrentMusic()
                                    ?.run {
                                        playState = 0
                                        MusicDataManager.updateCurrentMusic(this)
                                    }
                                    ?: run {
                                        MethodTracer.o(42429)
                                        return
                                    }
                            }
                            for (listener in listeners) {
                                listener.onStateError(what, extra)
                                if (listener is MusicMediaListener) {
                                    listener.onMediaStateChanged(2, loadCurrentMusic())
                                }
                            }
                            MethodTracer.o(42429)
                        }

                        override fun onProgress(progress: Int, position: Long, duration: Long) {
                            MethodTracer.i(42424)
                            super.onProgress(progress, position, duration)
                            setCountDurationView(position)
                            for (listener in listeners) {
                                listener.onProgress(progress, position, duration)
                            }
                            // Progress goes to the view and to the listeners first, and then to
                            // MusicDataManager for reporting.
                            MusicDataManager.reportPlayProgress(position, duration)
                            MethodTracer.o(42424)
                        }

                        override fun onAutoCompletion() {
                            MethodTracer.i(42427)
                            super.onAutoCompletion()
                            for (listener in listeners) {
                                // Listeners hear about completion and the completion is reported
                                // before playNext runs, so reports keep the finished song's order
                                // ahead of the next song's start.
                                listener.onAutoCompletion()
                                if (listener is MusicMediaListener) {
                                    listener.onMediaStateChanged(3, loadCurrentMusic())
                                }
                            }
                            MusicPlayProgressReportManager.onPlayCompleted()
                            MusicLogServiceProvider.get().getMusicPlayLog().d("onAutoCompletion()")
                            // 自动播放下一首
                            playNext()
                            MethodTracer.o(42427)
                        }

                        /**
                         * 重置播放器
                         */
                        override fun onReset() {
                            MethodTracer.i(42428)
                            super.onReset()
                            // playMusic sets allowCallbacks to false around stopping the old song.
                            // A reset arriving in that window returns here and skips
                            // releasePlayer, so the floating window and play data survive a song
                            // switch.
                            if (!allowCallbacks) {
                                // 因为歌曲url变更而释放，所以不回调Listener
                                MethodTracer.o(42428)
                                return
                            }
                            MusicLogServiceProvider.get().getMusicPlayLog().d("onReset()")
                            // releasePlayer runs before the listener loop, so the song listeners
                            // receive is read after MusicDataManager.release().
                            releasePlayer()
                            for (listener in listeners) {
                                listener.onReset()
                                if (listener is MusicMediaListener) {
                                    listener.onMediaStateChanged(2, loadCurrentMusic())
                                }
                            }
                            MethodTracer.o(42428)
                        }
                    }
                    mediaController = audioController
                }
            // The lookup found no nav-bar activity, so no controller could be built.
            if (mediaController == null) {
                MethodTracer.o(42446)
                return
            }
        } else {
            // Cleared before stopping the previous song and set back to true after the new song is
            // bound; any onReset raised in between is ignored.
            allowCallbacks = false
            currentController.stopPlayback(true)
        }
        mediaController?.setUrl(music.songPath)
        startPlaying(music)
        bindMusicData(music)
        allowCallbacks = true
        MethodTracer.o(42446)
    }

    private fun startPlaying(music: MusicBean) {
        MethodTracer.i(42447)
        // The song is stored as current before play3, so the window's initView and the onStart
        // callback both read this song rather than the previous one.
        playing = true
        music.playState = 1
        // Records a player-view exposure for this song before the window is shown or reused.
        if (floatingControl?.isShow() == true) {
            if (floatingControl?.isShow() == true) {
                MusicBuriedPointServiceProvider.get().getMusic().trackMusicPlayViewShow(music.workId)
            }
        } else {
            MusicBuriedPointServiceProvider.get().getMusic().trackMusicPlayViewShow(music.workId)
        }
        showPlayer()
        MusicDataManager.updateCurrentMusic(music)
        // When the controller is null, the window is still shown and the song is stored, but
        // nothing plays.
        mediaController?.let {
            it.play3()
        }
        refreshNextButton()
        MusicLogServiceProvider.get().getMusicPlayLog()
            .i("play, workId = " + music.workId + ", name = " + music.workName)
        MethodTracer.o(42447)
    }

    fun addListener(listener: MediaListener) {
        MethodTracer.i(42457)
        // No duplicate check is made, so a listener added twice is called twice per event.
        listeners.add(listener)
        MethodTracer.o(42457)
    }

    fun removeListener(listener: MediaListener?) {
        MethodTracer.i(42458)
        listeners.remove(listener)
        MethodTracer.o(42458)
    }

    /**
     * 悬浮播放器显示时上报当前歌曲曝光
     */
    fun reportPlayerExposure() {
        MethodTracer.i(42459)
        // Records exposure only while the window is visible and a current song exists.
        if (floatingControl?.isShow() == true) {
            MusicDataManager.getCurrentMusic()?.let {
                MusicBuriedPointServiceProvider.get().getMusic().trackMusicPlayViewShow(it.workId)
            }
        }
        MethodTracer.o(42459)
    }

    /**
     * 监听切场景回调
     */
    private fun addDidSwitchObserver() {
        MethodTracer.i(42436)

        val sceneLiveData = PPAudioSceneManager.sceneLiveData
        // The previous scene is kept in this captured local, so the observer can compare each new
        // value with the one before it.
        var lastSceneType: PPAudioSceneType? = sceneLiveData.value
        // LiveData gives its current value straight away to a new observer when one is set, so the
        // first call may see the same scene as lastSceneType, which needs no toast.
        sceneLiveData.observeForever { changedAudio ->
            MethodTracer.i(42407)
            // A toast is shown only when a controller exists and the previous scene was MusicPlay.
            // Live and feed-preview scenes use the room-recover string, voice calls use the voice
            // string, MusicPlay stays silent, and any other scene uses pendingToast.
            if (mediaController != null) {
                if (lastSceneType == PPAudioSceneType.MusicPlay) {
                    val text = when (changedAudio) {
                        PPAudioSceneType.LiveAnchor, PPAudioSceneType.LiveWatch, PPAudioSceneType.FeedPreview -> getString(R.string.pp_scene_recover_room)

                        PPAudioSceneType.VoiceCall -> getString(R.string.pp_scene_recover_voice)

                        PPAudioSceneType.MusicPlay -> ""

                        else -> pendingToast
                    }
                    if (text.isNotEmpty()) {
                        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), text)
                    }
                }
            }
            // Cleared on every scene change, whether or not a toast was shown, so a pending
            // message applies to one change at most.
            setPendingToast(text = "")
            lastSceneType = changedAudio

            MethodTracer.o(42407)
        }

        MethodTracer.o(42436)
    }

    fun stopPlayback() {
        MethodTracer.i(42451)
        // Calls only stop2; the window and play data are not torn down here.
        mediaController?.stop2()
        MethodTracer.o(42451)
    }

    fun getCurrentDuration(): Long {
        MethodTracer.i(42453)
        val duration = mediaController?.duration ?: 0L
        MethodTracer.o(42453)
        return duration
    }

    fun getProgress(): Int {
        MethodTracer.i(42456)
        val position = mediaController?.position ?: 0L
        val duration = getCurrentDuration()
        // Returns a whole-number percentage, with a zero duration treated as 1 so nothing divides
        // by zero. For example, position 30000 of 120000 gives 25, and no controller gives 0.
        val progress = (position * 100 / if (duration == 0L) 1L else duration).toInt()
        MethodTracer.o(42456)
        return progress
    }

    fun seekToProgress(progress: Int) {
        MethodTracer.i(42452)
        // The reverse of getProgress: 25 with a duration of 120000 seeks to 30000. The report flag
        // is set true only for progress of 0 or less.
        val position = (progress / 100.0F) * getCurrentDuration()
        mediaController?.seekTo(position.toLong())
        MusicPlayProgressReportManager.setReportFlag(progress <= 0)
        MethodTracer.o(42452)
    }

    /**
     * 设置分页加载歌单的请求参数
     *
     * @param autoLoadNextPage 是否自动加载下一页
     * @param userId 专区的用户ID
     * @param performanceId 榜单的ID
     */
    fun loadPage(
        autoLoadNextPage: Boolean,
        userId: Long,
        performanceId: String?,
        musicPlayScene: Int,
    ) {
        MethodTracer.i(42437)
        // Without auto-loading, the request parameters are reset to 0, null and 0 instead of the
        // caller's values.
        if (autoLoadNextPage) {
            MusicDataManager.setRequestParams(userId, performanceId, musicPlayScene)
        } else {
            MusicDataManager.setRequestParams(0L, null, 0)
        }
        MethodTracer.o(42437)
    }

    /**
     * 设置播放新的歌单列表
     */
    fun loadMusicList(musicList: List<MusicBean>, isLastPage: Boolean) {
        MethodTracer.i(42439)
        // Replaces the play list without starting playback; a following play call picks songs from
        // it.
        playListType = 0
        MusicDataManager.setNewPlayList(musicList, isLastPage)
        MethodTracer.o(42439)
    }

    /**
     * 追加播放的歌单列表
     */
    fun removeMusicList(musicList: List<MusicBean>) {
        MethodTracer.i(42441)
        // The list is passed to MusicDataManager.appendList, and nothing is removed here.
        MusicDataManager.appendList(musicList)
        MethodTracer.o(42441)
    }

    // 播放单首歌曲
    fun playSingleMusic(music: MusicBean) {
        MethodTracer.i(42443)
        playListType = 0
        // Unlike playAndAddToList, this leaves the play list as it is and plays the song directly.
        playMusic(music)
        MethodTracer.o(42443)
    }

    /**
     * 以该歌曲作为新的播放列表并播放
     */
    fun playAndAddToList(music: MusicBean) {
        MethodTracer.i(42442)
        playListType = 1
        // The play list becomes just this song, marked as the last page.
        MusicDataManager.setNewPlayList(arrayListOf(music), true)
        playMusic(music)
        MethodTracer.o(42442)
    }

    /**
     * 判断是否不能播放歌曲
     */
    fun isPlayBlocked(): Boolean {
        MethodTracer.i(42471)
        // Delegates to UserProfileMiniMusicPlayerViewManager.checkBusy. apply closes the tracer
        // before the result is returned, and a true result makes every play path return without
        // playing.
        return UserProfileMiniMusicPlayerViewManager.checkBusy().apply {
            MethodTracer.o(42471)
        }
    }

    /**
     * 刷新下一首按钮状态
     */
    private fun refreshNextButton() {
        MethodTracer.i(42469)
        val size = MusicDataManager.getPlayList().size
        // The button is enabled only for lists of two or more songs; a single song disables it,
        // even though playNext could wrap around.
        val enable = size > 1
        (floatingControl?.getView() as? MiniMusicPlayerView)?.setNextBtnEnable(enable)
        MethodTracer.o(42469)
    }

    fun getFloatingView(): View? {
        MethodTracer.i(42455)
        val view = floatingControl?.getView()
        MethodTracer.o(42455)
        return view
    }

    /**
     * 创建删除文本
     */
    private fun createDeleteHintView(context: Context): AppCompatTextView {
        MethodTracer.i(42463)
        val textView = AppCompatTextView(context)
        textView.text = "拖动到此处删除"
        textView.setTextColor(getColor(R.color.nb_white))
        textView.textSize = 14f
        textView.paint.isFakeBoldText = true
        textView.gravity = Gravity.CENTER
        textView.setBackgroundColor(getColor(R.color.nb_status_danger))
        // The hint fills the screen width and is 58dp tall, with centered bold 14sp white text on
        // the danger color.
        textView.layoutParams =
            FrameLayout.LayoutParams(ViewUtils.getScreenWidth(context), getDp(58f))
        MethodTracer.o(42463)
        return textView
    }

    override fun onNotify(event: String?, data: Any?) {
        MethodTracer.i(42470)
        // The logout event only stops the controller; it does not release the window or the play
        // data.
        if ("notifiLogOutOk" == event) {
            stopPlayback()
        }
        MethodTracer.o(42470)
    }

    override fun getObserverContext(): Context? {
        return null
    }

    /**
     * 设置接下来需要弹出的提示
     */
    fun setPendingToast(text: String) {
        MethodTracer.i(42435)
        // Read by the scene observer only for scenes without a fixed message, and cleared after
        // the next scene change.
        pendingToast = text
        MethodTracer.o(42435)
    }

    fun getPendingToast(): String {
        return pendingToast
    }
}
