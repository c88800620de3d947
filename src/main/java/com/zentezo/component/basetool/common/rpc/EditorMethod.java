package com.zentezo.component.basetool.common.rpc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Applies a batch of edits sent across processes and commits them once.
 */
class EditorMethod implements SharedPreferencesProvider.MethodInvoke {

    static final String TAG = "editor";

    static final int METHOD_PUT_STRING = 1;

    static final int METHOD_PUT_STRING_SET = 2;

    static final int METHOD_PUT_INT = 3;

    static final int METHOD_PUT_LONG = 4;

    static final int METHOD_PUT_FLOAT = 5;

    static final int METHOD_PUT_BOOLEAN = 6;

    /**
     * These codes must match the values the caller puts in "editor_method"; an unknown code is
     * ignored.
     */
    static final int METHOD_remove = 7;

    static final int METHOD_clear = 8;

    private Context context;

    public EditorMethod(Context context) {
        this.context = context;
    }

    private void editor(SharedPreferences.Editor editor, Bundle arg) {
        String key = arg.getString("key");
        switch (arg.getInt("editor_method")) {
            case METHOD_PUT_BOOLEAN:
                editor.putBoolean(key, arg.getBoolean("value"));
                break;
            case METHOD_PUT_FLOAT:
                editor.putFloat(key, arg.getFloat("value"));
                break;
            case METHOD_PUT_INT:
                editor.putInt(key, arg.getInt("value"));
                break;
            case METHOD_PUT_LONG:
                editor.putLong(key, arg.getLong("value"));
                break;
            case METHOD_PUT_STRING:
                editor.putString(key, arg.getString("value"));
                break;
            case METHOD_PUT_STRING_SET:
                // The set crosses as an ArrayList and is turned back into a set here, so
                // duplicates collapse. A missing list passes null to putStringSet.
                ArrayList<String> stringArrayList = arg.getStringArrayList("value");
                editor.putStringSet(key, stringArrayList == null ? null : new HashSet<String>(stringArrayList));
                break;
            case METHOD_remove:
                editor.remove(key);
                break;
            case METHOD_clear:
                editor.clear();
                break;
        }
    }

    @Override
    public Bundle invoke(String filename, Bundle arg) {
        SharedPreferences sharedPreferences = MmkvSharedPreferences.getSharedPreferences(context, filename, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        List<Bundle> list = arg.getParcelableArrayList("editor_bundles");
        // A missing batch is reported as result false, and nothing is written.
        if (list == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", false);
            return bundle;
        }
        // Edits are applied in list order, so a later put on the same key wins. clear acts as
        // SharedPreferences clear does when the edit is committed.
        for (Bundle bundle : list) {
            editor(editor, bundle);
        }
        Bundle result = new Bundle();
        // One synchronous commit for the whole batch; its result is sent back as "result".
        result.putBoolean("result", editor.commit());
        return result;
    }
}
