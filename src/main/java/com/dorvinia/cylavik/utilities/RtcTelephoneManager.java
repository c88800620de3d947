/*
 * Watches phone call state by registering a broadcast receiver for phone-state changes and
 * forwarding each reported state string to a single listener. Callers build an instance with
 * create and then call startListening with a listener. The receiver is registered at most once per
 * instance, but a later startListening still replaces the listener that the existing receiver
 * reports to.
 */
package com.dorvinia.cylavik.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class RtcTelephoneManager {

    private final Context context;
    private TelephoneEvents eventListener;
    /**
     * Prevents the receiver from being registered twice; this class never clears the flag, so
     * every startListening call after the first skips registration.
     */
    private volatile boolean receiverRegistered = false;
    private BroadcastReceiver phoneReceiver;

    public RtcTelephoneManager(Context context) {
        this.context = context;
        this.phoneReceiver = new PhoneReceiver();
    }

    public static RtcTelephoneManager create(Context context) {
        MethodTracer.i(102482);
        AVLog.info("RtcTelephoneManager", "[phone] create");
        RtcTelephoneManager manager = new RtcTelephoneManager(context);
        MethodTracer.o(102482);
        return manager;
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        MethodTracer.i(102485);
        if (receiverRegistered == false) {
            receiverRegistered = true;
            context.registerReceiver(receiver, filter);
        }
        MethodTracer.o(102485);
    }

    /**
     * Starts listening.
     */
    public void startListening(TelephoneEvents eventListener) {
        MethodTracer.i(102483);
        // Stored before registration so the first broadcast already finds a listener; replacing it
        // on a later call redirects the receiver that is already registered.
        this.eventListener = eventListener;

        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        registerReceiver(phoneReceiver, filter);
        MethodTracer.o(102483);
    }


    public interface TelephoneEvents {

        /**
         * 当主动电话状态变化
         *
         * @param state -- TelephonyManager.EXTRA_STATE_ -- enum:{EXTRA_STATE_OFFHOOK = OFFHOOK,
         *              EXTRA_STATE_RINGING = RINGING, EXTRA_STATE_IDLE = IDLE }
         */
        void onCallStateChanged(String state);
    }


    /**
     * Being an inner class, it reads the enclosing manager's current eventListener each time a
     * broadcast arrives.
     */
    public class PhoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(102481);
            // The state is null when the broadcast lacks this extra; no branch below filters that
            // case, so the listener then receives null.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            final String action = intent.getAction();

            AVLog.info("RtcTelephoneManager", "[phone] action = " + action + ", state = " + state);

            // 等待接电话
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            }
            // 电话接听
            else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            }
            // 电话挂机
            else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            }

            // Skipped only when startListening was given null, because the receiver is registered
            // in startListening right after the listener is set.
            if (eventListener != null) {
                eventListener.onCallStateChanged(state);
            }
            MethodTracer.o(102481);
        }
    }
}
