/*
 * Reads one boolean from a subspace's store for another process, taking "key" and "defValue" from
 * the request and replying with the result under "value".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

public class GetBooleanMethod implements SharedPreferencesProvider.MethodInvoke {

  @Override
  public Bundle invoke(String subspace, Bundle valueBundle) {
    MethodTracer.i(84099);
    String key = valueBundle.getString("key");
    // A request without "defValue" reads as false, so an absent key then yields false.
    boolean defValues = valueBundle.getBoolean("defValue");
    SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
    Bundle newBundle = new Bundle();
    newBundle.putBoolean("value", sharedPreferences.getBoolean(key, defValues));
    MethodTracer.o(84099);
    return newBundle;
  }

}
