/*
 * Plays music on its own audio thread. MusicChannel renders PCM chunks, which are staged in a
 * CycleBuffer and then written to an AudioTrack built inside run(). startPlayback() sets running
 * and starts the thread. release() clears running and drops the channel while holding the object's
 * monitor, which the render step also takes, so the loop stops on its next pass and the finally
 * block frees the track and buffer. Finish and state events from the channel reach the registered
 * listener through musicListener.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.audio.CycleBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.modules.MusicChannel;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioEffectPlayer extends Thread {
    private final int sampleRate = 44100;
    private final int channelCount = 2;
    private final int bufferSize = 1024;
    private final int frameSize = 4;
    private AudioTrack audioTrack;
    private IInteractiveRtcListener listener;
    /**
     * Filled by MusicChannel.renderChannelData; after each successful render its full 1024-short
     * contents are copied into cycleBuffer.
     */
    short[] renderBuffer = new short[bufferSize];
    /**
     * Volatile so that a release() call on another thread is seen by the loop in run().
     */
    private volatile boolean running  = false;
    private boolean musicStream = false;
    private MusicChannel  musicChannel;
    private CycleBuffer cycleBuffer;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private boolean started = false;
    private boolean finished = false;

    public AudioEffectPlayer() {
        musicChannel = new MusicChannel();
        musicChannel.setAudioListener(musicListener);
        // The staging capacity is 200 * 1024 = 204800 between rendering and the AudioTrack.
        cycleBuffer = new CycleBuffer(200 * 1024);
    }

    public void startPlayback() {
        MethodTracer.i(79904);
        running = true;
        // Thread.start() throws IllegalThreadStateException on a second call, so playback can be
        // started only once per instance.
        start();
        MethodTracer.o(79904);
    }


    /**
     * Synchronized on the same monitor as the render step in run(), so this waits for any render
     * in progress before it releases the channel.
     */
    public synchronized void release() {
        MethodTracer.i(79914);
        AVLog.info("AudioEffectPlayer", "release");
        running = false;
        if (musicChannel != null) {
            musicChannel.release();
            musicChannel = null;
        }
        MethodTracer.o(79914);
    }

    public void setListener(IInteractiveRtcListener listener) {
        this.listener = listener;
    }

    public void playMusic(String musicPath) {
        MethodTracer.i(79905);
        AVLog.info("AudioEffectPlayer", String.format("musicPath musicPath = %s", musicPath));
        if (musicChannel != null) {
            musicChannel.setMusicSource(musicPath, null);
        }
        MethodTracer.o(79905);
    }

    public void setMusicEnabled(boolean enabled) {
        MethodTracer.i(79906);
        AVLog.info("AudioEffectPlayer", "setMusicStatus isMusicOn = " + enabled);
        if (musicChannel != null) {
            musicChannel.updatePlayingState(enabled);
        }
        MethodTracer.o(79906);
    }

    /**
     * Registered on the channel in the constructor. Position updates are ignored, and the other
     * two callbacks are forwarded only if a listener has been set.
     */
    MusicChannel.MusicListener musicListener = new MusicChannel.MusicListener() {
        @Override
        public void onMusicUpdataPosition(long currentPosition) {

        }

        @Override
        public void onMusicPlayFinished() {
            MethodTracer.i(79664);
            if (listener != null) {
                listener.onAudioMixingStateChanged(713, 723);
                listener.onAudioEffectPlayFinished();
            }
            MethodTracer.o(79664);
        }

        @Override
        public void onMusicPlayStateChanged(int state) {
            MethodTracer.i(79665);
            if (listener != null) {
                listener.onAudioEffectPlayStateChanged(state);
            }
            MethodTracer.o(79665);
        }
    };

    @Override
    public void run() {
        MethodTracer.i(79915);
        // The thread was created without a Runnable, so this call does nothing.
        super.run();
        AVLog.info("AudioEffectPlayer", "thread run");
        AudioManager am = (AudioManager) ApplicationContext.getContext().getSystemService(
                "audio");
        AVLog.debug("AudioEffectPlayer", "run getMode=" + am.getMode());
        // With musicStream left false as initialized, the track is built on STREAM_VOICE_CALL.
        int gainSourceId = musicStream ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
        audioTrack = AudioTrackFactory.createBuilder()
                .setChannelConfig(channelCount)
                .setSampleRate(sampleRate)
                .setStreamType(gainSourceId)
                .build();

        // On this path the finally block is skipped, so cycleBuffer is never released.
        if (audioTrack == null) {
            AVLog.error("AudioEffectPlayer", "createAudioTrack fail for the second time");
            MethodTracer.o(79915);
            return;
        }

        audioTrack.play();
        if(listener != null){
            listener.onAudioMixingStateChanged(710, 0);
        }
        // 当前的Buffer
        short[] buffer = new short[bufferSize];
        try {
            while (running) {
                // Rendering holds the lock so release() cannot free the channel mid-render; once
                // it has been nulled the loop ends and the finally frees the track.
                boolean rendered;
                synchronized (this) {
                    if (musicChannel == null) {
                        break;
                    }
                    rendered = musicChannel.renderChannelData(bufferSize, renderBuffer);
                }
                if (rendered) {
                    cycleBuffer.write(renderBuffer, renderBuffer.length);
                }
                // Reads up to 1024 shorts. When nothing was rendered and the buffer is empty, len
                // is 0 and the thread sleeps.
                int len = cycleBuffer.read(buffer, bufferSize);
                // While paused, any data just read is dropped instead of written, and each pass
                // sleeps 2 ms so the loop does not spin.
                if (len > 0 && !paused.get()) {
                    audioTrack.write(buffer, 0, len);
                } else {
                    Thread.sleep(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAudioMixingStateChanged(714, 0);
            }
            AVLog.error("AudioEffectPlayer", String.format("run exception = %s", e.toString()));
        } finally {
            // Runs after a normal exit, after a break on a null channel, or after an exception, so
            // the track is stopped and released however the loop ends.
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
            if (cycleBuffer != null) {
                cycleBuffer.reset();
                cycleBuffer = null;
            }
            AVLog.info("AudioEffectPlayer", "thread finish");
            MethodTracer.o(79915);
        }
    }
}
