/*
 * Builds a view holder of type T from an item view.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewHolderCreator<T extends BaseViewHolder> {
    T create(@NonNull View view);
}
