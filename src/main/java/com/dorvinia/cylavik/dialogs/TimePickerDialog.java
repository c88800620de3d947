/*
 * A Dialog subclass whose OnDoneListener callback hands back the chosen hour and minute.
 */
package com.dorvinia.cylavik.dialogs;

import android.app.Dialog;

public class TimePickerDialog extends Dialog {

    protected TimePickerDialog() {
        super(null);
    }

    public static interface OnDoneListener {

        public void onTimePicked(int hour, int minute);
    }
}
