/*
 * Runs a mixing thread that reads one 2048-sample frame per loop, either from the voice-connect
 * source through MixerModuleListener or from LiveBroadcastVoiceRecorder, and writes the mixed
 * result into outputBuffer. mixAndProcess picks the input frame and pulls music and effect frames
 * from LiveBroadcastAudioData. mixFrame then silences disabled parts, runs the JNI audio
 * processor, blends music with effects, feeds a half-length copy to the auxiliary stream, plays
 * the blend through an AudioTrack and combines it with the input. The run loop owns the AudioTrack
 * and releases resources in its finally block, while LiveBroadcastOpenslesRecord reads
 * audioProcessor, processorHandle, recordEnabled and headphoneConnected directly from this object.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;

import java.util.Arrays;

public class LiveBroadcastMixerModule extends Thread implements LiveBroadcastSystemRecord.VoiceRecordListener {

    /**
     * Supplies voice-connect frames to run, receives the USB mic changes forwarded by
     * onUsbMicStatusChanged, and tells mixFrame whether voice-mode output also sums in the music
     * mix.
     */
    public interface MixerModuleListener {
        short[] getVoiceConnectData(int bufferSize);

        void onUsbMicStatusChanged(boolean usbMicConnected);

        boolean getEnableHighQuality();
    }

    private LiveBroadcastVoiceRecorder voiceRecorder = null;
    private LiveBroadcastCycleBuffer cycleBuffer = null;

    private LiveBroadcastAudioData audioData = null;
    private LiveBroadcastEngine.LiveVoiceConnectListener voiceListener;

    private LiveBroadcastAudioDelay audioDelay;

    /**
     * Samples per frame; the working arrays are sized from it, and mixAndProcess copies exactly
     * this many samples from its input, so callers must pass arrays of at least 2048.
     */
    private int bufferSize = 2048;

    private short[] micFrame = new short[bufferSize];
    private short[] refFrame = new short[bufferSize];

    private float mixGain = 0;

    // 采样率
    private int sampleRate = 44100;
    private final int latencyMs = 20;
    private final int inputBits = 16;
    private final int outputBits = 16;
    private final int channelCount = AudioFormat.CHANNEL_IN_STEREO | AudioFormat.CHANNEL_OUT_STEREO;

    private short[] playbackBuffer = new short[bufferSize];
    private int bufferIndex = 0;

    // 播放设备
    private AudioTrack audioTrack = null;

    // 算法组件
    public JNIAudioProcess audioProcessor = null;
    public long processorHandle = 0;

    /**
     * Evaluates to 1024; outputFrame uses this length because mixFrame keeps every second sample
     * of the 2048-sample mix for the auxiliary stream.
     */
    private int halfBufferSize = (int) (2048 * 1.0 / 2.0);

    // 输出缓冲
    private LiveBroadcastCycleBuffer outputBuffer = null;

    // 状态监听器
    private MixerModuleListener listener = null;
    short[] inputFrame;
    short[] outputFrame = new short[halfBufferSize];

    // 静音值与混音缓冲
    short silenceValue = 0;
    private short[] mixBuffer = new short[bufferSize];

    // 音量回调计数
    private int volumeReportInterval = -1;
    /**
     * Samples to accumulate between wave callbacks; a single 2048-sample frame already reaches
     * this, so when enabled every frame reports.
     */
    private int volumeReportSize = bufferSize;
    private int volumeSampleCount = 0;

    private boolean running = false;
    private boolean paused = false;
    /**
     * Starts true, becomes false when run begins, and is set back to true once run's finally block
     * has released resources.
     */
    private boolean stopped = true;

    private boolean speakerOn = false;
    private boolean monitorOn = false;

    public boolean recordEnabled = false;
    private boolean voiceConnectEnabled = false;

    public boolean headphoneConnected = false;

    public void setSpeakerEnabled(boolean enabled) {

    }

    public boolean usbMicConnected = false;

    /**
     * Called from run's finally block. It first sends the auxiliary stream an empty, inactive
     * frame, then forwards the flag to the processor's destroy call as 1 or 0. Each reference is
     * nulled after release, so a repeated call skips parts that are already gone.
     */
    private void releaseResources(boolean releaseProcessor) {
        MethodTracer.i(71265);
        AVLog.error("LiveBroadcastMixerModule", "LiveBroadcastMixerModule destroyController ! ");

        // 停止辅流
        LiveBroadcastVoiceAudition.feedAuxAudio(null, 0, false);

        // 销毁采集器
        if (voiceRecorder != null) {
            voiceRecorder.destroyRecord();
            voiceRecorder = null;
        }

        if (audioData != null) {
            audioData.release();
            audioData = null;
        }

        // 销毁处理器
        if (audioProcessor != null) {
            audioProcessor.destroy(processorHandle, (releaseProcessor ? 1 : 0));
            audioProcessor = null;
        }

        // 销毁播放器
        if (audioTrack != null) {
            // The track was started with play in run, so it is stopped before release.
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        MethodTracer.o(71265);

    }

    public LiveBroadcastMixerModule() {
        voiceRecorder = new LiveBroadcastVoiceRecorder();
        inputFrame = new short[bufferSize];
    }

    /**
     * As called from mixAndProcess, voiceData is the music frame, effectData the effect frame,
     * recordData the chosen input frame and isVoiceMode the voice-connect flag. frameSize samples
     * of each are used, and null arrays or a non-positive size return without touching outputData.
     */
    private void mixFrame(short[] voiceData, boolean shouldMixVoice, short[] effectData, boolean shouldMixEffect, short[] recordData, boolean isVoiceMode, boolean shouldMixRecord, short[] outputData, int frameSize, boolean hasExternalPlayback) {
        MethodTracer.i(71245);
        if (voiceData == null || recordData == null || effectData == null || frameSize <= 0) {
            MethodTracer.o(71245);
            return;
        }

        // ========= 静音处理 =========
        if (!shouldMixVoice) Arrays.fill(voiceData, silenceValue);
        if (!shouldMixEffect) Arrays.fill(effectData, silenceValue);
        // In voice mode the input frame is never silenced here, even when shouldMixRecord is
        // false.
        if (!shouldMixRecord && !isVoiceMode) Arrays.fill(recordData, silenceValue);

        // ========= 语音处理 =========
        if (shouldMixVoice || shouldMixEffect) {
            // Processes the music frame in place; the fourth argument is 1 when external playback
            // is set or a USB mic is connected.
            if (audioProcessor != null) {
                audioProcessor.doProcessing(processorHandle,
                        voiceData,
                        frameSize,
                        hasExternalPlayback || usbMicConnected ? 1 : 0,
                        isVoiceMode || shouldMixRecord);
            }

            // 语音和伴奏混合
            mixGain = hasExternalPlayback ? 0.5f : 0.2f;
            // Effects are scaled by 0.5 with external playback and by 0.2 otherwise, then clamped
            // to the short range: 20000 + 0.5 * 30000 = 35000 becomes 32767.
            for (int i = 0; i < frameSize; i++) {
                double mixed = voiceData[i] + mixGain * effectData[i];
                if (mixed > Short.MAX_VALUE) {
                    mixed = Short.MAX_VALUE;
                } else if (mixed < Short.MIN_VALUE) {
                    mixed = Short.MIN_VALUE;
                }
                voiceData[i] = (short) mixed;
                mixBuffer[i] = voiceData[i];
            }

            // 辅流按输出声音降采样
            for (int i = 0; i < outputFrame.length; i++) {
                // Keeps samples 0, 2, 4 … 2046 of the 2048-sample mix at 60% level, so 10000
                // becomes 6000.
                outputFrame[i] = (short) (mixBuffer[i * 2] * 0.6);
            }
            // 补充辅流数据
            LiveBroadcastVoiceAudition.feedAuxAudio(
                    outputFrame, outputFrame.length, true);
        } else {
            // 同步辅流所有都是静音的情况
            Arrays.fill(mixBuffer, silenceValue);
            // Even when nothing is mixed, a silent frame is fed with the flag false, so the
            // auxiliary stream gets one frame per mixed frame.
            Arrays.fill(outputFrame, silenceValue);
            LiveBroadcastVoiceAudition.feedAuxAudio(
                    outputFrame, outputFrame.length, false);
        }

        // ========= 外放 =========
        if ((speakerOn || monitorOn) && audioTrack != null) {
            // Reads the speakerOn and monitorOn fields rather than the per-frame flags, so it
            // ignores the fallback in mixAndProcess. The whole mixBuffer is written, regardless of
            // frameSize.
            audioTrack.write(mixBuffer, 0, mixBuffer.length);
        }

        // ========= 延迟处理 =========
        if (audioDelay != null) {
            audioDelay.delayAudio(mixBuffer);
        }

        // ========= 混流 =========
        if (hasExternalPlayback || usbMicConnected
                || (listener != null && !listener.getEnableHighQuality() && isVoiceMode)
                || !shouldMixRecord) {
            // The mix is summed into the input with clamping when there is external playback, a
            // USB mic, voice mode with high quality disabled, or recording turned off. For
            // example, with recording off outside voice mode the input was silenced, so outputData
            // holds just the mix.
            for (int i = 0; i < frameSize; i++) {
                double mixed = mixBuffer[i] + recordData[i];
                if (mixed > Short.MAX_VALUE) {
                    mixed = Short.MAX_VALUE;
                } else if (mixed < Short.MIN_VALUE) {
                    mixed = Short.MIN_VALUE;
                }
                outputData[i] = (short) mixed;
            }
        } else {
            // Otherwise the input passes through unchanged and the music mix is left out of
            // outputData.
            for (int i = 0; i < frameSize; i++) {
                outputData[i] = recordData[i];
            }
        }
        MethodTracer.o(71245);
    }

    /**
     * Averages absolute sample values and scales the average so that about 4096 or more reports
     * 100: an average of 2048 gives 2048 * 800 / 32767, about 50. Nothing is reported or logged
     * without a voiceListener.
     */
    private void notifyRenderWave(short[] audioData, int size) {
        MethodTracer.i(71243);
        float sum = 0;

        for (int i = 0; i < size; i++) {
            sum += Math.abs(audioData[i]);
        }

        float avg = sum / size;

        if (avg > Short.MAX_VALUE) {
            avg = Short.MAX_VALUE;
        }
        float wave = (avg * 800.0f / Short.MAX_VALUE);
        if (wave > 100) {
            wave = 100;
        }

        if (voiceListener != null) {
            voiceListener.onRenderVolumeWave((int) wave);
            AVLog.error("LiveBroadcastMixerModule", "LiveBroadcastMixerModule notifyRenderWave sum = " + wave);
        }
        MethodTracer.o(71243);
    }

    /**
     * Returns false after silencing outputData when all four flags are off. Otherwise it copies
     * 2048 samples from the voice-connect frame, the record frame or a silenced record frame into
     * inputFrame, pulls music and effects, mixes them, and may raise a wave callback before
     * returning true.
     */
    public boolean mixAndProcess(boolean shouldMixVoice, boolean shouldMixRecord, boolean speakerOn, boolean monitorOn, boolean hasExternalPlayback, short[] recordData, short[] voiceData, short[] outputData) {
        MethodTracer.i(71244);
        if (!shouldMixVoice && !shouldMixRecord && !speakerOn && !monitorOn) {
            Arrays.fill(outputData, silenceValue);
            MethodTracer.o(71244);
            return false;
        }

        if (inputFrame == null) {
            inputFrame = new short[bufferSize];
        }

        if (shouldMixVoice) {
            System.arraycopy(voiceData, 0, inputFrame, 0, bufferSize);
        } else if (shouldMixRecord) {
            System.arraycopy(recordData, 0, inputFrame, 0, bufferSize);
        } else {
            // 音频采集 静音值
            Arrays.fill(recordData, silenceValue);
            // This branch overwrites the caller's recordData with silence before copying it.
            System.arraycopy(recordData, 0, inputFrame, 0, bufferSize);
        }

        // 获取音乐的数据
        if (speakerOn) {
            if (audioData != null) {
                // speakerOn here is the parameter, so clearing it turns music off for this frame
                // only; when no music is returned, micFrame is replaced with a zeroed 2048-sample
                // array.
                int musicDataSize = audioData.getMusicData(micFrame, micFrame.length);
                if (musicDataSize <= 0) {
                    micFrame = new short[bufferSize];
                    speakerOn = false;
                }
            }

        }

        if (monitorOn) {
            if (audioData != null) {
                // Same fallback for effects: an empty read swaps in a zeroed refFrame and drops
                // effects for this frame only.
                int effectDataSize = audioData.getEffectData(refFrame, refFrame.length);
                if (effectDataSize <= 0) {
                    refFrame = new short[bufferSize];
                    monitorOn = false;
                }
            }
        }

        // 效果处理
        mixFrame(micFrame, speakerOn, refFrame, monitorOn, inputFrame, shouldMixVoice, shouldMixRecord, outputData, bufferSize, hasExternalPlayback);

        // 音量回调
        if (volumeReportInterval > 0) {
            // Counts output samples and resets to 0 after each report, rather than carrying the
            // remainder forward.
            volumeSampleCount += outputData.length;
            if (volumeSampleCount >= volumeReportSize) {
                notifyRenderWave(outputData, outputData.length);
                volumeSampleCount = 0;
            }
        }

        MethodTracer.o(71244);
        return true;
    }


    /**
     * Stores the new state before notifying the listener. On Android 6.0 and later, with a
     * processor present and recording or voice connect enabled, it asks the processor for the
     * input volume that matches the headphone-or-USB state and applies it.
     */
    @Override
    public void onUsbMicStatusChanged(boolean usbMicConnected) {
        MethodTracer.i(71228);
        this.usbMicConnected = usbMicConnected;

        if (listener != null) {
            listener.onUsbMicStatusChanged(usbMicConnected);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioProcessor != null && (recordEnabled || voiceConnectEnabled)) {
            float micInputVolume = audioProcessor.getHeadsetChangeVolume(processorHandle, (headphoneConnected || usbMicConnected) ? 1 : 0);
            audioProcessor.onVolumeChanged(micInputVolume, 0);

        }
        MethodTracer.o(71228);
    }

    /**
     * Thread body: creates and starts a 44100 Hz AudioTrack, then loops while running, sleeping
     * and retrying when paused or when no input frame is ready. Any exception ends the loop, and
     * finally releases resources and marks the thread stopped.
     */
    @Override
    public void run() {
        MethodTracer.i(71241);
        stopped = false;

        try {
            // 创建播放设备
            audioTrack = AudioTrackFactory.createBuilder()
                    .setSampleRate(sampleRate)
                    .setChannelConfig(2)
                    .build();

            if (audioTrack != null) {
                audioTrack.play();
            } else {
                // 资源在 finally 中释放
                MethodTracer.o(71241);
                return;
            }

            // 缓冲区帧
            short[] outputAudio = new short[bufferSize];
            short[] readAudio = new short[bufferSize];
            // Sleep time between retries: 2048 * 1000 / 44100 / 2 truncates to 23, and dividing by
            // 3 truncates to 7 ms.
            long sleepMs = (long) ((long) (bufferSize * 1.0 * 1000 / sampleRate / 2) * 1.0 / 3);

            if (cycleBuffer != null) {
                cycleBuffer.cleanBuffer();
            }

            // running 为 true 时循环处理采集数据
            short[] eachAudioData = null;
            AVLog.error("LiveBroadcastMixerModule", "LiveBroadcastMixerModule run start");
            while (running) {
                if (paused) {
                    // While paused, any queued output is discarded on each pass.
                    if (outputBuffer.getAvailable() > 0) {
                        outputBuffer.cleanBuffer();
                    }
                    Thread.sleep(sleepMs);
                    continue;
                }

                if (voiceConnectEnabled) {
                    // listener must be set whenever voice connect is enabled; a null frame means
                    // none is ready, so the loop sleeps and retries.
                    eachAudioData = listener.getVoiceConnectData(bufferSize);
                    if (eachAudioData == null) {
                        Thread.sleep(sleepMs);
                        continue;
                    }

                } else {
                    if (voiceRecorder != null) {
                        // If voiceRecorder is null, readAudio keeps its previous array and that
                        // frame is processed again.
                        readAudio = voiceRecorder.read(bufferSize);
                    }

                    if (readAudio == null) {
                        Thread.sleep(sleepMs);
                        continue;
                    }
                }

                // 算法处理
                mixAndProcess(voiceConnectEnabled, recordEnabled, speakerOn, monitorOn, headphoneConnected || usbMicConnected, readAudio, eachAudioData, outputAudio);

                // 输出到缓冲区
                outputBuffer.write(outputAudio, bufferSize);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 销毁采集器
            releaseResources((headphoneConnected || usbMicConnected));
            // Set after releaseResources, so observers see stopped only once cleanup is finished.
            stopped = true;
        }
        AVLog.error("LiveBroadcastMixerModule", "LiveBroadcastMixerModule run finished");
        MethodTracer.o(71241);
    }

}
