/*
 * Maps each key to a set of distinct values, and every method except getSize touches the map only
 * while holding mLock. put creates a key's set on first use. pop and remove delete a key as soon
 * as its set becomes empty, so no key keeps an empty set. mSize is a running counter adjusted
 * alongside these operations, and removeAll empties everything at once and resets it to zero.
 */
package com.zentezo.component.basetool.collection;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *
 * 一个key对应多个value的hashmap
 *
 */
public class OneToMoreHashMap<K, V> {

    /**
     * Guards mData and mSize inside the synchronized blocks of getOne, pop, put, remove and
     * removeAll.
     */
    private final Object mLock = new Object();
    private HashMap<K, HashSet<V>> mData;
    /**
     * Each put raises this by one, even when the value was already in the key's set; it is lowered
     * once for each value actually removed.
     */
    private int mSize;

    public OneToMoreHashMap() {
        mData = new HashMap<>();
        mSize = 0;
    }


    public V getOne(K k) {
        MethodTracer.i(84634);
        synchronized (mLock) {
            if (mData.containsKey(k)) {
                HashSet<V> vHashSet = mData.get(k);
                if (vHashSet != null && vHashSet.size() > 0) {
                    Iterator<V> iterator = vHashSet.iterator();
                    // Returns whichever value the set's iterator yields first, with no guaranteed
                    // order, and the value stays stored.
                    V one = iterator.next();
                    MethodTracer.o(84634);
                    return one;

                }
            }
        }
        MethodTracer.o(84634);
        return null;
    }

    public int getSize() {
        return mSize;
    }

    public V pop(K k) {
        MethodTracer.i(84633);
        synchronized (mLock) {
            if (mData.containsKey(k)) {
                HashSet<V> vHashSet = mData.get(k);
                if (vHashSet != null && vHashSet.size() > 0) {
                    Iterator<V> iterator = vHashSet.iterator();
                    V one = iterator.next();
                    // Removing the returned value and then dropping an emptied key keeps later
                    // getOne and pop calls from finding an empty set.
                    vHashSet.remove(one);
                    mSize--;
                    if (vHashSet.size() == 0) {
                        mData.remove(k);
                    }
                    MethodTracer.o(84633);
                    return one;
                }
            }
        }
        MethodTracer.o(84633);
        return null;
    }

    public void put(K k, V v) {
        MethodTracer.i(84631);
        synchronized (mLock) {
            if (mData.containsKey(k)) {
                mData.get(k).add(v);
                mSize++;
            } else {
                HashSet<V> data = new HashSet<>();
                data.add(v);
                mData.put(k, data);
                mSize++;
            }
        }
        MethodTracer.o(84631);
    }

    public void remove(K k, V v) {
        MethodTracer.i(84632);
        synchronized (mLock) {
            if (mData.containsKey(k)) {
                HashSet<V> vHashSet = mData.get(k);
                // mSize changes only when v was present; a missing key or value leaves everything
                // unchanged.
                if (vHashSet.remove(v)) {
                    mSize--;
                }
                if (vHashSet.size() == 0) {
                    mData.remove(k);
                }
            }
        }
        MethodTracer.o(84632);
    }

    public Set<V> removeAll() {
        MethodTracer.i(84635);
        synchronized (mLock) {
            // Values are merged into a new set, so a value stored under two keys appears once in
            // the result, though mSize had counted it twice.
            Set<V> vSet = new HashSet<>();
            for (Map.Entry<K, HashSet<V>> entry : mData.entrySet()) {
                vSet.addAll(entry.getValue());
            }

            mData.clear();
            mSize = 0;
            MethodTracer.o(84635);
            return vSet;
        }
    }
}
