/*
 * Lets code in any process use a named store through the SharedPreferences interface by forwarding
 * reads to SharedPreferencesProvider with ContentResolver.call. Each call passes the method name,
 * the store name as arg, and a Bundle holding "key" and, where given, "defValue". Writes are
 * queued by ProviderEditor as operation Bundles and sent as one "editor" call on commit. A null
 * reply from a read turns into the caller's default. apply and listener registration throw
 * UnsupportedOperationException.
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessSharedPreferences implements SharedPreferences {

  /**
   * Store name, sent as the arg of each provider call; the provider uses it as the subspace.
   */
  private String name;
  /**
   * Used to reach the ContentResolver for each provider call.
   */
  private Context context;

  public ProcessSharedPreferences(Context context, String name) {
    this.context = context;
    this.name = name;
  }

  /**
   * Builds the request for a typed read. Primitive defaults arrive boxed and go under "defValue"
   * with their own type. A null default, or one of another type, is left out, so the provider
   * reads its type's zero value or null. Example: getInt("count", 5) sends key="count" and
   * defValue=5.
   */
  private Bundle buildKeyBundle(String key, Serializable defValue) {
    MethodTracer.i(84326);
    Bundle keyBundle = new Bundle();
    keyBundle.putString("key", key);
    if (defValue instanceof String) {
      keyBundle.putString("defValue", (String) defValue);
    } else if (defValue instanceof Integer) {
      keyBundle.putInt("defValue", (Integer) defValue);
    } else if (defValue instanceof Float) {
      keyBundle.putFloat("defValue", (Float) defValue);
    } else if (defValue instanceof Long) {
      keyBundle.putLong("defValue", (Long) defValue);
    } else if (defValue instanceof Boolean) {
      keyBundle.putBoolean("defValue", (Boolean) defValue);
    }
    MethodTracer.o(84326);
    return keyBundle;
  }

  /**
   * Each call gives a fresh editor with an empty queue, so edits made on two editors are committed
   * separately.
   */
  public ProviderEditor newEditor() {
    MethodTracer.i(84321);
    ProviderEditor providerEditor = new ProviderEditor();
    MethodTracer.o(84321);
    return providerEditor;
  }

  @Override
  public boolean contains(String key) {
    MethodTracer.i(84320);
    Bundle callBundle = new Bundle();
    callBundle.putString("key", key);
    Bundle resultBundle = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "contains", name, callBundle);
    // A null reply counts as not contained.
    boolean result = resultBundle != null && resultBundle.getBoolean("value", false);
    MethodTracer.o(84320);
    return result;
  }

  @Override
  public Editor edit() {
    MethodTracer.i(84328);
    ProviderEditor editor = newEditor();
    MethodTracer.o(84328);
    return editor;
  }

  @Override
  public Map getAll() {
    return null;
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    MethodTracer.i(84318);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getBoolean", name, buildKeyBundle(key, defValue));
    // The provider already falls back to the default for an absent key, so the default is applied
    // here again only for a null reply.
    boolean resultBoolean = result == null ? defValue : result.getBoolean("value", defValue);
    MethodTracer.o(84318);
    return resultBoolean;
  }

  @Override
  public float getFloat(String key, float defValue) {
    MethodTracer.i(84316);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getFloat", name, buildKeyBundle(key, defValue));
    // Same round trip as getBoolean, with the float under "value".
    float resultFloat = result == null ? defValue : result.getFloat("value", defValue);
    MethodTracer.o(84316);
    return resultFloat;
  }

  @Override
  public int getInt(String key, int defValue) {
    MethodTracer.i(84312);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getInt", name, buildKeyBundle(key, defValue));
    // Trace: with 7 stored under "count", getInt("count", 5) gets value=7 and returns 7; with the
    // key absent, the provider echoes 5.
    int resultInt = result == null ? defValue : result.getInt("value", defValue);
    MethodTracer.o(84312);
    return resultInt;
  }

  @Override
  public long getLong(String key, long defValue) {
    MethodTracer.i(84313);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getLong", name, buildKeyBundle(key, defValue));
    // Same round trip as getInt, with the long under "value".
    long resultLong = result == null ? defValue : result.getLong("value", defValue);
    MethodTracer.o(84313);
    return resultLong;
  }

  @Override
  public String getString(String key, String defValues) {
    MethodTracer.i(84309);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getString", name, buildKeyBundle(key, defValues));
    // Bundle.getString with a default also returns that default when "value" is mapped to null, so
    // a null reply value comes back as defValues.
    String resultString = result == null ? defValues : result.getString("value", defValues);
    MethodTracer.o(84309);
    return resultString;
  }

  @Override
  public Set getStringSet(String key, Set defValues) {
    MethodTracer.i(84311);
    Bundle keyBundle = new Bundle();
    keyBundle.putString("key", key);
    Bundle result = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
    , "getStringSet", name, keyBundle);
    List<String> list = result == null ? null : result.getStringArrayList("value");
    Set resultSet = list == null ? defValues : new HashSet<>(list);
    MethodTracer.o(84311);
    return resultSet;
  }

  @Override
  public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    // Change listeners are not served over the provider, so registering, and likewise
    // unregistering, always throws.
    MethodTracer.i(84322);
    UnsupportedOperationException e = new UnsupportedOperationException();
    MethodTracer.o(84322);
    throw e;
  }

  @Override
  public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    MethodTracer.i(84324);
    UnsupportedOperationException e = new UnsupportedOperationException();
    MethodTracer.o(84324);
    throw e;
  }

  /**
   * Queues edits locally and sends the whole queue in one provider call on commit. Each put,
   * remove or clear adds one entry in call order, and the methods return this same editor so
   * chained calls keep queuing on it.
   */
  public class ProviderEditor implements Editor {

    /**
     * Operation Bundles in the order they were queued; emptied after each commit call returns.
     */
    ArrayList pending = new ArrayList<>();

    /**
     * Builds one operation: "editor_method" holds the code EditorMethod switches on, "key" holds
     * the key, and "value" holds the typed value. An ArrayList stands for a string set, and a null
     * value, as for remove, leaves "value" out.
     */
    private Bundle buildEditorBundle(int editorMethod, String key, Object value) {
      MethodTracer.i(84281);
      Bundle bundle = new Bundle();
      bundle.putInt("editor_method", editorMethod);
      bundle.putString("key", key);
      if (value instanceof String) {
        bundle.putString("value", (String) value);
      } else if (value instanceof ArrayList) {
        bundle.putStringArrayList("value", (ArrayList<String>) value);
      } else if (value instanceof Integer) {
        bundle.putInt("value", (Integer) value);
      } else if (value instanceof Float) {
        bundle.putFloat("value", (Float) value);
      } else if (value instanceof Long) {
        bundle.putLong("value", (Long) value);
      } else if (value instanceof Boolean) {
        bundle.putBoolean("value", (Boolean) value);
      }
      MethodTracer.o(84281);
      return bundle;
    }

    /**
     * Clear carries only code 8 and no key.
     */
    public ProviderEditor addClear() {
      MethodTracer.i(84278);
      Bundle bundle = new Bundle();
      bundle.putInt("editor_method", 8);
      pending.add(bundle);
      MethodTracer.o(84278);
      return this;
    }

    @Override
    public void apply() {
      MethodTracer.i(84280);
      UnsupportedOperationException e = new UnsupportedOperationException();
      MethodTracer.o(84280);
      throw e;
    }

    public ProviderEditor addBoolean(String key, boolean value) {
      MethodTracer.i(84276);
      pending.add(buildEditorBundle(6, key, value));
      MethodTracer.o(84276);
      return this;
    }

    @Override
    public Editor clear() {
      MethodTracer.i(84282);
      Editor editor = addClear();
      MethodTracer.o(84282);
      return editor;
    }

    @Override
    public boolean commit() {
      MethodTracer.i(84279);
      Bundle bundle = new Bundle();
      // The whole queue goes in one request, so the provider applies it to one editor and commits
      // it once.
      bundle.putParcelableArrayList("editor_bundles", pending);
      Bundle resultBundle = context.getContentResolver().call(SharedPreferencesProvider.CONTENT_URI
      , "editor", name, bundle);
      // The queue is emptied once call returns, whatever the result, so edits from a failed commit
      // are not resent by a later commit.
      pending.clear();
      // A null reply is reported as failure.
      boolean result = resultBundle == null ? false : resultBundle.getBoolean("result");
      MethodTracer.o(84279);
      return result;
    }

    public ProviderEditor addFloat(String key, float value) {
      MethodTracer.i(84275);
      pending.add(buildEditorBundle(5, key, value));
      MethodTracer.o(84275);
      return this;
    }

    public ProviderEditor addInt(String key, int value) {
      MethodTracer.i(84273);
      pending.add(buildEditorBundle(3, key, value));
      MethodTracer.o(84273);
      return this;
    }

    public ProviderEditor addLong(String key, long value) {
      MethodTracer.i(84274);
      pending.add(buildEditorBundle(4, key, value));
      MethodTracer.o(84274);
      return this;
    }

    public ProviderEditor addString(String key, String value) {
      MethodTracer.i(84271);
      pending.add(buildEditorBundle(1, key, value));
      MethodTracer.o(84271);
      return this;
    }

    public ProviderEditor addStringSet(String key, Set values) {
      MethodTracer.i(84272);
      // The set is copied into an ArrayList because the request carries string lists, and the
      // provider rebuilds a HashSet from it. A null set stays null.
      pending.add(buildEditorBundle(2, key, values == null ? null : new ArrayList(values)));
      MethodTracer.o(84272);
      return this;
    }

    public ProviderEditor addRemove(String key) {
      MethodTracer.i(84277);
      // Remove sends code 7 with the key and no value.
      pending.add(buildEditorBundle(7, key, null));
      MethodTracer.o(84277);
      return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
      MethodTracer.i(84284);
      Editor editor = addBoolean(key, value);
      MethodTracer.o(84284);
      return editor;
    }

    @Override
    public Editor putFloat(String key, float value) {
      MethodTracer.i(84285);
      Editor editor = addFloat(key, value);
      MethodTracer.o(84285);
      return editor;
    }

    @Override
    public Editor putInt(String key, int value) {
      MethodTracer.i(84287);
      Editor editor = addInt(key, value);
      MethodTracer.o(84287);
      return editor;
    }

    @Override
    public Editor putLong(String key, long value) {
      MethodTracer.i(84286);
      Editor editor = addLong(key, value);
      MethodTracer.o(84286);
      return editor;
    }

    @Override
    public Editor putString(String key, String value) {
      MethodTracer.i(84289);
      Editor editor = addString(key, value);
      MethodTracer.o(84289);
      return editor;
    }

    @Override
    public Editor putStringSet(String key, Set values) {
      MethodTracer.i(84288);
      Editor editor = addStringSet(key, values);
      MethodTracer.o(84288);
      return editor;
    }

    @Override
    public Editor remove(String key) {
      MethodTracer.i(84283);
      Editor editor = addRemove(key);
      MethodTracer.o(84283);
      return editor;
    }
  }

}
