/*
 * Connects the relation-detail dialog layout to typed view references, so callers reach its
 * intimacy figures, declaration texts, relation card, item views and icon buttons without lookups
 * of their own. The inflate overloads build the tree from
 * R.layout.user_profile_dialog_relation_detail and pass its root to bind. bind resolves twenty-two
 * children by id in a fixed order and then builds the binding through the private constructor.
 * Either every reference is found and stored in a final field, or bind throws and no binding is
 * made. getRoot returns the outer ConstraintLayout, and bind and getRoot each place their work
 * between MethodTracer.i and MethodTracer.o calls.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationCoupleItemView;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationNormalItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileDialogRelationDetailBinding implements ViewBinding {
    /**
     * Each public field below is final and set once in the constructor from a child that bind
     * found. This one comes from R.id.tvAccumulatedIntimacy.
     */
    @NonNull
    public final TextView accumulatedIntimacyText;

    @NonNull
    public final TextView accumulatedIntimacyTitleText;

    @NonNull
    public final TextView accumulatedLevelText;

    /**
     * Found under R.id.iftvBack. The edit-declaration binding in this package uses the same id for
     * its own back icon.
     */
    @NonNull
    public final IconFontTextView backButton;

    /**
     * Found under R.id.uprCouple. It is held next to normalItemView, and both must be present for
     * bind to succeed.
     */
    @NonNull
    public final UserProfileRelationCoupleItemView coupleItemView;

    @NonNull
    public final TextView declarationText;

    @NonNull
    public final TextView editDeclarationText;

    @NonNull
    public final TextView formRelationText;

    @NonNull
    public final TextView homePendantText;

    /**
     * Declared as a plain View because bind only needs it to exist under R.id.intimacyDivider; no
     * subtype is assumed.
     */
    @NonNull
    public final View intimacyDivider;

    @NonNull
    public final ConstraintLayout intimacyLayout;

    @NonNull
    public final IconFontTextView moreButton;

    /**
     * Found under R.id.uprNormal, the lookup just after the couple item view.
     */
    @NonNull
    public final UserProfileRelationNormalItemView normalItemView;

    @NonNull
    public final View operateDivider;

    @NonNull
    public final ConstraintLayout relationCardLayout;

    /**
     * Private, so the root is reached only through getRootLayout or getRoot. It is the very view
     * handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.viewTopBg, the last lookup in bind. A layout lacking it fails only after
     * every other child has been found.
     */
    @NonNull
    public final View topBgView;

    @NonNull
    public final TextView visibilityText;

    @NonNull
    public final IconFontTextView weekIntimacyRankButton;

    @NonNull
    public final TextView weekIntimacyRankText;

    @NonNull
    public final TextView weekIntimacyText;

    @NonNull
    public final TextView weekIntimacyTitleText;

    /**
     * Private, so instances come only from bind, and every argument has already passed a null
     * check there. The parameter order differs from the field declaration order. A new view must
     * take the same position here and in the constructor call inside bind, or two same-typed views
     * (for example two TextViews) could be swapped silently.
     */
    private UserProfileDialogRelationDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout intimacyLayout, @NonNull ConstraintLayout relationCardLayout, @NonNull IconFontTextView backButton, @NonNull IconFontTextView moreButton, @NonNull IconFontTextView weekIntimacyRankButton, @NonNull View intimacyDivider, @NonNull TextView accumulatedIntimacyText, @NonNull TextView accumulatedIntimacyTitleText, @NonNull TextView accumulatedLevelText, @NonNull TextView declarationText, @NonNull TextView editDeclarationText, @NonNull TextView formRelationText, @NonNull TextView homePendantText, @NonNull TextView titleText, @NonNull TextView visibilityText, @NonNull TextView weekIntimacyText, @NonNull TextView weekIntimacyRankText, @NonNull TextView weekIntimacyTitleText, @NonNull UserProfileRelationCoupleItemView coupleItemView, @NonNull UserProfileRelationNormalItemView normalItemView, @NonNull View operateDivider, @NonNull View topBgView) {
        this.rootLayout = rootLayout;
        this.intimacyLayout = intimacyLayout;
        this.relationCardLayout = relationCardLayout;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.weekIntimacyRankButton = weekIntimacyRankButton;
        this.intimacyDivider = intimacyDivider;
        this.accumulatedIntimacyText = accumulatedIntimacyText;
        this.accumulatedIntimacyTitleText = accumulatedIntimacyTitleText;
        this.accumulatedLevelText = accumulatedLevelText;
        this.declarationText = declarationText;
        this.editDeclarationText = editDeclarationText;
        this.formRelationText = formRelationText;
        this.homePendantText = homePendantText;
        this.titleText = titleText;
        this.visibilityText = visibilityText;
        this.weekIntimacyText = weekIntimacyText;
        this.weekIntimacyRankText = weekIntimacyRankText;
        this.weekIntimacyTitleText = weekIntimacyTitleText;
        this.coupleItemView = coupleItemView;
        this.normalItemView = normalItemView;
        this.operateDivider = operateDivider;
        this.topBgView = topBgView;
    }
    /**
     * Inflates with no parent and no attachment. The caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static UserProfileDialogRelationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly. A null parent with false gives a detached tree.
     */
    @NonNull
    public static UserProfileDialogRelationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always asked not to attach, and the view is added by hand afterwards.
        // With attachment, LayoutInflater returns the parent rather than the inflated view, and
        // bind needs the layout's own root so that its ConstraintLayout cast and child searches
        // apply to the right view.
        View root = inflater.inflate(R.layout.user_profile_dialog_relation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Looks up each child in a fixed order, nesting one null check per view. id always holds the
     * last id tried, so when a lookup returns null the exception names the first missing view. For
     * example, if clIntimacy and clRelationCard are found but iftvBack is not, id is R.id.iftvBack
     * at the throw, and the later nineteen views are never looked up.
     */
    @NonNull
    public static UserProfileDialogRelationDetailBinding bind(@NonNull View rootView) {
        MethodTracer.i(34240);
        int id = R.id.clIntimacy;
        // ViewBindings.findChildViewById searches the children of rootView, so rootView must be
        // the layout root itself, not a container that holds it.
        ConstraintLayout intimacyLayout = ViewBindings.findChildViewById(rootView, id);
        if (intimacyLayout != null) {
            id = R.id.clRelationCard;
            ConstraintLayout relationCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (relationCardLayout != null) {
                id = R.id.iftvBack;
                IconFontTextView backButton = ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = R.id.iftvMore;
                    IconFontTextView moreButton = ViewBindings.findChildViewById(rootView, id);
                    if (moreButton != null) {
                        id = R.id.iftvWeekIntimacyRank;
                        IconFontTextView weekIntimacyRankButton = ViewBindings.findChildViewById(rootView, id);
                        if (weekIntimacyRankButton != null) {
                            id = R.id.intimacyDivider;
                            View intimacyDivider = ViewBindings.findChildViewById(rootView, id);
                            if (intimacyDivider != null) {
                                id = R.id.tvAccumulatedIntimacy;
                                TextView accumulatedIntimacyText = ViewBindings.findChildViewById(rootView, id);
                                if (accumulatedIntimacyText != null) {
                                    id = R.id.tvAccumulatedIntimacyTitle;
                                    TextView accumulatedIntimacyTitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (accumulatedIntimacyTitleText != null) {
                                        id = R.id.tvAccumulatedLevel;
                                        TextView accumulatedLevelText = ViewBindings.findChildViewById(rootView, id);
                                        if (accumulatedLevelText != null) {
                                            id = R.id.tvDeclaration;
                                            TextView declarationText = ViewBindings.findChildViewById(rootView, id);
                                            if (declarationText != null) {
                                                id = R.id.tvEditDeclaration;
                                                TextView editDeclarationText = ViewBindings.findChildViewById(rootView, id);
                                                if (editDeclarationText != null) {
                                                    id = R.id.tvFormRelation;
                                                    TextView formRelationText = ViewBindings.findChildViewById(rootView, id);
                                                    if (formRelationText != null) {
                                                        id = R.id.tvHomePendant;
                                                        TextView homePendantText = ViewBindings.findChildViewById(rootView, id);
                                                        if (homePendantText != null) {
                                                            id = R.id.tvTitle;
                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleText != null) {
                                                                id = R.id.tvVisibility;
                                                                TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
                                                                if (visibilityText != null) {
                                                                    id = R.id.tvWeekIntimacy;
                                                                    TextView weekIntimacyText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (weekIntimacyText != null) {
                                                                        id = R.id.tvWeekIntimacyRank;
                                                                        TextView weekIntimacyRankText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (weekIntimacyRankText != null) {
                                                                            id = R.id.tvWeekIntimacyTitle;
                                                                            TextView weekIntimacyTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (weekIntimacyTitleText != null) {
                                                                                id = R.id.uprCouple;
                                                                                UserProfileRelationCoupleItemView coupleItemView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (coupleItemView != null) {
                                                                                    id = R.id.uprNormal;
                                                                                    UserProfileRelationNormalItemView normalItemView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (normalItemView != null) {
                                                                                        id = R.id.viewOperateDivider;
                                                                                        View operateDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (operateDivider != null) {
                                                                                            id = R.id.viewTopBg;
                                                                                            View topBgView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (topBgView != null) {
                                                                                                // rootView is cast to ConstraintLayout only after
                                                                                                // all twenty-two lookups succeed. A root of another
                                                                                                // type therefore raises ClassCastException instead
                                                                                                // of the missing-view message.
                                                                                                UserProfileDialogRelationDetailBinding binding = new UserProfileDialogRelationDetailBinding((ConstraintLayout) rootView, intimacyLayout, relationCardLayout, backButton, moreButton, weekIntimacyRankButton, intimacyDivider, accumulatedIntimacyText, accumulatedIntimacyTitleText, accumulatedLevelText, declarationText, editDeclarationText, formRelationText, homePendantText, titleText, visibilityText, weekIntimacyText, weekIntimacyRankText, weekIntimacyTitleText, coupleItemView, normalItemView, operateDivider, topBgView);
                                                                                                MethodTracer.o(34240);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form, so the message reads like "Missing required view with ID:
        // <package>:id/iftvBack".
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // MethodTracer.o runs on this path too, so the MethodTracer.i at the top of bind is
        // matched whether bind returns or throws.
        MethodTracer.o(34240);
        throw e;
    }

    /**
     * Returns the same ConstraintLayout that bind received as rootView.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Follows the same MethodTracer.i and MethodTracer.o pattern as bind, with its own tag,
        // around a plain field read.
        MethodTracer.i(34241);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34241);
        return root;
    }

}
