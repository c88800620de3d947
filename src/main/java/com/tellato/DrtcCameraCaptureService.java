/*
 * Drives one WebRTC camera capturer through open, switch, pause, resume and stop, and passes its
 * frames, optionally through a face-smoothing processor, to a DrtcCameraCaptureObserver. All state
 * changes happen in tasks on one handler thread, where a State value decides whether a request or
 * camera event applies. A start, change or resume arms a 5-second timeout. The first-frame event,
 * a close, a start failure or that timeout then settles it into running, paused or idle, and
 * reports timing or a result code to the observer. doStopCameraCapture is the shared teardown, and
 * it bumps a generation counter so close events from a replaced capturer are ignored.
 */
package com.tellato;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.tellato.video.VideoBeautyFaceProcesser;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBaseContext;
import org.webrtc.Logging;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameLogHelper;
import org.webrtc.VideoSink;

/**
 * Receives capturer lifecycle events and raw frames as a CapturerObserver, and is passed as the
 * VideoSink argument when the face-smoothing processor is constructed.
 */
public class DrtcCameraCaptureService implements CapturerObserver, VideoSink {
    /**
     * Delay after a successful doStartCameraCapture before mCaptureTimeoutHandle tears down a
     * camera that has not produced its first frame; also passed to both frame log helpers.
     */
    private static final long CAMERA_OPEN_TIMEOUT_MS = 5000;
    private static final String TAG = "DrtcCameraCaptureService";

    /**
     * Required at construction; every outcome, frame and device event is reported through it.
     */
    final DrtcCameraCaptureObserver mObserver;
    /**
     * Camera device thread; every write to mState, mCapture and mApplicationContext happens in
     * tasks run on its looper.
     */
    Handler mHandler;

    /**
     * Context of the current or paused camera, compared by identity in startCameraCapture; cleared
     * by the failure, freeze and stopCameraCapture paths to idle, kept on pause so resume can
     * reopen the same camera.
     */
    Context mApplicationContext;
    /**
     * Wall-clock milliseconds when the current open, change or resume was requested; first-frame
     * timing subtracts it.
     */
    long mDeviceOpsStartTime;

    /**
     * Holds the requested smoothing strength; a processor is only created while it is above zero.
     */
    private class BeautyFaceAttrbute {
        public float smoothStrength = 0F;
    }

    State mState = State.idle;
    /**
     * Facing of the last camera that started successfully; defaults to front.
     */
    boolean mCurrentIsFront = true;

    private VideoCapturer mCapture;

    /**
     * cameraOpening, cameraChangeing and cameraResuming mean a capturer was started and its first
     * frame or the timeout is awaited; paused keeps context and facing for resumeCameraCapture;
     * running means the first frame was seen; idle has no capturer.
     */
    enum State {
        idle,
        cameraOpening,
        cameraChangeing,
        cameraResuming,
        paused,
        running
    }

    /**
     * Throws at once on a null observer. One HandlerThread is started and both handlers share its
     * looper, so property changes are serialized with camera state changes.
     */
    public DrtcCameraCaptureService(EglBaseContext context, DrtcCameraCaptureObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("assert observer is null");
        }

        mRootEglContext = context;
        this.mObserver = observer;
        HandlerThread t = new HandlerThread("camera device thread");
        t.start();
        this.mHandler = new Handler(t.getLooper());

        this.mBeautyFaceSettingHandler = new Handler(t.getLooper());
    }

    /**
     * Incremented on each teardown of a live capturer; volatile because event wrappers may read it
     * on a thread other than the one that increments it.
     */
    private volatile int mCaptureGeneration = 0;

    /**
     * Wraps the shared events handler for one capturer. A close reported after that capturer was
     * stopped belongs to the replaced camera and is dropped.
     */
    private CameraVideoCapturer.CameraEventsHandler eventsForCurrentCapture() {
        // Snapshot taken when the capturer is created; the onCameraClosed check below compares it
        // with the live counter.
        final int generation = mCaptureGeneration;
        return new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String errMsg) {
                // Error, disconnect, freeze, opening and first-frame events pass straight through;
                // only closes are filtered.
                mCameraEventsHandler.onCameraError(errMsg);
            }

            @Override
            public void onCameraDisconnected() {
                mCameraEventsHandler.onCameraDisconnected();
            }

            @Override
            public void onCameraFreezed(String errMsg) {
                mCameraEventsHandler.onCameraFreezed(errMsg);
            }

            @Override
            public void onCameraOpening(String cameraName) {
                mCameraEventsHandler.onCameraOpening(cameraName);
            }

            @Override
            public void onFirstFrameAvailable() {
                mCameraEventsHandler.onFirstFrameAvailable();
            }

            @Override
            public void onCameraClosed() {
                if (generation == mCaptureGeneration) {
                    mCameraEventsHandler.onCameraClosed();
                }
            }
        };
    }

    private final EglBaseContext mRootEglContext;
    private SurfaceTextureHelper mSurfaceTextureHelper;

    /**
     * Returns a started capturer or null. If no camera faces the requested way, or the texture
     * helper cannot be created, null is returned and the caller tears down.
     */
    private VideoCapturer createAndStartCameraCapture(Context context, boolean isFront) {
        CameraEnumerator enumerator = new Camera2Enumerator(context);
        final String[] deviceNames = enumerator.getDeviceNames();
        // Pick the first camera facing the requested direction
        VideoCapturer result = null;
        // Each device gets a fresh generation-bound events wrapper; the loop stops at the first
        // matching device whose capturer is created.
        for (String deviceName : deviceNames) {
            if ((isFront ? enumerator.isFrontFacing(deviceName) : enumerator.isBackFacing(deviceName))) {
                result = enumerator.createCapturer(deviceName, eventsForCurrentCapture());
                if (result != null) {
                    break;
                }
            }
        }

        if (result == null) {
            Logging.e(TAG, "camera isFront:" + isFront + " not found");
            return null;
        }

        // Stored in the field so doStopCameraCapture disposes it together with the capturer.
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("CameraCaptureThread", mRootEglContext,
                /*alignTimestamps*/ false);
        mSurfaceTextureHelper = helper;
        if (helper == null) {
            Logging.e(TAG, "createAndStartCameraCapture SurfaceTextureHelper.create failed");
            return null;
        }
        // This service is the capturer's observer, so start results and frames arrive in
        // onCapturerStarted and onFrameCaptured; capture is requested at 1280x720 and 25 fps.
        result.initialize(helper, context, this);
        result.startCapture(1280, 720, 25);
        return result;
    }

    /**
     * Callable with nothing open: it still cancels the timeout and resets frame logging, then
     * returns. It never changes mState; each caller sets the next state itself.
     */
    final void doStopCameraCapture() {
        mHandler.removeCallbacks(mCaptureTimeoutHandle);
        mFrameLogHelper.reset();
        if (this.mCapture == null) {
            return;
        }
        // Bumped before stopCapture so any close later reported by this capturer fails the
        // wrapper's generation check and cannot pause or tear down the next capturer.
        mCaptureGeneration++;
        try {
            this.mCapture.stopCapture();
        } catch (InterruptedException e) {
            // An interrupted stop escapes as an unchecked exception out of the handler task,
            // skipping the disposal below.
            throw new RuntimeException(e);
        }
        // Capturer first, then its texture helper, then the smoothing processor.
        this.mCapture.dispose();
        this.mCapture = null;
        if (this.mSurfaceTextureHelper != null) {
            this.mSurfaceTextureHelper.dispose();
            this.mSurfaceTextureHelper = null;
        }
        if (this.mBeautyFaceProcesser != null) {
            this.mBeautyFaceProcesser.release();
            this.mBeautyFaceProcesser = null;
        }
    }

    /**
     * Runs on the handler thread 5 s after a start, or directly from onCameraError. Only
     * transitional states are affected. A resume falls back to paused with context kept; an open
     * or change falls to idle with context cleared. Example: an open with no first frame within
     * 5000 ms ends idle and reports onCapturerFromStartToFirstFrame(-2, -1).
     */
    Runnable mCaptureTimeoutHandle = new Runnable() {
        @Override
        public void run() {
            Logging.log(Logging.Severity.LS_INFO, TAG, "capture timeout state:" + mState);
            if (mState != State.cameraChangeing && mState != State.cameraOpening && mState != State.cameraResuming) {
                return;
            }

            // Saved first because teardown and the transition below overwrite mState before the
            // report is chosen.
            State oldState = mState;
            doStopCameraCapture();
            if (oldState == State.cameraResuming) {
                mState = State.paused;
            } else {
                mApplicationContext = null;
                mState = State.idle;
            }
            if (oldState == State.cameraOpening) {
                mObserver.onCapturerFromStartToFirstFrame(-2, -1L);
            } else if (oldState == State.cameraChangeing) {
                mObserver.onCapturerFromChangedToFirstFrame(-2, -1L);
            } else if (oldState == State.cameraResuming) {
                mObserver.onCapturerDeviceResumed(false);
            }
        }
    };

    /**
     * Shared handler behind every capturer's wrapper. Each callback logs on the calling thread and
     * acts in a task posted to mHandler, so it sees the state set by earlier requests.
     */
    private CameraVideoCapturer.CameraEventsHandler mCameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
        @Override
        public void onCameraError(String errMsg) {
            Logging.e(TAG, "onCameraError:" + errMsg);
            mHandler.post(() -> {
                Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraError exec state:" + mState);
                // Errors while running or in a transitional state are reported; only the
                // transitional ones are also torn down, by running the timeout path at once with
                // code -2. A running camera stays running.
                if (mState == State.idle || mState == State.paused) {
                    return;
                }
                mObserver.onCapturerDeviceErrored();
                if (mState == State.cameraOpening || mState == State.cameraChangeing || mState == State.cameraResuming) {
                    mHandler.removeCallbacks(mCaptureTimeoutHandle);
                    mCaptureTimeoutHandle.run();
                }
            });
        }

        @Override
        public void onCameraDisconnected() {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraDisconnected");
            mHandler.post(() -> {
                Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraDisconnected exec state:" + mState);
                if (mState == State.idle || mState == State.paused) {
                    return;
                }

                // A disconnect pauses without clearing context, so resumeCameraCapture can reopen
                // the same facing.
                doStopCameraCapture();
                mState = State.paused;
                mObserver.onCapturerDevicePaused();
            });
        }

        @Override
        public void onCameraFreezed(String errMsg) {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraFreezed");
            mHandler.post(() -> {
                Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraFreezed exec state:" + mState);
                if (mState == State.idle || mState == State.paused) {
                    return;
                }

                // A freeze is handled as final: context cleared, state idle, and the observer told
                // the device disconnected.
                doStopCameraCapture();
                mApplicationContext = null;
                mState = State.idle;
                mObserver.onCapturerDeviceDisconnected();
            });
        }

        @Override
        public void onCameraOpening(String cameraName) {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraOpening");
        }

        @Override
        public void onFirstFrameAvailable() {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstFrameAvailable");
            // Event time is taken before posting so the reported duration excludes the wait in the
            // handler queue.
            long c = System.currentTimeMillis();
            mHandler.post(() -> {
                Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstFrameAvailable exec state:" + mState);
                if (mState != State.cameraChangeing && mState != State.cameraOpening && mState != State.cameraResuming) {
                    return;
                }

                // Ignores a first frame stamped at or before the start of the current operation,
                // e.g. start 1000 ms and event 990 ms returns without reporting.
                if (mDeviceOpsStartTime >= c) {
                    Logging.d(TAG, "mDeviceOpsStartTime > currentTime");
                    return;
                }
                // Example: a change requested at 10000 ms whose first frame arrives at 10850 ms
                // reports onCapturerFromChangedToFirstFrame(0, 850).
                long timeLong = c - mDeviceOpsStartTime;
                Logging.log(Logging.Severity.LS_INFO, TAG, "device ops timeLong:" + timeLong + "ms");
                if (mState == State.cameraOpening) {
                    mObserver.onCapturerFromStartToFirstFrame(0, timeLong);
                } else if (mState == State.cameraChangeing) {
                    mObserver.onCapturerFromChangedToFirstFrame(0, timeLong);
                } else if (mState == State.cameraResuming) {
                    mObserver.onCapturerDeviceResumed(true);
                }
                // Sent after each successful open, change or resume, carrying the facing last
                // started.
                mObserver.onCameraDeviceChanged(mCurrentIsFront);

                mHandler.removeCallbacks(mCaptureTimeoutHandle);
                mState = State.running;
            });
        }

        @Override
        public void onCameraClosed() {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraClosed");
            mHandler.post(() -> {
                Logging.log(Logging.Severity.LS_INFO, TAG, "onCameraClosed exec state:" + mState);
                // Only closes from the current capturer reach here, since the wrapper drops those
                // from a generation already stopped.
                if (mState == State.idle || mState == State.paused) {
                    return;
                }

                doStopCameraCapture();
                // A running camera that closes pauses, keeping context for a later resume.
                if (mState == State.running) {
                    mState = State.paused;
                    mObserver.onCapturerDevicePaused();
                    return;
                }
                // Transitional states settle like the timeout path but report code -1.
                State oldState = mState;
                if (oldState == State.cameraResuming) {
                    mState = State.paused;
                } else {
                    mApplicationContext = null;
                    mState = State.idle;
                }
                if (oldState == State.cameraOpening) {
                    mObserver.onCapturerFromStartToFirstFrame(-1, -1L);
                } else if (oldState == State.cameraChangeing) {
                    mObserver.onCapturerFromChangedToFirstFrame(-1, -1L);
                } else if (oldState == State.cameraResuming) {
                    mObserver.onCapturerDeviceResumed(false);
                }
            });
        }
    };

    /**
     * Opens a camera asynchronously; the result arrives later through
     * onCapturerFromStartToFirstFrame. Only a null context is rejected at call time.
     */
    public void startCameraCapture(Context context, boolean isFront) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "startCameraCapture isFront:" + isFront);
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Taken on the caller thread so timing covers the wait in the handler queue.
        long startTime = System.currentTimeMillis();
        mHandler.post(() -> {
            // A repeat for an opening, changing, resuming or running camera with the same context
            // object and facing is skipped; otherwise any current capturer is replaced.
            if (mState != State.idle && mState != State.paused && mApplicationContext == context && mCurrentIsFront == isFront) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "alrady open, skip");
                return;
            }
            mDeviceOpsStartTime = startTime;
            if (this.mCapture != null) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "startCameraCapture exec close ole camera");
                doStopCameraCapture();
            }
            mFrameLogHelper.reset();

            // Setting cameraOpening after a successful start is enough, because the capturer's
            // callbacks are posted to this same handler and run after this task.
            if (!doStartCameraCapture(context, isFront)) {
                doStopCameraCapture();
                mApplicationContext = null;
                mState = State.idle;
                // Code -3 with duration 0 marks a capturer that could not be created.
                mObserver.onCapturerFromStartToFirstFrame(-3, 0L);
                return;
            }
            mState = State.cameraOpening;
        });
    }

    /**
     * Created by doStartCameraCapture or setProperty when strength is above zero and Init returns
     * 0; released on teardown.
     */
    private VideoBeautyFaceProcesser mBeautyFaceProcesser;

    private Handler mBeautyFaceSettingHandler;

    /**
     * Set by an Init or processFrame failure; blocks processing and lazy creation until the next
     * doStartCameraCapture clears it.
     */
    private boolean mBeautyFaceProcesserHaveError = false;

    /**
     * Precondition: any previous capturer already stopped, else it throws. Returns false with the
     * processor released if no capturer starts; on success stores context and facing and arms the
     * open timeout.
     */
    private boolean doStartCameraCapture(Context context, boolean isFront) {
        if (mCapture != null) {
            throw new IllegalStateException("capture not null");
        }
        mBeautyFaceProcesserHaveError = false;
        if (this.mBeautyFaceAttrbute.smoothStrength > 0) {
            mBeautyFaceProcesser = new VideoBeautyFaceProcesser(this);
            // The Init result is reported to the observer whether it succeeds or not; a nonzero
            // value disables smoothing for this capture.
            int initRet = mBeautyFaceProcesser.Init(this.mRootEglContext);
            mObserver.onCameraEventRDS("beautyFaceInitResult", String.valueOf(initRet));

            if (initRet != 0) {
                mBeautyFaceProcesserHaveError = true;
                Logging.e(TAG, "mBeautyFaceProcesser init failed:" + initRet);
                mBeautyFaceProcesser.release();
                mBeautyFaceProcesser = null;
            } else {
                mBeautyFaceProcesser.setSmoothStrength(this.mBeautyFaceAttrbute.smoothStrength);
            }
        }

        // Drops any older timeout so the one armed below is the one that fires for this start.
        this.mHandler.removeCallbacks(mCaptureTimeoutHandle);
        Logging.log(Logging.Severity.LS_INFO, TAG, "startCameraCapture exec createAndStartCameraCapture begin, isFront:" + isFront);
        this.mCapture = createAndStartCameraCapture(context, isFront);
        if (mCapture == null) {
            Logging.e(TAG, "createAndStartCameraCapture failed");
            if (mBeautyFaceProcesser != null) {
                mBeautyFaceProcesser.release();
                mBeautyFaceProcesser = null;
            }
            return false;
        }
        this.mApplicationContext = context;
        this.mCurrentIsFront = isFront;
        this.mHandler.postDelayed(mCaptureTimeoutHandle, CAMERA_OPEN_TIMEOUT_MS);
        return true;
    }

    public void stopCameraCapture() {
        // This runs synchronously at the front of the queue, so the camera is stopped when the
        // call returns, and any start or change already posted is dropped.
        ThreadUtils.invokeAtFrontUninterruptibly(mHandler, () -> {
            // Clears every pending task posted through mHandler, including the timeout; tasks
            // posted through mBeautyFaceSettingHandler are not removed by this call.
            mHandler.removeCallbacksAndMessages(null);
            doStopCameraCapture();
            mApplicationContext = null;
            mState = State.idle;
        });
    }

    /**
     * Stops and reopens the saved context and facing from any non-idle state, including paused;
     * success is reported as a change, failure as a start with -3.
     */
    public void forceRestartCameraCapture(Context context) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "forceRestartCameraCapture");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        long startTime = System.currentTimeMillis();
        mHandler.post(() -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "forceRestartCameraCapture exec");
            if (mState == State.idle) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "forceRestartCameraCapture without open, skip");
                return;
            }

            mDeviceOpsStartTime = startTime;

            doStopCameraCapture();
            if (!doStartCameraCapture(mApplicationContext, mCurrentIsFront)) {
                Logging.e(TAG, "createAndStartCameraCapture failed");
                doStopCameraCapture();
                mApplicationContext = null;
                mState = State.idle;
                mObserver.onCapturerFromStartToFirstFrame(-3, 0L);
                return;
            }
            mState = State.cameraChangeing;
        });
    }

    public void pauseCameraCapture() {
        Logging.log(Logging.Severity.LS_INFO, TAG, "pauseCameraCapture");
        mHandler.post(() -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "pauseCameraCapture exec state:" + mState);
            if (mState == State.idle || mState == State.paused) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "pauseCameraCapture skip, already paused or idle");
                return;
            }

            doStopCameraCapture();
            mState = State.paused;
            mObserver.onCapturerDevicePaused();
        });
    }

    /**
     * Only acts from paused. Unlike the other requests, the start time is taken when the task
     * runs, not when the method is called.
     */
    public void resumeCameraCapture() {
        Logging.log(Logging.Severity.LS_INFO, TAG, "resumeCameraCapture");
        mHandler.post(() -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "resumeCameraCapture exec state:" + mState);
            if (mState != State.paused) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "try to resume but not in pause state, skip");
                return;
            }

            if (mApplicationContext == null) {
                // Thrown on the handler thread, not to the caller.
                throw new IllegalArgumentException("app context is null");
            }
            mDeviceOpsStartTime = System.currentTimeMillis();

            if (!doStartCameraCapture(mApplicationContext, mCurrentIsFront)) {
                Logging.e(TAG, "resumeCameraCapture failed");
                doStopCameraCapture();
                // A failed resume stays paused with context kept, so it can be retried.
                mState = State.paused;
                mObserver.onCapturerDeviceResumed(false);
                return;
            }
            mState = State.cameraResuming;
        });
    }

    /**
     * Switches facing. Rejected when idle, with no saved context, or when active and already on
     * the requested facing; from paused the same facing is accepted and reopens it. Success
     * settles through onCapturerFromChangedToFirstFrame.
     */
    public void changeCameraDevice(boolean isFront) {
        long startTime = System.currentTimeMillis();
        mHandler.post(() -> {
            if (mState == State.idle || mApplicationContext == null || (mState != State.paused && mCurrentIsFront == isFront)) {
                Logging.e(TAG, "changeCameraDevice failed");
                return;
            }
            mDeviceOpsStartTime = startTime;

            doStopCameraCapture();
            if (!doStartCameraCapture(mApplicationContext, isFront)) {
                Logging.e(TAG, "createAndStartCameraCapture failed");
                doStopCameraCapture();
                mApplicationContext = null;
                mState = State.idle;
                mObserver.onCapturerFromChangedToFirstFrame(-3, 0L);
                return;
            }
            mHandler.postDelayed(mCaptureTimeoutHandle, CAMERA_OPEN_TIMEOUT_MS);
            mState = State.cameraChangeing;
        });
    }

    @Override
    public void onCapturerStarted(boolean success) {
        // The observer hears the raw result at once on the capturer's thread; state handling runs
        // later on the handler.
        mObserver.onCapturerStarted(success);
        mHandler.post(() -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStarted exec success:" + success + " state:" + mState);
            State oldState = mState;
            if (oldState != State.cameraChangeing && oldState != State.cameraOpening && oldState != State.cameraResuming) {
                return;
            }

            // Success is left to onFirstFrameAvailable to settle.
            if (success) {
                return;
            }

            // Failure settles like a close: resume to paused, open or change to idle, each
            // reporting -1.
            doStopCameraCapture();
            if (oldState == State.cameraResuming) {
                mState = State.paused;
            } else {
                mApplicationContext = null;
                mState = State.idle;
            }
            if (oldState == State.cameraOpening) {
                mObserver.onCapturerFromStartToFirstFrame(-1, -1);
            } else if (oldState == State.cameraChangeing) {
                mObserver.onCapturerFromChangedToFirstFrame(-1, -1);
            } else if (oldState == State.cameraResuming) {
                mObserver.onCapturerDeviceResumed(false);
            }
        });
    }

    @Override
    public void onCapturerStopped() {
        mObserver.onCapturerStopped();
        // Transitional states are ignored here and left to the first-frame, close or timeout
        // paths.
        mHandler.post(() -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStopped exec state:" + mState);
            if (mState == State.running) {
                doStopCameraCapture();
                // mApplicationContext is kept here, unlike the other paths to idle.
                mState = State.idle;
            }
        });
    }

    static {
        // Native libraries load when the class is first initialized, before any instance exists.
        DrtcImpl.initializeNativeLibs();
    }

    public static final String KEY_BEAUTY_FACE_SMOOTH_STRENGTH_F = "beautyFaceSmoothStrength";
    private BeautyFaceAttrbute mBeautyFaceAttrbute = new BeautyFaceAttrbute();

    /**
     * Applies properties asynchronously on the camera device thread. Only the smoothing strength
     * key is read; other keys are ignored.
     */
    public void setProperty(Bundle bundle) {
        // If two calls queue before either runs, only the later bundle is applied, and keys
        // present only in the earlier one are lost.
        mBeautyFaceSettingHandler.removeCallbacksAndMessages(null);
        mBeautyFaceSettingHandler.post(() -> {
            if (bundle.containsKey(KEY_BEAUTY_FACE_SMOOTH_STRENGTH_F)) {
                // The current value is the default, so a value of another type leaves strength
                // unchanged.
                mBeautyFaceAttrbute.smoothStrength = bundle.getFloat(KEY_BEAUTY_FACE_SMOOTH_STRENGTH_F, mBeautyFaceAttrbute.smoothStrength);
                Logging.log(Logging.Severity.LS_INFO, TAG, "setProperty " + KEY_BEAUTY_FACE_SMOOTH_STRENGTH_F + ":" + mBeautyFaceAttrbute.smoothStrength);
            }

            // While idle or paused the stored strength is only used by the next
            // doStartCameraCapture.
            if (mState == State.idle || mState == State.paused) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "setProperty handle on leater");
                return;
            }
            if (mBeautyFaceProcesserHaveError) {
                Logging.e(TAG, "beauty face processer have error");
                return;
            }
            //即可能需要创建新的mBeautyFaceProcesser也可能需要修改属性
            VideoBeautyFaceProcesser nextProcesser = this.mBeautyFaceProcesser;
            // Lazy creation when smoothing is turned on mid-capture; lowering strength to zero
            // keeps an existing processor, and onFrameCaptured then bypasses it because strength
            // is no longer above zero.
            if (nextProcesser == null && mBeautyFaceAttrbute.smoothStrength > 0) {
                Logging.log(Logging.Severity.LS_INFO, TAG, "create new VideoBeautyFaceProcesser");
                nextProcesser = new VideoBeautyFaceProcesser(this);
                int initRet = nextProcesser.Init(this.mRootEglContext);
                mObserver.onCameraEventRDS("beautyFaceInitResult", String.valueOf(initRet));
                if (initRet != 0) {
                    Logging.e(TAG, "init VideoBeautyFaceProcesser failed:" + initRet);
                    mBeautyFaceProcesserHaveError = true;
                    nextProcesser.release();
                    return;
                }
            }
            //修改属性
            if (nextProcesser != null) {
                nextProcesser.setSmoothStrength(mBeautyFaceAttrbute.smoothStrength);
            }
            // Assigned last, after Init has succeeded and the strength has been set.
            mBeautyFaceProcesser = nextProcesser;
        });
    }

    /**
     * Tracks size changes and frame rate of raw camera frames; reset on each teardown.
     */
    private VideoFrameLogHelper mFrameLogHelper = new VideoFrameLogHelper(CAMERA_OPEN_TIMEOUT_MS);

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        mFrameLogHelper.onFrame(videoFrame, (ow, oh, w, h, or, r) -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onFrameCaptured frame size change:" + ow + "x" + oh + " to " + w + "x" + h + " rot:" + or + " to " + r);
        }, (frameTimeMs, cnt, avgFps) -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "onFrameCaptured frame stat interval:" + frameTimeMs + "ms frameCnt:" + cnt + " avg fps:" + avgFps);
        });

        if (this.mBeautyFaceProcesser != null && !mBeautyFaceProcesserHaveError && !(this.mBeautyFaceAttrbute.smoothStrength <= 0)) {
            int ret = mBeautyFaceProcesser.processFrame(videoFrame);
            if (ret < 0) {
                Logging.e(TAG, "processFrame failed, close processer");
                mObserver.onCameraEventRDS("beautyFaceProcessErr", String.valueOf(ret));
                mObserver.onFrameCaptured(videoFrame);
                // The flag stops processing of later frames until the next start; this frame was
                // already forwarded above.
                mBeautyFaceProcesserHaveError = true;
            }
        } else {
            mObserver.onFrameCaptured(videoFrame);
        }
    }

    /**
     * Separate statistics for frames delivered to this sink; not reset on teardown.
     */
    private VideoFrameLogHelper mProcessFrameLogHelper = new VideoFrameLogHelper(CAMERA_OPEN_TIMEOUT_MS);

    @Override
    public void onFrame(VideoFrame videoFrame) {
        mProcessFrameLogHelper.onFrame(videoFrame, (ow, oh, w, h, or, r) -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "processed frame size change:" + ow + "x" + oh + " to " + w + "x" + h + " rot:" + or + " to " + r);
        }, (frameTimeMs, cnt, avgFps) -> {
            Logging.log(Logging.Severity.LS_INFO, TAG, "processed frame stat interval:" + frameTimeMs + "ms frameCnt:" + cnt + " avg fps:" + avgFps);
        });

        if (this.mObserver != null) {
            this.mObserver.onFrameCaptured(videoFrame);
        }
    }
}
