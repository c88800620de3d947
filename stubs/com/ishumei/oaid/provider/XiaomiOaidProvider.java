/*
 * Stand-in for the Shumei SDK's Xiaomi OAID provider (not served): MIUI's id provider class
 * (com.android.id.impl.IdProviderImpl, in the system's framework) answers getOAID(context); "" where
 * that class is absent.
 */
package com.ishumei.oaid.provider;

import android.content.Context;

public class XiaomiOaidProvider extends OaidProvider {
    private final Context context;

    XiaomiOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object oaid = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            return oaid == null ? "" : oaid.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
