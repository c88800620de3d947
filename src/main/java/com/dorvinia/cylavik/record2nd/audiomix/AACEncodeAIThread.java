/*
 * Encodes mono 16-bit PCM to AAC on its own thread and appends the frames to a file, resuming
 * after any bytes already in it. Producers push samples through writePcm into a cycle buffer. run
 * drains that buffer 1024 samples at a time, encodes them and writes each non-empty result,
 * recording its byte size in frameBitsList. rollbackFrames uses those sizes to cut recent frames
 * off the file, triggered through static flags that the loop checks. Writing stops at a two-hour
 * cap. On exit the file is trimmed or restored, the native encoder is destroyed and the listener,
 * if set, is told.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class AACEncodeAIThread extends Thread {
    private JNIAACEncode encoder = null;
    private int channels = 1;
    private int sampleRate = 44100;
    private int bitRate = 128000;
    private int bitDepth = 8;

    private volatile boolean stopRequested = false;
    private volatile boolean cancelled = false;


    /**
     * Static, so every instance writes the same value; here it is whole seconds computed from the
     * file length.
     */
    public static long encodedDuration;
    /**
     * File length when it was opened or reopened; a cancelled session sets the file back to this
     * length.
     */
    private long oldFileLength = 0L;
    private RandomAccessFile outputFile = null;
    /**
     * Set only by rollbackFrames, where it first sums the dropped frame sizes and then holds the
     * position the header scan starts from.
     */
    private long byteOffset = 0L;
    /**
     * One FrameBits per frame written, in file order, so the tail of the list matches the tail of
     * the file.
     */
    private List frameBitsList = new ArrayList();

    private LiveBroadcastCycleBuffer pcmBuffer;
    private int frameSize = 2048;
    /**
     * Stays null when there is no application context, because the constructor only replaces it
     * when a context exists.
     */
    private String outputPath = ApplicationContext.getContext() == null ? null : ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/pureVoice.aac";



    /**
     * When set, the loop closes and reopens the file at its current end before reading more PCM.
     */
    private boolean needReopen = false;

    private AudioRecordListener listener;



    private int maxSeconds = 2 * 60 * 60;
    /**
     * 2 * 60 * 60 = 7,200 seconds, so 7,200,000 ms, compared against the old file time plus
     * getRecordedDuration.
     */
    private int maxMillis = maxSeconds * 1000;


    public class FrameBits {
        int size = 0;
    }

    /**
     * pathName is joined straight to the file name, so it must end with a path separator to place
     * the file inside that directory.
     */
    public AACEncodeAIThread(String pathName) {
        pcmBuffer = new LiveBroadcastCycleBuffer(1024 * 200);
        if (ApplicationContext.getContext() != null) {
            outputPath = pathName + "pureVoice.aac";
        }
    }

    // matches the ADTS header bytes FF F1 50 40 (mono)
    private boolean isAdtsHeader(byte[] data) {
        return (data[0] & 0xFF) == 0xFF
                && (data[1] & 0xFF) == 0xF1
                && (data[2] & 0xFF) == 0x50
                && (data[3] & 0xFF) == 0x40;
    }

    public void requestStop() {
        stopRequested = true;
    }

    /**
     * Static, so a cut request is visible to any running instance; the loop acts on it once per
     * request and clears it.
     */
    private static boolean frameListCutted = false;
    private static long cutOffset = 0L;

    /**
     * Drops the last frameNumber frames by moving back over their recorded sizes, then scans
     * forward for an ADTS header so the cut lands on a frame boundary, and truncates the file
     * there. Returns false for a null file, a non-positive count or an I/O exception.
     */
    public boolean rollbackFrames(RandomAccessFile file, long frameNumber) {
        MethodTracer.i(94127);
        boolean flag = false;
        if (file != null) {
            if (frameNumber > 0 && frameBitsList != null) {
                try {
                    // Asking for more frames than were written drops every recorded frame instead
                    // of failing.
                    if (frameNumber > frameBitsList.size()) {
                        frameNumber = (long) frameBitsList.size();
                    }

                    byteOffset = 0L;
                    for (int index = 0; index < frameNumber; ++index) {
                        // Sums the sizes of the frames dropped in this call.
                        byteOffset += (long) ((FrameBits) frameBitsList.get(frameBitsList.size() - 1)).size;
                        frameBitsList.remove(frameBitsList.size() - 1);
                    }

                    // Example: pointer at 10,000 after frames of 300 and 310 bytes are dropped
                    // gives 10,000 - 610 = 9,390.
                    byteOffset = file.getFilePointer() - byteOffset;
                    file.seek(byteOffset);
                    int count = 0;
                    byte[] headerByte = new byte[4];

                    // look for the next frame header byte by byte and truncate the file there
                    while (true) {
                        file.read(headerByte, 0, 4);

                        if (isAdtsHeader(headerByte)) {
                            file.seek(byteOffset + (long) count);
                            break;
                        }

                        // Gives up after 2048 one-byte steps, leaving the file pointer wherever
                        // the last read left it.
                        if (count >= 2048) {
                            break;
                        }

                        ++count;
                        file.seek(byteOffset + (long) count);
                    }

                    // Everything after the chosen position is discarded, so later writes continue
                    // from the cut.
                    file.setLength(file.getFilePointer());
                    // Returns true only when the I/O above completed.
                    flag = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MethodTracer.o(94127);
        return flag;
    }

    /**
     * Each AAC frame holds 1024 samples at 44.1 kHz, about 23.22 ms, so 100 frames give about
     * 2,321.9 ms.
     */
    public double getRecordedDuration() {
        MethodTracer.i(94128);
        double duration = (double) frameBitsList.size() * 1.0D
                * 1024.0D / 44.1D;
        MethodTracer.o(94128);
        return duration;
    }

    public void stopNow() {
        stopRequested = true;
    }

    /**
     * Producer side, meant to be called from the capturing thread while run consumes the same
     * buffer.
     */
    public void writePcm(short[] pcm, int info) {
        MethodTracer.i(94124);
        if (pcmBuffer != null) {
            pcmBuffer.write(pcm, info);
        }
        MethodTracer.o(94124);
    }

    @Override
    public void run() {
        MethodTracer.i(94126);
        AVLog.error("AACEncodeAIThread", "AACEncodeAIThread is running");
        encoder = new JNIAACEncode();
        int[] frameLen = new int[1];
        // frameLen is an out parameter filled by the native init; here it is only logged.
        long encoderHandle  = encoder.init(channels, sampleRate, bitRate, frameLen);
        AVLog.error("AACEncodeAIThread", "AACEncodeAIThread is running aacFrameLen = " + frameLen[0]);

        // frameSize is in bytes, so 2048 bytes become 1024 16-bit samples per encode call.
        int inLen = frameSize / 2;
        short[] pcmAudio = new short[inLen];

        int skipCount2 = 0, cutCount = 0;
        long nFileLen;

        long stopTime = System.currentTimeMillis();

        try {
            File file = new File(outputPath);
            if (!file.exists()) {
                boolean fileCreated = file.createNewFile();
                AVLog.debug("AACEncodeAIThread", "AACEncodeAIThread createNewFile res = " + fileCreated);
            }

            outputFile = new RandomAccessFile(outputPath, "rw");

            nFileLen = file.length();
            oldFileLength = nFileLen;
            outputFile.seek(nFileLen);
            // Long arithmetic truncates before the * 1000, so 200,000 bytes give 1,600,000 /
            // 128,000 = 12 and then 12,000 ms, not 12,500.
            int recordFileOldTime = (int) (oldFileLength * 8 / bitRate * 1000);
            AVLog.error("AACEncodeAIThread", "AACEncodeAIThread is running recordFileOldTime = " + recordFileOldTime);
            boolean isContinueRecord = false;
            boolean isFrameListCutted = false;
            // A new file starts with skipCount2 at 10 so nothing is skipped; an existing file
            // drops its first two encoded frames before writing.
            if (oldFileLength > 0) {
                isContinueRecord = true;
            } else {
                skipCount2 = 10;
            }

            while (true) {
                // Runs until a stop is requested; the loop also exits through cancel, a write
                // error or an exception.
                if (pcmBuffer != null && !stopRequested) {

                    if (needReopen) {
                        outputFile.close();
                        outputFile = new RandomAccessFile(outputPath, "rw");
                        nFileLen = file.length();
                        oldFileLength = nFileLen;
                        outputFile.seek(nFileLen);
                        // After a reopen onto a non-empty file, the two-frame skip starts again.
                        if (oldFileLength > 0) {
                            isContinueRecord = true;
                            skipCount2 = 0;
                        }
                        needReopen = false;
                    }

                    if (frameListCutted) {
                        AVLog.error("AACEncodeAIThread", "AACEncodeAIThread is running isFrameListCutted = " + frameListCutted);
                        // isFrameListCutted is only set when the rollback succeeded, so a failed
                        // rollback skips no frames.
                        if (rollbackFrames(outputFile, cutOffset)) {
                            isFrameListCutted = true;
                        }
                        frameListCutted = false;
                    }


                    // Waits in 2 ms steps until a full block of 1024 samples is available, so
                    // every encode gets complete input.
                    if (pcmBuffer != null && pcmBuffer.getAvailable() < inLen) {
                        Thread.sleep(2L);
                    } else {

                        pcmBuffer.read(pcmAudio, inLen);
                        byte[] vResults = encoder.encode(encoderHandle, pcmAudio, inLen);
                        // frames dropped after a cut or when continuing a record do not update the duration
                        boolean frameSkipped = false;
                        // An empty result means the encoder produced no frame for this block;
                        // nothing is written or counted.
                        if (vResults.length != 0) {
                            if (isFrameListCutted) {
                                frameSkipped = true;
                                // cutCount goes 0, 1, 2, so three encoded frames are dropped after
                                // each rollback before writing resumes.
                                if (cutCount >= 2) {
                                    isFrameListCutted = false;
                                    cutCount = 0;
                                } else {
                                    ++cutCount;
                                }
                            } else {
                                if (skipCount2 >= 2 || !isContinueRecord) {
                                    isContinueRecord = false;
                                    // Past the two-hour cap frames are discarded but the loop
                                    // keeps running until stopped.
                                    if ((double) recordFileOldTime + getRecordedDuration() < maxMillis) {
                                        outputFile.write(vResults, 0, vResults.length);

                                        FrameBits fb = new FrameBits();
                                        fb.size = vResults.length;
                                        frameBitsList.add(fb);
                                    }
                                } else {
                                    frameSkipped = true;
                                    ++skipCount2;
                                }
                            }
                        }

                        if (!frameSkipped) {
                            try {
                                // encodedDuration is bytes * 8 / bitRate, so 1,600,000
                                // bytes gives 100 seconds.
                                encodedDuration = (long) ((double) outputFile.length() * 1.0D * 8.0D / (double) bitRate);
                            } catch (Exception e) {
                                AVLog.error("AACEncodeAIThread", "write error: " + e);
                                // listener is checked for null here, as in the finally
                                // block.
                                if (listener != null) {
                                    listener.onRecordFileLostError();
                                }
                                break;
                            }
                        }
                    }

                    if (cancelled) {
                        break;
                    }
                } else {
                    AVLog.debug("AACEncodeAIThread", "AACEncodeAIThread run break");
                    break;
                }
            }

            // Cancelling a resumed recording removes everything appended in this session.
            if (cancelled && oldFileLength > 0L) {
                outputFile.setLength(oldFileLength);
            }

            // Trims bytes beyond the current position, which remain when the pointer was moved
            // back.
            if (outputFile.length() > outputFile.getFilePointer()) {
                outputFile.setLength(outputFile.getFilePointer());
            }

            outputFile.close();
            outputFile = null;
            encoder.destroy(encoderHandle);
            AVLog.debug("AACEncodeAIThread", "AACEncodeAIThread: AACencode over");
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.debug("AACEncodeAIThread", "AACEncodeAIThread Exception time = " + (System.currentTimeMillis() - stopTime));
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
                outputFile = null;
            }
            encoder.destroy(encoderHandle);
        } finally {
            // Marks the thread stopped on every exit path before notifying the listener.
            requestStop();
            if (listener != null) {
                String msg = String.format(
                        "AACEncodeAIThread finish encode, isCancel is %b",
                        cancelled);
                AVLog.debug("AACEncodeAIThread", msg);
                listener.onEncodeFinished();
            }
            MethodTracer.o(94126);
        }
    }
}
