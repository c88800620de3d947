package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Reads one string by "key"; a missing "defValue" means the default and so the reply may be null.
 */
class GetStringMethod implements SharedPreferencesProvider.MethodInvoke {

    static final String TAG = "getString";

    private Context context;

    public GetStringMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        String defValue = args.getString("defValue");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        String value = sharedPreferences.getString(key, defValue);
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        return bundle;
    }
}
