/*
 * Binds the views of the settled cross-room PK dialog layout to typed public final fields, so the
 * code showing the dialog can reach each view without its own lookups. The static bind method is
 * the only way to build an instance. It looks up 29 child IDs beneath the given root in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find; otherwise it hands
 * every view to the private constructor. Most fields come in mirrored 'our' and 'other' sets
 * around a shared card, icon, title and close text. getRoot and getRootLayout return the same root
 * ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKContributeItemView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Holds view references only. Nothing here sets text, images, visibility or listeners, so all
 * dialog behaviour, such as a click handler on closeText, comes from the code that owns the
 * binding. Every field is final and set once in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class LiveCrossRoomPkSettledDialogBinding implements ViewBinding {
    /**
     * Root of the bound layout, kept private and exposed through getRootLayout as a
     * ConstraintLayout and through getRoot as a View. bind casts its argument to ConstraintLayout,
     * so the layout's root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView bgImage;
    /**
     * A Space, which draws nothing, yet bind still requires spaceBgBottom, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Space bgBottomSpace;
    /**
     * cardLayout and infoLayout come from clCard and clInfo, the first two IDs checked in bind, so
     * a layout missing either fails before any other view is examined.
     */
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    /**
     * Container found by clOurContributorRank1. The three 'our' contributor item views below are
     * not reached through it; each is bound separately by its own ID.
     */
    @NonNull
    public final ConstraintLayout ourContributorRank1Layout;
    /**
     * The 'our' contributor items are three separate fields for ranks 1 to 3, not a list, so code
     * that fills them must address each one by name. bind checks them in rank order, right after
     * the three 'other' items.
     */
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOurContributorRank1;
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOurContributorRank2;
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOurContributorRank3;
    @NonNull
    public final AppCompatTextView ourContributeTitleText;
    @NonNull
    public final AppCompatImageView ourInfoBgImage;
    /**
     * Space found by spaceInfoOverlap and checked right after spaceBgBottom. The constructor
     * receives it among the 'our' views, though its name ties it to neither side.
     */
    @NonNull
    public final Space infoOverlapSpace;
    @NonNull
    public final ShapeableImageView ourCoverImage;
    /**
     * Found by ivOurResult. It has no 'other' counterpart, so the two sides are not fully
     * symmetric, and code that mirrors one side onto the other has no matching view for this one.
     */
    @NonNull
    public final AppCompatImageView ourResultImage;
    @NonNull
    public final AppCompatTextView ourInfoNameText;
    @NonNull
    public final AppCompatImageView ourContributorCrownImage;
    /**
     * Mirrors ourContributorRank1Layout for the other side. In bind, each 'other' view is looked
     * up before its 'our' twin, starting with clOtherContributorRank1 before
     * clOurContributorRank1.
     */
    @NonNull
    public final ConstraintLayout otherContributorRank1Layout;
    /**
     * Rank 1 to 3 items for the other side, checked in that order as the fifth to seventh lookups
     * in bind.
     */
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOtherContributorRank1;
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOtherContributorRank2;
    @NonNull
    public final LiveCrossRoomPKContributeItemView itemOtherContributorRank3;
    @NonNull
    public final AppCompatTextView otherContributeTitleText;
    @NonNull
    public final AppCompatImageView otherInfoBgImage;
    @NonNull
    public final ShapeableImageView otherCoverImage;
    @NonNull
    public final AppCompatImageView otherContributorCrownImage;
    @NonNull
    public final AppCompatTextView otherInfoNameText;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final AppCompatTextView closeText;
    /**
     * Found by ivTitle, the last of the image lookups; only the two Space views, the six text
     * views and winLightRingView are checked after it.
     */
    @NonNull
    public final AppCompatImageView titleImage;
    /**
     * Looked up last, from wavWinLightRing, so it is reported as missing only when the 28 views
     * before it were all found.
     */
    @NonNull
    public final CommonEffectWalrusView winLightRingView;

    /**
     * Private, so bind is the only way to obtain an instance. It only stores references, and the
     * assignment order below, which matches neither the parameter order nor the lookup order, has
     * no effect because each field is written once. Arguments are positional and many share a
     * type, so a view added here must take the same position in bind's call, or two views of one
     * type would be swapped without any error.
     */
    private LiveCrossRoomPkSettledDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgImage,
                                               @NonNull Space bgBottomSpace, @NonNull ConstraintLayout cardLayout,
                                               @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout infoLayout,
                                               @NonNull ConstraintLayout ourContributorRank1Layout,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOurContributorRank1,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOurContributorRank2,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOurContributorRank3,
                                               @NonNull AppCompatTextView ourContributeTitleText,
                                               @NonNull AppCompatImageView ourInfoBgImage, @NonNull Space infoOverlapSpace,
                                               @NonNull ShapeableImageView ourCoverImage,
                                               @NonNull AppCompatImageView ourResultImage,
                                               @NonNull AppCompatTextView ourInfoNameText,
                                               @NonNull AppCompatImageView ourContributorCrownImage,
                                               @NonNull ConstraintLayout otherContributorRank1Layout,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOtherContributorRank1,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOtherContributorRank2,
                                               @NonNull LiveCrossRoomPKContributeItemView itemOtherContributorRank3,
                                               @NonNull AppCompatTextView otherContributeTitleText,
                                               @NonNull AppCompatImageView otherInfoBgImage,
                                               @NonNull ShapeableImageView otherCoverImage,
                                               @NonNull AppCompatImageView otherContributorCrownImage,
                                               @NonNull AppCompatTextView otherInfoNameText,
                                               @NonNull AppCompatTextView descText,
                                               @NonNull AppCompatTextView closeText,
                                               @NonNull AppCompatImageView titleImage,
                                               @NonNull CommonEffectWalrusView winLightRingView) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.infoLayout = infoLayout;
        this.otherContributorRank1Layout = otherContributorRank1Layout;
        this.ourContributorRank1Layout = ourContributorRank1Layout;
        this.itemOtherContributorRank1 = itemOtherContributorRank1;
        this.itemOtherContributorRank2 = itemOtherContributorRank2;
        this.itemOtherContributorRank3 = itemOtherContributorRank3;
        this.itemOurContributorRank1 = itemOurContributorRank1;
        this.itemOurContributorRank2 = itemOurContributorRank2;
        this.itemOurContributorRank3 = itemOurContributorRank3;
        this.bgImage = bgImage;
        this.iconImage = iconImage;
        this.otherContributorCrownImage = otherContributorCrownImage;
        this.otherCoverImage = otherCoverImage;
        this.otherInfoBgImage = otherInfoBgImage;
        this.ourContributorCrownImage = ourContributorCrownImage;
        this.ourCoverImage = ourCoverImage;
        this.ourInfoBgImage = ourInfoBgImage;
        this.ourResultImage = ourResultImage;
        this.titleImage = titleImage;
        this.bgBottomSpace = bgBottomSpace;
        this.infoOverlapSpace = infoOverlapSpace;
        this.closeText = closeText;
        this.descText = descText;
        this.otherContributeTitleText = otherContributeTitleText;
        this.otherInfoNameText = otherInfoNameText;
        this.ourContributeTitleText = ourContributeTitleText;
        this.ourInfoNameText = ourInfoNameText;
        this.winLightRingView = winLightRingView;
    }

    /**
     * Resolves each required view beneath rootView with ViewBindings.findChildViewById, one ID at
     * a time. Each check is nested inside the previous one, so the first null ends the chain. The
     * local id always holds the ID being tried, so after a failed lookup it still names the
     * missing view for the error at the end. All 29 lookups must succeed before the constructor
     * runs, so a partial binding is never returned; the method throws instead.
     */
    @NonNull
    public static LiveCrossRoomPkSettledDialogBinding bind(@NonNull View rootView) {
        // MethodTracer.i and MethodTracer.o take the same number and bracket the whole method. o
        // is called on both the return path and the throw path, so the i call is matched by
        // exactly one o on either path.
        MethodTracer.i(21518);
        // Lookup order decides which view is reported when several are missing. With both clCard
        // and tvClose absent, the chain stops at clCard and only that ID appears in the message,
        // so restoring one ID can expose the next missing one.
        int id = R.id.clCard;
        // findChildViewById is generic, and its result is cast to the declared local type on
        // assignment. A view of another class under clCard therefore fails here with a
        // ClassCastException rather than the missing-view error.
        ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
        // A null here skips every nested block and falls through to the throw at the end, with id
        // still equal to R.id.clCard; each later check works the same way.
        if (cardLayout != null) {
            id = R.id.clInfo;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                id = R.id.clOtherContributorRank1;
                ConstraintLayout otherContributorRank1Layout = ViewBindings.findChildViewById(rootView, id);
                if (otherContributorRank1Layout != null) {
                    id = R.id.clOurContributorRank1;
                    ConstraintLayout ourContributorRank1Layout = ViewBindings.findChildViewById(rootView, id);
                    if (ourContributorRank1Layout != null) {
                        // The three 'other' items are checked before the three 'our' items, so the
                        // other side's rank 1 item is the first item view that can be reported
                        // missing.
                        id = R.id.itemOtherContributorRank1;
                        LiveCrossRoomPKContributeItemView itemOtherContributorRank1 = ViewBindings.findChildViewById(rootView, id);
                        if (itemOtherContributorRank1 != null) {
                            id = R.id.itemOtherContributorRank2;
                            LiveCrossRoomPKContributeItemView itemOtherContributorRank2 = ViewBindings.findChildViewById(rootView, id);
                            if (itemOtherContributorRank2 != null) {
                                id = R.id.itemOtherContributorRank3;
                                LiveCrossRoomPKContributeItemView itemOtherContributorRank3 = ViewBindings.findChildViewById(rootView, id);
                                if (itemOtherContributorRank3 != null) {
                                    id = R.id.itemOurContributorRank1;
                                    LiveCrossRoomPKContributeItemView itemOurContributorRank1 = ViewBindings.findChildViewById(rootView, id);
                                    if (itemOurContributorRank1 != null) {
                                        id = R.id.itemOurContributorRank2;
                                        LiveCrossRoomPKContributeItemView itemOurContributorRank2 = ViewBindings.findChildViewById(rootView, id);
                                        if (itemOurContributorRank2 != null) {
                                            id = R.id.itemOurContributorRank3;
                                            LiveCrossRoomPKContributeItemView itemOurContributorRank3 = ViewBindings.findChildViewById(rootView, id);
                                            if (itemOurContributorRank3 != null) {
                                                // bgImage is the constructor's first view argument
                                                // but only the eleventh lookup. Lookup order follows
                                                // this chain of IDs, not the constructor's parameter
                                                // order.
                                                id = R.id.ivBg;
                                                AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
                                                if (bgImage != null) {
                                                    id = R.id.ivIcon;
                                                    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconImage != null) {
                                                        id = R.id.ivOtherContributorCrown;
                                                        AppCompatImageView otherContributorCrownImage = ViewBindings.findChildViewById(rootView, id);
                                                        if (otherContributorCrownImage != null) {
                                                            id = R.id.ivOtherCover;
                                                            ShapeableImageView otherCoverImage = ViewBindings.findChildViewById(rootView, id);
                                                            if (otherCoverImage != null) {
                                                                id = R.id.ivOtherInfoBg;
                                                                AppCompatImageView otherInfoBgImage = ViewBindings.findChildViewById(rootView, id);
                                                                if (otherInfoBgImage != null) {
                                                                    id = R.id.ivOurContributorCrown;
                                                                    AppCompatImageView ourContributorCrownImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ourContributorCrownImage != null) {
                                                                        id = R.id.ivOurCover;
                                                                        ShapeableImageView ourCoverImage = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ourCoverImage != null) {
                                                                            id = R.id.ivOurInfoBg;
                                                                            AppCompatImageView ourInfoBgImage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ourInfoBgImage != null) {
                                                                                id = R.id.ivOurResult;
                                                                                AppCompatImageView ourResultImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ourResultImage != null) {
                                                                                    id = R.id.ivTitle;
                                                                                    AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleImage != null) {
                                                                                        // Both Space lookups come after all ten iv IDs, so a
                                                                                        // missing Space is reported only when every image
                                                                                        // view was found.
                                                                                        id = R.id.spaceBgBottom;
                                                                                        Space bgBottomSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (bgBottomSpace != null) {
                                                                                            id = R.id.spaceInfoOverlap;
                                                                                            Space infoOverlapSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (infoOverlapSpace != null) {
                                                                                                // The six text views follow: close and description
                                                                                                // first, then each side's contribute title and name,
                                                                                                // with the other side ahead of ours.
                                                                                                id = R.id.tvClose;
                                                                                                AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (closeText != null) {
                                                                                                    id = R.id.tvDesc;
                                                                                                    AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (descText != null) {
                                                                                                        id = R.id.tvOtherContributeTitle;
                                                                                                        AppCompatTextView otherContributeTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (otherContributeTitleText != null) {
                                                                                                            id = R.id.tvOtherInfoName;
                                                                                                            AppCompatTextView otherInfoNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (otherInfoNameText != null) {
                                                                                                                id = R.id.tvOurContributeTitle;
                                                                                                                AppCompatTextView ourContributeTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (ourContributeTitleText != null) {
                                                                                                                    id = R.id.tvOurInfoName;
                                                                                                                    AppCompatTextView ourInfoNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (ourInfoNameText != null) {
                                                                                                                        // Final lookup. When it succeeds, every ID has been
                                                                                                                        // resolved and control reaches the constructor call.
                                                                                                                        id = R.id.wavWinLightRing;
                                                                                                                        CommonEffectWalrusView winLightRingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (winLightRingView != null) {
                                                                                                                            // The root is cast to ConstraintLayout only after
                                                                                                                            // every child has been found, so a root of another
                                                                                                                            // type throws a ClassCastException here, not the
                                                                                                                            // missing-view NullPointerException. Arguments
                                                                                                                            // follow the constructor's parameter order, which
                                                                                                                            // differs from the lookup order above.
                                                                                                                            LiveCrossRoomPkSettledDialogBinding binding = new LiveCrossRoomPkSettledDialogBinding(
                                                                                                                                    (ConstraintLayout) rootView, bgImage, bgBottomSpace,
                                                                                                                                    cardLayout, iconImage, infoLayout,
                                                                                                                                    ourContributorRank1Layout, itemOurContributorRank1,
                                                                                                                                    itemOurContributorRank2, itemOurContributorRank3,
                                                                                                                                    ourContributeTitleText, ourInfoBgImage, infoOverlapSpace,
                                                                                                                                    ourCoverImage, ourResultImage, ourInfoNameText,
                                                                                                                                    ourContributorCrownImage,
                                                                                                                                    otherContributorRank1Layout, itemOtherContributorRank1,
                                                                                                                                    itemOtherContributorRank2, itemOtherContributorRank3,
                                                                                                                                    otherContributeTitleText, otherInfoBgImage,
                                                                                                                                    otherCoverImage, otherContributorCrownImage,
                                                                                                                                    otherInfoNameText, descText, closeText, titleImage,
                                                                                                                                    winLightRingView);
                                                                                                                            // Reached only when all lookups succeeded. The trace
                                                                                                                            // is closed before returning, while the throw path
                                                                                                                            // below closes it separately.
                                                                                                                            MethodTracer.o(21518);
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
        }
        // Reached only when some lookup returned null, with id still holding that lookup's ID.
        // getResourceName returns the full name in package:type/entry form, so a layout missing
        // tvDesc gives a message ending in :id/tvDesc, which points straight at the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so a caller that wants to
        // recover from an incomplete layout has to catch that type around bind.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace on the failure path, so the opening i call is matched before the throw.
        MethodTracer.o(21518);
        throw nullPointerException;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type and without tracer calls; it is the
     * same object that getRoot returns.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Satisfies ViewBinding by delegating to getRootLayout inside its own tracer bracket, and
     * widens the result to View for callers that only need the interface.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21519);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21519);
        return root;
    }
}
