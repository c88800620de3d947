/*
 * Holds typed references to the views of the item_trend_voice_photo row: two text views, a
 * FrameLayout, an ImageView and a TrendVoiceBarView, plus the LinearLayout root. inflate builds
 * the row, adds it to a parent when asked, and passes the root to bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when all five are found; otherwise it throws
 * NullPointerException naming the first absent ID. getRoot is traced with MethodTracer, while
 * inflate and bind are not.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;

/**
 * Binding of item_trend_voice_photo: the root row and the views the voice cards read.
 */
public final class ItemTrendVoicePhotoBinding implements ViewBinding {
    private  LinearLayout trendVoicePhotoLayout;

    @NonNull
    public final TextView socialTrendCardImageAndTextContent;

    @NonNull
    public final TextView tvExpand;

    /**
     * Bound to the view with ID fl_trend_content, not to an ID named after the field.
     */
    @NonNull
    public final FrameLayout photoContainer;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TrendVoiceBarView trendVoiceBarView;

    private ItemTrendVoicePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView socialTrendCardImageAndTextContent, @NonNull TextView tvExpand, @NonNull FrameLayout photoContainer, @NonNull ImageView ivPic, @NonNull TrendVoiceBarView trendVoiceBarView) {
        this.trendVoicePhotoLayout = rootView;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvExpand = tvExpand;
        this.photoContainer = photoContainer;
        this.ivPic = ivPic;
        this.trendVoiceBarView = trendVoiceBarView;
    }

    @NonNull
    public  LinearLayout getTrendVoicePhotoLayout() {
        return trendVoicePhotoLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39568);
        LinearLayout linearLayout = getTrendVoicePhotoLayout();
        MethodTracer.o(39568);
        return linearLayout;
    }

    @NonNull
    public static ItemTrendVoicePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while attach is false
        // here; joining the parent happens separately through addView.
        View root = inflater.inflate(R.layout.item_trend_voice_photo, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendVoicePhotoBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup under way, so after a break it names the first view
        // that was missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error code below;
        // reaching the return skips that code. For example, if tv_expand is absent, id is
        // R.id.tv_expand when the break runs, the three later lookups are skipped, and the message
        // names tv_expand.
        missingId: {
            id = R.id.social_trend_card_image_and_text_content;
            TextView socialTrendCardImageAndTextContent = ViewBindings.findChildViewById(rootView, id);
            if (socialTrendCardImageAndTextContent == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.fl_trend_content;
            FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.trendVoiceBarView;
            TrendVoiceBarView trendVoiceBarView = ViewBindings.findChildViewById(rootView, id);
            if (trendVoiceBarView == null) {
                break missingId;
            }

            // All five children are non-null here; the cast assumes the root is a LinearLayout,
            // and any other root type throws ClassCastException even after every child was found.
            return new ItemTrendVoicePhotoBinding((LinearLayout) rootView, socialTrendCardImageAndTextContent, tvExpand, photoContainer, ivPic, trendVoiceBarView);
        }
        // getResourceName turns the int ID into its full resource name, so the message is readable
        // without looking the number up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
