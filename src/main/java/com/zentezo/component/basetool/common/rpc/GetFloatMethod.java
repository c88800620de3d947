package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Reads one float by "key"; a missing "defValue" in args makes the default 0.
 */
class GetFloatMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "getFloat";

    private Context context;

    public GetFloatMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        float defValue = args.getFloat("defValue");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        float value = sharedPreferences.getFloat(key, defValue);
        Bundle bundle = new Bundle();
        bundle.putFloat("value", value);
        return bundle;
    }
}
