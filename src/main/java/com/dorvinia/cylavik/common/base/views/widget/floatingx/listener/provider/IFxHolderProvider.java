/*
 * Callback that is handed a non-null FxViewHolder to act on; returns nothing.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.provider;

import androidx.annotation.NonNull;

import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder;

public interface IFxHolderProvider {

    void apply(@NonNull FxViewHolder viewHolder);

}
