/*
 * Binds the live_home_game_header_view layout to one object with fifteen typed, non-null child
 * references. inflate creates the layout detached from any parent, optionally adds it, and hands
 * the inflated root to bind. bind resolves every child by id in declaration order. The first
 * missing child ends the search with a NullPointerException naming that id; otherwise the binding
 * is built around the root cast to ConstraintLayout. getRootLayout and getRoot both return that
 * root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameFunctionView;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameMatchCardListView;
import com.zalnera.common.widget.banner.PPRecyclerBannerView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeGameHeaderViewBinding implements ViewBinding {
    /**
     * The root is the view given to bind, not one of the looked-up children, so it has no id
     * lookup of its own.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final PPRecyclerBannerView banner;

    /**
     * Declared as plain View, so whatever view type the layout uses under this id satisfies the
     * lookup.
     */
    @NonNull
    public final View bannerDefaultView;

    @NonNull
    public final LiveHomeGameMatchCardListView cardListView;

    @NonNull
    public final ConstraintLayout clFunction;

    /**
     * The three LiveHomeGameFunctionView fields share one type and differ only by id, so bind
     * cannot tell them apart if two ids are swapped in the layout.
     */
    @NonNull
    public final LiveHomeGameFunctionView funcViewMall;

    @NonNull
    public final LiveHomeGameFunctionView funcViewPlayCard;

    @NonNull
    public final LiveHomeGameFunctionView funcViewRank;

    @NonNull
    public final AppCompatImageView ivOpenLive;

    @NonNull
    public final RoundConstraintLayout rclMoreGame;

    @NonNull
    public final RoundConstraintLayout rclOpenLive;

    @NonNull
    public final AppCompatTextView tvMoreGame;

    @NonNull
    public final PPIconFontTextView tvMoreGameIcon;

    @NonNull
    public final AppCompatTextView tvOpenLive;

    @NonNull
    public final AppCompatTextView tvTitlePlay;

    @NonNull
    public final Guideline verticalGuideLine;

    /**
     * Private: bind is its only caller, and bind passes arguments it has already null-checked.
     */
    private LiveHomeGameHeaderViewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull PPRecyclerBannerView banner,
        @NonNull View bannerDefaultView,
        @NonNull LiveHomeGameMatchCardListView cardListView,
        @NonNull ConstraintLayout clFunction,
        @NonNull LiveHomeGameFunctionView funcViewMall,
        @NonNull LiveHomeGameFunctionView funcViewPlayCard,
        @NonNull LiveHomeGameFunctionView funcViewRank,
        @NonNull AppCompatImageView ivOpenLive,
        @NonNull RoundConstraintLayout rclMoreGame,
        @NonNull RoundConstraintLayout rclOpenLive,
        @NonNull AppCompatTextView tvMoreGame,
        @NonNull PPIconFontTextView tvMoreGameIcon,
        @NonNull AppCompatTextView tvOpenLive,
        @NonNull AppCompatTextView tvTitlePlay,
        @NonNull Guideline verticalGuideLine
    ) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.bannerDefaultView = bannerDefaultView;
        this.cardListView = cardListView;
        this.clFunction = clFunction;
        this.funcViewMall = funcViewMall;
        this.funcViewPlayCard = funcViewPlayCard;
        this.funcViewRank = funcViewRank;
        this.ivOpenLive = ivOpenLive;
        this.rclMoreGame = rclMoreGame;
        this.rclOpenLive = rclOpenLive;
        this.tvMoreGame = tvMoreGame;
        this.tvMoreGameIcon = tvMoreGameIcon;
        this.tvOpenLive = tvOpenLive;
        this.tvTitlePlay = tvTitlePlay;
        this.verticalGuideLine = verticalGuideLine;
    }

    @NonNull
    public static LiveHomeGameHeaderViewBinding bind(@NonNull View view) {
        // The number passed here is passed to MethodTracer.o again on both the return path and the
        // throw path.
        MethodTracer.i(21784);
        // Updated before every lookup, so on a break it names exactly the child that was not
        // found.
        int id;
        // A break from this labeled block skips construction and the return, falling through to
        // the exception code after the block.
        missingId:
        {
            id = R.id.banner;
            // Lookups run in declaration order and stop at the first null; if both banner and
            // verticalGuideLine were absent, only banner would be reported.
            PPRecyclerBannerView banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bannerDefaultView;
            View bannerDefaultView = ViewBindings.findChildViewById(view, id);
            if (bannerDefaultView == null) {
                break missingId;
            }

            id = R.id.cardListView;
            LiveHomeGameMatchCardListView cardListView = ViewBindings.findChildViewById(view, id);
            if (cardListView == null) {
                break missingId;
            }

            id = R.id.clFunction;
            // Finding clFunction only confirms the id exists somewhere under the root; the lookups
            // after it still search from view, not from clFunction.
            ConstraintLayout clFunction = ViewBindings.findChildViewById(view, id);
            if (clFunction == null) {
                break missingId;
            }

            id = R.id.funcViewMall;
            // findChildViewById casts to the declared type unchecked, so a view with this id but a
            // different class fails with ClassCastException at this assignment rather than
            // reaching the null check.
            LiveHomeGameFunctionView funcViewMall = ViewBindings.findChildViewById(view, id);
            if (funcViewMall == null) {
                break missingId;
            }

            id = R.id.funcViewPlayCard;
            LiveHomeGameFunctionView funcViewPlayCard = ViewBindings.findChildViewById(view, id);
            if (funcViewPlayCard == null) {
                break missingId;
            }

            id = R.id.funcViewRank;
            LiveHomeGameFunctionView funcViewRank = ViewBindings.findChildViewById(view, id);
            if (funcViewRank == null) {
                break missingId;
            }

            id = R.id.ivOpenLive;
            AppCompatImageView ivOpenLive = ViewBindings.findChildViewById(view, id);
            if (ivOpenLive == null) {
                break missingId;
            }

            id = R.id.rclMoreGame;
            RoundConstraintLayout rclMoreGame = ViewBindings.findChildViewById(view, id);
            if (rclMoreGame == null) {
                break missingId;
            }

            id = R.id.rclOpenLive;
            RoundConstraintLayout rclOpenLive = ViewBindings.findChildViewById(view, id);
            if (rclOpenLive == null) {
                break missingId;
            }

            id = R.id.tvMoreGame;
            AppCompatTextView tvMoreGame = ViewBindings.findChildViewById(view, id);
            if (tvMoreGame == null) {
                break missingId;
            }

            id = R.id.tvMoreGameIcon;
            PPIconFontTextView tvMoreGameIcon = ViewBindings.findChildViewById(view, id);
            if (tvMoreGameIcon == null) {
                break missingId;
            }

            id = R.id.tvOpenLive;
            AppCompatTextView tvOpenLive = ViewBindings.findChildViewById(view, id);
            if (tvOpenLive == null) {
                break missingId;
            }

            id = R.id.tvTitlePlay;
            AppCompatTextView tvTitlePlay = ViewBindings.findChildViewById(view, id);
            if (tvTitlePlay == null) {
                break missingId;
            }

            id = R.id.verticalGuideLine;
            // Last required child; reaching the construction below means all fifteen lookups
            // returned non-null.
            Guideline verticalGuideLine = ViewBindings.findChildViewById(view, id);
            if (verticalGuideLine == null) {
                break missingId;
            }

            // Casting view requires the root itself to be a ConstraintLayout; a different root
            // type throws ClassCastException even though every child was found.
            LiveHomeGameHeaderViewBinding viewBinding =  new LiveHomeGameHeaderViewBinding((ConstraintLayout) view, banner, bannerDefaultView,
                cardListView, clFunction, funcViewMall, funcViewPlayCard, funcViewRank, ivOpenLive, rclMoreGame,
                rclOpenLive, tvMoreGame, tvMoreGameIcon, tvOpenLive, tvTitlePlay, verticalGuideLine);
            MethodTracer.o(21784);
            return viewBinding;
        }
        // For example, if only tvOpenLive is missing, id equals R.id.tvOpenLive here and
        // getResourceName yields its package:id/tvOpenLive name, which is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21784);
        throw exception;
    }

    @NonNull
    public static LiveHomeGameHeaderViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(21783);
        // The false flag keeps the new root unattached while parent, if given, supplies its layout
        // parameters.
        View root = inflater.inflate(R.layout.live_home_game_header_view, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and parent null, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
      // Binds against the inflated root, not parent, so the binding holds the same view either
      // way.
      LiveHomeGameHeaderViewBinding viewBinding =  bind(root);
        MethodTracer.o(21783);
        return viewBinding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root through getRootLayout between the paired MethodTracer calls, widening
        // ConstraintLayout to View.
        MethodTracer.i(21785);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21785);
        return root;
    }
}
