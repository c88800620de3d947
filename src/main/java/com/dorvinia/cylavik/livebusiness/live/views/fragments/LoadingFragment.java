/*
 * Shows the fragment_loading layout and owns a LoadingViewHelper for the fragment's lifetime. The
 * helper is created in onCreate and released in onDestroy after the superclass teardown. The root
 * view and the cover image are looked up when the view is created.
 */
package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;

public class LoadingFragment extends TekiFragment {

    private View rootView;
    private LoadingViewHelper loadingHelper;
    private ImageView coverImage;

    /**
     * Attaches an empty argument bundle, so setArguments has already been called before the
     * fragment is added.
     */
    public static LoadingFragment newInstance() {
        MethodTracer.i(114639);
        Bundle args = new Bundle();
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        MethodTracer.o(114639);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(114640);
        super.onCreate(savedInstanceState);
        loadingHelper = new LoadingViewHelper();
        MethodTracer.o(114640);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MethodTracer.i(114641);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        coverImage = rootView.findViewById(R.id.view_live_prepare_cover);
        MethodTracer.o(114641);
        return rootView;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(114643);
        super.onDestroy();
        // The helper is released once per fragment instance, not per view, so it survives view
        // recreation until onDestroy.
        if (loadingHelper != null) {
            loadingHelper.release();
        }

        MethodTracer.o(114643);
    }
}
