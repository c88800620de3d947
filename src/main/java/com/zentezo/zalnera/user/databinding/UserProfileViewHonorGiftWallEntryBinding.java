/*
 * Collects the views of the gift wall honor entry layout into typed, final public fields. This
 * layout has a stats area, three gift cards held as nested bindings, light count and label texts,
 * a level icon, a preview row and two dividers. inflate attaches the layout under the given parent
 * and hands that parent to bind. bind looks up seventeen required IDs in a fixed sequence and
 * builds the binding only when all of them are present. The first absent ID ends the sequence with
 * a NullPointerException that names it, so a half-filled binding is never returned. MethodTracer.i
 * and MethodTracer.o share one number per static method and bracket its own return or throw.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

/**
 * A private constructor means instances come only from bind, and every field is final once set.
 */
public final class UserProfileViewHonorGiftWallEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout statsLayout;
    @NonNull
    public final LinearLayoutCompat giftPreview;
    /**
     * The count fields are PPIconFontTextView while their labels are AppCompatTextView. The casts
     * in bind must match the view classes in the layout, or a ClassCastException is thrown.
     */
    @NonNull
    public final PPIconFontTextView lightGiftCount;
    @NonNull
    public final AppCompatTextView lightGiftLabel;
    @NonNull
    public final PPIconFontTextView lightSeriesCount;
    @NonNull
    public final PPIconFontTextView lightSeriesGiftCount;
    @NonNull
    public final AppCompatTextView lightSeriesGiftLabel;
    @NonNull
    public final AppCompatTextView lightSeriesLabel;
    /**
     * Under the same iftvMoreArrow ID this is a PPIconFontTextView, while the cute companion,
     * medal and official cert entry bindings cast it to IconFontTextView. The cast therefore
     * depends on this layout's own declaration.
     */
    @NonNull
    public final PPIconFontTextView moreArrow;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView levelIcon;
    @NonNull
    public final AppCompatTextView viewMore;
    /**
     * Each gift card is a nested binding built from the view under its ID, so the card's inner
     * views are reached through these objects.
     */
    @NonNull
    public final UserProfileItemHonorEntryGiftCardBinding giftCardFirst;
    @NonNull
    public final UserProfileItemHonorEntryGiftCardBinding giftCardSecond;
    @NonNull
    public final UserProfileItemHonorEntryGiftCardBinding giftCardThird;
    /**
     * The dividers are kept as plain View. bind assigns them without a cast, so any view class
     * under these IDs is accepted.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;

    /**
     * For an instance from inflate this is the parent passed to inflate, so getRoot hands back the
     * caller's own ViewGroup.
     */
    private final View rootView;

    /**
     * Parameter order matches the lookup order in bind, not the field order. Many parameters share
     * a type (four PPIconFontTextView, five AppCompatTextView, three card bindings, two View), so
     * a misordered call compiles and silently swaps views.
     */
    private UserProfileViewHonorGiftWallEntryBinding(@NonNull View rootView, @NonNull ConstraintLayout statsLayout,
                                                     @NonNull UserProfileItemHonorEntryGiftCardBinding giftCardFirst,
                                                     @NonNull UserProfileItemHonorEntryGiftCardBinding giftCardSecond,
                                                     @NonNull UserProfileItemHonorEntryGiftCardBinding giftCardThird,
                                                     @NonNull PPIconFontTextView moreArrow, @NonNull AppCompatImageView levelIcon,
                                                     @NonNull LinearLayoutCompat giftPreview, @NonNull PPIconFontTextView lightSeriesCount,
                                                     @NonNull PPIconFontTextView lightGiftCount, @NonNull AppCompatTextView lightGiftLabel,
                                                     @NonNull PPIconFontTextView lightSeriesGiftCount, @NonNull AppCompatTextView lightSeriesGiftLabel,
                                                     @NonNull AppCompatTextView lightSeriesLabel, @NonNull AppCompatTextView title,
                                                     @NonNull AppCompatTextView viewMore, @NonNull View divider1, @NonNull View divider2) {
        this.rootView = rootView;
        this.statsLayout = statsLayout;
        this.giftCardFirst = giftCardFirst;
        this.giftCardSecond = giftCardSecond;
        this.giftCardThird = giftCardThird;
        this.moreArrow = moreArrow;
        this.levelIcon = levelIcon;
        this.giftPreview = giftPreview;
        this.lightSeriesCount = lightSeriesCount;
        this.lightGiftCount = lightGiftCount;
        this.lightGiftLabel = lightGiftLabel;
        this.lightSeriesGiftCount = lightSeriesGiftCount;
        this.lightSeriesGiftLabel = lightSeriesGiftLabel;
        this.lightSeriesLabel = lightSeriesLabel;
        this.title = title;
        this.viewMore = viewMore;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserProfileViewHonorGiftWallEntryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(34400);
        // parent is tested despite @NonNull because Java does not enforce the annotation. The
        // tracer exit is written before throwing.
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, so the lookups run
            // against parent itself.
            inflater.inflate(R.layout.user_profile_view_honor_gift_wall_entry, parent);
            // If bind throws, the exception leaves this method before its MethodTracer.o call.
            UserProfileViewHonorGiftWallEntryBinding binding = bind(parent);
            MethodTracer.o(34400);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(34400);
        throw nullPointerException;
    }

    @NonNull
    public static UserProfileViewHonorGiftWallEntryBinding bind(@NonNull View rootView) {
        MethodTracer.i(34401);
        // id always holds the ID being looked up. Whichever lookup fails, the exception after the
        // nested ifs reports that ID.
        int id = R.id.clStats;
        ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (statsLayout != null) {
            id = R.id.giftCardFirst;
            View giftCardFirstView = ViewBindings.findChildViewById(rootView, id);
            if (giftCardFirstView != null) {
                // The nested card binding is created right after its view is found, before the
                // later lookups. A failure further down throws and this object is discarded.
                UserProfileItemHonorEntryGiftCardBinding giftCardFirst = UserProfileItemHonorEntryGiftCardBinding.bind(giftCardFirstView);
                id = R.id.giftCardSecond;
                View giftCardSecondView = ViewBindings.findChildViewById(rootView, id);
                if (giftCardSecondView != null) {
                    UserProfileItemHonorEntryGiftCardBinding giftCardSecond = UserProfileItemHonorEntryGiftCardBinding.bind(giftCardSecondView);
                    id = R.id.giftCardThird;
                    View giftCardThirdView = ViewBindings.findChildViewById(rootView, id);
                    if (giftCardThirdView != null) {
                        UserProfileItemHonorEntryGiftCardBinding giftCardThird = UserProfileItemHonorEntryGiftCardBinding.bind(giftCardThirdView);
                        id = R.id.iftvMoreArrow;
                        // Casting to the wrong class here raises ClassCastException, which skips
                        // both the missing-view message and the tracer exit.
                        PPIconFontTextView moreArrow = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (moreArrow != null) {
                            id = R.id.ivLevelIcon;
                            AppCompatImageView levelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (levelIcon != null) {
                                id = R.id.llGiftPreview;
                                LinearLayoutCompat giftPreview = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                if (giftPreview != null) {
                                    id = R.id.tvLightGiftCount;
                                    PPIconFontTextView lightGiftCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (lightGiftCount != null) {
                                        id = R.id.tvLightGiftLabel;
                                        AppCompatTextView lightGiftLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (lightGiftLabel != null) {
                                            id = R.id.tvLightSeriesCount;
                                            PPIconFontTextView lightSeriesCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (lightSeriesCount != null) {
                                                id = R.id.tvLightSeriesGiftCount;
                                                PPIconFontTextView lightSeriesGiftCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (lightSeriesGiftCount != null) {
                                                    id = R.id.tvLightSeriesGiftLabel;
                                                    AppCompatTextView lightSeriesGiftLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (lightSeriesGiftLabel != null) {
                                                        id = R.id.tvLightSeriesLabel;
                                                        AppCompatTextView lightSeriesLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (lightSeriesLabel != null) {
                                                            id = R.id.tvTitle;
                                                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (title != null) {
                                                                id = R.id.tvViewMore;
                                                                AppCompatTextView viewMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (viewMore != null) {
                                                                    id = R.id.vDivider1;
                                                                    // No cast is needed for a View, so only absence can
                                                                    // fail this step.
                                                                    View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (divider1 != null) {
                                                                        id = R.id.vDivider2;
                                                                        View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (divider2 != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null views.
                                                                            UserProfileViewHonorGiftWallEntryBinding userProfileViewHonorGiftWallEntryBinding = new UserProfileViewHonorGiftWallEntryBinding(rootView, statsLayout, giftCardFirst, giftCardSecond, giftCardThird, moreArrow, levelIcon, giftPreview, lightSeriesCount, lightGiftCount, lightGiftLabel, lightSeriesGiftCount, lightSeriesGiftLabel, lightSeriesLabel, title, viewMore, divider1, divider2);
                                                                            MethodTracer.o(34401);
                                                                            return userProfileViewHonorGiftWallEntryBinding;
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to tvTitle is found but tvViewMore is absent, id equals
        // R.id.tvViewMore. The message is then "Missing required view with ID: " followed by that
        // ID's package:type/entry name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34401);
        throw nullPointerException;
    }
}
