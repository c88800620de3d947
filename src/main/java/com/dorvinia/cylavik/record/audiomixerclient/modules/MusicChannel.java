/*
 * Decodes an audio file through a native FFmpeg decoder handle and supplies its samples to the
 * mixer as a channel. setMusicSource or setMusicSourceWithState opens a decoder for an existing
 * file. renderChannelData then pulls samples through readMusicData while playing is true, and
 * seekToTime moves the read point. resetMusicDecoder and release destroy the handle. The decoder,
 * handle, position and counters change under the lock array, while playing is volatile and is also
 * flipped without the lock. The listener receives state ordinals, a position update on every ninth
 * read, and a finish callback.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.utilities.StringUtils;

import java.io.File;

/**
 * 从文件播放音乐
 */
public class MusicChannel implements AudioController.ChannelAction {

    /**
     * Listener：播放完成回调
     */
    public interface MusicListener {
        /**
         * 播放状态改变时的回调
         * @param stateValue {@link MusicPlayState}
         */
        void onMusicPlayStateChanged(int stateValue);

        /**
         * 更新进度
         * @param position 当前进度
         */
        void onMusicUpdataPosition(long position);

        /**
         * Called from readMusicData just after the COMPLETE state change, on whatever thread is
         * reading mixer data.
         */
        void onMusicPlayFinished();
    }

    /**
     * Listeners receive the ordinal of these constants as stateValue, so reordering them changes
     * the reported values.
     */
    public enum MusicPlayState {
        IDLE,
        PLAYING,
        PAUSE,
        STOP,
        COMPLETE
    }

    /**
     * JNI读取音频
     */
    private JNIFFmpegDecoder decoder = null;

    /**
     * 读取音频的句柄
     */
    private long decodeHandle = 0;

    /**
     * 当前读取的音乐路径
     */
    private String musicPath = null;

    /**
     * 是否正在处理音频
     */
    private volatile boolean playing = false;

    /**
     * Passed to initdecoder, and also used by seekToTime to back the skip off by ten buffers per
     * channel.
     */
    private int bufferSize = 2048;

    /**
     * 互斥锁
     */
    private byte[] lock = new byte[0];

    private MusicListener listener;

    /**
     * Holds the last position read from the decoder; seekToTime overwrites it with the requested
     * time, and the end branch of readMusicData resets it to 0.
     */
    private long position = 0;
    /**
     * Cached once when a source is opened; getLength reports it only while a decoder exists.
     */
    private long length = 0;

    /**
     * Counts successful reads so that only every ninth one reports its position.
     */
    private int frameCounter = 0;

    private MusicPlayState playState = MusicPlayState.IDLE;

    /**
     * Does nothing when no path is set; otherwise it stops playback, destroys the decoder, clears
     * the path and counters, and reports STOP.
     */
    public void resetMusicDecoder() {
        if (musicPath == null) {
            AVLog.warn("MusicChannel", "resetMusicDecoder musicPath is null");
            return;
        }

        synchronized (lock) {
            // Cleared under the same lock readMusicData holds, so no read can reach the handle
            // after it is destroyed.
            playing = false;
            if (decoder != null) {
                AVLog.warn("MusicChannel", "resetMusicDecoder release");
                decoder.decoderDestroy(decodeHandle);
                decoder = null;
            }
            position = 0;
            frameCounter = 0;
            musicPath = null;
            playState = MusicPlayState.STOP;
            listener.onMusicPlayStateChanged(playState.ordinal());
        }
    }

    /**
     * Returns samples when a read succeeds and 0 otherwise; the buffer is filled only by
     * readFFSamples.
     */
    public int readMusicData(short[] outSamples, int samples) {
        //解码
		synchronized (lock) {
			int resMusic = 0;
			if (playing && decoder != null) {
                //到了结尾
                if (decoder.getLength(decodeHandle) - decoder.getPosition(decodeHandle) < 200) {
                    // Fewer than 200 units left counts as the end. For example, length 180000 and
                    // position 179850 leave 150, so resMusic stays 0 and the completion path runs.
                    resMusic = 0;
                    position = 0;
                } else {
                    //读取一定数量的数据
                    position = decoder.getPosition(decodeHandle);
                    ++frameCounter;
                    // Fires at reads 9, 18, 27 and so on, and only when a listener is set.
                    if (0 == frameCounter % 9 && null != listener) {
                        listener.onMusicUpdataPosition(position);
                    }


                    //返回short的数量
                    resMusic = decoder.readFFSamples(decodeHandle, outSamples, samples);
                }

				// Reached both at the near-end cutoff and when the decoder yields nothing.
				// Clearing playing makes later calls return 0 at once, and COMPLETE and the finish
				// callback fire only if a listener exists.
				if (resMusic <= 0) {
                    AVLog.error("MusicChannel", "getMusicData resMusic <= 0");
                    playing = false;
                    if(null != listener) {
                        playState = MusicPlayState.COMPLETE;
                        listener.onMusicPlayStateChanged(playState.ordinal());
                        AVLog.error("MusicChannel", "getMusicData onMusicPlayFinished ! ");
                        listener.onMusicPlayFinished();
                    }
                    return 0;
				} else {
				    return samples;
                }
			}

			// Not playing or no decoder: the buffer is left untouched and the mixer gets 0.
			return 0;
		}
    }

    /**
     * 获取当前播放时长
     * @return
     */
	public long getLength() {
        // Becomes 0 again once release or resetMusicDecoder drops the decoder, even though length
        // keeps its old value.
        long len = 0;
        if (decoder != null) {
            len = length;
        }

		return len;
	}

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * 获取当前播放的位置
     * @return
     */
    public long getPosition() {
        return position;
    }

    /**
     * 是否正在播放中
     * @return
     */
    public boolean isPlaying() {
        return playing;
    }

	/**
	 * 释放音频解码资源
	 */
	public void release() {
        AVLog.info("MusicChannel", "release !");
        // Unlike resetMusicDecoder, this keeps the path, position, playing flag and state.
        synchronized (lock) {
            if (decoder != null) {
                decoder.decoderDestroy(decodeHandle);
                decoder = null;
            }
        }
	}

    /**
     * 设置音频的Listener
     * @param listener
     */
    public void setAudioListener(MusicListener listener){
        AVLog.info("MusicChannel", "setAudioListener listener = " + listener);
        this.listener = listener;
    }

    /**
     * Always resets the state to IDLE and notifies the listener.
     */
    public void setMusicSource(String path, JNIFFmpegDecoder.AudioType type) {
        setMusicSourceWithState(path, type, true);
    }

    /**
     * 设置音频文件
     * @param path 文件
     * @param type 文件类型
     */
    public void setMusicSourceWithState(String path, JNIFFmpegDecoder.AudioType type, boolean needResetState) {
        AVLog.info("MusicChannel", "setMusicDecoder musicPath = " + path);
        synchronized (lock) {
            // With false, playState is kept and no callback is sent.
            if (needResetState) {
                playState = MusicPlayState.IDLE;
                listener.onMusicPlayStateChanged(playState.ordinal());
            }
            //操作前先主动释放资源
            if (decoder != null) {
                // The old handle is destroyed first, so at most one native decoder is open per
                // channel.
                decoder.decoderDestroy(decodeHandle);
                decoder = null;
            }

            // Stored even when the path is empty or the file is missing; in that case decoder
            // stays null and reads return 0.
            musicPath = path;
            //检查传入的路径是否为空
            if (!StringUtils.isEmpty(musicPath)) {
                //检查传入的文件是否存在
                File musicFile = new File(musicPath);
                if (musicFile.exists()) {
                    decoder = new JNIFFmpegDecoder();
                    decodeHandle = decoder.initdecoder(musicPath, bufferSize, type, 0);
                    AVLog.info("MusicChannel", String.format("init decode handle %d for music path %s", decodeHandle, musicPath));
                } else {
                    AVLog.error("MusicChannel", "music path is not exist!");
                }

                // The position is reset only for a non-empty path, while frameCounter is reset in
                // every case.
                position = 0;
                if (decoder != null) {
                    length = decoder.getLength(decodeHandle);
                }
            } else {
                AVLog.error("MusicChannel", "music path is null or empty!");
            }

            frameCounter = 0;
        }
    }

    /**
     * Notifies only on a real change and only with a listener set; the flag itself is updated
     * regardless.
     */
    public void updatePlayingState(boolean isPlaying) {
	    if (null != listener && playing != isPlaying) {
	        playState = isPlaying ? MusicPlayState.PLAYING : MusicPlayState.PAUSE;
            listener.onMusicPlayStateChanged(playState.ordinal());
        }
        playing = isPlaying;
    }

    /**
     * 根据时间对音乐进行跳转
     * @param time
     */
    public void seekToTime(long time){
        AVLog.info("MusicChannel", "skipSamples time = " + time);
        synchronized (lock) {
            // A time of zero or less is ignored, so nothing here rewinds to the start.
            if (time <= 0) {
                return;
            }

            if (decoder != null) {
                //计算需要跳过的sample数量.(time *1.0)防止变成整数,导致错误.
                long samples = (long) (((time * 1.0 * decoder.getFFSampleRate(decodeHandle) * decoder.getNumChannels(decodeHandle)) / 1000f) - 10 * decoder.getNumChannels(decodeHandle) * bufferSize);
                // samples = time·rate·channels/1000 − 10·channels·bufferSize. For example, 5000 at
                // 44100 Hz stereo gives 441000 − 40960 = 400040, while 400 gives 35280 − 40960 <
                // 0, so it logs, sets position to 0 and skips nothing.
                if (samples > 0) {
                    // Holds the requested time until the next read replaces it with the decoder's
                    // position.
                    position = time;
                    decoder.skipSamples(decodeHandle, samples);
                } else {
                    AVLog.error("MusicChannel", "skipSamples err. time = " + time + ", samples=" + samples);
                    position = 0;
                }
            }
        }
    }

    @Override
    public boolean renderChannelData(final int samplesPerChannel, final short[] sampleBuffer) {
        // samplesPerChannel is handed over as the sample count for the read.
        if (readMusicData(sampleBuffer, samplesPerChannel) > 0) {
            return true;
        }

        return false;
    }

    @Override
    public void setChannelPlaying(boolean channelPlaying) {
        // Changes playing directly, with no state callback, unlike updatePlayingState.
        playing = channelPlaying;
    }

    @Override
    public boolean getChannelPlaying() {
        return playing;
    }
}
