package com.dorvinia.cylavik.common.base.utils;

import android.util.LongSparseArray;

/**
 * Values kept under a long key (written from its caller, the inserted live cards' manager, which keeps
 * each card's Base64 report data under its timestamp): a later entry for a key replaces the earlier one.
 */
public class LongKeyCache<T> {

    private final LongSparseArray<T> entries = new LongSparseArray<>();

    public synchronized void putEntry(long key, T value) {
        entries.put(key, value);
    }

    public synchronized T getEntry(long key) {
        return entries.get(key);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
