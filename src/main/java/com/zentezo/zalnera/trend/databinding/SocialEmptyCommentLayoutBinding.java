/*
 * Wraps the social_empty_comment_layout resource, whose root is a LinearLayout, in a ViewBinding
 * that exposes only that root. The one-argument inflate hands off to the three-argument inflate
 * with no parent. That method inflates the layout, attaches it on request and passes the result to
 * bind, which is also the entry point for a view inflated elsewhere. No child views are looked up,
 * so bind accepts any non-null LinearLayout.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;

public final class SocialEmptyCommentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SocialEmptyCommentLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each MethodTracer.i is paired with an end under the same number on every exit path,
        // including before a throw.
        MethodTracer.i(88915);
        LinearLayout root = getRootView();
        MethodTracer.o(88915);
        return root;
    }

    @NonNull
    public static SocialEmptyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88912);
        // With a null parent and false, the root gets no parent layout params and is left
        // detached, so the caller must add it to a hierarchy itself.
        SocialEmptyCommentLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(88912);
        return inflate;
    }

    @NonNull
    public static SocialEmptyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        MethodTracer.i(88913);
        // attachToRoot is always false so that inflate returns the inflated root and not the
        // parent, while a non-null parent still supplies layout params for it; attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.social_empty_comment_layout, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException, so a
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        SocialEmptyCommentLayoutBinding bind = bind(root);
        MethodTracer.o(88913);
        return bind;
    }

    @NonNull
    public static SocialEmptyCommentLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(88914);
        // Nothing else in bind dereferences rootView, and the cast below accepts null, so without
        // this check a null would produce a binding with a null root.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(88914);
            throw nullPointerException;
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        SocialEmptyCommentLayoutBinding socialEmptyCommentLayoutBinding = new SocialEmptyCommentLayoutBinding((LinearLayout) rootView);
        MethodTracer.o(88914);
        return socialEmptyCommentLayoutBinding;
    }
}
