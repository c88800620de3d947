/*
 * Serves preference reads and batched edits to ProcessSharedPreferences through
 * ContentProvider.call; the query, insert, update, delete and getType paths return null or 0.
 * onCreate builds AUTHORITY_URI from the package name and registers one MethodInvoke handler per
 * method string. call looks up the method string and hands that handler the preference file name
 * (arg) and the request Bundle. The constants name the Bundle keys that both sides share.
 */
package com.zentezo.component.basetool.common.rpc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;

public class SharedPreferencesProvider extends ContentProvider {

    static final String KEY = "key";

    static final String EDITOR_METHOD = "editor_method";
    static final String EDITOR_BUNDLES = "editor_bundles";
    static final String DEF_VALUE = "defValue";
    static final String RESULT = "result";
    static final String VALUE = "value";

    /**
     * Static and null until onCreate runs in this process. The client reads this same field to
     * build every call.
     */
    static Uri AUTHORITY_URI;

    /**
     * name is the preference file name from the call's arg, extras is the request bundle, and the
     * returned Bundle is the reply sent to the client.
     */
    interface MethodInvoke {
        Bundle invoke(String name, Bundle extras);
    }

    /**
     * Filled once in onCreate and keyed by the method strings the client sends, such as "getInt"
     * or "editor".
     */
    private Map<String, MethodInvoke> methods = new ArrayMap<>();

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        MethodInvoke invoke = methods.get(method);
        if (invoke != null) {
            return invoke.invoke(arg, extras);
        }
        // Unknown method names fall through to ContentProvider.call, which returns null, so the
        // client then returns its default or false.
        return super.call(method, arg, extras);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            // Authority is the package name followed by ".com.cylavik.sp"; the manifest entry must
            // declare the same authority.
            AUTHORITY_URI = Uri.parse("content://" + context.getPackageName() + ".com.cylavik.sp");
        }
        // Handlers are given context as obtained above, even when it is null.
        methods.put("getString", new GetStringMethod(context));
        methods.put("getInt", new GetIntMethod(context));
        methods.put("getLong", new GetLongMethod(context));
        methods.put("getFloat", new GetFloatMethod(context));
        methods.put("getBoolean", new GetBooleanMethod(context));
        methods.put("contains", new ContainsMethod(context));
        methods.put("getStringSet", new GetStringSetMethod(context));
        methods.put("editor", new EditorMethod(context));
        return true;
    }

    @Override
    public @Nullable
    Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public @Nullable
    String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public @Nullable
    Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

}
