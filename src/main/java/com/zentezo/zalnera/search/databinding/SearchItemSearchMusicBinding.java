/*
 * Presents a SearchMusicItemView as the ViewBinding root: getRoot reads it through
 * getMusicItemView, so both return the same view, and nothing is inflated here.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchMusicItemView;

public final class SearchItemSearchMusicBinding implements ViewBinding {
    @NonNull
    private SearchMusicItemView musicItemView;


    public SearchMusicItemView getMusicItemView() {
        return musicItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer entry and exit calls with one id wrap the single getter read.
        MethodTracer.i(35805);
        SearchMusicItemView searchMusicItemView = getMusicItemView();
        MethodTracer.o(35805);
        return searchMusicItemView;
    }
}
