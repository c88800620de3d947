/*
 * Stand-in for the webrtc fork's org.webrtc.VideoSource (the fork is not served; it replaces the
 * served class of that name). The fork makes the native track source handle public, for the
 * in-house engine's DrtcMediaSource. Only what the app and the served PeerConnectionFactory use:
 * the capturer observer hands the capturer's state and each frame, adapted to the format the
 * native source asks for, to that source.
 */
package org.webrtc;

public class VideoSource extends MediaSource {
    private final NativeAndroidVideoTrackSource nativeAndroidVideoTrackSource;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            nativeAndroidVideoTrackSource.setState(success);
        }

        @Override
        public void onCapturerStopped() {
            nativeAndroidVideoTrackSource.setState(false);
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor.FrameAdaptationParameters parameters = nativeAndroidVideoTrackSource.adaptFrame(frame);
            VideoFrame adaptedFrame = VideoProcessor.applyFrameAdaptationParameters(frame, parameters);
            if (adaptedFrame != null) {
                nativeAndroidVideoTrackSource.onFrameCaptured(adaptedFrame);
                adaptedFrame.release();
            }
        }
    };

    public VideoSource(long nativeSource) {
        super(nativeSource);
        nativeAndroidVideoTrackSource = new NativeAndroidVideoTrackSource(nativeSource);
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /** The native track source handle. */
    public long getNativeVideoTrackSource() {
        return getNativeMediaSource();
    }
}
