/*
 * Copies the entries of a subspace's store into one flat Bundle for a caller in another process.
 * Each value goes under its own key rather than under "value".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

import java.util.Map;

public class GetAllMethod implements SharedPreferencesProvider.MethodInvoke {

    @Override
    public Bundle invoke(String subspace, Bundle valueBundle) {
        MethodTracer.i(84096);
        String key = valueBundle.getString("key");
        SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
        Map map = sharedPreferences.getAll();
        Bundle newBundle = null;
        // When getAll yields null, no Bundle is built and the reply is null.
        if (map != null) {
            newBundle = new Bundle();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) map).entrySet()) {
                Object objectValue = entry.getValue();
                // Only String, Integer, Float, Long and Boolean values are copied, so string sets
                // and any other types are left out. For example, a store holding a="x" and n=3
                // gives a Bundle with a="x" and n=3.
                if (objectValue instanceof String) {
                    newBundle.putString(entry.getKey(), (String) objectValue);
                } else if (objectValue instanceof Integer) {
                    newBundle.putInt(entry.getKey(), (Integer) objectValue);
                } else if (objectValue instanceof Float) {
                    newBundle.putFloat(entry.getKey(), (Float) objectValue);
                } else if (objectValue instanceof Long) {
                    newBundle.putLong(entry.getKey(), (Long) objectValue);
                } else if (objectValue instanceof Boolean) {
                    newBundle.putBoolean(entry.getKey(), (Boolean) objectValue);
                }
            }
        }
        MethodTracer.o(84096);
        return newBundle;
    }

}
