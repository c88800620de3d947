/*
 * Sits between the recording engine's AudioRecordListener callbacks and an
 * AudioMixClient.RecordEngineListener, passing most events straight through while tracking play,
 * record and stop state. Switching the music or effect channel on resumes the AudioController, and
 * switching both off pauses it unless recording has started. Wired headset, Bluetooth SCO and USB
 * mic changes set the controller's record mode. onSaveRecordState takes a snapshot of channel,
 * filter and receiver counters as a RecordEdit, appends it to two lists and hands it to a
 * RecordEditFile writer. Stop or cancel is reported only after both the controller and the encoder
 * have signalled completion.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient;

import android.content.Context;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.audiomixerclient.AudioMixClient;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.record.audiomix.MobileInfo;
import com.dorvinia.cylavik.record2nd.audiomix.RecordEdit;
import com.dorvinia.cylavik.record2nd.audiomix.RecordEditFile;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.AsmrFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.AudioFifoFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.ChannelVocodeFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.EffectPlayChannel;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.EqualizerFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.MusicPlayChannel;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.NoiseReductionFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.RecorderAIReceiver;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.RecorderReceiver;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.SoundConsoleFilter;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.WhiffMicFilter;
import com.dorvinia.cylavik.utilities.BluetoothManager2nd;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordClient implements AudioRecordListener {
    /**
     * Receives the forwarded events. Every forward checks it for null, so events are dropped while
     * it is unset.
     */
    private AudioMixClient.RecordEngineListener engineListener;

    //音频控制器
    private AudioController audioController;

    //背景播放轨
    private MusicPlayChannel musicChannel;

    //音效播放轨
    private EffectPlayChannel effectChannel;

    //先进先出缓冲
    private AudioFifoFilter fifoFilter;
    //均衡器
    private EqualizerFilter equalizerFilter;

    //降噪
    private NoiseReductionFilter noiseReductionFilter;

    //变声
    private ChannelVocodeFilter vocodeFilter;

    //asmr
    private AsmrFilter asmrFilter;

    /**
     * Released with the other filters in onRecordResourceFinished.
     */
    private WhiffMicFilter whiffMicFilter;

    //声卡
    private SoundConsoleFilter soundConsoleFilter;

    //编码
    private RecorderReceiver recorderReceiver;
    //AI编码
    private RecorderAIReceiver recorderAiReceiver;

    /**
     * Chooses between the cancel and stop completion callbacks, and is passed to
     * recorderReceiver.release.
     */
    private boolean cancelled;

    /**
     * Set by onControllerStopFinished; checkRecordFinished needs this and encodeFinished both
     * true.
     */
    private boolean controllerStopped;

    /**
     * Set by onEncodeFinished; paired with controllerStopped in checkRecordFinished.
     */
    private boolean encodeFinished;

    /**
     * While true, stopping music and effect does not pause the controller, and Bluetooth changes
     * refresh the fifo filter's volume.
     */
    private boolean recordingStarted;

    /**
     * Mirrors the music channel state for the pause check in setMusicPlaying and setEffectPlaying,
     * and for the delay offset in buildRecordEdit.
     */
    private boolean musicPlaying;

    private boolean effectPlaying;

    /**
     * Copied unchanged into each snapshot.
     */
    private long durationMs;

    private AudioManager audioManager;

    /**
     * Product of CPU frequency in MHz and core count, e.g. 1800 MHz on 8 cores gives 14400.
     */
    private int bufferSize;

    /**
     * Subtracted from the music and effect read counts in buildRecordEdit: 10 on the speaker path
     * and 8 with a headset or earphone, clamped at 0.
     */
    private final int speakerDelayOffset = 10;
    private final int headsetDelayOffset = 8;

    /**
     * Updated by onVolumeChanged and copied into each snapshot.
     */
    public float volume = 1;

    private String musicPath = null;

    private String effectPath = null;

    private JNIFFmpegDecoder.AudioType musicAudioType;

    private JNIFFmpegDecoder.AudioType recordAudioType;

    private RecordEdit currentEdit = null;

    /**
     * Receives every snapshot; the same RecordEdit object also goes into savedEdits.
     */
    private List editHistory = new ArrayList();

    private List savedEdits = new ArrayList();

    /**
     * When set, gets each snapshot through updateEdit, which wakes its writer thread.
     */
    private RecordEditFile editFile;

    /**
     * Static, so every instance shares it; the first constructor sets it under the app's files
     * directory.
     */
    private static String recordStatusPath;

    private static String crashRecordStatusPath;

    private long startTimestamp;

    private boolean usbMicConnected = false;

    private BluetoothManager2nd bluetoothManager;
    /**
     * Zero-length array used only as the monitor that guards bluetoothManager in
     * handleBluetoothChange and onRecordResourceFinished.
     */
    private byte[] bluetoothLock = new byte[0];

    private Context context;

    /**
     * Integer.parseInt throws NumberFormatException unless only digits remain after removing
     * "Mhz"; e.g. "1800Mhz" gives 1800. The static paths are filled in only while null or empty,
     * so later instances keep the first values.
     */
    public AudioRecordClient(Context context, AudioManager audioManager) {
        ApplicationContext.init(context.getApplicationContext());
        this.context = context;
        this.audioManager = audioManager;
        // 根据cpu信息计算buffersize
        int cpuHz = Integer.parseInt(MobileInfo.getCpuFrequency().replace("Mhz", ""));
        bufferSize = cpuHz * MobileInfo.getCpuCoreCount();
        if (recordStatusPath == null || recordStatusPath.isEmpty()) {
            recordStatusPath = ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/recordStatus";
        }
        if (crashRecordStatusPath == null || crashRecordStatusPath.isEmpty()) {
            crashRecordStatusPath = ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/recordStatusForCrash";
        }
    }

    /**
     * Builds a new RecordEdit on every call, so entries already stored in the lists are not
     * changed by later snapshots. fifoFilter, audioController, both channels and recorderReceiver
     * must already exist, because each is read without a null check.
     */
    private void buildRecordEdit() {
        MethodTracer.i(96082);
        currentEdit = new RecordEdit();

        currentEdit.fadeState = fifoFilter.saveFadeState();

        currentEdit.volume = volume;

        currentEdit.mixing = audioController.mixing;

        currentEdit.musicPlaying = musicChannel.getChannelPlaying();

        currentEdit.effectPlaying = effectChannel.getChannelPlaying();

        currentEdit.delayCount = recorderReceiver.delayCount;
        currentEdit.fadeCount = recorderReceiver.fadeCount;
        currentEdit.recordedSamples = recorderReceiver.recordedSamples;

        currentEdit.musicPath = musicPath;
        currentEdit.effectPath = effectPath;

        currentEdit.musicAudioType = musicAudioType;
        currentEdit.recordAudioType = recordAudioType;

        currentEdit.musicReadCount = musicChannel.readCount;
        currentEdit.effectReadCount = effectChannel.readCount;

        //按录音模式扣减播放位置的延时偏移
        if (audioController.recordMode == AudioController.RecordMode.SPEAKERMODE && !audioController.isEarphoneOn()) {
            if (musicPlaying) {
                currentEdit.musicReadCount = currentEdit.musicReadCount >= speakerDelayOffset ? (currentEdit.musicReadCount - speakerDelayOffset) : 0;
            }

            if (effectPlaying) {
                currentEdit.effectReadCount = currentEdit.effectReadCount >= speakerDelayOffset ? (currentEdit.effectReadCount - speakerDelayOffset) : 0;
            }
        }

        // This branch cannot run after the speaker one, because the first needs speaker mode with
        // no earphone. If neither branch matches, the read counts are kept whole.
        if (audioController.recordMode == AudioController.RecordMode.HEADSETMODE || audioController.isEarphoneOn()) {
            if (musicPlaying) {
                currentEdit.musicReadCount = currentEdit.musicReadCount >= headsetDelayOffset ? (currentEdit.musicReadCount - headsetDelayOffset) : 0;
            }

            if (effectPlaying) {
                currentEdit.effectReadCount = currentEdit.effectReadCount >= headsetDelayOffset ? (currentEdit.effectReadCount - headsetDelayOffset) : 0;
            }
        }

        currentEdit.durationMs = durationMs;

        currentEdit.startTimestamp = startTimestamp;
        MethodTracer.o(96082);
    }


    /**
     * Does nothing before a controller exists. A wired headset or the controller's bluetoothOn
     * selects headset mode; anything else selects speaker mode.
     */
    private void updateRecordMode() {
        MethodTracer.i(96041);
        if (audioController == null) {
            MethodTracer.o(96041);
            return;
        }
        if (audioManager.isWiredHeadsetOn() || audioController.bluetoothOn) {
            audioController.recordMode = AudioController.RecordMode.HEADSETMODE;
        } else {
            audioController.recordMode = AudioController.RecordMode.SPEAKERMODE;
        }
        MethodTracer.o(96041);
    }

    /**
     * Synchronized on this instance. It is called from onEncodeFinished after checkRecordFinished,
     * so the listener learns of completion before the reset.
     */
    private synchronized void resetController() {
        MethodTracer.i(96057);
        if (audioController != null) {
            audioController.reset();
        }
        MethodTracer.o(96057);
    }

    /**
     * The flag is stored before the pause check so the new value counts. Example: with the effect
     * still playing, stopping music does not pause. The controller pauses only when nothing plays
     * and recording has not started.
     */
    public void setMusicPlaying(boolean playing) {
        MethodTracer.i(96060);
        AVLog.info("AudioRecordClient", String.format("music %b", playing));
        musicChannel.setChannelPlaying(playing);
        musicPlaying = playing;

        if (playing) {
            audioController.resume();
        }

        if (!recordingStarted && !musicPlaying && !effectPlaying) {
            audioController.pause();
        }
        MethodTracer.o(96060);
    }

    /**
     * Same rules as setMusicPlaying, applied to the effect channel.
     */
    public void setEffectPlaying(boolean playing) {
        MethodTracer.i(96061);
        AVLog.info("AudioRecordClient", String.format("effect %b", playing));
        effectChannel.setChannelPlaying(playing);
        effectPlaying = playing;

        if (playing) {
            audioController.resume();
        }

        if (!recordingStarted && !musicPlaying && !effectPlaying) {
            audioController.pause();
        }
        MethodTracer.o(96061);
    }

    /**
     * The argument is only logged; the real state is read from AudioManager. A wired headset wins:
     * it stops and drops the Bluetooth manager and switches controller Bluetooth off. Otherwise
     * the manager is created on demand and controller Bluetooth follows isBluetoothScoOn.
     */
    public void handleBluetoothChange(boolean enabled) {
        MethodTracer.i(96088);
        AVLog.error("AudioRecordClient", "bluetoothDeviceChanged bluetoothOn = " + enabled);
        synchronized (bluetoothLock) {
            boolean isHeadsetOn = audioManager.isWiredHeadsetOn();
            AVLog.error("AudioRecordClient", "bluetoothDeviceChanged isHeadsetOn = " + isHeadsetOn);
            if (isHeadsetOn) {
                if (null != bluetoothManager) {
                    bluetoothManager.stop();
                    bluetoothManager = null;
                }

                if (null != audioController) {
                    audioController.setBluetoothOn(false);
                }

            } else {
                if (null == bluetoothManager) {
                    bluetoothManager = new BluetoothManager2nd(this);
                }

                boolean isBluetoothOn = audioManager.isBluetoothScoOn();
                AVLog.error("AudioRecordClient", "bluetoothDeviceChanged isBluetoothOn = " + isBluetoothOn);
                if (null != audioController) {
                    audioController.setBluetoothOn(isBluetoothOn);
                }
            }
        }
        // Runs after setBluetoothOn above, because updateRecordMode reads the controller's
        // bluetoothOn.
        updateRecordMode();

        if (recordingStarted && null != fifoFilter) {
            fifoFilter.updateVolume();
        }
        MethodTracer.o(96088);
    }

    /**
     * Either completion order works, since each callback sets its flag and then checks. Example:
     * the encoder finishes first and nothing is reported; the controller finishes next and the
     * stop or cancel callback fires.
     */
    public void checkRecordFinished() {
        MethodTracer.i(96052);
        if (controllerStopped && encodeFinished) {
            if (engineListener != null) {
                if (cancelled) {
                    engineListener.onRecordCancelFinished();
                } else {
                    engineListener.onRecordStopFinished();
                }
            }
        }
        MethodTracer.o(96052);
    }

    @Override
    public void onAddMicVolume(float mic) {
        MethodTracer.i(96059);
        if (engineListener != null) {
            engineListener.onAddMicVolume(mic);
        }
        MethodTracer.o(96059);
    }

    @Override
    public void onAddMusicVolumeData(float musicVolume) {
        MethodTracer.i(96050);
        if (engineListener != null) {
            engineListener.onAddMusicVolumeData(musicVolume);
        }
        MethodTracer.o(96050);
    }

    @Override
    public void onAddVolumeData(float data) {
        MethodTracer.i(96084);
        if (engineListener != null) {
            engineListener.onAddVolumeData(data);
        }
        MethodTracer.o(96084);
    }

    @Override
    public void onControllerStopFinished() {
        MethodTracer.i(96046);
        // 控制器与编码都停止后才回调结束
        controllerStopped = true;
        checkRecordFinished();
        MethodTracer.o(96046);
    }

    /**
     * Clears the effect state first, which may pause the controller, and then forwards the event.
     */
    @Override
    public void onEffectPlayFinished() {
        MethodTracer.i(96078);
        setEffectPlaying(false);
        if (engineListener != null) {
            engineListener.onEffectPlayFinished();
        }
        MethodTracer.o(96078);
    }

    /**
     * The flag must be set before checkRecordFinished, and the reset comes after it.
     */
    @Override
    public void onEncodeFinished() {
        MethodTracer.i(96047);
        encodeFinished = true;

        checkRecordFinished();

        //重置AudioController
        resetController();
        MethodTracer.o(96047);
    }

    @Override
    public void onEncodeUpdata(float data) {
        MethodTracer.i(96048);
        if (engineListener != null) {
            engineListener.onEncodeUpdata(data);
        }
        MethodTracer.o(96048);
    }

    @Override
    public void onInitFinish() {
        // Always reports success; no failure path reaches this callback.
        MethodTracer.i(96045);
        if (engineListener != null) {
            engineListener.onInitFinish(true);
        }
        MethodTracer.o(96045);
    }

    @Override
    public void onInitMediaError() {
        MethodTracer.i(96076);
        if (engineListener != null) {
            engineListener.onInitMediaError();
        }
        MethodTracer.o(96076);
    }

    /**
     * A missing music file is handled like a finished track: music is marked stopped before the
     * event is forwarded.
     */
    @Override
    public void onMusicFileNonExist() {
        MethodTracer.i(96073);
        setMusicPlaying(false);
        if (engineListener != null) {
            engineListener.onMusicFileNonExist();
        }
        MethodTracer.o(96073);
    }

    @Override
    public void onMusicPlayFinished() {
        MethodTracer.i(96077);
        setMusicPlaying(false);
        if (engineListener != null) {
            engineListener.onMusicPlayFinished();
        }
        MethodTracer.o(96077);
    }

    @Override
    public void onOpenMediaError() {
        MethodTracer.i(96075);
        if (engineListener != null) {
            engineListener.onOpenMediaError();
        }
        MethodTracer.o(96075);
    }

    @Override
    public void onRecordChannelHasBeenForbidden() {
        MethodTracer.i(96053);
        if (engineListener != null) {
            engineListener.onRecordChannelHasBeenForbidden();
        }
        MethodTracer.o(96053);
    }

    @Override
    public void onRecordChannelRecordingError() {
        MethodTracer.i(96054);
        if (engineListener != null) {
            engineListener.onRecordChannelRecordingError();
        }
        MethodTracer.o(96054);
    }

    @Override
    public void onRecordChannelWhiffMic() {
        MethodTracer.i(96055);
        if (engineListener != null) {
            engineListener.onRecordChannelWhiffMic();
        }
        MethodTracer.o(96055);
    }

    @Override
    public void onRecordFileLostError() {
        MethodTracer.i(96074);
        if (engineListener != null) {
            engineListener.onRecordFileLostError();
        }
        MethodTracer.o(96074);
    }

    @Override
    public void onRecordPcmData(byte[] data) {
        MethodTracer.i(96049);
        if (engineListener != null) {
            engineListener.onRecordPcmData(data);
        }
        MethodTracer.o(96049);
    }

    /**
     * Each module is released only if it was created. recorderReceiver learns whether the
     * recording was cancelled, and the Bluetooth manager is stopped under the same lock that
     * handleBluetoothChange uses.
     */
    @Override
    public void onRecordResourceFinished() {
        MethodTracer.i(96056);
        if (musicChannel != null) {
            musicChannel.release();
        }

        if (effectChannel != null) {
            effectChannel.release();
        }

        if (noiseReductionFilter != null) {
            noiseReductionFilter.release();
        }

        if (fifoFilter != null) {
            fifoFilter.destroy();
        }

        if (equalizerFilter != null) {
            equalizerFilter.release();
        }

        if (vocodeFilter != null) {
            vocodeFilter.release();
        }

        if (asmrFilter != null) {
            asmrFilter.release();
        }

        if (whiffMicFilter != null) {
            whiffMicFilter.release();
        }

        if (soundConsoleFilter != null) {
            soundConsoleFilter.release();
        }

        if (recorderReceiver != null) {
            recorderReceiver.release(cancelled);
        }

        if (recorderAiReceiver != null) {
            recorderAiReceiver.release();
        }

        synchronized (bluetoothLock) {
            if (null != bluetoothManager) {
                bluetoothManager.stop();
                bluetoothManager = null;
            }
        }
        MethodTracer.o(96056);
    }

    /**
     * Builds a fresh snapshot and stores the same object in both lists. editFile copies its
     * fields, so later changes to this client do not reach the writer.
     */
    @Override
    public void onSaveRecordState() {
        MethodTracer.i(96083);
        buildRecordEdit();

        editHistory.add(currentEdit);
        savedEdits.add(currentEdit);

        if (editFile != null) {
            editFile.updateEdit(currentEdit);
        }
        MethodTracer.o(96083);
    }

    @Override
    public void onStorageFull() {
        MethodTracer.i(96051);
        if (engineListener != null) {
            engineListener.onStorageFull();
        }
        MethodTracer.o(96051);
    }

    /**
     * Sets the controller's earphone flag, then calls handleBluetoothChange again, whose argument
     * is only logged, so Bluetooth and record mode are re-checked with the USB mic state in place.
     */
    @Override
    public void onUsbMicStatusChanged(boolean enabled) {
        MethodTracer.i(96090);
        usbMicConnected = enabled;
        if (null != audioController) {
            audioController.setEarphoneOn(usbMicConnected);
        }

        this.handleBluetoothChange(false);
        MethodTracer.o(96090);
    }

    @Override
    public void onUsbRecording() {
        MethodTracer.i(96091);
        if (engineListener != null) {
            engineListener.onUsbRecording();
        }
        MethodTracer.o(96091);
    }

    /**
     * Stores the volume so the next snapshot records it, then forwards both values.
     */
    @Override
    public void onVolumeChanged(float volume, float maxVolume) {
        MethodTracer.i(96072);
        this.volume = volume;
        if (engineListener != null) {
            engineListener.onVolumeChanged(volume, maxVolume);
        }
        MethodTracer.o(96072);
    }
}
