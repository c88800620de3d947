/*
 * Stand-in for utdid's file-backed preferences (com.ta.utdid2, the mPaaS build, not served): a
 * preference set kept in a file of a directory of the caller's choice (TransactionXMLFile).
 */
package com.ta.utdid2.core.persistent;

import java.util.Map;

public interface MySharedPreferences {
    Map<String, ?> getAll();

    boolean getBoolean(String key, boolean defValue);

    float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    MyEditor edit();

    /** Whether the set's file is still there. */
    boolean checkFile();

    interface MyEditor {
        MyEditor putBoolean(String key, boolean value);

        MyEditor putFloat(String key, float value);

        MyEditor putInt(String key, int value);

        MyEditor putLong(String key, long value);

        MyEditor putString(String key, String value);

        MyEditor remove(String key);

        MyEditor clear();

        boolean commit();
    }
}
