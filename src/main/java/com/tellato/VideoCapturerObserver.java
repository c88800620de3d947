/*
 * Turns the screen capturer's callbacks into service state changes and observer events. Start and
 * stop callbacks are posted to the service's mInternalVideoHandler, so they run on the control
 * thread together with the API calls, and they do nothing once the stream is idle. Frames are
 * handled directly on the delivering thread: the first frame after each reset is reported, and the
 * others go to the sink unless only-capture is set.
 */
package com.tellato;

import com.tellato.DrtcScreenCaptureService.CaptureState;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.CapturerObserver;
import org.webrtc.Logging;
import org.webrtc.VideoFrame;

class VideoCapturerObserver implements CapturerObserver {
  private final static String TAG = "DrtcScreenCaptureService";

  final DrtcScreenCaptureService service;

  VideoCapturerObserver(DrtcScreenCaptureService service) {
    this.service = service;
  }

  /**
   * On success, the start is reported only for a running stream, so a capturer that starts while
   * paused stays silent. On failure, openFailed is reported only when running, but the capturer is
   * released and the state returns to idle whether it was running or paused.
   */
  @Override
  public void onCapturerStarted(final boolean success) {
    MethodTracer.i(71988);
    Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStarted success:" + success);
    service.mInternalVideoHandler.post(() -> {
      MethodTracer.i(71987);
      Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStarted success:" + success);
      if (service.mVideoState == CaptureState.idle) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStarted skip");
        MethodTracer.o(71987);
        return;
      }

      if (success) {
        if (service.mVideoState == CaptureState.running && service.mObserver != null) {
          service.mObserver.onScreenCaptureStarted(true);
        }
      } else {
        if (service.mVideoState == CaptureState.running && service.mObserver != null) {
          service.mObserver.onScreenCaptureStopped(true, DrtcScreenStopReason.openFailed);
        }
        service.doDestroyVideoCapture();
        service.mVideoState = CaptureState.idle;

        Logging.e(TAG, "onCapturerStopped end");
      }
      MethodTracer.o(71987);
    });
    MethodTracer.o(71988);
  }

  @Override
  public void onCapturerStopped() {
    MethodTracer.i(71989);
    service.mInternalVideoHandler.post(() -> {
      MethodTracer.i(71986);
      Logging.e(TAG, "onCapturerStopped state:" + service.mVideoState);
      if (service.mVideoState == CaptureState.idle) {
        Logging.log(Logging.Severity.LS_INFO, TAG, "onCapturerStopped skip");
        MethodTracer.o(71986);
        return;
      }

      if (service.mVideoState == CaptureState.running && service.mObserver != null) {
        service.mObserver.onScreenCaptureStopped(true, DrtcScreenStopReason.deviceDisconnect);
      }
      service.doDestroyVideoCapture();
      service.mVideoState = CaptureState.idle;

      Logging.e(TAG, "onCapturerStopped end");
      MethodTracer.o(71986);
    });
    MethodTracer.o(71989);
  }

  @Override
  public void onFrameCaptured(VideoFrame frame) {
    MethodTracer.i(71990);
    // getAndIncrement returns 0 only for the first frame after startVideoCapture resets the count.
    // That frame sees 0 and leaves 1, so later frames skip the report.
    if (service.mVideoCaptureFrameCnt.getAndIncrement() == 0) {
      Logging.log(Logging.Severity.LS_INFO, TAG, "onFrameCaptured for first frame");
      if (service.mObserver != null) {
        service.mObserver.onScreenCaptureFirstFrame(true);
      }
    }

    if (service.mVideoOnlyCapture || service.mVideoSink == null) {
      MethodTracer.o(71990);
      return;
    }

    service.mVideoSink.onFrame(frame);
    MethodTracer.o(71990);
  }
}
