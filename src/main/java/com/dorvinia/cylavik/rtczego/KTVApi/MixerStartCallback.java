/*
 * Receives the engine's auto-mixer start result for one room and hands it to MixerRetryTask after
 * 3000 ms plus 0–7 whole seconds, so 3 to 10 seconds. The stored roomId lets startAudioMixer drop
 * a retry once the current room differs.
 */
package com.dorvinia.cylavik.rtczego.KTVApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.callback.IZegoMixerStartCallback;

import org.json.JSONObject;

class MixerStartCallback implements IZegoMixerStartCallback {
    final String roomId;
    final KTVApi ktvApi;

    MixerStartCallback(final KTVApi ktvApi, final String roomId) {
        this.ktvApi = ktvApi;
        this.roomId = roomId;
    }

    @Override
    public void onMixerStartResult(int errorCode, JSONObject extendedData) {
        MethodTracer.i(71306);
        ktvApi.scheduler.postDelayed(new MixerRetryTask(this, errorCode),
                3000 + (ktvApi.random.nextInt(8) * 1000));
        MethodTracer.o(71306);
    }
}
