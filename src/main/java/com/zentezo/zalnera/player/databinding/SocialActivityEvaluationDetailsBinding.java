/*
 * Holds typed references to the views of the social_activity_evaluation_details layout: a
 * ConstraintLayout root with a back button, an order button, a refresh container around a
 * RecyclerView, and a skill icon, name and title row. The constructor is private, so instances
 * come only from inflate or bind. inflate builds the view tree and hands its root to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * The fields are final and point into that one tree, so a binding never follows a re-inflated
 * layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialActivityEvaluationDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout, which is the type bind
     * casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IconFontTextView backBtn;
    @NonNull
    public final TextView orderBtn;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView skillIcon;
    @NonNull
    public final TextView skillName;
    @NonNull
    public final LinearLayout titleLayout;

    private SocialActivityEvaluationDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull IconFontTextView backBtn, @NonNull TextView orderBtn, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView skillIcon, @NonNull TextView skillName, @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.orderBtn = orderBtn;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.skillIcon = skillIcon;
        this.skillName = skillName;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Every MethodTracer.i here is paired with an end using the same number before the
        // method leaves, including on the throwing path in bind.
        MethodTracer.i(68872);
        ConstraintLayout root = rootView;
        MethodTracer.o(68872);
        return root;
    }

    @NonNull
    public static SocialActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(68869);
        // Passes no parent, so the inflated root gets no parent layout params and stays detached
        // until the caller adds it.
        SocialActivityEvaluationDetailsBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(68869);
        return inflate;
    }

    @NonNull
    public static SocialActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(68870);
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params for the root's layout_ attributes and inflate returns the layout's own root; the
        // add is done by hand below so bind always receives that root rather than the parent.
        View root = inflater.inflate(R.layout.social_activity_evaluation_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        SocialActivityEvaluationDetailsBinding bind = bind(root);
        MethodTracer.o(68870);
        return bind;
    }

    @NonNull
    public static SocialActivityEvaluationDetailsBinding bind(@NonNull View rootView) {
        // Set by whichever lookup fails first; the checks run in a fixed order, so if both
        // mEvaDetailsOrderBtn and mEvaDetailsSkillName are absent the message names only
        // mEvaDetailsOrderBtn.
        String missingId;
        MethodTracer.i(68871);
        // findViewById searches rootView and its descendants, so these views may sit at any depth;
        // a view with the right id but a different class throws ClassCastException here instead of
        // the missing-id error.
        IconFontTextView backBtn = (IconFontTextView) rootView.findViewById(R.id.mEvaDetailsBackBtn);
        if (backBtn == null) {
            missingId = "mEvaDetailsBackBtn";
        } else {
            TextView orderBtn = (TextView) rootView.findViewById(R.id.mEvaDetailsOrderBtn);
            if (orderBtn == null) {
                missingId = "mEvaDetailsOrderBtn";
            } else {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mEvaDetailsRefreshLayout);
                if (refreshLayout == null) {
                    missingId = "mEvaDetailsRefreshLayout";
                } else {
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.mEvaDetailsRv);
                    if (recyclerView == null) {
                        missingId = "mEvaDetailsRv";
                    } else {
                        ImageView skillIcon = (ImageView) rootView.findViewById(R.id.mEvaDetailsSkillIcon);
                        if (skillIcon == null) {
                            missingId = "mEvaDetailsSkillIcon";
                        } else {
                            TextView skillName = (TextView) rootView.findViewById(R.id.mEvaDetailsSkillName);
                            if (skillName == null) {
                                missingId = "mEvaDetailsSkillName";
                            } else {
                                LinearLayout titleLayout = (LinearLayout) rootView.findViewById(R.id.mEvaDetailsTitleLayout);
                                if (titleLayout != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type passed to bind fails here, after all
                                    // children were found.
                                    SocialActivityEvaluationDetailsBinding socialActivityEvaluationDetailsBinding = new SocialActivityEvaluationDetailsBinding((ConstraintLayout) rootView, backBtn, orderBtn, refreshLayout, recyclerView, skillIcon, skillName, titleLayout);
                                    MethodTracer.o(68871);
                                    return socialActivityEvaluationDetailsBinding;
                                }
                                missingId = "mEvaDetailsTitleLayout";
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus the id name, for example "Missing required view
        // with ID: mEvaDetailsRv" when the RecyclerView is absent.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(68871);
        throw nullPointerException;
    }
}
