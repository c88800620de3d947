/*
 * A Map built on BaseArrayMap's arrays that adds bulk operations and lazily created collection
 * views. All three views hang off a single ArrayMapColumnView made on first request and are each
 * cached in a field of it, so repeated calls return the same view object. Bulk removals report a
 * change by comparing the size before and after.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpleArrayMap extends BaseArrayMap implements Map<Object, Object> {
    /**
     * Null until the first view request, then reused by every later one.
     */
    IndexedDataSource mCollections;

    /**
     * Returns true for an empty collection and stops at the first element that is not a key.
     */
    public boolean containsAll(Collection<?> collection) {
        MethodTracer.i(94922);
        for (Object contains : collection) {
            if (!containsKey(contains)) {
                MethodTracer.o(94922);
                return false;
            }
        }
        MethodTracer.o(94922);
        return true;
    }

    @Override
    public void putAll(Map<?, ?> map) {
        MethodTracer.i(94923);
        // Capacity is requested up front for mSize plus the incoming count, the most the map can
        // reach if every key is new.
        ensureCapacity(this.mSize + map.size());
        for (Entry entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        MethodTracer.o(94923);
    }

    public boolean removeAll(Collection<?> collection) {
        MethodTracer.i(94924);
        int size = size();
        for (Object remove : collection) {
            remove(remove);
        }
        // True only if at least one element was removed; absent or repeated elements leave the
        // size unchanged.
        boolean z = size != size();
        MethodTracer.o(94924);
        return z;
    }

    public boolean retainAll(Collection<?> collection) {
        MethodTracer.i(94925);
        int size = size();
        Iterator it = keySet().iterator();
        while (it.hasNext()) {
            // Removal goes through the key view's iterator, so entries are dropped while walking
            // the map rather than by collecting keys first.
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        boolean z = size != size();
        MethodTracer.o(94925);
        return z;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        MethodTracer.i(94926);
        if (this.mCollections == null) {
            this.mCollections = new ArrayMapColumnView(this);
        }
        IndexedDataSource collections = this.mCollections;
        if (collections.keys == null) {
            collections.keys = new EntrySetView(collections);
        }
        EntrySetView entrySetView = collections.keys;
        MethodTracer.o(94926);
        return entrySetView;
    }

    @Override
    public Set<Object> keySet() {
        MethodTracer.i(94927);
        if (this.mCollections == null) {
            this.mCollections = new ArrayMapColumnView(this);
        }
        IndexedDataSource collections = this.mCollections;
        if (collections.values == null) {
            collections.values = new ValueAccessor(collections);
        }
        ValueAccessor valueAccessor = collections.values;
        MethodTracer.o(94927);
        return valueAccessor;
    }

    @Override
    public Collection<Object> values() {
        MethodTracer.i(94928);
        if (this.mCollections == null) {
            this.mCollections = new ArrayMapColumnView(this);
        }
        IndexedDataSource collections = this.mCollections;
        if (collections.valuesView == null) {
            collections.valuesView = new MapValuesCollection(collections);
        }
        MapValuesCollection mapValuesCollection = collections.valuesView;
        MethodTracer.o(94928);
        return mapValuesCollection;
    }
}
