/*
 * Binds the recommend header layout, which is inflated straight into a parent supplied by the
 * caller rather than into a root of its own. inflate adds the layout's views to parent and then
 * runs bind on parent itself. As a result the parent becomes the binding's root, and the thirteen
 * child views are looked up beneath it. bind throws a NullPointerException naming the first id it
 * cannot find. On every exit from inflate and bind, the MethodTracer.o call repeats the number
 * passed to MethodTracer.i on entry.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendHomeTopicItemView;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class TrendViewRecommendHeaderBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was given to bind. It is typed as a
     * plain View, so bind never casts the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Group groupProgramsContent;

    @NonNull
    public final Group groupTopicContent;

    @NonNull
    public final AppCompatImageView programTitleImage;

    @NonNull
    public final AppCompatImageView topicsTitleImage;

    @NonNull
    public final ConstraintLayout llProgramsEntrance;

    @NonNull
    public final ConstraintLayout llTopicsEntrance;

    @NonNull
    public final TrendHomeTopicItemView topicItem1;

    @NonNull
    public final TrendHomeTopicItemView topicItem2;

    @NonNull
    public final PPIconFontTextView morePrograms;

    @NonNull
    public final PPIconFontTextView moreTopic;

    @NonNull
    public final AppCompatTextView tvProgramsEmpty;

    @NonNull
    public final AppCompatTextView tvTopicsEmpty;

    @NonNull
    public final ViewFlipper viewFlipperPrograms;

    /**
     * Private, so bind is the only caller, and it passes only views it has already checked for
     * null.
     */
    private TrendViewRecommendHeaderBinding(@NonNull View rootView, @NonNull Group groupProgramsContent,
        @NonNull Group groupTopicContent, @NonNull AppCompatImageView programTitleImage,
        @NonNull AppCompatImageView topicsTitleImage, @NonNull ConstraintLayout llProgramsEntrance,
        @NonNull ConstraintLayout llTopicsEntrance, @NonNull TrendHomeTopicItemView topicItem1,
        @NonNull TrendHomeTopicItemView topicItem2, @NonNull PPIconFontTextView morePrograms,
        @NonNull PPIconFontTextView moreTopic, @NonNull AppCompatTextView tvProgramsEmpty,
        @NonNull AppCompatTextView tvTopicsEmpty, @NonNull ViewFlipper viewFlipperPrograms) {
        this.rootView = rootView;
        this.groupProgramsContent = groupProgramsContent;
        this.groupTopicContent = groupTopicContent;
        this.programTitleImage = programTitleImage;
        this.topicsTitleImage = topicsTitleImage;
        this.llProgramsEntrance = llProgramsEntrance;
        this.llTopicsEntrance = llTopicsEntrance;
        this.topicItem1 = topicItem1;
        this.topicItem2 = topicItem2;
        this.morePrograms = morePrograms;
        this.moreTopic = moreTopic;
        this.tvProgramsEmpty = tvProgramsEmpty;
        this.tvTopicsEmpty = tvTopicsEmpty;
        this.viewFlipperPrograms = viewFlipperPrograms;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected up front with NullPointerException("parent"), and MethodTracer.o
     * is called before throwing so the entry and exit calls stay paired. Otherwise the header's
     * views become children of parent, which is why bind runs on parent rather than on a separate
     * root.
     */
    @NonNull
    public static TrendViewRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        MethodTracer.i(39865);
        if (parent == null) {
            MethodTracer.o(39865);
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument LayoutInflater overload attaches the inflated
        // content to parent and returns parent, so its return value is not kept.
        inflater.inflate(R.layout.trend_view_recommend_header, parent);
        TrendViewRecommendHeaderBinding bind = bind(parent);
        MethodTracer.o(39865);
        return bind;
    }

    @NonNull
    public static TrendViewRecommendHeaderBinding bind(@NonNull View rootView) {
        MethodTracer.i(39866);
        int id;
        missingId: {
            id = R.id.groupProgramsContent;
            Group groupProgramsContent = ViewBindings.findChildViewById(rootView, id);
            if (groupProgramsContent == null) {
                break missingId;
            }

            id = R.id.groupTopicContent;
            Group groupTopicContent = ViewBindings.findChildViewById(rootView, id);
            if (groupTopicContent == null) {
                break missingId;
            }

            id = R.id.ivProgramTitle;
            AppCompatImageView programTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (programTitleImage == null) {
                break missingId;
            }

            id = R.id.ivTopicsTitle;
            AppCompatImageView topicsTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (topicsTitleImage == null) {
                break missingId;
            }

            id = R.id.llProgramsEntrance;
            ConstraintLayout llProgramsEntrance = ViewBindings.findChildViewById(rootView, id);
            if (llProgramsEntrance == null) {
                break missingId;
            }

            id = R.id.llTopicsEntrance;
            ConstraintLayout llTopicsEntrance = ViewBindings.findChildViewById(rootView, id);
            if (llTopicsEntrance == null) {
                break missingId;
            }

            id = R.id.topicItem1;
            TrendHomeTopicItemView topicItem1 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem1 == null) {
                break missingId;
            }

            id = R.id.topicItem2;
            TrendHomeTopicItemView topicItem2 = ViewBindings.findChildViewById(rootView, id);
            if (topicItem2 == null) {
                break missingId;
            }

            id = R.id.tvMorePrograms;
            PPIconFontTextView morePrograms = ViewBindings.findChildViewById(rootView, id);
            if (morePrograms == null) {
                break missingId;
            }

            id = R.id.tvMoreTopic;
            PPIconFontTextView moreTopic = ViewBindings.findChildViewById(rootView, id);
            if (moreTopic == null) {
                break missingId;
            }

            id = R.id.tvProgramsEmpty;
            AppCompatTextView tvProgramsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramsEmpty == null) {
                break missingId;
            }

            id = R.id.tvTopicsEmpty;
            AppCompatTextView tvTopicsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicsEmpty == null) {
                break missingId;
            }

            id = R.id.viewFlipperPrograms;
            ViewFlipper viewFlipperPrograms = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipperPrograms == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups have returned non-null views.
            TrendViewRecommendHeaderBinding bind = new TrendViewRecommendHeaderBinding(rootView, groupProgramsContent,
                groupTopicContent, programTitleImage, topicsTitleImage, llProgramsEntrance, llTopicsEntrance,
                topicItem1, topicItem2, morePrograms, moreTopic, tvProgramsEmpty, tvTopicsEmpty,
                viewFlipperPrograms);
            MethodTracer.o(39866);
            return bind;
        }
        // getResourceName turns the numeric id into its full resource name. The exception is built
        // first so that MethodTracer.o can still run before it is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39866);
        throw nullPointerException;
    }
}
