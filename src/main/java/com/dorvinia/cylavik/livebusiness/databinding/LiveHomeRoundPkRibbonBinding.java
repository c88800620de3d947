/*
 * Binds three child views from the live_home_round_pk_ribbon layout: an effect view and two text
 * views. inflate requires a parent, inflates the layout straight into it, and then binds against
 * the parent. As a result, the binding's root is that parent rather than a view from the layout.
 * bind accepts any View as root without a cast and throws a NullPointerException naming the first
 * child id it cannot find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeRoundPkRibbonBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate, this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CommonEffectWalrusView roundPkEffect;

    @NonNull
    public final AppCompatTextView tvRoundPkPrefix;

    @NonNull
    public final AppCompatTextView tvRoundPkSuffix;

    private LiveHomeRoundPkRibbonBinding(
        @NonNull View rootView,
        @NonNull CommonEffectWalrusView roundPkEffect,
        @NonNull AppCompatTextView tvRoundPkPrefix,
        @NonNull AppCompatTextView tvRoundPkSuffix
    ) {
        this.rootView = rootView;
        this.roundPkEffect = roundPkEffect;
        this.tvRoundPkPrefix = tvRoundPkPrefix;
        this.tvRoundPkSuffix = tvRoundPkSuffix;
    }

    @NonNull
    public static LiveHomeRoundPkRibbonBinding bind(@NonNull View view) {
        MethodTracer.i(21803);
        int id;
        missingId:
        {
            // The id constant is cevRoundPkEffect while the field is roundPkEffect, so an absent
            // view is reported under cevRoundPkEffect.
            id = R.id.cevRoundPkEffect;
            CommonEffectWalrusView roundPkEffect = ViewBindings.findChildViewById(view, id);
            if (roundPkEffect == null) {
                break missingId;
            }

            id = R.id.tvRoundPkPrefix;
            AppCompatTextView tvRoundPkPrefix = ViewBindings.findChildViewById(view, id);
            if (tvRoundPkPrefix == null) {
                break missingId;
            }

            id = R.id.tvRoundPkSuffix;
            AppCompatTextView tvRoundPkSuffix = ViewBindings.findChildViewById(view, id);
            if (tvRoundPkSuffix == null) {
                break missingId;
            }

            // view is stored uncast, so any View subtype can serve as the root here.
            LiveHomeRoundPkRibbonBinding viewBinding = new LiveHomeRoundPkRibbonBinding(view, roundPkEffect, tvRoundPkPrefix, tvRoundPkSuffix);
            MethodTracer.o(21803);
            return viewBinding;
        }
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21803);
        throw exception;
    }

    @NonNull
    public static LiveHomeRoundPkRibbonBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        MethodTracer.i(21802);
        // A null parent fails at once with a NullPointerException whose message is parent, before
        // any inflation happens.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(21802);
            throw exception;
        }
        // With a non-null root and no attach flag, inflate adds the layout's views to parent;
        // bind(parent) then finds them there.
        inflater.inflate(R.layout.live_home_round_pk_ribbon, parent);
      LiveHomeRoundPkRibbonBinding viewBinding =  bind(parent);
        MethodTracer.o(21802);
        return viewBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
