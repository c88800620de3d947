package com.dorvinia.cylavik.record.simplerecord;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.rtcdorime.xapm.XApmObserver;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * Creating this engine initializes the audio module's ApplicationContext from the platform
 * context, so construct it before components that read that context.
 */
public class VadRecordEngine {

    private SimpleRecordController recordController;
    private boolean enabled = true;
    private boolean started = false;

    public enum VadEndType {
        Vad_End_Normal,
        Vad_End_OverMaxDuration
    }

    /**
     * Callbacks may arrive on the capture or processing thread, not the caller's thread, so
     * implementations must handle their own synchronization.
     */
    public interface VadRecordEngineListener extends XApmObserver {
        /**
         * This function is called on recording err
         *
         * @param errCode This is an error code mapped in ErrorInfo
         * @param msg     This is the error message
         */
        void onError(int errCode, String msg);

        /**
         * This function is called on recording warning
         *
         * @param warnCode This is an warn code
         * @param msg      This is the warn message
         */
        void onWarn(int warnCode, String msg);

        /**
         * This function may be called on another thread
         */
        void onRecordingConfigChanged(boolean useSystem);

        /**
         * This function may be called on another thread
         */
        void onRecordOneVadStarted();

        /**
         * This function may be called on another thread
         */
        void onRecordCurrentVolume(float volume);

        /**
         * This function may be called on another thread,
         */
        void onRecordCurrentVadState(int state);

        /**
         * This function may be called on another thread,
         */
        void onRecordOneVadSegment(int sampleRate, String adtsfile, VadEndType vadEndType);

        /**
         * This function may be called on another thread,
         */
        void onProcessedAudioData(short[] audiodata, int validlen, int sampleRate, int ts);


        /**
         * This function may be called on another thread,
         */
        void onFullSilentDetected(boolean forced);
    }

    public VadRecordEngine() {
        AVLog.info("VadRecordEngine","SimpleRecordEngine VadRecordEngine !");
        com.dorvinia.cylavik.audio.ApplicationContext.init(ApplicationContext.getAppContext());
        recordController = new SimpleRecordController();
    }
}
