/*
 * Collects one frame per registered audio source and, once every registered source has delivered
 * its current frame, mixes them and appends the result as 16-bit little-endian PCM to the
 * controller's recordFile and musicFile. setupWithAudioController must register a source type
 * before receiveData stores its frames, and tearDown frees the slot again. Frames of sources other
 * than type 1 pass through AudioDelay. In speaker mixing mode, delayCount and fadeCount decide
 * which sources are silenced or faded in. After each mix the listener gets PCM, volume, save-state
 * and storage callbacks, and the ready flags are cleared for the next round.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import android.os.Environment;
import android.os.StatFs;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record2nd.audiomix.AACEncodeThread;
import com.dorvinia.cylavik.record.audiomix.DataBuffer;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

public class RecorderReceiver implements AudioController.ReceiverAction {

    private AudioController audioController = null;
    private String outputPath;

    private DataBuffer dataBuffer;

    private AACEncodeThread encodeThread;
    /**
     * Only read by getReceiverMode; nothing here assigns it, so it stays VoiceSaveMode.
     */
    private AudioController.ReceiverMode receiverMode = AudioController.ReceiverMode.VoiceSaveMode;

    /**
     * Holds the latest frame of one source as interleaved samples, two per frame; ready is set by
     * receiveData and cleared by resetReadyFlags after each mixed or skipped round.
     */
    private class ChannelBuffer {
        public ChannelBuffer(int type, int length) {
            sourceType = type;
            buffer = new short[length];
            // Source type 2 is mixed at 0.9; addWithGain scales only when gain is below 1, so
            // every other type is summed unscaled.
            if (type == 2)
                gain = 0.9f;
        }

        public int sourceType;
        public float gain = 1.0f;
        public short[] buffer = null;
        public int frameCount;
        public boolean ready;
    }

    /**
     * Fixed number of source slots; a null entry in channels is a free slot.
     */
    private final int channelCount = 3;
    private ChannelBuffer[] channels = new ChannelBuffer[channelCount];

    private short[] tempBuffer = null;
    private short[] musicBuffer = null;
    private short[] mixedBuffer;
    private short[] outputBuffer;


    public AudioDelay audioDelay = null;
    private int speakerRate;
    private int headsetRate;

    private int pendingCount = 0;
    private long unusedTime = 0;
    private long volumeCounter = 0;


    public int delayCount = 0;
    public int fadeCount = 0;
    /**
     * Number of mixing rounds during which source 1 stays silent in speaker mixing mode; the
     * constructor derives it from the record sample rate.
     */
    private int delayThreshold;
    public double ratio = 0;
    public long sampleCount = 0;


    public long recordedSamples = 0;
    /**
     * Starts at 8192 so the first completed mix already reaches the threshold and triggers
     * onSaveRecordState.
     */
    public long saveCounter = 8192;
    private int maxDelayFrames;
    private boolean storageWarned;

    /**
     * While positive, each completed round of frames is dropped unmixed and the count is
     * decremented.
     */
    public int skipFrames = 0;

    public RecorderReceiver(AudioController audioController,
                            String outputPath, int speakerRate, int headsetRate) {
        this.audioController = audioController;
        this.outputPath = outputPath;
        dataBuffer = new DataBuffer(2);
        tempBuffer = new short[4096];
        musicBuffer = new short[4096];
        mixedBuffer = new short[4096];
        outputBuffer = new short[4096];

        this.speakerRate = speakerRate;
        this.headsetRate = headsetRate;
        // The delay line is built for the rate of the record mode at construction; receiveData
        // still passes headsetRate or speakerRate on each call, depending on the current route.
        audioDelay = new AudioDelay(this.audioController, this.audioController.recordMode ==
                AudioController.RecordMode.HEADSETMODE ? headsetRate : speakerRate);

        // Integer division: at 44100 Hz this is 2 + 21 = 23 rounds.
        delayThreshold = 2 + this.audioController.recordSampleRate / 2048;

        // Length of the fade-in of source 1, counted in calls of receiveData.
        maxDelayFrames = 8;

        encodeThread = new AACEncodeThread(audioController);
        encodeThread.setListener(this.audioController.listener);
        encodeThread.setSource(dataBuffer, this.outputPath);
        storageWarned = false;

        AVLog.info("RecorderReceiver", "RecordEngine start aacEncodeThread");
    }


    /**
     * Null slots are ignored, so a round completes when every registered source has set ready;
     * with no registered source this returns true, but receiveData returns before calling it in
     * that case.
     */
    private boolean allChannelsReady() {
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel != null && !channel.ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear ramp over maxDelayFrames frames on interleaved stereo samples: with frameCount 1024,
     * fadeCount 0 scales the first sample by 0 and the last by 1023/8192, about 0.125, and
     * fadeCount 7 ends at 8191/8192.
     */
    private void applyFade(int frameCount, short[] input, short[] output) {
        for (int i = 0; i < frameCount; i++) {
            float level = (float) (fadeCount * frameCount + i) / (float) (maxDelayFrames * frameCount);
            output[i * 2] = (short) (input[i * 2] * level);
            output[i * 2 + 1] = (short) (input[i * 2 + 1] * level);
        }

    }

    /**
     * True only when more than 200 MiB are available on external storage; 150 MiB gives false, and
     * the long cast drops the fraction, so 200.9 MiB also gives false.
     */
    private boolean hasEnoughStorage() {
        MethodTracer.i(97607);
        boolean flag = false;
        String folder = Environment.getExternalStorageDirectory().getPath(); // 获取存储根目录

        StatFs statFs = new StatFs(folder); // 获取状态
        float availableSpace = statFs.getAvailableBytes();//获取可用存储
        float freespace = (availableSpace * 1.0f) / 1024f / 1024f;
        if ((long) freespace > 200) {
            flag = true;
        }
        MethodTracer.o(97607);
        return flag;
    }

    private void clearBuffer(short[] buffer) {
        if (buffer != null && buffer.length > 0) {
            for (int i = 0; i < buffer.length; i++)
                buffer[i] = 0;
        }
    }

    /**
     * Sums every registered source except type 1 into output, which is zeroed first.
     */
    private void mixVoiceInto(short[] output) {
        MethodTracer.i(97595);
        clearBuffer(output);
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel == null || channel.sourceType == 1) {
                continue;
            }

            addWithGain(output, channel.buffer, channel.gain, channel.frameCount * 2);
        }
        MethodTracer.o(97595);
    }

    /**
     * Sums every registered source into the musicBuffer field; this sum is what reportVolume sees
     * and what musicFile receives when replay is off.
     */
    private void mixAllIntoMusic() {
        MethodTracer.i(97596);
        clearBuffer(musicBuffer);
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel == null)
                continue;
            addWithGain(musicBuffer, channel.buffer, channel.gain,
                    channel.frameCount * 2);
        }
        MethodTracer.o(97596);
    }

    /**
     * Sums only source type 1 into output; this is the stream written to recordFile.
     */
    private void mixMusicInto(short[] output) {
        MethodTracer.i(97594);
        clearBuffer(output);
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel == null || channel.sourceType != 1) {
                continue;
            }

            addWithGain(output, channel.buffer, channel.gain, channel.frameCount *
                    2);
        }
        MethodTracer.o(97594);
    }

    /**
     * Adds samples in place and clamps them to the 16-bit range. For example, 30000 plus 10000
     * gives 40000, which is stored as 32767. With gain 0.9, a new sample of 10000 adds 9000, and
     * the sum is truncated toward zero.
     */
    private void addWithGain(short[] output, short[] newData, float gain, int totalSamples) {
        for (int i = 0; i < totalSamples; i++) {
            int value = gain < 1.0f ? (int) (output[i] + newData[i] * gain) : (output[i] + newData[i]);
            if (value > Short.MAX_VALUE) {
                value = Short.MAX_VALUE;
            }
            if (value < Short.MIN_VALUE) {
                value = Short.MIN_VALUE;
            }
            output[i] = (short) value;
        }
    }

    /**
     * Mean absolute sample over frameCount * 2 samples, divided by 32767: an average of 16384
     * reports about 0.5 through onAddMusicVolumeData.
     */
    private void reportMusicVolume(int frameCount, short[] musicBuffer) {
        MethodTracer.i(97599);
        float volume = 0;
        for (int i = 0; i < frameCount * 2; i++) {
            volume += Math.abs(musicBuffer[i]);
        }
        volume /= (frameCount * 2);
        if (volume > Short.MAX_VALUE) volume = Short.MAX_VALUE;
        volume = volume * 1.0f / Short.MAX_VALUE;
        if (audioController.listener != null) {
            audioController.listener.onAddMusicVolumeData(volume);
        }
        MethodTracer.o(97599);
    }

    /**
     * Same mean-absolute level as reportMusicVolume, sent through onAddVolumeData; the parameter
     * shadows the musicBuffer field.
     */
    private void reportVolume(int frameCount, short[] musicBuffer) {
        MethodTracer.i(97598);
        float volume = 0;
        for (int i = 0; i < frameCount * 2; i++) {
            volume += Math.abs(musicBuffer[i]);
        }
        volume /= (frameCount * 2);
        if (volume > Short.MAX_VALUE) volume = Short.MAX_VALUE;
        volume = volume * 1.0f / Short.MAX_VALUE;
        if (audioController.listener != null) {
            audioController.listener.onAddVolumeData(volume);
        }
        MethodTracer.o(97598);
    }

    private void resetReadyFlags() {
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel != null)
                channel.ready = false;
        }

    }

    /**
     * Returns the first slot with the given source type, or null; setupWithAudioController keeps
     * types unique, so at most one matches.
     */
    private ChannelBuffer findChannel(int sourceType) {
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel != null && channel.sourceType == sourceType) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public AudioController.ReceiverMode getReceiverMode() {
        return receiverMode;
    }

    /**
     * On success the encoder thread is cancelled and onEncodeFinished fires; otherwise stopNow is
     * called and no finish callback is sent.
     */
    public void release(boolean sucess) {
        MethodTracer.i(97606);
        AVLog.info("RecorderReceiver", "RecordEngine release recorderReceiver");
        if (sucess) {
            if (encodeThread != null)
                encodeThread.cancel();
            if (audioController != null && audioController.listener != null)
                audioController.listener.onEncodeFinished();
        } else {
            if (encodeThread != null)
                encodeThread.stopNow();
        }
        MethodTracer.o(97606);
    }

    /**
     * Stores one frame for sourceType and runs the mix once every registered source is ready;
     * frames of unregistered sources are ignored. input must hold at least frameCount * 2 samples,
     * or arraycopy throws.
     */
    @Override
    public void receiveData(int frameCount, short[] input, int sourceType) {
        MethodTracer.i(97593);
        ChannelBuffer channel = findChannel(sourceType);
        if (channel == null) {
            MethodTracer.o(97593);
            return;
        }

        channel.frameCount = frameCount;

        // Despite the name this counts samples: two interleaved shorts per frame.
        int nBytesPerFrame = frameCount * 2;

        // Headset route: source 1 is copied unchanged, and every other source passes through the
        // delay at headsetRate.
        if (audioController.recordMode == AudioController.RecordMode.HEADSETMODE ||
                audioController.isEarphoneOn()) {
            if (sourceType == 1) {
                System.arraycopy(input, 0, channel.buffer, 0, nBytesPerFrame);
            } else {
                audioDelay.process(headsetRate, input, tempBuffer);
                System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
            }
        } else if (audioController.mixing) {
            // Speaker route while mixing: for the first delayThreshold + 1 rounds source 1 is
            // replaced with silence, then it fades in over maxDelayFrames rounds, then it passes
            // unchanged.
            if (sourceType == 1) {
                if (delayCount <= delayThreshold) {
                    clearBuffer(tempBuffer);
                    System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
                } else if (fadeCount < maxDelayFrames) {
                    applyFade(frameCount, input, tempBuffer);
                    System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
                    ++fadeCount;
                } else {
                    System.arraycopy(input, 0, channel.buffer, 0, nBytesPerFrame);
                }
            } else {
                // Other sources are delayed and kept during that silent window, and replaced with
                // silence once delayCount exceeds delayThreshold; the delay runs in both cases.
                audioDelay.process(speakerRate, input, tempBuffer);
                if (delayCount <= delayThreshold) {
                    System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
                } else {
                    clearBuffer(tempBuffer);
                    System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
                }
            }
        } else {
            // Speaker route without mixing: the same as the headset route, but delayed at
            // speakerRate.
            if (sourceType == 1) {
                System.arraycopy(input, 0, channel.buffer, 0, nBytesPerFrame);
            } else {
                audioDelay.process(speakerRate, input, tempBuffer);
                System.arraycopy(tempBuffer, 0, channel.buffer, 0, nBytesPerFrame);
            }
        }
        channel.ready = true;
        if (allChannelsReady()) {
            // The whole round is discarded: ready flags are cleared, so the next frames start a
            // new round.
            if (skipFrames > 0) {
                --skipFrames;
                resetReadyFlags();
                MethodTracer.o(97593);
                return;
            }
            mixAllIntoMusic();
            try {
                mixMusicInto(outputBuffer);
                {
                    // Converts to 16-bit little-endian bytes, low byte first; -2 (0xFFFE) becomes
                    // 0xFE followed by 0xFF.
                    byte[] outBuffer = new byte[2 * outputBuffer.length];
                    for (int i = 0; i < outputBuffer.length; i++) {
                        outBuffer[i * 2] = (byte) (outputBuffer[i] & 0xff);
                        outBuffer[i * 2 + 1] = (byte) ((outputBuffer[i] >> 8) & 0xff);
                    }

                    // Seeking to the current length appends, so each round extends recordFile
                    // rather than overwriting it.
                    audioController.recordFile.seek(audioController.recordFile.length());
                    audioController.recordFile.write(outBuffer, 0, outputBuffer.length * 2);

                    if (audioController.listener != null)
                        audioController.listener.onRecordPcmData(outBuffer);
                }

                // mixedBuffer holds every source except type 1; its level is reported as the music
                // volume.
                mixVoiceInto(mixedBuffer);
                reportMusicVolume(frameCount, mixedBuffer);
                byte[] outBuffer = new byte[2 * mixedBuffer.length];
                // With replay on, musicFile gets the sources other than type 1; with it off, it
                // gets the sum of all sources.
                if (AudioController.replayEnabled) {
                    for (int i = 0; i < mixedBuffer.length; i++) {
                        outBuffer[i * 2] = (byte) (mixedBuffer[i] & 0xff);
                        outBuffer[i * 2 + 1] = (byte) ((mixedBuffer[i] >> 8) & 0xff);
                    }

                } else {
                    for (int i = 0; i < musicBuffer.length; i++) {
                        outBuffer[i * 2] = (byte) (musicBuffer[i] & 0xff);
                        outBuffer[i * 2 + 1] = (byte) ((musicBuffer[i] >> 8) & 0xff);
                    }
                }

                audioController.musicFile.seek(audioController.musicFile.length());
                audioController.musicFile.write(outBuffer, 0, outBuffer.length);
            } catch (Exception e) {
                // A failed write ends this round's file output but not the storage check, counters
                // or flag reset below; if recordFile fails, musicFile is skipped for this round.
                e.printStackTrace();
            }

            // onStorageFull fires at most once per receiver, because storageWarned is never
            // cleared.
            if (audioController.listener != null && !hasEnoughStorage() && !storageWarned) {
                audioController.listener.onStorageFull();
                storageWarned = true;
            }

            // Only speaker mode advances the gate. delayCount stops at delayThreshold + 1. Leaving
            // mixing resets both counters, so the silent window and the fade run again when mixing
            // resumes.
            if (audioController.recordMode == AudioController.RecordMode.SPEAKERMODE) {
                if (audioController.mixing) {
                    if (delayCount <= delayThreshold) {
                        ++delayCount;
                    }
                } else {
                    delayCount = fadeCount = 0;
                }
            }

            recordedSamples += frameCount;
            // Fires onSaveRecordState every 8192 frames. With frameCount 1024 the counter goes
            // from 8192 to 9216, fires and drops to 1024, then fires again eight rounds later.
            saveCounter += frameCount;
            if (saveCounter >= 8192) {
                saveCounter -= 8192;
                if (audioController.listener != null)
                    audioController.listener.onSaveRecordState();
            }
            volumeCounter += frameCount;
            // With frameCount 1024 this reports every fourth round, using the all-source
            // musicBuffer of the current round.
            if (volumeCounter >= 4096) {
                volumeCounter -= 4096;
                reportVolume(frameCount, musicBuffer);
            }

            // Clearing ready here makes the next round wait for a fresh frame from every source.
            resetReadyFlags();
        }

        MethodTracer.o(97593);
    }

    @Override
    public void setupWithAudioController(int sourceType) {
        MethodTracer.i(97591);
        AVLog.info("RecorderReceiver", String.format("RecordEngine setupWithAudioController whth sourceID %d", sourceType));
        // A source type that is already registered is ignored, so types stay unique across slots.
        if (findChannel(sourceType) == null) {
            ChannelBuffer channel = new ChannelBuffer(sourceType, 4096);
            // take the first free slot; the channel is dropped when all slots are in use
            for (int emptyIndex = 0; emptyIndex < channelCount; emptyIndex++) {
                if (channels[emptyIndex] == null) {
                    channels[emptyIndex] = channel;
                    break;
                }
            }
        }
        MethodTracer.o(97591);
    }

    /**
     * Frees the slot of sourceType; from the next readiness check on, its frame is no longer
     * awaited or mixed.
     */
    @Override
    public void tearDown(int sourceType) {
        for (int i = 0; i < channelCount; i++) {
            ChannelBuffer channel = channels[i];
            if (channel != null && channel.sourceType == sourceType) {
                channels[i] = null;
                return;
            }
        }
    }

}
