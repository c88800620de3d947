/*
 * Packs events for RDSAgent into start intents aimed at this service and posts them when the
 * service starts. createIntent writes a marker flag, event id, label and policy mode as extras.
 * onStartCommand reads them back only from intents that carry the marker, logs the label and posts
 * the event. The overload without a policy mode fixes it at 0, which is also the value
 * onStartCommand falls back to when the extra is absent. Both sides must share the key constants
 * for values to survive the trip.
 */
package com.dorvinia.cylavik.modelstat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.rds.RDSAgent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

public class RDSEventService extends Service {

    private static final String EXTRA_TYPE_FOR_RDS = "type_for_rds";
    private static final String EXTRA_EVENT_ID = "event_id";
    private static final String EXTRA_LABEL = "label";
    private static final String EXTRA_POLICY_MODE = "policy_mode";

    public static Intent createIntent(Context context, String eventId, String label) {
        MethodTracer.i(780);
        IntentBuilder builder = new IntentBuilder(context, RDSEventService.class);
        builder.withExtra(EXTRA_TYPE_FOR_RDS, true);
        builder.withExtra(EXTRA_EVENT_ID, eventId);
        builder.withExtra(EXTRA_LABEL, label);
        // Writing 0 explicitly gives the same result as leaving the extra out, since the reader
        // defaults to 0.
        builder.withExtra(EXTRA_POLICY_MODE, 0);
        Intent intent = builder.build();
        MethodTracer.o(780);
        return intent;
    }

    public static Intent createIntent(Context context, String eventId, String label, int policyMode) {
        MethodTracer.i(781);
        IntentBuilder builder = new IntentBuilder(context, RDSEventService.class);
        builder.withExtra(EXTRA_TYPE_FOR_RDS, true);
        builder.withExtra(EXTRA_EVENT_ID, eventId);
        builder.withExtra(EXTRA_LABEL, label);
        // Identical to the overload above except that the caller chooses the policy mode.
        builder.withExtra(EXTRA_POLICY_MODE, policyMode);
        Intent intent = builder.build();
        MethodTracer.o(781);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTracer.i(782);
        // Null intents and intents without the marker are ignored.
        if (null != intent && intent.getBooleanExtra(EXTRA_TYPE_FOR_RDS, false)) {
            String id = intent.getStringExtra(EXTRA_EVENT_ID);
            String label = intent.getStringExtra(EXTRA_LABEL);
            int policyMode = intent.getIntExtra(EXTRA_POLICY_MODE, 0);
            Logger.log("RDSEventService label = %s", label);
            // The mode is boxed into an Integer for postEvent. Nothing here catches an exception
            // from this call, so any exception propagates out of onStartCommand.
            RDSAgent.postEvent(this , id , label , Integer.valueOf(policyMode));
        }
        MethodTracer.o(782);
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
