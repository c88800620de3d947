/*
 * Records audio to a file with Android's MediaRecorder and reports each finished file to
 * registered listeners. Subclasses supply the encoder settings, the file extension and the output
 * directory; the constructor fetches the first two, and start() asks for the directory each time.
 * start() and stop() share one lock, and start() calls stop() first, so every start ends any
 * running recording and notifies listeners before a new recorder is built. release() tears down
 * the recorder and drops all listeners.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.record;

import android.media.MediaRecorder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.mediacontroller.CommonMediaControllerManager;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseVoiceRecorder implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    private MediaRecorder recorder;
    private volatile boolean recording;

    private String filePath;
    private long startTime;
    /**
     * Created on the first addListener call and stays null until then; as a LinkedList it allows
     * duplicates, so a listener added twice is called twice and removeListener drops one
     * occurrence.
     */
    private List<IVoiceRecordListenter> listeners = null;

    private RecordConfig config;

    private String fileExtension;

    /**
     * Guards start() and stop(); Java monitors are reentrant, so start() can call stop() while
     * already holding it.
     */
    private Object lock = new Object();

    public BaseVoiceRecorder() {
        // Both abstract methods run here, before any subclass field initialisers, so
        // implementations must not read subclass fields. A null config makes start() do nothing.
        config = createConfig();
        fileExtension = getFileExtension();
    }

    public abstract RecordConfig createConfig();

    public void addListener(IVoiceRecordListenter listenter) {
        MethodTracer.i(51543);
        if (listenter == null) {
            MethodTracer.o(51543);
            return;
        }
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        listeners.add(listenter);
        MethodTracer.o(51543);
    }

    public void release() {
        MethodTracer.i(51547);
        // After release() no listener is left, so a recorder used again needs addListener calls
        // before results are reported.
        if (listeners != null) {
            listeners.clear();
        }
        if (recorder != null) {
            try {
                // MediaRecorder.stop() throws if the recorder captured no valid data; the
                // exception is logged and teardown continues so the native recorder is still
                // freed.
                recorder.stop();
            } catch (Exception e) {
                Logz.e(e);
            }
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
        }
        MethodTracer.o(51547);
    }

    public void removeListener(IVoiceRecordListenter listenter) {
        MethodTracer.i(51544);
        if (listenter == null) {
            MethodTracer.o(51544);
            return;
        }
        if (listeners != null) {
            listeners.remove(listenter);
        }
        MethodTracer.o(51544);
    }

    public void start(){
        MethodTracer.i(51545);
        synchronized (lock) {
            if (config != null) {
                // Ends any running recording and, as every stop() call does, notifies listeners
                // before the new recording begins.
                stop();
                if (recorder == null) {
                    recorder = new MediaRecorder();
                    recorder.setOnInfoListener(this);
                    recorder.setOnErrorListener(this);
                    // MediaRecorder requires this order: audio source, then output format, then
                    // encoder and its parameters, with setOutputFile and prepare afterwards.
                    recorder.setAudioSource(config.audioSource);
                    recorder.setOutputFormat(config.outputFormat);
                    recorder.setAudioEncoder(config.audioEncoder);
                    recorder.setAudioSamplingRate(config.sampleRate);
                    recorder.setAudioEncodingBitRate(config.bitRate);
                }
                startTime = System.currentTimeMillis();
                // The file name is the start time in milliseconds: directory /rec, time 1234 and
                // extension m4a give /rec/1234.m4a. Any existing file with that name is deleted
                // below.
                filePath = String.format("%s/%s.%s", getRecordDir(), String.valueOf(startTime), fileExtension);
                final File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                recorder.setOutputFile(filePath);
                // Set before prepare(), so a later stop() tears this recorder down even if prepare
                // or start throws.
                recording = true;
                try {
                    recorder.prepare();
                    recorder.start();
                    /**
                     * 录音时暂停其他音频的播放
                     */
                    CommonMediaControllerManager.INSTANCE.pauseAll();
                } catch (Exception e) {
                    Logz.e(e);
                    // Failures to start reach listeners through the same callback as runtime
                    // recorder errors.
                    onError(recorder, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
                }
            }
        }
        MethodTracer.o(51545);
    }

    public void stop(){
        MethodTracer.i(51546);
        synchronized (lock) {
            if (config != null && recorder != null) {
                if (recording) {
                    try {
                        recorder.stop();
                    } catch (Exception e) {
                       Logz.e(e);
                    }
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    recording = false;
                }
            }
            if (listeners != null) {
                // Duration is wall-clock milliseconds since the last start(), not the length of
                // the encoded audio.
                long duration = System.currentTimeMillis() - startTime;
                for (IVoiceRecordListenter listenter : listeners) {
                    listenter.onSuccess(filePath, duration);
                }
            }
        }
        MethodTracer.o(51546);
    }

    public abstract String getRecordDir();

    public abstract String getFileExtension();

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        MethodTracer.i(51548);
        if (listeners != null) {
            for (IVoiceRecordListenter listenter : listeners) {
                listenter.onError(PPResUtil.getString4(R.string.record_io_error));
            }
        }
        MethodTracer.o(51548);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        MethodTracer.i(51549);
        // 800: maximum recording duration reached
        if (what == 800) {
            // Finalises the file and notifies listeners exactly like a manual stop().
            stop();
        }
        MethodTracer.o(51549);
    }
}
