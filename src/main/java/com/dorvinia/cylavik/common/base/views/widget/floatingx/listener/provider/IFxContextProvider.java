/*
 * Builds and returns a non-null View from a Context that may be null.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IFxContextProvider {

    @NonNull View build(@Nullable Context context);

}
