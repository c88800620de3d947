/*
 * Wraps the banner item layout, whose root is itself a RoundedImageView with no bound children.
 * getRoot hands back that view already typed as RoundedImageView. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates without attaching, adds
 * the view to parent only on request, and passes the result to bind, which casts it.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewItemBannerBinding implements ViewBinding {
    @NonNull
    private final RoundedImageView rootView;

    private ViewItemBannerBinding(@NonNull RoundedImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundedImageView getRoot() {
        MethodTracer.i(69896);
        RoundedImageView root = this.rootView;
        MethodTracer.o(69896);
        return root;
    }

    @NonNull
    public static ViewItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(69893);
        ViewItemBannerBinding binding = inflate(inflater, null, false);
        MethodTracer.o(69893);
        return binding;
    }

    /**
     * Passing parent while attachToRoot is false lets the inflater build layout params for the
     * root from that parent without adding it. If attachToParent is true, parent must be non-null,
     * or the addView call throws.
     */
    @NonNull
    public static ViewItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(69894);
        View root = inflater.inflate(R.layout.view_item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ViewItemBannerBinding binding = bind(root);
        MethodTracer.o(69894);
        return binding;
    }

    @NonNull
    public static ViewItemBannerBinding bind(@NonNull View rootView) {
        MethodTracer.i(69895);
        // Null is rejected explicitly with the message "rootView". A non-null view that is not a
        // RoundedImageView fails the cast with a ClassCastException instead.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            MethodTracer.o(69895);
            throw exception;
        } else {
            ViewItemBannerBinding binding = new ViewItemBannerBinding((RoundedImageView)rootView);
            MethodTracer.o(69895);
            return binding;
        }
    }
}
