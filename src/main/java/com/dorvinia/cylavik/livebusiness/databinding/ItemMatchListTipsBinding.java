/*
 * Binds the item_match_list_tips layout, a ConstraintLayout root with a background view, an icon,
 * a feedback TextView and a MarqueeControlTextView, into a holder of public final references.
 * inflate builds the root detached, attaches it if asked, then delegates to bind. bind checks the
 * four children in order, background, icon, feedback, tips, and throws at the first one that is
 * absent. Only after all four succeed is the root cast and the holder created. Every public method
 * has a MethodTracer.i and MethodTracer.o pair with its own number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemMatchListTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as plain View, since bind does not cast the bg_tipView lookup, so any view class is
     * accepted.
     */
    @NonNull
    public final View bgTipView;

    /**
     * Reported as ivTipCon when missing, matching its resource name iv_tip_con rather than the
     * field name.
     */
    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final TextView matchFeedback;

    @NonNull
    public final MarqueeControlTextView matchTips;

    /**
     * Positional arguments must follow the order used in bind, and the two text views are
     * different classes, so they cannot be swapped.
     */
    private ItemMatchListTipsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull View bgTipView, @NonNull ImageView tipIcon,
                                     @NonNull TextView matchFeedback,
                                     @NonNull MarqueeControlTextView matchTips) {
        this.rootView = rootView;
        this.bgTipView = bgTipView;
        this.tipIcon = tipIcon;
        this.matchFeedback = matchFeedback;
        this.matchTips = matchTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(104572);
        ConstraintLayout root = rootView;
        MethodTracer.o(104572);
        return root;
    }

    @NonNull
    public static ItemMatchListTipsBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(104569);
         // Returns a detached root, because no parent is supplied.
         ItemMatchListTipsBinding tmp = inflate(inflater, null, false);
        MethodTracer.o(104569);
         return tmp;
    }

    @NonNull
    public static ItemMatchListTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(104570);
        // Inflated without attaching, and addView below does the attaching. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_match_list_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMatchListTipsBinding tmp = bind(root);
        MethodTracer.o(104570);
        return tmp;
    }

    @NonNull
    public static ItemMatchListTipsBinding bind(@NonNull View rootView) {
        // rootView is cast to ConstraintLayout when the holder is built, so it must be this
        // layout's root.
        MethodTracer.i(104571);
        // Every child view is required; the first missing one is reported by its ID name
        String missingId = "bgTipView";
        // Not cast, so only a null result can fail here.
        View bgTipView = rootView.findViewById(R.id.bg_tipView);
        if (bgTipView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(104571);
            throw nullPointerException;
        } else {
            missingId = "ivTipCon";
            ImageView tipIcon = (ImageView) rootView.findViewById(R.id.iv_tip_con);
            if (tipIcon == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                MethodTracer.o(104571);
                throw nullPointerException;
            } else {
                missingId = "matchFeedback";
                // The resource names keep mixed case (match_Feedback, match_Tips), while the
                // reported names are matchFeedback and matchTips.
                TextView matchFeedback = (TextView) rootView.findViewById(R.id.match_Feedback);
                if (matchFeedback == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    MethodTracer.o(104571);
                    throw nullPointerException;
                } else {
                    missingId = "matchTips";
                    // A view with this ID that is not a MarqueeControlTextView fails with
                    // ClassCastException, not with the missing-view message.
                    MarqueeControlTextView matchTips = (MarqueeControlTextView) rootView.findViewById(R.id.match_Tips);
                    if (matchTips == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        MethodTracer.o(104571);
                        throw nullPointerException;
                    } else {
                        // All four children are non-null here, matching the @NonNull fields.
                        ItemMatchListTipsBinding itemMatchListTipsBinding = new ItemMatchListTipsBinding((ConstraintLayout) rootView, bgTipView, tipIcon, matchFeedback, matchTips);
                        MethodTracer.o(104571);
                        return itemMatchListTipsBinding;
                    }
                }
            }
        }
    }
}
