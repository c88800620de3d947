package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Reads one boolean by "key"; a missing "defValue" in args makes the default false.
 */
class GetBooleanMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "getBoolean";

    private Context context;

    public GetBooleanMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        boolean defValue = args.getBoolean("defValue");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        boolean value = sharedPreferences.getBoolean(key, defValue);
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", value);
        return bundle;
    }
}
