/*
 * Presents a SearchRoomRecommendView as the ViewBinding root; getRoot reads it through
 * getRoomRecommendView, so both return the same instance, and the class has no inflate or bind
 * code.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchRoomRecommendView;

public final class SearchItemRoomRecommendBinding implements ViewBinding {
    @NonNull
    private SearchRoomRecommendView roomRecommendView;


    public SearchRoomRecommendView getRoomRecommendView() {
        return roomRecommendView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer calls with a shared id bracket the getter read.
        MethodTracer.i(35797);
        SearchRoomRecommendView searchRoomRecommendView = getRoomRecommendView();
        MethodTracer.o(35797);
        return searchRoomRecommendView;
    }
}
