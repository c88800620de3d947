/*
 * Supplies the catch-all item provider: it accepts every item, binds no data, and builds a plain
 * DevViewHolder over the fallback layout, whose id serves as both its layout and its view type.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.delegate;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;

public class FallbackProvider extends ItemProvider {

    @Override
    public void convert(@NonNull Context context, @NonNull DevViewHolder helper, @NonNull ItemBean item, int position) throws Exception {

    }

    @Override
    public boolean isInstance(@NonNull Object item, int position) {
        // Accepts any item at any position; MultiProviderDelegate keeps it out of its registered
        // set and uses it only when no registered provider matches.
        return true;
    }

    @Override
    public BaseViewHolder create(@NonNull View contentView) {
        MethodTracer.i(56590);
        // create returns whatever createDevViewHolder builds, so overriding that method changes
        // the holder used for fallback rows.
        DevViewHolder holder = createDevViewHolder(contentView);
        MethodTracer.o(56590);
        return holder;
    }

    public DevViewHolder createDevViewHolder(@NonNull View contentView) {
        MethodTracer.i(56589);
        DevViewHolder holder = new DevViewHolder(contentView);
        MethodTracer.o(56589);
        return holder;
    }

    @Override
    public int viewType() {
        // The layout id doubles as the view type, so viewType and layout return the same value.
        return R.layout.item_view_fall_back;
    }

    @Override
    public int layout() {
        return R.layout.item_view_fall_back;
    }
}
