/*
 * Binds the date-play interact message layout, whose root is a ClipFrameLayout holding two
 * RecyclerViews and a text view. inflate creates the tree and can add it to a parent, then hands
 * the root to bind. bind requires all three children and the ClipFrameLayout root. A missing child
 * ends the lookups with a NullPointerException naming that child's ID.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.social.R;

public final class ViewDatePlayInteractMsgLayoutBinding implements ViewBinding {

    /**
     * Private root exposed by getRootLayout, which getRoot delegates to, so both return this same
     * ClipFrameLayout.
     */
    @NonNull
    private final ClipFrameLayout rootLayout;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final RecyclerView pointRecyclerView;

    @NonNull
    public final TextView getHerText;

    private ViewDatePlayInteractMsgLayoutBinding(@NonNull ClipFrameLayout rootLayout, @NonNull RecyclerView itemRecyclerView, @NonNull RecyclerView pointRecyclerView, @NonNull TextView getHerText) {
        this.rootLayout = rootLayout;
        this.itemRecyclerView = itemRecyclerView;
        this.pointRecyclerView = pointRecyclerView;
        this.getHerText = getHerText;
    }

    /**
     * Convenience overload with no parent and no attachment, and the returned root is detached.
     */
    @NonNull
    public static ViewDatePlayInteractMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112223);
        ViewDatePlayInteractMsgLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(112223);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(112226);
        ClipFrameLayout rootLayout2 = getRootLayout();
        MethodTracer.o(112226);
        return rootLayout2;
    }

    @NonNull
    public static ViewDatePlayInteractMsgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112224);
        // With attachToRoot false, parent at most provides layout parameters. Attachment happens
        // only through the addView call below when attachToParent is true.
        View root = inflater.inflate(R.layout.view_date_play_interact_msg_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewDatePlayInteractMsgLayoutBinding bind = bind(root);
        MethodTracer.o(112224);
        return bind;
    }

    @NonNull
    public ClipFrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up playInteractItemView, playInteractPointView and playTvGetHerView in that order. For
     * example, if playInteractPointView is absent, the first lookup succeeds, missingId becomes
     * "playInteractPointView", and playTvGetHerView is not searched for.
     */
    @NonNull
    public static ViewDatePlayInteractMsgLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(112225);
        RecyclerView itemRecyclerView = rootView.findViewById(R.id.playInteractItemView);
        String missingId;
        if (itemRecyclerView != null) {
            RecyclerView pointRecyclerView = rootView.findViewById(R.id.playInteractPointView);
            if (pointRecyclerView != null) {
                TextView getHerText = rootView.findViewById(R.id.playTvGetHerView);
                if (getHerText != null) {
                    // The cast requires the root to be a ClipFrameLayout, so binding any other
                    // root throws ClassCastException after the children were found.
                    ViewDatePlayInteractMsgLayoutBinding viewDatePlayInteractMsgLayoutBinding = new ViewDatePlayInteractMsgLayoutBinding((ClipFrameLayout) rootView, itemRecyclerView, pointRecyclerView, getHerText);
                    MethodTracer.o(112225);
                    return viewDatePlayInteractMsgLayoutBinding;
                }
                missingId = "playTvGetHerView";
            } else {
                missingId = "playInteractPointView";
            }
        } else {
            missingId = "playInteractItemView";
        }
        // Shared failure exit for all three lookups. The tracer exit call runs before throwing so
        // entry and exit match.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(112225);
        throw nullPointerException;
    }
}
