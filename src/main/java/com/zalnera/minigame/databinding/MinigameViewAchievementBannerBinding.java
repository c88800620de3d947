/*
 * Binds the achievement banner layout, whose ConstraintLayout root holds four Guideline views, a
 * background image, four icon images each with its own shadow image, a title image, a description
 * row and three text views for the lighted count. inflate loads the layout detached, optionally
 * adds it to the parent and hands the root to bind. bind resolves all eighteen children by id in a
 * fixed order and builds the binding only if every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id. The constructor is private, so these two
 * static methods are the only way to get an instance.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;

public final class MinigameViewAchievementBannerBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRootLayout or getRoot, and both return this same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four Guideline fields are bound like any other child, so the layout must give each of
     * them its id even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline gdAchievementIconChainEnd;

    @NonNull
    public final Guideline gdAchievementIconChainStart;

    @NonNull
    public final Guideline gdAchievementIconTop;

    @NonNull
    public final Guideline gdAchievementTitleStart;

    /**
     * Looked up fifth in bind, right after the four guidelines.
     */
    @NonNull
    public final AppCompatImageView ivAchievementBannerBg;

    /**
     * Each of icon slots 1 to 4 pairs an image with a separate shadow image. bind checks each icon
     * just before its shadow, so a slot missing both reports the icon id.
     */
    @NonNull
    public final AppCompatImageView ivAchievementIcon1;

    @NonNull
    public final AppCompatImageView ivAchievementIcon1Shadow;

    @NonNull
    public final AppCompatImageView ivAchievementIcon2;

    @NonNull
    public final AppCompatImageView ivAchievementIcon2Shadow;

    @NonNull
    public final AppCompatImageView ivAchievementIcon3;

    @NonNull
    public final AppCompatImageView ivAchievementIcon3Shadow;

    @NonNull
    public final AppCompatImageView ivAchievementIcon4;

    @NonNull
    public final AppCompatImageView ivAchievementIcon4Shadow;

    /**
     * Checked after all four icon pairs.
     */
    @NonNull
    public final AppCompatImageView ivAchievementTitle;

    /**
     * Checked after the title image and before the three lighted-count text views.
     */
    @NonNull
    public final LinearLayout llAchievementDesc;

    /**
     * The count is typed as PPIconFontTextView, unlike the AppCompatTextView prefix and suffix
     * that follow. Because findChildViewById returns a generic type, a layout that declares a
     * different class for any of these ids fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final PPIconFontTextView tvAchievementLightedCount;

    @NonNull
    public final AppCompatTextView tvAchievementLightedPrefix;

    @NonNull
    public final AppCompatTextView tvAchievementLightedSuffix;

    private MinigameViewAchievementBannerBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull Guideline gdAchievementIconChainEnd,
                                                 @NonNull Guideline gdAchievementIconChainStart,
                                                 @NonNull Guideline gdAchievementIconTop,
                                                 @NonNull Guideline gdAchievementTitleStart,
                                                 @NonNull AppCompatImageView ivAchievementBannerBg,
                                                 @NonNull AppCompatImageView ivAchievementIcon1,
                                                 @NonNull AppCompatImageView ivAchievementIcon1Shadow,
                                                 @NonNull AppCompatImageView ivAchievementIcon2,
                                                 @NonNull AppCompatImageView ivAchievementIcon2Shadow,
                                                 @NonNull AppCompatImageView ivAchievementIcon3,
                                                 @NonNull AppCompatImageView ivAchievementIcon3Shadow,
                                                 @NonNull AppCompatImageView ivAchievementIcon4,
                                                 @NonNull AppCompatImageView ivAchievementIcon4Shadow,
                                                 @NonNull AppCompatImageView ivAchievementTitle,
                                                 @NonNull LinearLayout llAchievementDesc,
                                                 @NonNull PPIconFontTextView tvAchievementLightedCount,
                                                 @NonNull AppCompatTextView tvAchievementLightedPrefix,
                                                 @NonNull AppCompatTextView tvAchievementLightedSuffix) {
        this.rootView = rootView;
        this.gdAchievementIconChainEnd = gdAchievementIconChainEnd;
        this.gdAchievementIconChainStart = gdAchievementIconChainStart;
        this.gdAchievementIconTop = gdAchievementIconTop;
        this.gdAchievementTitleStart = gdAchievementTitleStart;
        this.ivAchievementBannerBg = ivAchievementBannerBg;
        this.ivAchievementIcon1 = ivAchievementIcon1;
        this.ivAchievementIcon1Shadow = ivAchievementIcon1Shadow;
        this.ivAchievementIcon2 = ivAchievementIcon2;
        this.ivAchievementIcon2Shadow = ivAchievementIcon2Shadow;
        this.ivAchievementIcon3 = ivAchievementIcon3;
        this.ivAchievementIcon3Shadow = ivAchievementIcon3Shadow;
        this.ivAchievementIcon4 = ivAchievementIcon4;
        this.ivAchievementIcon4Shadow = ivAchievementIcon4Shadow;
        this.ivAchievementTitle = ivAchievementTitle;
        this.llAchievementDesc = llAchievementDesc;
        this.tvAchievementLightedCount = tvAchievementLightedCount;
        this.tvAchievementLightedPrefix = tvAchievementLightedPrefix;
        this.tvAchievementLightedSuffix = tvAchievementLightedSuffix;
    }

    /**
     * Typed accessor for the root, for callers that need ConstraintLayout methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same object as getRootLayout, bracketed by MethodTracer calls that share one
     * number.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44459);
        ConstraintLayout rootView = getRootLayout();
        MethodTracer.o(44459);
        return rootView;
    }

    /**
     * There is no single-argument overload, so callers always pass a parent, which may be null,
     * and an attach flag.
     */
    @NonNull
    public static MinigameViewAchievementBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        MethodTracer.i(44457);
        // attachToRoot is false, so the returned view is the banner root itself; the parent is
        // still passed so the root's layout attributes can be resolved against it.
        View root = inflater.inflate(R.layout.minigame_view_achievement_banner, parent, false);
        // Attaching happens here instead; with attachToParent true, a null parent makes this call
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing, the view is already in the
        // parent when bind throws.
        MinigameViewAchievementBannerBinding binding = bind(root);
        MethodTracer.o(44457);
        return binding;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null and breaks out, id names
     * exactly the missing view. Lookups stop at the first failure, and later children are never
     * searched.
     */
    @NonNull
    public static MinigameViewAchievementBannerBinding bind(@NonNull View rootView) {
        MethodTracer.i(44458);
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The guidelines come first: if gdAchievementIconChainEnd is absent, no other child is
            // searched and the message names it.
            id = R.id.gdAchievementIconChainEnd;
            Guideline gdAchievementIconChainEnd = ViewBindings.findChildViewById(rootView, id);
            if (gdAchievementIconChainEnd == null) {
                break missingId;
            }

            id = R.id.gdAchievementIconChainStart;
            Guideline gdAchievementIconChainStart = ViewBindings.findChildViewById(rootView, id);
            if (gdAchievementIconChainStart == null) {
                break missingId;
            }

            id = R.id.gdAchievementIconTop;
            Guideline gdAchievementIconTop = ViewBindings.findChildViewById(rootView, id);
            if (gdAchievementIconTop == null) {
                break missingId;
            }

            id = R.id.gdAchievementTitleStart;
            Guideline gdAchievementTitleStart = ViewBindings.findChildViewById(rootView, id);
            if (gdAchievementTitleStart == null) {
                break missingId;
            }

            id = R.id.ivAchievementBannerBg;
            AppCompatImageView ivAchievementBannerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementBannerBg == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon1;
            AppCompatImageView ivAchievementIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon1 == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon1Shadow;
            AppCompatImageView ivAchievementIcon1Shadow = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon1Shadow == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon2;
            AppCompatImageView ivAchievementIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon2 == null) {
                break missingId;
            }

            // Example: with ivAchievementIcon2Shadow and ivAchievementTitle both missing, the walk
            // passes icon 1, its shadow and icon 2, stops here, and the exception names only
            // ivAchievementIcon2Shadow.
            id = R.id.ivAchievementIcon2Shadow;
            AppCompatImageView ivAchievementIcon2Shadow = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon2Shadow == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon3;
            AppCompatImageView ivAchievementIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon3 == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon3Shadow;
            AppCompatImageView ivAchievementIcon3Shadow = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon3Shadow == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon4;
            AppCompatImageView ivAchievementIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon4 == null) {
                break missingId;
            }

            id = R.id.ivAchievementIcon4Shadow;
            AppCompatImageView ivAchievementIcon4Shadow = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementIcon4Shadow == null) {
                break missingId;
            }

            id = R.id.ivAchievementTitle;
            AppCompatImageView ivAchievementTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievementTitle == null) {
                break missingId;
            }

            id = R.id.llAchievementDesc;
            LinearLayout llAchievementDesc = ViewBindings.findChildViewById(rootView, id);
            if (llAchievementDesc == null) {
                break missingId;
            }

            id = R.id.tvAchievementLightedCount;
            PPIconFontTextView tvAchievementLightedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementLightedCount == null) {
                break missingId;
            }

            id = R.id.tvAchievementLightedPrefix;
            AppCompatTextView tvAchievementLightedPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementLightedPrefix == null) {
                break missingId;
            }

            id = R.id.tvAchievementLightedSuffix;
            AppCompatTextView tvAchievementLightedSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementLightedSuffix == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The cast then requires the root to
            // be a ConstraintLayout; otherwise ClassCastException is thrown instead of the
            // missing-view error.
            MinigameViewAchievementBannerBinding binding = new MinigameViewAchievementBannerBinding((ConstraintLayout) rootView,
                    gdAchievementIconChainEnd, gdAchievementIconChainStart, gdAchievementIconTop,
                    gdAchievementTitleStart, ivAchievementBannerBg, ivAchievementIcon1,
                    ivAchievementIcon1Shadow, ivAchievementIcon2, ivAchievementIcon2Shadow,
                    ivAchievementIcon3, ivAchievementIcon3Shadow, ivAchievementIcon4,
                    ivAchievementIcon4Shadow, ivAchievementTitle, llAchievementDesc,
                    tvAchievementLightedCount, tvAchievementLightedPrefix, tvAchievementLightedSuffix);
            MethodTracer.o(44458);
            return binding;
        }
        // Only the break path reaches here; getResourceName expands the int id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Runs before the throw so that, as on the return path, MethodTracer.o follows the
        // MethodTracer.i made on entry.
        MethodTracer.o(44458);
        throw nullPointerException;
    }
}
