/*
 * Wraps a layout whose root is itself a RecyclerView and which must also contain a RecyclerView
 * with the pager ID. The one-argument inflate delegates to the three-argument form with no parent.
 * That form inflates without attaching, adds the result to the parent only on request, and then
 * passes the inflated root to bind. bind resolves the pager and throws a NullPointerException
 * naming the ID if it is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewRecommendGuestPagerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView pager;

    private ViewRecommendGuestPagerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendGuestPagerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(101218);
        // With a null parent the root takes no layout params from a container and nothing can be
        // attached, hence false.
        ViewRecommendGuestPagerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(101218);
        return inflate;
    }

    @NonNull
    public static ViewRecommendGuestPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(101219);
        // With attachToRoot false, inflate returns the layout's own root, which bind needs, while
        // parent still supplies layout params. Attaching is done by hand below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_recommend_guest_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRecommendGuestPagerBinding bind = bind(root);
        MethodTracer.o(101219);
        return bind;
    }

    @NonNull
    public static ViewRecommendGuestPagerBinding bind(@NonNull View rootView) {
        MethodTracer.i(101220);
        // findViewById also matches the view it is called on, so the pager can be the root itself
        // when the root carries this ID.
        int id = R.id.pager;

        RecyclerView pager = (RecyclerView) rootView.findViewById(id);
      if (pager == null) {
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("pager"));
        MethodTracer.o(101220);
        throw nullPointerException;
      }

        // The cast throws ClassCastException unless the view given to bind is a RecyclerView.
        ViewRecommendGuestPagerBinding viewRecommendGuestPagerBinding = new ViewRecommendGuestPagerBinding((RecyclerView) rootView, pager);
        MethodTracer.o(101220);
        return viewRecommendGuestPagerBinding;
    }

}
