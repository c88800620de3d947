/*
 * Reads a string set from a subspace's store for another process. It replies with the set as a
 * string list under "value", or with null when the key holds no set.
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

import java.util.ArrayList;
import java.util.Set;

public class GetStringSetMethod implements SharedPreferencesProvider.MethodInvoke {

  @Override
  public Bundle invoke(String subspace, Bundle valueBundle) {
    MethodTracer.i(84183);
    String key = valueBundle.getString("key");
    SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
    // A null default makes an absent key visible here. The client then falls back to its own
    // default.
    Set<String> resultSet = sharedPreferences.getStringSet(key, null);
    if (resultSet != null) {
      Bundle newBundle = new Bundle();
      // A Bundle carries string lists rather than sets, so the set is copied into an ArrayList.
      newBundle.putStringArrayList("value", new ArrayList<>(resultSet));
      MethodTracer.o(84183);
      return newBundle;
    } else {
      MethodTracer.o(84183);
      return null;
    }
  }


}
