/*
 * Runs a background thread that pulls 16 kHz mono 16-bit samples from a shared ring buffer,
 * encodes them to AAC through a native encoder and appends the bytes to a file. Audio is cut into
 * segments of timeIntervalSec seconds: at each boundary the listener gets the segment's start,
 * length and path, and a fresh file is opened. Setting stopRequested ends the loop, after which
 * the last partial segment is reported and the file and encoder are released.
 */
package com.dorvinia.cylavik.record.sleeprecord;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.File;
import java.io.RandomAccessFile;

public class SleepRecordProcess extends Thread {
    private static final String SLEEP_RECORD_PROCESS = "SleepRecordProcess";

    private LiveBroadcastCycleBuffer cycleBuffer;

    private long encoderHandle;
    private JNIAACEncode encoder = null;

    private int channelCount = 1;
    private int sampleRate = 16 * 1000;
    private int bitRate = 32 * 1000;
    private int frameSize = 1024 * 2;
    /**
     * Samples taken per loop pass: 1024, which at 16000 Hz is 0.064 seconds of audio.
     */
    private int readSize = frameSize / 2;

    /**
     * Volatile so a stop set from another thread is seen by the loop, which checks it only at the
     * end of each pass.
     */
    private volatile boolean stopRequested = false;

    private RandomAccessFile outputFile = null;
    private String outputDir;

    /**
     * Total samples encoded since the thread started, across all segments; elapsedSec is derived
     * from it by truncating to whole seconds.
     */
    private long sampleCount;
    private long elapsedSec;

    /**
     * Static, so it is shared by every instance and holds the estimate for whichever file was
     * measured last.
     */
    public static long encodedDurationSec;

    private SimpleRecordAudioEngine.SleepRecordEngineListener listener;

    /**
     * Frame length reported by the encoder's init call; here it is only logged.
     */
    private int aacFrameLen = 0;
    private String aacPath = null;
    /**
     * One-based index of the segment being written; segment n covers seconds (n-1)*timeIntervalSec
     * up to n*timeIntervalSec.
     */
    private int sliceCount = 1;
    private int timeIntervalSec;

    /**
     * Opens a new output file named by the current millisecond time. outputDir is joined to the
     * name without a separator, so it needs a trailing one. The directory is created if absent.
     * The file is created, deleted and then reopened in read-write mode, which leaves it empty.
     * The new handle is stored before the old one is closed. Any exception is printed and
     * swallowed, so callers go on with whatever outputFile then holds.
     */
    public void createAACFile() {
        MethodTracer.i(94041);
        AVLog.debug(SLEEP_RECORD_PROCESS, "SleepRecordProcess createAACFile mSliceCount = " + sliceCount);
        try {
            aacPath = outputDir + String.valueOf(System.currentTimeMillis()) + ".aac";
            File file = new File(outputDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            File outAacFile = new File(aacPath);
            if (!outAacFile.exists()) {
                boolean res = outAacFile.createNewFile();
                AVLog.debug(SLEEP_RECORD_PROCESS, "SleepRecordProcess createNewFile res = " + res);
            }
            outAacFile.delete();
            RandomAccessFile previousFile = outputFile;
            outputFile = new RandomAccessFile(aacPath, "rw");
            // 关闭上一段文件，避免句柄泄漏
            if (previousFile != null) {
                previousFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(94041);
    }

    @Override
    public void run() {
        MethodTracer.i(94039);
        AVLog.debug(SLEEP_RECORD_PROCESS, "SleepRecordProcess running");
        encoder = new JNIAACEncode();
        int[] frameLenArray = new int[1];
        // init returns a native handle and writes the AAC frame length into the one-element array,
        // which acts as an out parameter.
        encoderHandle = encoder.init(channelCount, sampleRate, bitRate, frameLenArray);
        aacFrameLen = frameLenArray[0];
        AVLog.info(SLEEP_RECORD_PROCESS, "SleepRecordProcess running aacFrameLen = " + aacFrameLen);
        // The first segment's file is opened before the loop so the first encoded bytes have a
        // destination.
        createAACFile();
        short[] shortSampleBuf = new short[readSize];
        short[] shortFrame = new short[frameSize];
        try {
            while (true) {
                // Only full 1024-sample blocks are read; with fewer available the thread sleeps 1
                // ms and polls again.
                if (cycleBuffer.getAvailable() >= readSize) {
                    cycleBuffer.read(shortSampleBuf, readSize);
                    byte[] result = encoder.encode(encoderHandle, shortSampleBuf, readSize);
                    // Empty encoder output is skipped, so nothing is written for that pass.
                    if (result.length != 0 && outputFile != null) {
                        outputFile.write(result, 0, result.length);
                    }
                    sampleCount += readSize;
                    // Truncates to whole seconds: after 16 passes sampleCount is 16384, giving
                    // 1.024 and so 1.
                    elapsedSec = (long) (sampleCount * 1f / sampleRate);
                    // With timeIntervalSec 60 the first boundary is hit when elapsedSec reaches
                    // 60. Segment 1 is reported as start 0, length 60, then sliceCount becomes 2
                    // and the next boundary is 120.
                    if (elapsedSec >= sliceCount * timeIntervalSec) {
                        if (listener != null) {
                            AVLog.info(SLEEP_RECORD_PROCESS, "SleepRecordProcess onRecordOneSegment start = "
                                    + sliceCount * timeIntervalSec);
                            AVLog.info(SLEEP_RECORD_PROCESS, "SleepRecordProcess onRecordOneSegment mTimeIntervalSec = "
                                    + timeIntervalSec);
                            AVLog.info(SLEEP_RECORD_PROCESS, "SleepRecordProcess onRecordOneSegment aacPath = "
                                    + aacPath);
                            listener.onRecordOneSegment((sliceCount - 1) * timeIntervalSec, timeIntervalSec, aacPath);
                        }
                        sliceCount++;
                        // The path passed to the listener above names the finished segment;
                        // encoded bytes from here on go to the new file.
                        createAACFile();
                    }
                    try {
                        if (outputFile != null) {
                            // Estimates duration from the file's byte length. For example, a
                            // 4000-byte file gives 4000 * 8 / 32000 = 1 second.
                            encodedDurationSec = (long) (outputFile.length() * 1.0 * 8 / bitRate);
                        }
                    } catch (Exception e) {
                        AVLog.error(SLEEP_RECORD_PROCESS, "SleepRecordProcess write error: " + e);
                        // A failure to read the file length ends the loop but still reaches the
                        // close and last-segment report below.
                        break;
                    }
                } else {
                    Thread.sleep(1);
                }
                // The current pass always finishes before a stop takes effect.
                if (stopRequested) {
                    break;
                }
            }
            if (outputFile != null) {
                outputFile.close();
                outputFile = null;
            }
            if (listener != null) {
                // Reports the partial last segment: stopping at elapsedSec 150 with sliceCount 3
                // and interval 60 gives start 120 and length 30.
                listener.onRecordOneSegment((sliceCount - 1) * timeIntervalSec,
                        (int) (elapsedSec - (sliceCount - 1) * timeIntervalSec), aacPath);
            }
            AVLog.debug(SLEEP_RECORD_PROCESS, "SleepRecordProcess encodeThread over");
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.debug(SLEEP_RECORD_PROCESS, "SleepRecordProcess aac encode thread write error");
        } finally {
            AVLog.error(SLEEP_RECORD_PROCESS, "SleepRecordProcess run finished !");
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                outputFile = null;
            }
            // The handle is zeroed after destroy so a later check skips it.
            if (encoderHandle != 0) {
                encoder.destroy(encoderHandle);
                encoderHandle = 0;
            }
            MethodTracer.o(94039);
        }
    }
}
