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

/**
 * Binding for a merge-style header. Here the root is the parent passed in, not a view inflated on
 * its own.
 */
public final class TrendViewRecommendHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Group programsContentGroup;

    @NonNull
    public final Group topicContentGroup;

    @NonNull
    public final AppCompatImageView programTitleImage;

    @NonNull
    public final AppCompatImageView topicsTitleImage;

    @NonNull
    public final ConstraintLayout programsEntrance;

    @NonNull
    public final ConstraintLayout topicsEntrance;

    @NonNull
    public final TrendHomeTopicItemView topicItem1View;

    @NonNull
    public final TrendHomeTopicItemView topicItem2View;

    @NonNull
    public final PPIconFontTextView morePrograms;

    @NonNull
    public final PPIconFontTextView moreTopic;

    @NonNull
    public final AppCompatTextView programsEmptyText;

    @NonNull
    public final AppCompatTextView topicsEmptyText;

    @NonNull
    public final ViewFlipper programsFlipper;

    /**
     * This is private, so instances come only from bind, after every child view has been found.
     */
    private TrendViewRecommendHeaderBinding(@NonNull View rootView, @NonNull Group programsContentGroup,
        @NonNull Group topicContentGroup, @NonNull AppCompatImageView programTitleImage,
        @NonNull AppCompatImageView topicsTitleImage, @NonNull ConstraintLayout programsEntrance,
        @NonNull ConstraintLayout topicsEntrance, @NonNull TrendHomeTopicItemView topicItem1View,
        @NonNull TrendHomeTopicItemView topicItem2View, @NonNull PPIconFontTextView morePrograms,
        @NonNull PPIconFontTextView moreTopic, @NonNull AppCompatTextView programsEmptyText,
        @NonNull AppCompatTextView topicsEmptyText, @NonNull ViewFlipper programsFlipper) {
        this.rootView = rootView;
        this.programsContentGroup = programsContentGroup;
        this.topicContentGroup = topicContentGroup;
        this.programTitleImage = programTitleImage;
        this.topicsTitleImage = topicsTitleImage;
        this.programsEntrance = programsEntrance;
        this.topicsEntrance = topicsEntrance;
        this.topicItem1View = topicItem1View;
        this.topicItem2View = topicItem2View;
        this.morePrograms = morePrograms;
        this.moreTopic = moreTopic;
        this.programsEmptyText = programsEmptyText;
        this.topicsEmptyText = topicsEmptyText;
        this.programsFlipper = programsFlipper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated straight into parent and then bound against parent. Because parent
     * becomes the root, it cannot be null.
     */
    @NonNull
    public static TrendViewRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        MethodTracer.i(39865);
        // The exit tracer is called before the throw, so the enter and exit calls stay paired even
        // on failure.
        if (parent == null) {
            MethodTracer.o(39865);
            throw new NullPointerException("parent");
        }
        // This uses the two-argument inflate with a non-null parent, so the views are attached to
        // parent at once.
        inflater.inflate(R.layout.trend_view_recommend_header, parent);
        TrendViewRecommendHeaderBinding bind = bind(parent);
        MethodTracer.o(39865);
        return bind;
    }

    @NonNull
    public static TrendViewRecommendHeaderBinding bind(@NonNull View rootView) {
        // Each lookup stores its id in id before the search. When a view is missing, the break
        // leaves that id behind for the error message.
        MethodTracer.i(39866);
        int id;
        // The labelled block acts as a goto: any missing view jumps to the exception code after
        // the block.
        missingId: {
            id = R.id.groupProgramsContent;
            Group programsContentGroup = ViewBindings.findChildViewById(rootView, id);
            // All thirteen views are required. The first one missing aborts the bind, so none of
            // the fields can be null.
            if (programsContentGroup == null) {
                break missingId;
            }

            id = R.id.groupTopicContent;
            Group topicContentGroup = ViewBindings.findChildViewById(rootView, id);
            if (topicContentGroup == null) {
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
            ConstraintLayout programsEntrance = ViewBindings.findChildViewById(rootView, id);
            if (programsEntrance == null) {
                break missingId;
            }

            id = R.id.llTopicsEntrance;
            ConstraintLayout topicsEntrance = ViewBindings.findChildViewById(rootView, id);
            if (topicsEntrance == null) {
                break missingId;
            }

            id = R.id.topicItem1;
            TrendHomeTopicItemView topicItem1View = ViewBindings.findChildViewById(rootView, id);
            if (topicItem1View == null) {
                break missingId;
            }

            id = R.id.topicItem2;
            TrendHomeTopicItemView topicItem2View = ViewBindings.findChildViewById(rootView, id);
            if (topicItem2View == null) {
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
            AppCompatTextView programsEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (programsEmptyText == null) {
                break missingId;
            }

            id = R.id.tvTopicsEmpty;
            AppCompatTextView topicsEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (topicsEmptyText == null) {
                break missingId;
            }

            id = R.id.viewFlipperPrograms;
            ViewFlipper programsFlipper = ViewBindings.findChildViewById(rootView, id);
            if (programsFlipper == null) {
                break missingId;
            }

            // This is reached only when every lookup above returned non-null.
            TrendViewRecommendHeaderBinding bind = new TrendViewRecommendHeaderBinding(rootView, programsContentGroup,
                topicContentGroup, programTitleImage, topicsTitleImage, programsEntrance, topicsEntrance,
                topicItem1View, topicItem2View, morePrograms, moreTopic, programsEmptyText, topicsEmptyText,
                programsFlipper);
            MethodTracer.o(39866);
            return bind;
        }
        // Here id holds the first missing id, and getResourceName turns it into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit tracer runs before the throw, so the tracing stays balanced.
        MethodTracer.o(39866);
        throw nullPointerException;
    }
}
