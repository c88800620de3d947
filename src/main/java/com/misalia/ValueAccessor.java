/*
 * Presents the keys of an ArrayMapColumnView's map as a java.util.Set. Reads go through
 * container.getValue(i, 0), the map's indexOfKey or its mSize field, so the view always reflects
 * the map's current contents. Every mutator except add and addAll acts on the map, and iteration
 * is handed to a ColumnIterator over column 0.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Set view of the keys (column 0) of an ArrayMapColumnView. Every method casts the container to
 * that type, so any other source fails. Removals write through to the map.
 */
public final class ValueAccessor implements Set {

    public final IndexedDataSource container;

    public ValueAccessor(IndexedDataSource container) {
        this.container = container;
    }

    @Override
    public final boolean add(Object o) {
        MethodTracer.i(136292);
        // A key cannot be inserted alone, since the map would have no value to store with it.
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        MethodTracer.o(136292);
        throw unsupportedOperationException;
    }

    @Override
    public final boolean addAll(Collection collection) {
        MethodTracer.i(136293);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        MethodTracer.o(136293);
        throw unsupportedOperationException;
    }

    @Override
    public final void clear() {
        MethodTracer.i(136295);
        ((ArrayMapColumnView) container).map.clear();
        MethodTracer.o(136295);
    }

    @Override
    public final boolean contains(Object o) {
        MethodTracer.i(136296);
        // A negative index from indexOfKey means the key is absent.
        boolean z = ((ArrayMapColumnView) container).map.indexOfKey(o) >= 0;
        MethodTracer.o(136296);
        return z;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        MethodTracer.i(136297);
        Map map2 = ((ArrayMapColumnView) container).map;
        // Stops at the first missing element; an empty collection yields true.
        for (Object o : collection) {
            if (!map2.containsKey(o)) {
                MethodTracer.o(136297);
                return false;
            }
        }
        MethodTracer.o(136297);
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        MethodTracer.i(136304);
        boolean z;
        if (this == o) {
            z = true;
        } else if (o instanceof Set) {
            Set set = (Set) o;
            try {
                // Equal sizes plus containment of all the other set's elements is Set equality; a
                // NullPointerException or ClassCastException raised by those lookups counts as not
                // equal.
                z = size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                z = false;
            }
        } else {
            z = false;
        }
        MethodTracer.o(136304);
        return z;
    }

    @Override
    public final int hashCode() {
        MethodTracer.i(136305);
        int i = 0;
        // Sums the key hashes from the last row down, with null as 0, which is the hash Set
        // defines, so it matches any other Set holding the same keys.
        for (int size = ((ArrayMapColumnView) container).map.mSize - 1; size >= 0; size--) {
            Object value = container.getValue(size, 0);
            i += value == null ? 0 : value.hashCode();
        }
        MethodTracer.o(136305);
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayMapColumnView) container).map.mSize == 0;
    }

    @Override
    public final Iterator iterator() {
        MethodTracer.i(136298);
        // Column 0 holds the keys
        ColumnIterator columnIterator = new ColumnIterator(container, 0);
        MethodTracer.o(136298);
        return columnIterator;
    }

    @Override
    public final boolean remove(Object o) {
        MethodTracer.i(136299);
        int indexOfKey = ((ArrayMapColumnView) container).map.indexOfKey(o);
        if (indexOfKey >= 0) {
            ((ArrayMapColumnView) container).map.removeAt(indexOfKey);
            MethodTracer.o(136299);
            return true;
        }
        MethodTracer.o(136299);
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        MethodTracer.i(136300);
        boolean z;
        Map map2 = ((ArrayMapColumnView) container).map;
        int size = map2.size();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Removes each element once through Map.remove, and the result is true only if the
            // size shrank: with keys {a, b}, removeAll([a, a, c]) removes a and returns true.
            map2.remove(it.next());
        }
        if (size != map2.size()) {
            z = true;
        } else {
            z = false;
        }
        MethodTracer.o(136300);
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        MethodTracer.i(136301);
        boolean z;
        Map map2 = ((ArrayMapColumnView) container).map;
        int size = map2.size();
        // Walks the map's own key set and drops every key the collection does not contain; as in
        // removeAll, "changed" is judged by the size difference.
        Iterator it = map2.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        if (size != map2.size()) {
            z = true;
        } else {
            z = false;
        }
        MethodTracer.o(136301);
        return z;
    }

    @Override
    public final int size() {
        return ((ArrayMapColumnView) container).map.mSize;
    }

    @Override
    public final Object[] toArray() {
        MethodTracer.i(136302);
        IndexedDataSource indexedDataSource = container;
        // Builds a new array of exactly mSize keys in row order.
        int size = ((ArrayMapColumnView) indexedDataSource).map.mSize;
        Object[] copyOf = new Object[size];
        for (int i = 0; i < size; i++) {
            copyOf[i] = indexedDataSource.getValue(i, 0);
        }
        MethodTracer.o(136302);
        return copyOf;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        MethodTracer.i(136303);
        IndexedDataSource indexedDataSource = container;
        int size = ((ArrayMapColumnView) indexedDataSource).map.mSize;
        // Follows the Collection.toArray(T[]) contract: a too-small array is replaced by a new one
        // with the same component type, and when the given array is longer, the slot just after
        // the last key is set to null, so size 2 into length 5 fills slots 0 and 1, nulls slot 2
        // and leaves 3 and 4 as they were.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            // A key that does not fit the array's component type throws ArrayStoreException.
            objArr[i] = indexedDataSource.getValue(i, 0);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        MethodTracer.o(136303);
        return objArr;
    }
}
