/*
 * Binds the views of the social_friend_palyer_exc_view layout: a LinearLayout holding an
 * empty-state image, a FontTextView icon, a description and a refresh text. inflate builds the
 * layout and passes the root to bind. bind fetches the four children by id in order, then either
 * builds the binding or throws a NullPointerException naming the first missing id.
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
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class SocialFriendPalyerExcViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView emptyIcon;
    /**
     * This is a FontTextView rather than an ImageView, so the mPlayerNoNetworkIcon view in the
     * layout must be that widget class.
     */
    @NonNull
    public final FontTextView noNetworkIcon;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView refreshText;

    /**
     * Only bind calls this, after all four lookups returned non-null, so no public field is ever
     * null.
     */
    private SocialFriendPalyerExcViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon, @NonNull FontTextView noNetworkIcon, @NonNull TextView descText, @NonNull TextView refreshText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.noNetworkIcon = noNetworkIcon;
        this.descText = descText;
        this.refreshText = refreshText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(58726);
        LinearLayout root = rootView;
        MethodTracer.o(58726);
        return root;
    }

    @NonNull
    public static SocialFriendPalyerExcViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(58723);
        // Passes no parent, so the root is neither attached nor given parent layout params.
        SocialFriendPalyerExcViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(58723);
        return inflate;
    }

    @NonNull
    public static SocialFriendPalyerExcViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(58724);
        // attachToRoot is false so inflate returns the layout's LinearLayout root for bind; parent
        // must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.social_friend_palyer_exc_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialFriendPalyerExcViewBinding bind = bind(root);
        MethodTracer.o(58724);
        return bind;
    }

    @NonNull
    public static SocialFriendPalyerExcViewBinding bind(@NonNull View rootView) {
        // Checks run in the order emptyIcon, noNetworkIcon, descText, refreshText; with both
        // mPlayerTvDesc and mPlayerTvRefresh missing, only mPlayerTvDesc is reported.
        String missingId;
        MethodTracer.i(58725);
        ImageView emptyIcon = (ImageView) rootView.findViewById(R.id.mPlayerEmptyIcon);
        if (emptyIcon == null) {
            missingId = "mPlayerEmptyIcon";
        } else {
            FontTextView noNetworkIcon = (FontTextView) rootView.findViewById(R.id.mPlayerNoNetworkIcon);
            if (noNetworkIcon == null) {
                missingId = "mPlayerNoNetworkIcon";
            } else {
                TextView descText = (TextView) rootView.findViewById(R.id.mPlayerTvDesc);
                if (descText == null) {
                    missingId = "mPlayerTvDesc";
                } else {
                    TextView refreshText = (TextView) rootView.findViewById(R.id.mPlayerTvRefresh);
                    if (refreshText != null) {
                        // The root is cast to LinearLayout only once all children are found, so
                        // another root type throws ClassCastException here.
                        SocialFriendPalyerExcViewBinding socialFriendPalyerExcViewBinding = new SocialFriendPalyerExcViewBinding((LinearLayout) rootView, emptyIcon, noNetworkIcon, descText, refreshText);
                        MethodTracer.o(58725);
                        return socialFriendPalyerExcViewBinding;
                    }
                    missingId = "mPlayerTvRefresh";
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(58725);
        throw nullPointerException;
    }
}
