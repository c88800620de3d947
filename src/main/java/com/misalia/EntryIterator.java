/*
 * Walks the rows of an IndexedDataSource and acts as the Map.Entry for the current row itself,
 * reading keys from column 0 and values from column 1 through container.getValue. next() returns
 * this same object each time, so a returned entry is not a snapshot: it always reflects the row
 * the iterator is on now. entryValid is set by next() and cleared by remove(), and while it is
 * false every entry method throws IllegalStateException, so next() must come first. remove() and
 * setValue() cast the container to ArrayMapColumnView and write through to its map, so with any
 * other source they throw ClassCastException.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, Map.Entry {
    public final IndexedDataSource container;
    /**
     * Current row, starting at -1 so that the first next() lands on row 0.
     */
    public int index;
    /**
     * Last row to visit, taken from size() once at construction and lowered only by remove(), so
     * rows added to the container later are never reached.
     */
    public int endIndex;
    public boolean entryValid;

    public EntryIterator(IndexedDataSource container) {
        this.container = container;
        entryValid = false;
        endIndex = container.size() - 1;
        index = -1;
    }

    @Override
    public final boolean equals(Object o) {
        MethodTracer.i(137041);
        if (!entryValid) {
            MethodTracer.o(137041);
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(o instanceof Map.Entry)) {
            MethodTracer.o(137041);
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        Object value2 = container.getValue(index, 0);
        boolean result = false;
        // Compares the key and then the value, with a null equal only to null, giving Map.Entry
        // equality against any other entry implementation.
        if (key == value2 || key != null && key.equals(value2)) {
            Object value = entry.getValue();
            Object value3 = container.getValue(index, 1);
            if (value == value3 || value != null && value.equals(value3)) {
                result = true;
            }
        }
        MethodTracer.o(137041);
        return result;
    }

    @Override
    public final Object getKey() {
        MethodTracer.i(137038);
        if (!entryValid) {
            MethodTracer.o(137038);
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object key = container.getValue(index, 0);
        MethodTracer.o(137038);
        return key;
    }

    @Override
    public final Object getValue() {
        MethodTracer.i(137039);
        if (!entryValid) {
            MethodTracer.o(137039);
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object value = container.getValue(index, 1);
        MethodTracer.o(137039);
        return value;
    }

    @Override
    public final boolean hasNext() {
        // With 3 rows endIndex is 2, so hasNext() is true at index -1, 0 and 1, which allows
        // exactly three calls to next().
        return index < endIndex;
    }

    @Override
    public final int hashCode() {
        MethodTracer.i(137042);
        if (!entryValid) {
            MethodTracer.o(137042);
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object value = container.getValue(index, 0);
        Object value2 = container.getValue(index, 1);
        int i = 0;
        int hashCode = value == null ? 0 : value.hashCode();
        if (value2 != null) {
            i = value2.hashCode();
        }
        MethodTracer.o(137042);
        // Key hash XOR value hash, with a null counting as 0, which is the hash Map.Entry defines,
        // so it agrees with other entries holding the same pair.
        return hashCode ^ i;
    }

    @Override
    public final Object next() {
        MethodTracer.i(137044);
        if (hasNext()) {
            this.index++;
            this.entryValid = true;
            MethodTracer.o(137044);
            return this;
        }
        MethodTracer.o(137044);
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        MethodTracer.i(137037);
        if (entryValid) {
            ((ArrayMapColumnView) container).map.removeAt(index);
            // Moving index back makes the next next() revisit this same position, and lowering
            // endIndex keeps the number of remaining next() calls in step with the row just
            // dropped.
            index--;
            endIndex--;
            // Cleared so that a second remove(), or any entry method, throws until next() is
            // called again.
            entryValid = false;
            MethodTracer.o(137037);
            return;
        }
        MethodTracer.o(137037);
        throw new IllegalStateException();
    }

    @Override
    public final Object setValue(Object obj) {
        MethodTracer.i(137040);
        if (entryValid) {
            Object previous = ((ArrayMapColumnView) container).map.setValueAt(index, obj);
            MethodTracer.o(137040);
            return previous;
        }
        MethodTracer.o(137040);
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final String toString() {
        MethodTracer.i(137043);
        // Throws IllegalStateException through getKey() when no entry is current.
        String s = getKey() + "=" + getValue();
        MethodTracer.o(137043);
        return s;
    }
}
