/*
 * Runs a worker thread that reads 16-bit PCM from an input ring buffer in small chunks. For each
 * chunk it reports a volume level and feeds a voice detector, then regroups the chunks into larger
 * frames in a second buffer. Each large frame goes through noise suppression, an optional
 * processed-audio callback, and encoding into a file through a muxer. Other threads request a
 * segment end or discard through notifySegmentEnd, which sets a pending event; the loop consumes
 * that event at the top of each pass. A duration limit based on the detector's offset also ends
 * the run, and the finally block releases the muxer, detector, buffer, encoder and suppressor.
 */
package com.dorvinia.cylavik.record.simplerecord;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.AudioCodecType;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.record.simplerecord.encoder.AACAudioEncoder;
import com.dorvinia.cylavik.record.simplerecord.encoder.AudioEncoder;
import com.dorvinia.cylavik.record.simplerecord.encoder.NoEncEncoder;
import com.dorvinia.cylavik.record.simplerecord.muxer.FileMuxer;
import com.dorvinia.cylavik.record.simplerecord.muxer.FileMuxerFactory;
import com.dorvinia.cylavik.rtcdorime.xapm.XApmModeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * run() passes the configuration fields below to the constructors of the suppressor, encoder,
 * muxer and detector when it starts, so changing a field later does not reach those objects.
 */
public class SimpleRecordProcess extends Thread {
    //编码数据输出
    private FileMuxer muxer;
    /**
     * Chooses the encoder in run(): kAAC uses the AAC encoder, kPcm uses the pass-through encoder,
     * and any other value makes run() return before processing starts.
     */
    private AudioCodecType codecType;
    /**
     * Passed to FileMuxerFactory, which picks both the muxer implementation and the file extension
     * from it.
     */
    private String format;
    /**
     * When true, each processed frame is handed to listener.onProcessedAudioData unless paused.
     */
    private boolean callbackProcessedData;

    /**
     * Holds the one-shot statistics flags and timestamps read by the report methods; run() stops
     * it when setup fails or when the duration limit is reached.
     */
    private SimpleRecordController controller;

    //输入缓冲区和输出缓冲区
    private LiveBroadcastCycleBuffer inputBuffer;
    /**
     * Regroups the vadFrameSize chunks read from inputBuffer into frameSize frames for suppression
     * and encoding; it is cleaned and released in the finally block of run().
     */
    private LiveBroadcastCycleBuffer processBuffer;
    /**
     * Running count of samples already passed to the muxer; the detector receives it through
     * updateOffset, which drives getOffsetMs() and so the duration limit.
     */
    private long samplesWritten;

    // 参数相关
    private boolean vadEnabled = false;
    /**
     * Created in run() and set back to null in its finally block, which is why
     * processNotifyEventIfNeed checks it before use.
     */
    private SimpleVadPro vadProcessor = null;
    private int channelCount = 1;
    private int sampleRate = 16000;
    private int bitRate = 16000;

    /**
     * Samples per suppressed and encoded frame; 1024 samples at 16000 Hz are 64 ms.
     */
    private int frameSize = 1024;
    /**
     * Samples per read from inputBuffer and per detector call; 320 samples at 16000 Hz are 20 ms.
     */
    private int vadFrameSize = 320;
    /**
     * Volatile so that a stopProcess() call from another thread is seen by both loops in run().
     */
    private volatile boolean stopRequested = false;
    /**
     * When null, run() opens no encoder and creates no muxer, so nothing is written to disk, but
     * suppression and callbacks still run.
     */
    private String outputDir = null;
    /**
     * A value of zero or less disables the duration limit in both run() and
     * processNotifyEventIfNeed.
     */
    private int maxDurationMs = 60000; // 默认最大录制时长,单位毫秒
    private int vadStartFrames = 10; // 默认语音起始帧数
    private int vadEndFrames = 10; // 默认语音结束帧数
    private int nsWindowMs = 1000;// 默认降噪窗口时长,单位毫秒
    private XApmModeType apmMode = XApmModeType.kWebRtc;
    private float nsNoiseLevelDb = -20f;// 降噪强度,单位dB
    private boolean nsEnabled = false;// 默认降噪开关

    private NsProcessorType nsType = NsProcessorType.SPEEX; // 默认降噪算法类型

    private VadRecordEngine.VadRecordEngineListener listener;

    //降噪算法和vad算法
    private NsProcessor nsProcessor;

    /**
     * vadFrame and processFrame are reused on every pass and are only allocated in run() when
     * still null.
     */
    private short[] vadFrame;
    private short[] processFrame;

    /**
     * 0 means not running and 1 means the loop is active; run() sets 1 only after all setup has
     * succeeded.
     */
    private volatile AtomicInteger status = new AtomicInteger(0);

    private static int EVENT_SEGMENT_END = 1;
    private static int EVENT_DISCARD_FILE = 2;
    /**
     * Holds 0 when no event is waiting; a second notifySegmentEnd before the loop consumes the
     * first overwrites it, so only the latest request is acted on.
     */
    private volatile int pendingEvent = 0;

    /**
     * Blocks the callback and encoding but not the reading of input or the feeding of the
     * detector, so input keeps draining while paused.
     */
    private boolean paused = false;

    private boolean debugDump = false;

    /**
     * Each stream is set to null after it is closed, so a repeated call skips the streams already
     * closed.
     */
    private void closeDumpStreams() {
        try {
            if (null != preDumpStream) {
                preDumpStream.close();
                preDumpStream = null;
            }
            if (null != postDumpStream) {
                postDumpStream.close();
                postDumpStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    FileOutputStream preDumpStream = null;
    FileOutputStream postDumpStream = null;

    /**
     * Opens two raw PCM files under the files dir at vad/local, named by current millis with
     * _proc_pre and _proc_aft suffixes. Each is opened in its own try block, so one failure leaves
     * that stream null, and run() checks for null before writing.
     */
    private void openDumpStreams() {

        try {
            File file = new File(ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/vad/local");
            if (!file.exists()) {
                file.mkdirs();
            }
            File pcm = new File(file.getAbsolutePath(), System.currentTimeMillis() + "_proc_pre.pcm");
            if (!pcm.exists()) {
                pcm.createNewFile();
            }
            preDumpStream = new FileOutputStream(pcm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // try open post dump stream
        try {
            File file = new File(ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/vad/local");
            if (!file.exists()) {
                file.mkdirs();
            }
            File pcm = new File(file.getAbsolutePath(), System.currentTimeMillis() + "_proc_aft.pcm");
            if (!pcm.exists()) {
                pcm.createNewFile();
            }
            postDumpStream = new FileOutputStream(pcm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three report methods chain timestamps: record first frame stores resumeTime and reports
     * resumeTime minus pauseTime. Process stores elapsedTime minus resumeTime, and encode stores
     * totalTime minus elapsedTime, so each value is the delay since the previous stage.
     */
    private void reportEncodeFirstFrame() {
        controller.totalTime = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put("statisticsType", "encode");
            obj.put("statisticsEvent", "firstFrame");
            obj.put("statisticsValue", controller.totalTime - controller.elapsedTime);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_VAD", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportProcessFirstFrame() {
        controller.elapsedTime = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put("statisticsType", "process");
            obj.put("statisticsEvent", "firstFrame");
            obj.put("statisticsValue", controller.elapsedTime - controller.resumeTime);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_VAD", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportRecordFirstFrame() {
        controller.resumeTime = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put("statisticsType", "record");
            obj.put("statisticsEvent", "firstFrame");
            obj.put("statisticsValue", controller.resumeTime - controller.pauseTime);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_VAD", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The unlocked read of the volatile field is a cheap check. The take-and-clear then runs under
     * the same monitor that notifySegmentEnd holds, so a request made at that moment is either
     * taken now or kept for the next pass.
     */
    private void processNotifyEventIfNeed() {
        if (pendingEvent != 0) {
            AVLog.info("vadProcess", "processNotifyEventIfNeed event:" + pendingEvent);
            int event;
            synchronized (this) {
                event = pendingEvent;
                pendingEvent = 0;
            }
            if (event == EVENT_SEGMENT_END) {
                // Closing the muxer ends the segment, and muxer stays null afterwards: this loop
                // does not reopen one, so later frames are not encoded. With no muxer but a set
                // outputDir, error -301 is reported instead.
                if (vadProcessor != null && muxer != null) {
                    String segmentPath = muxer.getFilePath();
                    muxer.close();
                    muxer = null;
                    if (listener != null) {
                        AVLog.info("vadProcess", "processNotifyEventIfNeed onRecordOneVadSegment");
                        // With the default limit of 60000 ms, an offset of 60032 reports
                        // OverMaxDuration, while 59968 reports Normal.
                        if (maxDurationMs > 0 && vadProcessor.getOffsetMs() >= maxDurationMs) {
                            listener.onRecordOneVadSegment(vadProcessor.getOffsetMs(), segmentPath, VadRecordEngine.VadEndType.Vad_End_OverMaxDuration);
                        } else {
                            listener.onRecordOneVadSegment(vadProcessor.getOffsetMs(), segmentPath, VadRecordEngine.VadEndType.Vad_End_Normal);
                        }
                    }
                } else if (listener != null & outputDir != null) {
                    AVLog.error("vadProcess", "processNotifyEventIfNeed onError when fastExit");
                    listener.onError(-301, "exit before create record file");
                }
            } else if (event == EVENT_DISCARD_FILE) {
                if (vadProcessor != null && muxer != null) {
                    deleteAACFile();
                }
            }
        }

    }

    /**
     * Builds the path as outputDir, a slash, the current millis and the factory extension. Any
     * existing muxer is closed first and its file kept. It returns false and leaves muxer null
     * when the factory returns null or open fails.
     */
    public boolean createMuxer(String foramat, AudioCodecType codecType){
        AVLog.info("vadProcess", "createMuxer format:" + foramat + " codecType:" + codecType);
        if (muxer != null) {
            AVLog.warn("vadProcess", "createMuxer muxer already exist");
            muxer.close();
            muxer = null;
        }
        String filePath = outputDir + "/" + String.valueOf(System.currentTimeMillis()) + FileMuxerFactory.getFileExtension(foramat, codecType);
        muxer = FileMuxerFactory.create(foramat);
        if (muxer == null) {
            AVLog.error("vadProcess", "createMuxer failed");
            return false;
        }
        if (muxer.open(filePath, codecType, sampleRate, channelCount) == false){
            AVLog.error("vadProcess", "createMuxer open muxer failed");
            muxer = null;
            return false;
        }
        AVLog.info("vadProcess", "createMuxer filePath:" + filePath + " success");
        return true;
    }

    /**
     * Closes the muxer before deleting, so the file is no longer being written. It deletes
     * whatever regular file the muxer reports, whatever the format, and does nothing when no muxer
     * exists.
     */
    public void deleteAACFile(){
        AVLog.debug("vadProcess", "deleteAACFile begin");
        if (muxer != null) {
            String  aacfilePath = muxer.getFilePath();
            muxer.close();
            muxer = null;
            if (aacfilePath != null && !aacfilePath.isEmpty()) {
                try {
                    File aacfile = new File(aacfilePath);
                    if (aacfile.exists() && aacfile.isFile()) {
                        if (aacfile.delete()) {
                            AVLog.debug("vadProcess", "deleteAACFile success");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getStatus() {
        return status.get();
    }

    /**
     * Takes the mean absolute sample, divides it by Short.MAX_VALUE and multiplies by 5, capping
     * the result at 1. A mean of 3276.7 gives 0.1 and then 0.5, and any mean of 6553.4 or more
     * gives 1. Math.abs on Short.MIN_VALUE yields 32768, hence the clamp on avg.
     */
    public float calculateVolume(short[] buffer) {
        if (buffer == null) return 0f;
        float sum = 0;
        for (short sample : buffer) {
            sum += Math.abs(sample);
        }
        float avg = sum / buffer.length;
        if (avg > Short.MAX_VALUE) avg = Short.MAX_VALUE;
        float volume = avg / Short.MAX_VALUE;
        volume = volume * 5f;
        if (volume < 1) {
            return volume;
        } else {
            return 1;
        }
    }

    /**
     * status drops to 0 at once, while the thread may still finish its current frame and run its
     * finally block.
     */
    public void stopProcess() {
        stopRequested = true;
        status.set(0);
    }

    /**
     * Synchronized with the take in processNotifyEventIfNeed; true requests that the file be kept
     * and reported, false that it be deleted.
     */
    public synchronized void notifySegmentEnd(boolean saveAudio) {
        pendingEvent = saveAudio ? EVENT_SEGMENT_END : EVENT_DISCARD_FILE;
    }

    public void setProcessListener(VadRecordEngine.VadRecordEngineListener listener) {
        AVLog.debug("vadProcess", "SimpleRecordProcess setProcessListener listener = " + listener);
        this.listener = listener;
    }

    @Override
    public void run() {
        AVLog.info("vadProcess", "SimpleRecordProcess running. sr = " + sampleRate + " br = " + bitRate);
        // The suppressor is created before the codec check, so every early return below releases
        // it.
        nsProcessor = new NsProcessor(nsType,listener, sampleRate, frameSize, nsNoiseLevelDb, nsWindowMs,apmMode,nsEnabled);
        AudioEncoder encoder;
        if (codecType == AudioCodecType.kAAC) {
            encoder = new AACAudioEncoder(codecType);
        } else if (codecType == AudioCodecType.kPcm) {
            encoder = new NoEncEncoder(codecType);
        } else {
            AVLog.error("vadProcess", "SimpleRecordProcess encodeType:" + codecType + " not support");
            nsProcessor.release();
            nsProcessor = null;            
            return;
        }
        if (outputDir != null){
            if (!encoder.open(sampleRate, channelCount, bitRate)) {
                AVLog.error("vadProcess", "SimpleRecordProcess open encoder failed");
                if (listener != null){
                    listener.onError(-300, "encoder init failed");
                }
                nsProcessor.release();
                nsProcessor = null;
                controller.stop();
                return;
            }
            if (!createMuxer(format,codecType)){
                AVLog.error("vadProcess", "SimpleRecordProcess createMuxer failed");
                encoder.close();
                nsProcessor.release();
                nsProcessor = null;
                controller.stop();
                return;
            }
        }
        if (debugDump){
            openDumpStreams();
        }

        AVLog.info("vadProcess", "SimpleRecordProcess running");
        if (vadFrame == null) {
            vadFrame = new short[vadFrameSize];
        }

        if (processFrame == null){
            processFrame = new short[frameSize];
        }
        vadProcessor = new SimpleVadPro(vadStartFrames, vadEndFrames, vadEnabled, sampleRate);
        vadProcessor.setProcessListener(listener);
        status.set(1);
        try {
            while (!stopRequested) {
                processNotifyEventIfNeed();
                // Polls about every millisecond until a full 320-sample chunk is available.
                if (inputBuffer.getAvailable() < vadFrameSize) {
                    Thread.sleep(1);
                    continue;
                }
                inputBuffer.read(vadFrame, vadFrame.length);

                if (listener!=null) {
                    listener.onRecordCurrentVolume(calculateVolume(vadFrame));
                }
                vadProcessor.processAudio(vadFrame);
                // Because the inner condition is strictly greater, it first runs after four
                // chunks: 1280 samples exceed 1024, one frame is read, and 256 samples stay for
                // the next frame.
                processBuffer.write(vadFrame, vadFrame.length);
                while (!stopRequested && processBuffer.getAvailable()>frameSize) {
                    // Each controller flag triggers its report once and is then cleared.
                    if (controller.enableAgc) {
                        controller.enableAgc = false;
                        reportRecordFirstFrame();
                    }
                    processBuffer.read(processFrame, processFrame.length);
                    // 以小端序写入PCM
                    if (debugDump && null != preDumpStream) {
                        for(short c: processFrame) {
                            preDumpStream.write(c & 0xFF);
                            preDumpStream.write((c >> 8) & 0xFF);
                        }
                    }
                    // The post dump writes the same array after process(), so it captures whatever
                    // the suppressor left in processFrame.
                    boolean isVoice = nsProcessor.process(processFrame);
                    if (debugDump && null != postDumpStream) {
                        for(short c: processFrame) {
                            postDumpStream.write(c & 0xFF);
                            postDumpStream.write((c >> 8) & 0xFF);
                        }
                    }
                    if (isVoice && controller.enableVad) {
                        controller.enableVad = false;
                        reportProcessFirstFrame();
                    }

                    // The frames-per-channel argument is the array length divided by channelCount,
                    // which is 1024 in mono.
                    if (callbackProcessedData && !paused){
                        listener.onProcessedAudioData(processFrame,sampleRate, channelCount, processFrame.length / channelCount);
                    }
                    if (muxer != null && !paused) {
                        // A null or empty result means the encoder produced no output for this
                        // frame; continue then skips the duration check for this frame too.
                        byte[] encData = encoder.encode(processFrame, frameSize);
                        if (encData == null) {
                            AVLog.debug("vadProcess", "encode without output");
                            continue;
                        }
                        if (controller.enableAec && encData.length > 0) {
                            controller.enableAec = false;
                            reportEncodeFirstFrame();
                        }
                        if (encData.length == 0) {
                            AVLog.debug("vadProcess", "without encode data");
                            continue;
                        }
                        // The duration per frame uses integer division: 1024 * 1000 / 16000 = 64
                        // ms, while at 44100 Hz it would be 23 ms.
                        muxer.write(encData, frameSize * 1000 / sampleRate);
                        samplesWritten += processFrame.length;
                        // The offset only advances for frames that produced encoded bytes, so a
                        // paused or file-less run never reaches the duration limit.
                        vadProcessor.updateOffset(samplesWritten, encData.length);
                    }
                    // On reaching the limit, the file is closed and reported, both this thread and
                    // the controller are stopped, and break leaves the inner loop. The outer loop
                    // then exits because stopRequested is set.
                    if (maxDurationMs > 0 && vadProcessor.getOffsetMs() >= maxDurationMs) {
                        String segmentPath = null;
                        if (muxer != null) {
                            segmentPath = muxer.getFilePath();
                            muxer.close();
                            muxer = null;
                        }
                        if (listener != null) {
                            AVLog.info("vadProcess", "processNotifyEventIfNeed onRecordOneVadSegment");
                            listener.onRecordOneVadSegment(vadProcessor.getOffsetMs(), segmentPath, VadRecordEngine.VadEndType.Vad_End_OverMaxDuration);
                        }
                        stopProcess();
                        controller.stop();
                        break;
                    }
                }
            }
            // Handles any segment event raised just before the stop so its file is saved or
            // deleted before the finally block closes the muxer.
            processNotifyEventIfNeed();
        } catch (Exception e) {
            // Any exception, including an InterruptedException from the sleep, ends the loop here,
            // and the finally block still releases everything.
            e.printStackTrace();
            AVLog.error("vadProcess", "SimpleRecordProcess aac encode thread write error");
        } finally {
            // status returns to 0 before the resources are released, so a caller polling getStatus
            // may see 0 while the cleanup is still running.
            status.set(0);
            if (muxer != null) {
                muxer.close();
                muxer = null;
            }
            if (vadProcessor != null) {
                vadProcessor.release();
                vadProcessor = null;
            }
            if (processBuffer != null) {
                processBuffer.cleanBuffer();
                processBuffer.release();
                processBuffer = null;
            }
            if (debugDump) {
                closeDumpStreams();
            }
            encoder.close();
            nsProcessor.release();
            nsProcessor = null;
            AVLog.error("vadProcess", "SimpleRecordProcess run finished !");
        }
    }
}
