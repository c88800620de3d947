/*
 * Applies a batch of edits sent by another process to one subspace's store. invoke unpacks the
 * list of operation Bundles and passes each to applyMethod, which maps its numeric code onto a
 * call on one shared SharedPreferences.Editor. It then commits once and replies with the commit
 * outcome under "result".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

import java.util.HashSet;
import java.util.List;

class EditorMethod implements SharedPreferencesProvider.MethodInvoke {

  @Override
  public Bundle invoke(String subspace, Bundle editorBundle) {
    MethodTracer.i(84086);
    SharedPreferences.Editor editor = MmkvSharedPreferences.openMmkv(subspace, 0).edit();
    List<Bundle> bundles = editorBundle.getParcelableArrayList("editor_bundles");
    // Without an "editor_bundles" list the reply is false and nothing is committed.
    if (bundles == null) {
      Bundle result = new Bundle();
      result.putBoolean("result", false);
      MethodTracer.o(84086);
      return result;
    }
    // Operations are applied in the order the client queued them, all on the same editor, so a
    // single commit covers the whole batch.
    for (Bundle bundle : bundles) {
      applyMethod(editor, bundle);
    }
    Bundle resultBundle = new Bundle();
    resultBundle.putBoolean("result", editor.commit());
    MethodTracer.o(84086);
    return resultBundle;
  }

  private void applyMethod(SharedPreferences.Editor editor, Bundle puterBundle) {
    MethodTracer.i(84087);
    String key = puterBundle.getString("key");
    // Codes: 1 string, 2 string set, 3 int, 4 long, 5 float, 6 boolean, 7 remove, 8 clear; these
    // must match the codes ProviderEditor writes.
    switch (puterBundle.getInt("editor_method")) {
      case 1:
        editor.putString(key, puterBundle.getString("value"));
        break;
      case 2:
        List<String> valueStringSet = puterBundle.getStringArrayList("value");
        // The set travels as a string list and is rebuilt as a HashSet here; a missing list is
        // passed on as null.
        editor.putStringSet(key, valueStringSet == null ? null : new HashSet<>(valueStringSet));
        break;
      case 3:
        editor.putInt(key, puterBundle.getInt("value"));
        break;
      case 4:
        editor.putLong(key, puterBundle.getLong("value"));
        break;
      case 5:
        editor.putFloat(key, puterBundle.getFloat("value"));
        break;
      case 6:
        editor.putBoolean(key, puterBundle.getBoolean("value"));
        break;
      case 7:
        editor.remove(key);
        break;
      case 8:
        editor.clear();
        break;
      // An unknown code is skipped, and the rest of the batch is still committed.
      default:
        break;
    }
    MethodTracer.o(84087);
  }
}
