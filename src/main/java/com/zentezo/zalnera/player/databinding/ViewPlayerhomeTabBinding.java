/*
 * Binds a tab strip whose one required child is a MagicIndicator with ID indicator_live_home.
 * Unlike the other bindings here, this one has no detached inflate. inflate always adds the
 * layout's views into the given parent and then binds against that parent, so getRoot returns the
 * caller's container rather than a freshly inflated view.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

public final class ViewPlayerhomeTabBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container was passed to inflate or bind; bind
     * performs no cast on it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MagicIndicator indicatorView;

    private ViewPlayerhomeTabBinding(@NonNull View rootView,
                                     @NonNull MagicIndicator indicatorView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerhomeTabBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        MethodTracer.i(17812);
        // Checked at run time despite @NonNull, because the two-argument inflate attaches only
        // when a root is given. A null parent fails here with the message "parent" before anything
        // is inflated.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(17812);
            throw nullPointerException;
        }
        // With a non-null root, this form of inflate attaches the inflated views to parent. The
        // return value is not kept because bind searches parent directly.
        inflater.inflate(R.layout.view_playerhome_tab, parent);
        ViewPlayerhomeTabBinding viewPlayerhomeTabBinding = bind(parent);
        MethodTracer.o(17812);
        return viewPlayerhomeTabBinding;
    }

    @NonNull
    public static ViewPlayerhomeTabBinding bind(@NonNull View rootView) {
        MethodTracer.i(17815);
        String missingId;
        // If the ID is absent, the message names "indicatorLiveHome", the camel-case form of
        // indicator_live_home.
        MagicIndicator indicatorView = rootView.findViewById(R.id.indicator_live_home);
        if (indicatorView == null) {
            missingId = "indicatorLiveHome";
        } else {
            ViewPlayerhomeTabBinding viewPlayerhomeTabBinding = new ViewPlayerhomeTabBinding(rootView, indicatorView);
            MethodTracer.o(17815);
            return viewPlayerhomeTabBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(17815);
        throw nullPointerException;
    }
}
