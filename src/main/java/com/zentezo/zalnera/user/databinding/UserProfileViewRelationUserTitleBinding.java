/*
 * Turns an inflated relation-card layout into a binding that holds typed references to its views.
 * Both inflate overloads create the view tree from R.layout.user_profile_view_relation_user_title,
 * optionally add it to a parent, and then hand the root to bind. bind looks up ten child views by
 * id. It stops at the first absent one and throws a NullPointerException that names that field;
 * otherwise it builds a binding whose fields are all final. Each public method that calls
 * MethodTracer.i makes the matching MethodTracer.o call with the same number on every exit.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Use this class to access {@link ConstraintLayout} of R.layout.user_profile_view_relation_user_title
 * <p>
 * The binding is based on an XML file.
 */
public final class UserProfileViewRelationUserTitleBinding implements ViewBinding {

    /**
     * Root of this binding.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * View of id {@code iconRelationIntro} in {@link #rootLayout}.
     */
    @NonNull
    public final IconFontTextView iconRelationIntro;

    /**
     * View of id {@code itv_card_more} in {@link #rootLayout}.
     */
    @NonNull
    public final IconFontTextView itvCardMore;

    /**
     * View of id {@code iv_default_empty} in {@link #rootLayout}.
     */
    @NonNull
    public final ImageView ivDefaultEmpty;

    /**
     * View of id {@code relationEmptyLayout} in {@link #rootLayout}.
     */
    @NonNull
    public final ConstraintLayout relationEmptyLayout;

    /**
     * View of id {@code rlTitle} in {@link #rootLayout}.
     */
    @NonNull
    public final ConstraintLayout rlTitle;

    /**
     * View of id {@code rvRelation} in {@link #rootLayout}.
     */
    @NonNull
    public final RecyclerView rvRelation;

    /**
     * View of id {@code tv_all_more} in {@link #rootLayout}.
     */
    @NonNull
    public final TextView tvAllMore;

    /**
     * View of id {@code tv_card_title} in {@link #rootLayout}.
     */
    @NonNull
    public final TextView tvCardTitle;

    /**
     * View of id {@code tvRelationEmptyDesc} in {@link #rootLayout}.
     */
    @NonNull
    public final AppCompatTextView tvRelationEmptyDesc;

    /**
     * View of id {@code tvRelationEmptyTitle} in {@link #rootLayout}.
     */
    @NonNull
    public final AppCompatTextView tvRelationEmptyTitle;

    /**
     * Only bind calls this, and only after all ten lookups returned non-null, so no field of a
     * built binding is ever null.
     */
    private UserProfileViewRelationUserTitleBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull IconFontTextView iconRelationIntro,
        @NonNull IconFontTextView itvCardMore,
        @NonNull ImageView ivDefaultEmpty,
        @NonNull ConstraintLayout relationEmptyLayout,
        @NonNull ConstraintLayout rlTitle,
        @NonNull RecyclerView rvRelation,
        @NonNull TextView tvAllMore,
        @NonNull TextView tvCardTitle,
        @NonNull AppCompatTextView tvRelationEmptyDesc,
        @NonNull AppCompatTextView tvRelationEmptyTitle
    ) {
        this.rootLayout = rootLayout;
        this.iconRelationIntro = iconRelationIntro;
        this.itvCardMore = itvCardMore;
        this.ivDefaultEmpty = ivDefaultEmpty;
        this.relationEmptyLayout = relationEmptyLayout;
        this.rlTitle = rlTitle;
        this.rvRelation = rvRelation;
        this.tvAllMore = tvAllMore;
        this.tvCardTitle = tvCardTitle;
        this.tvRelationEmptyDesc = tvRelationEmptyDesc;
        this.tvRelationEmptyTitle = tvRelationEmptyTitle;
    }

    /**
     * Delegates to getRootLayout, so both methods return the same ConstraintLayout object; here it
     * is typed only as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(80023);
        ConstraintLayout root = this.getRootLayout();
        MethodTracer.o(80023);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static UserProfileViewRelationUserTitleBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        MethodTracer.i(80019);
        UserProfileViewRelationUserTitleBinding binding = inflate(inflater, null, false);
        MethodTracer.o(80019);
        return binding;
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static UserProfileViewRelationUserTitleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(80020);
        int viewId = R.layout.user_profile_view_relation_user_title;
        // Inflating with the parent but with attachToRoot false lets LayoutInflater build layout
        // params suited to that parent, while the attach decision is left to the next step.
        View root = inflater.inflate(viewId, parent, false);
        // The root is added before bind runs, so a missing-view failure surfaces after the root is
        // already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileViewRelationUserTitleBinding binding = bind(root);
        MethodTracer.o(80020);
        return binding;
    }

    /**
     * findViewById searches the root and all of its descendants, so the ten views may sit at any
     * depth. The root itself must be a ConstraintLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static UserProfileViewRelationUserTitleBinding bind(@NonNull View root) {
        MethodTracer.i(80021);
        int id;
        String missingId;
        // The labeled block gives one failure exit: each failed lookup records a field name and
        // breaks to the throw below, and only if all ten succeed does control reach the return
        // inside the block. Lookups run in declaration order, so when several views are absent the
        // earliest one is reported; for example, with rlTitle and rvRelation both missing, the
        // message ends with rlTitle.
        missingId:
        {
            id = R.id.iconRelationIntro;
            IconFontTextView iconRelationIntro = root.findViewById(id);
            if (iconRelationIntro == null) {
                missingId = "iconRelationIntro";
                break missingId;
            }

            id = R.id.itv_card_more;
            IconFontTextView itvCardMore = root.findViewById(id);
            if (itvCardMore == null) {
                // The recorded name is the Java field name, not the XML id: a missing
                // itv_card_more is reported as itvCardMore.
                missingId = "itvCardMore";
                break missingId;
            }

            id = R.id.iv_default_empty;
            ImageView ivDefaultEmpty = root.findViewById(id);
            if (ivDefaultEmpty == null) {
                missingId = "ivDefaultEmpty";
                break missingId;
            }

            id = R.id.relationEmptyLayout;
            ConstraintLayout relationEmptyLayout = root.findViewById(id);
            if (relationEmptyLayout == null) {
                missingId = "relationEmptyLayout";
                break missingId;
            }

            id = R.id.rlTitle;
            ConstraintLayout rlTitle = root.findViewById(id);
            if (rlTitle == null) {
                missingId = "rlTitle";
                break missingId;
            }

            id = R.id.rvRelation;
            RecyclerView rvRelation = root.findViewById(id);
            if (rvRelation == null) {
                missingId = "rvRelation";
                break missingId;
            }

            id = R.id.tv_all_more;
            TextView tvAllMore = root.findViewById(id);
            if (tvAllMore == null) {
                missingId = "tvAllMore";
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = root.findViewById(id);
            if (tvCardTitle == null) {
                missingId = "tvCardTitle";
                break missingId;
            }

            id = R.id.tvRelationEmptyDesc;
            AppCompatTextView tvRelationEmptyDesc = root.findViewById(id);
            if (tvRelationEmptyDesc == null) {
                missingId = "tvRelationEmptyDesc";
                break missingId;
            }

            id = R.id.tvRelationEmptyTitle;
            AppCompatTextView tvRelationEmptyTitle = root.findViewById(id);
            if (tvRelationEmptyTitle == null) {
                missingId = "tvRelationEmptyTitle";
                break missingId;
            }

            // The root type is checked only by this cast, so a non-ConstraintLayout root passes
            // all ten lookups before it fails here.
            UserProfileViewRelationUserTitleBinding binding = new UserProfileViewRelationUserTitleBinding(
                ((ConstraintLayout) root),
                iconRelationIntro,
                itvCardMore,
                ivDefaultEmpty,
                relationEmptyLayout,
                rlTitle,
                rvRelation,
                tvAllMore,
                tvCardTitle,
                tvRelationEmptyDesc,
                tvRelationEmptyTitle
            );
            MethodTracer.o(80021);
            return binding;
        }
        // This line is reached only through a break, so missingId is always assigned. The same
        // MethodTracer.o call as on the success path runs before the throw.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(80021);
        throw e;
    }
}
