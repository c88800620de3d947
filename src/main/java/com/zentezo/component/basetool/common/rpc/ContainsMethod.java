package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

/**
 * Answers "contains" for one key of the named file and returns it under "value".
 */
class ContainsMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "contains";

    private Context context;

    public ContainsMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        // Each call fetches the preferences by file name, so every file is handled on its own.
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        boolean value = sharedPreferences.contains(key);
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", value);
        return bundle;
    }
}
