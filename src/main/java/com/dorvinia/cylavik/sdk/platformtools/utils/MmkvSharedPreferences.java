/*
 * Opens MMKV key-value stores and, whenever a store is found empty, fills it from the Android
 * SharedPreferences file of the same role. MMKV is initialized in a static block when the class
 * loads, so ApplicationContext must already hold the app context by then. Both opening paths use
 * the same lock on MMKV.class for the import step.
 */
package com.dorvinia.cylavik.sdk.platformtools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mmkv.MMKV;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * @PackageName: com.dorvinia.cylavik.sdk.platformtools.utils
 */
public class MmkvSharedPreferences {

  static {
    MMKV.initialize(ApplicationContext.getAppContext());
  }

  public static MMKV getDefaultMmkv() {
    MethodTracer.i(86947);
    MMKV mmkv = MMKV.mmkvWithID(ApplicationContext.getPreferencesName());
    // Checked again inside the lock so two threads that both see an empty store import only once;
    // if the source preferences are empty too, count stays 0 and every later call takes the lock
    // again.
    if (mmkv.count() <= 0) {
      synchronized (MMKV.class) {
        if (mmkv.count() <= 0) {
          Logz.tag("MMKV").d("mmkv size == 0...");
          if (ApplicationContext.getAppContext() != null) {
            mmkv.importFromSharedPreferences(ApplicationContext.getSharedPreferences(2));
            Logz.tag("MMKV").d("import from SharedPreferences, mmkv size = " + mmkv.count());
          }
        }
      }
    }
    MethodTracer.o(86947);
    return mmkv;
  }

  public static MMKV openMmkv(String name, int mode) {
    MethodTracer.i(86948);
    if (TextUtils.isEmpty(name)) {
      MMKV mmkv= getDefaultMmkv();
      MethodTracer.o(86948);
      return mmkv;
    }
    MMKV mmkv = null;
    // the default file and private mode fall back to multi-process MMKV
    int mmkvMode = !ApplicationContext.getPreferencesName().equals(name) && mode != Context.MODE_PRIVATE
        ? mode : MMKV.MULTI_PROCESS_MODE;
    mmkv = MMKV.mmkvWithID(name, mmkvMode);
    if (mmkv.count() <= 0) {
      synchronized (MMKV.class) {
        if (mmkv.count() <= 0) {
          Logz.tag("MMKV").d("mmkv size == 0...");
          if (ApplicationContext.getAppContext() != null) {
            // Imports using the caller's original name and mode, while the MMKV store itself was
            // opened with mmkvMode.
            mmkv.importFromSharedPreferences(
                ApplicationContext.getAppContext().getSharedPreferences(name, mode));
            Logz.tag("MMKV").d("import from SharedPreferences, mmkv size = " + mmkv.count());
          }
        }
      }
    }
    MethodTracer.o(86948);
    return mmkv;
  }

}
