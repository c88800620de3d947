/*
 * Reads one float from a subspace's store for another process, taking "key" and "defValue" from
 * the request and replying with the result under "value".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

public class GetFloatMethod implements SharedPreferencesProvider.MethodInvoke {

  @Override
  public Bundle invoke(String subspace, Bundle valueBundle) {
    MethodTracer.i(84100);
    String key = valueBundle.getString("key");
    // A request without "defValue" reads as 0.0f, so an absent key then yields 0.0f.
    float defValue = valueBundle.getFloat("defValue");
    SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
    Bundle newBundle = new Bundle();
    newBundle.putFloat("value", sharedPreferences.getFloat(key, defValue));
    MethodTracer.o(84100);
    return newBundle;
  }

}
