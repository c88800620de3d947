/*
 * Shows a loading layout with a cover image view inside a TekiFragment. onCreate creates a
 * LoadingViewHelper, and onDestroy releases it.
 */
package com.zentezo.zalnera.live.component.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.dorvinia.cylavik.livebusiness.R;

public class LoadingFragment extends TekiFragment {

    private LoadingViewHelper loadingHelper;

    private View rootView;
    private ImageView coverImage;

    /**
     * Arguments are an empty Bundle, so the fragment needs no input to be created or recreated.
     */
    public static LoadingFragment newInstance() {
        MethodTracer.i(17566);
        Bundle arguments = new Bundle();

        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(arguments);

        MethodTracer.o(17566);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(17567);
        super.onCreate(savedInstanceState);
        // Created in onCreate, not in onCreateView, so the helper lives as long as the fragment
        // rather than its view, and onDestroy releases it.
        loadingHelper = new LoadingViewHelper();
        MethodTracer.o(17567);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MethodTracer.i(17568);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        coverImage = rootView.findViewById(R.id.view_live_prepare_cover);

        View view = rootView;
        MethodTracer.o(17568);
        return view;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(17570);
        super.onDestroy();
        if (loadingHelper != null) {
            loadingHelper.release();
        }
        MethodTracer.o(17570);
    }
}
