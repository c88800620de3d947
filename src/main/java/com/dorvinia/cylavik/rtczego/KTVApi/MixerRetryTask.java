/*
 * Runs on the KTVApi scheduler with one mixer start result. Code 0 ends the retry cycle by
 * resetting the counter to -1. Any other code increments the counter and calls startAudioMixer
 * again, which stops once the counter exceeds 2.
 */
package com.dorvinia.cylavik.rtczego.KTVApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class MixerRetryTask implements Runnable {
    final int resultCode;
    final MixerStartCallback listener;

    MixerRetryTask(final MixerStartCallback listener, final int resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        MethodTracer.i(71223);
        if (resultCode == 0) {
            listener.ktvApi.mRetryMixerState = -1;
        } else {
            listener.ktvApi.mRetryMixerState++;
            listener.ktvApi.startAudioMixer(listener.roomId);
        }
        MethodTracer.o(71223);
    }
}
