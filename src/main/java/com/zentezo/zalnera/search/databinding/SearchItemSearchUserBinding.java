/*
 * Exposes a SearchUserItemView as the ViewBinding root: getRoot goes through getUserItemView, so
 * both return the same view, with no inflate or bind step.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchUserItemView;

public final class SearchItemSearchUserBinding implements ViewBinding {
    @NonNull
    private SearchUserItemView userItemView;


    public SearchUserItemView getUserItemView() {
        return userItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Matching tracer entry and exit calls enclose the single getter read.
        MethodTracer.i(35829);
        SearchUserItemView searchUserItemView = getUserItemView();
        MethodTracer.o(35829);
        return searchUserItemView;
    }
}
