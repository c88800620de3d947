/*
 * Plays frames pulled from an AudioController through an AudioTrack on a thread that starts in the
 * constructor. While stopped is true the loop idles and sets pauseRequested. Otherwise it asks the
 * controller for the next short[] frame and writes it to the track. stopReplay sets stopped and
 * waits up to about 300 ms for that acknowledgement, then stops the track and notifies the
 * listener; stopPlay is the caller-initiated form. The loop ends only when quitRequested is true,
 * after which the track is released.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient;

import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;

public class RecordReplay extends Thread
{
    private final int bufferSize = 2048;
    private final int channelCount = 2;
    private final int sampleRate = 44100;
    /**
     * Volatile because stopReplay writes it on a caller thread while the run loop reads it.
     */
    private volatile boolean stopped;
    /**
     * Set by the idle loop and cleared by stopReplay, acting as the loop's acknowledgement of a
     * stop.
     */
    private volatile boolean pauseRequested = false;
    private AudioController controller;
    private RecordReplayListener listener;
    /**
     * Read at the top of each loop pass; the track is released only after it becomes true.
     */
    private boolean quitRequested;
    private boolean finished = false;

    /*
     * 音频播放
     */
    private AudioTrack audioTrack = null;

    /*
     * 读取音频数组
     */
    private short[] sampleBuffer = new short[bufferSize * channelCount];

    /*
     * 播放监听接口
     */
    public interface RecordReplayListener
    {
        void onEditPlayStart();                     // 开始播放会调

        void onEditPlayUpdate(long socondTime);    // 播放时间更新

        void onEditPlayStop(boolean autoFinished);         // 编辑音频播放停止回调
    }

    public RecordReplay(AudioController controller)
    {
        this.controller = controller;
        stopped = true;
        quitRequested = false;
        start();
    }

    /**
     * Manual stop, reported to the listener with autoFinished false.
     */
    public void stopPlay()
    {
        MethodTracer.i(96614);
        stopReplay(false);
        MethodTracer.o(96614);
    }

    /*
     * 停止正在播放的音频文件
     */
    public void stopReplay(boolean autoFinished)
    {
        MethodTracer.i(96615);
        AVLog.info("RecordReplay", "RecordEngine stop replay");
        // Repeated stops return early, so onEditPlayStop fires once per playback.
        if (stopped)
        {
            AVLog.info("RecordReplay", "RecordEngine replay already stop");
            MethodTracer.o(96615);
            return;
        }

        stopped = true;

        // Polls 30 times at 10 ms for pauseRequested; on timeout or interrupt it still stops the
        // track and notifies the listener.
        int count = 30;
        while (count > 0)
        {
            try
            {
                if (pauseRequested)
                {
                    pauseRequested = false;
                    AVLog.info("RecordReplay", String.format("RecordEngine pause count %d", 30 - count));
                    break;
                }

                count--;
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                break;
            }
        }

        if (audioTrack != null)
        {
            audioTrack.stop();
        }

        if (listener != null)
        {
            listener.onEditPlayStop(autoFinished);
        }

        AVLog.info("RecordReplay", "RecordEngine stop replay finish");
        MethodTracer.o(96615);
    }

    public void run()
    {
        MethodTracer.i(96619);
        audioTrack = AudioTrackFactory.createBuilder().setChannelConfig(2).setSampleRate(sampleRate).build();
        if (audioTrack == null)
        {
            AVLog.error("RecordReplay", "RecordEngine mAudioTrack is null");
            MethodTracer.o(96619);
            return;
        }

        // 3 is AudioTrack.PLAYSTATE_PLAYING; play is skipped when the track is already running.
        if (3 != audioTrack.getPlayState())
        {
            AVLog.info("RecordReplay", String.format("RecordEngine play audio track %d", audioTrack.hashCode()));
            audioTrack.play();
        }

        try
        {
            while (!quitRequested)
            {
                if (stopped)
                {
                    pauseRequested = true;
                    Thread.sleep(1);
                }
                else
                {
                    sampleBuffer = controller.readNextFrame(true);
                    // A null or empty frame ends playback as an automatic finish. The continue
                    // then re-checks quitRequested, and because stopped is now true the loop
                    // idles.
                    if (sampleBuffer == null || sampleBuffer.length <= 0 || audioTrack == null)
                    {
                        stopReplay(true);
                        continue;
                    }

                    audioTrack.write(sampleBuffer, 0, sampleBuffer.length);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            AVLog.info("RecordReplay", "RecordEngine RecordReplay finally");
            // The track is stopped and released whether the loop ended through quitRequested or an
            // exception; finished marks that this cleanup ran.
            if (audioTrack != null)
            {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            finished = true;
            MethodTracer.o(96619);
        }
    }
}
