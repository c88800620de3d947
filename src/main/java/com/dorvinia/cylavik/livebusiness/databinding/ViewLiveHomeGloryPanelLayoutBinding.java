/*
 * Binds view_live_home_glory_panel_layout, a LinearLayout holding a RecyclerView and a title
 * TextView. inflate(inflater) delegates to the three-argument overload with no parent. That
 * overload inflates the layout detached, adds the root to the parent only when asked, then hands
 * the root to bind. bind resolves the RecyclerView first and the title second, returning a holder
 * or throwing a NullPointerException that names the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHomeGloryPanelLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvGloryPannelView;

    @NonNull
    public final TextView tvGloryTitle;

    /**
     * Private: bind is the only way to obtain an instance, so none of the fields are ever null.
     */
    private ViewLiveHomeGloryPanelLayoutBinding(@NonNull LinearLayout rootView,
                                                @NonNull RecyclerView rvGloryPannelView,
                                                @NonNull TextView tvGloryTitle) {
        this.rootView = rootView;
        this.rvGloryPannelView = rvGloryPannelView;
        this.tvGloryTitle = tvGloryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveHomeGloryPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109131);
        // Returns a detached root that has no LayoutParams derived from a parent.
        ViewLiveHomeGloryPanelLayoutBinding binding = inflate(inflater, null, false);
        MethodTracer.o(109131);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeGloryPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        MethodTracer.i(109132);
        // false is passed so that inflate returns the layout root itself; the explicit addView
        // below attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.view_live_home_glory_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveHomeGloryPanelLayoutBinding binding = bind(root);
        MethodTracer.o(109132);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeGloryPanelLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(109133);
        // Name of the first required view that was not found
        String missingId;
        // missingId is set before each lookup. If rv_glory_pannel_view is absent, the title is
        // never searched and the message names "rvGloryPannelView".
        missingId:
        {
            missingId = "rvGloryPannelView";
            RecyclerView rvGloryPannelView = (RecyclerView) rootView.findViewById(R.id.rv_glory_pannel_view);
            if (rvGloryPannelView == null) {
                break missingId;
            }

            missingId = "tvGloryTitle";
            TextView tvGloryTitle = (TextView) rootView.findViewById(R.id.tv_glory_title);
            if (tvGloryTitle == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            ViewLiveHomeGloryPanelLayoutBinding viewLiveHomeGloryPanelLayoutBinding = new ViewLiveHomeGloryPanelLayoutBinding((LinearLayout) rootView, rvGloryPannelView, tvGloryTitle);
            MethodTracer.o(109133);
            return viewLiveHomeGloryPanelLayoutBinding;
        }
        // MethodTracer.o runs before the throw so the tracer call for this method is closed on the
        // failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(109133);
        throw nullPointerException;
    }
}
