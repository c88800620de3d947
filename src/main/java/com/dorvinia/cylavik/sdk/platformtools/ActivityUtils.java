/*
 * Builds an explicit Intent for the alert-dialog activity, addressed by its class-name string, but
 * does not start it. The Intent carries the event type, the serializable event params, the title,
 * the message and the button labels as extras.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;

public class ActivityUtils
{
    public static Intent createAlertDialogIntent(Context context, int eventType, Serializable eventParams,
                                                 String title, String msg, String positiveText,
                                                 String negativeText)
    {
        MethodTracer.i(66965);
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorvinia.cylavik.dialogs.ShowAlertDialogActivity");
        intent.putExtra("event_type", eventType);
        intent.putExtra("event_params", eventParams);
        intent.putExtra("title", title);
        intent.putExtra("message", msg);
        intent.putExtra("btn_ok_text", positiveText);

        // The cancel-label extra is added only when negativeText is non-null and non-empty, so a
        // null or empty label leaves the extra absent rather than set.
        if (!android.text.TextUtils.isEmpty(negativeText))
        {
            intent.putExtra("btn_cancel_text", negativeText);
        }

        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context leaves the flag off.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        MethodTracer.o(66965);
        return intent;
    }

}
