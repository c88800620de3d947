/*
 * Maps long keys to objects with two parallel arrays kept sorted by key and searched by
 * binarySearch. Removal only marks a slot with deletedMarker and sets needsCompact. compact later
 * squeezes marked slots out: size always does this first, and put does it only when the arrays are
 * full. copy gives a new instance with its own arrays that still share the value objects.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SparseLongArray<E> implements Cloneable {
    private static final Object deletedMarker = new Object();
    private long[] keys;
    private Object[] values;
    /**
     * 这里记录数目,并不是多开空间的长度
     */
    private int count;
    /**
     * Set whenever a slot is marked deleted and cleared by compact; until then count still
     * includes the marked slots.
     */
    private boolean needsCompact = false;

    public SparseLongArray() {
        this(10);
    }



    /**
     * Searches key[start, start+len) and returns the index of value, or the bitwise complement of
     * its insertion point. For keys 3, 7, 9 and value 8 the loop ends with high 2, so it returns
     * ~2; value 10 returns ~3.
     */
    private static int binarySearch(long[] key, int start, int len, long value) {
        int high = len + start, low = start -1, guess;

        while (high - low > 1) {
            guess = (high + low) / 2;

            if (key[guess] < value) {
                low = guess;
            } else {
                high = guess;
            }
        }

        if(high == len + start) {
            return ~(len+start);
        } else if(key[high] == value) {
            return high;
        } else {
            return ~high;
        }
    }

    private void compact() {
        int count = this.count;
        long[] keys = this.keys;
        Object[] values = this.values;
        int position = 0;

        // Moves live entries left in order and nulls the old slot of each moved entry, so the
        // value is no longer held twice.
        for (int i = 0; i < count; i++) {
            Object object = values[i];
            if (object != deletedMarker) {
                if (i != position) {
                    keys[position] = keys[i];
                    values[position] = object;
                    values[i] = null;
                }

                position++;
            }
        }
        needsCompact = false;
        this.count=position;
    }

    /**
     * 返回不小于所需空间的 (2^n - 12) 容量
     *
     * @param neededSpace 需要的空间
     */
    private static int computeCapacity(int neededSpace) {
        int grow = 4;
        for (int i = grow; i < 32; i++) {
            int key = (1 << i) - 12;
            if (neededSpace <= key) {
                return key;
            }
        }
        return neededSpace;
    }
    private static int idealArraySize(int capacity) {
        MethodTracer.i(55765);
        // Works in units of four: 10 becomes computeCapacity(40) = 52, then 13, which is the
        // default array length.
        int result = computeCapacity(capacity * 4) / 4;
        MethodTracer.o(55765);
        return result;
    }
    public SparseLongArray copy(){
        MethodTracer.i(55752);
        SparseLongArray <E> sl = null;

        try {
            sl = (SparseLongArray) super.clone();
            // super.clone copies only the array references, so both arrays are cloned to keep the
            // two instances independent; the stored values themselves are shared.
            sl.keys = this.keys.clone();
            sl.values = this.values.clone();
        } catch (CloneNotSupportedException e) {

        }
        MethodTracer.o(55752);
        return sl;
    }


    public void remove(long index) {
        MethodTracer.i(55755);
        int i = binarySearch(keys, 0, count, index);
        if (i >= 0) {
            if (values[i] != deletedMarker) {
                // The key stays in place so later searches still find the slot, and get treats the
                // marker as absent.
                values[i] = deletedMarker;
                needsCompact = true;
            }
        }
        MethodTracer.o(55755);
    }


    @Override
    public Object clone() {
        MethodTracer.i(55766);
        SparseLongArray sl = null;
        sl = copy();
        MethodTracer.o(55766);
        return sl;
    }



    public Object get(long index){
        MethodTracer.i(55753);
        Object E =  getOrDefault(index,null);
        MethodTracer.o(55753);
        return E;
    }

    public Object getOrDefault(long index,Object E){
        MethodTracer.i(55754);
        int i = binarySearch(keys, 0, count, index);
        Object o;
        if (i >= 0) {
            o = values[i];
            if(o != deletedMarker){
                MethodTracer.o(55754);
                return o;
            }
        }

        MethodTracer.o(55754);
        return E;
    }


    public void put(long index,Object value ){
        MethodTracer.i(55757);
        int i = binarySearch(keys, 0, count, index);
        if (i >= 0) {
            // An existing key, even one marked deleted, is overwritten in place, which also
            // revives it.
            values[i] = value;
        } else {
            i = ~i;
            // Reusing a marked slot at the insertion point keeps keys sorted, since the new key
            // falls between its neighbours, and avoids any shift.
            if (i < count && values[i] == deletedMarker) {
                keys[i] = index;
                values[i] = value;
                MethodTracer.o(55757);
                return;
            }
            if(needsCompact && count >= keys.length){
                compact();
                // Compaction moves entries, so the insertion point is searched again.
                i = ~binarySearch(keys, 0, count, index);
            }

            if (count >= keys.length) {
                // For example, a full array of 13 asks idealArraySize(14): 56 rounds up to 116, so
                // the new length is 29.
                int n = idealArraySize(count + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }
            if (count - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, count - i);
                System.arraycopy(values, i, values, i + 1, count - i);
            }
            keys[i]=index;
            values[i]=value;
            count++;

        }
        MethodTracer.o(55757);
    }


    public void delete(long index){
        MethodTracer.i(55756);
        remove(index);
        MethodTracer.o(55756);
    }
    public void removeAt(int index){
        // index is an array position, not a key, and must be below count.
        if(values[index]!=deletedMarker){
            values[index] = deletedMarker;
            needsCompact = true;
        }
    }
    public int size(){
        MethodTracer.i(55758);
        // Compacting first makes the returned count exclude slots marked deleted.
        if(needsCompact){
            compact();
        }
        int num = count;
        MethodTracer.o(55758);
        return num;
    }


    public SparseLongArray(int size) {
        size = idealArraySize(size);
        keys = new long[size];
        values = new Object[size];
        count = 0;

    }
}
