/*
 * Turns Bluetooth system broadcasts into listener calls. An ACL connect or disconnect becomes
 * onBluetoothHeadsetOn(true or false), and an adapter reaching fully on or fully off becomes
 * onBluetoothChanged. The receiver is built in the constructor, but nothing here registers it with
 * a Context, so its callbacks depend on it being registered for these three actions.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class BluetoothStateManager {
    private BluetoothStateReceiver receiver;
    /**
     * May be null; every callback path checks it first and then returns without doing anything.
     */
    private final IBluetoothStateListen listener;

    /**
     * onBluetoothHeadsetOn fires for any remote device's ACL link, since the receiver never reads
     * the device or its class from the intent.
     */
    public interface IBluetoothStateListen {
        void onBluetoothHeadsetOn(boolean on);

        void onBluetoothChanged(boolean on);
    }


    public BluetoothStateManager(IBluetoothStateListen listener) {
        this.receiver = new BluetoothStateReceiver();
        this.listener = listener;
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        private boolean registered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(87327);
            // Actions other than the three below fall through to the final tracer exit with no
            // callback.
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                if (listener == null) {
                    MethodTracer.o(87327);
                    return;
                }
                listener.onBluetoothHeadsetOn(true);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                if (listener == null) {
                    MethodTracer.o(87327);
                    return;
                }
                listener.onBluetoothHeadsetOn(false);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields BluetoothAdapter.ERROR, which matches no case and is
                // ignored; the turning-on and turning-off states are only logged, so listeners
                // hear only settled on or off states.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        AVLog.info("BluetoothStateManager", "bluetooth state off");
                        if (listener == null) {
                            MethodTracer.o(87327);
                            return;
                        }
                        listener.onBluetoothChanged(false);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        AVLog.info("BluetoothStateManager", "bluetooth state turning off");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        AVLog.info("BluetoothStateManager", "bluetooth state on");
                        if (listener == null) {
                            MethodTracer.o(87327);
                            return;
                        }
                        listener.onBluetoothChanged(true);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        AVLog.info("BluetoothStateManager", "bluetooth state turning on");
                        break;
                }
            }

            MethodTracer.o(87327);
        }
    }
}
