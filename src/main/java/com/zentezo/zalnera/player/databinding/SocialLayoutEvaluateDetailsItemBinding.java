/*
 * Holds typed references into the social_layout_evaluate_details_item layout, whose
 * ConstraintLayout root contains seven required children: five TextViews and two ImageViews. Both
 * inflate overloads create the tree and call bind on its root. bind resolves each child by
 * resource ID in declaration order and reports the first missing one through a
 * NullPointerException; on success it passes them all to the private constructor. Each static
 * method records entry and exit with MethodTracer.i and MethodTracer.o under a number of its own,
 * calling o before returning or throwing.
 */
package com.zentezo.zalnera.player.databinding;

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
import com.zentezo.zalnera.player.R;

public final class SocialLayoutEvaluateDetailsItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView evaItemComment;

    @NonNull
    public final TextView evaItemDate;

    @NonNull
    public final ImageView evaItemSatisfy;

    @NonNull
    public final TextView evaItemTagsText;

    @NonNull
    public final TextView evaItemTitle;

    @NonNull
    public final ImageView evaItemUserAvatar;

    @NonNull
    public final TextView evaItemUserName;

    private SocialLayoutEvaluateDetailsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView evaItemComment, @NonNull TextView evaItemDate,
            @NonNull ImageView evaItemSatisfy, @NonNull TextView evaItemTagsText,
            @NonNull TextView evaItemTitle, @NonNull ImageView evaItemUserAvatar,
            @NonNull TextView evaItemUserName) {
        this.rootView = rootView;
        this.evaItemComment = evaItemComment;
        this.evaItemDate = evaItemDate;
        this.evaItemSatisfy = evaItemSatisfy;
        this.evaItemTagsText = evaItemTagsText;
        this.evaItemTitle = evaItemTitle;
        this.evaItemUserAvatar = evaItemUserAvatar;
        this.evaItemUserName = evaItemUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        MethodTracer.i(71063);
        // Passes a null parent and false, so the returned root has no parent and no layout params
        // derived from one.
        SocialLayoutEvaluateDetailsItemBinding socialLayoutEvaluateDetailsItem = inflate(inflater, null, false);
        MethodTracer.o(71063);
        return socialLayoutEvaluateDetailsItem;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(71064);
        // The inflater is told never to attach; parent is given only so the root's layout params
        // suit it. The addView below attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.social_layout_evaluate_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialLayoutEvaluateDetailsItemBinding binding = bind(root);
        MethodTracer.o(71064);
        return binding;
    }

    @NonNull
    public static SocialLayoutEvaluateDetailsItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(71065);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            // findViewById looks in rootView and all its descendants. The first lookup that yields
            // null stores its ID and breaks out of the labeled block, skipping every later lookup.
            TextView evaItemComment = rootView.findViewById(R.id.mEvaItemComment);
            if (evaItemComment == null) {
                missingId = "mEvaItemComment";
                break missingId;
            }
            TextView evaItemDate = rootView.findViewById(R.id.mEvaItemDate);
            if (evaItemDate == null) {
                missingId = "mEvaItemDate";
                break missingId;
            }
            ImageView evaItemSatisfy = rootView.findViewById(R.id.mEvaItemSatisfy);
            if (evaItemSatisfy == null) {
                missingId = "mEvaItemSatisfy";
                break missingId;
            }
            TextView evaItemTagsText = rootView.findViewById(R.id.mEvaItemTagsText);
            if (evaItemTagsText == null) {
                missingId = "mEvaItemTagsText";
                break missingId;
            }
            TextView evaItemTitle = rootView.findViewById(R.id.mEvaItemTitle);
            if (evaItemTitle == null) {
                missingId = "mEvaItemTitle";
                break missingId;
            }
            ImageView evaItemUserAvatar = rootView.findViewById(R.id.mEvaItemUserAvatar);
            if (evaItemUserAvatar == null) {
                missingId = "mEvaItemUserAvatar";
                break missingId;
            }
            TextView evaItemUserName = rootView.findViewById(R.id.mEvaItemUserName);
            if (evaItemUserName == null) {
                missingId = "mEvaItemUserName";
                break missingId;
            }
            // Reached only after all seven lookups returned views; the cast requires rootView to
            // be a ConstraintLayout.
            SocialLayoutEvaluateDetailsItemBinding binding = new SocialLayoutEvaluateDetailsItemBinding((ConstraintLayout) rootView, evaItemComment,
                    evaItemDate, evaItemSatisfy, evaItemTagsText, evaItemTitle, evaItemUserAvatar, evaItemUserName);
            MethodTracer.o(71065);
            return binding;
        }
        // For example, a tree that lacks only mEvaItemDate gives "Missing required view with ID:
        // mEvaItemDate".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(71065);
        throw exception;
    }
}
