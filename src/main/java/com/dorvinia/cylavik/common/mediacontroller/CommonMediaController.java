/*
 * Drives one media player through a numbered state machine and ties it to audio focus, the window
 * keep-screen-on flag, a progress timer and an app-wide audio scene. A caller sets a data source
 * and player class; play3 then builds the player by reflection in createPlayer and calls prepare.
 * Methods such as onPrepared2, startTimer, updateProgress, complete and onError move the state and
 * forward to the optional MediaListener. Playback resumes through the handle given to the scene
 * manager in requestAudioScene. pause, complete and stopPlayback release focus, timer, player and
 * scene. changeState keeps the completed, failed and released states from being overwritten.
 */
package com.dorvinia.cylavik.common.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.mutex.PPAudioSceneConfig;
import com.zalnera.base.mutex.PPAudioSceneManager;
import com.zalnera.base.mutex.PPAudioSceneProtocol;
import com.zalnera.base.mutex.PPAudioSceneRdsUtils;
import com.zalnera.base.mutex.PPAudioSceneType;
import com.zalnera.base.mutex.Resource;
import com.renrerel.devkit.media.MediaListener;
import com.renrerel.devkit.media.jzvd.JZDataSource;
import com.renrerel.devkit.media.jzvd.JZUtils;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;

public abstract class CommonMediaController {

    public static int sharedValue;

    /**
     * Static, so every controller reports the same value through getDefaultMode.
     */
    private static int defaultMode = 1;

    private final int INFO_UNKNOWN = 1;
    private final int INFO_STARTED_AS_NEXT = 2;
    private final int INFO_VIDEO_RENDERING_START = 3;
    private final int INFO_VIDEO_TRACK_LAGGING = 700; //播放数据延时
    private final int INFO_BUFFERING_START = 701;// 开始缓冲
    private final int INFO_BUFFERING_END = 702; // 缓冲结束
    private final int INFO_BANDWIDTH = 703;// download speed
    private final int INFO_BAD_INTERLEAVING = 800; //数据没有正确的交织
    private final int INFO_NOT_SEEKABLE = 801; //多媒体流不能搜寻
    private final int ERROR_TIMEOUT = -110; //buffer timeout
    private final int INFO_NONE = 0;
    private final int SCREEN_TYPE_DEFAULT = 3;
    private final int SCREEN_TYPE_16_9 = 4;
    private final int SCREEN_TYPE_4_3 = 6;
    private final int SCREEN_TYPE_FULL = 8;

    /**
     * Static: setTag on any controller changes the value every controller returns.
     */
    private static String tag;

    public Context context;
    /**
     * To interact with multimedia
     */
    public CommonMediaInterface mediaInterface;
    // 0 空闲 1 准备中 3 已准备 4 播放中 5 暂停 6 完成 7 出错 8 已释放
    private int state = 0;
    public boolean looping = false;
    public boolean mute = false;
    private int screenWidth;
    private int screenHeight;
    /**
     * position and duration cache the last values passed to updateProgress; getPosition and
     * getDuration return them once no player exists.
     */
    private long position;
    private long duration;
    /**
     * Serial code of the last audio scene from requestAudioScene, passed to exitBySerial by pause,
     * complete and stopPlayback; it stays 0 until a scene is first requested.
     */
    private int audioSceneId;

    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    private JZDataSource dataSource;
    private Class playerClass;
    private CommonMediaController activeController = null;
    private ProgressTimer progressTimer;
    public MediaListener mediaListener;
    /**
     * Picked in createPlayer, which uses defaultFocusListener when none is set. The legacy abandon
     * call must receive this same object to drop the focus that was requested with it.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioManager.OnAudioFocusChangeListener defaultFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            MethodTracer.i(58393);
            // Only a paused controller (state 5) that still has a player is restarted on gain, so
            // a stopped or completed controller does not start playing when focus returns.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN ||
                    focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                //当其他应用申请焦点之后又释放焦点会触发此回调 ，所以需要再次播放
                if (hasMediaInterface() && getControllerState(CommonMediaController.this) == 5 && getFocusType() != 2) {
                    play3();
                }
            } else if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) && getFocusType() != 2) {
                // Focus type 2 never resumes on regain, so it is not paused here either.
                pause();
            }
            MethodTracer.o(58393);
        }
    };


    /**
     * Screen size is read once here and not refreshed afterwards.
     */
    public CommonMediaController(Context context) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public CommonMediaController(Context context, @NonNull MediaListener mediaListener) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.mediaListener = mediaListener;
    }


    /**
     * CountDownTimer of one 200 ms period that restarts itself in onFinish, giving a progress
     * update every 200 ms while the state is 4.
     */
    private class ProgressTimer extends CountDownTimer {
        public boolean cancelled;

        public ProgressTimer() {
            // every 200 ms
            super(200, 200);
        }

        @Override
        public void onFinish() {
            MethodTracer.i(58397);
            if (getControllerState(CommonMediaController.this) == 4) {
                long position = getPosition();
                long duration = getDuration();
                // Percent is position times 100 over duration, with a zero duration treated as 1
                // to avoid dividing by zero; for example 30000 ms of 120000 ms gives 25.
                int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                updateProgress(progress, position, duration);
            }
            // Stopping requires setting cancelled as well as calling cancel, because a pending
            // onFinish would otherwise call start again.
            if (cancelled) {
                cancel();
            } else {
                start();
            }
            MethodTracer.o(58397);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * States 6, 7 and 8 (completed, error, released) are terminal here: once reached, any request
     * is refused and false is returned, so listener callbacks guarded by the result are skipped.
     * Only play3, which assigns state directly, moves out of them.
     */
    private boolean changeState(int newState) {
        if (state == 6
                || state == 7
                || state == 8) {
            return false;
        } else {
            state = newState;
            return true;
        }
    }

    public static void setTag(String tag) {
        CommonMediaController.tag = tag;
    }

    public static String getTag() {
        return tag;
    }

    public void onMediaInterfaceCreated() {
    }

    /**
     * Releases any earlier player first, so at most one player exists per controller. It then
     * copies looping and mute into the data source and builds the new player. Audio mode, audio
     * focus and the keep-screen-on flag are set whether or not construction succeeded.
     */
    private CommonMediaController createPlayer() {
        MethodTracer.i(58402);
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (dataSource != null) {

            dataSource.looping = looping;
            dataSource.isMute = mute;
        }
        try {
            // playerClass needs a public constructor taking CommonMediaController. Reflection
            // failures are only printed, which leaves mediaInterface null and skips
            // onMediaInterfaceCreated.
            mediaInterface = (CommonMediaInterface) playerClass.getConstructor(CommonMediaController.class).newInstance(this);
            onMediaInterfaceCreated();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        Activity activity = JZUtils.scanForActivity(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // A listener that was already chosen is kept, so the one used to request focus is also the
        // one used to abandon it.
        if (focusListener == null) {
            focusListener = defaultFocusListener;
        }
        requestAudioFocus();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MethodTracer.o(58402);
        return this;
    }

    public abstract CommonTextureView getTextureView();


    /**
     * Entry point for starting or resuming. While the live service reports round-PK singing, it
     * shows a toast and does nothing. From idle or a terminal state it builds a new player and
     * prepares it. From prepared, playing or paused it only asks for the audio scene, which
     * resumes the existing player.
     */
    public void play3() {
        MethodTracer.i(58412);
        if (ModuleServiceUtil.LiveService.liveCommonModuleService.isRoundPkSinging()) {
            ShowUtils.showConfigToast(ApplicationContext.getContext(), "轮唱PK中，请稍后重试～");
            MethodTracer.o(58412);
            return;
        }
        //里面释放之前的mediaController
        if (activeController != null && activeController != this) {
            activeController.stop2();
        }
        activeController = this;
        // Starts over from idle, completed, error or released. State 1 (preparing) is not listed
        // here, so play3 while preparing changes nothing.
        if (state == 0 || state == 6 || state == 7 || state == 8) {
            if (state == 7) {
                // From error (7), stop2 releases the player, unregisters and exits the scene. Its
                // changeState(8) is refused because 7 is terminal, so the next line resets state
                // to 0 directly.
                stop2();
            }
            state = 0;
            // Without a data source, the listener still hears onStatePreparing and the state
            // becomes 1 without any player, so a later play3 takes no branch until the state
            // changes.
            if (getDataSource() == null) {
                if (mediaListener != null) {
                    mediaListener.onStatePreparing();
                }
                state = 1;
            } else {
                createPlayer();
                prepare();
            }
        } else if (state == 5 || state == 3 || state == 4) {
            // States 5, 3 and 4; if the player is gone, requestAudioScene returns without doing
            // anything.
            requestAudioScene();
        }
        MethodTracer.o(58412);
    }

    /**
     * Moves to playing (4) and tells the listener only if the state is not terminal; the progress
     * timer is restarted either way.
     */
    public void startTimer() {
        MethodTracer.i(58416);
        if (changeState(4) && mediaListener != null) {
            mediaListener.onStart();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Any earlier timer is cancelled first so that only one timer ever ticks for this
        // controller.
        progressTimer = new ProgressTimer();
        progressTimer.start();
        MethodTracer.o(58416);
    }

    /**
     * Called by play3 right after createPlayer, when state was just reset to 0, so the move to 1
     * succeeds there; from a terminal state it is refused and only the player's prepare runs.
     */
    public void prepare() {
        MethodTracer.i(58418);
        if (changeState(1) && mediaListener != null) {
            mediaListener.onStatePreparing();
        }

        if (mediaInterface != null) {
            mediaInterface.prepare();
        }
        MethodTracer.o(58418);
    }

    /**
     * Moves to prepared (3) and asks for the audio scene. Playback starts only when the scene is
     * granted and the handle set in requestAudioScene runs.
     */
    public void onPrepared2() {
        MethodTracer.i(58419);
        if (changeState(3) && mediaListener != null) {
            mediaListener.onPrepared();
        }
        requestAudioScene();
        MethodTracer.o(58419);
    }


    public void notifyBufferProgress(int percent) {
        MethodTracer.i(58417);
        if (mediaListener != null) {
            mediaListener.onBufferProgress(percent);
        }
        MethodTracer.o(58417);
    }

    /**
     * Caches the values so the getters still answer after the player is released.
     */
    public void updateProgress(int percent, long position, long duration) {
        MethodTracer.i(58426);
        this.duration = duration;
        this.position = position;
        if (mediaListener != null) {
            mediaListener.onProgress(percent, position, duration);
        }
        MethodTracer.o(58426);
    }

    public void notifyVideoSizeChanged(int width, int height) {
        MethodTracer.i(58425);
        // Audio subclasses return null here, so only the listener hears about the size.
        if (getTextureView() != null) {
            getTextureView().setVideoSize(width, height);
        }
        if (mediaListener != null) {
            mediaListener.onVideoSizeChanged(width, height);
        }
        MethodTracer.o(58425);
    }

    /**
     * Marks completion and tears down focus, keep-screen-on, the timer and the player, then
     * notifies the listener. The controller stays registered with CommonMediaControllerManager;
     * only bit 2 of the release mask exits the scene.
     */
    public void complete() {
        MethodTracer.i(58421);
        changeState(6);
        abandonAudioFocus();

        Activity activity = JZUtils.scanForActivity(context);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.cancelled = true;
            progressTimer = null;
        }
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (mediaListener != null) {
            mediaListener.onAutoCompletion();
        }
        // With the default mask 3, 3 & 2 = 2, so the scene is exited on completion.
        if ((getSceneReleaseMask() & 2) != 0) {
            PPAudioSceneManager.INSTANCE.exitBySerial(audioSceneId);
        }
        MethodTracer.o(58421);
    }

    /**
     * Same teardown as complete but ends in state 8 and calls onReset. With toClean false (what
     * stop2 passes), the controller is also unregistered and its audio scene exited; with true,
     * both are kept.
     */
    public void stopPlayback(boolean toClean) {
        MethodTracer.i(58423);
        changeState(8);

        abandonAudioFocus();

        Activity activity = JZUtils.scanForActivity(context);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.cancelled = true;
            progressTimer = null;
        }

        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (mediaListener != null) {
            mediaListener.onReset();
        }
        if (!toClean) {
            CommonMediaControllerManager.INSTANCE.unregister(this);
            PPAudioSceneManager.INSTANCE.exitBySerial(audioSceneId);
        }
        MethodTracer.o(58423);
    }

    public void stop2() {
        MethodTracer.i(58422);
        stopPlayback(false);
        MethodTracer.o(58422);
    }


    /**
     * The listener hears the error only if the state was not already terminal; the error report is
     * sent in every case.
     */
    public void onError(int what, int extra) {

        MethodTracer.i(58415);
        if (changeState(7) && mediaListener != null) {
            mediaListener.onStateError(what, extra);
        }
        PPAudioSceneRdsUtils.INSTANCE.reportError(1106, "what=" + what);
        MethodTracer.o(58415);
    }


    // 位1: 暂停时退出音频场景, 位2: 播放完成时退出音频场景
    protected int getSceneReleaseMask() {
        // Default 3 sets both bits, so pause (3 & 1 = 1) and complete (3 & 2 = 2) both exit the
        // scene; subclasses override this to keep the scene on either event.
        return 3;
    }

    protected int getFocusType() {
        // Subclasses return 2 to have focus loss not pause and focus gain not resume playback.
        return 0;
    }


    /**
     * API 26 (O) and above use an AudioFocusRequest; older devices use the listener-based call.
     */
    private void requestAudioFocus() {
        MethodTracer.i(58403);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocusWithRequest();
        } else {
            requestAudioFocusLegacy();
        }
        MethodTracer.o(58403);
    }

    private void abandonAudioFocus() {
        MethodTracer.i(58404);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonAudioFocusRequest();
        } else {
            abandonAudioFocusLegacy();
        }
        MethodTracer.o(58404);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void abandonAudioFocusRequest() {
        MethodTracer.i(58407);
        if (audioManager != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
            // Clearing audioManager makes a second abandon call do nothing; createPlayer fetches
            // it again before the next request.
            audioManager = null;
        }
        MethodTracer.o(58407);
    }

    private void abandonAudioFocusLegacy() {
        MethodTracer.i(58408);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
            audioManager = null;
        }
        MethodTracer.o(58408);
    }

    /**
     * Asks the live player when one exists and otherwise returns the last value cached by
     * updateProgress, which is 0 before any update.
     */
    public long getPosition() {
        MethodTracer.i(58429);
        if (mediaInterface == null) {
            long j = position;
            MethodTracer.o(58429);
            return j;
        }
        long currentPosition = mediaInterface.getCurrentPosition();
        MethodTracer.o(58429);
        return currentPosition;
    }

    public long getDuration() {
        MethodTracer.i(58430);
        if (mediaInterface == null) {
            long j = duration;
            MethodTracer.o(58430);
            return j;
        }
        long mediaDuration = mediaInterface.getDuration();
        MethodTracer.o(58430);
        return mediaDuration;
    }

    public boolean hasMediaInterface() {
        return mediaInterface != null;
    }

    public JZDataSource getDataSource() {
        return dataSource;
    }

    public Context getContext2() {
        return context;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Static accessor used from the inner timer and focus listener to read the state field of the
     * given controller.
     */
    static int getControllerState(CommonMediaController controller) {
        return controller.state;
    }

    public int getState() {
        return state;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    /**
     * Takes effect only when play3 next starts from idle or a terminal state, because only that
     * path calls createPlayer.
     */
    public void setDataSource(JZDataSource dataSource, Class playerClass) {
        this.dataSource = dataSource;
        this.playerClass = playerClass;
    }

    public void setUrl(String url) {
        MethodTracer.i(58410);
        // Defaults to the CommonMediaExo player.
        setUrlWithPlayer(url, CommonMediaExo.class);
        MethodTracer.o(58410);
    }

    public void setUrlWithPlayer(String url, Class player) {
        MethodTracer.i(58411);
        setDataSource(new JZDataSource(url), player);
        MethodTracer.o(58411);
    }

    /**
     * 是否播放
     *
     * @return
     */
    public boolean isPlaying() {
        MethodTracer.i(58427);
        if (mediaInterface == null) {
            MethodTracer.o(58427);
            return false;
        }
        boolean playing = mediaInterface.isPlaying();
        MethodTracer.o(58427);
        return playing;
    }

    /**
     * 释放
     */
    public void release() {
        MethodTracer.i(58432);
        // Both branches call stop2, so the controller ends released and unregistered; the
        // unregister below runs a second time.
        if (activeController == this) {
            activeController.stop2();
            activeController = null;
        } else {
            stop2();
        }
        CommonMediaControllerManager.INSTANCE.unregister(this);
        MethodTracer.o(58432);
    }

    /**
     * 设置声音
     *
     * @param left
     * @param right
     */
    public void setVolume(float left, float right) {
        MethodTracer.i(58431);
        // Requires a player to exist; mediaInterface is used here without a null check.
        mediaInterface.setVolume(left, right);
        MethodTracer.o(58431);
    }

    public void pause() {
        MethodTracer.i(58420);
        if (mediaInterface != null) {
            if (changeState(5) && mediaListener != null) {
                mediaListener.onStatePause();
            }
            // The player is paused even when changeState refused the move, for example after
            // completion; only the listener call depends on the result.
            mediaInterface.pause();
            if ((getSceneReleaseMask() & 1) != 0) {
                PPAudioSceneManager.INSTANCE.exitBySerial(audioSceneId);
            }

        }
        MethodTracer.o(58420);
    }

    public void notifySeekComplete() {
        MethodTracer.i(58424);
        if (mediaListener != null) {
            mediaListener.onSeekComplete();
        }
        MethodTracer.o(58424);
    }

    public void seekTo(long time) {
        MethodTracer.i(58428);
        if (mediaInterface == null) {
            // With no player the requested time is not used; play3 is called instead.
            play3();
        } else {
            mediaInterface.seekTo(time);
        }
        MethodTracer.o(58428);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestAudioFocusWithRequest() {
        MethodTracer.i(58405);
        // Requests transient media focus, accepts delayed grants and asks for duck events to be
        // delivered to the listener, which pauses on them unless the focus type is 2.
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(focusListener)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(true)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .build();
        audioManager.requestAudioFocus(focusRequest);
        MethodTracer.o(58405);
    }

    private void requestAudioFocusLegacy() {
        MethodTracer.i(58406);
        // Transient focus on the music stream; focusListener is stored so abandonAudioFocusLegacy
        // can release it.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        MethodTracer.o(58406);
    }


    /**
     * Registers the controller and activates a MusicPlay scene whose grant handle starts the
     * player. The scene's serial code is kept so pause, complete and stopPlayback can exit it.
     * Without a player nothing is registered.
     */
    private void requestAudioScene() {
        MethodTracer.i(58413);
        if (mediaInterface == null) {
            MethodTracer.o(58413);
            return;
        }
        CommonMediaControllerManager.INSTANCE.register(this);
        PPAudioSceneConfig sceneConfig = PPAudioSceneConfig.create(PPAudioSceneType.MusicPlay, new PPAudioSceneProtocol() {
            private Unit resumePlayback() {
                MethodTracer.i(58396);
                if (mediaInterface != null) {
                    CommonMediaControllerManager.INSTANCE.pauseOthers(CommonMediaController.this);
                    // Other registered controllers are paused before this one starts, so only one
                    // plays after a grant.
                    mediaInterface.start();
                } else {
                    PPAudioSceneRdsUtils.INSTANCE.reportError(1104, "");
                }
                Unit unit = Unit.INSTANCE;
                MethodTracer.o(58396);
                return unit;
            }

            @Override
            public boolean shouldEnterScene(Resource grantResource) {
                MethodTracer.i(58394);
                // Only fresh grants are accepted; a recovery grant is refused with a message, so
                // this scene is not restored after being interrupted.
                if (!grantResource.isRecover()) {
                    grantResource.setHandle(this::resumePlayback);
                    MethodTracer.o(58394);
                    return true;
                } else {
                    grantResource.setRefuseMsg("音乐场景不支持恢复");
                    MethodTracer.o(58394);
                    return false;
                }
            }

            @Override
            public void onBriefLeave(PPAudioSceneType sceneType) {
                MethodTracer.i(58395);
                // On a brief leave the manager puts this controller into passive mode instead of
                // this class pausing it.
                CommonMediaControllerManager.INSTANCE.applyPassiveMode(CommonMediaController.this);
                MethodTracer.o(58395);
            }
        });
        // Read before activate, so the serial is already stored when the scene becomes active.
        audioSceneId = sceneConfig.getSerialCode();
        sceneConfig.activate();
        MethodTracer.o(58413);
    }

}
