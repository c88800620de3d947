/*
 * Binds the popup_live_fansmedal layout, rooted at a LivePopupShadow, and exposes a
 * BubbleTextView, a CardView and a LivePopupShadow found by their live_popup_* IDs. The
 * one-argument inflate delegates to the three-argument one, which inflates without attaching, adds
 * the view to the parent only on request, and passes the tree to bind. bind checks each ID in
 * order, throws on the first one missing, and then builds the binding through the private
 * constructor, so a returned binding always has all three views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.BubbleTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveFansmedalBinding implements ViewBinding {
    /**
     * Kept as LivePopupShadow so getRoot returns the root's concrete class.
     */
    @NonNull
    private final LivePopupShadow rootView;

    /**
     * Located by R.id.live_popup_content_tv; the cast requires the view under that ID to be a
     * BubbleTextView.
     */
    @NonNull
    public final BubbleTextView contentTv;

    /**
     * Located by R.id.live_popup_layout and required to be a CardView.
     */
    @NonNull
    public final CardView layout;

    /**
     * Located by R.id.live_popup_shadow_layout; findViewById includes the root in its search, so
     * the root can satisfy this ID.
     */
    @NonNull
    public final LivePopupShadow shadow;

    private PopupLiveFansmedalBinding(@NonNull LivePopupShadow rootView,
                                      @NonNull BubbleTextView contentTv,
                                      @NonNull CardView layout,
                                      @NonNull LivePopupShadow shadow) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.layout = layout;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public LivePopupShadow getRoot() {
        MethodTracer.i(102394);
        LivePopupShadow root = rootView;
        MethodTracer.o(102394);
        return root;
    }

    @NonNull
    public static PopupLiveFansmedalBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(102391);
        // Calls the three-argument form with no parent and attachToParent false, so addView is
        // never reached.
        PopupLiveFansmedalBinding binding = inflate(inflater, null, false);
        MethodTracer.o(102391);
        return binding;
    }

    @NonNull
    public static PopupLiveFansmedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        MethodTracer.i(102392);
        // attachToRoot is false so inflate returns the layout root that bind casts to
        // LivePopupShadow; if attachToParent is true with a null parent, addView throws.
        View root = inflater.inflate(R.layout.popup_live_fansmedal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing ID still leaves the inflated view attached to
        // parent.
        PopupLiveFansmedalBinding binding = bind(root);
        MethodTracer.o(102392);
        return binding;
    }

    @NonNull
    public static PopupLiveFansmedalBinding bind(@NonNull View rootView) {
        MethodTracer.i(102393);
        // The order of lookups fixes which error appears; with both live_popup_layout and
        // live_popup_shadow_layout missing, only "Missing required view with ID: livePopupLayout"
        // is reported.
        BubbleTextView contentTv = (BubbleTextView) rootView.findViewById(R.id.live_popup_content_tv);
        if (contentTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupContentTv"));
            // Each throw first makes the MethodTracer.o call, using the same number as the opening
            // MethodTracer.i call.
            MethodTracer.o(102393);
            throw e;
        }

        CardView layout = (CardView) rootView.findViewById(R.id.live_popup_layout);
        if (layout == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupLayout"));
            MethodTracer.o(102393);
            throw e;
        }

        // Only reached when the content and layout views were found with the expected classes.
        LivePopupShadow shadow = (LivePopupShadow) rootView.findViewById(R.id.live_popup_shadow_layout);
        if (shadow == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupShadowLayout"));
            MethodTracer.o(102393);
            throw e;
        }

        // Casting rootView to LivePopupShadow throws ClassCastException if bind was given a view
        // of another class.
        PopupLiveFansmedalBinding binding =
                new PopupLiveFansmedalBinding((LivePopupShadow) rootView, contentTv, layout, shadow);
        MethodTracer.o(102393);
        return binding;
    }
}
