/*
 * Values view of an array-backed map. It casts its source to ArrayMapColumnView and reads through
 * that object's map, taking values from column 1 of getValue. Removals call map.removeAt, so
 * changes write through to the map. add and addAll throw UnsupportedOperationException. The
 * constructor accepts any IndexedDataSource, but most methods cast it and throw ClassCastException
 * unless it is an ArrayMapColumnView.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {
    public final IndexedDataSource source;

    public MapValuesCollection(IndexedDataSource src) {
        this.source = src;
    }

    @Override
    public final int size() {
        return ((ArrayMapColumnView) this.source).map.mSize;
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayMapColumnView) this.source).map.mSize == 0;
    }

    @Override
    public final boolean contains(Object obj) {
        MethodTracer.i(141357);
        // Any non-negative index from indexOfValue counts as found.
        boolean found = ((ArrayMapColumnView) this.source).map.indexOfValue(obj) >= 0;
        MethodTracer.o(141357);
        return found;
    }

    @Override
    public final Iterator iterator() {
        MethodTracer.i(141359);
        // Column 1 selects values, the same column getValue(i, 1) reads elsewhere in this class.
        ColumnIterator it = new ColumnIterator(this.source, 1);
        MethodTracer.o(141359);
        return it;
    }

    @Override
    public final Object[] toArray() {
        MethodTracer.i(141363);
        IndexedDataSource src = this.source;
        int s = ((ArrayMapColumnView) src).map.mSize;
        // Snapshot: the array is filled once, and later map changes do not reach it.
        Object[] copy = new Object[s];
        for (int i = 0; i < s; i++) {
            copy[i] = src.getValue(i, 1);
        }
        MethodTracer.o(141363);
        return copy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object[] toArray(Object[] arr) {
        MethodTracer.i(141364);
        IndexedDataSource src = this.source;
        int s = ((ArrayMapColumnView) src).map.mSize;
        // Follows the Collection.toArray contract. A too-small array is replaced by a new one of
        // the same component type, and a larger array gets null right after the last value.
        // Example: 2 values into a length-4 array fill slots 0 and 1, null slot 2, and leave slot
        // 3 as it was.
        if (arr.length < s) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), s);
        }
        for (int i = 0; i < s; i++) {
            arr[i] = src.getValue(i, 1);
        }
        if (arr.length > s) {
            arr[s] = null;
        }
        MethodTracer.o(141364);
        return arr;
    }

    @Override
    public final boolean add(Object obj) {
        MethodTracer.i(141354);
        UnsupportedOperationException e = new UnsupportedOperationException();
        MethodTracer.o(141354);
        throw e;
    }

    @Override
    public final boolean remove(Object obj) {
        MethodTracer.i(141360);
        // Removes the single entry at the index indexOfValue returns, so at most one entry goes
        // per call.
        int i = ((ArrayMapColumnView) this.source).map.indexOfValue(obj);
        if (i >= 0) {
            ((ArrayMapColumnView) this.source).map.removeAt(i);
            MethodTracer.o(141360);
            return true;
        }
        MethodTracer.o(141360);
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        MethodTracer.i(141358);
        // An empty collection returns true without touching the map.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                MethodTracer.o(141358);
                return false;
            }
        }
        MethodTracer.o(141358);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        MethodTracer.i(141355);
        UnsupportedOperationException e = new UnsupportedOperationException();
        MethodTracer.o(141355);
        throw e;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        MethodTracer.i(141361);
        boolean modified = false;
        IndexedDataSource source2 = this.source;
        // After a removal, i is stepped back and length reduced, so index i is checked again with
        // whatever removeAt left there. Example: [a, b, b, c] minus {b} removes b at 1 twice,
        // keeps c, ends as [a, c] and returns true.
        int i = 0;
        int size = ((ArrayMapColumnView) source2).map.mSize;
        while (true) {
            int length = size;
            if (i < length) {
                if (collection.contains(source2.getValue(i, 1))) {
                    ((ArrayMapColumnView) source2).map.removeAt(i);
                    i--;
                    modified = true;
                    size = length - 1;
                } else {
                    size = length;
                }
                i++;
            } else {
                MethodTracer.o(141361);
                return modified;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        MethodTracer.i(141362);
        boolean modified = false;
        IndexedDataSource source2 = this.source;
        // Uses the same index stepping as removeAll with the test inverted: values not in the
        // collection are removed, so an empty collection empties the map.
        int i = 0;
        int size = ((ArrayMapColumnView) source2).map.mSize;
        while (true) {
            int length = size;
            if (i < length) {
                if (!collection.contains(source2.getValue(i, 1))) {
                    ((ArrayMapColumnView) source2).map.removeAt(i);
                    i--;
                    modified = true;
                    size = length - 1;
                } else {
                    size = length;
                }
                i++;
            } else {
                MethodTracer.o(141362);
                return modified;
            }
        }
    }

    @Override
    public final void clear() {
        // Clears the backing map itself, not a copy.
        MethodTracer.i(141356);
        ((ArrayMapColumnView) this.source).map.clear();
        MethodTracer.o(141356);
    }
}
