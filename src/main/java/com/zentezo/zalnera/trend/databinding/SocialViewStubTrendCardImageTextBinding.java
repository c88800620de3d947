/*
 * Binds a layout whose root view is itself a SocialTrendCardImageAndTextView, exposing that view
 * both as the binding root and as the trendCardView field. The inflate overloads build the view
 * from the layout resource and hand its root to bind, which checks it, casts it and constructs the
 * binding. getRoot returns the same stored view. Each method brackets its work with MethodTracer.i
 * and MethodTracer.o calls that share one number per method.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.SocialTrendCardImageAndTextView;

/**
 * SocialViewStubTrendCardImageTextBinding 动态卡片图文布局
 */
public final class SocialViewStubTrendCardImageTextBinding implements ViewBinding {
    @NonNull
    private final SocialTrendCardImageAndTextView rootView;

    @NonNull
    public final SocialTrendCardImageAndTextView trendCardView;

    /**
     * Only bind calls this constructor, and it passes the same object for both arguments, so
     * rootView and trendCardView always refer to one view.
     */
    private SocialViewStubTrendCardImageTextBinding(@NonNull SocialTrendCardImageAndTextView rootView, @NonNull SocialTrendCardImageAndTextView trendCardView) {
        this.rootView = rootView;
        this.trendCardView = trendCardView;
    }

    @NonNull
    public SocialTrendCardImageAndTextView getRootCardView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(70428);
        SocialTrendCardImageAndTextView view = getRootCardView();
        MethodTracer.o(70428);
        return view;
    }

    @NonNull
    public static SocialViewStubTrendCardImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70425);
        // Delegates with no parent and no attaching, so the returned root has no parent and the
        // caller must add it to a hierarchy.
        SocialViewStubTrendCardImageTextBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(70425);
        return inflate;
    }

    @NonNull
    public static SocialViewStubTrendCardImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(70426);
        // The parent is passed, but attachToRoot is always false, so the inflater can derive
        // layout params from the parent while attaching is done manually below. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.social_view_stub_trend_card_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialViewStubTrendCardImageTextBinding bind = bind(root);
        MethodTracer.o(70426);
        return bind;
    }

    @NonNull
    public static SocialViewStubTrendCardImageTextBinding bind(@NonNull View rootView) {
        MethodTracer.i(70427);
        // MethodTracer.o is called before throwing, so the exit call still pairs with the entry
        // call on this failure path.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(70427);
            throw nullPointerException;
        }
        // The layout's root must be a SocialTrendCardImageAndTextView; any other view type makes
        // this cast throw a ClassCastException.
        SocialTrendCardImageAndTextView trendCardView = (SocialTrendCardImageAndTextView) rootView;
        SocialViewStubTrendCardImageTextBinding socialViewStubTrendCardImageTextBinding = new SocialViewStubTrendCardImageTextBinding((SocialTrendCardImageAndTextView) rootView, trendCardView);
        MethodTracer.o(70427);
        return socialViewStubTrendCardImageTextBinding;
    }
}
