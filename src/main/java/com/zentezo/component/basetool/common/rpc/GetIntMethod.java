package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Reads one int by "key"; a missing "defValue" in args makes the default 0.
 */
class GetIntMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "getInt";

    private Context context;

    public GetIntMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        int defValue = args.getInt("defValue");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        int value = sharedPreferences.getInt(key, defValue);
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        return bundle;
    }
}
