/*
 * Receives wired-headset plug broadcasts that carry a "state" extra. On a plug, or on an unplug
 * after a known plug, it reads the real state from AudioManager and passes it to the listener.
 * notifyHeadsetStatus can also be called directly to seed or refresh the cached flag.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    public interface IHeadsetListen {
        void onHeadsetStatusChanged(boolean on);
    }
    /**
     * The last state read from AudioManager; it stays false until notifyHeadsetStatus first reads
     * it.
     */
    private boolean wiredHeadsetOn;
    private final IHeadsetListen listener;

    public HeadsetPlugReceiver(IHeadsetListen listener) {
        this.listener = listener;
    }

    public void notifyHeadsetStatus(Context context) {
        MethodTracer.i(87963);
        if (context == null) {
            MethodTracer.o(87963);
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            wiredHeadsetOn = audioManager.isWiredHeadsetOn();
            IHeadsetListen tmpListen = listener;
            if (tmpListen != null) {
                tmpListen.onHeadsetStatusChanged(wiredHeadsetOn);
            }
        }
        MethodTracer.o(87963);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(87962);
        // 有线耳机断开（且之前为连接状态）或有线耳机连接时，重新查询并通知耳机状态
        if (intent.hasExtra("state")) {
            // An unplug is ignored while the cached flag is false, so repeated unplug broadcasts
            // notify only once. Plugs always notify, state values other than 0 and 1 are ignored,
            // and the value sent is AudioManager's, not the extra's.
            if (intent.getIntExtra("state", 0) == 0 && wiredHeadsetOn) {
                notifyHeadsetStatus(context);
            } else if (intent.getIntExtra("state", 0) == 1) {
                notifyHeadsetStatus(context);
            }
        }
        MethodTracer.o(87962);
    }
}
