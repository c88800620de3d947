/*
 * Exposes a SimpleArrayMap as indexed data: size comes from mSize, and column i2 of entry i is
 * read from mArray slot 2*i + i2, so entry 3, column 1 is slot 7.
 */
package com.misalia;

public final class ArrayMapColumnView extends IndexedDataSource {
    public final SimpleArrayMap map;

    public ArrayMapColumnView(SimpleArrayMap simpleArrayMap) {
        this.map = simpleArrayMap;
    }

    @Override
    public final int size() {
        return this.map.mSize;
    }

    @Override
    public final Object getValue(int i, int i2) {
        return this.map.mArray[(i << 1) + i2];
    }
}
