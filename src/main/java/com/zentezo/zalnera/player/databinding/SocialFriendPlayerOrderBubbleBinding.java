/*
 * Binds the social_friend_player_order_bubble layout, which is a single ImageView root with no
 * child lookups. inflate builds the view and bind wraps it; getRoot returns that ImageView.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class SocialFriendPlayerOrderBubbleBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Only bind calls this, after its null check, so rootView is non-null.
     */
    private SocialFriendPlayerOrderBubbleBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        MethodTracer.i(42294);
        ImageView root = rootView;
        MethodTracer.o(42294);
        return root;
    }

    @NonNull
    public static SocialFriendPlayerOrderBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(42291);
        SocialFriendPlayerOrderBubbleBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(42291);
        return inflate;
    }

    @NonNull
    public static SocialFriendPlayerOrderBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(42292);
        // attachToRoot is false so the ImageView itself, not the parent, reaches bind; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.social_friend_player_order_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialFriendPlayerOrderBubbleBinding bind = bind(root);
        MethodTracer.o(42292);
        return bind;
    }

    @NonNull
    public static SocialFriendPlayerOrderBubbleBinding bind(@NonNull View rootView) {
        MethodTracer.i(42293);
        // With no children to look up, the only check is this explicit null test; it calls
        // MethodTracer.o, then throws NullPointerException with the message "rootView".
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(42293);
            throw nullPointerException;
        }
        // Any root that is not an ImageView throws ClassCastException here, so the binding never
        // holds a view of another class.
        SocialFriendPlayerOrderBubbleBinding socialFriendPlayerOrderBubbleBinding = new SocialFriendPlayerOrderBubbleBinding((ImageView) rootView);
        MethodTracer.o(42293);
        return socialFriendPlayerOrderBubbleBinding;
    }
}
