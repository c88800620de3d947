package com.dorvinia.cylavik.record2nd.audiomixerclient;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The second recorder's controller (the file was missing; written from its callers in record2nd).
 * The receiver appends each mixed frame set to two PCM files (16-bit little-endian stereo):
 * {@link #recordFile} gets the full mix, {@link #musicFile} the second track (the voice-only mix when
 * {@link #replayEnabled}, else the music). For encoding and replay the controller reads them back:
 * {@link #prepareMixing()} opens {@link #primaryFile} on the record file and {@link #secondaryFile}
 * on the music file, {@link #resetMixing()} rewinds both, and {@link #readMixedData(boolean)} hands
 * out the next block. It also keeps the recording's routing state (record mode, earphone, Bluetooth)
 * and whether the second track is being mixed in, which the filters and channels read.
 */
public class AudioController {

    /** Whether the music file takes the voice-only mix, so the recording can be replayed alone. */
    public static boolean replayEnabled = false;

    /** Frames per block; a stereo block holds bufferSize * 2 samples. */
    public final int bufferSize = 2048;
    public int recordSampleRate = 44100;
    public RecordMode recordMode = RecordMode.SPEAKERMODE;
    public boolean bluetoothOn;
    /** Whether the music is mixed into the recording. */
    public volatile boolean mixing;
    /** Set by the AAC encoder while it reads the primary file. */
    public volatile boolean isEncoding;
    public AudioRecordListener listener;

    public RandomAccessFile recordFile;
    public RandomAccessFile musicFile;
    public RandomAccessFile primaryFile;
    public RandomAccessFile secondaryFile;

    private final String recordPath;
    private final String musicPath;
    private volatile boolean earphoneOn;
    private volatile boolean paused = true;

    public AudioController(AudioRecordListener listener, String recordPath, String musicPath)
            throws IOException {
        this.listener = listener;
        this.recordPath = recordPath;
        this.musicPath = musicPath;
        recordFile = new RandomAccessFile(recordPath, "rw");
        musicFile = new RandomAccessFile(musicPath, "rw");
    }

    public boolean isEarphoneOn() {
        return earphoneOn;
    }

    /** A USB microphone counts as an earphone. */
    public void setEarphoneOn(boolean earphoneOn) {
        this.earphoneOn = earphoneOn;
    }

    public void setBluetoothOn(boolean bluetoothOn) {
        AVLog.info("AudioController", "RecordEngine bluetoothOn " + bluetoothOn);
        this.bluetoothOn = bluetoothOn;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** After a recording is encoded: paused, not mixing, the read-back files closed. */
    public synchronized void reset() {
        paused = true;
        mixing = false;
        isEncoding = false;
        closeQuietly(primaryFile);
        closeQuietly(secondaryFile);
        primaryFile = null;
        secondaryFile = null;
    }

    /** Opens the record and music files for reading back, once. */
    public synchronized void prepareMixing() throws IOException {
        if (primaryFile == null) {
            primaryFile = new RandomAccessFile(recordPath, "r");
        }
        if (secondaryFile == null) {
            secondaryFile = new RandomAccessFile(musicPath, "r");
        }
    }

    /** Both read-back files to their start. */
    public synchronized void resetMixing() throws IOException {
        if (primaryFile != null) {
            primaryFile.seek(0);
        }
        if (secondaryFile != null) {
            secondaryFile.seek(0);
        }
    }

    /**
     * The next block of bufferSize * 2 samples: from the record file (the full mix, what is
     * encoded) or, for replay, from the music file; null at the end of the file. A short last
     * block is padded with silence.
     */
    public synchronized short[] readMixedData(boolean replay) throws IOException {
        RandomAccessFile file = replay ? secondaryFile : primaryFile;
        if (file == null) {
            return null;
        }
        byte[] bytes = new byte[bufferSize * 2 * 2];
        int read = 0;
        while (read < bytes.length) {
            int n = file.read(bytes, read, bytes.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        if (read <= 0) {
            return null;
        }
        short[] block = new short[bufferSize * 2];
        for (int i = 0; i + 1 < read; i += 2) {
            block[i / 2] = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
        }
        return block;
    }

    /** The replay thread's next frame (opens the files on its first read). */
    public short[] readNextFrame(boolean replay) throws IOException {
        prepareMixing();
        return readMixedData(replay);
    }

    private static void closeQuietly(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface FilterAction {
        void renderFilterData(int samples, short[] buffer);

        FilterIODataType getFilterIOdataType();

        void renderFilterData(int frameSize, short[] inputBuffer, short[] outputBuffer);
    }

    public interface ReceiverAction {
        void setupWithAudioController(int samples);

        void receiveData(int samples, short[] buffer, int type);

        void tearDown(int type);

        ReceiverMode getReceiverMode();
    }

    public interface ChannelAction {
        boolean renderChannelData(int samples, short[] buffer);

        boolean getChannelPlaying();

        void setChannelPlaying(boolean playing);

        /** 1 mono, 2 stereo. */
        int getChannelMode();
    }

    // 录音模式
    public enum RecordMode {
        SPEAKERMODE,
        HEADSETMODE,
        BLUETOOTHMODE
    }

    public enum FilterIODataType {
        MONO2MONO,
        MONO2STEREO,
        STEREO2STEREO
    }

    public enum ReceiverMode {
        VoiceSaveMode,
        VoiceAIMode,
        Default
    }
}
