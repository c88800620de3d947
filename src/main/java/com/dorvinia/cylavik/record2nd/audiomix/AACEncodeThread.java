/*
 * Encodes mixed stereo PCM, pulled from an AudioController, into an AAC file, reporting progress
 * through an AudioRecordListener. setSource supplies the output path and a native DataBuffer and
 * must be called before the thread starts. run resets both controller sources to their start, then
 * reads mixed blocks until none remain or a stop or cancel is seen, splitting each block into two
 * 2048-sample encoder inputs. The encoder is destroyed and the controller's isEncoding flag is
 * cleared on both the normal and the exception path. The finally block always releases the
 * DataBuffer and, when a listener exists, reports completion.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record.recordutilities.JNIAACEncode;
import com.dorvinia.cylavik.record.audiomix.DataBuffer;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AACEncodeThread extends Thread {
    private JNIAACEncode encoder = null;
    private int channels = 2;
    private int sampleRate = 44100;
    private int bitRate = 128000;
    private int bitDepth = 8;
    private DataBuffer dataBuffer;
    private volatile boolean stopRequested = false;
    private volatile boolean cancelled = false;

    /**
     * Static and shared by all instances; here it is milliseconds, unlike the seconds used by the
     * mono encoder thread.
     */
    public static long encodedDuration;

    private static boolean failFlag = false;
    /**
     * Static copy of the last path given to setSource, so it reflects the most recent setup across
     * instances.
     */
    public static String currentPath;

    private long oldFileLength = 0L;
    private AudioRecordListener listener;
    private boolean encodeStarted = false;
    private RandomAccessFile outputFile = null;
    private String filePath;
    private int aacFrameLength = 0;

    private AudioController audioController;

    private long startOffset = 0L;

    public AACEncodeThread(AudioController audioController) {
        this.audioController = audioController;
    }


    public class FrameBits {
        int size = 0;
    }

    private int frameSize = 2048;

    private List frameBitsList = new ArrayList();

    /**
     * Closes the native buffer only when it has a positive handle; a dataBuffer left null by a
     * skipped setSource makes this throw from the finally block.
     */
    public void releaseBuffer() {
        MethodTracer.i(94208);
        int src = dataBuffer.getNativeHandle();
        if(src > 0){
            dataBuffer.nativeClose(src);
        }
        MethodTracer.o(94208);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are read in run and releaseBuffer, so this must come before start.
     */
    public void setSource(DataBuffer dataBuffer, String path) {
        this.dataBuffer = dataBuffer;
        this.filePath = path;
        currentPath = path;
    }

    public void stopNow() {
        stopRequested = true;
    }

    @Override
    public void run() {
        MethodTracer.i(94198);
        AVLog.debug("AACEncodeThread", "AACEncodeThread: AACEncodeThread is running");
        encoder = new JNIAACEncode();
        int[] frameLen = new int[1];
        // Two channels, so each 2048-sample input holds 1024 stereo sample pairs.
        long encoderHandle = encoder.init(channels, sampleRate, bitRate, frameLen);
        aacFrameLength = frameLen[0];

        int skipCount2 = 0, cutCount = 0;
        long nFileLen;
        encodeStarted = false;

        long stopTime = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                boolean fileCreated = file.createNewFile();
                AVLog.debug("AACEncodeThread", "aac encode thread createNewFile res = " + fileCreated);
            }

            outputFile = new RandomAccessFile(filePath, "rw");
            nFileLen = file.length();
            oldFileLength = nFileLen;
            outputFile.seek(nFileLen);

            boolean isContinueRecord = false;
            boolean isFrameListCutted = false;
            // A new file starts with skipCount2 at 10 so nothing is skipped; appending to an
            // existing file drops the first two encoded frames.
            if (oldFileLength > 0) {
                isContinueRecord = true;
            } else {
                skipCount2 = 10;
            }

            // two encoder frames per mixed block
            short[] input = new short[4096];
            short[] inputTemp = new short[frameSize];

            // Resets mixing and rewinds both source files so encoding always starts at the
            // beginning of the inputs.
            if (audioController != null) {
                audioController.prepareMixing();
                audioController.resetMixing();
                Objects.toString(audioController.primaryFile);
                audioController.primaryFile.seek(0);
                audioController.secondaryFile.seek(0);
            }

            if (audioController != null) {
                audioController.isEncoding = true;
            }

            // Ends when the controller returns null, when stop or cancel is seen after a block, or
            // on a duration error.
            do {

                if (audioController != null) {
                    input = audioController.readMixedData(false);
                }

                if (input == null || input.length < 0) {
                    break;
                }

                for (int i = 0; i < 2; i++) {
                    // Needs at least 4096 samples in each block; a shorter array throws and ends
                    // in the catch path.
                    System.arraycopy(input, frameSize * i, inputTemp, 0, frameSize);

                    byte[] vResults = encoder.encode(encoderHandle,
                            inputTemp, inputTemp.length);

                    if (vResults.length == 0) {
                        continue;
                    }

                    if (isFrameListCutted) {
                        if (cutCount >= 2) {
                            isFrameListCutted = false;
                            cutCount = 0;
                        } else {
                            ++cutCount;
                        }
                    } else {

                        // Frames that are skipped are not written, counted or reported as
                        // progress.
                        if (skipCount2 < 2 && isContinueRecord) {
                            ++skipCount2;
                        } else {
                            isContinueRecord = false;
                            outputFile.write(vResults, 0,
                                    vResults.length);
                            FrameBits fb = new FrameBits();
                            fb.size = vResults.length;
                            frameBitsList.add(fb);

                            // Fraction of the primary source consumed so far, e.g. pointer 500,000
                            // in a 2,000,000-byte file gives 0.25.
                            float progress = audioController.primaryFile.getFilePointer() * 1.0f / audioController.primaryFile.length();

                            if (listener != null) {
                                listener.onEncodeUpdata(progress);
                            }

                        }

                    }

                }

                // failFlag is static and false here; when true, the NullPointerException goes to
                // the outer catch, which skips the truncation step.
                if (failFlag) {
                    throw new NullPointerException();
                }

                try {
                    // Bytes * 8 / bitRate * 1000, truncated, giving the duration in milliseconds.
                    encodedDuration = (long) (outputFile.length() * 1.0 * 8 / bitRate * 1000.0);
                } catch (Exception e) {
                    AVLog.error("AACEncodeThread", "write error: " + e);
                    listener.onRecordFileLostError();
                    break;
                }

                // Checked only after a whole block, so both halves of the current block are
                // encoded before stopping.
                if (cancelled || stopRequested) {
                    break;
                }

            } while (true);

            // Cancelling an append removes this session's frames; a cancelled new file is left as
            // written.
            if (cancelled) {
                if (oldFileLength > 0) {
                    outputFile.setLength(oldFileLength);
                }
            }

            // Trims bytes beyond the current position so the file ends at the last written frame.
            if (outputFile.length() > outputFile.getFilePointer()) {
                outputFile.setLength(outputFile.getFilePointer());
            }
            outputFile.close();
            outputFile = null;
            encoder.destroy(encoderHandle);
            if (audioController != null) {
                audioController.isEncoding = false;
            }
            AVLog.debug("AACEncodeThread",
                    "encodeThread over: AACencode over");
        } catch (Exception e) {
            e.printStackTrace();
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
                outputFile = null;
            }
            encoder.destroy(encoderHandle);
            if (audioController != null) {
                audioController.isEncoding = false;
            }
            if (listener != null) {
                listener.onRecordFileLostError();
            }
            AVLog.debug("AACEncodeThread",
                    "aac encode thread Exception time = "
                            + (System.currentTimeMillis() - stopTime));
            AVLog.debug("AACEncodeThread", "aac encode thread write error");
        } finally {
            releaseBuffer();
            if (listener != null) {
                String msg = String.format(
                        "AACEncodeThread finish encode, isCancel is %b",
                        cancelled);
                AVLog.debug("AACEncodeThread", msg);
                listener.onEncodeFinished();
            }
            MethodTracer.o(94198);
        }
    }

}
