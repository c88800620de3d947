/*
 * Receiver in VoiceAIMode that forwards every incoming PCM block to an AACEncodeAIThread created
 * at construction. requestFinish passes through to that thread. Setup and teardown do nothing, so
 * this receiver keeps no per-channel state.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.dorvinia.cylavik.record.audiomix.AACEncodeAIThread;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

/**
 *
 * 进行录制，并写文件
 * 
 */
public class RecorderAIReceiver implements AudioController.ReceiverAction {

	private AudioController.ReceiverMode receiverMode = AudioController.ReceiverMode.VoiceAIMode;

	private AACEncodeAIThread encodeThread;

	public RecorderAIReceiver() {
		encodeThread = new AACEncodeAIThread();
	}

	public void requestFinish() {
		if (encodeThread != null) {
			encodeThread.requestFinish();
		}
	}

	@Override
	public AudioController.ReceiverMode getReceiverMode() {
		return receiverMode;
	}

	@Override
	public void receiveData(int samplesPerChannel, short[] bufIn,
			int lastChannelId) {
		if (encodeThread != null) {
			// lastChannelId is ignored, so blocks from all channels reach the encoder in arrival
			// order.
			encodeThread.writePcm(bufIn, samplesPerChannel);
		}

	}

	@Override
	public void setupWithAudioController(int channelId) {
	}

	@Override
	public void tearDown(int channelId) {
	}

}
