/*
 * Captures microphone audio through JNIOpenslesRecord, whose onRecordData callback queues samples
 * into recordBuffer. The thread's run loop takes 512-sample mono frames and applies voice
 * processing and sound console effects. It then expands each frame to stereo, optionally plays it
 * back through the recorder, resamples it to 44100 Hz and writes it into the shared
 * playbackBuffer, which readClippedFrame drains. Most state is static and so shared by every
 * instance. openRecord must come first, because it wires the buffers, resampler and processor and
 * starts the thread; stopRecording and release shut the pieces down.
 */
package com.dorvinia.cylavik.livebroadcast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.liveutilities.JNIOpenslesRecord;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegResampler;
import com.dorvinia.cylavik.soundconsole.JNISoundConsole;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class LiveBroadcastOpenslesRecord extends Thread implements JNIOpenslesRecord.OpenslesRecordListener {
    /**
     * Everything below except soundConsoleType and asmrEnabled is static, so a second instance
     * shares and overwrites the same recorder, buffers and handles.
     */
    private static JNIOpenslesRecord openslesRecord;
    private static long recordHandle;
    private static boolean playdataEnabled;

    private static JNIAudioProcess audioProcessor;
    private static long processorHandle;

    private static LiveBroadcastMixerModule mixerModule;

    private static JNISoundConsole soundConsole;

    private LZSoundConsole.LZSoundConsoleType soundConsoleType = LZSoundConsole.LZSoundConsoleType.Sweet;

    private static LiveBroadcastCycleBuffer playbackBuffer;
    private static JNIFFmpegResampler resampler;
    private static long resamplerHandle;
    /**
     * Held around every use and release of resampler, so run never calls it with a freed handle.
     */
    private static final Object resamplerLock = new Object();
    public static int frameCount;
    public static int channelCount;

    public static int outputSampleRate = 44100;

    // 帧大小
    private static int frameSize = 512;

    /**
     * Output array length for one resampled frame, set by openRecord.
     */
    private static int resampleBufferSize;

    /**
     * Number of valid samples the last resampler call produced; only that many are written to
     * playbackBuffer.
     */
    private static int resampledCount = 0;

    private static LiveBroadcastEngine.LiveVoiceConnectListener voiceListener;

    private static LiveBroadcastCycleBuffer recordBuffer;

    /**
     * stopped ends the run loop and discardRecord makes onRecordData drop callbacks; openRecord
     * clears discardRecord and run clears stopped on entry.
     */
    private static boolean stopped = false;
    private static boolean discardRecord = false;

    /**
     * False while run processes a frame, and true between frames, when the resampler is gone, and
     * after openRecord.
     */
    public static boolean idle = true;

    public LiveBroadcastOpenslesRecord() {
        openslesRecord = new JNIOpenslesRecord();
    }

    // 单通道转双通道
    private void upmixMonoToStereo(short[] inputFrame, short[] outputFrame, int frameSize) {
        // Writes 2 * frameSize interleaved samples, so outputFrame must hold that many: [a, b]
        // becomes [a, a, b, b].
        for (int i = 0, j = 0; i < frameSize; i++) {
            outputFrame[j++] = inputFrame[i];   // 左声道
            outputFrame[j++] = inputFrame[i];   // 右声道
        }
    }

    private static JNIAudioASMR audioAsmr;
    private static long asmrHandle;
    private boolean asmrEnabled = true;

    /**
     * Sends stereo samples back through the native recorder handle; this has no effect once
     * release has cleared openslesRecord's handle use.
     */
    private void playData(short[] audioData, int dataSize) {
        MethodTracer.i(71960);
        if (openslesRecord != null) {
            openslesRecord.playdata(recordHandle, audioData, dataSize);
        }
        MethodTracer.o(71960);
    }

    /**
     * Returns a new array of maxSize whose first readBytes samples come from playbackBuffer, with
     * the rest left at zero. It returns null when no buffer is attached or nothing was read.
     */
    public short[] readClippedFrame(int maxSize) {
        MethodTracer.i(71965);
        short[] frame = new short[maxSize];

        if (playbackBuffer != null) {
            int readBytes = playbackBuffer.read(frame, maxSize);

            if (readBytes > 0) {
                for (int i = 0; i < readBytes; i++) {
                    double sample = frame[i] * 1.0f;
                    if (sample < -32768) {
                        sample = -32768;
                    } else if (sample > 32767) {
                        sample = 32767;
                    }
                    frame[i] = (short) sample;
                }
                MethodTracer.o(71965);
                return frame;
            }

        }
        MethodTracer.o(71965);
        return null;
    }

    /**
     * mixerModule must be non-null, since its processor and handle are read directly. The thread
     * is started inside, and Thread.start works only once per object, so each instance supports a
     * single openRecord call. The return value is the native record handle, with 0 meaning it
     * could not be opened.
     */
    public long openRecord(int bufferSize, int sampleRate, LiveBroadcastMixerModule mixerModule, JNISoundConsole soundConsole, LiveBroadcastCycleBuffer playcachebuffer) {
        MethodTracer.i(71959);
        AVLog.error("LiveBroadcastOpenslesRecord", "LiveBroadcastOpenslesRecord openRecord mixerModule = " + mixerModule);

        discardRecord = false;
        idle = true;

        // Holds 200 frames of 512 samples (102400) between the native callback and the run loop.
        recordBuffer = new LiveBroadcastCycleBuffer(200 * 512);

        openslesRecord.setOpenslesRecordListener(this);

        frameCount = 0;

        channelCount = sampleRate;

        // Output capacity for resampling: bufferSize * 2 * outputSampleRate / sampleRate + 2.
        // sampleRate must not be 0.
        resampleBufferSize = (int) (bufferSize * 2.0 * outputSampleRate / sampleRate + 2);

        LiveBroadcastOpenslesRecord.soundConsole = soundConsole;

        playbackBuffer = playcachebuffer;

        // LiveBroadcastMixerModule混流&处理
        LiveBroadcastOpenslesRecord.mixerModule = mixerModule;

        audioProcessor = mixerModule.audioProcessor;
        processorHandle = mixerModule.processorHandle;

        resampler = new JNIFFmpegResampler();

        resamplerHandle = resampler.openFFResampler(
                2,
                16,
                bufferSize,
                sampleRate,
                2,
                16,
                outputSampleRate);

        // Created only when absent; release nulls it, so the next openRecord builds a fresh one.
        if (audioAsmr == null) {
            audioAsmr = new JNIAudioASMR();
            asmrHandle = audioAsmr.init(bufferSize);
        }

        // The processing thread runs before native capture opens, so the first callbacks already
        // have a consumer.
        start();

        if (openslesRecord != null) {
            int asBufferSize = bufferSize;
            int asSampleRate = sampleRate;
            recordHandle = openslesRecord.openRecord(asBufferSize, asSampleRate);
            // A zero handle is reported to voiceListener as a recording-permission block, and it
            // is still returned to the caller.
            if (recordHandle == 0) {
                if (voiceListener != null) {
                    voiceListener.onRecordPermissionProhibited();
                    AVLog.error("LiveBroadcastOpenslesRecord", "LiveBroadcastOpenslesRecord openRecord onRecordChannelHasBeenForbidden !");
                }
            }
            MethodTracer.o(71959);
            return recordHandle;
        } else {
            MethodTracer.o(71959);
            return 0;
        }

    }

    /**
     * Each part is released only if present, so calling this twice is harmless. The run loop is
     * not stopped here; it sees a null resampler and keeps skipping frames until stopRecording
     * sets stopped.
     */
    public void release() {
        MethodTracer.i(71961);
        if (recordHandle != 0) {
            playdataEnabled = false;
            try {
                openslesRecord.releaseRecord(recordHandle);
                recordHandle = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        synchronized (resamplerLock) {
            if (resampler != null) {
                resampler.releaseFFResampler(resamplerHandle);
                resampler = null;
            }
        }

        if (audioAsmr != null) {
            AVLog.error("LiveBroadcastOpenslesRecord", "LiveBroadcastOpenslesRecord mAudioASMR release");
            audioAsmr.release(asmrHandle);
            audioAsmr = null;
            asmrHandle = 0;
        }
        MethodTracer.o(71961);
    }

    public void setPlaydataEnabled(boolean enable) {
        playdataEnabled = enable;
    }

    /**
     * run reads soundConsoleType on every frame, so a new type applies from the next frame; the
     * console itself is updated only if one was supplied to openRecord.
     */
    public void setSoundConsoleType(LZSoundConsole.LZSoundConsoleType type, String soundPath) {
        MethodTracer.i(71962);
        AVLog.error("LiveBroadcastOpenslesRecord", "LiveBroadcastOpenslesRecord setSoundConsoleType type = " + type);
        AVLog.error("LiveBroadcastOpenslesRecord", "LiveBroadcastOpenslesRecord setSoundConsoleType vocoderPath = " + soundPath);
        soundConsoleType = type;
        if (soundConsole != null) {
            soundConsole.setSCType(soundConsoleType, soundPath);
        }
        MethodTracer.o(71962);
    }

    /**
     * Drops further callbacks immediately and lets run exit after its current pass.
     */
    public void stopRecording() {
        discardRecord = true;
        stopped = true;
    }

    @Override
    public void onRecordData(short[] recordData, int sampleCount) {
        MethodTracer.i(71967);
        if (discardRecord) {
            MethodTracer.o(71967);
            return;
        }

        // 从第二帧起标记录音数据已就绪
        if (frameCount++ >= 1) {
            // frameCount is 0 on the first callback, so isRecording is set from the second
            // callback on.
            LiveBroadcastVoiceRecorder.isRecording = true;
        }
        if (recordBuffer != null) {
            recordBuffer.write(recordData, sampleCount);
        }
        MethodTracer.o(71967);
    }

    @Override
    public void run() {
        MethodTracer.i(71968);
        stopped = false;

        try {
            // 录音帧
            short[] rawRecordData = new short[frameSize];
            // 双通道录音帧
            short[] stereoRecordData = new short[frameSize * 2];

            while (!stopped) {
                int availableSize = 0;
                if (recordBuffer != null) {
                    // Reads up to 512 mono samples; the whole frameSize is then processed even if
                    // fewer were available.
                    availableSize = recordBuffer.read(rawRecordData, frameSize);
                }
                if (availableSize <= 0) {
                    Thread.sleep(2);
                    continue;
                }
                idle = false;
                // 语音处理
                if (audioProcessor != null) {
                    // mixerModule is read here unguarded; it is set in openRecord together with
                    // audioProcessor.
                    audioProcessor.doVoiceProcessing(processorHandle, rawRecordData, frameSize, mixerModule.headphoneConnected, JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
                }

                // 部分音效在单声道数据上处理
                if (soundConsoleType.ordinal() == 3 || (soundConsoleType.ordinal() > 5 && soundConsoleType.ordinal() <= 27)) {
                    // Checked case by case, ordinal 3 and ordinals 6 to 27 are processed in mono
                    // here, ordinals 1, 2 and 4 in stereo below, and 0, 5 and anything above 27 in
                    // neither.
                    if (soundConsole != null) {
                        soundConsole.processSC(rawRecordData, frameSize, null, null);
                    }
                }


                /* 左右声道处理 */
                if (asmrEnabled && audioAsmr != null) {
                    // Produces the stereo frame from the mono one; without ASMR each sample is
                    // simply duplicated.
                    audioAsmr.process(asmrHandle, rawRecordData, frameSize, stereoRecordData);
                } else {
                    upmixMonoToStereo(rawRecordData, stereoRecordData, frameSize);
                }

                // 其余音效在双声道数据上处理
                if (soundConsoleType.ordinal() > 0 && soundConsoleType.ordinal() <= 4 && soundConsoleType.ordinal() != 3) {
                    if (soundConsole != null) {
                        soundConsole.processSC(stereoRecordData, frameSize * 2, null, null);
                    }
                }

                // In-ear playback needs all of playdataEnabled, mixer recording and headphones;
                // release clears playdataEnabled.
                if (playdataEnabled && mixerModule != null && mixerModule.recordEnabled && mixerModule.headphoneConnected) {
                    playData(stereoRecordData, stereoRecordData.length);
                }
                // 重采样
                short[] resampledData = new short[resampleBufferSize];

                // Each frame allocates a fresh array of resampleBufferSize; for example bufferSize
                // 1024 at 48000 Hz gives 1024 * 2 * 44100 / 48000 + 2, truncated to 1883 samples.
                synchronized (resamplerLock) {
                    if (resampler == null) {
                        idle = true;
                        // After release the frame is dropped and the loop keeps polling until
                        // stopped is set.
                        continue;
                    }
                    resampledCount = resampler.processFFResampler(
                            resamplerHandle,
                            stereoRecordData,
                            resampledData);
                }

                // playbackBuffer comes from openRecord's argument and must be non-null here, or
                // the exception ends the thread.
                playbackBuffer.write(resampledData, resampledCount);

                idle = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(71968);
    }
}
