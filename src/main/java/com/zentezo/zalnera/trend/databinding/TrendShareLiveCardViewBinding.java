/*
 * Binds the live-share card layout, holding its root, cover image, title and announcement text,
 * the join button parts and a walrus effect view as fields. inflate builds the layout from
 * R.layout.trend_share_live_card_view without attaching it, adds it to the parent only when asked,
 * and then hands the new root to bind. bind looks up each required child by ID and passes the
 * found views to the private constructor, so a binding only exists when every child was present.
 * Each public method brackets its work with MethodTracer.i and MethodTracer.o calls that share one
 * number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendShareLiveCardViewBinding implements ViewBinding {
    /**
     * Held with its concrete RoundConstraintLayout type so callers can use that API through
     * getRootLayout, while getRoot exposes it as a plain View.
     */
    private final RoundConstraintLayout rootLayout;
    public final AppCompatTextView announcementText;
    public final FrameLayout iconJoinContainer;
    public final PPIconFontTextView iconJoinText;
    public final RoundConstraintLayout joinRoomLayout;
    public final AppCompatTextView joinText;
    public final View joinMaskView;
    public final AppCompatImageView cover;
    public final CommonEffectWalrusView walrusIconJoin;
    public final AppCompatTextView titleText;

    /**
     * Only bind calls this. The parameter order differs from the field order, so a new view must
     * be added to the parameters, the assignments and the call in bind together.
     */
    private TrendShareLiveCardViewBinding(RoundConstraintLayout rootView,
                                          CommonEffectWalrusView walrusIconJoin, FrameLayout iconJoinContainer,
                                          AppCompatImageView cover, RoundConstraintLayout joinRoomLayout,
                                          AppCompatTextView announcementText,
                                          PPIconFontTextView iconJoinText,
                                          AppCompatTextView joinText, AppCompatTextView titleText, View joinMaskView) {
        this.rootLayout = rootView;
        this.walrusIconJoin = walrusIconJoin;
        this.iconJoinContainer = iconJoinContainer;
        this.cover = cover;
        this.joinRoomLayout = joinRoomLayout;
        this.announcementText = announcementText;
        this.iconJoinText = iconJoinText;
        this.joinText = joinText;
        this.titleText = titleText;
        this.joinMaskView = joinMaskView;
    }

    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {

        // The same number goes to MethodTracer.i and MethodTracer.o so the entry and exit of this
        // method can be paired.
        MethodTracer.i(39802);
        RoundConstraintLayout layout = getRootLayout();
        MethodTracer.o(39802);
        return layout;
    }

    public static TrendShareLiveCardViewBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {

        MethodTracer.i(39800);
        // Passing false lets the parent supply layout params without attaching, so attachment is
        // decided by the flag just below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.trend_share_live_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a missing child fails
        // here with the same exception.
        TrendShareLiveCardViewBinding binding = bind(root);
        MethodTracer.o(39800);
        return binding;
    }

    public static TrendShareLiveCardViewBinding bind(View rootView) {

        MethodTracer.i(39801);
        int id;
        // Each lookup writes its ID into id before it searches, so breaking out of this block
        // leaves id naming the first view that was not found. For example, if ivCover is absent,
        // id equals R.id.ivCover and the exception message names that resource.
        missingId:
        {
            id = R.id.cewIconJoin;
            CommonEffectWalrusView walrusIconJoin = ViewBindings.findChildViewById(rootView, id);
            if (walrusIconJoin == null) {
                break missingId;
            }

            id = R.id.flIconJoin;
            FrameLayout iconJoinContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconJoinContainer == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.rclJoinRoom;
            RoundConstraintLayout joinRoomRoot = ViewBindings.findChildViewById(rootView, id);
            if (joinRoomRoot == null) {
                break missingId;
            }

            id = R.id.tvAnnouncement;
            AppCompatTextView announcementText = ViewBindings.findChildViewById(rootView, id);
            if (announcementText == null) {
                break missingId;
            }

            id = R.id.tvIconJoin;
            PPIconFontTextView iconJoinText = ViewBindings.findChildViewById(rootView, id);
            if (iconJoinText == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            AppCompatTextView joinText = ViewBindings.findChildViewById(rootView, id);
            if (joinText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.viewMaskJoin;
            View viewMaskJoin = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskJoin == null) {
                break missingId;
            }
            // The cast requires the bound view itself to be a RoundConstraintLayout. Any other
            // root type throws ClassCastException here.
            TrendShareLiveCardViewBinding binding = new TrendShareLiveCardViewBinding((RoundConstraintLayout) rootView,
                    walrusIconJoin,
                    iconJoinContainer,
                    cover,
                    joinRoomRoot,
                    announcementText,
                    iconJoinText,
                    joinText,
                    tvTitle,
                    viewMaskJoin);
            MethodTracer.o(39801);
            return binding;
        }
        // This is reached only through a break, and it turns the failing integer ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The tracer exit is recorded before the throw so the entry and exit stay paired on the
        // failure path too.
        MethodTracer.o(39801);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
