/*
 * Adapts item-level comparisons to DiffUtil.Callback's position-based API: it looks up the old and
 * new items at the given positions and passes them to the subclass's areItemsTheSame,
 * areContentsTheSame and getChangePayload. The new list is fixed at construction. The old list is
 * supplied through setOldList, which must be called before DiffUtil asks for sizes or items.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> newList;
    /**
     * Null until setOldList runs, and getOldListSize and every comparison method dereference it.
     */
    private List<T> oldList;

    public BaseQuickDiffCallback(@Nullable List<T> newList) {
        this(newList, false);
    }

    public BaseQuickDiffCallback(@Nullable List<T> newList, boolean deepCopy) {
        // With deepCopy, the items are copied into a new ArrayList that holds the same element
        // references. Otherwise the caller's list is kept, and later changes to it show up here. A
        // null list becomes an empty list either way.
        if ((deepCopy) && (newList != null)) {
            this.newList = new ArrayList(newList);
        } else {
            this.newList = (newList == null ? new ArrayList() : newList);
        }
    }

    public List<T> getNewList() {
        return this.newList;
    }

    @Override
    public int getNewListSize() {
        MethodTracer.i(56609);
        int size = this.newList.size();
        MethodTracer.o(56609);
        return size;
    }

    public List<T> getOldList() {
        return this.oldList;
    }

    @Override
    public int getOldListSize() {
        MethodTracer.i(56608);
        int size = this.oldList.size();
        MethodTracer.o(56608);
        return size;
    }

    public void setOldList(@Nullable List<T> oldList) {
        MethodTracer.i(56607);
        // A null old list counts as empty, so a diff against it reports every new item as
        // inserted.
        this.oldList = (oldList == null ? new ArrayList() : oldList);
        MethodTracer.o(56607);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MethodTracer.i(56611);
        boolean result = areContentsTheSame(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        MethodTracer.o(56611);
        return result;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MethodTracer.i(56610);
        boolean result = areItemsTheSame(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        MethodTracer.o(56610);
        return result;
    }

    @Nullable
    protected Object getChangePayload(@NonNull T paramT1, @NonNull T paramT2) {
        // The default payload is null, which DiffUtil passes on so the adapter fully rebinds a
        // changed item.
        return null;
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        MethodTracer.i(56612);
        Object payload = getChangePayload(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        MethodTracer.o(56612);
        return payload;
    }

    protected abstract boolean areContentsTheSame(@NonNull T paramT1, @NonNull T paramT2);

    protected abstract boolean areItemsTheSame(@NonNull T paramT1, @NonNull T paramT2);
}
