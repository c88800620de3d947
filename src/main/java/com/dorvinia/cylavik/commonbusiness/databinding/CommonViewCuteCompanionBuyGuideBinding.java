/*
 * Binds the common_view_cute_companion_buy_guide layout: a CommonEffectWalrusView, a bubble image
 * and a close image under a ConstraintLayout root. inflate builds the layout detached, adds it to
 * the parent when asked, and passes the root to bind. bind finds the three children in order and
 * throws on the first one missing, naming it by resource name. Only then does it cast the root and
 * build the binding. getRoot exposes the root through getRootLayout.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonViewCuteCompanionBuyGuideBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to ConstraintLayout. A root of another type fails with
     * ClassCastException after the child lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEffectWalrusView cewCuteCompanion;

    @NonNull
    public final ImageView ivBubble;

    @NonNull
    public final ImageView ivClose;

    /**
     * Private, so instances exist only after bind has found all three children.
     */
    private CommonViewCuteCompanionBuyGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEffectWalrusView cewCuteCompanion, @NonNull ImageView ivBubble, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.cewCuteCompanion = cewCuteCompanion;
        this.ivBubble = ivBubble;
        this.ivClose = ivClose;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51827);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(51827);
        return constraintLayout;
    }

    @NonNull
    public static CommonViewCuteCompanionBuyGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51825);
        // attachToParent is false, so the returned view is the guide's own root. Attaching, if
        // requested, happens by hand next.
        View root = inflater.inflate(R.layout.common_view_cute_companion_buy_guide, parent, false);
        // Passing true together with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        CommonViewCuteCompanionBuyGuideBinding commonViewCuteCompanionBuyGuideBinding = bind(root);
        MethodTracer.o(51825);
        return commonViewCuteCompanionBuyGuideBinding;
    }

    @NonNull
    public static CommonViewCuteCompanionBuyGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(51826);
        // Lookup order is cewCuteCompanion, ivBubble, then ivClose. The first absent id is the
        // only one reported.
        int id = R.id.cewCuteCompanion;
        CommonEffectWalrusView cewCuteCompanion = ViewBindings.findChildViewById(rootView, id);
        if (cewCuteCompanion == null) {
            int missingId =id;
            // The message carries the id's resource name. o is called before the throw so the
            // tracer pair closes on this path.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51826);
            throw nullPointerException;
        }
        id = R.id.ivBubble;
        ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
        if (ivBubble == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51826);
            throw nullPointerException2;
        }
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            int missingId =id;
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51826);
            throw nullPointerException3;
        }
        // Reached only with all three children found. The root is cast here, after those checks.
        CommonViewCuteCompanionBuyGuideBinding commonViewCuteCompanionBuyGuideBinding = new CommonViewCuteCompanionBuyGuideBinding((ConstraintLayout) rootView, cewCuteCompanion, ivBubble, ivClose);
        MethodTracer.o(51826);
        return commonViewCuteCompanionBuyGuideBinding;
    }
}
