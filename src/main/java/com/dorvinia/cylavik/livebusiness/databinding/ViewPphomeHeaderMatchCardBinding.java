/*
 * Binds a match-card layout holding an effect view and an image view, with its root kept as a
 * plain View. inflate adds the layout to a required parent and then binds against that parent, so
 * the binding's root is the parent itself. bind resolves both children in order and throws on the
 * first one absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewPphomeHeaderMatchCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CommonEffectWalrusView walrusView;
    @NonNull
    public final ImageView matchImageView;

    private ViewPphomeHeaderMatchCardBinding(@NonNull View rootView,
                                             @NonNull CommonEffectWalrusView walrusView, @NonNull ImageView matchImageView) {
        this.rootView = rootView;
        this.walrusView = walrusView;
        this.matchImageView = matchImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPphomeHeaderMatchCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(22691);
        int id = R.id.cewImageView;
        // Looked up first; if it is absent, id still holds R.id.cewImageView for the error
        // message.
        CommonEffectWalrusView walrusView = ViewBindings.findChildViewById(rootView, id);
        if (walrusView != null) {
            id = R.id.iv_matchRoom;
            ImageView matchImageView = ViewBindings.findChildViewById(rootView, id);
            if (matchImageView != null) {
                ViewPphomeHeaderMatchCardBinding viewPphomeHeaderMatchCardBinding = new ViewPphomeHeaderMatchCardBinding(rootView, walrusView, matchImageView);
                MethodTracer.o(22691);
                return viewPphomeHeaderMatchCardBinding;
            }
        }
        // getResourceName turns whichever id failed into its name, such as the one for
        // iv_matchRoom when only the image view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22691);
        throw missingIdException;
    }

    @NonNull
    public static ViewPphomeHeaderMatchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        MethodTracer.i(22690);
        // A null parent is rejected before anything is inflated, with a NullPointerException named
        // parent.
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, which is why bind
            // receives parent rather than the inflated layout.
            inflater.inflate(R.layout.view_pphome_header_match_card, parent);
            ViewPphomeHeaderMatchCardBinding viewPphomeHeaderMatchCardBinding = bind(parent);
            MethodTracer.o(22690);
            return viewPphomeHeaderMatchCardBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(22690);
        throw nullPointerException;
    }
}
