/*
 * Drives one media item through a state machine held in mState. It builds a JZMediaInterface by
 * reflection from the chosen class and turns that interface's callbacks (prepared, started,
 * progress, info, error, completion) into state changes and MediaListener events. Callers set a
 * data source with setUp and then call start. start resets whatever instance the static CURRENT
 * holds, then init releases any old interface, builds a new one, takes transient audio focus and
 * keeps the screen on. autoCompletion and reset undo all of that and stop the self-restarting
 * ProgressTimer, which reports percent progress every 200 ms while playing.
 */
package com.renrerel.devkit.media.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.renrerel.devkit.media.MediaListener;
import com.renrerel.devkit.media.jzvd.JZDataSource;
import com.renrerel.devkit.media.jzvd.JZMediaExo;
import com.renrerel.devkit.media.jzvd.JZMediaInterface;
import com.renrerel.devkit.media.jzvd.JZTextureView;
import com.renrerel.devkit.media.jzvd.JZUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 播放器控制器，主要控制这JZMediaInterface,进行相关回调，提供给控制器使用
 */
public abstract class MediaController {

    public static final String TAG = "MediaController";

    /**
     * Values held in mState; 2 is not used, so the codes are not contiguous and comparisons must
     * name each state.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_RESET = 8;

    /**
     * Returned by getMediaType; this class answers AUDIO and VideoController overrides it with
     * VIDEO.
     */
    public static final int VIDEO = 0;
    public static final int AUDIO = 1;

    /**
     * Codes an interface may pass as what to error(), which forwards any value to the listener
     * unchanged without checking it against this list.
     */
    public static final int MEDIA_MSG_ERROR_UNKNOWN = 1;
    public static final int MEDIA_MSG_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_MSG_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_MSG_ERROR_IO = -1004;
    public static final int MEDIA_MSG_ERROR_MALFORMED = -1007;
    public static final int MEDIA_MSG_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_MSG_ERROR_TIMED_OUT = -110;
    public static final int MEDIA_MSG_ERROR_SYSTEM = -2147483648;

    /**
     * Codes matched in info(); only buffering start, buffering end and network bandwidth change
     * mState, and every code, listed or not, is still forwarded to the listener.
     */
    public static final int MEDIA_MSG_INFO_UNKNOWN = 1;
    public static final int MEDIA_MSG_INFO_STARTED_AS_NEXT = 2;
    public static final int MEDIA_MSG_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_MSG_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_MSG_INFO_BUFFERING_START = 701;
    public static final int MEDIA_MSG_INFO_BUFFERING_END = 702;
    public static final int MEDIA_MSG_INFO_NETWORK_BANDWIDTH = 703;
    public static final int MEDIA_MSG_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_MSG_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_MSG_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_MSG_INFO_EXTERNAL_METADATA_UPDATE = 803;
    public static final int MEDIA_MSG_INFO_AUDIO_NOT_PLAYING = 804;
    public static final int MEDIA_MSG_INFO_VIDEO_NOT_PLAYING = 805;
    public static final int MEDIA_MSG_INFO_TIMED_TEXT_ERROR = 900;
    public static final int MEDIA_MSG_INFO_UNSUPPORTED_SUBTITLE = 901;
    public static final int MEDIA_MSG_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * Static, so one cache path is shared by every controller in the process.
     */
    public static String CACHE_PATH; //缓存路径
    /**
     * Normally written through setState, but start writes IDLE or PREPARING directly, which is the
     * only way out of AUTO_COMPLETE or RESET.
     */
    public int mState = STATE_IDLE;
    /**
     * Screen size is read once at construction and not updated on rotation.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    public boolean isLooping = false;
    public boolean isMute = false;
    public MediaListener mMediaListener;
    public Class mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    public JZDataSource jzDataSource;
    public Context mContext;
    public ProgressTimer mProgressTimer;
    public AudioManager mAudioManager;//支持音频焦点的管理
    /**
     * Last values from progress(), returned by getDuration and getCurrentPosition after the
     * interface has been released.
     */
    public long cacheDuration, cachePosition;
    /**
     * Controller that last called start; the static helpers below act on it, and start resets it
     * when a different instance starts.
     */
    public static MediaController CURRENT;
    /**
     * Listener handed to the focus request; init falls back to mDefaultFocusListener when none has
     * been set.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioListener;
    /**
     * API 26+ request kept so that the same object can be passed to abandonAudioFocusRequest
     * later.
     */
    public AudioFocusRequest mRequest;

    /**
     * Without a listener, callbacks still change state but no events are delivered.
     */
    public MediaController(Context context) {
        mContext = context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public MediaController(Context context, @NonNull MediaListener listener) {
        mContext = context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mMediaListener = listener;
    }


    /**
     * Treats the current item as finished, releasing its interface; does nothing when nothing is
     * playing.
     */
    public static void AUTO_FINISH_CURRENT() {
        MethodTracer.i(82290);
        if (CURRENT != null && CURRENT.isPlaying()) {
            CURRENT.autoCompletion();
        }
        MethodTracer.o(82290);
    }

    /**
     * True whenever the current controller has an interface loaded, which includes paused and
     * preparing, not only actual playback.
     */
    public static boolean CURRENT_PLAYING() {
        MethodTracer.i(82293);
        if (CURRENT != null && CURRENT.isLoadMedia()) {
            MethodTracer.o(82293);
            return true;
        }
        MethodTracer.o(82293);
        return false;
    }

    /**
     * Acts only while the interface reports playing, so an already paused current controller is
     * left alone.
     */
    public static void PAUSE_CURRENT() {
        MethodTracer.i(82289);
        if (CURRENT != null && CURRENT.isPlaying()) {
            CURRENT.pause();
        }
        MethodTracer.o(82289);
    }

    /**
     * Same playing check as PAUSE_CURRENT, so a paused current controller is not reset by this
     * call.
     */
    public static void RESET_CURRENT() {
        MethodTracer.i(82292);
        if (CURRENT != null && CURRENT.isPlaying()) {
            CURRENT.reset();
        }
        MethodTracer.o(82292);
    }

    ///////////////////////////////音量焦点的监听///////////////////////

    /**
     * 如果FocusChange失败应该禁用掉相关操作。
     */
    public AudioManager.OnAudioFocusChangeListener mDefaultFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            MethodTracer.i(82083);

            // Any gain resumes only playback that was paused with an interface still loaded, and
            // every loss type, ducking included, pauses; this matches setWillPauseWhenDucked(true)
            // in the API 26 request.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://获取焦点，
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:// 获取暂时焦点
                    // Buffering start also sets STATE_PAUSE, so a focus gain during buffering
                    // calls start, which goes straight to realStart.
                    if (isLoadMedia() && mState == MediaController.STATE_PAUSE) {
                        start();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://丢失焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时丢失焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //暂时丢失
                    if (isPlaying()) {
                        pause();
                    }
                    break;

            }
            MethodTracer.o(82083);
        }
    };

    public static String getCachePath() {
        return CACHE_PATH;
    }

    public static void setCachePath(String cachePath) {
        CACHE_PATH = cachePath;
    }

    ///////////////////////////////////////////////////////////////

    /**
     * 设置数据，
     */
    public void setUp(String url, Class mediaInterfaceClass) {
        // Only wraps the URL in a JZDataSource; nothing is loaded until start.
        MethodTracer.i(82308);
        setUp(new JZDataSource(url), mediaInterfaceClass);
        MethodTracer.o(82308);
    }

    /**
     * Uses JZMediaExo as the default interface class.
     */
    public void setUp(String url) {
        MethodTracer.i(82307);
        setUp(url, JZMediaExo.class);
        MethodTracer.o(82307);
    }

    /**
     * Only stores the source and class; looping and mute are copied onto the source later in init,
     * so setLooping and setMute must come before start to take effect.
     */
    public void setUp(JZDataSource jzDataSource, Class mediaInterfaceClass) {
        this.jzDataSource = jzDataSource;
        this.mediaInterfaceClass = mediaInterfaceClass;
    }


    //////////////////////////////获取不同媒体类型////////////////////////////////////////

    public abstract JZTextureView getTextureView();

    /**
     * Audio is the default; subclasses that render video override this.
     */
    public int getMediaType() {
        return AUDIO;
    }

    //////////////////////////////初始化mediaInterface////////////////////////////////////////

    /**
     * 创建MediaInterface后调用，由子类初始化TextureView
     */
    public void initTextureView() {
    }

    /**
     * Rebuilds the player for the current data source; start calls it only when a data source is
     * set, and immediately follows it with statePreparing.
     */
    private MediaController init() {
        MethodTracer.i(82295);
        // The old interface is released first so that its resources are freed before a replacement
        // is constructed.
        if (mediaInterface != null) {
            //释放资源
            mediaInterface.release();
            mediaInterface = null;
        }
        if (jzDataSource != null) {
            // The flags are applied to the source here rather than in the setters, so the values
            // in effect are those at the time of start.
            jzDataSource.looping = isLooping;
            jzDataSource.isMute = isMute;
        }
        try {
            // The class must expose a public constructor taking MediaController, because
            // getConstructor only finds public constructors; on failure the stack trace is printed
            // and mediaInterface stays null.
            Constructor constructor = mediaInterfaceClass.getConstructor(MediaController.class);
            mediaInterface = (JZMediaInterface) constructor.newInstance(this);
            // The subclass hook runs only after the interface exists, so it can attach the texture
            // view to it.
            initTextureView();
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }

        //初始化音频焦点管理
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        //音频模式正常
        mAudioManager.setMode(AudioManager.MODE_NORMAL);

        // Keeps a listener set through setAudioFocusListener instead of overwriting it.
        if (mAudioListener == null) {
            mAudioListener = mDefaultFocusListener;
        }
        requestFocus();

        //屏幕常亮
        JZUtils.scanForActivity(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MethodTracer.o(82295);
        return this;
    }


    //////////////////////////////////////各Listener事件回调////////////////////////////////////////////

    /**
     * error回调
     */
    public void error(int what, int extra) {
        // The listener hears the error only if the state change is accepted, so errors arriving
        // after completion or reset are silent.
        MethodTracer.i(82311);
        if (setState(STATE_ERROR) && mMediaListener != null) {
            mMediaListener.onStateError(what, extra);
        }
        MethodTracer.o(82311);
    }

    /**
     * onInfo回调
     */
    public void info(int what, int extra) {
        MethodTracer.i(82310);
        switch (what) {
            case MEDIA_MSG_INFO_UNKNOWN:
            case MEDIA_MSG_INFO_STARTED_AS_NEXT:
            case MEDIA_MSG_INFO_VIDEO_RENDERING_START:
            case MEDIA_MSG_INFO_BAD_INTERLEAVING:
            case MEDIA_MSG_INFO_NOT_SEEKABLE:
                break;
            // Buffering is mapped to PAUSE and back to PLAYING, so ProgressTimer, which reports
            // only in PLAYING, stays quiet while buffering.
            case MEDIA_MSG_INFO_BUFFERING_START:
                setState(STATE_PAUSE);
                break;
            case MEDIA_MSG_INFO_BUFFERING_END:
                setState(STATE_PLAYING);
                break;
            case MEDIA_MSG_INFO_NETWORK_BANDWIDTH:
                setState(STATE_ERROR);
                break;

        }
        if (mMediaListener != null) {
            mMediaListener.onInfo(what, extra);
        }
        MethodTracer.o(82310);
    }

    /**
     * buffering回调
     */
    public void bufferProgress(int percent) {
        // The percent is passed through unchanged; it is not cached like position and duration.
        MethodTracer.i(82313);
        if (mMediaListener != null) {
            mMediaListener.onBufferProgress(percent);
        }
        MethodTracer.o(82313);
    }

    /**
     * prepared回调
     */
    public void prepared() {
        // Playback is started right after preparing even if setState refused the change; realStart
        // only needs a loaded interface.
        MethodTracer.i(82315);
        if (setState(STATE_PREPARED) && mMediaListener != null) {
            mMediaListener.onPrepared();
        }
        realStart();
        MethodTracer.o(82315);
    }

    /**
     * autoCompletion回调
     */
    public void autoCompletion() {
        // The state is set first so that setState rejects callbacks arriving during teardown;
        // cacheDuration and cachePosition keep their last values for the getters.
        MethodTracer.i(82317);
        setState(STATE_AUTO_COMPLETE);
        disableFocus();
        // mContext must lead to an Activity here, since getWindow is called on the result without
        // a check.
        JZUtils.scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除屏幕常亮
        if (mProgressTimer != null) {
            mProgressTimer.cancel();//清理资源
            // Marks the timer so an onFinish that still runs cancels instead of re-arming.
            mProgressTimer.stopped = true;
            mProgressTimer = null;
        }

        if (mediaInterface != null) {
            mediaInterface.release();//释放媒体播放器资源
            mediaInterface = null;
        }
        if (mMediaListener != null) {
            mMediaListener.onAutoCompletion();
        }
        MethodTracer.o(82317);
    }

    /**
     * reset回调
     */
    public void reset() {
        // Performs the same teardown as autoCompletion, but ends in RESET and calls onReset; it is
        // also used by start to clear an errored or previously current controller.
        MethodTracer.i(82318);
        setState(STATE_RESET);
        disableFocus();
        JZUtils.scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除屏幕常亮
        if (mProgressTimer != null) {
            mProgressTimer.cancel();//清理资源
            mProgressTimer.stopped = true;
            mProgressTimer = null;
        }
        if (mediaInterface != null) {
            mediaInterface.release();//释放媒体播放器资源
            mediaInterface = null;
        }
        if (mMediaListener != null) {
            mMediaListener.onReset();
        }
        MethodTracer.o(82318);
    }

    /**
     * mediaInterface must be non-null here; prepare is called even when setState refuses the
     * PREPARING state.
     */
    public void statePreparing() {
        MethodTracer.i(82314);
        if (setState(STATE_PREPARING) && mMediaListener != null) {
            mMediaListener.onStatePreparing();
        }
        mediaInterface.prepare();
        MethodTracer.o(82314);
    }

    /**
     * The size goes to the texture view first, so the view can resize before the listener reacts.
     */
    public void videoSizeChanged(int width, int height) {
        MethodTracer.i(82320);
        if (getTextureView() != null) {
            getTextureView().setVideoSize(width, height);
        }
        if (mMediaListener != null) {
            mMediaListener.onVideoSizeChanged(width, height);
        }
        MethodTracer.o(82320);
    }

    /**
     * Values are cached so that position and duration survive release of the interface.
     */
    public void progress(int progress, long currentPositionWhere, long duration) {
        MethodTracer.i(82321);
        cacheDuration = duration;
        cachePosition = currentPositionWhere;
        if (mMediaListener != null) {
            mMediaListener.onProgress(progress, currentPositionWhere, duration);
        }
        MethodTracer.o(82321);
    }

    /**
     * seekComplete回调
     */
    public void seekComplete() {
        MethodTracer.i(82319);
        if (mMediaListener != null) {
            mMediaListener.onSeekComplete();
        }
        MethodTracer.o(82319);
    }

    /**
     * False when no interface is loaded, so a released or never-started controller never counts as
     * playing.
     */
    public boolean isPlaying() {
        MethodTracer.i(82322);
        if (mediaInterface == null) {
            MethodTracer.o(82322);
            return false;
        }
        boolean r = mediaInterface.isPlaying();
        MethodTracer.o(82322);
        return r;
    }

    /**
     * Without an interface the requested time is dropped and start() is called instead.
     */
    public void seekTo(long time) {
        MethodTracer.i(82323);
        if (mediaInterface == null) {
            start();
        } else {
            mediaInterface.seekTo(time);
        }
        MethodTracer.o(82323);
    }

    public long getCurrentPosition() {
        MethodTracer.i(82324);
        // After release this returns the last position the timer reported, not zero.
        long position = mediaInterface == null ? cachePosition : mediaInterface.getCurrentPosition();
        MethodTracer.o(82324);
        return position;
    }

    public long getDuration() {
        MethodTracer.i(82325);
        long duration = mediaInterface == null ? cacheDuration : mediaInterface.getDuration();
        MethodTracer.o(82325);
        return duration;
    }

    /**
     * Requires a loaded interface; there is no null check here as in pause.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        MethodTracer.i(82326);
        mediaInterface.setVolume(leftVolume, rightVolume);
        MethodTracer.o(82326);
    }

    /**
     * 开始播放
     */
    private void realStart() {
        // Does nothing without an interface, so callers can call it in any state.
        MethodTracer.i(82305);
        if (mediaInterface != null) {
            mediaInterface.start();
        }
        MethodTracer.o(82305);
    }

    public void start() {
        MethodTracer.i(82309);
        // Only one controller is kept as CURRENT; starting this one resets the previous one, which
        // moves that controller to RESET.
        if (CURRENT != null && CURRENT != this) {
            CURRENT.reset();
        }
        CURRENT = this;
        // These states have no usable player, so a fresh one is built; PREPARING matches neither
        // branch, so start does nothing while preparing.
        if (mState == STATE_IDLE
                || mState == STATE_AUTO_COMPLETE
                || mState == STATE_ERROR
                || mState == STATE_RESET) {
            // reset leaves mState at RESET, and the direct assignment below is what lifts the
            // setState lock.
            if (mState == STATE_ERROR) {
                reset();//异常状态时，清理资源及相关数据。
            }
            mState = STATE_IDLE;
            // With no data source the listener is told preparing and the state becomes PREPARING,
            // yet nothing is loaded, and later start calls fall in neither branch.
            if (getJzDataSource() == null) {
                if (mMediaListener != null) {
                    mMediaListener.onStatePreparing();
                }
                mState = STATE_PREPARING;
            } else {
                init();
                statePreparing();
            }
        } else if (mState == STATE_PAUSE
                || mState == STATE_PREPARED
                || mState == STATE_PLAYING) {
            // A player already exists, so playback is just resumed or begun.
            realStart();
        }
        MethodTracer.o(82309);
    }

    /**
     * Invoked when playback actually begins; any earlier timer is cancelled so only one
     * ProgressTimer keeps re-arming.
     */
    public void started() {
        MethodTracer.i(82312);
        if (setState(STATE_PLAYING) && mMediaListener != null) {
            mMediaListener.onStart();
        }
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        //初始化进度条!
        mProgressTimer = new ProgressTimer();
        mProgressTimer.start();
        MethodTracer.o(82312);
    }

    /**
     * The state is set before the interface pauses, and the call is ignored entirely without an
     * interface.
     */
    public void pause() {
        MethodTracer.i(82316);
        if (mediaInterface != null) {
            if (setState(STATE_PAUSE) && mMediaListener != null) {
                mMediaListener.onStatePause();
            }
            mediaInterface.pause();
        }
        MethodTracer.o(82316);
    }

    /**
     * True while an interface exists, from init until reset or autoCompletion.
     */
    public boolean isLoadMedia() {
        return mediaInterface != null;
    }


    /**
     * The stored listener takes effect at the next focus request, which init makes.
     */
    public void setAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        MethodTracer.i(82306);
        if (mAudioListener == mDefaultFocusListener) {
            mAudioManager.abandonAudioFocus(mAudioListener);
            disableFocus();
            requestFocus();
        }
        mAudioListener = listener;
        MethodTracer.o(82306);
    }

    /**
     * 音频焦点监听
     */

    private void requestFocus() {
        // From API 26 focus is requested through an AudioFocusRequest; older versions use the
        // stream-based call.
        MethodTracer.i(82297);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0
            registerAfter26Focus();
        } else {
            registerFocus();
        }
        MethodTracer.o(82297);
    }

    @TargetApi(26)
    private void registerAfter26Focus() {
        MethodTracer.i(82301);
        // Transient focus with delayed gain accepted; pause-when-ducked makes the system report
        // ducking to the listener, which pauses, instead of lowering the volume itself.
        mRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(mAudioListener)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(true)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())

                .build();

        mAudioManager.requestAudioFocus(mRequest);
        MethodTracer.o(82301);
    }

    private void registerFocus() {
        MethodTracer.i(82302);
        // Legacy request on the music stream with the same transient gain type as the API 26 path.
        mAudioManager.requestAudioFocus(mAudioListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        MethodTracer.o(82302);
    }

    /**
     * Releases focus through the API that matches the one used in requestFocus.
     */
    private void disableFocus() {
        MethodTracer.i(82299);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0
            unregisterAfter26Focus();
        } else {
            unregisterFocus();
        }
        MethodTracer.o(82299);
    }


    @TargetApi(26)
    private void unregisterAfter26Focus() {
        MethodTracer.i(82303);
        // Setting mAudioManager to null makes a second call a no-op; init fetches the manager
        // again.
        if (mAudioManager != null) {
            // Focus is abandoned with the stored request object, which must be the one built in
            // registerAfter26Focus.
            mAudioManager.abandonAudioFocusRequest(mRequest);
            mAudioManager = null;
        }
        MethodTracer.o(82303);
    }

    private void unregisterFocus() {
        MethodTracer.i(82304);
        // Abandoned with the current mAudioListener, so the listener must be the one that
        // requested focus.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioListener);
            mAudioManager = null;
        }
        MethodTracer.o(82304);
    }

    //////////////////////////////////////内部类////////////////////////////////////////////

    /**
     * 进行状态设置，自动完成或重置后不再变更状态
     */
    private boolean setState(int state) {
        // Returns whether the change was applied, and callbacks use this to skip listener events;
        // for example, after reset a late prepared() leaves mState at RESET and skips onPrepared,
        // though realStart still runs.
        if (mState != STATE_AUTO_COMPLETE && mState != STATE_RESET) {
            mState = state;
            return true;
        }
        return false;
    }

    /**
     * A single 200 ms countdown that starts itself again in onFinish, giving a repeating tick
     * until it is cancelled or marked stopped.
     */
    public class ProgressTimer extends CountDownTimer {


        //为true时不再重新计时
        public boolean stopped;

        /**
         * The interval equals the total time, so the countdown works as a one-shot delay.
         */
        public ProgressTimer() {
            super(200, 200);
        }

        /**
         * Left empty; all work happens in onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            MethodTracer.i(82095);
            // Progress is reported only in PLAYING, so paused, buffering or preparing ticks just
            // re-arm the timer.
            if (mState == STATE_PLAYING) {
                long position = getCurrentPosition();
                long duration = getDuration();
                // 100L keeps the multiply in long, and duration 0 is treated as 1; for example,
                // position 30000 ms and duration 120000 ms give 100*30000/120000 = 25.
                int progress = (int) (100L * position / (duration == 0 ? 1 : duration));
                MediaController.this.progress(progress, position, duration);
            }
            // stopped, set during teardown, ends the loop; otherwise the countdown restarts for
            // another 200 ms.
            if (stopped) {
                this.cancel();
            } else {
                this.start();
            }
            MethodTracer.o(82095);
        }
    }

    public int getState() {
        return mState;
    }

    public JZDataSource getJzDataSource() {
        return jzDataSource;
    }

    public JZMediaInterface getInterface() {
        return mediaInterface;
    }

    public void onDestroy() {
        MethodTracer.i(82327);
        // CURRENT is cleared as well, so the static helpers can no longer reach a destroyed
        // controller.
        if (MediaController.CURRENT == this) {
            MediaController.CURRENT.reset();
            MediaController.CURRENT = null;
        } else {
            this.reset();
        }
        MethodTracer.o(82327);

    }

    //mediaInterface上下文
    public Context getContext() {
        return mContext;
    }

    /**
     * Takes effect at the next start, when init copies it onto the data source.
     */
    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Like setMute, it is read only by init, so it does not change a player that is already
     * loaded.
     */
    public void setLooping(boolean looping) {
        isLooping = looping;
    }
}
