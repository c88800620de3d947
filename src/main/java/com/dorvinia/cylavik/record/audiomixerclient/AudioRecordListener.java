/*
 * Carries the recording pipeline's reports to the client through one interface: volume levels, PCM
 * data, encode progress and completion, and failures such as unopenable media or full storage.
 */
package com.dorvinia.cylavik.record.audiomixerclient;

/**
 * Callbacks from the recording pipeline (controller, decoders, channels) to the recording client.
 */
public interface AudioRecordListener {
    void onAddMicVolume(float mic);
    void onAddMusicVolumeData(float musicVolume);
    void onAddVolumeData(float data);
    void onControllerStopFinished();
    void onEffectPlayFinished();
    void onEncodeFinished();
    void onEncodeUpdata(float data);
    void onInitFinish();
    void onInitMediaError();
    void onMusicFileNonExist();
    void onMusicPlayFinished();
    /**
     * AudioRecordThread calls this when the microphone cannot be created or started; it then
     * returns and isBypassMode answers true.
     */
    void onOpenMediaError();
    void onRecordChannelHasBeenForbidden();
    /**
     * AudioRecordThread calls this when a read returns a negative code, then stops and releases
     * the microphone.
     */
    void onRecordChannelRecordingError();
    void onRecordChannelWhiffMic();
    void onRecordFileLostError();
    void onRecordPcmData(byte[] data);
    void onRecordResourceFinished();
    void onSaveRecordState();
    void onStorageFull();
    void onUsbMicStatusChanged(boolean enabled);
    void onUsbRecording();
    void onVolumeChanged(float volume, float maxVolume);
}
