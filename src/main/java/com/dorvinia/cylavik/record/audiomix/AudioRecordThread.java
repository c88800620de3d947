package com.dorvinia.cylavik.record.audiomix;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;

/**
 * The recording controller's microphone thread: reads mono 16-bit PCM from the microphone
 * (44.1 kHz, or 32 kHz while a bluetooth headset records) into the shared cycle buffer until
 * released. A microphone that cannot be opened is reported as onOpenMediaError.
 */
public class AudioRecordThread extends Thread {
    private static final String TAG = "AudioRecordThread";
    private static final int SAMPLE_RATE = 44100;
    private static final int BLUETOOTH_SAMPLE_RATE = 32000;
    private static final int FRAME_SAMPLES = 2048;

    private volatile boolean running = true;
    private volatile boolean bluetoothOn = false;
    private volatile boolean bypassMode = false;
    private AudioRecordListener listener;
    private CycleBuffer cycleBuffer;

    public void setRecordListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    public void setCycleBuffer(CycleBuffer cycleBuffer) {
        this.cycleBuffer = cycleBuffer;
    }

    /** Samples the consumer reads per pass. */
    public int getBufferSize() {
        return FRAME_SAMPLES;
    }

    /** True while the microphone could not be opened, so no filtering is worth doing. */
    public boolean isBypassMode() {
        return bypassMode;
    }

    /** Takes effect when the microphone is next opened. */
    public void setBluetoothOn(boolean bluetoothOn) {
        this.bluetoothOn = bluetoothOn;
    }

    public void release() {
        running = false;
        interrupt();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        int sampleRate = bluetoothOn ? BLUETOOTH_SAMPLE_RATE : SAMPLE_RATE;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_SAMPLES * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            record.startRecording();
        } catch (Exception e) {
            AVLog.error(TAG, "open microphone failed: " + e);
            bypassMode = true;
            if (record != null) {
                record.release();
            }
            if (listener != null) {
                listener.onOpenMediaError();
            }
            return;
        }
        short[] frame = new short[FRAME_SAMPLES];
        while (running) {
            int read = record.read(frame, 0, frame.length);
            if (read > 0 && cycleBuffer != null) {
                cycleBuffer.write(frame, read);
            } else if (read < 0) {
                AVLog.error(TAG, "read microphone failed: " + read);
                if (listener != null) {
                    listener.onRecordChannelRecordingError();
                }
                break;
            }
        }
        record.stop();
        record.release();
    }
}
