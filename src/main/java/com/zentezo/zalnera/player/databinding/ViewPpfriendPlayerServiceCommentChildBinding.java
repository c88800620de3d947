/*
 * Holds typed references to the comment text and three images of the
 * view_ppfriend_player_service_comment_child layout, whose root is a LinearLayout. The static
 * inflate methods inflate the layout and pass its root to bind. bind finds each child by id,
 * throws a NullPointerException naming the first missing one, and otherwise builds the binding
 * through the private constructor. Public methods other than getRootLayout wrap their work in
 * paired MethodTracer.i and MethodTracer.o calls.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPpfriendPlayerServiceCommentChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final ImageView commenterImg;
    @NonNull
    public final ImageView leftDoubleQuotation;
    @NonNull
    public final ImageView rightDoubleQuotation;

    private ViewPpfriendPlayerServiceCommentChildBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
                                                         @NonNull ImageView commenterImg, @NonNull ImageView leftDoubleQuotation,
                                                         @NonNull ImageView rightDoubleQuotation) {
        this.rootView = rootView;
        this.commentText = commentText;
        this.commenterImg = commenterImg;
        this.leftDoubleQuotation = leftDoubleQuotation;
        this.rightDoubleQuotation = rightDoubleQuotation;
    }

    @NonNull
    public static ViewPpfriendPlayerServiceCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(63165);
        ViewPpfriendPlayerServiceCommentChildBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(63165);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(63168);
        LinearLayout rootView = getRootLayout();
        MethodTracer.o(63168);
        return rootView;
    }

    /**
     * Inflates without attaching so the returned view is the new root, adds it to parent only when
     * attachToParent is true, in which case parent must be non-null, and then binds it.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceCommentChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(63166);
        View root = inflater.inflate(R.layout.view_ppfriend_player_service_comment_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPpfriendPlayerServiceCommentChildBinding bind = bind(root);
        MethodTracer.o(63166);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Checks the four children in order and names only the first one that is absent; rootView must
     * be a LinearLayout for the cast made when the binding is built.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceCommentChildBinding bind(@NonNull View rootView) {
        MethodTracer.i(63167);
        // Name of the first required view that is absent
        String missingId;
        TextView commentText = rootView.findViewById(R.id.commentText);
        if (commentText != null) {
            ImageView commenterImg = rootView.findViewById(R.id.commenterImg);
            if (commenterImg != null) {
                // The resource ids use underscores, but the reported names use the field spelling,
                // so a missing left_double_quotation is reported as "Missing required view with
                // ID: leftDoubleQuotation".
                ImageView leftDoubleQuotation = rootView.findViewById(R.id.left_double_quotation);
                if (leftDoubleQuotation != null) {
                    ImageView rightDoubleQuotation = rootView.findViewById(R.id.right_double_quotation);
                    if (rightDoubleQuotation != null) {
                        ViewPpfriendPlayerServiceCommentChildBinding viewPpfriendPlayerServiceCommentChildBinding = new ViewPpfriendPlayerServiceCommentChildBinding(
                                (LinearLayout) rootView, commentText, commenterImg, leftDoubleQuotation, rightDoubleQuotation);
                        MethodTracer.o(63167);
                        return viewPpfriendPlayerServiceCommentChildBinding;
                    }
                    missingId = "rightDoubleQuotation";
                } else {
                    missingId = "leftDoubleQuotation";
                }
            } else {
                missingId = "commenterImg";
            }
        } else {
            missingId = "commentText";
        }
        // MethodTracer.o runs before the throw so the entry and exit calls stay paired when
        // binding fails.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        MethodTracer.o(63167);
        throw nullPointerException;
    }
}
