/*
 * Provider base that builds an LzViewHolder for every view passed to create, leaving viewType,
 * layout, isInstance and convert to subclasses.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.provider;

import android.view.View;

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder;

public abstract class LzItemProvider<T extends ItemBean> extends ItemProvider {

    @Override
    public LzViewHolder<T> create(View view) {
        return new LzViewHolder<>(view);
    }
}
