/*
 * Binds the live_vote_view_two_camps_vote layout, which is inflated straight into a
 * caller-supplied parent and then bound on that parent, so the binding's root is the caller's own
 * group. bind looks up nine children in a fixed order and builds the binding only when all are
 * present: a background image, two camp lists, a guideline, the vote progress view, two camp
 * descriptions and two join buttons. The first absent id ends the lookups and is reported by
 * resource name in a NullPointerException. The left and right widgets share types and differ only
 * by id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteCampsListView;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteProgress;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.lizhi.lzsign.wight.roundimageview.RoundedCornerImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewTwoCampsVoteBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RoundedCornerImageView ivBg;

    /**
     * Both camp lists have the same type, and bind matches them to sides by id alone, so the
     * layout's ids decide which list is left and which is right.
     */
    @NonNull
    public final LiveVoteCampsListView listViewLeft;

    @NonNull
    public final LiveVoteCampsListView listViewRight;

    /**
     * The field name is camelCase while its id is R.id.live_guideline. The error message uses the
     * id's resource name, not the field name.
     */
    @NonNull
    public final Guideline liveGuideline;

    @NonNull
    public final LiveVoteProgress liveVoteProgress;

    @NonNull
    public final AppCompatTextView tvCampDescLeft;

    @NonNull
    public final AppCompatTextView tvCampDescRight;

    @NonNull
    public final PPIconFontTextView tvJoinCampLeft;

    @NonNull
    public final PPIconFontTextView tvJoinCampRight;

    /**
     * Private constructor, reached only from bind after all nine lookups succeed.
     */
    private LiveVoteViewTwoCampsVoteBinding(@NonNull View rootView,
                                            @NonNull RoundedCornerImageView ivBg,
                                            @NonNull LiveVoteCampsListView listViewLeft,
                                            @NonNull LiveVoteCampsListView listViewRight,
                                            @NonNull Guideline liveGuideline,
                                            @NonNull LiveVoteProgress liveVoteProgress,
                                            @NonNull AppCompatTextView tvCampDescLeft,
                                            @NonNull AppCompatTextView tvCampDescRight,
                                            @NonNull PPIconFontTextView tvJoinCampLeft,
                                            @NonNull PPIconFontTextView tvJoinCampRight) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.listViewLeft = listViewLeft;
        this.listViewRight = listViewRight;
        this.liveGuideline = liveGuideline;
        this.liveVoteProgress = liveVoteProgress;
        this.tvCampDescLeft = tvCampDescLeft;
        this.tvCampDescRight = tvCampDescRight;
        this.tvJoinCampLeft = tvJoinCampLeft;
        this.tvJoinCampRight = tvJoinCampRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns whatever bind received; when the binding comes from inflate, that is the parent
        // group.
        return rootView;
    }

    @NonNull
    public static LiveVoteViewTwoCampsVoteBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        MethodTracer.i(22452);
        // Checked explicitly because the two-argument inflate only attaches when parent is
        // non-null, and bind(parent) would find no children otherwise.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22452);
            throw e;
        }
        // Attaches the layout's contents to parent. The returned view is unused because bind
        // searches parent directly.
        inflater.inflate(R.layout.live_vote_view_two_camps_vote, parent);
        LiveVoteViewTwoCampsVoteBinding binding = bind(parent);
        MethodTracer.o(22452);
        return binding;
    }

    @NonNull
    public static LiveVoteViewTwoCampsVoteBinding bind(@NonNull View rootView) {
        MethodTracer.i(22453);
        // Look up each required child; on the first missing one, break out with its id.
        int id;
        // For example, if liveVoteProgress is missing, the first four views were found, and id
        // holds R.id.liveVoteProgress when control leaves the block. The last four lookups never
        // run.
        missingId: {
            id = R.id.ivBg;
            RoundedCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.listViewLeft;
            LiveVoteCampsListView listViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (listViewLeft == null) {
                break missingId;
            }

            id = R.id.listViewRight;
            LiveVoteCampsListView listViewRight = ViewBindings.findChildViewById(rootView, id);
            if (listViewRight == null) {
                break missingId;
            }

            id = R.id.live_guideline;
            Guideline liveGuideline = ViewBindings.findChildViewById(rootView, id);
            if (liveGuideline == null) {
                break missingId;
            }

            id = R.id.liveVoteProgress;
            LiveVoteProgress liveVoteProgress = ViewBindings.findChildViewById(rootView, id);
            if (liveVoteProgress == null) {
                break missingId;
            }

            id = R.id.tvCampDescLeft;
            AppCompatTextView tvCampDescLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvCampDescLeft == null) {
                break missingId;
            }

            id = R.id.tvCampDescRight;
            AppCompatTextView tvCampDescRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCampDescRight == null) {
                break missingId;
            }

            id = R.id.tvJoinCampLeft;
            PPIconFontTextView tvJoinCampLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinCampLeft == null) {
                break missingId;
            }

            id = R.id.tvJoinCampRight;
            PPIconFontTextView tvJoinCampRight = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinCampRight == null) {
                break missingId;
            }

            // rootView passes through uncast, so any View containing all nine ids is accepted as
            // the root.
            LiveVoteViewTwoCampsVoteBinding binding = new LiveVoteViewTwoCampsVoteBinding(rootView, ivBg, listViewLeft,
                    listViewRight, liveGuideline, liveVoteProgress, tvCampDescLeft, tvCampDescRight, tvJoinCampLeft,
                    tvJoinCampRight);
            MethodTracer.o(22453);
            return binding;
        }
        // Converts the id left by the break into its resource name, then runs the tracer exit
        // before throwing, as on the return path.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22453);
        throw npe;
    }
}
