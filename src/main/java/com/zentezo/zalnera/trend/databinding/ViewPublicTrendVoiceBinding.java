/*
 * Binds the view_public_trend_voice layout: a LinearLayout root with five required children, a
 * ConstraintLayout, a ClipFrameLayout, a ShapeTextView, a TrendVoiceBarView and a
 * PPIconFontTextView. Callers either inflate, which creates the hierarchy unattached and
 * optionally adds it to parent, or call bind on an existing view. Both paths end in bind, which
 * checks the children one by one and throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class ViewPublicTrendVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clVoiceContainer;

    @NonNull
    public final ClipFrameLayout flAdd;

    @NonNull
    public final ShapeTextView stvAdd;

    @NonNull
    public final TrendVoiceBarView trendVoiceBarView;

    @NonNull
    public final PPIconFontTextView tvDelete;

    /**
     * Only bind constructs instances, and only after all five lookups succeed.
     */
    private ViewPublicTrendVoiceBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVoiceContainer, @NonNull ClipFrameLayout flAdd, @NonNull ShapeTextView stvAdd, @NonNull TrendVoiceBarView trendVoiceBarView, @NonNull PPIconFontTextView tvDelete) {
        this.rootView = rootView;
        this.clVoiceContainer = clVoiceContainer;
        this.flAdd = flAdd;
        this.stvAdd = stvAdd;
        this.trendVoiceBarView = trendVoiceBarView;
        this.tvDelete = tvDelete;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39922);
        LinearLayout root = getRootView();
        MethodTracer.o(39922);
        return root;
    }

    @NonNull
    public static ViewPublicTrendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39920);
        // parent is passed for layout params only; attachToRoot false keeps the return value as
        // the inflated root for bind.
        View root = inflater.inflate(R.layout.view_public_trend_voice, parent, false);
        // Needs a non-null parent when true, since addView is called without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPublicTrendVoiceBinding bind = bind(root);
        MethodTracer.o(39920);
        return bind;
    }

    @NonNull
    public static ViewPublicTrendVoiceBinding bind(@NonNull View rootView) {
        MethodTracer.i(39921);
        // Declared outside the block so the error path can read the id of the lookup that failed.
        int id;
        missingId:
        {
            id = R.id.clVoiceContainer;
            ConstraintLayout clVoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceContainer == null) {
                break missingId;
            }

            // flAdd and stvAdd are separate required ids; if either is missing, binding stops even
            // when the other is present.
            id = R.id.flAdd;
            ClipFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
            if (flAdd == null) {
                break missingId;
            }

            id = R.id.stvAdd;
            ShapeTextView stvAdd = ViewBindings.findChildViewById(rootView, id);
            if (stvAdd == null) {
                break missingId;
            }

            id = R.id.trendVoiceBarView;
            TrendVoiceBarView trendVoiceBarView = ViewBindings.findChildViewById(rootView, id);
            if (trendVoiceBarView == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            PPIconFontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; the five children are passed in field order, so
            // any reordering of constructor parameters must be matched here.
            ViewPublicTrendVoiceBinding binding = new ViewPublicTrendVoiceBinding((LinearLayout) rootView, clVoiceContainer, flAdd, stvAdd, trendVoiceBarView, tvDelete);
            MethodTracer.o(39921);
            return binding;
        }
        // Example: if the layout lacks stvAdd, the lookups for clVoiceContainer and flAdd succeed,
        // the third breaks, and the message names stvAdd's resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The closing tracer call comes before the throw, matching the one before the return.
        MethodTracer.o(39921);
        throw nullPointerException;
    }
}
