/*
 * A Set of entries over the map behind an ArrayMapColumnView, read by index and column with
 * getValue, where column 0 gives the key and column 1 the value. Size, emptiness, clear and addAll
 * go straight to the backing map's mSize, clear and put, and iteration comes from EntryIterator
 * over the same source. Only addAll and clear can change the map; add, remove, removeAll,
 * retainAll and both toArray methods throw UnsupportedOperationException.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of EntrySet for IndexedDataSource.
 **/
public final class EntrySetView implements Set {

    /**
     * The shared source; size, isEmpty, clear, addAll, contains and hashCode cast it to
     * ArrayMapColumnView to reach the backing map, so a source of another type fails with
     * ClassCastException there.
     */
    public final IndexedDataSource map;

    public EntrySetView(IndexedDataSource map) {
        this.map = map;
    }

    /**
     * Single entries cannot be added; addAll is the way to insert, through the backing map's put.
     */
    @Override
    public final boolean add(Object object) {
        MethodTracer.i(136061);
        Map.Entry entry = (Map.Entry) object;
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136061);
        throw exception;
    }

    @Override
    public final boolean addAll(Collection collection) {
        MethodTracer.i(136049);
        boolean result = true;

        // The result comes only from a change in size: with 3 entries, putting two entries whose
        // keys already exist leaves mSize at 3, so false is returned even though their values may
        // have been replaced.
        int initialSize = ((ArrayMapColumnView) map).map.mSize;
        for (Object o : collection) {
            Map.Entry entry = (Map.Entry) o;
            ((ArrayMapColumnView) map).map.put(entry.getKey(), entry.getValue());
        }

        if (initialSize == ((ArrayMapColumnView) map).map.mSize) {
            result = false;
        }

        MethodTracer.o(136049);
        return result;
    }

    @Override
    public final void clear() {
        MethodTracer.i(136050);
        ((ArrayMapColumnView) map).map.clear();
        MethodTracer.o(136050);
    }

    @Override
    public final boolean contains(Object object) {
        MethodTracer.i(136051);
        if (!(object instanceof Map.Entry)) {
            MethodTracer.o(136051);
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        // Look the key up by index so that entries with null values are still found.
        int index = ((ArrayMapColumnView) map).map.indexOfKey(entry.getKey());
        // A negative index means the key is absent, so no entry with that key can match.
        if (index < 0) {
            MethodTracer.o(136051);
            return false;
        }
        Object value = map.getValue(index, 1);
        // Null-safe comparison: a null stored value matches only an entry whose value is also
        // null.
        boolean result = value == entry.getValue() || (value != null && value.equals(entry.getValue()));
        MethodTracer.o(136051);
        return result;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        MethodTracer.i(136052);
        for (Object o : collection) {
            if (!contains(o)) {
                MethodTracer.o(136052);
                return false;
            }
        }
        MethodTracer.o(136052);
        return true;
    }

    @Override
    public final boolean equals(Object that) {
        MethodTracer.i(136059);
        boolean result;
        if (this != that) {
            if (that instanceof Set) {
                Set other = (Set) that;
                try {
                    // Equal when the sizes match and every element of the other set is contained
                    // here; a NullPointerException or ClassCastException raised while checking
                    // counts as not equal.
                    result = this.size() != other.size() || !this.containsAll(other) ? false : true;
                } catch (NullPointerException | ClassCastException e) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        MethodTracer.o(136059);
        return result;
    }

    /**
     * The hash code here must conform to the hash code contract for {@link Map#entrySet()}). In
     * particular, it must be the sum of the hash codes of every map entry.
     */
    @Override
    public final int hashCode() {
        MethodTracer.i(136060);
        int h = 0;
        // Sums key hash XOR value hash over all entries, with null counting as 0: entries hashing
        // to 5^3=6 and 1^0=1 give 7; the sum does not depend on visiting order.
        for (int s = ((ArrayMapColumnView) map).map.mSize - 1; s >= 0; s--) {
            Object key = map.getValue(s, 0);
            Object value = map.getValue(s, 1);

            h += (key == null ? 0 : key.hashCode()) ^
                    (value == null ? 0 : value.hashCode());
        }

        MethodTracer.o(136060);
        return h;
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayMapColumnView) map).map.mSize == 0;
    }

    @Override
    public final Iterator iterator() {
        MethodTracer.i(136053);
        // Each call returns a fresh EntryIterator over the same source.
        EntryIterator entryIterator = new EntryIterator(map);
        MethodTracer.o(136053);
        return entryIterator;
    }

    /**
     * Removing single entries is not supported; clear is the only way to remove entries here.
     */
    @Override
    public final boolean remove(Object object) {
        MethodTracer.i(136054);
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136054);
        throw exception;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        MethodTracer.i(136055);
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136055);
        throw exception;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        MethodTracer.i(136056);
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136056);
        throw exception;
    }

    @Override
    public final int size() {
        return ((ArrayMapColumnView) map).map.mSize;
    }

    /**
     * Array copies are not supported.
     */
    @Override
    public final Object[] toArray() {
        MethodTracer.i(136057);
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136057);
        throw exception;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        MethodTracer.i(136058);
        UnsupportedOperationException exception = new UnsupportedOperationException();
        MethodTracer.o(136058);
        throw exception;
    }
}
