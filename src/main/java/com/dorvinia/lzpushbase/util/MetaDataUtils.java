package com.dorvinia.lzpushbase.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a vendor push key from the application's manifest meta-data. Written from its callers:
 * null when the key is absent or the package cannot be read; numbers are given as text.
 */
public final class MetaDataUtils {

  private MetaDataUtils() {
  }

  public static String getMetaData(Context context, String key) {
    if (context == null || key == null) {
      return null;
    }
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      if (metaData == null) {
        return null;
      }
      Object value = metaData.get(key);
      return value == null ? null : String.valueOf(value);
    } catch (Exception e) {
      PushLogger.e("MetaDataUtils", e);
      return null;
    }
  }
}
