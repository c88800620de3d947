/*
 * Binds the live_single_pk_panel layout, a ConstraintLayout tree, to 21 typed, final view fields
 * covering both players' headers, grades, results, progress and state views. inflate(inflater)
 * delegates to the three-argument inflate, which inflates, optionally attaches, and hands the root
 * to bind. bind resolves every ID in a fixed order and throws NullPointerException on the first
 * one missing. Only when all are found does it call the private constructor. Each exit, normal or
 * thrown, is preceded by the MethodTracer.o call matching that method's entry number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKProgressBar;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkLeftGradeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkRightGradeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveSingleLeftPlayerPKHeader;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveSingleRightPlayerPKHeader;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once, so a binding stays tied to the single view tree it was bound to and cannot be
 * pointed at another.
 */
public final class LiveSinglePkPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a Guideline, a ConstraintLayout helper rather than a drawn view, but bind still
     * requires it to be present like every other field.
     */
    @NonNull
    public final Guideline centerGl;

    @NonNull
    public final LivePkLeftGradeView leftPkGradeV;

    @NonNull
    public final ImageView leftPkResultIv;

    @NonNull
    public final LiveSingleLeftPlayerPKHeader leftPlayerAvatarAndRankV;

    /**
     * The four FontTextView fields (duration, both result texts, and the charm text) differ from
     * pkStateTv, a plain TextView. Each cast in bind must match the class the layout creates for
     * that ID, or bind throws ClassCastException.
     */
    @NonNull
    public final FontTextView pkDurationTv;

    @NonNull
    public final ImageView pkInitStateIv;

    @NonNull
    public final FontTextView pkLayoutLeftResultTv;

    @NonNull
    public final LivePKProgressBar pkLayoutPb;

    @NonNull
    public final FontTextView pkLayoutRightResultTv;

    @NonNull
    public final LinearLayout pkPanelRuleLl;

    @NonNull
    public final FontTextView pkProgressAddCharmTv;

    @NonNull
    public final SVGAEnableImageView pkProgressFireIndexSvga;

    @NonNull
    public final RelativeLayout pkProgressRl;

    @NonNull
    public final TextView pkStateTv;

    @NonNull
    public final ImageView pkTieStateIv;

    @NonNull
    public final LinearLayout pkTopPanelLl;

    @NonNull
    public final MarqueeView pkWatingStateMv;

    @NonNull
    public final LivePkRightGradeView rightPkGradeV;

    @NonNull
    public final ImageView rightPkResultIv;

    @NonNull
    public final LiveSingleRightPlayerPKHeader rightPlayerAvatarAndRankV;

    @NonNull
    public final ImageView singlePkPanelBgIv;

    /**
     * Takes the root plus one argument per view, ordered alphabetically by field name. bind passes
     * them in the same order. Five parameters are declared as ImageView and four as FontTextView,
     * so swapping two of the same type still compiles and silently binds the wrong view. A new
     * view needs a parameter here and an argument at the matching position in bind.
     */
    private LiveSinglePkPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGl,
            @NonNull LivePkLeftGradeView leftPkGradeV, @NonNull ImageView leftPkResultIv,
            @NonNull LiveSingleLeftPlayerPKHeader leftPlayerAvatarAndRankV, @NonNull FontTextView pkDurationTv,
            @NonNull ImageView pkInitStateIv, @NonNull FontTextView pkLayoutLeftResultTv,
            @NonNull LivePKProgressBar pkLayoutPb, @NonNull FontTextView pkLayoutRightResultTv,
            @NonNull LinearLayout pkPanelRuleLl, @NonNull FontTextView pkProgressAddCharmTv,
            @NonNull SVGAEnableImageView pkProgressFireIndexSvga, @NonNull RelativeLayout pkProgressRl,
            @NonNull TextView pkStateTv, @NonNull ImageView pkTieStateIv, @NonNull LinearLayout pkTopPanelLl,
            @NonNull MarqueeView pkWatingStateMv, @NonNull LivePkRightGradeView rightPkGradeV,
            @NonNull ImageView rightPkResultIv, @NonNull LiveSingleRightPlayerPKHeader rightPlayerAvatarAndRankV,
            @NonNull ImageView singlePkPanelBgIv) {
        this.rootView = rootView;
        this.centerGl = centerGl;
        this.leftPkGradeV = leftPkGradeV;
        this.leftPkResultIv = leftPkResultIv;
        this.leftPlayerAvatarAndRankV = leftPlayerAvatarAndRankV;
        this.pkDurationTv = pkDurationTv;
        this.pkInitStateIv = pkInitStateIv;
        this.pkLayoutLeftResultTv = pkLayoutLeftResultTv;
        this.pkLayoutPb = pkLayoutPb;
        this.pkLayoutRightResultTv = pkLayoutRightResultTv;
        this.pkPanelRuleLl = pkPanelRuleLl;
        this.pkProgressAddCharmTv = pkProgressAddCharmTv;
        this.pkProgressFireIndexSvga = pkProgressFireIndexSvga;
        this.pkProgressRl = pkProgressRl;
        this.pkStateTv = pkStateTv;
        this.pkTieStateIv = pkTieStateIv;
        this.pkTopPanelLl = pkTopPanelLl;
        this.pkWatingStateMv = pkWatingStateMv;
        this.rightPkGradeV = rightPkGradeV;
        this.rightPkResultIv = rightPkResultIv;
        this.rightPlayerAvatarAndRankV = rightPlayerAvatarAndRankV;
        this.singlePkPanelBgIv = singlePkPanelBgIv;
    }

    /**
     * Returns the exact ConstraintLayout handed to bind. After inflate(inflater), this is the view
     * the caller must add to a container itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The layout root's layout_ attributes are therefore not resolved
     * against any container, and the view is left unattached.
     */
    @NonNull
    public static LiveSinglePkPanelBinding inflate(@NonNull LayoutInflater inflater) {
          MethodTracer.i(101677);
          LiveSinglePkPanelBinding binding=inflate(inflater, null, false);
          MethodTracer.o(101677);
          return binding;
    }

    @NonNull
    public static LiveSinglePkPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(101678);
        // attachToParent is not passed to the inflater. Inflation never attaches, so the view is
        // added at most once, by the addView below.
        View root = inflater.inflate(R.layout.live_single_pk_panel, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveSinglePkPanelBinding binding=bind(root);
        MethodTracer.o(101678);
        return binding;
    }

    /**
     * Works on any view whose tree contains all 21 IDs below and whose root is a ConstraintLayout.
     * It does not require the view to have come from the inflate methods above.
     */
    @NonNull
    public static LiveSinglePkPanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(101679);
        // A single id variable is reused for each lookup. Because the checks run in a fixed order,
        // a tree missing several views reports only the first. For example, a tree lacking both
        // pk_state_tv and center_gl throws naming centerGl.
        int id;
        id = R.id.center_gl;
        Guideline centerGl = (Guideline) rootView.findViewById(id);
        if (centerGl == null) {
            // This call keeps the entry/exit pairing intact even when bind fails, since the throw
            // skips the final MethodTracer.o below.
            MethodTracer.o(101679);
            // The message names the Java field, not the resource, e.g. centerGl for
            // R.id.center_gl. Matching a message back to the layout means converting between the
            // two spellings.
            throw new NullPointerException("Missing required view with ID: ".concat("centerGl"));
        }
        id = R.id.left_pk_grade_v;
        LivePkLeftGradeView leftPkGradeV = (LivePkLeftGradeView) rootView.findViewById(id);
        if (leftPkGradeV == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("leftPkGradeV"));
        }
        id = R.id.left_pk_result_iv;
        ImageView leftPkResultIv = (ImageView) rootView.findViewById(id);
        if (leftPkResultIv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("leftPkResultIv"));
        }
        id = R.id.left_player_avatar_and_rank_v;
        // A cast is applied before the null check. A view of the wrong class under this ID fails
        // with ClassCastException rather than the missing-view message.
        LiveSingleLeftPlayerPKHeader leftPlayerAvatarAndRankV = (LiveSingleLeftPlayerPKHeader) rootView.findViewById(id);
        if (leftPlayerAvatarAndRankV == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("leftPlayerAvatarAndRankV"));
        }
        id = R.id.pk_duration_tv;
        FontTextView pkDurationTv = (FontTextView) rootView.findViewById(id);
        if (pkDurationTv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkDurationTv"));
        }
        id = R.id.pk_init_state_iv;
        ImageView pkInitStateIv = (ImageView) rootView.findViewById(id);
        if (pkInitStateIv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkInitStateIv"));
        }
        id = R.id.pk_layout_left_result_tv;
        FontTextView pkLayoutLeftResultTv = (FontTextView) rootView.findViewById(id);
        if (pkLayoutLeftResultTv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkLayoutLeftResultTv"));
        }
        id = R.id.pk_layout_pb;
        LivePKProgressBar pkLayoutPb = (LivePKProgressBar) rootView.findViewById(id);
        if (pkLayoutPb == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkLayoutPb"));
        }
        id = R.id.pk_layout_right_result_tv;
        FontTextView pkLayoutRightResultTv = (FontTextView) rootView.findViewById(id);
        if (pkLayoutRightResultTv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkLayoutRightResultTv"));
        }
        id = R.id.pk_panel_rule_ll;
        LinearLayout pkPanelRuleLl = (LinearLayout) rootView.findViewById(id);
        if (pkPanelRuleLl == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkPanelRuleLl"));
        }
        id = R.id.pk_progress_add_charm_tv;
        FontTextView pkProgressAddCharmTv = (FontTextView) rootView.findViewById(id);
        if (pkProgressAddCharmTv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkProgressAddCharmTv"));
        }
        id = R.id.pk_progress_fire_index_svga;
        SVGAEnableImageView pkProgressFireIndexSvga = (SVGAEnableImageView) rootView.findViewById(id);
        if (pkProgressFireIndexSvga == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkProgressFireIndexSvga"));
        }
        id = R.id.pk_progress_rl;
        RelativeLayout pkProgressRl = (RelativeLayout) rootView.findViewById(id);
        if (pkProgressRl == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkProgressRl"));
        }
        id = R.id.pk_state_tv;
        TextView pkStateTv = (TextView) rootView.findViewById(id);
        if (pkStateTv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkStateTv"));
        }
        id = R.id.pk_tie_state_iv;
        ImageView pkTieStateIv = (ImageView) rootView.findViewById(id);
        if (pkTieStateIv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkTieStateIv"));
        }
        id = R.id.pk_top_panel_ll;
        LinearLayout pkTopPanelLl = (LinearLayout) rootView.findViewById(id);
        if (pkTopPanelLl == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkTopPanelLl"));
        }
        id = R.id.pk_wating_state_mv;
        MarqueeView pkWatingStateMv = (MarqueeView) rootView.findViewById(id);
        if (pkWatingStateMv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("pkWatingStateMv"));
        }
        id = R.id.right_pk_grade_v;
        LivePkRightGradeView rightPkGradeV = (LivePkRightGradeView) rootView.findViewById(id);
        if (rightPkGradeV == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("rightPkGradeV"));
        }
        id = R.id.right_pk_result_iv;
        ImageView rightPkResultIv = (ImageView) rootView.findViewById(id);
        if (rightPkResultIv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("rightPkResultIv"));
        }
        id = R.id.right_player_avatar_and_rank_v;
        LiveSingleRightPlayerPKHeader rightPlayerAvatarAndRankV = (LiveSingleRightPlayerPKHeader) rootView.findViewById(id);
        if (rightPlayerAvatarAndRankV == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("rightPlayerAvatarAndRankV"));
        }
        id = R.id.single_pk_panel_bg_iv;
        ImageView singlePkPanelBgIv = (ImageView) rootView.findViewById(id);
        if (singlePkPanelBgIv == null) {
            MethodTracer.o(101679);
            throw new NullPointerException("Missing required view with ID: ".concat("singlePkPanelBgIv"));
        }
        // Reached only after all 21 lookups succeed, so no field is ever null. The root cast runs
        // last, so a non-ConstraintLayout root fails only after every child lookup has passed.
        LiveSinglePkPanelBinding binding = new LiveSinglePkPanelBinding((ConstraintLayout) rootView, centerGl,
                leftPkGradeV, leftPkResultIv, leftPlayerAvatarAndRankV, pkDurationTv, pkInitStateIv,
                pkLayoutLeftResultTv, pkLayoutPb, pkLayoutRightResultTv, pkPanelRuleLl, pkProgressAddCharmTv,
                pkProgressFireIndexSvga, pkProgressRl, pkStateTv, pkTieStateIv, pkTopPanelLl, pkWatingStateMv,
                rightPkGradeV, rightPkResultIv, rightPlayerAvatarAndRankV, singlePkPanelBgIv);
        MethodTracer.o(101679);
        return binding;
    }
}
