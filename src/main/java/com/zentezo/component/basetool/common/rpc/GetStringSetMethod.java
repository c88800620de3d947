package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

import java.util.ArrayList;
import java.util.Set;

/**
 * The set is sent as an ArrayList, because that is what the Bundle carries; order is whatever the
 * set iterates in.
 */
class GetStringSetMethod implements SharedPreferencesProvider.MethodInvoke {

    public static final String TAG = "getStringSet";

    private Context context;

    public GetStringSetMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        String key = args.getString("key");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        Set<String> value = sharedPreferences.getStringSet(key, null);
        if (value != null) {
            ArrayList<String> arrayList = new ArrayList<String>(value);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("value", arrayList);
            return bundle;
        }
        // No stored set gives a null Bundle instead of a "value" entry, so callers cannot pass a
        // default here.
        return null;
    }
}
