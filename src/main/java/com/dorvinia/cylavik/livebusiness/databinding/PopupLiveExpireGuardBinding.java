/*
 * Binds the popup_live_expire_guard layout, rooted at a LivePopupShadow, and exposes a
 * BubbleTextView, a CardView and a LivePopupShadow found by their live_popup_* IDs. Inflation
 * flows from the one-argument inflate to the three-argument one and into bind, which checks the
 * three IDs in order and then casts the root. The private constructor is reached only from bind,
 * so an instance always holds all three views.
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

public final class PopupLiveExpireGuardBinding implements ViewBinding {
    /**
     * Declared as LivePopupShadow so getRoot can hand back the concrete root class.
     */
    @NonNull
    private final LivePopupShadow rootView;

    /**
     * Found through R.id.live_popup_content_tv and cast to BubbleTextView, so a plain TextView
     * under that ID fails the cast.
     */
    @NonNull
    public final BubbleTextView contentTv;

    /**
     * Found through R.id.live_popup_layout; here the view under that ID is required to be a
     * CardView.
     */
    @NonNull
    public final CardView layout;

    /**
     * Found through R.id.live_popup_shadow_layout; since findViewById also tests the root, a root
     * with this ID satisfies the lookup.
     */
    @NonNull
    public final LivePopupShadow shadow;

    private PopupLiveExpireGuardBinding(@NonNull LivePopupShadow rootView,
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
        MethodTracer.i(103248);
        LivePopupShadow root = rootView;
        MethodTracer.o(103248);
        return root;
    }

    @NonNull
    public static PopupLiveExpireGuardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(103245);
        // No parent and no attaching, so the returned root has no layout parameters from a parent.
        PopupLiveExpireGuardBinding binding = inflate(inflater, null, false);
        MethodTracer.o(103245);
        return binding;
    }

    @NonNull
    public static PopupLiveExpireGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        MethodTracer.i(103246);
        // Inflating with attachToRoot false returns the LivePopupShadow root for bind to cast;
        // when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.popup_live_expire_guard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PopupLiveExpireGuardBinding binding = bind(root);
        MethodTracer.o(103246);
        return binding;
    }

    @NonNull
    public static PopupLiveExpireGuardBinding bind(@NonNull View rootView) {
        MethodTracer.i(103247);
        // Lookups stop at the first missing ID; if live_popup_content_tv is missing, the message
        // is "Missing required view with ID: livePopupContentTv" and the other two IDs are not
        // checked.
        BubbleTextView contentTv = (BubbleTextView) rootView.findViewById(R.id.live_popup_content_tv);
        if (contentTv == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupContentTv"));
            // The MethodTracer.o call runs before each throw so the failure exit is closed with
            // the same number as the opening MethodTracer.i call.
            MethodTracer.o(103247);
            throw e;
        }

        CardView layout = (CardView) rootView.findViewById(R.id.live_popup_layout);
        if (layout == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupLayout"));
            MethodTracer.o(103247);
            throw e;
        }

        // Reaching this lookup means contentTv and layout were both found with their expected
        // classes.
        LivePopupShadow shadow = (LivePopupShadow) rootView.findViewById(R.id.live_popup_shadow_layout);
        if (shadow == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("livePopupShadowLayout"));
            MethodTracer.o(103247);
            throw e;
        }

        // rootView must be a LivePopupShadow; otherwise this cast throws ClassCastException after
        // all three lookups have succeeded.
        PopupLiveExpireGuardBinding binding =
                new PopupLiveExpireGuardBinding((LivePopupShadow) rootView, contentTv, layout, shadow);
        MethodTracer.o(103247);
        return binding;
    }
}
