/*
 * Computes a view type for a list item: a non-null item and its position go to the subclass's
 * two-argument getItemType, and a null item gets the fixed DEFAULT_VIEW_TYPE.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.delegate;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.multiadapter.util.MultiTypeDelegate;

import java.util.List;

public abstract class MultiTypeDefDelegate<T> extends MultiTypeDelegate<T> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;

    public final int defItemViewType(List<T> data, int position) {
        MethodTracer.i(56602);
        T item = data.get(position);

        // Example: a null at index 4 yields -255 without calling the subclass. data.get throws for
        // an index outside the list.
        int viewType = item != null ? getItemType(item, position) : DEFAULT_VIEW_TYPE;
        MethodTracer.o(56602);
        return viewType;
    }

    @Override
    protected int getItemType(T entity) {
        return 0;
    }

    protected abstract int getItemType(@NonNull T entity, int position);
}
