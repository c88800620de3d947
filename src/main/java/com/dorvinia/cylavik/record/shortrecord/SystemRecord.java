/*
 * A recording thread that captures mono 16-bit microphone audio at 44100 Hz in 2048-sample frames
 * until stopRequested is set, optionally runs each frame through native voice processing, and
 * appends frames to recordBuffer. createAudioRecord builds the recorder, and run reports to the
 * listener when it cannot be built or when reads keep failing for over two seconds. While
 * maxTimeReached is set, frames fill the buffer up to a limit; then the buffer is trimmed, gender
 * detection runs once and max time is reported. Otherwise up to six trailing frames are collected,
 * then detection runs and stop is reported. The finally block frees the recorder and native
 * handle.
 */
package com.dorvinia.cylavik.record.shortrecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;

/*
 * 系统录音线程
 */
public class SystemRecord extends Thread {

    private ShortRecordEngine.ShortRecordEngineListener engineListener;
    private int sampleRate = 44100;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private AudioRecord audioRecord = null;
    private short[] recordBuffer = null;
    /**
     * Set to false when run starts and back to true on every exit from run, including the early
     * return when no recorder can be built.
     */
    public boolean finished = true;
    /**
     * Checked only at the top of each loop pass, so a read already in progress completes before
     * the thread ends.
     */
    private boolean stopRequested = false;
    private int bufferOffset = 0;
    private int readState = 0;

    private int maxDelayCount = 6;
    /**
     * Counts trailing frames taken after recording ends; the post-increment test lets exactly
     * maxDelayCount (6) through.
     */
    private int delayCount;
    private JNIAudioProcess voiceProcessor;
    private long voiceProcessHandle;
    /**
     * 1024 << 1 = 2048 shorts, both the read size and the unit appended to recordBuffer.
     */
    private int frameSize = 1024 << 1;
    /**
     * 6 * 2048 = 12288 samples, the amount shifted off the front of recordBuffer when it is
     * trimmed.
     */
    private int maxBufferSize = maxDelayCount * frameSize;
    private boolean maxTimeReached = false;
    /**
     * Static, so every instance shares it; it counts shorts held in recordBuffer, not bytes.
     */
    public static int recordedSamples = 0;
    private boolean voiceVoiceFlag = false;
    private ShortRecordProcess recordProcess = null;
    private boolean resultSaved = false;
    /**
     * Static holder for the last detectGender result, -1000 until one is stored.
     */
    public static int voiceResult = -1000;

    // 将缓冲区大小不断翻倍，直到不小于24000
    private int expandBufferSize(int recSize) {
        MethodTracer.i(93049);
        // Doubles recursively until the size reaches 24000; for example a minimum of 3584 becomes
        // 7168, 14336, then 28672. The only caller passes a positive value.
        int recBufSize = recSize;
        if (recBufSize < 24000) {
            recBufSize = expandBufferSize(recSize * 2);
        }
        MethodTracer.o(93049);
        return recBufSize;
    }

    private AudioRecord createAudioRecord() {
        MethodTracer.i(93050);
        AVLog.error("SystemRecord", "SystemRecord creatAudioRecord !");

        // 获取最小缓冲区大小
        int mRecMinBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        // getMinBufferSize returns a negative error code for an unsupported configuration, so only
        // a positive size leads to building a recorder.
        if (mRecMinBufSize > 0) {
            // 扩大Bufsize大小
            int recBufSize = expandBufferSize(mRecMinBufSize);
            // 根据扩大后的缓冲区大小来计算录音的长度
            int mRecSize = recBufSize / 4 / 2;

            //根据音频源、采样率、声道、格式和缓冲大小构造 AudioRecord
            AudioRecord tsRecorder = new AudioRecord(AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
            AVLog.error("SystemRecord", "SystemRecord creatAudioRecord mRecMinBufSize = " + mRecMinBufSize);
            AVLog.error("SystemRecord", "SystemRecord creatAudioRecord mRecSize = " + mRecSize);

            // On failure the size is halved and the recorder rebuilt, releasing each failed one
            // first; the loop test follows the halving, so starting from 28672 with minimum 3584
            // it tries 14336, 7168 and 3584, then stops.
            if (tsRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                AVLog.error("SystemRecord", "SystemRecord creatAudioRecord recorder.getState() != AudioRecord.STATE_INITIALIZED");
                // 逐步减半缓冲区大小重试
                do {
                    recBufSize /= 2;
                    tsRecorder.release();
                    tsRecorder = new AudioRecord(AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
                    if (tsRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        MethodTracer.o(93050);
                        return tsRecorder;
                    }
                } while (recBufSize > mRecMinBufSize);
            }
            AVLog.error("SystemRecord", "SystemRecord creatAudioRecord setPreferredDevice finished!");
            // True only when the first recorder initialized; if every halved size failed, the last
            // recorder is released and null returned.
            if (tsRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                AVLog.error("SystemRecord", "SystemRecord creatAudioRecord recorder.getState() == AudioRecord.STATE_INITIALIZED");
                MethodTracer.o(93050);
                return tsRecorder;
            }
            tsRecorder.release();
        }

        MethodTracer.o(93050);
        return null;
    }

    @Override
    public void run() {
        MethodTracer.i(93047);
        //根据音频采样大小来构建这个数组
        short[] buffer = new short[frameSize];
        finished = false; // 设置录音初始状态
        // 创建录音实体
        if (audioRecord == null) {
            audioRecord = createAudioRecord();
            // With no recorder the listener, if set, is told that recording permission is
            // prohibited, and the thread ends without entering the loop.
            if (audioRecord == null) {   // 创建失败时返回null
                if (engineListener != null) {
                    engineListener.onRecordPermissionProhibited();
                    AVLog.error("SystemRecord", "SystemRecord run init record onRecordChannelHasBeenForbidden !");
                }
                finished = true;
                MethodTracer.o(93047);
                return;
            }
        }
        // Sleep length when no data arrives: 2048 * 1000 / 44100 = 46.44, truncated to 46 ms,
        // divided by 3 to 15.33 and truncated to 15 ms.
        long readingInterval = (long) ((long) (1.0 * frameSize * 1000 / sampleRate) / 3.0);   // 一次读取数据时长的三分之一

        AVLog.debug("SystemRecord", "SystemRecord run start !");
        try {
            // 用于检测权限被禁止的记录变量
            int errorCode = 0;
            long errorStartTime = 0;
            int errorCount = 0;

            while (!stopRequested) {

                // 录音实体为空时等待
                if (audioRecord == null) {
                    Thread.sleep(readingInterval);
                    continue;
                }

                // 连续读取出错超过2秒时视为录音权限被禁用
                int ret = audioRecord.read(buffer, 0, buffer.length); // 读取的是short个数，不是字节数
                // The first such error starts a timer; a different code resets all tracking; the
                // same code repeated only counts once it lasts past 2000 ms.
                if (ret == AudioRecord.ERROR_INVALID_OPERATION || ret == AudioRecord.ERROR_BAD_VALUE) {
                    if (errorCount == 0) {  // 第一次出错
                        errorStartTime = System.currentTimeMillis();
                        errorCount++;
                        errorCode = ret;
                        continue;
                    } else if (ret != errorCode) {  // 又出现不同的错误, 就重新计数
                        errorCode = 0;
                        errorStartTime = 0;
                        errorCount = 0;
                        continue;
                    } else if (ret == errorCode) {// 又出现相同的错误
                        // With a listener the loop ends after notifying; without one, control
                        // falls through, and since ret is negative the frame is skipped and the
                        // thread sleeps.
                        if (System.currentTimeMillis() - errorStartTime > 2000) {  // 持续超过2s，就认为权限被禁用了，通知业务侧
                            AVLog.error("SystemRecord", "SystemRecord onRecordChannelHasBeenForbidden ERROR_INVALID_OPERATION error");
                            if (engineListener != null) {
                                engineListener.onRecordPermissionProhibited();
                                break;
                            }
                        } else {    // 没超过2秒就继续录取
                            continue;
                        }
                    }
                }

                if (ret > 0) {
                    if (maxTimeReached) {
                        // Appends while the next frame fits below bufferOffset + maxBufferSize;
                        // with bufferOffset 0 that is 12288 samples, so frames go in at offsets 0
                        // through 10240, six in all.
                        if (recordedSamples + frameSize <= bufferOffset + maxBufferSize) {
                            // Processing works on buffer in place before the copy, so stored
                            // samples are the processed ones.
                            if (voiceProcessHandle != 0) {
                                voiceProcessor.doVoiceProcessing(voiceProcessHandle, buffer, frameSize, voiceVoiceFlag,
                                        JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
                            }

                            System.arraycopy(buffer, 0, recordBuffer, recordedSamples, frameSize);
                            recordedSamples += frameSize;
                        } else {
                            // Shifts the samples after the first maxBufferSize to the front and
                            // lowers recordedSamples by 12288.
                            System.arraycopy(recordBuffer, maxBufferSize, recordBuffer, 0, recordedSamples - maxBufferSize);
                            recordedSamples = recordedSamples - maxBufferSize;

                            // resultSaved limits gender detection to once per instance; it runs on
                            // a fixed-length copy taken from a fixed offset, not on recordBuffer
                            // directly.
                            if (recordProcess != null && !resultSaved) {
                                short[] reBuffer = new short[220500];
                                System.arraycopy(recordBuffer, 110250, reBuffer, 0, 220500);
                                voiceResult = recordProcess.detectGender(reBuffer, reBuffer.length);
                                resultSaved = true;
                            }

                            if (engineListener != null) {
                                engineListener.onShortRecordEngineDidRecordtoMaxTime();
                            }
                            // Clearing the flag sends later frames to the trailing-frame branch.
                            maxTimeReached = false;
                        }
                    } else {
                        if (recordedSamples > 0) {
                            if (delayCount++ < maxDelayCount) {
                                AVLog.debug("SystemRecord", "SystemRecord run mDelayCount = " + delayCount);

                                if (voiceProcessHandle != 0) {
                                    voiceProcessor.doVoiceProcessing(voiceProcessHandle, buffer, frameSize, voiceVoiceFlag,
                                            JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
                                }

                                System.arraycopy(buffer, 0, recordBuffer, recordedSamples, frameSize);
                                recordedSamples += frameSize;
                            } else {

                                // After the six trailing frames the buffer is trimmed as above,
                                // detection runs once on the remaining samples and stop is
                                // reported; later frames are read and dropped.
                                if (recordProcess != null && !resultSaved) {
                                    System.arraycopy(recordBuffer, maxBufferSize, recordBuffer, 0, recordedSamples - maxBufferSize);
                                    recordedSamples = recordedSamples - maxBufferSize;

                                    voiceResult = recordProcess.detectGender(recordBuffer, recordedSamples);

                                    if (engineListener != null) {
                                        engineListener.onShortRecordEngineDidRecordStopped();
                                    }
                                    resultSaved = true;
                                }
                            }
                        }
                    }
                } else {
                    // Reached on a zero read or an unhandled error code; waits about a third of a
                    // frame before reading again.
                    Thread.sleep(readingInterval);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error("SystemRecord", "SystemRecord run finished Exception e = " + e);
        } finally {
            AVLog.error("SystemRecord", "SystemRecord run finished !");
            // The recorder is released here whether the loop ended by request, by error break or
            // by exception.
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }

            // The native state is destroyed with the same voiceVoiceFlag used for processing,
            // passed as 1 or 0, and the handle zeroed so it is not reused.
            if (voiceProcessHandle != 0) {
                voiceProcessor.destroy(voiceProcessHandle, voiceVoiceFlag ? 1 : 0);
                voiceProcessHandle = 0;
            }

            finished = true;
        }
        MethodTracer.o(93047);
    }
}
