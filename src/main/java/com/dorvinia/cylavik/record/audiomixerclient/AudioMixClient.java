/*
 * Bridges a mixing engine to an app-level RecordEngineListener. It receives AudioRecordListener
 * callbacks from the controller, play channels, filters and receivers, forwards most of them
 * unchanged, and keeps its own play and stop flags. A stop is reported only after both the
 * controller-stop and encode-finished callbacks have arrived, and it is reported as a cancel or a
 * normal stop according to recordCancelled. On each save-state callback it copies controller,
 * channel, filter and receiver counters into a new RecordEdit, appends it to an in-memory list and
 * passes it to the edit file. Headset, Bluetooth and USB-microphone changes reset the controller's
 * record mode, which also decides how far playback positions are moved back in each snapshot.
 */
package com.dorvinia.cylavik.record.audiomixerclient;

import android.content.Context;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.audiomix.MobileInfo;
import com.dorvinia.cylavik.record.audiomix.RecordEdit;
import com.dorvinia.cylavik.record.audiomix.RecordEditFile;
import com.dorvinia.cylavik.record.audiomixerclient.modules.AsmrFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.AudioFifoFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.ChannelVocodeFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.EffectPlayChannel;
import com.dorvinia.cylavik.record.audiomixerclient.modules.EqualizerFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.MusicPlayChannel;
import com.dorvinia.cylavik.record.audiomixerclient.modules.NoiseReductionFilter;
import com.dorvinia.cylavik.record.audiomixerclient.modules.RecorderAIReceiver;
import com.dorvinia.cylavik.record.audiomixerclient.modules.RecorderReceiver;
import com.dorvinia.cylavik.record.audiomixerclient.modules.SoundConsoleFilter;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.utilities.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

public class AudioMixClient implements AudioRecordListener {
    private RecordEngineListener listener;
    /**
     * editStartOffset and editEndOffset are only read in this class, where they are copied into
     * each snapshot as musicListTag and musicBoxTag.
     */
    private long editStartOffset;
    private long editEndOffset;

    /** 控制器 */
    private AudioController audioController;

    /** Channels */
    private MusicPlayChannel musicPlayChannel;
    private EffectPlayChannel effectPlayChannel;

    /** Filters */
    private AudioFifoFilter audioFifoFilter;
    private EqualizerFilter equalizerFilter;
    private NoiseReductionFilter noiseReductionFilter;
    private ChannelVocodeFilter channelVocodeFilter;
    private AsmrFilter asmrFilter;
    private SoundConsoleFilter soundConsoleFilter;

    /** Receivers */
    private RecorderReceiver recorderReceiver;
    private RecorderAIReceiver recorderAIReceiver;

    private RecordEditFile editFile;
    private JNIFFmpegDecoder.AudioType musicAudioType;
    private JNIFFmpegDecoder.AudioType recordAudioType;

    //是否save录制停止结束
    private boolean controllerStopFinished;
    //是否save编码停止结束
    private boolean encodeFinished;

    //是否取消
    private boolean recordCancelled;
    //是否在录音
    private boolean recordingActive;
    //是否播放伴奏
    private boolean musicPlaying;
    //是否播放音效
    private boolean effectPlaying;

    /** UI volume */
    public float recordVolume = 1.0F;

    private RecordEdit currentEdit;
    private static String crashRecordStatusPath;
    private static String recordStatusPath;
    private BluetoothManager bluetoothManager;
    /**
     * Amount subtracted from a playing channel's position in a snapshot when recording through the
     * speaker with the controller unmuted. A position of 25 is stored as 15, and a position of 6
     * is clamped to 0.
     */
    private final int speakerOffset = 10;
    /**
     * Used instead of speakerOffset in headset mode or whenever the controller is muted. A
     * position of 25 becomes 17, and a position of 5 becomes 0.
     */
    private final int headsetOffset = 8;

    /**
     * Registers the application context before anything reads ApplicationContext. It then sets
     * performanceLevel to CPU MHz times core count, so "1800Mhz" on 8 cores gives 14400.
     * Integer.parseInt throws NumberFormatException unless the frequency string is only digits
     * once "Mhz" is removed.
     */
    public AudioMixClient(Context context, AudioManager audioManager) {
        ApplicationContext.init(context.getApplicationContext());
        this.context = context;
        this.audioManager = audioManager;
        int CpuFrequency = Integer.parseInt(MobileInfo.getCpuFrequency().replace("Mhz", ""));
        performanceLevel = (CpuFrequency * MobileInfo.getCpuCoreCount());

        // Both status-file paths are static, so only the first instance builds them under the
        // app's files directory and later instances reuse them.
        if (recordStatusPath == null || recordStatusPath.isEmpty()) {
            recordStatusPath = ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/recordStatus";
        }

        if (crashRecordStatusPath == null || crashRecordStatusPath.isEmpty()) {
            crashRecordStatusPath = ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/recordStatusForCrash";
        }
    }

    private String musicFilePath = null;

    private String effectFilePath = null;

    /**
     * Replaces currentEdit with a new object instead of changing the previous one, because earlier
     * snapshots stay referenced from editList. It needs audioFifoFilter, audioController, both
     * play channels and recorderReceiver to be non-null. musicAudioType fills audioType and
     * recordAudioType fills audioEffectType.
     */
    private void buildRecordEdit() {
        MethodTracer.i(91802);
        currentEdit = new RecordEdit();
        currentEdit.audioEngineHandle = audioFifoFilter.saveFadeState();
        currentEdit.currentVolume = recordVolume;
        currentEdit.micOn = audioController.processingEnabled;
        currentEdit.music1On = musicPlayChannel.getChannelPlaying();
        currentEdit.audioEffectOn = effectPlayChannel.getChannelPlaying();
        currentEdit.fifoCount = recorderReceiver.fadeInCount;
        currentEdit.transNum = recorderReceiver.fadeCounter;
        currentEdit.totalSampNum = recorderReceiver.totalSamples;
        currentEdit.musicPath = musicFilePath;
        currentEdit.audioEffectPath = effectFilePath;
        currentEdit.audioType = musicAudioType;
        currentEdit.audioEffectType = recordAudioType;
        currentEdit.song1Position = musicPlayChannel.frameCount;
        currentEdit.song2Position = effectPlayChannel.framesRead;
        // The two rollback blocks cannot both run: this one needs speaker mode with the controller
        // unmuted, and the next needs headset mode or a muted controller. A channel that is not
        // playing keeps its raw position. A playing channel is moved back by the offset and
        // clamped at 0, so the stored position is never negative.
        if (audioController.recordMode == AudioController.RecordMode.SPEAKERMODE && !audioController.isMuted()) {
            if (musicPlaying) {
                if (currentEdit.song1Position >= speakerOffset) {
                    currentEdit.song1Position -= speakerOffset;
                } else {
                    currentEdit.song1Position = 0;
                }
            }
            if (effectPlaying) {
                if (currentEdit.song2Position >= speakerOffset) {
                    currentEdit.song2Position -= speakerOffset;
                } else {
                    currentEdit.song2Position = 0;
                }
            }
        }
        // Muting takes precedence over speaker mode here, so a muted speaker recording is moved
        // back by headsetOffset (8) rather than speakerOffset (10).
        if (audioController.recordMode == AudioController.RecordMode.HEADSETMODE || audioController.isMuted()) {
            if (musicPlaying) {
                if (currentEdit.song1Position >= headsetOffset) {
                    currentEdit.song1Position -= headsetOffset;
                } else {
                    currentEdit.song1Position = 0;
                }
            }
            if (effectPlaying) {
                if (currentEdit.song2Position >= headsetOffset) {
                    currentEdit.song2Position -= headsetOffset;
                } else {
                    currentEdit.song2Position = 0;
                }
            }
        }
        currentEdit.musicListTag = editStartOffset;
        currentEdit.musicBoxTag = editEndOffset;
        MethodTracer.o(91802);
    }

    /**
     * Holds every RecordEdit added by onSaveRecordState, in save order; this class never removes
     * entries.
     */
    private List editList = new ArrayList();

    /**
     * onControllerStopFinished and onEncodeFinished each set their own flag and call this, so
     * completion fires on whichever arrives second. recordCancelled chooses onRecordCancelFinished
     * over onRecordStopFinished. Without a listener the completion is dropped.
     */
    public void notifyIfFinished() {
        MethodTracer.i(91775);
        if (controllerStopFinished && encodeFinished) {
            if (listener != null) {
                if (recordCancelled) {
                    listener.onRecordCancelFinished();
                } else {
                    listener.onRecordStopFinished();
                }
            }
        }
        MethodTracer.o(91775);
    }

    /**
     * Stores the vocal volume so the next snapshot records it as currentVolume; the music volume
     * is only passed on, not stored.
     */
    @Override
    public void onVolumeChanged(float recordVolume, float musicVolume) {
        MethodTracer.i(91793);
        this.recordVolume = recordVolume;
        if (listener != null) {
            listener.onVolumeChanged(recordVolume, musicVolume);
        }
        MethodTracer.o(91793);
    }

    /**
     * Clears the effect state through setEffectPlaying before notifying the listener. That call
     * stops the channel and pauses the controller when nothing else is active.
     */
    @Override
    public void onEffectPlayFinished() {
        MethodTracer.i(91799);
        setEffectPlaying(false);
        if (listener != null) {
            listener.onEffectPlayFinished();
        }
        MethodTracer.o(91799);
    }

    /**
     * A missing music file is handled like the end of playback: the music channel is stopped and
     * the controller may pause before the listener hears of it.
     */
    @Override
    public void onMusicFileNonExist() {
        MethodTracer.i(91794);
        setMusicPlaying(false);
        if (listener != null) {
            listener.onMusicFileNonExist();
        }
        MethodTracer.o(91794);
    }

    @Override
    public void onMusicPlayFinished() {
        MethodTracer.i(91798);
        setMusicPlaying(false);
        if (listener != null) {
            listener.onMusicPlayFinished();
        }
        MethodTracer.o(91798);
    }

    @Override
    public void onInitMediaError() {
        MethodTracer.i(91797);
        if (listener != null) {
            listener.onInitMediaError();
        }
        MethodTracer.o(91797);
    }

    @Override
    public void onOpenMediaError() {
        MethodTracer.i(91796);
        if (listener != null) {
            listener.onOpenMediaError();
        }
        MethodTracer.o(91796);
    }

    @Override
    public void onAddVolumeData(float vol) {
        MethodTracer.i(91804);
        if (listener != null) {
            listener.onAddVolumeData(vol);
        }
        MethodTracer.o(91804);
    }

    @Override
    public void onAddMicVolume(float vol) {
        MethodTracer.i(91782);
        if (listener != null) {
            listener.onAddMicVolume(vol);
        }
        MethodTracer.o(91782);
    }

    /**
     * Always reports availability as true; no failure reaches the listener through this path.
     */
    @Override
    public void onInitFinish() {
        MethodTracer.i(91772);
        if (listener != null) {
            listener.onInitFinish(true);
        }
        MethodTracer.o(91772);
    }

    @Override
    public void onControllerStopFinished() {
        MethodTracer.i(91773);
        controllerStopFinished = true;
        notifyIfFinished();
        MethodTracer.o(91773);
    }

    @Override
    public void onEncodeFinished() {
        MethodTracer.i(91774);
        encodeFinished = true;
        notifyIfFinished();
        MethodTracer.o(91774);
    }

    /**
     * Storage-full, music-volume, encode-progress and PCM callbacks are accepted and ignored, so
     * the RecordEngineListener never receives them from this class.
     */
    @Override
    public void onStorageFull() {

    }

    @Override
    public void onAddMusicVolumeData(float vol) {

    }

    @Override
    public void onEncodeUpdata(float vol) {

    }

    @Override
    public void onRecordPcmData(byte[] pcm) {

    }

    @Override
    public void onRecordChannelHasBeenForbidden() {
        MethodTracer.i(91776);
        if (listener != null) {
            listener.onRecordChannelHasBeenForbidden();
        }
        MethodTracer.o(91776);
    }

    @Override
    public void onRecordChannelRecordingError() {
        MethodTracer.i(91777);
        if (listener != null) {
            listener.onRecordChannelRecordingError();
        }
        MethodTracer.o(91777);
    }

    @Override
    public void onRecordChannelWhiffMic() {
        MethodTracer.i(91778);
        if (listener != null) {
            listener.onRecordChannelWhiffMic();
        }
        MethodTracer.o(91778);
    }

    /**
     * Each module is released only if it exists, so this can run after a partial setup. The effect
     * channel only releases its decoder, the noise reduction filter is reset rather than released,
     * and the AI receiver is asked to finish. recordCancelled is passed to the recorder receiver's
     * setEncodeEnabled.
     */
    @Override
    public void onRecordResourceFinished() {
        MethodTracer.i(91779);
        if (musicPlayChannel != null) {
            musicPlayChannel.release();
        }
        if (effectPlayChannel != null) {
            effectPlayChannel.releaseDecoder();
        }
        if (noiseReductionFilter != null) {
            noiseReductionFilter.reset();
        }
        if (audioFifoFilter != null) {
            audioFifoFilter.release();
        }
        if (equalizerFilter != null) {
            equalizerFilter.release();
        }
        if (channelVocodeFilter != null) {
            channelVocodeFilter.release();
        }
        if (asmrFilter != null) {
            asmrFilter.release();
        }
        if (soundConsoleFilter != null) {
            soundConsoleFilter.release();
        }
        if (recorderReceiver != null) {
            recorderReceiver.setEncodeEnabled(recordCancelled);
        }
        if (recorderAIReceiver != null) {
            recorderAIReceiver.requestFinish();
        }
        MethodTracer.o(91779);
    }

    @Override
    public void onRecordFileLostError() {
        MethodTracer.i(91795);
        if (listener != null) {
            listener.onRecordFileLostError();
        }
        MethodTracer.o(91795);
    }

    /**
     * Each save adds a new snapshot to editList, and the edit file, when present, is updated with
     * that same object.
     */
    @Override
    public void onSaveRecordState() {
        MethodTracer.i(91803);
        buildRecordEdit();
        editList.add(currentEdit);
        if (editFile != null) {
            editFile.updateEdit(currentEdit);
        }
        MethodTracer.o(91803);
    }

    /**
     * A wired headset or Bluetooth on the controller means headset mode, otherwise speaker mode;
     * nothing happens until a controller exists. The mode set here decides which rollback
     * buildRecordEdit applies.
     */
    private void updateRecordMode() {
        MethodTracer.i(91768);
        if (audioController == null) {
            MethodTracer.o(91768);
            return;
        }
        if (audioManager.isWiredHeadsetOn() || audioController.bluetoothOn) {
            audioController.recordMode = AudioController.RecordMode.HEADSETMODE;
        } else {
            audioController.recordMode = AudioController.RecordMode.SPEAKERMODE;
        }
        MethodTracer.o(91768);
    }

    /**
     * Callbacks delivered to the app. This class never calls onOutOfMemoryError, onRecordPcmData,
     * onAddMusicVolumeData, onEncodeUpdata or onStorageFull, and it always passes true to
     * onInitFinish.
     */
    public interface RecordEngineListener {

        void onInitFinish(boolean avaliable);

        void onRecordStopFinished();

        void onRecordCancelFinished();

        /**
         * 播放文件不存在回调
         */
        void onMusicFileNonExist();

        void onEffectPlayFinished();

        /**
         * 音乐播放结束回调
         */
        void onMusicPlayFinished();

        void onRecordPcmData(byte[] array);

        void onAddVolumeData(float vol);

        void onAddMusicVolumeData(float vol);

        void onAddMicVolume(float vol);

        /**
         * 初始化错误回调
         */
        void onInitMediaError();

        /**
         * 开始播放失败回调
         */
        void onOpenMediaError();

        /**
         * 录制编码文件丢失或失败
         */
        void onRecordFileLostError();

        /**
         * 更新人声音量
         */
        void onVolumeChanged(float recordVolume, float musicVolume);

        void onRecordChannelHasBeenForbidden();

        /**
         * 录音设备不可用
         */
        void onRecordChannelRecordingError();

        /**
         * 检测不到麦克风
         */
        void onRecordChannelWhiffMic();

        void onOutOfMemoryError();

        void onEncodeUpdata(float size);

        void onStorageFull();

        /**
         * 是否在使用USB作为麦克
         */
        void onUsbRecording();
    }

    /**
     * 设置伴奏是否播放
     */
    public void setMusicPlaying(boolean play) {
        // Starting any channel starts the controller. The controller is paused only when
        // recording, music and effect are all inactive, so turning music off while an effect plays
        // keeps it running. The flag is updated before the check, so the check sees the new value.
        MethodTracer.i(91783);
        AVLog.info("AudioMixClient", String.format("RecordEngine music %b", Boolean.valueOf(play)));
        musicPlayChannel.setChannelPlaying(play);
        musicPlaying = play;
        if (musicPlaying) {
            audioController.start();
        }
        if (!recordingActive && !musicPlaying && !effectPlaying) {
            audioController.pause();
        }
        MethodTracer.o(91783);
    }

    /**
     * Same start and pause rule as setMusicPlaying, applied to the effect channel.
     */
    public void setEffectPlaying(boolean play) {
        MethodTracer.i(91784);
        AVLog.info("AudioMixClient", String.format("RecordEngine effect %b", Boolean.valueOf(play)));
        effectPlayChannel.setChannelPlaying(play);
        effectPlaying = play;
        if (effectPlaying) {
            audioController.start();
        }
        if (!recordingActive && !musicPlaying && !effectPlaying) {
            audioController.pause();
        }
        MethodTracer.o(91784);
    }

    /**
     * The argument only reaches the first log line; it is replaced by the SCO state before use. A
     * wired headset wins: any BluetoothManager is stopped and dropped, and Bluetooth is forced
     * off. Otherwise one BluetoothManager is created if none exists, and the controller follows
     * isBluetoothScoOn. After the locked section the record mode is recomputed, and the fifo
     * filter's headset volume is refreshed only while recording.
     */
    public void onBluetoothDeviceChanged(boolean initialized) {
        MethodTracer.i(91807);
        AVLog.error("AudioMixClient", String.format("RecordEngine bluetoothDeviceChanged bluetoothOn = %b", Boolean.valueOf(initialized)));
        synchronized (this.syncLock) {
            boolean isHeadsetOn = this.audioManager.isWiredHeadsetOn();
            AVLog.error("AudioMixClient", String.format("RecordEngine bluetoothDeviceChanged isHeadsetOn = %b", Boolean.valueOf(isHeadsetOn)));

            if (isHeadsetOn) {
                if (bluetoothManager != null) {
                    bluetoothManager.stop();
                    bluetoothManager = null;
                }
                audioController.setBluetoothOn(false);
            } else {
                if (bluetoothManager == null) {
                    bluetoothManager = new BluetoothManager(this);
                }
                initialized = audioManager.isBluetoothScoOn();
                AVLog.error("AudioMixClient", String.format("RecordEngine bluetoothDeviceChanged isBluetoothOn = %b", Boolean.valueOf(initialized)));
                audioController.setBluetoothOn(initialized);
            }
        }
        updateRecordMode();
        if (recordingActive && audioFifoFilter != null) {
            audioFifoFilter.updateHeadsetVolume();
        }
        MethodTracer.o(91807);
    }

    private boolean usbMicConnected = false;


    /**
     * Zero-length array used only as the monitor in onBluetoothDeviceChanged.
     */
    private byte[] syncLock = new byte[0];
    private Context context;
    private AudioManager audioManager;
    /**
     * CPU MHz times core count, computed in the constructor; this class does not read it
     * elsewhere.
     */
    private int performanceLevel;

    /**
     * A connected USB microphone mutes the controller, which also switches snapshot rollback to
     * headsetOffset. The Bluetooth path is then rerun to refresh the route and record mode; its
     * false argument only affects a log line.
     */
    @Override
    public void onUsbMicStatusChanged(boolean usbConnected) {
        MethodTracer.i(91809);
        this.usbMicConnected = usbConnected;
        if (audioController != null) {
            audioController.setMuted(usbMicConnected);
        }
        onBluetoothDeviceChanged(false);
        MethodTracer.o(91809);
    }

    @Override
    public void onUsbRecording() {
        MethodTracer.i(91810);
        if (listener != null) {
            listener.onUsbRecording();
        }
        MethodTracer.o(91810);
    }
}
