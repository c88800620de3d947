/*
 * Binds the live_vote_view_progress layout to typed fields. inflate builds the view tree detached,
 * optionally adds it to a parent, then hands the new root to bind. bind resolves seven children by
 * id and constructs the binding only when all are found. The first absent id stops the lookups and
 * is reported by resource name in a NullPointerException. The root must be a ConstraintLayout
 * because bind casts it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteErasureView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewProgressBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed as a ConstraintLayout by getRootView and as a plain View
     * by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The left and right progress views share the LiveVoteErasureView type, and bind tells them
     * apart only by their ids.
     */
    @NonNull
    public final LiveVoteErasureView leftProgress;

    @NonNull
    public final Guideline progressGuideLine;

    @NonNull
    public final LiveVoteErasureView rightProgress;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final CommonEffectWalrusView svgaThumb;

    @NonNull
    public final PPIconFontTextView tvLeftScore;

    @NonNull
    public final PPIconFontTextView tvRightScore;

    private LiveVoteViewProgressBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LiveVoteErasureView leftProgress,
                                        @NonNull Guideline progressGuideLine,
                                        @NonNull LiveVoteErasureView rightProgress,
                                        @NonNull AppCompatSeekBar seekBar,
                                        @NonNull CommonEffectWalrusView svgaThumb,
                                        @NonNull PPIconFontTextView tvLeftScore,
                                        @NonNull PPIconFontTextView tvRightScore) {
        this.rootView = rootView;
        this.leftProgress = leftProgress;
        this.progressGuideLine = progressGuideLine;
        this.rightProgress = rightProgress;
        this.seekBar = seekBar;
        this.svgaThumb = svgaThumb;
        this.tvLeftScore = tvLeftScore;
        this.tvRightScore = tvRightScore;
    }

    /**
     * Delegates to getRootView, so the typed and untyped accessors return the same object.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22449);
        ConstraintLayout layout = getRootView();
        MethodTracer.o(22449);
        return layout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LiveVoteViewProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        MethodTracer.i(22447);
        // Passing false uses parent only for layout params and leaves attachment to the explicit
        // addView below, so root is the inflated layout itself rather than parent.
        View root = inflater.inflate(R.layout.live_vote_view_progress, parent, false);
        // An attachToParent of true needs a non-null parent despite @Nullable, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveVoteViewProgressBinding binding = bind(root);
        MethodTracer.o(22447);
        return binding;
    }

    @NonNull
    public static LiveVoteViewProgressBinding bind(@NonNull View rootView) {
        MethodTracer.i(22448);
        // Look up each required child; on the first missing one, break out with its id.
        int id;
        // The labeled block gives every failed lookup one shared exit, and id still holds the
        // resource that was not found. For example, if seekBar is absent, the first three views
        // were found, id is R.id.seekBar when the break leaves the block, and the last three are
        // never looked up.
        missingId: {
            id = R.id.leftProgress;
            LiveVoteErasureView leftProgress = ViewBindings.findChildViewById(rootView, id);
            if (leftProgress == null) {
                break missingId;
            }

            id = R.id.progressGuideLine;
            Guideline progressGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (progressGuideLine == null) {
                break missingId;
            }

            id = R.id.rightProgress;
            LiveVoteErasureView rightProgress = ViewBindings.findChildViewById(rootView, id);
            if (rightProgress == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.svgaThumb;
            CommonEffectWalrusView svgaThumb = ViewBindings.findChildViewById(rootView, id);
            if (svgaThumb == null) {
                break missingId;
            }

            id = R.id.tvLeftScore;
            PPIconFontTextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftScore == null) {
                break missingId;
            }

            id = R.id.tvRightScore;
            PPIconFontTextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRightScore == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            LiveVoteViewProgressBinding binding = new LiveVoteViewProgressBinding((ConstraintLayout) rootView, leftProgress,
                    progressGuideLine, rightProgress, seekBar, svgaThumb, tvLeftScore, tvRightScore);
            MethodTracer.o(22448);
            return binding;
        }
        // Turns the numeric id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22448);
        throw npe;
    }
}
