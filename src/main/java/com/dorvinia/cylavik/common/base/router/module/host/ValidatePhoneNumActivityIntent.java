/*
 * Opens the host module's ValidatePhoneNumActivity. It records which screen asked and, in one
 * form, the phone number.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class ValidatePhoneNumActivityIntent extends AbsModuleIntent {

    public ValidatePhoneNumActivityIntent(Context context, int fromActivity, String phone) {
        super(context);
        // A leading "+86-" or "86-" is cut off at the first dash, so both "+86-12345" and
        // "86-12345" give "12345". Any other number, and null, is written unchanged.
        if (phone != null && (phone.startsWith("+86-") || phone.startsWith("86-"))) {
            phone = phone.substring(phone.indexOf("-") + 1);
        }

        extras.putString("phoneNum", phone);
        extras.putInt("extre_key_from_activity", fromActivity);
    }

    @Override
    protected String getModuleName() {
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "ValidatePhoneNumActivity";
    }

    /**
     * This form writes no "phoneNum" key.
     */
    public ValidatePhoneNumActivityIntent(Context context, int fromActivity) {
        super(context);
        extras.putInt("extre_key_from_activity", fromActivity);

    }
}
