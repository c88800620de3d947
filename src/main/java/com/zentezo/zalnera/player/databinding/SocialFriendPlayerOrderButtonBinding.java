/*
 * Binds the social_friend_player_order_button layout by inflating it straight into a
 * caller-supplied parent, which then becomes the binding's root. The only inflate takes a required
 * parent and calls bind on that parent. bind looks up the discount label, description and title by
 * id, throwing a NullPointerException that names the first one missing.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class SocialFriendPlayerOrderButtonBinding implements ViewBinding {
    /**
     * A plain View with no cast to a layout class, because the root is whatever parent the caller
     * passed to inflate or bind.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final FontTextView discountLabel;
    @NonNull
    public final TextView orderDesc;
    @NonNull
    public final TextView orderTitle;

    private SocialFriendPlayerOrderButtonBinding(@NonNull View rootView, @NonNull FontTextView discountLabel, @NonNull TextView orderDesc, @NonNull TextView orderTitle) {
        this.rootView = rootView;
        this.discountLabel = discountLabel;
        this.orderDesc = orderDesc;
        this.orderTitle = orderTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialFriendPlayerOrderButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(69387);
        // The explicit null check closes the tracer and throws NullPointerException with the
        // message "parent" before any inflation is attempted.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(69387);
            throw nullPointerException;
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // the binding is built on parent rather than on a new root.
        inflater.inflate(R.layout.social_friend_player_order_button, parent);
        SocialFriendPlayerOrderButtonBinding bind = bind(parent);
        MethodTracer.o(69387);
        return bind;
    }

    @NonNull
    public static SocialFriendPlayerOrderButtonBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(69388);
        // Lookups search the whole parent, so these ids are found wherever they sit under it, not
        // only among the views just inflated.
        FontTextView discountLabel = (FontTextView) rootView.findViewById(R.id.mPPFriendDiscountLabel);
        if (discountLabel == null) {
            missingId = "mPPFriendDiscountLabel";
        } else {
            TextView orderDesc = (TextView) rootView.findViewById(R.id.mPPFriendOrderTvDesc);
            if (orderDesc == null) {
                missingId = "mPPFriendOrderTvDesc";
            } else {
                TextView orderTitle = (TextView) rootView.findViewById(R.id.mPPFriendOrderTvTitle);
                if (orderTitle != null) {
                    SocialFriendPlayerOrderButtonBinding socialFriendPlayerOrderButtonBinding = new SocialFriendPlayerOrderButtonBinding(rootView, discountLabel, orderDesc, orderTitle);
                    MethodTracer.o(69388);
                    return socialFriendPlayerOrderButtonBinding;
                }
                missingId = "mPPFriendOrderTvTitle";
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(69388);
        throw nullPointerException;
    }
}
