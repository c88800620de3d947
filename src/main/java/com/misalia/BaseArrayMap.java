/*
 * Lookups scan the entries one by one from the start, so each costs up to mSize comparisons. put
 * either overwrites an existing pair or appends a new one, and removal closes the gap by shifting
 * the later pairs down. The backing array grows but never shrinks.
 */
package com.misalia;

import java.util.Arrays;
import java.util.Objects;

/**
 * The array map's storage: entry i has its key at mArray[2i] and its value at mArray[2i+1], in the
 * order they were put. Written from what SimpleArrayMap and its views call; keys are found by
 * equals, one entry after another.
 */
public class BaseArrayMap {
    /**
     * Starts as the shared empty array, so the first put must reallocate before it can write.
     */
    public Object[] mArray = ContainerHelpers.EMPTY_OBJECTS;
    public int mSize;

    public int indexOfKey(Object key) {
        for (int i = 0; i < mSize; i++) {
            // Objects.equals lets null act as a key and match a stored null key.
            if (Objects.equals(mArray[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public void ensureCapacity(int minimumCapacity) {
        if (mArray.length < minimumCapacity << 1) {
            mArray = Arrays.copyOf(mArray, minimumCapacity << 1);
        }
    }

    public int size() {
        return mSize;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? mArray[(index << 1) + 1] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        // Grows to twice the entry count, or to one entry when the map is empty. With 3 entries in
        // 6 slots, ensureCapacity(6) copies to 12 slots; when there is still room, nothing is
        // copied.
        ensureCapacity(Math.max(mSize + 1, mSize * 2));
        mArray[mSize << 1] = key;
        mArray[(mSize << 1) + 1] = value;
        mSize++;
        return null;
    }

    public Object setValueAt(int index, Object value) {
        Object old = mArray[(index << 1) + 1];
        mArray[(index << 1) + 1] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = mArray[(index << 1) + 1];
        // The caller must pass 0 <= index < mSize. The pairs after index slide down one pair, so
        // insertion order is kept.
        System.arraycopy(mArray, (index + 1) << 1, mArray, index << 1, (mSize - index - 1) << 1);
        mSize--;
        // Nulls the vacated last pair, so the array holds no stale references past mSize.
        mArray[mSize << 1] = null;
        mArray[(mSize << 1) + 1] = null;
        return old;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        // Only the used slots are cleared; the array keeps its length for reuse.
        Arrays.fill(mArray, 0, mSize << 1, null);
        mSize = 0;
    }
}
