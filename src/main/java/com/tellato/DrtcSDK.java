/*
 * Loads the native Drtc library when the class is first used, then initialize enables stereo audio
 * input and output and starts PeerConnectionFactory with an injectable logger that forwards WebRTC
 * log lines to a DrtcLogReceiver. Two static converters map between the integer DrtcLogger levels
 * and WebRTC severities. One converter sets the severity handed to WebRTC, and the other sets the
 * level of each forwarded message.
 */
package com.tellato;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.voiceengine.WebRtcAudioManager;

public class DrtcSDK {
    static { System.loadLibrary("Drtc"); }
    /**
     * Set only after PeerConnectionFactory.initialize returns, so an exception there leaves it
     * false.
     */
    private static boolean mIsInited = false;

    public static Logging.Severity DrtcLogLevelToWebrtcLevel(int drtcLevel) {
        if (drtcLevel == DrtcLogger.LEVEL_ERROR) {
            return Logging.Severity.LS_ERROR;
        } else if (drtcLevel == DrtcLogger.LEVEL_WARNING) {
            return Logging.Severity.LS_WARNING;
        } else if (drtcLevel == DrtcLogger.LEVEL_INFO) {
            return Logging.Severity.LS_INFO;
        } else if (drtcLevel == DrtcLogger.LEVEL_VERBOSE) {
            return Logging.Severity.LS_VERBOSE;
        }
        // Any other value, including LEVEL_NONE (4) or an out-of-range 7, maps to LS_NONE.
        return Logging.Severity.LS_NONE;
    }

    public static int WebrtcLogLevelToDrtcLevel(Logging.Severity level) {
        if (level == Logging.Severity.LS_ERROR) {
            return DrtcLogger.LEVEL_ERROR;
        } else if (level == Logging.Severity.LS_WARNING) {
            return DrtcLogger.LEVEL_WARNING;
        } else if (level == Logging.Severity.LS_INFO) {
            return DrtcLogger.LEVEL_INFO;
        } else if (level == Logging.Severity.LS_VERBOSE) {
            return DrtcLogger.LEVEL_VERBOSE;
        }
        // LS_NONE falls through to here. So does null, because every == test fails for it. For
        // example, LS_INFO gives 1 but null gives 4.
        return DrtcLogger.LEVEL_NONE;
    }

    public static void initialize(Context context, DrtcLogReceiver lr, int logLevel) {
        MethodTracer.i(82837);
        // Stays null when no receiver is given, and that null is what reaches setInjectableLogger.
        WebrtcLogAdapter adapter = null;
        if (lr != null) {
            adapter = new WebrtcLogAdapter(lr);
        }

      WebRtcAudioManager.setStereoInput(true);
      WebRtcAudioManager.setStereoOutput(true);

      // Converts the integer level here, so logLevel 2 becomes LS_WARNING.
      PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(false)
                        .setInjectableLogger(adapter, DrtcLogLevelToWebrtcLevel(logLevel))
                        .createInitializationOptions());

        mIsInited = true;
        MethodTracer.o(82837);
    }

    public static boolean isInited() { return mIsInited; }

    /**
     * Adapts WebRTC's Loggable to DrtcLogReceiver and converts each severity back to the integer
     * scale.
     */
    private static class WebrtcLogAdapter implements Loggable {
        private final DrtcLogReceiver mLogReceiver;

        public WebrtcLogAdapter(DrtcLogReceiver lr) {
            mLogReceiver = lr;
        }

        @Override
        public void onLogMessage(String module, Logging.Severity logLevel, String drtcCallerClassName) {
            MethodTracer.i(82782);
            // initialize only builds this adapter with a non-null receiver.
            if (mLogReceiver != null) {
                mLogReceiver.onLogMessage(module,
                        WebrtcLogLevelToDrtcLevel(logLevel),
                        drtcCallerClassName);
            }
            MethodTracer.o(82782);
        }
    }
}
