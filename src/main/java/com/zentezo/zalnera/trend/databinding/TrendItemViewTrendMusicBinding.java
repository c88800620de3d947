/*
 * Holds typed references to the fifteen child views of the music trend item layout, all found once
 * under a ConstraintLayout root. Callers either call inflate, which creates the view from
 * R.layout.trend_item_view_trend_music and then runs bind, or call bind on a view tree they
 * already have. bind must find every listed ID before it calls the private constructor, so a
 * returned instance never holds a missing view. Any absent ID ends the call with a
 * NullPointerException that names that ID. The fields are final and are set only by the
 * constructor.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class TrendItemViewTrendMusicBinding implements ViewBinding {
    /**
     * Kept private and exposed in two ways: through getRootLayout with its concrete type, and
     * through getRoot as a plain View. bind fills it by casting the view it is given to
     * ConstraintLayout, so a root of another class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnPlayState;

    @NonNull
    public final ShapeableImageView ivBg;

    @NonNull
    public final AppCompatImageView ivCommentIcon;

    @NonNull
    public final AppCompatImageView ivIconDisc;

    @NonNull
    public final AppCompatImageView ivLikeIcon;

    @NonNull
    public final ShapeableImageView ivMusicCover;

    @NonNull
    public final LinearLayoutCompat topicLayout;

    @NonNull
    public final PPIconFontTextView tvCommentCount;

    @NonNull
    public final AppCompatTextView tvFeaturedComment;

    @NonNull
    public final PPIconFontTextView tvLikeCount;

    @NonNull
    public final AppCompatTextView tvMusicDuration;

    @NonNull
    public final AppCompatTextView tvMusicName;

    @NonNull
    public final ShapeTvTextView tvMusicStyle;

    @NonNull
    public final AppCompatTextView tvTopicContent;

    /**
     * Typed as a plain View, so bind accepts a view of any class under R.id.viewLine without a
     * cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only caller. It passes only views that have already passed their
     * null checks.
     */
    private TrendItemViewTrendMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnPlayState,
                                           @NonNull ShapeableImageView ivBg, @NonNull AppCompatImageView ivCommentIcon,
                                           @NonNull AppCompatImageView ivIconDisc, @NonNull AppCompatImageView ivLikeIcon,
                                           @NonNull ShapeableImageView ivMusicCover,
                                           @NonNull LinearLayoutCompat topicLayout,
                                           @NonNull PPIconFontTextView tvCommentCount,
                                           @NonNull AppCompatTextView tvFeaturedComment,
                                           @NonNull PPIconFontTextView tvLikeCount,
                                           @NonNull AppCompatTextView tvMusicDuration,
                                           @NonNull AppCompatTextView tvMusicName, @NonNull ShapeTvTextView tvMusicStyle,
                                           @NonNull AppCompatTextView tvTopicContent, @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnPlayState = btnPlayState;
        this.ivBg = ivBg;
        this.ivCommentIcon = ivCommentIcon;
        this.ivIconDisc = ivIconDisc;
        this.ivLikeIcon = ivLikeIcon;
        this.ivMusicCover = ivMusicCover;
        this.topicLayout = topicLayout;
        this.tvCommentCount = tvCommentCount;
        this.tvFeaturedComment = tvFeaturedComment;
        this.tvLikeCount = tvLikeCount;
        this.tvMusicDuration = tvMusicDuration;
        this.tvMusicName = tvMusicName;
        this.tvMusicStyle = tvMusicStyle;
        this.tvTopicContent = tvTopicContent;
        this.viewLine = viewLine;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Meets the ViewBinding contract by returning the same ConstraintLayout as getRootLayout,
     * widened to View. The MethodTracer calls around it use the same number, 39778, at entry and
     * exit.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39778);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39778);
        return constraintLayout;
    }

    /**
     * Inflates the item layout and binds it. parent may be null only when attachToParent is false,
     * because a true flag leads to parent.addView.
     */
    @NonNull
    public static TrendItemViewTrendMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39776);
        // Inflation always passes false for attaching, so a non-null parent only supplies layout
        // parameters here. The explicit addView below does the attaching, and the returned binding
        // wraps the same view the parent received.
        View root = inflater.inflate(R.layout.trend_item_view_trend_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the layout lacks an expected ID, and by then the view may
        // already have been added to parent.
        TrendItemViewTrendMusicBinding binding = bind(root);
        MethodTracer.o(39776);
        return binding;
    }

    /**
     * Resolves each child ID under rootView in a fixed order and stops at the first miss. The
     * local id always holds the ID being looked up, so on failure it names the first missing view.
     * For example, if btnPlayState, ivBg and ivCommentIcon are found but ivIconDisc is not, id
     * equals R.id.ivIconDisc and the message ends with that resource's name.
     */
    @NonNull
    public static TrendItemViewTrendMusicBinding bind(@NonNull View rootView) {
        MethodTracer.i(39777);
        int id = R.id.btnPlayState;
        // Each found view is cast to its field's declared type. A view of another class under this
        // ID raises ClassCastException instead of the NullPointerException below.
        ShapeTextView btnPlayState = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnPlayState != null) {
            id = R.id.ivBg;
            ShapeableImageView ivBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.ivCommentIcon;
                AppCompatImageView ivCommentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCommentIcon != null) {
                    id = R.id.ivIconDisc;
                    AppCompatImageView ivIconDisc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivIconDisc != null) {
                        id = R.id.ivLikeIcon;
                        AppCompatImageView ivLikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivLikeIcon != null) {
                            id = R.id.ivMusicCover;
                            ShapeableImageView ivMusicCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivMusicCover != null) {
                                id = R.id.topicLayout;
                                LinearLayoutCompat topicLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                if (topicLayout != null) {
                                    id = R.id.tvCommentCount;
                                    PPIconFontTextView tvCommentCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCommentCount != null) {
                                        id = R.id.tvFeaturedComment;
                                        AppCompatTextView tvFeaturedComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvFeaturedComment != null) {
                                            id = R.id.tvLikeCount;
                                            PPIconFontTextView tvLikeCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvLikeCount != null) {
                                                id = R.id.tvMusicDuration;
                                                AppCompatTextView tvMusicDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMusicDuration != null) {
                                                    id = R.id.tvMusicName;
                                                    AppCompatTextView tvMusicName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMusicName != null) {
                                                        id = R.id.tvMusicStyle;
                                                        ShapeTvTextView tvMusicStyle = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvMusicStyle != null) {
                                                            id = R.id.tvTopicContent;
                                                            AppCompatTextView tvTopicContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTopicContent != null) {
                                                                id = R.id.viewLine;
                                                                View viewLine = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewLine != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The cast here needs rootView itself to be a
                                                                    // ConstraintLayout, not merely to contain one.
                                                                    TrendItemViewTrendMusicBinding binding = new TrendItemViewTrendMusicBinding((ConstraintLayout) rootView, btnPlayState, ivBg, ivCommentIcon,
                                                                            ivIconDisc, ivLikeIcon,
                                                                            ivMusicCover, topicLayout,
                                                                            tvCommentCount, tvFeaturedComment,
                                                                            tvLikeCount, tvMusicDuration,
                                                                            tvMusicName, tvMusicStyle,
                                                                            tvTopicContent, viewLine);
                                                                    MethodTracer.o(39777);
                                                                    return binding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever null check failed. getResourceName turns the numeric ID into its
        // resource name for the message, and throws Resources.NotFoundException instead if the ID
        // is unknown to these resources.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
        // The exit call with 39777 is made before the throw, so both the return path and the
        // failure path pair it with the entry call.
        MethodTracer.o(39777);
        throw exception;
    }
}
