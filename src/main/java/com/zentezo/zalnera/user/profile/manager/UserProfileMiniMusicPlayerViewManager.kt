package com.zentezo.zalnera.user.profile.manager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zalnera.base.model.beans.MusicBean
import com.zentezo.zalnera.user.profile.ui.widget.UserMiniMusicPlayerView
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.getColor
import com.zalnera.common.events.LiveHomeLivePreviewResumeOrPauseEvent
import com.zalnera.common.utils.SimpleMediaListener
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
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import org.greenrobot.eventbus.EventBus

/**
 * 用户主页，迷你音乐播放器
 */
object UserProfileMiniMusicPlayerViewManager : NotificationObserver {

    /**
     * 迷你音乐的浮窗
     */
    private var floatingControl: IFxAppControl? = null

    /**
     * 音频播放控制器
     */
    private var mediaController: CommonAudioController? = null

    /**
     * 播放器当前的播放状态
     */
    private var isPlayingState: Boolean = false

    /**
     * 是否回调 onReset
     */
    private var allowReset = true


    /**
     * Runs once, when the object is first accessed. Nothing in this object removes the observer,
     * so the logout notification can reach onNotify whenever it arrives.
     */
    init {
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this)
    }

    /**
     * 更新下一首按钮的状态
     */
    private fun updateNextButton() {
        // For example, two tracks give a count of 2 and an enabled button. One track or an empty
        // list disables it.
        val count =
            UserProfileMusicDataManager.getMusicList().size // 列表中的曲目数量
        // 下一首按钮是否可用，true 可用
        val nextEnable = count > 1

        (floatingControl?.view as? UserMiniMusicPlayerView)?.setNextBtnEnable(nextEnable)
    }

    /**
     * 创建删除控件
     */
    private fun createDeleteView(context: Context): AppCompatTextView {
        // Builds the drop target that the touch listener attaches at the bottom of the page while
        // the player is dragged. It spans the full screen width and is 58 dp tall, and onDragIng
        // swaps its text and color while the player moves.
        return AppCompatTextView(context).apply {
            text = "拖动到此处删除"
            setTextColor(getColor(R.color.nb_white))
            textSize = 14F
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            setBackgroundColor(getColor(R.color.nb_status_danger))
            layoutParams = FrameLayout.LayoutParams(
                ViewUtils.getScreenWidth(context), 58F.dpToPx()
            )
        }
    }

    /**
     * 设置从播放器获取的实际时长
     */
    private fun setTotalCountDuration(totalCountDuration: Long) {
        (floatingControl?.view as? UserMiniMusicPlayerView)?.setTotalCountDuration(totalCountDuration)
    }

    /**
     * 设置已经播放的时长
     */
    private fun setCountDuration(countDuration: Long) {
        (floatingControl?.view as? UserMiniMusicPlayerView)?.setCountDuration(countDuration)
    }

    /**
     * Reached only from the controller's onReset callback. Both references are nulled, so the next
     * play() builds a new controller and the next initPlayerFloat builds a new window. The track
     * list in UserProfileMusicDataManager is cleared as well.
     */
    private fun hidePlayer() {
        UserLogServiceProvider.get().getUserProfileLog().i("hidePlayer")
        floatingControl?.cancel()
        floatingControl = null
        mediaController = null
        isPlayingState = false
        UserProfileMusicDataManager.clear()
    }

    /**
     * 设置播放状态
     */
    private fun setPlayState(isPlaying: Boolean) {
        (floatingControl?.view as? UserMiniMusicPlayerView)?.setPlayState(isPlaying)
    }

    /**
     * 设置数据
     */
    private fun setData(music: MusicBean) {
        (floatingControl?.view as? UserMiniMusicPlayerView)?.setData(music)
    }

    /**
     * 初始化播放器
     */
    private fun initPlayerFloat() {
        // 防止重复创建
        if (floatingControl != null) {
            // Only one window exists at a time. A new one is built only after hidePlayer has set
            // floatingControl back to null.
            return
        }

        // The window uses the application context and the APP scope type. Its layout is the view
        // that every setter in this object casts to UserMiniMusicPlayerView, and each setter does
        // nothing if the cast fails.
        floatingControl = FloatingX.install(
            FxAppHelper.builder().apply {
                setContext(ApplicationContext.getAppContext())// 设置Context
                setEnableLog(ApplicationUtils.IS_DEBUG)
                setScopeType(FxScopeType.APP) // 设置作用域类型
                setLayoutId(R.layout.user_layout_mini_music_player_view)// 设置浮窗布局id
                setGravity(FxGravity.RIGHT_OR_TOP)// 设置浮窗的对齐方式
                setEdgeOffset(8F.dpToPx())// 设置浮窗的边缘偏移量
                setSlopRadius(44F.dpToPx())// 设置拦截滑动的最小距离，防止滑动与点击冲突
                setOutsideTouchable(false)
                // The window is anchored at the right-top corner and pushed 260 dp down from it,
                // with an 8 dp edge offset.
                setOffsetXY(0f, 260F.dpToPx().toFloat())// 设置在对齐方式基础上的偏移量
                setAppFxViewLifecycle(object : IFxViewLifecycle {
                    // Click handlers are wired once, when the window's view is created. Each click
                    // report uses the workId from the callback, or 0 when the callback gives null.
                    override fun initView(holder: FxViewHolder) {
                        super.initView(holder)
                        (holder.getView() as? UserMiniMusicPlayerView)?.apply {
                            setOnNextClickListener {
                                // The return value of playNext is ignored here, so the click is
                                // reported even when there is no other track to play.
                                playNext()
                                UseBuriedPointServiceProvider.get().userProfileServiceImpl
                                    .reportMusicPlayerClick(it?.workId ?: 0L, "下一首")
                            }
                            // The reported action comes from the state before the toggle: a
                            // playing controller reports a pause, otherwise a play. resume() then
                            // performs the actual toggle.
                            setOnPlayClickListener {
                                if (mediaController?.isPlaying() == true) {
                                    UseBuriedPointServiceProvider.get().userProfileServiceImpl
                                        .reportMusicPlayerClick(it?.workId ?: 0L, "暂停")
                                } else {
                                    UseBuriedPointServiceProvider.get().userProfileServiceImpl
                                        .reportMusicPlayerClick(it?.workId ?: 0L, "播放")
                                }
                                resume()
                            }
                        }
                    }
                })
                setTouchListener(object : IFxTouchListener {
                    // Both fields belong to this single listener and hold the delete target for
                    // one drag gesture only. onUp clears them, so each drag starts fresh.
                    private var scopeControl: IFxScopeControl? = null
                    private var textView: AppCompatTextView? = null

                    override fun onDragIng(event: MotionEvent, x: Float, y: Float) {
                        super.onDragIng(event, x, y)
                        // The target is created on the first drag event of a gesture, not when the
                        // window is shown. If neither a dialog nor the bound activity gives a
                        // root, scopeControl stays null and creation is tried again on the next
                        // drag event.
                        if (scopeControl == null) {
                            // 优先使用顶部弹窗的根布局，没有则使用浮窗绑定页面的根布局
                            val root =
                                (PageFragmentTaskManager.getResumedFragment()?.dialog?.window?.decorView
                                    ?: floatingControl?.bindActivity?.window?.decorView) as ViewGroup?
                            if (root != null) {
                                val context = root.context
                                val deleteView = createDeleteView(context)
                                textView = deleteView
                                val builder = FxScopeHelper.builder()
                                builder.setLayoutView(deleteView)// 删除提示控件
                                builder.setGravity(FxGravity.BOTTOM_OR_CENTER)// 设置对齐方式
                                builder.setOutsideTouchable(false)
                                builder.setScopeEdgeTranslation(false)// 设置超越范围不平移
                                builder.setEnableEdgeAdsorption(false)
                                builder.setMoveStyleEnable(true)
                                builder.setDisplayMode(FxDisplayMode.DisplayOnly)
                                // The scope config is copied onto the helper before toControl
                                // binds it to the chosen root. This places the target inside that
                                // dialog or page rather than in the app-wide layer.
                                val helper = builder.createHelper() as FxScopeHelper
                                helper.setScopeConfig(builder.getScopeConfig())
                                scopeControl = helper.toControl(root)// 依赖页面实现
                            }
                            scopeControl?.show() // 显示Scope
                        }

                        // Compares the player's bottom edge with the target's top. Example: a
                        // window y of 900 px and height of 150 px give 1050. With the target at y
                        // 1000, the text turns into the release prompt. Without a target, y counts
                        // as 0, but textView is then also null, so nothing changes.
                        if (touchY() > (scopeControl?.y ?: 0F)) {
                            textView?.apply {
                                text = "松手即可删除"
                                setBackgroundColor(Color.parseColor("#DE5947"))
                            }
                        } else {
                            textView?.apply {
                                text = "拖动到此处删除"
                                setBackgroundColor(getColor(R.color.nb_status_danger))
                            }
                        }
                    }

                    // The player is closed only if the target has a y above 0 and the player's
                    // bottom edge has passed it. In every case the target is cancelled and
                    // forgotten, so the next drag builds a new one.
                    override fun onUp() {
                        super.onUp()
                        scopeControl?.let {
                            if (it.y > 0 && touchY() > it.y) {
                                getCurrentMusic()?.let { bean ->
                                    // 用户拖动主动关闭浮窗，要做埋点
                                    UseBuriedPointServiceProvider.get().userProfileServiceImpl
                                        .reportMusicPlayerClick(bean.workId, "拖动关闭")
                                }
                                // Only the controller is stopped here. In this object the window
                                // is cancelled only by hidePlayer, which runs from onReset.
                                stop() // 拖动到删除范围内，直接停掉播放
                            }
                            it.cancel()
                            scopeControl = null
                        }
                        textView = null
                    }

                    /**
                     * 浮窗控件底部的y坐标
                     */
                    private fun touchY() = (floatingControl?.managerView?.height ?: 0) +
                            (floatingControl?.y ?: 0F)
                })
            }.build()
        )
    }

    /**
     * 显示播放器
     */
    private fun showPlayer() {
        // initPlayerFloat returns at once when a window already exists. The window is therefore
        // built only on the first play or after hidePlayer.
        initPlayerFloat()
        floatingControl?.show() // 展示浮窗
    }

    /**
     * 检测是否在忙
     */
    fun checkBusy(): Boolean {
        // Music must not play during a live room or a voice call. Both play() and resume() are
        // blocked, with one toast: the voice-call check is asked without its own toast.
        if (ModuleServiceUtil.LiveService.liveCommonModuleService.inLiveRoom()) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                "您目前在房间中，无法播放歌曲，请在退出房间后重试"
            )
            return true
        }
        // A missing voice-call service counts as not calling, because the null-safe result is
        // compared with true.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.isVoiceCalling(false) == true) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                "您目前在通话中，无法播放歌曲，请在结束通话后重试"
            )
            return true
        }
        return false
    }

    /**
     * 播放即将开始，更新状态与浮窗
     */
    private fun preparePlayback(music: MusicBean) {
        // Records that playback was requested. onStateError reads this to decide whether to move
        // on automatically, and pause and hidePlayer reset it to false.
        isPlayingState = true

        // playState values written in this object: 1 here, 2 in onStatePause, and 0 after a failed
        // play that could not move to another track.
        music.playState = 1
        // The exposure check runs before showPlayer. The first show therefore reports once, and
        // later plays while the window is visible report nothing.
        if (floatingControl?.isShow() != true) {
            // 只有浮窗没有展示时，才投递埋点
            UseBuriedPointServiceProvider.get().userProfileServiceImpl
                .reportMusicPlayerExposure(music.workId)
        }
        showPlayer()

        // The track is written back to the data manager with playState 1 before play3 starts the
        // controller. The next-button state is then recomputed with the same rule as
        // updateNextButton.
        UserProfileMusicDataManager.apply {
            updateMusic(music)
            mediaController?.play3()
            val count =
                UserProfileMusicDataManager.getMusicList().size // 列表中的曲目数量
            // 下一首按钮是否可用，true 可用
            val nextEnable = count > 1

            (floatingControl?.view as? UserMiniMusicPlayerView)?.setNextBtnEnable(nextEnable)
        }

        UserLogServiceProvider.get()
            .getLogger()
            .i("play, workId = ${music.workId}, name = ${music.workName}")
    }

    /**
     * 播放一首新歌
     */
    fun play(music: MusicBean) {
        // The busy check runs first. A blocked call neither creates a controller nor stops the
        // track that is already playing.
        if (checkBusy()) return

        // The controller is bound to the first open nav-bar activity. If there is none, nothing
        // is played and the window is not shown.
        if (mediaController == null) {
            // Only the first nav-bar activity found is used. Its absence ends play() here, before
            // the URL is set or the window is shown.
            val pair = ActivityTaskManager.instance
                .findActivities(ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass as Class<out Activity>)
            val act = pair.getOrNull(0) ?: return
            act?.let {
                // The controller and its listener are built once and reused for later tracks.
                // hidePlayer drops them, after which the next play() binds to whichever nav-bar
                // activity comes first at that time. The listener also keeps act for its toasts.
                mediaController = object : CommonAudioController(act) {
                    override fun getFocusType(): Int {
                        // Focus type 2: playback does not resume by itself when audio focus
                        // comes back.
                        return 2
                    }
                }
                    .apply {
                        // Routes controller events back to this object. Start and progress update
                        // the view; pause and error write playState to the data manager;
                        // completion moves to the next track; reset tears the window down.
                        mediaListener = object : SimpleMediaListener() {
                            override fun onStart() {
                                super.onStart()
                                setPlayState(true)
                                val bean = getCurrentMusic()

                                val logProvider = UserLogServiceProvider
                                logProvider.get().getLogger()
                                    .i(
                                        "onStart(), workId = ${bean?.workId}, name = ${bean?.workName}, " +
                                                "duration = ${bean?.duration}, actual duration = ${mediaController?.getDuration()}"
                                    )
                                // 通知暂停直播预览的播放
                                EventBus.getDefault()
                                    .post(LiveHomeLivePreviewResumeOrPauseEvent(false))

                                if (bean != null) {
                                    val duration = mediaController?.getDuration() ?: 0L
                                    // 校验一下时长数据，服务器的时长是秒，与实际时长相差超过1秒则以实际时长为准
                                    if (Math.abs(bean.duration - (duration / 1000)) > 1) {
                                        logProvider.get().getLogger()
                                            .w(
                                                "onStart() 时长有差异，服务端返回: ${bean.duration * 1000}, " +
                                                        "实际时长: $duration"
                                            )

                                        setTotalCountDuration(duration)
                                    }
                                }
                            }

                            // Only position is passed on, on every progress callback. The
                            // percentage and duration arguments are not used here.
                            override fun onProgress(progress: Int, position: Long, duration: Long) {
                                super.onProgress(progress, position, duration)
                                setCountDuration(position)
                            }

                            override fun onStatePause() {
                                super.onStatePause()
                                UserLogServiceProvider.get().getUserProfileLog().d("onStatePause()")
                                setPlayState(false)
                                val bean = getCurrentMusic()
                                // With no current track the view still shows paused, but no state
                                // is saved.
                                if (bean == null) {
                                    return
                                }
                                bean.playState = 2
                                UserProfileMusicDataManager.updateMusic(bean)
                            }

                            override fun onReset() {
                                super.onReset()
                                // allowReset is false only inside play(), from stopping the old
                                // track until the new one is prepared. A reset raised in that span
                                // is ignored, so switching tracks does not close the window.
                                if (!allowReset) {
                                    return
                                }
                                UserLogServiceProvider.get().getUserProfileLog().d("onReset()")
                                hidePlayer()
                            }

                            override fun onAutoCompletion() {
                                super.onAutoCompletion()
                                UserLogServiceProvider.get().getUserProfileLog().d("onAutoCompletion()")
                                // Completion chains through playNext, which plays the next track
                                // or wraps to index 0. If playNext returns false, the finished
                                // track stays in the window.
                                playNext()
                            }

                            override fun onStateError(what: Int, extra: Int) {
                                super.onStateError(what, extra)
                                UserLogServiceProvider.get()
                                    .getLogger().e("onStateError what = $what, extra = $extra")
                                setPlayState(false)
                                // Moving on automatically needs a requested playback, an existing
                                // next track and a successful playNext. Short-circuit evaluation
                                // skips playNext when either of the first two checks fails.
                                // Otherwise the failure toast is shown and the current track's
                                // playState drops to 0.
                                if (!isPlayingState || UserProfileMusicDataManager.getNextMusic() == null ||
                                    !playNext()
                                ) {
                                    ShowUtils.showToast(act, "播放失败")
                                    val bean = getCurrentMusic()
                                    if (bean == null) return

                                    bean.playState = 0
                                    UserProfileMusicDataManager.updateMusic(bean)
                                } else {
                                    ShowUtils.showToast(act, "播放失败，已为您自动播放下一首")
                                }
                            }
                        }
                    }
            }

        } else {
            // Clearing allowReset before stop2 means that if the controller raises onReset during
            // this stop, hidePlayer is skipped. The window and controller then survive the switch;
            // the flag is restored at the end of play().
            allowReset = false
            // 再次播放时，要停掉上次的播放
            mediaController?.stop2()
        }

        // 设置播放地址
        mediaController?.setUrl(music.songPath)

        // The URL has been set just before this call, and play3 inside preparePlayback starts the
        // controller on it. A missing controller would already have ended play() above.
        preparePlayback(music)
        // Runs after preparePlayback has shown the window, because setData writes through
        // floatingControl's view and does nothing while that is null.
        setData(music)

        allowReset = true
    }

    /**
     * 播放或暂停当前曲目
     */
    fun resume() {
        // Before the first play, or after hidePlayer, the controller is null and resume does
        // nothing.
        mediaController?.apply {
            if (isPlaying()) {
                // Qualified so that this object's pause runs instead of the controller's own pause
                // from the apply receiver. This also clears isPlayingState, refreshes the next
                // button and logs. Pausing skips the busy check.
                this@UserProfileMiniMusicPlayerViewManager.pause()
                return
            }

            // 判断一下url是否一致：不一致，新播新的；一致恢复播放
            if (checkBusy()) return

            getCurrentMusic()?.let {
                // A missing data source gives a null URL, which never matches a track's path, so
                // play() starts that track from scratch.
                if (getDataSource()?.currentUrl != it.songPath) {
                    UserLogServiceProvider.get().getUserProfileLog()
                        .i("歌曲url变更，播放新的。old url =${getDataSource()?.currentUrl}, new url = ${it.songPath}")
                    // 新播放
                    play(it)
                } else {
                    UserLogServiceProvider.get()
                        .getLogger().i("继续播放，更新播放器UI")
                    // 继续播放
                    preparePlayback(it)
                    setData(it)
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // playState is not written here; onStatePause stores 2 when the controller reports the
        // pause.
        isPlayingState = false
        mediaController?.pause()

        updateNextButton()

        val bean = getCurrentMusic()
        UserLogServiceProvider.get().getUserProfileLog()
            .i("pause, workId = ${bean?.workId}, name = ${bean?.workName}")
    }

    /**
     * 播放下一首
     */
    fun playNext(): Boolean {
        val preMusic = UserProfileMusicDataManager.getCurrentMusic()
        val nextMusic = UserProfileMusicDataManager.getNextMusic()
        // Returns false when the next track has the same workId as the current one, including when
        // both are null. This check runs before checkBusy, so no busy toast appears in that case.
        if (nextMusic?.workId == preMusic?.workId) {
            UserLogServiceProvider.get().getUserProfileLog().e("playNext 无下一首")
            return false
        }
        UserLogServiceProvider.get().getUserProfileLog().i(
            "playNext preWorkId = ${preMusic?.workId}, " +
                    "nextName = ${nextMusic?.workName}, nextWorkId = ${nextMusic?.workId}"
        )
        if (checkBusy()) return false
        // A null next track, with a different current one, wraps around to the first track in the
        // list.
        if (nextMusic == null) {
            val playMusic = UserProfileMusicDataManager.getMusic(0)
            if (playMusic == null) {
                // An empty list stops the controller and reports that nothing was played.
                mediaController?.stop2()
                UserLogServiceProvider.get().getUserProfileLog().e("playNext 无下一首")
                return false
            }
            play(playMusic)
        } else {
            play(nextMusic)
        }
        // The cursor advances only after play() has been called. Busy state is checked before
        // play(), so the cursor does not move then.
        UserProfileMusicDataManager.moveToNext()

        // True means play() was reached. play() can still return early without playing if no
        // nav-bar activity exists while the controller is null.
        return true
    }

    /**
     * 获取当前播放的曲目
     */
    private fun getCurrentMusic(): MusicBean? {
        // Single source of the current track for the listener callbacks and the drag-to-close
        // report.
        return UserProfileMusicDataManager.getCurrentMusic()
    }

    /**
     * 停止播放
     */
    fun stop() {
        // Only the controller is stopped. Nothing in this method cancels the window, clears the
        // list or resets isPlayingState.
        mediaController?.stop2()
    }

    override fun getObserverContext(): Context? {
        return null
    }

    override fun onNotify(key: String?, obj: Any?) {
        // Only the logout key is handled, and it stops playback. Every other key is ignored.
        if ("notifiLogOutOk" == key) {
            stop()
        }
    }
}
