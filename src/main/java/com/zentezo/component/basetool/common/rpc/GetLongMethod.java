package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Reads one long by "key"; a missing "defValue" in args makes the default 0.
 */
class GetLongMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "getLong";

    private Context context;

    public GetLongMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        long defValue = args.getLong("defValue");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        long value = sharedPreferences.getLong(key, defValue);
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        return bundle;
    }
}
