/*
 * Binds the program-item layout. inflate builds the view tree from trend_view_program_item and
 * passes it to bind. bind looks up nine child views by id and stores them in final fields
 * alongside the FrameLayout root. It throws a NullPointerException naming the first id it cannot
 * find, so the layout file and this class must use the same ids. getRoot reaches the root through
 * getRootLayout, between MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout;
import com.zentezo.zalnera.trend.R;

public final class TrendViewProgramItemBinding implements ViewBinding {
    // rootView
    private  FrameLayout rootLayout;

    @NonNull
    public final View actionButton;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LiveHomeAvatarLayout avatarLayout;

    @NonNull
    public final SVGAImageView indicator;

    @NonNull
    public final View programBg;

    @NonNull
    public final ImageView programCover;

    @NonNull
    public final TextView programName;

    @NonNull
    public final TextView programStatus;

    @NonNull
    public final TextView programTime;

    private TrendViewProgramItemBinding(@NonNull FrameLayout rootLayout, @NonNull View actionButton,
        @NonNull TextView actionText, @NonNull LiveHomeAvatarLayout avatarLayout,
        @NonNull SVGAImageView indicator, @NonNull View programBg, @NonNull ImageView programCover,
        @NonNull TextView programName, @NonNull TextView programStatus, @NonNull TextView programTime) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.avatarLayout = avatarLayout;
        this.indicator = indicator;
        this.programBg = programBg;
        this.programCover = programCover;
        this.programName = programName;
        this.programStatus = programStatus;
        this.programTime = programTime;
    }


    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39864);

        FrameLayout rootLayout = getRootLayout();

        MethodTracer.o(39864);
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false, so a non-null parent only supplies layout params and the
     * view is added by hand afterwards. With attachToParent true and a null parent, the addView
     * call throws NullPointerException, so callers passing null must also pass false.
     */
    @NonNull
    public static TrendViewProgramItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trend_view_program_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in field order and stops at the first one that is missing. For example, if
     * the avatar layout is absent, id still holds trend_program_item_avatars when the block is
     * left, and the message names that id. No MethodTracer calls are made here.
     */
    @NonNull
    public static TrendViewProgramItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one is named in the message.
        int id;
        // break missingId skips the return at the end of this block, so the code after it runs
        // only when a lookup came back null.
        missingId: {
            id = R.id.trend_program_item_action_button;
            View actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.trend_program_item_action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.trend_program_item_avatars;
            LiveHomeAvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.trend_program_item_indicator;
            SVGAImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.trend_program_item_bg;
            View programBg = ViewBindings.findChildViewById(rootView, id);
            if (programBg == null) {
                break missingId;
            }

            id = R.id.trend_program_item_cover;
            ImageView programCover = ViewBindings.findChildViewById(rootView, id);
            if (programCover == null) {
                break missingId;
            }

            id = R.id.trend_program_item_name;
            TextView programName = ViewBindings.findChildViewById(rootView, id);
            if (programName == null) {
                break missingId;
            }

            id = R.id.trend_program_item_status;
            TextView programStatus = ViewBindings.findChildViewById(rootView, id);
            if (programStatus == null) {
                break missingId;
            }

            id = R.id.trend_program_item_time;
            TextView programTime = ViewBindings.findChildViewById(rootView, id);
            if (programTime == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only after all nine lookups have succeeded. A root
            // of any other type throws ClassCastException here rather than the missing-view
            // exception.
            return new TrendViewProgramItemBinding((FrameLayout) rootView, actionButton, actionText,
                avatarLayout, indicator, programBg, programCover, programName, programStatus, programTime);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
