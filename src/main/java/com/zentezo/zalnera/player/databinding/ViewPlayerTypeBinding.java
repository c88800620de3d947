/*
 * Wraps layout view_player_type, whose root is a LinearLayout holding an icon ImageView and a
 * title TextView. The inflate overloads either leave the new tree detached or add it to a given
 * parent, and then hand it to bind. bind resolves both children by ID and either returns the
 * binding or throws a NullPointerException naming the missing child.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPlayerTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so only bind creates instances, and only once both child references are known to be
     * non-null.
     */
    private ViewPlayerTypeBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView iconView,
                                  @NonNull TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(67918);
        // A null parent with no attach yields a detached tree whose root has no layout params from
        // a container.
        ViewPlayerTypeBinding viewPlayerTypeBinding = inflate(inflater, null, false);
        MethodTracer.o(67918);
        return viewPlayerTypeBinding;
    }

    @NonNull
    public static ViewPlayerTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(67919);
        // attachToRoot stays false and the root is added by hand afterwards; if attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_player_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayerTypeBinding viewPlayerTypeBinding = bind(root);
        MethodTracer.o(67919);
        return viewPlayerTypeBinding;
    }

    @NonNull
    public static ViewPlayerTypeBinding bind(@NonNull View rootView) {
        MethodTracer.i(67920);
        String missingId;
        // The reported name is the camel-case form, not the resource name. A missing R.id.iv_icon
        // yields "Missing required view with ID: ivIcon", and the title is looked up only after
        // the icon has been found.
        ImageView iconView = rootView.findViewById(R.id.iv_icon);
        if (iconView == null) {
            missingId = "ivIcon";
        }
        else
        {
            TextView titleView = rootView.findViewById(R.id.tv_title);
            if (titleView == null) {
                missingId = "tvTitle";
            }
            else
            {
                // Casting to LinearLayout requires the inflated layout's root to be that type;
                // otherwise ClassCastException is thrown here rather than the missing-view
                // exception.
                ViewPlayerTypeBinding viewPlayerTypeBinding = new ViewPlayerTypeBinding((LinearLayout) rootView, iconView, titleView);
                MethodTracer.o(67920);
                return viewPlayerTypeBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(67920);
        throw nullPointerException;
    }
}
