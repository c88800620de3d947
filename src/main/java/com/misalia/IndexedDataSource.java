/*
 * Abstract row-and-column source: getValue reads a cell by index and column, size gives the row
 * count, and three fields hold view objects.
 */
package com.misalia;

public abstract class IndexedDataSource {
    public EntrySetView keys;
    public ValueAccessor values;
    public MapValuesCollection valuesView;

    public abstract Object getValue(int index, int column);

    public abstract int size();
}
