/*
 * Turns analytics events into service start intents and reports each one when the service starts.
 * createIntent stores a marker flag, event id, label and policy mode as extras. onStartCommand
 * accepts only intents carrying the marker, reads the same keys back and passes them to
 * UmsAgent.onEvent with this service as context. Both methods must use the same key constants for
 * the values to round-trip.
 */
package com.dorvinia.cylavik.modelstat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

public class CobubEventService extends Service {

    private static final String EXTRA_TYPE_FOR_COBUB = "type_for_cubob";
    private static final String EXTRA_EVENT_ID = "event_id";
    private static final String EXTRA_LABEL = "label";
    private static final String EXTRA_POLICY_MODE = "policy_mode";

    public static Intent createIntent(Context context, String eventId, String label, int policyMode) {
        MethodTracer.i(712);
        IntentBuilder builder = new IntentBuilder(context, CobubEventService.class);
        builder.withExtra(EXTRA_TYPE_FOR_COBUB, true);
        builder.withExtra(EXTRA_EVENT_ID, eventId);
        builder.withExtra(EXTRA_LABEL, label);
        builder.withExtra(EXTRA_POLICY_MODE, policyMode);
        Intent intent = builder.build();
        MethodTracer.o(712);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTracer.i(713);
        try {
            // A null intent, or one without the marker, is skipped, so unrelated starts of this
            // service report nothing.
            if (null != intent && intent.getBooleanExtra(EXTRA_TYPE_FOR_COBUB, false)) {
                String id = intent.getStringExtra(EXTRA_EVENT_ID);
                String label = intent.getStringExtra(EXTRA_LABEL);
                // A missing policy mode reads as 0.
                int policyMode = intent.getIntExtra(EXTRA_POLICY_MODE, 0);
                Logz.tag("CobubEventService").i("CobubEventService label = %s", label);
                UmsAgent.onEvent(this, id, label, 1, policyMode);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(713);
        // START_STICKY_COMPATIBILITY does not guarantee that onStartCommand runs again after the
        // process is killed.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
