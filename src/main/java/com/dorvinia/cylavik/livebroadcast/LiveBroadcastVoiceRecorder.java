/*
 * Captures live-broadcast voice through one of two back ends: the system recorder, fed through a
 * shared cycle buffer, or an OpenSL recorder. isSystemRecordSupported picks the back end when a
 * source is created. initRecord then builds the sound console, the ASMR processor and a monitoring
 * AudioTrack, and starts capture. Each read(samples) call pulls data, applies voice and console
 * effects, and may echo the result to the headphones. Mono system capture is turned into stereo
 * one half-block per call, so consecutive reads share state. The volatile destroying and fetching
 * flags let destroyRecord wait for an in-flight read before native resources are freed.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.soundconsole.JNISoundConsole;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class LiveBroadcastVoiceRecorder {
    private static final String TAG = "LiveBroadcastVoiceRecorder";
    public static boolean enabled = false;
    /** Set once recorded data flows (system or OpenSL recording); cleared when recording is set up again. */
    public static volatile boolean isRecording = false;

    private LiveBroadcastSystemRecord systemRecord;
    private LiveBroadcastOpenslesRecord openslesRecord;
    private LiveBroadcastMixerModule mixerModule;
    private LiveBroadcastCycleBuffer recordBuffer;
    private LiveBroadcastSystemRecord.VoiceRecordListener recordListener;
    /**
     * When true and the mixer reports recording enabled with headphones connected, applyEffects
     * writes each processed block to audioTrack; on the OpenSL path it is forwarded with
     * setPlaydataEnabled instead.
     */
    private boolean earMonitor;

    /**
     * Result of isSystemRecordSupported, taken in initRecordSource; it selects which of
     * systemRecord or openslesRecord is created and which sample rate and frame size are used
     * everywhere else.
     */
    private boolean systemRecording = false;
    private int sampleRate = 44100;
    private int channelCount = 2;
    private int openslesSampleRate = 48000;
    private int openslesFrameSize = 512;

    private AudioTrack audioTrack = null;
    private JNISoundConsole soundConsole;
    /**
     * The ordinal of this type decides where console processing runs: ordinals 1, 2 and 4 in
     * applyEffects on the final buffer, ordinals 3 and 5 to 27 in processVoice on each mono half,
     * and ordinal 0 nowhere.
     */
    private LZSoundConsole.LZSoundConsoleType soundConsoleType = LZSoundConsole.LZSoundConsoleType.Sweet;
    private String vocoderPath = null;

    private JNIAudioASMR audioAsmr;
    private long asmrHandle;
    private boolean asmrEnabled = true;

    private boolean needsRestart = false;
    /**
     * Handshake with fetching: destroyRecord sets this, then polls until fetching is true, meaning
     * no read() is between its entry and exit.
     */
    private volatile boolean destroying = false;
    private volatile boolean fetching = true;

    private int stereoFrameSize = 2048;
    private int monoFrameSize = 1024;
    /**
     * Holds two monoFrameSize halves (2048 mono samples); processVoice expands each half into its
     * own 2048-short interleaved stereo block.
     */
    private short[] monoBuffer = new short[stereoFrameSize];
    private short[] stereoBuffer = new short[stereoFrameSize * 2];
    /**
     * Both are reassigned to whichever array the read chain returns, which may be stereoBuffer,
     * asmrOutput or a fresh tempBuffer, so callers can receive a buffer that a later read reuses.
     */
    short[] mixedBuffer = new short[stereoFrameSize];
    short[] processedBuffer = new short[stereoFrameSize];

    /**
     * True while asmrOutput holds the second stereo half of the last mono block; the next read
     * returns it without pulling new data.
     */
    private boolean pendingOutput = false;
    private short[] asmrOutput = new short[stereoFrameSize];

    /**
     * Scratch copy of the second mono half, because processSC processes from the start of the
     * array it is given.
     */
    private short[] sideChannelBuffer = new short[monoFrameSize];

    public LiveBroadcastVoiceRecorder() {
        super();
        // Creates exactly one back end before initRecord can be called.
        initRecordSource();
    }

    /**
     * Returns the block for one system-path read, or null when no data arrived; it runs the
     * console for the types handled here, then feeds the headphone monitor.
     */
    private short[] applyEffects(int samples) {
        MethodTracer.i(74386);
        processedBuffer = readRecordData(samples);
        if (processedBuffer != null) {
            // For example, ordinal 2 is processed here, while ordinal 3 was already processed per
            // half in processVoice. On the stereo path processVoice never runs, so types with
            // ordinal 3 or 5 to 27 get no console processing there.
            if (soundConsoleType.ordinal() > 0 && soundConsoleType.ordinal() <= 4 && soundConsoleType.ordinal() != 3) {
                if (soundConsole != null) {
                    soundConsole.processSC(processedBuffer, samples, null, null);
                }
            }
            if (mixerModule != null && mixerModule.recordEnabled && mixerModule.headphoneConnected && earMonitor) {
                if (audioTrack != null) {
                    audioTrack.write(processedBuffer, 0, samples);
                }
            }
            short[] tmp = processedBuffer;
            MethodTracer.o(74386);
            return tmp;
        } else {
            MethodTracer.o(74386);
            return null;
        }
    }

    /**
     * Reads up to samples values into monoBuffer and applies gain only to the values actually
     * read. When systemRecord is null, the buffer is returned unchanged without a read.
     */
    private short[] readMonoData(int samples) {
        MethodTracer.i(74389);
        if (systemRecord != null) {
            int read = 0;
            if (recordBuffer != null) {
                read = recordBuffer.read(monoBuffer, samples);
            } else {
                AVLog.info(TAG, "getRecordMonoData mRecordBuffer = " + recordBuffer);
            }
            if (read <= 0) {
                MethodTracer.o(74389);
                return null;
            }
            // amplify by 1.2 and clamp to the 16-bit range
            for (int i = 0; i < read; i++) {
                // The cast to short truncates toward zero, so 1001 becomes 1201.2 and then 1201;
                // 30000 becomes 36000 and is clamped to 32767.
                double sample = (float) monoBuffer[i] * 1.2F;
                if (sample < -32768.0D) {
                    sample = -32768.0D;
                } else if (sample > 32767.0D) {
                    sample = 32767.0D;
                }
                monoBuffer[i] = (short) sample;
            }
        }
        MethodTracer.o(74389);
        return monoBuffer;
    }

    /**
     * Stereo capture is returned raw, without the gain or mono-to-stereo conversion used for mono
     * input.
     */
    private short[] readStereoData(int samples) {
        MethodTracer.i(74388);
        if (systemRecord != null) {
            int read = 0;
            if (recordBuffer != null) {
                read = recordBuffer.read(stereoBuffer, samples);
            } else {
                AVLog.info(TAG, "getRecordStereoData mRecordBuffer = " + recordBuffer);
            }
            if (read <= 0) {
                MethodTracer.o(74388);
                return null;
            }
            short[] tmp = stereoBuffer;
            MethodTracer.o(74388);
            return tmp;
        } else {
            MethodTracer.o(74388);
            return null;
        }
    }

    /**
     * Mono branch dereferences mixerModule, so initRecord must have supplied a non-null mixer
     * before the first read.
     */
    private short[] readRecordData(int samples) {
        MethodTracer.i(74387);
        if (systemRecord != null && systemRecord.isStereo()) {
            short[] tmp = readStereoData(samples);
            MethodTracer.o(74387);
            return tmp;
        } else {
            if (pendingOutput) {
                // pendingOutput makes processVoice return asmrOutput immediately, so this call
                // consumes no new input.
                mixedBuffer = processVoice(null, 0, mixerModule.headphoneConnected);
            } else {
                short[] audioBuffer = readMonoData(samples);
                if (audioBuffer != null) {
                    // The whole monoBuffer length (2048) is passed, not the count read, so any
                    // tail beyond a short read holds earlier samples.
                    mixedBuffer = processVoice(audioBuffer, audioBuffer.length, mixerModule.headphoneConnected);
                } else {
                    mixedBuffer = null;
                }
            }
            short[] tmp2 = mixedBuffer;
            MethodTracer.o(74387);
            return tmp2;
        }
    }

    // Converts one mono block into two stereo blocks: the first half is returned now,
    // the second half is kept in asmrOutput and returned on the next call.
    private short[] processVoice(short[] audioData, int samples, boolean wiredHeadphone) {
        MethodTracer.i(74390);
        // Second call of a pair: hands back the half prepared last time and clears the flag so the
        // following read pulls fresh data.
        if (pendingOutput) {
            pendingOutput = false;
            short[] tmp = asmrOutput;
            MethodTracer.o(74390);
            return tmp;
        }
        if (audioData == null) {
            MethodTracer.o(74390);
            return null;
        }
        // Voice processing works in place on audioData and is skipped while a USB microphone is
        // connected.
        if (mixerModule.audioProcessor != null && !mixerModule.usbMicConnected) {
            mixerModule.audioProcessor.doVoiceProcessing(mixerModule.processorHandle, audioData, samples, wiredHeadphone,
                    JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
        }
        // Each 1024-sample half is processed separately: the second half is copied out, processed,
        // and copied back into place.
        if (soundConsoleType.ordinal() == 3 ||
                soundConsoleType.ordinal() >= 5 && soundConsoleType.ordinal() <= 27) {
            if (soundConsole != null) {
                System.arraycopy(audioData, monoFrameSize, sideChannelBuffer, 0, monoFrameSize);
                soundConsole.processSC(audioData, monoFrameSize, null, null);
                soundConsole.processSC(sideChannelBuffer, monoFrameSize, null, null);
                System.arraycopy(sideChannelBuffer, 0, audioData, monoFrameSize, monoFrameSize);
            }
        }
        // A fresh array per call, so the returned first half is not overwritten later; asmrOutput,
        // by contrast, is reused on every call.
        short[] tempBuffer = new short[stereoFrameSize];
        if (!asmrEnabled || audioAsmr == null) {
            // Plain duplication: mono sample i goes to stereo slots 2i and 2i+1, so samples 0 to
            // 1023 fill tempBuffer and samples 1024 to 2047 fill asmrOutput.
            for (int i = 0; i < monoFrameSize; i++) {
                tempBuffer[i * 2] = audioData[i];
                tempBuffer[i * 2 + 1] = audioData[i];
            }
            for (int i = monoFrameSize; i < stereoFrameSize; i++) {
                asmrOutput[(i - monoFrameSize) * 2] = audioData[i];
                asmrOutput[(i - monoFrameSize) * 2 + 1] = audioData[i];
            }
        } else {
            // process reads from the array start, so the second half is shifted to the front
            // before being rendered into asmrOutput; this overwrites the first half of audioData.
            audioAsmr.process(asmrHandle, audioData, monoFrameSize, tempBuffer);
            System.arraycopy(audioData, monoFrameSize, audioData, 0, monoFrameSize);
            audioAsmr.process(asmrHandle, audioData, monoFrameSize, asmrOutput);
        }
        pendingOutput = true;
        MethodTracer.o(74390);
        return tempBuffer;
    }

    /**
     * AudioManager.getDevices needs API 23, so earlier versions report no USB device. The argument
     * 1 is GET_DEVICES_INPUTS, so only input devices are scanned.
     */
    public boolean isUsbAudioDevice() {
        MethodTracer.i(74391);
        if (Build.VERSION.SDK_INT < 23) {
            MethodTracer.o(74391);
            return false;
        }
        AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService("audio");
        boolean hasUsbAudio =
                false;
        AudioDeviceInfo[] deviceInfos = audioManager.getDevices(1);
        for (int i = 0; i < deviceInfos.length; i++) {
            String name = deviceInfos[i].getProductName().toString();
            // Any product name containing "USB-Audio" matches, and the loop stops at the first
            // match.
            if (name.contains("USB-Audio - USB Advanced Audio Device")
                    || name.contains("USB-Audio")) {
                hasUsbAudio = true;
            } else {
                hasUsbAudio = false;
            }
            if (hasUsbAudio) {
                break;
            }
        }
        MethodTracer.o(74391);
        return hasUsbAudio;
    }

    /**
     * Clearing fetching marks this read as in flight for destroyRecord; every exit sets it back to
     * true.
     */
    public short[] read(int samples) {
        MethodTracer.i(74385);
        fetching = false;
        // During teardown on the system path no data is read and callers get null.
        if (systemRecording && destroying) {
            fetching = true;
            MethodTracer.o(74385);
            return null;
        }
        if (needsRestart) {
            destroyRecord();
            try {
                int count = 0;
                // Waits at most about 1000 x 2 ms for the system recorder to go idle before
                // creating a new source.
                while (!LiveBroadcastSystemRecord.sIdle && ++count <= 1000) {
                    Thread.sleep(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initRecordSource();
            if (mixerModule != null && mixerModule.audioProcessor != null) {
                if (systemRecording) {
                    // Denoise is reset with the rate and block size of the active back end: 44100
                    // Hz and 4096 for system capture, or 48000 Hz and 1024 for OpenSL.
                    mixerModule.audioProcessor.resetDenoise(mixerModule.processorHandle, sampleRate, 1024 * 4);
                } else {
                    mixerModule.audioProcessor.resetDenoise(mixerModule.processorHandle, openslesSampleRate,
                            openslesFrameSize * 2);
                }
            }
            initRecord(recordListener, recordBuffer, mixerModule);
            setEarMonitor(earMonitor);
            // soundConsoleType is unchanged, so this returns early; initRecord has already applied
            // that type to the new console.
            setSoundConsole(soundConsoleType, vocoderPath);
            needsRestart = false;
        }
        // If neither back end exists, a zero-filled block of the requested length is returned.
        short[] buffer = new short[samples];
        if (systemRecording) {
            buffer = applyEffects(samples);
        } else if (openslesRecord != null) {
            buffer = openslesRecord.readClippedFrame(samples);
        }
        fetching = true;
        MethodTracer.o(74385);
        return buffer;
    }

    /**
     * Only the chosen back end is created; the other field keeps its previous value.
     */
    public void initRecordSource() {
        MethodTracer.i(74371);
        systemRecording = isSystemRecordSupported();
        if (systemRecording) {
            systemRecord = new LiveBroadcastSystemRecord();
        } else {
            openslesRecord = new LiveBroadcastOpenslesRecord();
        }
        MethodTracer.o(74371);
    }

    /**
     * Stores the listener, buffer and mixer so read() can rebuild the recorder with them after a
     * restart. Returns true only when capture was started.
     */
    public boolean initRecord(LiveBroadcastSystemRecord.VoiceRecordListener recordListener, LiveBroadcastCycleBuffer recordBuffer, LiveBroadcastMixerModule mixerModule) {
        MethodTracer.i(74372);
        AVLog.info(TAG, "initRecord ! ");
        isRecording = false;
        boolean success = false;
        this.recordListener = recordListener;
        this.mixerModule = mixerModule;
        this.recordBuffer = recordBuffer;
        fetching = true;
        if (systemRecording) {
            // Clears the teardown flag left by destroyRecord, so read() stops returning null
            // early.
            destroying = false;
            if (systemRecord != null) {
                soundConsole = new JNISoundConsole();
                soundConsole.initSC(sampleRate, channelCount, monoFrameSize);
                soundConsole.setSCType(soundConsoleType, null);

                // The ASMR processor is created once and kept until destroyRecord releases it.
                if (audioAsmr == null) {
                    audioAsmr = new JNIAudioASMR();
                    asmrHandle = audioAsmr.init(sampleRate);
                }

                audioTrack = AudioTrackFactory.createBuilder()
                        .setChannelConfig(2)
                        .setSampleRate(sampleRate)
                        .build();

                if (audioTrack == null) {
                    MethodTracer.o(74372);
                    return false;
                }

                // The monitor track is playing before capture starts, so the first monitored block
                // has a sink.
                audioTrack.play();
                success = systemRecord.initRecord(recordListener, recordBuffer);
                if (success) {
                    systemRecord.start();
                }
                MethodTracer.o(74372);
                return success;
            }
        } else {
            soundConsole = new JNISoundConsole();
            soundConsole.initSC(openslesSampleRate, channelCount, openslesFrameSize);
            soundConsole.setSCType(soundConsoleType, null);
            // openRecord signals success with a non-zero result; the console built above is handed
            // to the OpenSL recorder.
            if (openslesRecord != null && openslesRecord.openRecord(openslesFrameSize, openslesSampleRate, mixerModule, soundConsole, recordBuffer) != 0) {
                MethodTracer.o(74372);
                return true;
            }
        }
        MethodTracer.o(74372);
        return false;
    }

    /**
     * Below API 23 the system recorder is always used. From API 23 it is used only for a fixed
     * list of model and manufacturer substrings or when a USB input device is present; otherwise
     * OpenSL is used.
     */
    public boolean isSystemRecordSupported() {
        MethodTracer.i(74392);
        boolean supported = true;
        int sdk = Build.VERSION.SDK_INT;
        AVLog.info(TAG, "isSystemRecording Build.VERSION.SDK_INT = " + sdk);
        String model = Build.MODEL;
        AVLog.info(TAG, "isSystemRecording Build.MODEL = " + model);
        AVLog.info(TAG, "isSystemRecording Build.DEVICE = " + Build.DEVICE);
        String manufacturer = Build.MANUFACTURER;
        AVLog.info(TAG, "isSystemRecording Build.MANUFACTURER = " + manufacturer);

        if (sdk >= 23) {

            if (model.contains("OPPO") || model.contains("MX6") || model.contains("PRO 5") ||
                    model.contains("PRO 6") || model.contains("PRO 6 Plus") || manufacturer.contains("Meizu") ||
                    manufacturer.contains("Meitu") || model.contains("vivo Y66") || model.contains("MP1503") ||
                    model.contains("NX563J") || model.contains("Redmi Note 5") || model.contains("Redmi 6 Pro") ||
                    model.contains("ONEPLUS A6000")) {
                supported = true;

            } else if (isUsbAudioDevice()) {
                supported = true;

            } else {
                supported = false;
            }
        }
        MethodTracer.o(74392);
        return supported;
    }

    /**
     * Order matters: OpenSL is stopped first, then a running read is waited out before the track,
     * recorders, console and ASMR handle it uses are released.
     */
    public void destroyRecord() {
        MethodTracer.i(74384);
        AVLog.info(TAG, "recordDestory !");
        if (openslesRecord != null) {
            openslesRecord.stopRecording();
        }
        if (systemRecord != null) {
            try {
                destroying = true;
                long startTime = System.currentTimeMillis();
                // Polls for up to 2000 ms; after the timeout teardown continues even if a read is
                // still running.
                while (!fetching && System.currentTimeMillis() - startTime < 2000) {
                    Thread.sleep(1);
                }

                long diffTime = System.currentTimeMillis() - startTime;
                AVLog.info(TAG, "recordDestory systemRecord time diff = " + diffTime);
            } catch (Exception e) {
            }
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        if (systemRecord != null) {
            systemRecord.destroyRecord();
            systemRecord = null;
        }
        if (openslesRecord != null) {
            try {
                long startTime = System.currentTimeMillis();
                // Waits up to 2000 ms on the OpenSL recorder's static idle flag before releasing
                // it.
                while (!LiveBroadcastOpenslesRecord.idle && System.currentTimeMillis() - startTime < 2000) {
                    Thread.sleep(1);
                }
                openslesRecord.release();
                openslesRecord = null;

                long diffTime = System.currentTimeMillis() - startTime;
                AVLog.info(TAG, "recordDestory openslesRecord time diff = " + diffTime);
            } catch (Exception e) {
            }
        }
        if (soundConsole != null) {
            soundConsole.releaseSC();
            soundConsole = null;
        }

        if (audioAsmr != null) {
            AVLog.info(TAG, "mAudioASMR release");
            audioAsmr.release(asmrHandle);
            audioAsmr = null;
            // Zeroing the handle pairs with the null check in initRecord, so the next initRecord
            // creates a new processor.
            asmrHandle = 0;
        }
        MethodTracer.o(74384);
    }

    public void setEarMonitor(boolean earMonitor) {
        MethodTracer.i(74374);
        this.earMonitor = earMonitor;
        if (openslesRecord != null) {
            openslesRecord.setPlaydataEnabled(earMonitor);
        }
        MethodTracer.o(74374);
    }

    /**
     * Default is mapped to Sweet. When the type is unchanged, the call returns before storing
     * vocoderPath, so a new path with the same type is ignored.
     */
    public void setSoundConsole(LZSoundConsole.LZSoundConsoleType type, String vocoderPath) {
        MethodTracer.i(74375);
        AVLog.info(TAG, "setSoundConsole type = " + type);
        AVLog.info(TAG, "setSoundConsole vocoderPath = " + vocoderPath);
        if (type == LZSoundConsole.LZSoundConsoleType.Default) {
            type = LZSoundConsole.LZSoundConsoleType.Sweet;
        }
        if (soundConsoleType == type) {
            MethodTracer.o(74375);
            return;
        }
        soundConsoleType = type;
        this.vocoderPath = vocoderPath;
        if (systemRecording) {
            if (soundConsole != null) {
                soundConsole.setSCType(soundConsoleType, vocoderPath);
            }
        } else if (openslesRecord != null) {
            openslesRecord.setSoundConsoleType(soundConsoleType, vocoderPath);
        }
        MethodTracer.o(74375);
    }
}
