/*
 * Binds the views of the treasure hall entry layout to final fields, so callers reach them without
 * repeated id lookups. inflate expands the layout straight into the given parent and then passes
 * that parent to bind, so the parent itself becomes the binding's root. bind looks up each
 * required child by id in a fixed order, wraps the three item slots in nested bindings, and builds
 * the instance only when every lookup succeeds. The first missing view ends the chain with a
 * NullPointerException naming that view's resource.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once
 * there.
 */
public final class UserProfileViewHonorTreasureHallEntryBinding implements ViewBinding {

    /**
     * Holds the view given to bind; after inflate this is the caller's parent group, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout treasureLayout;
    @NonNull
    public final IconFontTextView moreArrowView;
    @NonNull
    public final LinearLayoutCompat treasurePreviewLayout;
    /**
     * The avatar frame, bubble and car slots share one item binding class, each built from its own
     * child found under the root.
     */
    @NonNull
    public final UserProfileItemHonorEntryTreasureHallBinding avatarFrameBinding;
    @NonNull
    public final UserProfileItemHonorEntryTreasureHallBinding bubbleBinding;
    @NonNull
    public final UserProfileItemHonorEntryTreasureHallBinding carBinding;
    @NonNull
    public final PPIconFontTextView collectedCountView;
    @NonNull
    public final AppCompatTextView collectedPrefixView;
    @NonNull
    public final AppCompatTextView collectedSuffixView;
    @NonNull
    public final AppCompatTextView titleView;

    private UserProfileViewHonorTreasureHallEntryBinding(
        @NonNull View rootView,
        @NonNull ConstraintLayout treasureLayout,
        @NonNull IconFontTextView moreArrowView,
        @NonNull LinearLayoutCompat treasurePreviewLayout,
        @NonNull UserProfileItemHonorEntryTreasureHallBinding avatarFrameBinding,
        @NonNull UserProfileItemHonorEntryTreasureHallBinding bubbleBinding,
        @NonNull UserProfileItemHonorEntryTreasureHallBinding carBinding,
        @NonNull PPIconFontTextView collectedCountView,
        @NonNull AppCompatTextView collectedPrefixView,
        @NonNull AppCompatTextView collectedSuffixView,
        @NonNull AppCompatTextView titleView
    ) {
        this.rootView = rootView;
        this.treasureLayout = treasureLayout;
        this.moreArrowView = moreArrowView;
        this.treasurePreviewLayout = treasurePreviewLayout;
        this.avatarFrameBinding = avatarFrameBinding;
        this.bubbleBinding = bubbleBinding;
        this.carBinding = carBinding;
        this.collectedCountView = collectedCountView;
        this.collectedPrefixView = collectedPrefixView;
        this.collectedSuffixView = collectedSuffixView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileViewHonorTreasureHallEntryBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        MethodTracer.i(34406);
        // parent is marked nullable but a null parent is rejected at once, because the views are
        // attached to it and bind then searches it.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            // The exit tracer call comes before the throw, so this path also pairs it with the
            // entry call of the same number.
            MethodTracer.o(34406);
            throw e;
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
        // parent and the returned view is dropped; bind(parent) then finds them as its children.
        inflater.inflate(R.layout.user_profile_view_honor_treasure_hall_entry, parent);
        UserProfileViewHonorTreasureHallEntryBinding out = bind(parent);
        MethodTracer.o(34406);
        return out;
    }

    @NonNull
    public static UserProfileViewHonorTreasureHallEntryBinding bind(@NonNull View rootView) {
        MethodTracer.i(34407);
        // id holds the lookup in progress, so the message after the block names exactly the view
        // that was null; for example, if tvCollectedPrefix is absent, id stays
        // R.id.tvCollectedPrefix.
        int id;
        // No statement breaks out of this labeled block; a null result skips the remaining nested
        // checks and falls through to the throw, while full success returns from inside.
        missingId: {
            id = R.id.clTreasure;
            ConstraintLayout treasureLayout = ViewBindings.findChildViewById(rootView, id);
            if (treasureLayout != null) {
                id = R.id.iftvMoreArrow;
                IconFontTextView moreArrowView = ViewBindings.findChildViewById(rootView, id);
                if (moreArrowView != null) {
                    id = R.id.llTreasurePreview;
                    LinearLayoutCompat treasurePreviewLayout = ViewBindings.findChildViewById(rootView, id);
                    if (treasurePreviewLayout != null) {
                        id = R.id.treasureAvatarFrame;
                        View avatarFrame = ViewBindings.findChildViewById(rootView, id);
                        if (avatarFrame != null) {
                            // Each slot is found as a plain View and bound through the nested
                            // class before the next id is tried, so any exception from that bind
                            // comes out ahead of later lookups.
                            UserProfileItemHonorEntryTreasureHallBinding avatarFrameBinding = UserProfileItemHonorEntryTreasureHallBinding.bind(avatarFrame);
                            id = R.id.treasureBubble;
                            View bubble = ViewBindings.findChildViewById(rootView, id);
                            if (bubble != null) {
                                UserProfileItemHonorEntryTreasureHallBinding bubbleBinding = UserProfileItemHonorEntryTreasureHallBinding.bind(bubble);
                                id = R.id.treasureCar;
                                View car = ViewBindings.findChildViewById(rootView, id);
                                if (car != null) {
                                    UserProfileItemHonorEntryTreasureHallBinding carBinding = UserProfileItemHonorEntryTreasureHallBinding.bind(car);
                                    id = R.id.tvCollectedCount;
                                    PPIconFontTextView collectedCountView = ViewBindings.findChildViewById(rootView, id);
                                    if (collectedCountView != null) {
                                        id = R.id.tvCollectedPrefix;
                                        AppCompatTextView collectedPrefixView = ViewBindings.findChildViewById(rootView, id);
                                        if (collectedPrefixView != null) {
                                            id = R.id.tvCollectedSuffix;
                                            AppCompatTextView collectedSuffixView = ViewBindings.findChildViewById(rootView, id);
                                            if (collectedSuffixView != null) {
                                                id = R.id.tvTitle;
                                                AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
                                                if (titleView != null) {
                                                    // Reached only when all ten lookups return non-null,
                                                    // so every @NonNull field is filled.
                                                    UserProfileViewHonorTreasureHallEntryBinding binding = new UserProfileViewHonorTreasureHallEntryBinding(
                                                        rootView, treasureLayout, moreArrowView, treasurePreviewLayout, avatarFrameBinding, bubbleBinding,
                                                        carBinding, collectedCountView, collectedPrefixView, collectedSuffixView, titleView);
                                                    MethodTracer.o(34407);
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing numeric id into its package-qualified resource name
        // for the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34407);
        throw e;
    }
}
