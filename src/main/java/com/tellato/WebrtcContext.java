/*
 * Builds the WebRTC PeerConnectionFactory, with default video codecs and the caller's audio device
 * module, and keeps it together with the root EGL context. createAndInit first requires DrtcSDK to
 * be initialized. It then reads one flag from a JSON config string into a static setting on
 * WebRtcAudioTrack before creating the factory. It also converts log levels between ints 0–3 and
 * WebRTC severities, and WebrtcLogAdapter uses that mapping to forward WebRTC log messages to a
 * DrtcLogReceiver.
 */
package com.tellato;

import android.content.Context;

import com.tellato.DrtcLogReceiver;
import com.tellato.env.DrtcSDK;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONObject;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBaseContext;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class WebrtcContext {
    private final PeerConnectionFactory mPcFactory;

    private final EglBaseContext mRootEglContext;

    /**
     * Private, so instances come only from createAndInit, which always supplies a built factory.
     */
    private WebrtcContext(PeerConnectionFactory pcFactory, EglBaseContext rootEglContext) {
        this.mPcFactory = pcFactory;
        this.mRootEglContext = rootEglContext;
    }

    /**
     * Maps 0–3 from verbose to error. Any other int, for example 4 or -1, becomes LS_NONE.
     */
    public static Logging.Severity DrtcLogLevelToWebrtcLevel(int level) {
        if (level == 3) { return Logging.Severity.LS_ERROR; }
        if (level == 2) { return Logging.Severity.LS_WARNING; }
        if (level == 1) { return Logging.Severity.LS_INFO; }
        if (level == 0) { return Logging.Severity.LS_VERBOSE; }
        return Logging.Severity.LS_NONE;
    }

    /**
     * Maps the four known severities back to 0–3 and anything else, LS_NONE included, to 4. So
     * level 2 makes the round trip 2 → LS_WARNING → 2, while level 7 becomes 7 → LS_NONE → 4.
     */
    public static int WebrtcLogLevelToDrtcLevel(Logging.Severity severity) {
        if (severity == Logging.Severity.LS_ERROR) { return 3; }
        if (severity == Logging.Severity.LS_WARNING) { return 2; }
        if (severity == Logging.Severity.LS_INFO) { return 1; }
        if (severity == Logging.Severity.LS_VERBOSE) { return 0; }
        return 4;
    }

    public static WebrtcContext createAndInit(
        Context context, EglBaseContext rootEglContext, AudioDeviceModule adm, String drtcCfg) {
            MethodTracer.i(73735);
            // Checked before any work, so nothing is created when the SDK is not ready.
            if (!DrtcSDK.isInited()) {
                IllegalStateException e = new IllegalStateException("need call DrtcSDK.initialize()");
                MethodTracer.o(73735);
                throw e;
            }

            try {
                // Invalid JSON is caught and printed, leaving the static flag unchanged. Valid
                // JSON without the key sets it to false, because optBoolean defaults to false.
                JSONObject json = new JSONObject(drtcCfg);
                // The flag is static on WebRtcAudioTrack, so it affects every audio track in the
                // process, not just this context.
                WebRtcAudioTrack.mEnableJitterTS = json.optBoolean("enableJitterTS");
            }catch (Exception e) {
                e.printStackTrace();
            }

        // create PeerConnectionFactory
        final VideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(rootEglContext, false, true);
        // Unlike the encoder factory, the decoder factory is built without the root EGL context.
        final VideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(null);
        PeerConnectionFactory pcFactory = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(decoderFactory)
            .setVideoEncoderFactory(encoderFactory)
            .setAudioDeviceModule(adm)
            .createPeerConnectionFactory();

        WebrtcContext webrtcContext = new WebrtcContext(pcFactory, rootEglContext);
        MethodTracer.o(73735);
        return webrtcContext;
    }

    public PeerConnectionFactory getPcFactory() {
        return mPcFactory;
    }

    public EglBaseContext getRootEglContext() {
        return mRootEglContext;
    }

    /**
     * Passes WebRTC log messages on to a DrtcLogReceiver, with severity converted to the int
     * levels used by WebrtcLogLevelToDrtcLevel.
     */
    public static class WebrtcLogAdapter implements Loggable {
        private final DrtcLogReceiver mLogReceiver;

        public WebrtcLogAdapter(DrtcLogReceiver mLogReceiver) {
            this.mLogReceiver = mLogReceiver;
        }

        @Override
        public void onLogMessage(final String msg, final Logging.Severity level, final String tag) {
            MethodTracer.i(73708);
            // A null receiver is allowed; messages are then dropped.
            if (mLogReceiver != null) {
                mLogReceiver.onLogMessage(msg, WebrtcLogLevelToDrtcLevel(level), tag);
            }
            MethodTracer.o(73708);
        }
    }
}
