/*
 * Coordinates up to two RTMP play threads around lower-level init events. protocolListener resumes
 * each existing thread once init reports success, and it only logs when the first audio frame
 * arrives. playerListener implements ILivePlayerListener with empty bodies.
 */
package com.dorvinia.cylavik.liveplayer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBasePlayer;

import java.util.ArrayList;

public class LivePlayerController {

    private String logTag = "LivePlayerController";
    /**
     * Either thread may be null; the init callback checks each one before resuming it.
     */
    private RtmpPlayThread primaryPlayThread;
    private RtmpPlayThread secondaryPlayThread;


    private ArrayList<Object> items = new ArrayList<>();

    private boolean initialized = false;

    ILiveProtocolListener protocolListener = new ILiveProtocolListener() {
        @Override
        public void onInitFinished(LiveInteractiveBasePlayer player, final boolean isSuc) {
            MethodTracer.i(89751);
            AVLog.error(logTag, "LivePlayerController onInitFinished isSuc = " + isSuc);
            // Each thread is resumed on its own check, so a null primary does not keep the
            // secondary from resuming; on failure neither thread is touched.
            if (isSuc && primaryPlayThread != null) {
                primaryPlayThread.resumeRtmp();
            }

            if (isSuc && secondaryPlayThread != null) {
                secondaryPlayThread.resumeRtmp();
            }
            MethodTracer.o(89751);
        }

        @Override
        public synchronized void onFirstFrameRecived(LiveInteractiveBasePlayer player) {
            MethodTracer.i(89752);
            AVLog.error(logTag, "LivePlayerController onFirstFrameRecived  ");
            MethodTracer.o(89752);
        }
    };

    /**
     * Events a play thread reports: preparation, a pause with a timeout, errors, play start,
     * periodic stats, synchronous data with its byte count, a null stream URL, allocation failure
     * and the init result.
     */
    public interface ILivePlayerListener {
        void onPrepare();

        void onPrepared();

        void onPause(final int timeout);

        void onError(final String errorString);

        void onStartPlay();

        void reportData(long currentSize, long bitRate, long fps, int latency, long jitter,
                        long audioQueue);

        void onReceiveSynchronData(byte[] arrayOfByte, int data_size);

        void onNullStream(final String url);

        void onMemoryAllocFailed();

        void onInitResult(final boolean isSuccess, final String str);
    }

    /**
     * Every callback is empty, so events delivered here are dropped.
     */
    ILivePlayerListener playerListener = new ILivePlayerListener() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onPause(int time) {

        }

        @Override
        public void onError(String des) {

        }

        @Override
        public void onStartPlay() {

        }

        @Override
        public void reportData(long currentSize, long bitRate, long fps, int latency, long jitter,
                               long audioQueue) {

        }

        @Override
        public void onReceiveSynchronData(byte[] arrayOfByte, int data_size) {

        }

        @Override
        public void onNullStream(String des) {

        }

        @Override
        public void onMemoryAllocFailed() {

        }

        @Override
        public void onInitResult(boolean result, String des) {

        }
    };

    /**
     * Lower-level callbacks, each carrying the LiveInteractiveBasePlayer that raised it.
     */
    public interface ILiveProtocolListener {
        /**
         * 底层初始化完成
         */
        void onInitFinished(LiveInteractiveBasePlayer player, boolean isSuc);

        /**
         * 底层rtmp接收到第一帧音频
         */
        void onFirstFrameRecived(LiveInteractiveBasePlayer player);
    }
}
