/*
 * Binds the live-home tab layout, which is inflated straight into a caller-supplied parent and
 * exposes one MagicIndicator. inflate requires a non-null parent, inflates the layout into it and
 * then binds the parent itself, so getRoot returns that parent rather than a new view. bind throws
 * a NullPointerException if the indicator id is not found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A {@link ViewBinding} for the view "R.layout.view_livehome_tab"
 */
public final class ViewLivehomeTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MagicIndicator indicator;

    private ViewLivehomeTabBinding(@NonNull View rootView, @NonNull MagicIndicator indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLivehomeTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(94204);
        // The explicit check fails with message "parent" before any inflation happens.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(94204);
            throw exception;
        }
        // The two-argument inflate attaches the content to parent because parent is non-null; bind
        // then searches the parent's whole subtree for the indicator.
        inflater.inflate(R.layout.view_livehome_tab, parent);
        ViewLivehomeTabBinding binding = bind(parent);
        MethodTracer.o(94204);
        return binding;
    }

    @NonNull
    public static ViewLivehomeTabBinding bind(@NonNull View rootView) {
        MethodTracer.i(94205);
        int id = R.id.indicator_live_home;
        // No cast is applied to rootView here, so a view of any type can serve as the root.
        MagicIndicator indicatorLiveHome = rootView.findViewById(id);
        if (indicatorLiveHome == null) {
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("indicatorLiveHome"));
            MethodTracer.o(94205);
            throw exception;
        }
        ViewLivehomeTabBinding binding = new ViewLivehomeTabBinding(rootView, indicatorLiveHome);
        MethodTracer.o(94205);
        return binding;
    }
}
