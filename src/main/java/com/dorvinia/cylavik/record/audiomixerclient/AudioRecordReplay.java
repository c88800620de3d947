/*
 * Plays a decoded audio stream through a stereo 44.1 kHz AudioTrack on its own thread, which the
 * constructor starts. While not stopped the thread writes decoded samples; while stopped it idles
 * in 1 ms steps. stopReplay sets the stopped flag and waits for the loop to acknowledge before
 * stopping the track. Progress goes to the listener in milliseconds after each write, and the
 * track and decoder are released when the loop exits.
 */
package com.dorvinia.cylavik.record.audiomixerclient;

import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegStream;

public class AudioRecordReplay extends Thread {
    private RecordReplayListener listener;
    private AudioTrack audioTrack;
    private boolean finished;
    private boolean stopped;
    private JNIFFmpegStream streamDecoder;
    private byte[] sampleBuffer;
    private boolean pauseAcknowledged;
    private long seekOffset;
    private long playedFrames;
    private final int bufferSize = 2048;
    private final int channelCount = 2;
    private final int sampleRate = 44100;
    private boolean released;
    private String filePath;

    public interface RecordReplayListener {
        void onEditPlayStart();

        void onEditPlayStop(boolean complete);

        void onEditPlayUpdate(long playTime);
    }

    /**
     * The thread begins in the stopped state, so it idles until stopped is cleared. The 8192-byte
     * sampleBuffer caps each read.
     */
    public AudioRecordReplay(String filePath) {
        streamDecoder = null;
        sampleBuffer = new byte[8192];
        seekOffset = 0;
        playedFrames = 0;
        finished = false;
        stopped = true;
        pauseAcknowledged = false;
        released = false;
        audioTrack = null;
        this.filePath = filePath;
        start();
    }

    /**
     * Polls up to 30 times at 10 ms, about 300 ms, for the loop's pauseAcknowledged, so the track
     * is not stopped during a write. After the timeout or an interrupt it stops the track anyway.
     * playedFrames is reset so the next playback reports time from 0. A call while already stopped
     * returns without notifying the listener.
     */
    public void stopReplay(boolean complete) {
        MethodTracer.i(91937);
        AVLog.info("AudioRecordReplay", "stop replay");
        if (stopped) {
            AVLog.info("AudioRecordReplay", "replay already stop");
            MethodTracer.o(91937);
        } else {
            int count = 30;
            stopped = true;
            while (count > 0) {
                try {
                    if (pauseAcknowledged) {
                        pauseAcknowledged = false;
                        AVLog.info("AudioRecordReplay", String.format("pause count %d", new Object[]{Integer.valueOf(30 - count)}));
                        break;
                    }
                    count--;
                    Thread.sleep(0xa);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            if (audioTrack != null) {
                audioTrack.stop();
            }
            playedFrames = 0;
            if (listener != null) {
                listener.onEditPlayStop(complete);
            }
            AVLog.info("AudioRecordReplay", "stop replay finish");
            MethodTracer.o(91937);
        }
    }

    @Override
    public void run() {
        MethodTracer.i(91941);
        audioTrack = AudioTrackFactory.createBuilder().setChannelConfig(2).setSampleRate(44100).build();


        if (audioTrack == null) {
            AVLog.error("AudioRecordReplay", "mAudioTrack is null");
            MethodTracer.o(91941);
            return;
        }
        if (AudioTrack.PLAYSTATE_PLAYING != audioTrack.getPlayState()) {
            AVLog.info("AudioRecordReplay", String.format("play audio track %d", audioTrack.hashCode()));
            audioTrack.play();
        }

        try {
            while (true) {
                // While stopped, the loop keeps setting the acknowledgement every millisecond,
                // which is what stopReplay polls for.
                if (stopped) {
                    // 停止状态下通知 stopReplay 已不再写入
                    pauseAcknowledged = true;
                    sleep(1);
                } else {
                    int lens;
                    // The read holds this instance's monitor, so it cannot overlap other code
                    // synchronized on the same instance.
                    synchronized (this) {
                        lens = streamDecoder.readSamples(sampleBuffer, sampleBuffer.length);
                    }
                    if (lens > 0) {
                        // Bytes become frames by dividing by two channels and two bytes per
                        // sample, so 8192 bytes give 2048 frames. Play time is frames*1000/44100:
                        // 44100 frames report 1000 ms, and 2048 frames add about 46 ms.
                        playedFrames = playedFrames + (lens / channelCount / 2);
                        audioTrack.write(sampleBuffer, 0, lens);
                        long playTime = (playedFrames * 1000) / sampleRate;
                        if (listener != null) {
                            listener.onEditPlayUpdate(playTime);
                        }
                    } else {
                        // A read of zero or less stops playback from this thread with
                        // complete=true. The acknowledgement is set first, so stopReplay's wait
                        // ends on its first poll.
                        pauseAcknowledged = true;
                        stopReplay(true);
                    }
                }
                // The loop ends only through finished or an exception; either way the finally
                // block releases the track and decoder and sets released.
                if (finished) {
                    break;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                AVLog.info("AudioRecordReplay", String.format("mAudioTrack %d = null", audioTrack.hashCode()));
                audioTrack = null;
            }
            if (streamDecoder != null) {
                streamDecoder.decoderDestroy();
                AVLog.info("AudioRecordReplay", String.format("mStreamDecoder %d = null", streamDecoder.hashCode()));
                streamDecoder = null;
            }
            released = true;
            MethodTracer.o(91941);
        }
    }
}
