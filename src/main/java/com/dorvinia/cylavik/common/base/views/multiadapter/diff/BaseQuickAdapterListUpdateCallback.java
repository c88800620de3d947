/*
 * Forwards list-update events to a BaseQuickAdapter, shifting each position by the adapter's
 * header count so that data positions land after the header rows.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;

/**
 * {@link ListUpdateCallback} that dispatches update events to the given adapter.
 */
public final class BaseQuickAdapterListUpdateCallback implements ListUpdateCallback {
    @NonNull
    private final BaseQuickAdapter mAdapter;

    /**
     * Creates an AdapterListUpdateCallback that will dispatch update events to the given adapter.
     *
     * @param adapter The Adapter to send updates to.
     */
    public BaseQuickAdapterListUpdateCallback(@NonNull BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        MethodTracer.i(56603);
        // Example: with 2 header rows, inserting 3 items at data position 0 becomes
        // notifyItemRangeInserted(2, 3). The header count is read at each call, so it reflects the
        // headers present when the update is dispatched.
        mAdapter.notifyItemRangeInserted(position + mAdapter.getHeaderLayoutCount(), count);
        MethodTracer.o(56603);
    }

    @Override
    public void onRemoved(int position, int count) {
        MethodTracer.i(56604);
        mAdapter.notifyItemRangeRemoved(position + mAdapter.getHeaderLayoutCount(), count);
        MethodTracer.o(56604);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        MethodTracer.i(56605);
        // Both ends of a move get the same header offset, so the distance between them stays the
        // same.
        mAdapter.notifyItemMoved(fromPosition + mAdapter.getHeaderLayoutCount(),
                toPosition + mAdapter.getHeaderLayoutCount());
        MethodTracer.o(56605);
    }

    @Override
    public void onChanged(int position, int count, @Nullable Object payload) {
        MethodTracer.i(56606);
        // Only the start position is shifted; the count and payload pass through unchanged, so
        // payload-based partial rebinds still reach the adapter.
        mAdapter.notifyItemRangeChanged(position + mAdapter.getHeaderLayoutCount(), count, payload);
        MethodTracer.o(56606);
    }
}
