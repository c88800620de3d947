/*
 * Binds the eight child views of the common_view_cute_companion layout under a ConstraintLayout
 * root. The children are two CommonEffectWalrusView instances, two nested ConstraintLayouts, an
 * icon-font text view, an image, a text view and a WalrusAnimView. inflate creates the layout
 * detached, optionally adds it to the parent, and hands the new root to bind. bind checks every
 * child in a fixed order and throws on the first one missing. Only when all eight are found does
 * it cast the root and call the private constructor, which stores each view as a final field.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonViewCuteCompanionBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to ConstraintLayout. A root of any other type throws
     * ClassCastException, but only after all eight children have been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both walrus-effect fields have the same type. Only their ids, cewCuteCompanion and cewPoke,
     * tell them apart.
     */
    @NonNull
    public final CommonEffectWalrusView cewCuteCompanion;

    @NonNull
    public final CommonEffectWalrusView cewPoke;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clCuteCompanionBg;

    @NonNull
    public final PPIconFontTextView iftvArrow;

    @NonNull
    public final ImageView ivCuteCompanionMedal;

    @NonNull
    public final TextView tvCuteCompanionName;

    @NonNull
    public final WalrusAnimView waPokeIncrease;

    /**
     * Private, so the only way to get an instance is bind, which guarantees none of these
     * arguments is null.
     */
    private CommonViewCuteCompanionBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEffectWalrusView cewCuteCompanion, @NonNull CommonEffectWalrusView cewPoke, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCuteCompanionBg, @NonNull PPIconFontTextView iftvArrow, @NonNull ImageView ivCuteCompanionMedal, @NonNull TextView tvCuteCompanionName, @NonNull WalrusAnimView waPokeIncrease) {
        this.rootView = rootView;
        this.cewCuteCompanion = cewCuteCompanion;
        this.cewPoke = cewPoke;
        this.clContent = clContent;
        this.clCuteCompanionBg = clCuteCompanionBg;
        this.iftvArrow = iftvArrow;
        this.ivCuteCompanionMedal = ivCuteCompanionMedal;
        this.tvCuteCompanionName = tvCuteCompanionName;
        this.waPokeIncrease = waPokeIncrease;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i call and the o call here share one number, separate from the numbers used by
        // inflate and bind.
        MethodTracer.i(51823);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(51823);
        return constraintLayout;
    }

    @NonNull
    public static CommonViewCuteCompanionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51821);
        // attachToParent is false here so the method returns the layout's own root. The root is
        // added to the parent separately below.
        View root = inflater.inflate(R.layout.common_view_cute_companion, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        CommonViewCuteCompanionBinding commonViewCuteCompanionBinding = bind(root);
        MethodTracer.o(51821);
        return commonViewCuteCompanionBinding;
    }

    @NonNull
    public static CommonViewCuteCompanionBinding bind(@NonNull View rootView) {
        MethodTracer.i(51822);
        // The lookups run in a fixed order. When several ids are absent, the error names only the
        // first one checked, so reordering these blocks changes which failure is reported.
        int id = R.id.cewCuteCompanion;
        CommonEffectWalrusView cewCuteCompanion = ViewBindings.findChildViewById(rootView, id);
        if (cewCuteCompanion == null) {
            int missingId =id;
            // getResourceName converts the id into its package:type/name text for the message. The
            // o call before each throw keeps every tracer i matched by an o.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException;
        }
        id = R.id.cewPoke;
        CommonEffectWalrusView cewPoke = ViewBindings.findChildViewById(rootView, id);
        if (cewPoke == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException2;
        }
        id = R.id.clContent;
        ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
        if (clContent == null) {
            int missingId =id;
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException3;
        }
        id = R.id.clCuteCompanionBg;
        ConstraintLayout clCuteCompanionBg = ViewBindings.findChildViewById(rootView, id);
        if (clCuteCompanionBg == null) {
            int missingId =id;
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException4;
        }
        id = R.id.iftvArrow;
        PPIconFontTextView iftvArrow = ViewBindings.findChildViewById(rootView, id);
        if (iftvArrow == null) {
            int missingId =id;
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException5;
        }
        id = R.id.ivCuteCompanionMedal;
        ImageView ivCuteCompanionMedal = ViewBindings.findChildViewById(rootView, id);
        if (ivCuteCompanionMedal == null) {
            int missingId =id;
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException6;
        }
        id = R.id.tvCuteCompanionName;
        TextView tvCuteCompanionName = ViewBindings.findChildViewById(rootView, id);
        if (tvCuteCompanionName == null) {
            int missingId =id;
            NullPointerException nullPointerException7 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException7;
        }
        // The last check. Reaching the constructor below means all eight lookups succeeded.
        id = R.id.waPokeIncrease;
        WalrusAnimView waPokeIncrease = ViewBindings.findChildViewById(rootView, id);
        if (waPokeIncrease == null) {
            int missingId =id;
            NullPointerException nullPointerException8 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51822);
            throw nullPointerException8;
        }
        // The root is cast here rather than at the start of bind, so a missing child is reported
        // before a wrong root type.
        CommonViewCuteCompanionBinding commonViewCuteCompanionBinding = new CommonViewCuteCompanionBinding((ConstraintLayout) rootView, cewCuteCompanion, cewPoke, clContent, clCuteCompanionBg, iftvArrow, ivCuteCompanionMedal, tvCuteCompanionName, waPokeIncrease);
        MethodTracer.o(51822);
        return commonViewCuteCompanionBinding;
    }
}
