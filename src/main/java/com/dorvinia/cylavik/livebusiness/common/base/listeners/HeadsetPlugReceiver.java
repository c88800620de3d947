/*
 * Keeps a cached flag for whether a wired headset is connected. On each broadcast that carries a
 * "state" extra, it switches the live engine's speakerphone on when a headset is removed and off
 * when one is plugged in. After each switch the flag is reread from AudioManager, so the next
 * unplug event is acted on only if that read found a headset.
 */
package com.dorvinia.cylavik.livebusiness.common.base.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    /**
     * Starts false, so unplug events are ignored until refreshWiredHeadsetState has run at least
     * once with a headset attached.
     */
    private boolean wiredHeadsetOn;

    public void refreshWiredHeadsetState() {
        MethodTracer.i(95795);
        wiredHeadsetOn = ((AudioManager) AppContextHolder.getContext().getSystemService(
                Context.AUDIO_SERVICE)).isWiredHeadsetOn();
        MethodTracer.o(95795);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(95794);
        PPLogUtil.logFormatted("HeadsetPlugReceiver onReceive mIsWiredHeadsetOn=%s", wiredHeadsetOn);
        if (intent.hasExtra("state")) {
            // State 0 means unplugged. Requiring the cached flag skips the speaker switch when no
            // headset was known to be connected.
            if (intent.getIntExtra("state", 0) == 0 && wiredHeadsetOn) {// headset is unplugged
                LiveEngineManager.INSTANCE.setSpeakerphoneOn(true);
                refreshWiredHeadsetState();
            } else if (intent.getIntExtra("state", 0) == 1) { // headset is plugged in
                LiveEngineManager.INSTANCE.setSpeakerphoneOn(false);
                refreshWiredHeadsetState();
            }
        }
        MethodTracer.o(95794);
    }

}
