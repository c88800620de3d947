/*
 * Binds the views of the view_live_home_accompany_dispatch_shrink_mode layout, whose LinearLayout
 * root holds a CircleImageView avatar and an inner LinearLayout. Both inflate overloads lead into
 * bind. bind looks up each child by id, then either builds the immutable holder or throws a
 * NullPointerException naming the first child it could not find. Callers get the root from getRoot
 * and the children through the public final fields.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 收缩模式模块
 */
public final class ViewLiveHomeAccompanyDispatchShrinkModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView guestAvatar;

    @NonNull
    public final LinearLayout shrinkLayout;

    /**
     * Private, so instances only come from bind, which has already checked that every argument is
     * non-null.
     */
    private ViewLiveHomeAccompanyDispatchShrinkModeBinding(@NonNull LinearLayout rootView,
                                                           @NonNull CircleImageView guestAvatar,
                                                           @NonNull LinearLayout shrinkLayout) {
        this.rootView = rootView;
        this.guestAvatar = guestAvatar;
        this.shrinkLayout = shrinkLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveHomeAccompanyDispatchShrinkModeBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(100826);
        // With no parent the root gets no LayoutParams from a container and is not attached, so
        // the caller must add it somewhere later.
        ViewLiveHomeAccompanyDispatchShrinkModeBinding binding = inflate(inflater, null, false);
        MethodTracer.o(100826);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeAccompanyDispatchShrinkModeBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        MethodTracer.i(100827);
        // Passing the parent with attachToRoot false lets the inflater build LayoutParams that
        // match the parent's type without adding the view. This call then returns the layout root
        // itself rather than the parent, which is what bind needs. Attaching happens explicitly
        // below.
        View root = inflater.inflate(R.layout.view_live_home_accompany_dispatch_shrink_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveHomeAccompanyDispatchShrinkModeBinding binding = bind(root);
        MethodTracer.o(100827);
        return binding;
    }

    @NonNull
    public static ViewLiveHomeAccompanyDispatchShrinkModeBinding bind(@NonNull View rootView) {
        MethodTracer.i(100828);
        // Name of the first required view that was not found
        String missingId;
        // Each lookup stores its field name in missingId before searching, so a break leaves the
        // name of the view that was absent. For example, if guest_avatar resolves but
        // shrink_layout does not, the exception reads "Missing required view with ID:
        // shrinkLayout".
        missingId:
        {
            missingId = "guestAvatar";
            CircleImageView guestAvatar = (CircleImageView) rootView.findViewById(R.id.guest_avatar);
            if (guestAvatar == null) {
                break missingId;
            }

            missingId = "shrinkLayout";
            LinearLayout shrinkLayout = (LinearLayout) rootView.findViewById(R.id.shrink_layout);
            if (shrinkLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here instead of the NullPointerException below.
            ViewLiveHomeAccompanyDispatchShrinkModeBinding viewLiveHomeAccompanyDispatchShrinkModeBinding = new ViewLiveHomeAccompanyDispatchShrinkModeBinding((LinearLayout) rootView, guestAvatar, shrinkLayout);
            MethodTracer.o(100828);
            return viewLiveHomeAccompanyDispatchShrinkModeBinding;
        }
        // Only reached through a break. MethodTracer.o is called before throwing so that the i/o
        // calls stay paired with the same id on the failing path as well.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(100828);
        throw nullPointerException;
    }
}
