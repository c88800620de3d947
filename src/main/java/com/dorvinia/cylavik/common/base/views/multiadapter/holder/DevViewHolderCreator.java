/*
 * Builds a plain DevViewHolder around each view passed to create, with no extra setup.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.holder;

import android.view.View;

import com.dorvinia.cylavik.common.base.views.multiadapter.ViewHolderCreator;

public class DevViewHolderCreator implements ViewHolderCreator {
    @Override
    public DevViewHolder create(View view) {
        return new DevViewHolder(view);
    }
}
