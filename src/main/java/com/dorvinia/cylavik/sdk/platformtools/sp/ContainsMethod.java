/*
 * Answers a "contains" request from another process: it takes "key" from the request Bundle,
 * checks that key in the store opened for the subspace, and replies with a new Bundle holding the
 * boolean under "value".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

public class ContainsMethod implements SharedPreferencesProvider.MethodInvoke {

  @Override
  public Bundle invoke(String subspace, Bundle valueBundle) {
    MethodTracer.i(84085);
    String key = valueBundle.getString("key");
    SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
    Bundle newBundle = new Bundle();
    newBundle.putBoolean("value", sharedPreferences.contains(key));
    MethodTracer.o(84085);
    return newBundle;
  }
}
