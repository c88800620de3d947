/*
 * Opens the host module's LoginActivity, either bare or prefilled with a phone number and a mail
 * address.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;
import com.dorvinia.cylavik.common.base.utils.TextUtils;

public class LoginActivityIntent extends AbsModuleIntent {

    public LoginActivityIntent(Context context) {
        super(context);
    }

    @Override
    protected String getModuleName() {
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "LoginActivity";
    }

    public LoginActivityIntent(Context context, String phone, String mail) {
        super(context);
        // Each value is written only when TextUtils.isEmptyOrNull returns false for it, so passing
        // null for one field prefills just the other.
        if (!TextUtils.isEmptyOrNull(phone)) {
            extras.putString("phoneNum", phone);
        }

        if (!TextUtils.isEmptyOrNull(mail)) {
            extras.putString("kMail", mail);
        }
    }
}
