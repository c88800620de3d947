package com.dorvinia.cylavik.common.base.listeners.record;

import android.content.Context;

/**
 * A client of the record module's record service (IRecordModuleService.getLAudioRecordClient):
 * records audio of a type into a file, stops, and lets go of the service.
 */
public interface IAudioRecordClient {

    void startAudio(int type, String filePath);

    void stopAudio();

    void unbindRecordService(Context context);
}
