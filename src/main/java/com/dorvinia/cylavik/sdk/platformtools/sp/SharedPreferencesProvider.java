/*
 * Hosts the store-side handlers and routes each ContentResolver.call to one of them by method
 * name. The call's arg is passed on as the subspace and its extras as the request, and the
 * handler's Bundle, or null, is the reply.
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.Map;

/**
 * Serves SharedPreferences reads and edits to other processes through ContentResolver.call.
 */
public class SharedPreferencesProvider extends ContentProvider {

  /**
   * Maps method name to handler; it is filled in onCreate and afterwards only read in call.
   */
  private Map<String, MethodInvoke> invokers = new ArrayMap<>();

  static final Uri CONTENT_URI = Uri.parse("content://" + ApplicationContext.getPackageName() +
      "." + "com.cylavik.sp");

  @Override
  public boolean onCreate() {
    MethodTracer.i(84387);
    invokers.put("getString", new GetStringMethod());
    invokers.put("getInt", new GetIntMethod());
    invokers.put("getLong", new GetLongMethod());
    invokers.put("getFloat", new GetFloatMethod());
    invokers.put("getBoolean", new GetBooleanMethod());
    invokers.put("contains", new ContainsMethod());
    invokers.put("getStringSet", new GetStringSetMethod());
    invokers.put("editor", new EditorMethod());
    MethodTracer.o(84387);
    return true;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    MethodTracer.i(84388);
    MethodInvoke invoke = invokers.get(method);
    if (invoke != null) {
      Bundle resultBundle = invoke.invoke(arg, extras);
      MethodTracer.o(84388);
      return resultBundle;
    }
    // An unregistered method name falls back to ContentProvider.call, whose base version returns
    // null.
    Bundle bundle = super.call(method, arg, extras);
    MethodTracer.o(84388);
    return bundle;
  }

  /**
   * Row-based access is not offered: query, getType and insert return null, and delete and update
   * report 0 rows.
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  /**
   * Contract for one handler: subspace names the store, bundle is the request, and the return
   * value is the reply Bundle or null.
   */
  interface MethodInvoke {

    Bundle invoke(String subspace, Bundle bundle);
  }

}
