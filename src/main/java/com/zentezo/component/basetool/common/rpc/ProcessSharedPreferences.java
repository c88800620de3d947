/*
 * Implements SharedPreferences by forwarding each read, and each committed batch of edits, to
 * SharedPreferencesProvider through ContentResolver.call at
 * SharedPreferencesProvider.AUTHORITY_URI. This lets a process reach the preference file called
 * name through the provider instead of opening it directly. Each getter packs the key, and for
 * scalar types the default, into a Bundle and passes name as the call argument. It reads the
 * answer from the VALUE entry and falls back to the caller's default when the reply is null or
 * lacks VALUE. Edits are queued in ProviderEditor as one Bundle per operation and are sent
 * together by commit under the "editor" method.
 */
package com.zentezo.component.basetool.common.rpc;

import static com.zentezo.component.basetool.common.rpc.SharedPreferencesProvider.DEF_VALUE;
import static com.zentezo.component.basetool.common.rpc.SharedPreferencesProvider.EDITOR_BUNDLES;
import static com.zentezo.component.basetool.common.rpc.SharedPreferencesProvider.EDITOR_METHOD;
import static com.zentezo.component.basetool.common.rpc.SharedPreferencesProvider.KEY;
import static com.zentezo.component.basetool.common.rpc.SharedPreferencesProvider.VALUE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProcessSharedPreferences implements SharedPreferences {

    private Context context;
    /**
     * Preference file name sent as the arg of every provider call made here, which the provider
     * hands to its handler as the name parameter.
     */
    private String  name;

    public ProcessSharedPreferences(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public Map<String, ?> getAll() {
        return null;
    }

    /**
     * Only String, Integer, Long, Float and Boolean defaults are packed; a null default leaves
     * DEF_VALUE unset, so the bundle carries just the key.
     */
    private Bundle getValueBundle(String key, Serializable defValue) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        // Callers' primitive defaults arrive autoboxed, so getInt("count", 5) reaches here as
        // Integer 5 and is stored with putInt, giving a bundle of KEY "count" and DEF_VALUE 5.
        if (defValue instanceof String) {
            bundle.putString(DEF_VALUE, (String) defValue);
        } else if (defValue instanceof Integer) {
            bundle.putInt(DEF_VALUE, (int) defValue);
        } else if (defValue instanceof Long) {
            bundle.putLong(DEF_VALUE, (long) defValue);
        } else if (defValue instanceof Float) {
            bundle.putFloat(DEF_VALUE, (float) defValue);
        } else if (defValue instanceof Boolean) {
            bundle.putBoolean(DEF_VALUE, (boolean) defValue);
        }
        return bundle;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        // The default also travels in the request under DEF_VALUE. On this side, a null reply or a
        // reply without VALUE still yields defValue.
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getString",
                name,
                getValueBundle(key, defValue));
        // A null reply also comes back when the provider has no handler for the method name.
        if (result == null) {
            return defValue;
        }
        return result.getString(VALUE, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        // Only the key is sent, because getValueBundle has no case for sets. The default set stays
        // here and is returned whenever the reply holds no string list.
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getStringSet",
                name,
                bundle);
        // The reply carries the set as an ArrayList of strings, which is the same encoding
        // putStringSet uses for writes.
        ArrayList<String> strings = result == null ? null : result.getStringArrayList(VALUE);
        if (strings == null) {
            return defValues;
        }
        // Copying into a new HashSet gives the caller a set separate from the list in the reply
        // bundle.
        return new HashSet<>(strings);
    }

    @Override
    public int getInt(String key, int defValue) {
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getInt",
                name,
                getValueBundle(key, defValue));
        if (result == null) {
            return defValue;
        }
        return result.getInt(VALUE, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getLong",
                name,
                getValueBundle(key, defValue));
        if (result == null) {
            return defValue;
        }
        return result.getLong(VALUE, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getFloat",
                name,
                getValueBundle(key, defValue));
        if (result == null) {
            return defValue;
        }
        return result.getFloat(VALUE, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "getBoolean",
                name,
                getValueBundle(key, defValue));
        if (result == null) {
            return defValue;
        }
        return result.getBoolean(VALUE, defValue);
    }

    @Override
    public boolean contains(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                "contains",
                name,
                bundle);
        // A missing reply counts as the key not being present.
        return result != null && result.getBoolean(VALUE, false);
    }

    @Override
    public ProviderEditor edit() {
        // Each call returns a new editor with an empty queue. Nothing reaches the provider until
        // commit is called on that editor.
        return new ProviderEditor();
    }

    @Deprecated
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Queues operations in call order. Each Bundle holds an EDITOR_METHOD code (1 string, 2 string
     * set, 3 int, 4 long, 5 float, 6 boolean, 7 remove, 8 clear) together with KEY and, for puts,
     * VALUE.
     */
    public class ProviderEditor implements SharedPreferences.Editor {
        ArrayList<Bundle> bundles = new ArrayList<>();

        @Deprecated
        @Override
        public void apply() throws UnsupportedOperationException {
            throw new UnsupportedOperationException();
        }

        /**
         * A null data value, as from remove or a null putString/putStringSet value, leaves VALUE
         * unset. The ArrayList branch is reached only through putStringSet, so the unchecked cast
         * sees a list of strings.
         */
        private Bundle getMethodBundle(int method, String key, Object data) {
            Bundle bundle = new Bundle();
            bundle.putInt(EDITOR_METHOD, method);
            bundle.putString(KEY, key);
            if (data instanceof String) {
                bundle.putString(VALUE, (String) data);
            } else if (data instanceof ArrayList) {
                bundle.putStringArrayList(VALUE, (ArrayList<String>) data);
            } else if (data instanceof Integer) {
                bundle.putInt(VALUE, (int) data);
            } else if (data instanceof Float) {
                bundle.putFloat(VALUE, (float) data);
            } else if (data instanceof Long) {
                bundle.putLong(VALUE, (long) data);
            } else if (data instanceof Boolean) {
                bundle.putBoolean(VALUE, (boolean) data);
            }
            return bundle;
        }

        @Override
        public boolean commit() {
            Bundle extras = new Bundle();
            // The whole queue goes as one parcelable list under EDITOR_BUNDLES, so every queued
            // operation reaches the provider in a single call and in insertion order.
            extras.putParcelableArrayList(EDITOR_BUNDLES, bundles);
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.AUTHORITY_URI,
                    "editor",
                    name,
                    extras);
            // The reply key is the literal "result", equal to SharedPreferencesProvider.RESULT. A
            // null reply makes commit return false.
            return result != null && result.getBoolean("result");
        }

        @Nullable
        @Override
        public ProviderEditor clear() {
            Bundle extras = new Bundle();
            // The clear entry carries only code 8 and no KEY. Its place in the queue relative to
            // the puts around it is kept.
            extras.putInt(EDITOR_METHOD, 8);
            bundles.add(extras);
            return this;
        }

        @Override
        public ProviderEditor putBoolean(String key, boolean value) {
            bundles.add(getMethodBundle(6, key, value));
            return this;
        }

        @Override
        public ProviderEditor putFloat(String key, float value) {
            bundles.add(getMethodBundle(5, key, value));
            return this;
        }

        @Override
        public ProviderEditor putInt(String key, int value) {
            bundles.add(getMethodBundle(3, key, value));
            return this;
        }

        @Override
        public ProviderEditor putLong(String key, long value) {
            bundles.add(getMethodBundle(4, key, value));
            return this;
        }

        @Override
        public ProviderEditor putString(String key, @Nullable String value) {
            bundles.add(getMethodBundle(1, key, value));
            return this;
        }

        @Override
        public ProviderEditor putStringSet(String key, @Nullable Set<String> values) {
            // The set becomes an ArrayList because a Bundle stores string lists, not sets. A null
            // set stays null, so VALUE is omitted.
            bundles.add(getMethodBundle(2, key, values == null ? null : new ArrayList<>(values)));
            return this;
        }

        @Override
        public ProviderEditor remove(String key) {
            // Code 7 with a KEY and no VALUE marks the key for removal.
            bundles.add(getMethodBundle(7, key, null));
            return this;
        }
    }
}
