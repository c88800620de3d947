/*
 * Runs a capture thread that records 16 kHz mono 16-bit audio from the microphone and copies each
 * block into a ring buffer shared with the encoding side, first passing it through a native
 * voice-processing step when a handle is set. The recorder is created when the thread starts,
 * trying buffer sizes from large to small. Read errors are tolerated for up to two seconds; if the
 * same error persists, the listener, when set, is told the microphone is unavailable and capture
 * stops. On leaving the capture loop the recorder and native processor are released and finished
 * is set to true.
 */
package com.dorvinia.cylavik.record.sleeprecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;

public class SleepSystemRecord extends Thread {

    private SimpleRecordAudioEngine.SleepRecordEngineListener listener;

    private int sampleRate = 16000;//采样率
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private AudioRecord audioRecord = null;//系统录音
    private LiveBroadcastCycleBuffer cycleBuffer = null; //内存拷贝交换
    /**
     * Set to false when run starts and back to true in the finally block, so other threads can
     * poll whether capture has ended.
     */
    public boolean finished = true; //系统录音线程运行状态

    private boolean stopRequested = false; // 录制结束请求
    /**
     * Samples per read: 2048, or 128 ms at 16000 Hz. It also sets the polling delay below.
     */
    private int bufferSize = 2048; // 录音缓存区大小
    /**
     * Passed to both voice processing and destroy, so the same mode is used for the whole life of
     * the handle.
     */
    private boolean processFlag = false;
    private JNIAudioProcess audioProcess;
    private long processHandle;

    /**
     * 缓存区不足24000时逐次翻倍
     */
    private int ensureMinBufferSize(int mRecMinBufSize) {
        MethodTracer.i(94108);
        // Doubles recursively until the size reaches 24000: a minimum of 1280 becomes 2560, 5120,
        // 10240, 20480 and finally 40960. The only caller passes a size it has checked to be
        // positive.
        if (mRecMinBufSize < 48000 / 2) {
            mRecMinBufSize = ensureMinBufferSize(mRecMinBufSize * 2);
        }
        MethodTracer.o(94108);
        return mRecMinBufSize;
    }

    /**
     * 创建系统录音，初始化失败时减半缓存区重试
     */
    private AudioRecord createAudioRecord() {
        MethodTracer.i(94109);
        AVLog.error("SleepSystemRecord", "creatAudioRecord !");
        AudioRecord recorder = null;
        // getMinBufferSize returns a negative error code for unsupported parameters, so only a
        // positive result leads to building a recorder.
        int mRecMinBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
                                                          AudioFormat.ENCODING_PCM_16BIT);
        if (mRecMinBufSize > 0) {
            int bufferSize = ensureMinBufferSize(mRecMinBufSize);
            // mRecSize is only logged.
            int mRecSize = bufferSize / 4 / 2;
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                                       AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            AVLog.error("SleepSystemRecord", "creatAudioRecord mRecMinBufSize = " + mRecMinBufSize);
            AVLog.error("SleepSystemRecord", "creatAudioRecord mRecSize = " + mRecSize);

            // On failure the size is halved and retried until it no longer exceeds the platform
            // minimum. Starting from 40960 with a minimum of 1280, the tries are 20480, 10240,
            // 5120, 2560 and 1280.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                AVLog.error("SleepSystemRecord", "creatAudioRecord recorder.getState() != AudioRecord.STATE_INITIALIZED");
                do {
                    bufferSize = bufferSize / 2;
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                                               channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                                               bufferSize);
                    if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        MethodTracer.o(94109);
                        return recorder;
                    }

                } while (bufferSize > mRecMinBufSize);
            }
            AVLog.error("SleepSystemRecord", "creatAudioRecord setPreferredDevice finished!");
            // This checks the last recorder tried. If none initialized, null is returned and run
            // treats it as a permission failure.
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                AVLog.error("SleepSystemRecord", "creatAudioRecord recorder.getState() == AudioRecord.STATE_INITIALIZED");
                MethodTracer.o(94109);
                return recorder;
            }
        }
        MethodTracer.o(94109);
        return null;
    }

    @Override
    public void run() {
        MethodTracer.i(94106);
        short[] tempbuf = new short[bufferSize];
        finished = false;

        if (null == audioRecord) {
            audioRecord = createAudioRecord();
            if (null == audioRecord) {
                if (listener != null) {
                    listener.onRecordPermissionProhibited();
                    AVLog.error("SleepSystemRecord", "run init record onRecordChannelHasBeenForbidden !");
                }
                MethodTracer.o(94106);
                return;
            }
        }
        // Delay used when a read yields no data: 2048 * 1000 / 16000 = 128 ms, divided by 3 and
        // truncated to 42 ms.
        long RecTime = (long) ((long) (bufferSize * 1.0 * 1000 / sampleRate) * 1.0 / 3);
        AVLog.debug("SleepSystemRecord", "run start !");
        int errorCode = 0;
        long errorTime = 0;
        try {
            // Recording starts inside the try, so the finally block stops and releases the
            // recorder even if starting fails.
            audioRecord.startRecording();
            while (true) {
                if (stopRequested) {
                    break;
                }
                if (null == audioRecord) {
                    Thread.sleep(RecTime);
                    continue;
                }
                int readSize = audioRecord.read(tempbuf, 0, bufferSize);
                // Error codes are debounced. The first error records its code and time, and a
                // different code resets the tracking. The same code seen again more than 2000 ms
                // later is treated as lost access.
                if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize == AudioRecord.ERROR_BAD_VALUE) {
                    if (errorCode == 0) {
                        errorCode = readSize;
                        errorTime = System.currentTimeMillis();
                        continue;
                    } else if (readSize != errorCode) {
                        errorCode = 0;
                        errorTime = 0;
                        continue;
                    } else if (readSize == errorCode) {
                        // 当两次异常码相同时
                        if (System.currentTimeMillis() - errorTime > 2000) {
                            // 异常时间超过2秒
                            AVLog.error("SleepSystemRecord",
                                        "onRecordChannelHasBeenForbidden ERROR_INVALID_OPERATION error");
                            // Without a listener the loop does not break; the negative read falls
                            // to the sleep branch and capture keeps polling.
                            if (listener != null) {
                                listener.onRecordPermissionProhibited();
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }

                // Error codes are negative and zero means no data, so both wait RecTime before the
                // next read.
                if (readSize > 0) {
                    // 声效处理后写入缓存
                    if (processHandle != 0) {
                        // Processing changes tempbuf in place before the samples are copied to the
                        // ring buffer.
                        audioProcess
                                .doVoiceProcessing(processHandle, tempbuf, bufferSize, processFlag,
                                                   JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
                    }
                    // Writes only the readSize samples just read.
                    cycleBuffer.write(tempbuf, readSize);
                } else {
                    Thread.sleep(RecTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error("SleepSystemRecord", "run finished Exception e = " + e);
        } finally {
            AVLog.error("SleepSystemRecord", "run finished !");
            if (audioRecord != null) {
                // Stop and release free the microphone. The field is nulled so the same recorder
                // is not used again.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            if (processHandle != 0) {
                audioProcess.destroy(processHandle, processFlag ? 1 : 0);
                processHandle = 0;
            }
            finished = true;
            MethodTracer.o(94106);
        }
    }
}
