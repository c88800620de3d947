/*
 * Plays a decoded audio stream through an AudioTrack on its own thread, which starts as soon as
 * the object is built. The run loop idles while stopped is true. Otherwise it pulls byte samples
 * from the decoder, writes them to the track and reports elapsed milliseconds to the listener.
 * stopReplay and the loop coordinate through the volatile stopped and paused flags: stopReplay
 * raises stopped, then waits briefly for the loop to answer with paused before it stops the track.
 * When the loop sees quitRequested it exits, and the finally block releases the track and the
 * decoder.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient;

import android.media.AudioTrack;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.AudioTrackFactory;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegStream;

public class AudioRecordReplay extends Thread
{
    private final int bufferSize = 2048;
    private final int channelCount = 2;
    private final int sampleRate = 44100;
    private JNIFFmpegStream streamDecoder = null;
    private String filePath;
    private long startPosition = 0;

    /**
     * Count of sample frames written since the last stop; stopReplay resets it to zero so the
     * reported time restarts at 0.
     */
    private long playedSamples = 0;
    /**
     * Checked once per loop pass; only a true value lets run leave its loop and free the track and
     * decoder.
     */
    private boolean quitRequested = false;

    /**
     * Volatile because stopReplay and the run loop use it from different threads; true means the
     * loop must idle.
     */
    private volatile boolean stopped;
    /**
     * Set by the idle loop to acknowledge stopped; stopReplay clears it once it sees it.
     */
    private volatile boolean paused;
    private RecordReplayListener listener;
    private boolean released = false;
    private AudioTrack audioTrack = null;
    /**
     * 8192 bytes per read, passed whole to readSamples as the maximum length.
     */
    private byte[] sampleBuffer = new byte[4096 * 2];

    /**
     * 录制音频播放监听
     */
    public interface RecordReplayListener
    {
        void onEditPlayStart();                     // 开始播放会调

        void onEditPlayUpdate(long socondTime);    // 播放时间更新

        void onEditPlayStop(boolean autoFinished);         // 编辑音频播放停止回调
    }

    public AudioRecordReplay(String file)
    {
        filePath = file;
        // Playback begins idle: the thread starts at once but only polls until stopped is cleared.
        stopped = true;

        start();                // Thread
    }

    //
    // 停止正在播放的音频文件
    //
    public void stopReplay(boolean autoFinished)
    {
        MethodTracer.i(96550);
        AVLog.info("AudioRecordReplay", "RecordEngine stop replay");
        // A second stop is ignored, so the listener gets one onEditPlayStop per playback.
        if (stopped)
        {
            AVLog.info("AudioRecordReplay", "RecordEngine replay already stop");
            MethodTracer.o(96550);
            return;
        }

        stopped = true;

        // Waits at most 30 × 10 ms, about 300 ms, for the run loop to set paused, which shows it
        // has left the write path. On timeout or interrupt the track is stopped anyway. When run
        // itself calls this at end of stream it has already set paused, so the wait ends on the
        // first pass.
        int count = 30;
        while (count > 0)
        {
            try
            {
                if (paused)
                {
                    paused = false;
                    AVLog.info("AudioRecordReplay", String.format("RecordEngine pause count %d", 30 - count));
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

        playedSamples = 0;
        if (listener != null)
        {
            listener.onEditPlayStop(autoFinished);
        }

        AVLog.info("AudioRecordReplay", "RecordEngine stop replay finish");
        MethodTracer.o(96550);
    }

    @Override
    public void run()
    {
        MethodTracer.i(96554);
        audioTrack = AudioTrackFactory.createBuilder().setChannelConfig(2).setSampleRate(44100).build();
        if (audioTrack == null)
        {
            AVLog.error("AudioRecordReplay", "RecordEngine mAudioTrack is null");
            MethodTracer.o(96554);
            return;
        }

        // 3 is AudioTrack.PLAYSTATE_PLAYING, so play is called only when the track is not already
        // playing.
        if (3 != audioTrack.getPlayState())
        {
            AVLog.info("AudioRecordReplay", String.format("RecordEngine play audio track %d", audioTrack.hashCode()));
            audioTrack.play();
        }

        int readLen = 0;

        try
        {

            while (true)
            {
                // While stopped, the loop marks paused and polls every 1 ms instead of blocking.
                if (stopped)
                {
                    paused = true;
                    Thread.sleep(1);
                }
                else
                {
                    // Reads under the instance lock; if the read throws, readLen is set to zero.
                    synchronized (this)
                    {
                        try
                        {
                            readLen = streamDecoder.readSamples(sampleBuffer, sampleBuffer.length);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            readLen = 0;
                        }
                    }

                    // A positive length plays the chunk. Zero or negative, including the zero from
                    // a failed read, ends playback as an automatic finish.
                    if (readLen > 0)
                    {
                        // Converts bytes to frames by dividing by 2 bytes per sample and 2
                        // channels: 8192 bytes give 2048 frames, and 2048 × 1000 / 44100 = 46 ms
                        // after the first full chunk, with integer division truncating.
                        playedSamples = playedSamples + readLen / 2 / 2;

                        audioTrack.write(sampleBuffer, 0, readLen);

                        long ms = playedSamples * 1000 / 44100;
                        if (listener != null)
                        {
                            listener.onEditPlayUpdate(ms);
                        }

                    }
                    else
                    {
                        // Setting paused first lets the stopReplay call below skip its wait, since
                        // that call runs on this same thread.
                        paused = true;

                        stopReplay(true);
                    }
                }

                // Quitting is only checked here, after the current read or idle step finishes.
                if (quitRequested)
                {
                    break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Runs on both normal exit and exceptions, so the track and decoder are freed whenever
            // the loop ends; released then marks the object as done.
            if (audioTrack != null)
            {
                audioTrack.stop();
                audioTrack.release();
                AVLog.info("AudioRecordReplay", String.format("RecordEngine mAudioTrack %d = null", audioTrack.hashCode()));
                audioTrack = null;
            }

            if (streamDecoder != null)
            {
                streamDecoder.decoderDestroy();
                AVLog.info("AudioRecordReplay", String.format("RecordEngine mStreamDecoder %d = null", streamDecoder.hashCode()));
                streamDecoder = null;
            }


            released = true;
            MethodTracer.o(96554);
        }
    }
}
