package com.dorvinia.cylavik.rtczego;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.EngineAdapter.CopyrightedMusicHelper;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

class SongResourceCallback implements CopyrightedMusicHelper.ISongResourceCallback {
    final ZegoRTCEngine engine;

    SongResourceCallback(ZegoRTCEngine rtcEngine) {
        engine = rtcEngine;
    }

    @Override
    public void onCurrentPitchValueUpdate(final String memoryId, final int index, final int pitchValue) {
        MethodTracer.i(77518);
        engine.mHandler.post(() -> {
            MethodTracer.i(77521);
            engine.pitchValueUpdate(memoryId, index, pitchValue);
            MethodTracer.o(77521);
        });
        MethodTracer.o(77518);
    }

    @Override
    public void onCustomCopyrightResourceLoaded(final String memoryId, final String resourceId, final int errorCode) {
        MethodTracer.i(77519);
        // Logged on the calling thread before posting, so failed loads are still logged.
        ZegoLogger.debug(ZegoRTCEngine.TAG, "onCustomCopyrightResourceLoaded memoryID: " + memoryId +  ", resourceID: " + resourceId + ", errorCode: " + errorCode);
        engine.mHandler.post(() -> {
            MethodTracer.i(77520);
            // A non-zero error code drops the load event. Only successful loads reach the engine.
            if (errorCode != 0) {
                MethodTracer.o(77520);
                return;
            }
            engine.copyrightedResourceLoaded(memoryId, resourceId);
            MethodTracer.o(77520);
        });
        MethodTracer.o(77519);
    }
}
