/*
 * Exposes captured screen playback audio as a Drtc media source of content type screen. The
 * constructor links a MediaProjectionImpl listener to an ExternRtcAudioSource. onStart caches the
 * capture buffer in that source, and each onFrame passes the frame layout on through audioUpdate.
 * A frame counter, reset on start and on resume, makes the observer fire once, for the first frame
 * of each run. start and stop must come from a single thread, which is fixed at the first checked
 * call.
 */
package com.tellato.screenShared;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.tellato.DrtcMediaContentType;
import com.tellato.DrtcMediaSource;
import com.tellato.audio.ExternRtcAudioSource;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;

public class ScreenAudioCapture {
    private static final String TAG = "DrtcScreenAudioCapture";

    private Observer mObserver;
    private DrtcMediaSource mMediaSource;
    private ExternRtcAudioSource mExternRtcAudioSource;
    private MediaProjectionImpl mMediaProjectionImpl;
    private final ThreadUtils.ThreadChecker mThreadChecker;
    /**
     * Counts frames since the last start or resume; it is updated on the capture thread.
     */
    private AtomicLong mCaptureFrameCnt;

    public interface Observer {
        void onFirstAudioFrameCaptured();
    }

    public ScreenAudioCapture(Observer observer) {
        mThreadChecker = new ThreadUtils.ThreadChecker();
        mCaptureFrameCnt = new AtomicLong();
        mExternRtcAudioSource = new ExternRtcAudioSource();
        mObserver = observer;
        mMediaSource =
                DrtcMediaSource.createAudioMediaSource(
                        mExternRtcAudioSource.getRtcAudioSource(), DrtcMediaContentType.screen);
        mMediaProjectionImpl = new MediaProjectionImpl(new MediaProjectionImpl.ScreenCaptureListener() {
            @Override
            public void onFrame(int frames, int bytesPerSample, int channels, int sampleRate) {
                MethodTracer.i(78861);
                // getAndIncrement returns the old value, so only the first frame after a reset
                // sees 0.
                long l = mCaptureFrameCnt.getAndIncrement();
                if (l == 0) {
                    Logging.log(Logging.Severity.LS_INFO, TAG, "onFrame for first frame");
                    if (mObserver != null) mObserver.onFirstAudioFrameCaptured();
                }
                mExternRtcAudioSource.audioUpdate(frames, bytesPerSample, channels, sampleRate);
                MethodTracer.o(78861);
            }

            @Override
            public void onStart(ByteBuffer directByteBuffer) {
                MethodTracer.i(78860);
                mExternRtcAudioSource.cacheDirectBuffer(directByteBuffer);
                MethodTracer.o(78860);
            }
        });
        // Detaching lets the checker bind to whichever thread first calls start or stop, instead
        // of the constructing thread.
        mThreadChecker.detachThread();
    }

    public DrtcMediaSource getMediaSource() {
        MethodTracer.i(79023);
        // Each call returns a new shared source built over the same underlying source.
        DrtcMediaSource source = DrtcMediaSource.shareNewSource(mMediaSource);
        MethodTracer.o(79023);
        return source;
    }

    public void release() {
        MethodTracer.i(79022);
        // Capture stops first, so no more frames reach the extern source while the sources below
        // are released.
        stop();
        mMediaSource.release();
        mExternRtcAudioSource.release();
        mObserver = null;
        MethodTracer.o(79022);
    }

    public void setPause(boolean pause) {
        MethodTracer.i(79026);
        Logging.d(TAG, "setPause pause:" + pause);
        if (!pause) {
            // Resuming resets the counter, so the observer fires again on the next captured frame.
            mCaptureFrameCnt.set(0);
        }
        mExternRtcAudioSource.audioPause(pause);
        MethodTracer.o(79026);
    }

    public boolean start(Context context, MediaProjection mediaProjection,boolean mAudioSwitchSupport) {
        MethodTracer.i(79024);
        Logging.d(TAG, "start");
        mThreadChecker.checkIsOnValidThread();
        // Reset before capture begins, so this run's first frame triggers the observer.
        mCaptureFrameCnt.set(0);
        boolean started = mMediaProjectionImpl.start(context, mediaProjection,mAudioSwitchSupport);
        MethodTracer.o(79024);
        return started;
    }

    public void stop() {
        MethodTracer.i(79025);
        Logging.d(TAG, "stop");
        mThreadChecker.checkIsOnValidThread();
        mMediaProjectionImpl.stop();
        // Runs after the capture thread has been joined or has timed out, so the source is reset
        // once frames have stopped arriving.
        mExternRtcAudioSource.audioReset();
        MethodTracer.o(79025);
    }
}
