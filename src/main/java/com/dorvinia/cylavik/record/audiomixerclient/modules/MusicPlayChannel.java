/*
 * Mixer channel that decodes music through a native FFmpeg decoder handle into the mixer's buffer.
 * renderChannelData is synchronized. It reports length, position and true to its listener after
 * each successful read. The first empty read latches finished and posts the controller listener's
 * finish callback to the main thread.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import android.os.Handler;

import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

/**
 *
 * 播放音乐的通道
 * 
 */
public class MusicPlayChannel implements AudioController.ChannelAction {


	public interface MusicPlayListener {
        void onUpDataMusicPlay(long duration, long position, boolean isPlaying);
	}

    public int frameCount = 0;

	private AudioController audioController;
	
	private MusicPlayListener listener;
	
	private String musicPath = null;

	private JNIFFmpegDecoder decoder = null;
	
	private Handler handler;
	
	private long decodeHandle = 0;
	
	private boolean finished = false;
	
	//当前是否正在处理音频
	private boolean playing = false;

	public MusicPlayChannel(AudioController audioController, MusicPlayListener listener) {
		this.audioController = audioController;
		this.listener = listener;
		// Bound to the main looper, so the finish callback runs there rather than on the mixer
		// thread.
		handler = new Handler(ApplicationContext.getContext().getMainLooper());
	}

	/**
	 * Once the decoder is dropped, renderChannelData returns false at its first check.
	 */
	public void release() {
		if(decoder != null) {
			decoder.decoderDestroy(decodeHandle);
			decoder = null;
		}
	}

	@Override
	public boolean getChannelPlaying() {
		return playing;
	}

	/**
	 * 解码，给mixer把数据读走
	 */
	@Override
	 public synchronized boolean renderChannelData(int size, short[] source) {
		// 解码
		if (decoder == null) {
			return false;
		}

		if (finished) {
			return false;
		}

        // Interleaved short count; for example, 1024 samples per channel in stereo is 2048.
        int count = size * audioController.channels;

        int resValue = decoder.readFFSamples(decodeHandle, source, count);
		if (resValue > 0) {
			++frameCount;
			if (listener != null) {
                listener.onUpDataMusicPlay(decoder.getLength(decodeHandle), decoder.getPosition(decodeHandle), true);
			}

			return true;
		} else {
			// Only ever set to true, so every later call returns false for the life of this
			// object.
			finished = true;
			if (audioController.listener != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						audioController.listener.onMusicPlayFinished();
					}
				});
			}
			return false;
		}
	}

	@Override
	public void setChannelPlaying(boolean channelPlaying) {
		playing = channelPlaying;
	}

}
