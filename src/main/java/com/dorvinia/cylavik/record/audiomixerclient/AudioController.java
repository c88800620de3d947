/*
 * Captures microphone audio through a record thread and a cycle buffer, runs it through a chain of
 * mono/stereo filters, hands frames to receivers, mixes a tree of playback channels and plays the
 * mix on an AudioTrack, resampling while the Bluetooth route is on. The constructor only builds
 * the top group; run() creates the record thread, tracks and resampler, then loops over frames of
 * frameSize samples while stopped is false, and releases everything on exit. pause() and
 * startController() flip the volatile paused flag, and run() answers a pause by setting
 * pauseAcknowledged and draining recorded data. setBluetoothOn() raises routeChanged, which run()
 * applies at the top of its next pass by rebuilding the play track at the new rate.
 */
package com.dorvinia.cylavik.record.audiomixerclient;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomix.AudioRecordThread;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.utilities.LizhiEngineParameter;
import com.dorvinia.cylavik.utilities.VoiceResample;

// 音频控制器类，不仅有录制器，还有播放器。主要任务：混音，和把PCM数据交给接收器;读取话麦录音器
public class AudioController extends Thread {
    // 播放缓存对齐下限
    private static int sizeLimit = 20000;
    // 声道数
    public final int channels = 2;
    // 每帧采样数
    public final int frameSize = 1024 * channels;
    // 音量计算的采样步长
    private final int stride = 2 * channels;
    // 最大滤波器数量
    private final int maxFilters = 8;
    // 最大接收器数量
    private final int maxReceivers = 3;
    // 立体声声道配置
    private final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * Input rate for the resampler, and the play rate restored when the route leaves Bluetooth.
     */
    public int recordSampleRate = 44100;
    public int playSampleRate = 44100;
    /**
     * Play rate while the Bluetooth route is on, and the resampler's output rate.
     */
    public int bluetoothSampleRate = 32000;
    /**
     * Volatile because setBluetoothOn writes these from the caller's thread while the run loop
     * reads them.
     */
    public volatile boolean bluetoothOn;
    public volatile boolean routeChanged;
    /**
     * Only HEADSETMODE is checked: it enables writing processed mic frames to the monitor track.
     */
    public RecordMode recordMode;
    /**
     * When false, VoiceSaveMode receivers get a silent frame instead of processed mic audio.
     */
    public boolean processingEnabled = false;
    public AudioRecordListener listener;
    /**
     * Last value from getMinBufferSize; Bluetooth tracks use it as is, other tracks use the
     * aligned trackBufferSize.
     */
    private int minBufferSize;// 最小缓存大小
    private int trackBufferSize;// audio track缓存大小
    private VoiceResample resampler;
    private boolean recordEnabled = false;
    private boolean playbackEnabled = false;
    private int filterCount;// 数据滤波通道数量
    private int receiverCount;
    /**
     * Mic filter chain, applied in index order; only the first filterCount entries are read.
     */
    private FilterAction[] filters = new FilterAction[maxFilters];// 数据滤波通道声明
    private ReceiverAction[] receivers = new ReceiverAction[maxReceivers];// 接收器
    /**
     * Scratch buffer reused for every playing channel in renderGroup; frameSize * 2 equals
     * frameSize * channels, i.e. 4096 shorts.
     */
    private short[] mixBuffer = new short[frameSize * 2];// 混音缓存
    private volatile boolean stopped = true;
    /**
     * Starts true, so run() drains and discards mic data until startController is called.
     */
    private volatile boolean paused = true;
    /**
     * Handshake flag: run() sets it on each paused pass, pause() waits for it and clears it.
     */
    private volatile boolean pauseAcknowledged = false;
    private AudioRecordThread recordThread = null;// 话麦录音线程
    /**
     * Hand-off between the record thread, which fills it, and the run loop, which reads from it.
     */
    private CycleBuffer cycleBuffer = null;
    private int recordBufferSize;// 录音数据缓存大小
    /**
     * Accumulates samples read from cycleBuffer until a full frame is available; pendingSamples
     * counts the valid samples at its start.
     */
    private short[] stereoBuffer = null;
    private int pendingSamples = 0;
    private AudioTrack playTrack = null;// 播放音轨
    private boolean monitorEnabled = false;
    private AudioTrack monitorTrack = null;// 录音回放
    /**
     * Holds resampler output; ten frames of room for whatever length resample returns.
     */
    private short[] resampleOutBuffer = new short[frameSize * 10];// 重采样输出缓存
    /**
     * Receives the upper frameSize samples of the top group's mix so they can be resampled
     * separately.
     */
    private short[] secondHalfBuffer = new short[frameSize];
    private boolean muted = false;
    // 唯一顶层组;
    private GroupStruct topGroup;

    /**
     * Builds no thread or track yet; those are created in run() once start() is called, and
     * stopped is cleared so the loop will run.
     */
    public AudioController(AudioRecordListener listener, boolean recordEnabled,
                           boolean playbackEnabled) {
        monitorEnabled = LizhiEngineParameter.enabled;
        this.listener = listener;
        this.recordEnabled = recordEnabled;
        this.playbackEnabled = playbackEnabled;
        topGroup = new GroupStruct();
        AVLog.info("AudioController", String.format("RecordEngine new top group 0x%h", topGroup));
        stopped = false;
    }

    /**
     * Doubles the size until it reaches sizeLimit, e.g. 3528 -> 7056 -> 14112 -> 28224; callers
     * pass only positive sizes, since zero would never grow.
     */
    private static int alignBufferSize(int minBufferSize) {
        MethodTracer.i(91351);
        int ret = minBufferSize;
        if (minBufferSize < sizeLimit) {
            ret = alignBufferSize(minBufferSize * 2);
        }
        MethodTracer.o(91351);
        return ret;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Asks the run loop to pause and waits briefly for it to confirm, then stops the play track;
     * returns at once if already paused.
     */
    public void pause() {
        MethodTracer.i(91354);
        AVLog.info("AudioController", "RecordEngine pause AudioController");
        if (paused) {
            MethodTracer.o(91354);
            return;
        }

        paused = true;
        // Up to 100 polls of 3 ms each, roughly 300 ms, for the run loop to see paused and set
        // pauseAcknowledged.
        int maxCheckCount = 100;
        while (maxCheckCount > 0) {
            try {
                if (!pauseAcknowledged) {
                    maxCheckCount--;
                    Thread.sleep(3);
                    continue;
                }
                pauseAcknowledged = false;
                AVLog.info("AudioController",
                        String.format("RecordEngine pause count %d", 100 - maxCheckCount));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached once the acknowledgement arrives or the sleep is interrupted; an interrupt
            // leaves the counter above zero, so no error is logged.
            break;
        }
        if (maxCheckCount == 0) {
            AVLog.error("AudioController", "RecordEngine pause non normal");
        }
        // The track is stopped only after the loop has acknowledged, or after the wait ran out.
        if (null != playTrack && AudioTrack.PLAYSTATE_STOPPED != playTrack.getPlayState()) {
            AVLog.info("AudioController", "RecordEngine stop audioTrack");
            playTrack.stop();
        }
        MethodTracer.o(91354);
    }

    /**
     * Resumes the play track if it is not playing and lets the run loop process frames again;
     * returns at once if not paused.
     */
    public void startController() {
        MethodTracer.i(91352);
        AVLog.info("AudioController", "RecordEngine start AudioController");
        if (!paused) {
            MethodTracer.o(91352);
            return;
        }
        if (null != playTrack && AudioTrack.PLAYSTATE_PLAYING != playTrack.getPlayState()) {
            playTrack.play();
        }
        paused = false;
        // Cleared so that a later pause() waits for a fresh acknowledgement rather than a stale
        // one.
        pauseAcknowledged = false;
        MethodTracer.o(91352);
    }

    /**
     * Returns a 16-bit PCM streaming track at playSampleRate, or null if the minimum size query
     * fails or the track does not initialize.
     */
    private AudioTrack createAudioTrack() {
        MethodTracer.i(91397);
        minBufferSize = AudioTrack.getMinBufferSize(playSampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize > 0) {
            trackBufferSize = alignBufferSize(minBufferSize);
            AudioTrack audioTrack;
            // The Bluetooth route uses the voice-call stream with the unaligned minimum buffer;
            // otherwise the music stream with the aligned size.
            if (bluetoothOn) {
                audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, playSampleRate,
                        channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                        AudioTrack.MODE_STREAM);
                AVLog.error("AudioController", "RecordEngine creatAudioTrack mIsBluetoothOn = " + bluetoothOn);
            } else {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, playSampleRate, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        trackBufferSize, AudioTrack.MODE_STREAM);
                AVLog.error("AudioController", "RecordEngine creatAudioTrack STREAM_MUSIC !");
            }
            // An uninitialized track is released here so callers only ever see a usable track or
            // null.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                audioTrack.release();
                MethodTracer.o(91397);
                return null;
            }
            MethodTracer.o(91397);
            return audioTrack;
        }
        MethodTracer.o(91397);
        return null;
    }

    /**
     * Thread body: sets up recording and playback, runs the frame loop, and in finally releases
     * tracks, record thread, resampler and buffer before notifying the listener.
     */
    @Override
    public void run() {
        MethodTracer.i(91401);
        // 启动话筒
        if (recordEnabled) {
            // Created before the record thread starts so that the thread has a buffer to write
            // into from its first read.
            cycleBuffer = new CycleBuffer(102400);
            recordThread = new AudioRecordThread();
            recordThread.setRecordListener(listener);
            recordThread.setCycleBuffer(cycleBuffer);
            AVLog.info("AudioController", "RecordEngine start audio record thread");
            // 开启录音线程
            recordThread.start();
        }

        resampler = new VoiceResample();
        // Mono resampler from recordSampleRate to bluetoothSampleRate with frameSize as its block
        // length, used only when bluetoothOn.
        resampler.open(recordSampleRate, 1, bluetoothSampleRate, 1, frameSize);
        // 创建播放音轨
        if (playbackEnabled) {
            // One retry if the first track creation fails; onOpenMediaError reports a second
            // failure.
            playTrack = createAudioTrack();

            if (null == playTrack) {
                playTrack = createAudioTrack();
            }

            if (null == playTrack) {
                AVLog.error("AudioController", "RecordEngine mAudioTrack is null");
                if (listener != null) {
                    listener.onOpenMediaError();
                }
            } else {
                AVLog.info("AudioController", "RecordEngine play audio track");
                playTrack.play();
            }
        }
        // The monitor track plays mic audio back in headset mode and needs both playback and the
        // engine parameter enabled.
        if (playbackEnabled && monitorEnabled) {
            monitorTrack = createAudioTrack();
            if (null == monitorTrack) {
                monitorTrack = createAudioTrack();
            }
            if (null == monitorTrack) {
                AVLog.error("AudioController", "RecordEngine mAudioTrackMonitor is null");
                if (listener != null) {
                    listener.onOpenMediaError();
                }
            } else {
                AVLog.info("AudioController", "RecordEngine mAudioTrackMonitor play audio track");
                monitorTrack.play();
            }
        }

        short[] dataGathererLeft;
        short[] dataGathererRight;
        // In bypass mode, toggles which half of dataGathererRight the next mono frame fills.
        boolean firstHalfCopy = true;
        short[] midBuffer;
        // Stereo frame buffer of frameSize * 2 shorts; dataGathererLeft holds one mono frame of
        // frameSize shorts.
        dataGathererRight = new short[frameSize * 2];
        //录音的数据;
        try {
        recordBufferSize = recordThread.getBufferSize();
        short[] recordBuffer = new short[recordBufferSize];

        midBuffer = new short[frameSize * 2];
        dataGathererLeft = new short[frameSize];
        // Twice the read size, so one read can be appended after leftover samples still waiting to
        // fill a frame.
        stereoBuffer = new short[recordBufferSize * 2];
        clearBuffer(midBuffer);
        clearBuffer(dataGathererRight);
        if (listener != null) {
            // Called only after all loop buffers exist, just before the first loop pass.
            listener.onInitFinish();
        }
            while (!stopped) {
                // Route change: the old track is released and rebuilt at 32000 Hz for Bluetooth or
                // recordSampleRate otherwise; no retry here.
                if (routeChanged) {
                    routeChanged = false;
                    if (null != playTrack) {
                        playTrack.stop();
                        playTrack.release();
                    }
                    if (bluetoothOn) {
                        playSampleRate = bluetoothSampleRate;
                    } else {
                        playSampleRate = recordSampleRate;
                    }
                    AVLog.error("AudioController", "RecordEngine run PLAYERSAMPLERATE = " + playSampleRate);

                    if (playbackEnabled) {
                        playTrack = createAudioTrack();
                        if (null == playTrack) {
                            AVLog.error("AudioController", "RecordEngine mAudioTrack is null");
                            if (listener != null) {
                                listener.onOpenMediaError();
                            }
                        } else {
                            playTrack.play();
                        }
                    }
                }
                if (paused) {
                    // While paused, each pass confirms the pause and keeps reading so the cycle
                    // buffer does not fill with stale audio.
                    pauseAcknowledged = true;
                    cycleBuffer.read(recordBuffer, recordThread.getBufferSize());
                    Thread.sleep(1);
                } else {
                    //获得cycleBuffer中的数据传入recordBuffer中;
                    int count = cycleBuffer.read(recordBuffer, recordThread.getBufferSize());
                    //拷贝到stereoBuffer中;
                    System.arraycopy(recordBuffer, 0, stereoBuffer, pendingSamples, count);
                    // Example: with 1500 samples left over and a read of 1024, pendingSamples
                    // becomes 2524, enough for one 2048-sample frame with 476 left.
                    pendingSamples += count;
                    //小于需要的数量capacity(2048)
                    if (pendingSamples < frameSize) {
                        Thread.sleep(1);
                    } else {
                        // Processes every complete frame now pending; the remainder stays at the
                        // front of stereoBuffer for the next read.
                        while (pendingSamples >= frameSize) {
                            //这里是把上面数据的前一帧大小的数据,拷贝到dataGathererLeft中;
                            consumeBuffer(stereoBuffer, dataGathererLeft, frameSize);
                            pendingSamples -= frameSize;
                            //如果不启用处理,不做滤波;
                            if (!processingEnabled) {
                                clearBuffer(dataGathererRight);
                            } else if (!recordThread.isBypassMode()) {
                                // VoiceAIMode receivers get the raw mono frame before any filter,
                                // with type 1.
                                for (int i = 0; i < receiverCount; i++) {
                                    //原始录音数据交给VoiceAIMode接收器;
                                    if (receivers[i].getReceiverMode() == ReceiverMode.VoiceAIMode) {
                                        receivers[i].receiveData(frameSize, dataGathererLeft, 1);
                                    }
                                }
                                //dataGathererRight尚未写入当前的立体声数据;
                                boolean isDataGathererRightCleared = true;
                                //依次执行滤波器;
                                for (int i = 0; i < filterCount; i++) {
                                    //如果当前滤波状态是单通道变双通道;
                                    if (FilterIODataType.MONO2STEREO == filters[i].getFilterIOdataType()) {
                                        //上次滤波状态是双通道;
                                        if (!isDataGathererRightCleared) {
                                            //把dataGathererRight的立体声数据转回单声道,写入dataGathererLeft;
                                            stereoToMono(dataGathererLeft, dataGathererRight, frameSize);
                                        }
                                        filters[i].renderFilterData(frameSize, dataGathererLeft, dataGathererRight);
                                        // isDataGathererRightCleared records whether the current
                                        // frame lives in the mono buffer (true) or the stereo
                                        // buffer (false), so each filter gets its input in the
                                        // layout it expects.
                                        isDataGathererRightCleared = false;
                                    } else if (FilterIODataType.MONO2MONO == filters[i].getFilterIOdataType()) {
                                        //上次滤波为双通道;
                                        if (!isDataGathererRightCleared) {
                                            //把dataGathererRight的立体声数据转回单声道,写入dataGathererLeft;
                                            stereoToMono(dataGathererLeft, dataGathererRight, frameSize);
                                        }
                                        filters[i].renderFilterData(frameSize, dataGathererLeft);
                                        isDataGathererRightCleared = true;
                                    } else {
                                        //上次滤波为单通道;
                                        if (isDataGathererRightCleared) {
                                            //把单声道数据复制成立体声;
                                            monoToStereo(dataGathererLeft, dataGathererRight, frameSize);
                                        }
                                        filters[i].renderFilterData(frameSize, dataGathererRight);
                                        isDataGathererRightCleared = false;
                                    }
                                }
                                // Volume is taken from dataGathererLeft, the mono side of the
                                // chain.
                                reportMicVolume(frameSize, dataGathererLeft);
                                //如果最后是单声道数据,转成立体声;
                                if (isDataGathererRightCleared) {
                                    // Whatever the chain ended with, the stereo buffer now holds
                                    // the frame passed on to receivers and the monitor.
                                    monoToStereo(dataGathererLeft, dataGathererRight, frameSize);
                                }
                                //耳机模式下写入返听音轨;
                                if (recordMode == RecordMode.HEADSETMODE && monitorEnabled) {
                                    if (null != monitorTrack) {
                                        // frameSize * 2 shorts is one full interleaved stereo
                                        // frame.
                                        monitorTrack.write(dataGathererRight, 0, frameSize * 2);
                                    }
                                }
                            } else {
                                // Bypass mode skips filters and packs two consecutive mono frames
                                // into the two halves of dataGathererRight.
                                System.arraycopy(dataGathererLeft, 0, dataGathererRight, firstHalfCopy ? 0 : frameSize, frameSize);
                                if (firstHalfCopy) {
                                    firstHalfCopy = false;
                                    reportMicVolume(frameSize, dataGathererLeft);
                                    // After the first half only volume is reported; receivers,
                                    // mixing and playback run once per pair of mic frames.
                                    continue;
                                } else {
                                    firstHalfCopy = true;
                                }
                            }

                            for (int i = 0; i < receiverCount; i++) {
                                if (receivers[i].getReceiverMode() == ReceiverMode.VoiceSaveMode) {
                                    // Save receivers get the stereo frame with type 1: processed
                                    // audio, silence when processing is off, or a packed pair in
                                    // bypass mode.
                                    receivers[i].receiveData(frameSize, dataGathererRight, 1);
                                }
                            }

                            // Mixing of playback channels is driven by the mic frame rate: one mix
                            // per processed frame.
                            renderGroup(topGroup);

                            if (bluetoothOn) {
                                if (null != resampler && null != topGroup && null != playTrack) {
                                    if (topGroup.mixBuffer != null && topGroup.mixBuffer.length > 0) {
                                        int length;
                                        // The first call is given the whole mix buffer and the
                                        // second a copy of its upper frameSize samples; each write
                                        // uses the length resample returns.
                                        length = resampler.resample(topGroup.mixBuffer, resampleOutBuffer);
                                        playTrack.write(resampleOutBuffer, 0, length);
                                        System.arraycopy(topGroup.mixBuffer, frameSize, secondHalfBuffer, 0, frameSize);
                                        length = resampler.resample(secondHalfBuffer, resampleOutBuffer);
                                        playTrack.write(resampleOutBuffer, 0, length);
                                    }
                                }
                            } else if (null != playTrack) {

                                // Without Bluetooth the full stereo mix is written at the track's
                                // own rate.
                                playTrack.write(topGroup.mixBuffer, 0, frameSize * 2);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during sleep, ends the loop and falls through
            // to cleanup.
            e.printStackTrace();
        } finally {
            AVLog.info("AudioController", String.format("RecordEngine setToStopped %b", stopped));
            // Releases tracks and the record thread in this order; a failure in any step skips the
            // remaining steps but not the listener calls.
            try {
                if (playTrack != null) {
                    playTrack.stop();
                    playTrack.release();
                    playTrack = null;
                }
                if (null != monitorTrack) {
                    monitorTrack.stop();
                    monitorTrack.release();
                    monitorTrack = null;
                }

                //销毁录音线程
                if (recordThread != null) {
                    AVLog.info("AudioController", "RecordEngine destroy audio record thread");
                    recordThread.release();
                }
                if (null != resampler) {
                    resampler.release();

                }
                cycleBuffer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The inner finally makes both listener callbacks run even when cleanup throws.
                if (listener != null) {
                    AVLog.info("AudioController", "RecordEngine controller stop finish");
                    listener.onRecordResourceFinished();
                }
                if (listener != null) {
                    AVLog.info("AudioController", "RecordEngine controller stop finish");
                    listener.onControllerStopFinished();
                }
                MethodTracer.o(91401);
            }
        }
    }

    /**
     * Recursively mixes a group: each playing channel renders into the shared scratch buffer, runs
     * its filters and receivers, and is added to the group's buffer; subgroups are rendered first
     * and their own buffers added.
     */
    private void renderGroup(GroupStruct group) {
        MethodTracer.i(91409);
        clearBuffer(group.mixBuffer);

        for (int i = 0; i < group.childCount; ++i) {
            ChannelNode tempChild = group.children[i];
            if (tempChild.type == ChannelType.TYPECHANNEL) {
                if (tempChild.channel.getChannelPlaying()) {
                    // The scratch buffer is cleared per channel, so a channel that writes nothing
                    // contributes silence.
                    clearBuffer(mixBuffer);
                    if (tempChild.channel.renderChannelData(frameSize, mixBuffer)) {
                        // Filters run only when renderChannelData returns true; receivers below
                        // still get the buffer.
                        for (int filterCount = 0; filterCount < tempChild.filterCount; ++filterCount) {
                            tempChild.filters[filterCount].renderFilterData(frameSize, mixBuffer);
                        }
                    }

                    for (int receiverCount = 0; receiverCount < tempChild.receiverCount; ++receiverCount) {
                        tempChild.receivers[receiverCount].receiveData(frameSize, mixBuffer, 0);
                    }

                    // Sharing mixBuffer across channels is fine because each channel's data is
                    // mixed into the group before the next channel renders.
                    mixInto(group.mixBuffer, mixBuffer, frameSize * channels);
                }
            } else {
                renderGroup(tempChild.group);

                // A subgroup has its own mixBuffer, so the recursion does not overwrite the
                // parent's accumulated mix.
                mixInto(group.mixBuffer, tempChild.group.mixBuffer, frameSize * channels);
            }
        }

        ChannelNode groupNode = group.groupNode;

        // Group-level filters act on the summed mix of all children.
        for (int filterCount = 0; filterCount < groupNode.filterCount; ++filterCount) {
            groupNode.filters[filterCount].renderFilterData(frameSize, group.mixBuffer);
        }

        for (int receiverCount = 0; receiverCount < groupNode.receiverCount; ++receiverCount) {
            // The receiver type is 2 for the top group and the group's hashCode for nested groups,
            // so receivers can tell groups apart.
            if (group == topGroup) {
                groupNode.receivers[receiverCount].receiveData(frameSize, group.mixBuffer, 2);
            } else {
                groupNode.receivers[receiverCount].receiveData(frameSize, group.mixBuffer, group.hashCode());
            }
        }
        MethodTracer.o(91409);
    }

    /**
     * Zeroes the whole array; null or empty arrays are left alone.
     */
    private void clearBuffer(short[] buffer) {
        if (buffer == null || buffer.length <= 0) {
            return;
        }
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = 0;
        }
    }

    /**
     * Adds input into output with 16-bit saturation: 30000 + 10000 gives 32767, and -20000 +
     * -20000 gives -32768.
     */
    private void mixInto(short[] output, short[] input, int inputSize) {
        int res;

        for (int i = 0; i < inputSize; ++i) {
            res = output[i] + input[i];

            if (res > 32767)
                res = 32767;

            if (res < -32768)
                res = -32768;

            output[i] = (short) res;
        }
    }

    /**
     * Duplicates each sample into both channels, e.g. [a, b] -> [a, a, b, b]; output needs 2 *
     * inputSize slots.
     */
    private void monoToStereo(short[] input, short[] output, int inputSize) {
        int j = 0;
        for (int i = 0; i < inputSize; ++i) {
            output[j++] = input[i];
            output[j++] = input[i];
        }
    }

    /**
     * Keeps only the first channel of each interleaved pair, e.g. [l0, r0, l1, r1] -> [l0, l1].
     */
    private void stereoToMono(short[] dest, short[] source, int samples) {
        for (int i = 0, j = 0; i < samples * channels; i += channels, j++) {
            dest[j] = source[i];
        }
    }

    /**
     * Copies the first samples entries to dest and shifts the rest of the array down by samples;
     * the tail keeps old values, which pendingSamples excludes.
     */
    private void consumeBuffer(short[] buffer, short[] dest, int samples) {
        MethodTracer.i(91411);
        final int length = buffer.length - samples;

        System.arraycopy(buffer, 0, dest, 0, samples);

        System.arraycopy(buffer, samples, buffer, 0, length);

        MethodTracer.o(91411);
    }

    // 计算并上报话筒音量
    private void reportMicVolume(int samples, short[] buffer) {
        // Mean absolute level over every stride-th sample, scaled to 0..1 and sent to the
        // listener.
        MethodTracer.i(91413);
        float sum = 0f;
        float sumf = 0f;
        for (int index = 0; index < samples; index += stride) {
            sum += Math.abs(buffer[index]);
        }

        // With 2048 samples and stride 4, 512 samples are averaged; all at 16384 gives 16384 /
        // 32767, about 0.5. A -32768 sample yields 32768, hence the clamp.
        sumf = sum / (samples / stride);
        sumf = sumf > 32767f ? 32767f : sumf;

        sumf /= 32767f;

        if (listener != null) {
            listener.onAddMicVolume(sumf);
        }
        MethodTracer.o(91413);
    }

    /**
     * Only a real change raises routeChanged, so repeated calls with the same value do not rebuild
     * the play track.
     */
    public void setBluetoothOn(boolean bluetoothOn) {
        MethodTracer.i(91399);
        if (this.bluetoothOn != bluetoothOn) {
            this.bluetoothOn = bluetoothOn;
            routeChanged = true;
            if (null != recordThread) {
                recordThread.setBluetoothOn(bluetoothOn);
            }
        }
        MethodTracer.o(91399);
    }

    /**
     * The single-buffer form is used in place for MONO2MONO and STEREO2STEREO filters; the
     * two-buffer form takes mono input and writes stereo output for MONO2STEREO.
     */
    public interface FilterAction {
        void renderFilterData(int samples, short[] buffer);

        FilterIODataType getFilterIOdataType();

        void renderFilterData(int frameSize, short[] inputBuffer, short[] outputBuffer);
    }

    /**
     * In receiveData, type is 0 for a channel, 1 for mic frames from the run loop, 2 for the top
     * group and a group's hashCode for nested groups.
     */
    public interface ReceiverAction {
        void setupWithAudioController(int samples);

        void receiveData(int samples, short[] buffer, int type);

        void tearDown(int type);

        ReceiverMode getReceiverMode();
    }

    /**
     * renderChannelData's result decides whether the channel's filters run; getChannelPlaying
     * decides whether the channel is rendered at all.
     */
    public interface ChannelAction {
        boolean renderChannelData(int samples, short[] buffer);

        boolean getChannelPlaying();

        void setChannelPlaying(boolean playing);
    }

    // 录音模式
    public enum RecordMode {
        SPEAKERMODE,//扬声器模式
        HEADSETMODE,//耳机模式
        BLUETOOTHMODE
    }

    // 滤波输入输出数据类型
    public enum FilterIODataType {
        MONO2MONO,
        MONO2STEREO,
        STEREO2STEREO
    }

    /**
     * VoiceAIMode receivers get raw mono mic frames, VoiceSaveMode receivers the stereo result;
     * the run loop sends mic frames to no other mode.
     */
    public enum ReceiverMode {
        VoiceSaveMode,//保存模式
        VoiceAIMode,//AI 处理模式
        Default
    }

    private enum ChannelType {
        TYPECHANNEL,
        TYPEGROUP
    }

    /**
     * A tree node: a channel with its own filters and receivers, or, when type is TYPEGROUP, a
     * group's filters and receivers.
     */
    private class ChannelNode {
        private ChannelType type;
        private ChannelAction channel;
        private FilterAction[] filters;
        // 滤波数量
        private int filterCount;
        private ReceiverAction[] receivers;
        // 接收数量
        private int receiverCount;
        private GroupStruct group;

        /**
         * Inner class so the arrays can be sized from the controller's maxFilters and
         * maxReceivers.
         */
        public ChannelNode(ChannelType type, ChannelAction channel) {
            this.filters = new FilterAction[maxFilters];
            this.receivers = new ReceiverAction[maxReceivers];
            this.type = type;
            this.channel = channel;
        }
    }

    /**
     * A mixing group whose children are channels or further groups; its buffer holds one stereo
     * frame of frameSize * channels shorts.
     */
    public class GroupStruct {
        ChannelNode groupNode = new ChannelNode(ChannelType.TYPEGROUP, null);
        /**
         * Room for four children; renderGroup reads only the first childCount.
         */
        private ChannelNode[] children = new ChannelNode[4];
        // 子层数量;
        private int childCount;
        private short[] mixBuffer = new short[frameSize * channels];
    }
}
