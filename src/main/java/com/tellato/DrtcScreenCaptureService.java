/*
 * Controls screen video capture and screen audio capture that share one MediaProjection grant, and
 * keeps a separate idle, running or pause state for each stream. Public start, stop and setting
 * calls are queued onto one control thread. There they create or reuse the projection, start or
 * resume the WebRTC screen capturer and the audio capture, and report start, stop and first-frame
 * events to the observer. Stopping a stream only pauses it, and the projection and both captures
 * are torn down once neither stream is running. Projection loss and capturer callbacks are posted
 * to the same thread, and while video runs the screen orientation is polled so the capture size
 * can follow it.
 */
package com.tellato;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tellato.screenShared.ScreenAudioCapture;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.atomic.AtomicLong;

import org.webrtc.CapturerObserver;
import org.webrtc.EglBaseContext;
import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoSink;

public class DrtcScreenCaptureService {
  private final static String TAG = "DrtcScreenCaptureService";

  /**
   * idle means nothing is built for the stream, running means it is active and counted as started,
   * and pause means its capture still exists but is paused, so a later start resumes it instead of
   * rebuilding it.
   */
  enum CaptureState {
    idle(0),
    running(1),
    pause(2);

    private final int mValue;

    CaptureState(int value) {
      mValue = value;
    }

    public int getValue() {
      return mValue;
    }
  }

  /**
   * Receives the system's notice that the projection has ended and posts the handling to
   * mInternalHandler, so it runs on the control thread in order with the API calls. A stopped
   * callback with deviceDisconnect is sent only for a stream that was running, and a paused stream
   * is torn down silently. The projection is only unregistered and dropped here, not stopped,
   * because it has already ended.
   */
  private class MediaProjectionObserver extends MediaProjection.Callback {
    @Override
    public void onStop() {
      MethodTracer.i(72677);
      mInternalHandler.post(() -> {
        MethodTracer.i(72676);
        Logging.e(TAG, "MediaProjection onStop exec video state:" + mVideoState + " audio state:" + mAudioState);
        if (mVideoState != CaptureState.idle) {
          doDestroyVideoCapture();
          if (mVideoState == CaptureState.running) {
            mObserver.onScreenCaptureStopped(true, DrtcScreenStopReason.deviceDisconnect);
          }
          mVideoState = CaptureState.idle;
        }

        if (mAudioState != CaptureState.idle) {
          mAudioCapture.stop();
          if (mAudioState == CaptureState.running) {
            mObserver.onScreenCaptureStopped(false, DrtcScreenStopReason.deviceDisconnect);
          }
          mAudioState = CaptureState.idle;
        }
        if (mMediaProjection != null) {
          mMediaProjection.unregisterCallback(mMediaProjectionObserver);
          mMediaProjection = null;
        }
        Logging.e(TAG, "MediaProjection onStop end");
        MethodTracer.o(72676);
      });
      MethodTracer.o(72677);
    }
  }

  public DrtcScreenCaptureService(EglBaseContext eglBaseContext, DrtcScreenCaptureObserver observer, VideoSink videoSink) {
    mEglBaseContext = eglBaseContext;
    mObserver = observer;
    mVideoSink = videoSink;
    // Field initializers run before this constructor body, so mAudioCaptureObserver, declared at
    // the bottom of the class, is already set when it is passed here.
    mAudioCapture = new ScreenAudioCapture(mAudioCaptureObserver);

    // All four handlers share this one thread's looper, so API calls, capturer callbacks,
    // projection callbacks and orientation polls run one at a time and can use the state fields
    // without locks. Separate handlers let removeCallbacksAndMessages(null) cancel one kind of
    // queued work without dropping the others.
    HandlerThread handlerThread = new HandlerThread("ScreenCaptureCtrlThr");
    handlerThread.start();
    mApiHandler = new Handler(handlerThread.getLooper());
    mInternalVideoHandler = new Handler(handlerThread.getLooper());
    mInternalOrientationHanlder = new Handler(handlerThread.getLooper());
    mInternalHandler = new Handler(handlerThread.getLooper());
  }

  /**
   * Resizes the running capture to fit the orientation. The real display metrics give the full
   * panel size, portrait uses the shorter side as width and landscape uses the longer side. With a
   * 1080x2400 panel, portrait asks for 1080x2400 and landscape asks for 2400x1080. Any other
   * orientation value leaves the size as it is. While video is idle there is no capturer, so the
   * method returns at once.
   */
  private void applyScreenOrientation(int orientation) {
    MethodTracer.i(72705);
    Logging.log(Logging.Severity.LS_INFO, TAG, "applyScreenOrientation orientation:" + orientation);
    if (mVideoState == CaptureState.idle) {
      MethodTracer.o(72705);
      return;
    }

    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager)mAppContext.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
    Logging.log(Logging.Severity.LS_INFO, TAG, "applyScreenOrientation window size:" + displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);
    Logging.log(Logging.Severity.LS_INFO, TAG, "applyScreenOrientation algined window size:" + displayMetrics.heightPixels + "x" + displayMetrics.widthPixels);
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      mVideoCapture.changeCaptureFormat(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels), Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels), 0);
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      mVideoCapture.changeCaptureFormat(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels), Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels), 0);
    }
    MethodTracer.o(72705);
  }

  /**
   * Releases the capturer and then its texture helper, each only if present, so the method can run
   * again on a stream that is already released. Clearing mInternalVideoHandler drops capturer
   * callbacks that are already queued, so a teardown started here is not handled a second time by
   * VideoCapturerObserver. Callers set mVideoState afterwards.
   */
  final void doDestroyVideoCapture() {
    MethodTracer.i(72702);
    if (mVideoCapture != null) {
      Logging.log(Logging.Severity.LS_INFO, TAG, "release VideoCapture");
      mVideoCapture.stopCapture();
      mVideoCapture.dispose();
      mVideoCapture = null;
    }
    if (mSurfaceTextureHelper != null) {
      Logging.log(Logging.Severity.LS_INFO, TAG, "release SurfaceTextureHelper");
      mSurfaceTextureHelper.dispose();
      mSurfaceTextureHelper = null;
    }
    mInternalVideoHandler.removeCallbacksAndMessages(null);
    stopScreenOrientationMonitor();
    MethodTracer.o(72702);
  }

  /**
   * Creates and starts the WebRTC screen capturer on the current projection. It throws if a
   * capturer still exists, because callers reach it only from idle, where the capturer has been
   * released. It returns false when there is no projection or when the texture helper cannot be
   * made, and it disposes the half-built capturer so the next attempt starts clean.
   */
  private boolean doStartVideoCapture() {
    MethodTracer.i(72701);
    if (mVideoCapture != null) {
      IllegalStateException exception = new IllegalStateException("mVideoCapture not destroy");
      MethodTracer.o(72701);
      throw exception;
    }

    if (mMediaProjection == null) {
      Logging.e(TAG, "without media projection");
      MethodTracer.o(72701);
      return false;
    }

    mVideoCapture = new ScreenCapturerAndroid(mMediaProjection);
    mSurfaceTextureHelper = SurfaceTextureHelper.create("screenCaptureThread", mEglBaseContext, false);
    if (mSurfaceTextureHelper == null) {
      Logging.e(TAG, "createAndStartCameraCapture SurfaceTextureHelper.create failed");
      mVideoCapture.dispose();
      mVideoCapture = null;
      MethodTracer.o(72701);
      return false;
    }

    mVideoCapture.initialize(mSurfaceTextureHelper, mAppContext, mVideoCaptureObserver);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager)mAppContext.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // Capture starts at the current display metrics size and 25 frames per second. The orientation
    // monitor started right after this can resize it from the real metrics.
    mVideoCapture.startCapture(displayMetrics.widthPixels, displayMetrics.heightPixels, 25);
    mVideoCapture.setPause(false);
    MethodTracer.o(72701);
    return true;
  }

  /**
   * Makes sure a projection exists for this context and permission result. An existing projection
   * is reused only when both arguments are the same references as before. Otherwise both streams
   * are torn down without callbacks and the old projection is stopped, because those captures were
   * built on it. The new projection is then requested with RESULT_OK.
   */
  private void startScreenCaptureCommonModule(Context context, Intent data) {
    MethodTracer.i(72699);
    if (mMediaProjection != null) {
      if (context != mAppContext || mPermissionResultData != data) {
        Logging.e(TAG, "media project create data change, will stop audio and video");
        if (mAudioState != CaptureState.idle) {
          Logging.e(TAG, "stop audio capture");
          mAudioCapture.stop();
          mAudioState = CaptureState.idle;
        }
        if (mVideoState != CaptureState.idle) {
          Logging.e(TAG, "stop video capture");
          doDestroyVideoCapture();
          mVideoState = CaptureState.idle;
        }
        // Unregistering before stop keeps this stop from arriving in onStop and being reported as
        // a device disconnect.
        mMediaProjection.unregisterCallback(mMediaProjectionObserver);
        mMediaProjection.stop();
        mMediaProjection = null;
      }
    }

    if (mMediaProjection != null) {
      Logging.log(Logging.Severity.LS_INFO, TAG, "not need create mediaProjection");

      MethodTracer.o(72699);
      return;
    }

    // The context and Intent are stored so the next call can detect a change. The context also
    // supplies display metrics and resources, and it is handed to the capturer.
    mAppContext = context;
    mPermissionResultData = data;

    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    mMediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, mPermissionResultData);
    mMediaProjection.registerCallback(mMediaProjectionObserver, null);
    Logging.log(Logging.Severity.LS_INFO, TAG, "create MediaProjection success");
    MethodTracer.o(72699);
  }

  /**
   * Applies the current orientation at once, then hands over to mGetScreenVideoRotationRunable
   * after 500 ms. mVideoOrientation records the applied value, so the poll reacts only to changes.
   */
  private void startScreenOrientationMonitor() {
    MethodTracer.i(72703);
    mVideoOrientation = mAppContext.getResources().getConfiguration().orientation;
    applyScreenOrientation(mVideoOrientation);
    mInternalOrientationHanlder.postDelayed(mGetScreenVideoRotationRunable, 500);
    MethodTracer.o(72703);
  }

  /**
   * Full teardown runs only when neither stream is running, so a paused stream stays built while
   * the other stream runs. For example, with video running and audio paused, stopping video leaves
   * both paused; this method then releases the capturer, the audio capture and the projection and
   * sets both states to idle. Clearing mInternalHandler drops a queued onStop. The stored context
   * and Intent are cleared, so the next start builds a new projection.
   */
  private void stopAllCaptureIfNeed() {
    MethodTracer.i(72700);
    if (mVideoState != CaptureState.running && mAudioState != CaptureState.running) {
      Logging.log(Logging.Severity.LS_INFO, TAG, "to stop all Capture");
      if (mVideoState != CaptureState.idle) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "stopAllCaptureIfNeed to stop video capture");
        doDestroyVideoCapture();
      }
      if (mAudioState != CaptureState.idle) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "stopAllCaptureIfNeed to stop audio capture");
        mAudioCapture.stop();
      }
      mAudioState = CaptureState.idle;
      mVideoState = CaptureState.idle;
      mMediaProjection.unregisterCallback(mMediaProjectionObserver);
      mMediaProjection.stop();
      mInternalHandler.removeCallbacksAndMessages(null);
      mMediaProjection = null;
      mPermissionResultData = null;
      mAppContext = null;
    }
    MethodTracer.o(72700);
  }

  /**
   * Cancels only the orientation polls, because nothing else is posted to
   * mInternalOrientationHanlder.
   */
  private void stopScreenOrientationMonitor() {
    MethodTracer.i(72704);
    mInternalOrientationHanlder.removeCallbacksAndMessages(null);
    MethodTracer.o(72704);
  }

  /**
   * Runs on the caller's thread and is not posted.
   */
  public DrtcMediaSource getAudioSource() {
    MethodTracer.i(72720);
    DrtcMediaSource audioSource = mAudioCapture.getMediaSource();
    MethodTracer.o(72720);
    return audioSource;
  }

  /**
   * Both stop calls block until they have run on the control thread. quitSafely then ends the
   * shared looper, which stops all four handlers, and messages due later are discarded.
   */
  public void release() {
    MethodTracer.i(72713);
    Logging.log(Logging.Severity.LS_INFO, TAG, "release begin");
    stopVideoCapture();
    stopAudioCapture();
    mAudioCapture.release();
    mAudioCapture = null;
    mApiHandler.getLooper().quitSafely();

    Logging.log(Logging.Severity.LS_INFO, TAG, "release end");
    MethodTracer.o(72713);
  }

  /**
   * Not posted. startAudioCapture reads the value on the control thread, and it matters only when
   * audio starts from idle.
   */
  public void setIsOpenScreenAudioOnNormalAudioMode(boolean isOpened) {
    MethodTracer.i(72714);
    Logging.log(Logging.Severity.LS_INFO, TAG, "setIsOpenScreenAudioOnNormalAudioMode:" + isOpened);
    mIsOpenScreenAudioOnNormalAudioMode = isOpened;
    MethodTracer.o(72714);
  }

  /**
   * For video, only-capture is just a flag that onFrameCaptured checks, so frames are still
   * captured and counted but are not passed to the sink. For audio, turning it on pauses the audio
   * capture at once, and turning it off resumes capture only if audio is running. Setting the
   * audio flag to its current value does nothing.
   */
  public void setOnlyCapture(boolean isVideo, boolean onlyCapture) {
    MethodTracer.i(72719);
    mApiHandler.post(() -> {
      MethodTracer.i(72706);
      Logging.log(Logging.Severity.LS_INFO, TAG, "setOnlyCapture isVideo:" + isVideo + " onlyCapture:" + onlyCapture + " mAudioState:" + mAudioState);

      if (isVideo) {
        mVideoOnlyCapture = onlyCapture;
      } else {
        if (mAudioOnlyCapture == onlyCapture) {
          MethodTracer.o(72706);
          return;
        }
        mAudioOnlyCapture = onlyCapture;

        if (onlyCapture) {
          mAudioCapture.setPause(true);
        } else if (mAudioState == CaptureState.running) {
          mAudioCapture.setPause(false);
        }
      }
      MethodTracer.o(72706);
    });
    MethodTracer.o(72719);
  }

  /**
   * Posted to the control thread and returns at once, with results coming through the observer.
   * From idle, the audio capture is started on the shared projection. On failure, every stream
   * that is not running is torn down before openFailed is reported. From pause, the audio capture
   * is only resumed.
   */
  public void startAudioCapture(Context context, Intent data) {
    MethodTracer.i(72717);
    mApiHandler.post(() -> {
      MethodTracer.i(72708);
      Logging.log(Logging.Severity.LS_INFO, TAG, "startAudioCapture exec begin");
      if (mAudioState == CaptureState.running) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "startAudioCapture skip");
        MethodTracer.o(72708);
        return;
      }

      startScreenCaptureCommonModule(context, data);
      if (mMediaProjection == null) {
        Logging.e(TAG, "without mMediaProjection");
        MethodTracer.o(72708);
        return;
      }

      if (mAudioState == CaptureState.idle) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "startAudioCapture to start audio capture");
        if (!mAudioCapture.start(context, mMediaProjection, mIsOpenScreenAudioOnNormalAudioMode)) {
          Logging.e(TAG, "start screen audio capture failed");
          stopAllCaptureIfNeed();
          mObserver.onScreenCaptureStopped(false, DrtcScreenStopReason.openFailed);
          MethodTracer.o(72708);
          return;
        }
      }

      // The only-capture flag is applied on every start, so with the flag on the audio capture
      // stays paused even though the state becomes running and the start is reported.
      mAudioCapture.setPause(mAudioOnlyCapture);

      mAudioState = CaptureState.running;
      if (mObserver != null) {
        mObserver.onScreenCaptureStarted(false);
      }
      Logging.log(Logging.Severity.LS_INFO, TAG, "startAudioCapture exec end");
      MethodTracer.o(72708);
    });
    MethodTracer.o(72717);
  }

  /**
   * Posted to the control thread. The video start event is sent by VideoCapturerObserver when the
   * capturer reports success, not here. From idle a new capturer is built, and from pause the
   * existing one is resumed. The frame counter is reset on every start, including a resume, so the
   * first frame after each start is reported again.
   */
  public void startVideoCapture(Context context, Intent data) {
    MethodTracer.i(72715);
    mApiHandler.post(() -> {
      MethodTracer.i(72710);
      Logging.log(Logging.Severity.LS_INFO, TAG, "startVideoCapture exec begin");

      if (mVideoState == CaptureState.running) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "startVideoCapture skip");
        MethodTracer.o(72710);
        return;
      }

      startScreenCaptureCommonModule(context, data);
      mVideoCaptureFrameCnt.set(0);

      if (mVideoState == CaptureState.idle) {
        if (!doStartVideoCapture()) {
          stopAllCaptureIfNeed();
          mObserver.onScreenCaptureStopped(true, DrtcScreenStopReason.openFailed);
          MethodTracer.o(72710);
          return;
        }
      }

      // A capturer is always present here, either just built or kept from the paused state.
      mVideoCapture.setPause(false);
      mVideoState = CaptureState.running;

      startScreenOrientationMonitor();

      Logging.log(Logging.Severity.LS_INFO, TAG, "startVideoCapture exec end");
      MethodTracer.o(72710);
    });
    MethodTracer.o(72715);
  }

  /**
   * Runs at the front of the control thread's queue and blocks the caller until it is done.
   * Stopping only pauses audio, and the release happens in stopAllCaptureIfNeed once video is not
   * running either. Audio that is already paused or idle is left as it is.
   */
  public void stopAudioCapture() {
    MethodTracer.i(72718);
    Logging.log(Logging.Severity.LS_INFO, TAG, "stopAudioCapture begin");
    ThreadUtils.invokeAtFrontUninterruptibly(mApiHandler, () -> {
      MethodTracer.i(72707);
      Logging.log(Logging.Severity.LS_INFO, TAG, "stopAudioCapture exec begin");

      if (mAudioState == CaptureState.idle || mAudioState == CaptureState.pause) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "stopAudioCapture exec skip");
        MethodTracer.o(72707);
        return;
      }
      mAudioCapture.setPause(true);
      mAudioState = CaptureState.pause;

      stopAllCaptureIfNeed();

      Logging.log(Logging.Severity.LS_INFO, TAG, "stopAudioCapture exec end");
      MethodTracer.o(72707);
    });
    Logging.log(Logging.Severity.LS_INFO, TAG, "stopAudioCapture end");
    MethodTracer.o(72718);
  }

  /**
   * Blocks in the same way as stopAudioCapture. Video is paused and the orientation poll is
   * stopped before stopAllCaptureIfNeed, which may release the capturer. Pending capturer
   * callbacks are then dropped, so a paused stream does not react to them.
   */
  public void stopVideoCapture() {
    MethodTracer.i(72716);
    Logging.log(Logging.Severity.LS_INFO, TAG, "stopVideoCapture begin");
    ThreadUtils.invokeAtFrontUninterruptibly(mApiHandler, () -> {
      MethodTracer.i(72709);
      Logging.log(Logging.Severity.LS_INFO, TAG, "stopVideoCapture exec");
      if (mVideoState == CaptureState.idle || mVideoState == CaptureState.pause) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "skip");
        MethodTracer.o(72709);
        return;
      }

      mVideoCapture.setPause(true);
      mVideoState = CaptureState.pause;

      stopScreenOrientationMonitor();

      stopAllCaptureIfNeed();

      mInternalVideoHandler.removeCallbacksAndMessages(null);
      Logging.log(Logging.Severity.LS_INFO, TAG, "stopVideoCapture exec end");
      MethodTracer.o(72709);
    });
    Logging.log(Logging.Severity.LS_INFO, TAG, "stopVideoCapture end");
    MethodTracer.o(72716);
  }

  /**
   * Package-visible because VideoCapturerObserver reads and writes it. Every write happens on the
   * control thread.
   */
  CaptureState mVideoState = CaptureState.idle; // 代表的是视频采集的状态
  /**
   * Atomic because onFrameCaptured updates it on the thread that delivers frames, while
   * startVideoCapture resets it on the control thread.
   */
  AtomicLong mVideoCaptureFrameCnt = new AtomicLong();
  private CaptureState mAudioState = CaptureState.idle; // 代表的是音频采集的状态

  final DrtcScreenCaptureObserver mObserver;
  final VideoSink mVideoSink;

  final Handler mApiHandler; // 所有的api操作，以及涉及到操作和回调顺序的保证都放在该线程中执行
  final Handler mInternalVideoHandler;
  final Handler mInternalHandler;
  final Handler mInternalOrientationHanlder;
  private MediaProjection mMediaProjection; // 代表的是录制屏幕的授权
  /**
   * The orientation most recently applied. It starts as undefined and is set by
   * startScreenOrientationMonitor.
   */
  int mVideoOrientation = Configuration.ORIENTATION_UNDEFINED;

  private ScreenCapturerAndroid mVideoCapture;
  private SurfaceTextureHelper mSurfaceTextureHelper;

  private ScreenAudioCapture mAudioCapture;
  /**
   * When true, the audio capture stays paused even while mAudioState is running.
   */
  private boolean mAudioOnlyCapture = false;
  private boolean mIsOpenScreenAudioOnNormalAudioMode = false;

  /**
   * Read by onFrameCaptured without locking. When true, frames are dropped before they reach the
   * sink.
   */
  boolean mVideoOnlyCapture = false;

  private Intent mPermissionResultData;
  private EglBaseContext mEglBaseContext;

  /**
   * Cleared on full teardown. The orientation poll treats null as the signal to stop rescheduling
   * itself.
   */
  private Context mAppContext;
  // 每300ms轮询一次屏幕方向，变化时调整采集尺寸
  public Runnable mGetScreenVideoRotationRunable = new Runnable() {
    @Override
    public void run() {
      MethodTracer.i(71928);
      // Ends the polling loop after full teardown has cleared the context.
      if (mAppContext == null) {
        MethodTracer.o(71928);
        return;
      }

      int screenOrientation = mAppContext.getResources().getConfiguration().orientation;

      if (screenOrientation != mVideoOrientation) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "screenOrientation=" + screenOrientation);
        mVideoOrientation = screenOrientation;
        applyScreenOrientation(mVideoOrientation);
      }

      // Reschedules itself until stopScreenOrientationMonitor or doDestroyVideoCapture removes it.
      mInternalOrientationHanlder.postDelayed(mGetScreenVideoRotationRunable, 300);
      MethodTracer.o(71928);
    }
  };

  private MediaProjectionObserver mMediaProjectionObserver = new MediaProjectionObserver();
  /**
   * Capturer callbacks reach this service through VideoCapturerObserver, which posts them to
   * mInternalVideoHandler.
   */
  private CapturerObserver mVideoCaptureObserver = new VideoCapturerObserver(this);
  private ScreenAudioCapture.Observer mAudioCaptureObserver = new ScreenAudioCapture.Observer() {
    @Override
    public void onFirstAudioFrameCaptured() {
      MethodTracer.i(72173);
      if (mObserver != null) {
        mObserver.onScreenCaptureFirstFrame(false);
      }
      MethodTracer.o(72173);
    }
  };
}
