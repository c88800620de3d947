/*
 * Binds the single-vote layout, a FrameLayout root with ten required children. These are the left
 * and right avatars, seat icons and user-name texts, plus multiContainer, soloContainer, a
 * LiveVoteProgress and a plain guide-line view. bind looks them up in declaration order, stops at
 * the first missing one and throws a NullPointerException naming its ID. Otherwise it builds a
 * binding whose final fields keep those exact views, and getRoot returns the FrameLayout that bind
 * received.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteProgress;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentVoteSingleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * The fields are in alphabetical order, which is also the constructor's argument order and the
     * order bind checks them. Adding or removing a view means changing all three consistently.
     */
    @NonNull
    public final AppCompatImageView ivLeftAvatar;

    @NonNull
    public final AppCompatImageView ivRightAvatar;

    @NonNull
    public final LinearLayoutCompat multiContainer;

    @NonNull
    public final LiveVoteProgress progress;

    /**
     * Bound as a plain View, so only View methods are available on it. bind still requires it, so
     * the layout must keep a view with this ID.
     */
    @NonNull
    public final View resultLeftGuideLine;

    @NonNull
    public final ConstraintLayout soloContainer;

    @NonNull
    public final PPIconFontTextView tvLeftSeat;

    @NonNull
    public final AppCompatTextView tvLeftUserName;

    @NonNull
    public final PPIconFontTextView tvRightSeat;

    @NonNull
    public final AppCompatTextView tvRightUserName;

    /**
     * Private, so instances come only from bind, which calls it only after all ten lookups
     * returned non-null views.
     */
    private LiveFragmentVoteSingleBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull AppCompatImageView ivLeftAvatar,
                                          @NonNull AppCompatImageView ivRightAvatar,
                                          @NonNull LinearLayoutCompat multiContainer,
                                          @NonNull LiveVoteProgress progress,
                                          @NonNull View resultLeftGuideLine,
                                          @NonNull ConstraintLayout soloContainer,
                                          @NonNull PPIconFontTextView tvLeftSeat,
                                          @NonNull AppCompatTextView tvLeftUserName,
                                          @NonNull PPIconFontTextView tvRightSeat,
                                          @NonNull AppCompatTextView tvRightUserName) {
        this.rootLayout = rootLayout;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivRightAvatar = ivRightAvatar;
        this.multiContainer = multiContainer;
        this.progress = progress;
        this.resultLeftGuideLine = resultLeftGuideLine;
        this.soloContainer = soloContainer;
        this.tvLeftSeat = tvLeftSeat;
        this.tvLeftUserName = tvLeftUserName;
        this.tvRightSeat = tvRightSeat;
        this.tvRightUserName = tvRightUserName;
    }

    @NonNull
    public static LiveFragmentVoteSingleBinding bind(@NonNull View rootView) {
        MethodTracer.i(21726);
        // id holds the ID of the lookup in progress and survives the break out of missingId. For
        // example, if tvLeftSeat and tvRightUserName are both missing, the loop stops at
        // tvLeftSeat and the message names only that one.
        int id;
        missingId:
        {
            id = R.id.ivLeftAvatar;
            AppCompatImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAvatar == null) {
                break missingId;
            }

            id = R.id.ivRightAvatar;
            AppCompatImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAvatar == null) {
                break missingId;
            }

            id = R.id.multiContainer;
            LinearLayoutCompat multiContainer = ViewBindings.findChildViewById(rootView, id);
            if (multiContainer == null) {
                break missingId;
            }

            id = R.id.progress;
            LiveVoteProgress progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.resultLeftGuideLine;
            View resultLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (resultLeftGuideLine == null) {
                break missingId;
            }

            id = R.id.soloContainer;
            ConstraintLayout soloContainer = ViewBindings.findChildViewById(rootView, id);
            if (soloContainer == null) {
                break missingId;
            }

            id = R.id.tvLeftSeat;
            // findChildViewById returns its result cast to the variable's type. If the layout
            // declares this ID on a view that is not a PPIconFontTextView, a ClassCastException is
            // thrown at this assignment rather than a missing-view error.
            PPIconFontTextView tvLeftSeat = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftSeat == null) {
                break missingId;
            }

            id = R.id.tvLeftUserName;
            AppCompatTextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftUserName == null) {
                break missingId;
            }

            id = R.id.tvRightSeat;
            PPIconFontTextView tvRightSeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRightSeat == null) {
                break missingId;
            }

            id = R.id.tvRightUserName;
            AppCompatTextView tvRightUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightUserName == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            LiveFragmentVoteSingleBinding binding = new LiveFragmentVoteSingleBinding((FrameLayout) rootView,
                    ivLeftAvatar, ivRightAvatar, multiContainer, progress, resultLeftGuideLine, soloContainer,
                    tvLeftSeat, tvLeftUserName, tvRightSeat, tvRightUserName);
            MethodTracer.o(21726);
            return binding;
        }
        // getResourceName gives the failed ID's full package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21726);
        throw e;
    }

    @NonNull public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21727);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21727);
        return root;
    }
}
