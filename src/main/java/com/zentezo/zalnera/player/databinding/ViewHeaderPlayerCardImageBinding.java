/*
 * Gives typed access to three child views of the player card header layout: an avatar ImageView
 * and two TextViews, for name and service count. inflate needs a non-null parent and inflates the
 * layout straight into it. It then hands that parent to bind, so the parent becomes the binding's
 * root. bind looks the children up in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Each static method starts with MethodTracer.i and calls MethodTracer.o
 * with the same number before it returns or throws.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewHeaderPlayerCardImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView serviceCount;

    private ViewHeaderPlayerCardImageBinding(@NonNull View rootView,
                                             @NonNull ImageView avatar,
                                             @NonNull TextView name,
                                             @NonNull TextView serviceCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.serviceCount = serviceCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The explicit null check throws before anything is inflated, with the message "parent". The
     * two-argument LayoutInflater.inflate attaches the inflated views to parent. For that reason
     * bind runs on parent, and getRoot later returns the caller's parent rather than a newly
     * created view.
     */
    @NonNull
    public static ViewHeaderPlayerCardImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(54828);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(54828);
            throw exception;
        } else {
            inflater.inflate(R.layout.view_header_player_card_image, parent);
            ViewHeaderPlayerCardImageBinding binding = bind(parent);
            MethodTracer.o(54828);
            return binding;
        }
    }

    @NonNull
    public static ViewHeaderPlayerCardImageBinding bind(@NonNull View rootView) {
        MethodTracer.i(54829);
        String missingId;
        // Lookups stop at the first failure. If iv_avatar is absent, tv_name and tv_service_count
        // are never searched, and the message ends in "ivAvatar".
        ImageView avatar = rootView.findViewById(R.id.iv_avatar);
        if (avatar == null) {
            missingId = "ivAvatar";
        } else {
            TextView name = rootView.findViewById(R.id.tv_name);
            if (name == null) {
                missingId = "tvName";
            } else {
                TextView serviceCount = rootView.findViewById(R.id.tv_service_count);
                if (serviceCount == null) {
                    missingId = "tvServiceCount";
                } else {
                    ViewHeaderPlayerCardImageBinding binding = new ViewHeaderPlayerCardImageBinding(rootView, avatar, name, serviceCount);
                    MethodTracer.o(54829);
                    return binding;
                }
            }
        }

        // Only failed lookups reach this point, and each failing branch has set missingId first,
        // so the message always names exactly one view.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(54829);
        throw exception;
    }
}
