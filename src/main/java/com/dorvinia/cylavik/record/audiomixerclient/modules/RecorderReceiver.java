/*
 * Collects one block from each registered source channel, up to three slots, and applies delay and
 * fade rules chosen by channel id. Once every registered slot holds a fresh block, it mixes them
 * with clipping into mixBuffer and writes that to a DataBuffer drained by an AACEncodeThread
 * started in the constructor. A channel must be registered through setupWithAudioController before
 * its data counts; blocks from unknown ids are dropped. Counters fire a save-state callback every
 * 8192 samples per channel and a volume level every 4096.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomix.AACEncodeThread;
import com.dorvinia.cylavik.record.audiomix.DataBuffer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

/**
 *
 * 进行录制，并写文件（线程方式）
 * 
 */
public class RecorderReceiver implements AudioController.ReceiverAction {

	private AudioController audioController = null;

	private AudioController.ReceiverMode receiverMode = AudioController.ReceiverMode.VoiceSaveMode;

	private DataBuffer dataBuffer;

	//录制长度计算
	public long totalSamples = 0;

	//保存进度更新
	public long saveCounter = 8192;

	private AACEncodeThread encodeThread;

	private int normalDelayParam;
	private int headsetDelayParam;

	public AudioDelay audioDelay = null;

	public int delayRemaining = 0;

	/**
	 * Caps the number of sources; setupWithAudioController silently ignores a registration when
	 * all slots are taken.
	 */
	private final int sourceSlots = 3;
	private SourceBuffer[] sources = new SourceBuffer[sourceSlots];
	private int maxFadeStep;
	public long elapsedSamples = 0;
	public double gainRatio = 0.0;
	private long volumeCounter = 0;
	/**
	 * Both buffers hold 4096 shorts, so samplesPerChannel times channels must not exceed 4096 or
	 * the copies throw.
	 */
	private short[] mixScratch = null;
	private short[] mixBuffer = null;
	/**
	 * For example, a 44100 Hz record rate gives 21 + 2 = 23 rounds.
	 */
	private int maxDelayCount;
	/**
	 * Counts mixed rounds, up to maxDelayCount + 1, during which channel 1 is kept silent.
	 */
	public int fadeInCount = 0;

	/**
	 * Counts fade steps applied to channel 1, up to maxFadeStep.
	 */
	public int fadeCounter = 0;

	private String savePath;

    private int unusedCounterS = 0;

    private long unusedCounterT = 0;



	public RecorderReceiver(AudioController audioController, String savePath, int normalDelayParam, int headsetDelayParam) {
		this.audioController = audioController;
		this.savePath = savePath;
		dataBuffer = new DataBuffer(2);
		mixScratch = new short[4096];
        mixBuffer = new short[4096];

		this.normalDelayParam = normalDelayParam;
		this.headsetDelayParam = headsetDelayParam;
		// The delay parameter is chosen once from the record mode, but receiveData passes a
		// parameter to each process call again.
		audioDelay = new AudioDelay(audioController,  audioController.recordMode == AudioController.RecordMode.HEADSETMODE
				? headsetDelayParam : normalDelayParam);

		maxDelayCount = audioController.recordSampleRate / 2048 + 2;

		//消除啪的声音
		maxFadeStep = 8;

		// 多线程录制
		encodeThread = new AACEncodeThread();
        encodeThread.setRecordListener(audioController.listener);
        // input
		encodeThread.setInput(dataBuffer, savePath);

		// Started immediately, so the encoder runs from construction.
		encodeThread.start();
        AVLog.info("RecorderReceiver", "RecordEngine start aacEncodeThread");
	}

	/**
	 * Empty slots count as ready, so with no registered sources this returns true.
	 */
	private boolean allSourcesReady() {
		for (int i = 0; i < sourceSlots; ++i) {
			SourceBuffer buffer = sources[i];
			if (null != buffer && !buffer.ready) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The gain ramps linearly across each block, and stereo interleaving is assumed. With
	 * fadeCounter 0 and 1024 samples, the gain runs from 0 up to 1023/8192; after 8 steps it
	 * reaches 1.
	 */
	private void applyFade(int samplesPerChannel, short[] raw, short[] dest) {
		for (int i = 0; i < samplesPerChannel; ++i) {
			float gain = (float)(fadeCounter * samplesPerChannel + i) / (maxFadeStep * samplesPerChannel);
			int index = i * 2;
			dest[index] = (short)(raw[index] * gain);
			dest[index + 1] = (short)(raw[index + 1] * gain);
		}
	}

	private void clearBuffer(short[] buffer) {
		if (buffer != null && buffer.length > 0) {
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = 0;
			}
		}
	}

	/**
	 * Clears the mix, then adds each slot's length times channels shorts.
	 */
	private void mixSources() {
		MethodTracer.i(92477);
		clearBuffer(mixBuffer);
		for (int i = 0; i < sourceSlots; ++i){
			SourceBuffer source = sources[i];
			if (null != source) {
				mixInto(mixBuffer, source.data, source.volume, source.length * audioController.channels);
			}
		}
		MethodTracer.o(92477);
	}

	private void mixInto(short[] target, short[] side, float sideVolume, int size) {
		for (int i = 0; i < size; ++i){
			int result;
			// Slot id 2 has volume 0.9 and takes the scaled branch; the other slots add at full
			// level.
			if (sideVolume < 1.0f){
				result = (int)(target[i] + side[i] * sideVolume);
			} else {
				result = target[i] + side[i];
			}

			// Clipping keeps the sum of several sources within the short range.
			if (result > Short.MAX_VALUE) result = Short.MAX_VALUE;
			if (result < Short.MIN_VALUE) result = Short.MIN_VALUE;

			target[i] = (short)result;
		}
	}

	/**
	 * Reports the mean absolute amplitude of the block, scaled into 0..1.
	 */
	private void updateVolume(int samplesPerChannel, short[] source) {
		//更新音量显示
		MethodTracer.i(92479);
		float level = 0.0f;
		for (int i = 0; i < samplesPerChannel * audioController.channels; ++i) {
			level += Math.abs((float) source[i]);
		}

		level /= (samplesPerChannel * audioController.channels);
		if (level > Short.MAX_VALUE) {
			level = Short.MAX_VALUE;
		}

		if (audioController.listener != null) {
			audioController.listener.onAddVolumeData(level * 1.0f / Short.MAX_VALUE);
		}
		MethodTracer.o(92479);
	}

	private void resetSourcesReady() {
		for (int i = 0; i < sourceSlots; ++i) {
			SourceBuffer buffer = sources[i];
			if (null != buffer) {
				buffer.ready = false;
			}
		}
	}

	private SourceBuffer findSource(int channelId) {
		for (int i = 0; i < sourceSlots; ++i) {
			SourceBuffer buffer = sources[i];
			if (null != buffer && buffer.sourceId == channelId) {
				return buffer;
			}
		}

		return null;
	}

	private void writeToDataBuffer(int samplesPerChannel, short[] soureBuffer) {
		MethodTracer.i(92478);
		dataBuffer.write(soureBuffer);
		MethodTracer.o(92478);
	}

	public void setEncodeEnabled(boolean encodeEnabled) {
		MethodTracer.i(92482);
		if (encodeEnabled) {
			encodeThread.requestStop();
		} else {
			encodeThread.finishInput();
		}
		MethodTracer.o(92482);
	}

	@Override
	public AudioController.ReceiverMode getReceiverMode() {
		return receiverMode;
	}

	@Override
	public void receiveData(int samplesPerChannel, short[] bufIn,
			int lastChannelId) {
		MethodTracer.i(92476);
		// Blocks from unregistered channel ids are discarded.
		SourceBuffer source = findSource(lastChannelId);
		if (null == source) {
			MethodTracer.o(92476);
			return;
		}
		source.length = samplesPerChannel;

		int bufferSize = samplesPerChannel * audioController.channels;

		// 麦克风
		if (audioController.recordMode != AudioController.RecordMode.HEADSETMODE && !audioController.isMuted()) {
			if (audioController.processingEnabled) {//降噪
				if (lastChannelId == 1) {
					//还没到最大延时，调整音乐淡入
				    if (fadeInCount <= maxDelayCount) {
						clearBuffer(mixScratch);
						System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
				    } else if (fadeCounter < maxFadeStep){
						//需要调整淡入
                        applyFade(samplesPerChannel, bufIn, mixScratch);
						System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
						fadeCounter++;
					} else {
						//直接使用数据
						System.arraycopy(bufIn, 0, source.data, 0, bufferSize);
					}
				} else {
					// Other channels are delayed. Their delayed output is used only while
					// fadeInCount ≤ maxDelayCount and is replaced by silence afterwards.
					audioDelay.process(normalDelayParam, bufIn, mixScratch);
					if (fadeInCount <= maxDelayCount) {
                        System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
                    } else {
                        clearBuffer(mixScratch);
                        System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
                    }
				}
			} else {
				if (lastChannelId == 1) {
					//直接使用数据
					System.arraycopy(bufIn, 0, source.data, 0, bufferSize);
				} else {
					audioDelay.process(normalDelayParam, bufIn, mixScratch);
					System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
				}
			}
		} else {
			if (lastChannelId == 1) {
				//直接使用数据
				System.arraycopy(bufIn, 0, source.data, 0, bufferSize);
			} else {
				audioDelay.process(headsetDelayParam, bufIn, mixScratch);
                System.arraycopy(mixScratch, 0, source.data, 0, bufferSize);
			}
		}

		source.ready = true;

		if (allSourcesReady()) {
			//全部收到数据，进行数据混合
            if (delayRemaining > 0) {
                delayRemaining--;
                //全部skip掉
                resetSourcesReady();
                MethodTracer.o(92476);
                return;
            }

			mixSources();

			// The counters grow only in SPEAKERMODE with processing on. Turning processing off
			// there resets both, so the fade restarts.
			if (audioController.recordMode == AudioController.RecordMode.SPEAKERMODE) {//耳机不需要
				if (audioController.processingEnabled) {
					if (fadeInCount <= maxDelayCount) {
						fadeInCount += 1;
					}
				} else {
					fadeCounter = 0;
					fadeInCount = 0;
				}
			}

			//更新录制时间
			totalSamples += samplesPerChannel;
			saveCounter += samplesPerChannel;
			// Starting at 8192 makes the first mixed block fire the callback. With 1024-sample
			// blocks the count drops to 1024, and the callback fires again seven blocks later.
			if (saveCounter >= 8192) {
				saveCounter -= 8192;
				if (audioController.listener != null) {
					audioController.listener.onSaveRecordState();
				}
			}

			//进行写文件
			writeToDataBuffer(samplesPerChannel, mixBuffer);

			volumeCounter += samplesPerChannel;
			// The level is computed from the current block only, once about every 4096 samples per
			// channel.
			if (volumeCounter >= 4096) {
				volumeCounter -= 4096;
				//更新音量
				updateVolume(samplesPerChannel, mixBuffer);
			}

			//所有的source重置为false
			resetSourcesReady();
		}
		MethodTracer.o(92476);
	}

	/**
	 * Per-channel staging area, filled by receiveData and read by mixSources.
	 */
	private static class SourceBuffer {
		public int sourceId = 0;

		public boolean ready = false;

		public int length = 0;

		public float volume = 1.0f;

		public short[] data = null;

		public SourceBuffer(int sourceId, int size) {
			this.sourceId = sourceId;
			this.data = new short[size];

			if (sourceId == 2) {
				volume = 0.9f;
			}
		}
	}

	@Override
	public void setupWithAudioController(int channelId) {
		MethodTracer.i(92474);
		AVLog.info("RecorderReceiver", String.format("RecordEngine setupWithAudioController whth sourceID %d", channelId));

		// A channel id that is already registered is ignored.
		if (findSource(channelId) != null) {
			// already exist
			MethodTracer.o(92474);
			return;
		}

		// Holds 4096 shorts; the buffer is discarded if no slot is free.
		SourceBuffer source = new SourceBuffer(channelId, 4096);
		for (int i = 0; i < sourceSlots; ++i) {
			if (null == sources[i]) {
				sources[i] = source;
				break;
			}
		}
		MethodTracer.o(92474);
	}

	@Override
	public void tearDown(int channelId) {
		// Frees the slot, so the remaining sources mix without it from the next round.
		for (int i = 0; i < sourceSlots; ++i){
			SourceBuffer source = sources[i];
			if (null != source && source.sourceId == channelId){
				sources[i] = null;
				break;
			}
		}
	}

}
