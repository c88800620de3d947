/*
 * Binds an already inflated layout, rooted in a ConstraintLayout, to typed fields for ten child
 * views: three inner ConstraintLayouts, an icon-font rule view, a plain background View, two
 * ImageViews, a CommonEffectWalrusView, a RecyclerView and a title TextView. bind looks up each
 * child by resource id in a fixed order. It builds the binding through the private constructor
 * only when all ten are present; otherwise it throws a NullPointerException that names the first
 * missing id. The fields are public and final, so they are set once at bind time and read directly
 * by callers.
 */
package com.zalnera.minigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class MinigameDialogGameListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout decorationLayout;
    @NonNull
    public final ConstraintLayout gameListContainer;
    @NonNull
    public final ConstraintLayout rankLayout;
    @NonNull
    public final IconFontTextView ruleIcon;
    /**
     * Typed as a plain View, so the lookup below can match a view of any class under
     * R.id.interactiveContainerBg.
     */
    @NonNull
    public final View interactiveContainerBg;
    @NonNull
    public final ImageView decorationImage;
    @NonNull
    public final ImageView rankImage;
    /**
     * Filled from R.id.mini_game_pass_badge.
     */
    @NonNull
    public final CommonEffectWalrusView passBadge;
    @NonNull
    public final RecyclerView gameList;
    @NonNull
    public final TextView gameListTitle;

    /**
     * Private, so instances exist only through bind, which guarantees every argument was found
     * non-null.
     */
    private MinigameDialogGameListBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull ConstraintLayout decorationLayout,
                                          @NonNull ConstraintLayout gameListContainer,
                                          @NonNull ConstraintLayout rankLayout,
                                          @NonNull IconFontTextView ruleIcon,
                                          @NonNull View interactiveContainerBg,
                                          @NonNull ImageView decorationImage,
                                          @NonNull ImageView rankImage,
                                          @NonNull CommonEffectWalrusView passBadge,
                                          @NonNull RecyclerView gameList,
                                          @NonNull TextView gameListTitle) {
        this.rootLayout = rootLayout;
        this.decorationLayout = decorationLayout;
        this.gameListContainer = gameListContainer;
        this.rankLayout = rankLayout;
        this.ruleIcon = ruleIcon;
        this.interactiveContainerBg = interactiveContainerBg;
        this.decorationImage = decorationImage;
        this.rankImage = rankImage;
        this.passBadge = passBadge;
        this.gameList = gameList;
        this.gameListTitle = gameListTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MinigameDialogGameListBinding bind(@NonNull View rootView) {
        MethodTracer.i(44410);
        int id;
        // Lookups run in the order below and stop at the first miss, so if both ivRank and
        // rvGameList are absent the error names only ivRank.
        missingId:
        {
            id = R.id.clDecoration;
            // findChildViewById searches the views under rootView for the id and yields null when
            // none matches, which is the only condition that leads to the error path.
            ConstraintLayout decorationLayout = ViewBindings.findChildViewById(rootView, id);
            if (decorationLayout == null) {
                break missingId;
            }

            id = R.id.clGameListContainer;
            ConstraintLayout gameListContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameListContainer == null) {
                break missingId;
            }

            id = R.id.clRank;
            ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.iftvRule;
            // findChildViewById is generic and takes its type from this variable, so a view of
            // another class under iftvRule fails here with ClassCastException rather than
            // returning null.
            IconFontTextView ruleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ruleIcon == null) {
                break missingId;
            }

            id = R.id.interactiveContainerBg;
            View interactiveContainerBg = ViewBindings.findChildViewById(rootView, id);
            if (interactiveContainerBg == null) {
                break missingId;
            }

            id = R.id.ivDecoration;
            ImageView decorationImage = ViewBindings.findChildViewById(rootView, id);
            if (decorationImage == null) {
                break missingId;
            }

            id = R.id.ivRank;
            ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
            if (rankImage == null) {
                break missingId;
            }

            id = R.id.mini_game_pass_badge;
            CommonEffectWalrusView passBadge = ViewBindings.findChildViewById(rootView, id);
            if (passBadge == null) {
                break missingId;
            }

            id = R.id.rvGameList;
            RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            id = R.id.tvGameListTitle;
            TextView gameListTitle = ViewBindings.findChildViewById(rootView, id);
            if (gameListTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            MinigameDialogGameListBinding binding = new MinigameDialogGameListBinding((ConstraintLayout) rootView, decorationLayout, gameListContainer,
                    rankLayout, ruleIcon, interactiveContainerBg, decorationImage, rankImage,
                    passBadge, gameList, gameListTitle);
            MethodTracer.o(44410);
            return binding;
        }
        // getResourceName gives the id's full name, in the form package:id/entry, which is
        // appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44410);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44411);
        // Returns the same object as getRootLayout, widened to View for the ViewBinding contract.
        View root = getRootLayout();
        MethodTracer.o(44411);
        return root;
    }
}
