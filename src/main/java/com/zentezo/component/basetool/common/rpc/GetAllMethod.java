package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

import java.util.Map;

/**
 * Copies every entry into one flat Bundle, using each preference key as the Bundle key.
 */
class GetAllMethod implements SharedPreferencesProvider.MethodInvoke {

    private Context context;

    public GetAllMethod(Context context) {
        this.context = context;
    }

    @Override
    public Bundle invoke(String filename, Bundle args) {
        args.getString("key");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        Map<String, ?> all = sharedPreferences.getAll();
        if (null != all) {
            Bundle bundle = new Bundle();
            // Only String, Integer, Float, Long and Boolean are copied; string sets and other
            // types are left out of the result.
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                Object object = entry.getValue();
                if (object instanceof String) {
                    bundle.putString(entry.getKey(), (String)object);
                } else if (object instanceof Integer) {
                    bundle.putInt(entry.getKey(), (Integer)object);
                } else if (object instanceof Float) {
                    bundle.putFloat(entry.getKey(), (Float)object);
                } else if (object instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long)object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean)object);
                }
            }
            return bundle;
        }
        // A null map gives a null Bundle, not an empty one, so callers must handle null.
        return null;
    }
}
