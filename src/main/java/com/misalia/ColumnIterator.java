package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Implementation of Iterator for iterating over the data of a IndexedDataSource.
 **/
public final class ColumnIterator implements Iterator {

    public final IndexedDataSource map;

    public boolean canRemove;

    public int size;

    public final int column;

    public int index;

    public ColumnIterator(IndexedDataSource map, int column) {
        this.map = map;
        canRemove = false;
        this.column = column;
        // Size is cached, so changes made outside this iterator are not seen; remove() keeps it in
        // step.
        size = map.size();
    }

    /**
     * Checks if there are more elements left to iterate over.
     *
     * @return true if and only if there are more elements left
     */
    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        MethodTracer.i(135918);
        // Once index reaches size, next() throws instead of reading past the end.
        if (!hasNext()) {
            NoSuchElementException exception = new NoSuchElementException();
            MethodTracer.o(135918);
            throw exception;
        }
        Object obj = map.getValue(index, column);
        ++index;
        canRemove = true;
        MethodTracer.o(135918);
        return obj;
    }

    @Override
    public final void remove() {
        MethodTracer.i(135919);
        // remove() is legal only once after each next(), as Iterator requires.
        if (!canRemove) {
            IllegalStateException exception = new IllegalStateException();
            MethodTracer.o(135919);
            throw exception;
        }
        // Step back so the element that shifts into the removed slot is visited next.
        --index;
        --size;
        canRemove = false;
        ((ArrayMapColumnView) map).map.removeAt(index);
        MethodTracer.o(135919);
    }

}
