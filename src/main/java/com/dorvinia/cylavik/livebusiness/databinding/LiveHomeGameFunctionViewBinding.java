/*
 * Binds the live_home_game_function_view layout to one object that holds typed, non-null
 * references to its eight named child views. inflate builds the layout from resources, optionally
 * adds it to a parent, and passes the new root to bind. bind looks the children up by id in a
 * fixed order. It then either constructs the binding or throws a NullPointerException naming the
 * first id it did not find. The root must itself be a ConstraintLayout, and getRoot returns that
 * same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.effect.CommonAnimEffectView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeGameFunctionViewBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRootLayout under its concrete type or through
     * getRoot as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CommonAnimEffectView evIcon;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMallNewTag;

    @NonNull
    public final AppCompatImageView ivPlayCardTagBg;

    @NonNull
    public final AppCompatImageView ivRankTag;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final PPIconFontTextView tvPlayCardTag;

    @NonNull
    public final ViewFlipper vfRank;

    private LiveHomeGameFunctionViewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull CommonAnimEffectView evIcon,
        @NonNull AppCompatImageView ivIcon,
        @NonNull AppCompatImageView ivMallNewTag,
        @NonNull AppCompatImageView ivPlayCardTagBg,
        @NonNull AppCompatImageView ivRankTag,
        @NonNull AppCompatTextView tvName,
        @NonNull PPIconFontTextView tvPlayCardTag,
        @NonNull ViewFlipper vfRank
    ) {
        this.rootLayout = rootLayout;
        this.evIcon = evIcon;
        this.ivIcon = ivIcon;
        this.ivMallNewTag = ivMallNewTag;
        this.ivPlayCardTagBg = ivPlayCardTagBg;
        this.ivRankTag = ivRankTag;
        this.tvName = tvName;
        this.tvPlayCardTag = tvPlayCardTag;
        this.vfRank = vfRank;
    }

    @NonNull
    public static LiveHomeGameFunctionViewBinding bind(@NonNull View view) {
        // Each exit below, the return and the throw alike, calls MethodTracer.o with the same
        // number passed here.
        MethodTracer.i(21780);
        // After a break this still holds the id whose lookup returned null, which is the id the
        // error message reports.
        int id;
        missingId:
        {
            id = R.id.evIcon;
            // findChildViewById returns null when nothing below view carries the id, and the null
            // check turns that into a break out of the labeled block rather than a later failure
            // when the field is used.
            CommonAnimEffectView evIcon = ViewBindings.findChildViewById(view, id);
            if (evIcon == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivMallNewTag;
            AppCompatImageView ivMallNewTag = ViewBindings.findChildViewById(view, id);
            if (ivMallNewTag == null) {
                break missingId;
            }

            id = R.id.ivPlayCardTagBg;
            AppCompatImageView ivPlayCardTagBg = ViewBindings.findChildViewById(view, id);
            if (ivPlayCardTagBg == null) {
                break missingId;
            }

            id = R.id.ivRankTag;
            AppCompatImageView ivRankTag = ViewBindings.findChildViewById(view, id);
            if (ivRankTag == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlayCardTag;
            PPIconFontTextView tvPlayCardTag = ViewBindings.findChildViewById(view, id);
            if (tvPlayCardTag == null) {
                break missingId;
            }

            id = R.id.vfRank;
            ViewFlipper vfRank = ViewBindings.findChildViewById(view, id);
            if (vfRank == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a ConstraintLayout; any other root
            // type throws ClassCastException here even after every child was found.
            LiveHomeGameFunctionViewBinding viewBinding = new LiveHomeGameFunctionViewBinding((ConstraintLayout) view, evIcon, ivIcon, ivMallNewTag,
                ivPlayCardTagBg, ivRankTag, tvName, tvPlayCardTag, vfRank);
            MethodTracer.o(21780);
            return viewBinding;
        }
        // getResourceName gives the id's full package:type/entry name; for example, if ivIcon
        // alone is absent, evIcon is found, id equals R.id.ivIcon, and the message ends in
        // id/ivIcon.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21780);
        throw exception;
    }

    @NonNull
    public static LiveHomeGameFunctionViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(21779);
        // Passing parent with attachToRoot false lets parent supply layout parameters while the
        // new view stays detached until the step below.
        View root = inflater.inflate(R.layout.live_home_game_function_view, parent, false);
        // parent may be null only when attachToParent is false; with true, addView on a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
      // bind receives the inflated view rather than parent, so the binding's root is the new view
      // whether or not it was attached.
      LiveHomeGameFunctionViewBinding viewBinding =  bind(root);
        MethodTracer.o(21779);
        return viewBinding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21781);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21781);
        return root;
    }
}
