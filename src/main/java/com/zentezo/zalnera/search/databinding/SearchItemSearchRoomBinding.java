/*
 * Exposes a SearchRoomItemView as the ViewBinding root: getRoot reads it through getRoomItemView,
 * so both return the same view, and this class does no inflation.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchRoomItemView;

public final class SearchItemSearchRoomBinding implements ViewBinding {
    @NonNull
    private SearchRoomItemView roomItemView;


    public SearchRoomItemView getRoomItemView() {
        return roomItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer calls with the same id bracket the one getter read.
        MethodTracer.i(35821);
        SearchRoomItemView searchRoomItemView = getRoomItemView();
        MethodTracer.o(35821);
        return searchRoomItemView;
    }
}
