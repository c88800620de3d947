/*
 * Holds typed references to the views of the item_trend_voice_photos row: two text views, a
 * RecyclerView and a TrendVoiceBarView, plus the LinearLayout root. inflate creates the row and
 * delegates to bind. bind checks each required child in a fixed order and returns a binding only
 * when all four exist; the first missing ID is turned into a NullPointerException. Only getRoot
 * carries MethodTracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;

/**
 * Binding of item_trend_voice_photos: the root row and the views the voice cards read.
 */
public final class ItemTrendVoicePhotosBinding implements ViewBinding {
    private  LinearLayout trendVoicePhotosLayout;

    @NonNull
    public final TextView socialTrendCardImageAndTextContent;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TrendVoiceBarView trendVoiceBarView;

    private ItemTrendVoicePhotosBinding(@NonNull LinearLayout rootView, @NonNull TextView socialTrendCardImageAndTextContent, @NonNull TextView tvExpand, @NonNull RecyclerView recyclerview, @NonNull TrendVoiceBarView trendVoiceBarView) {
        this.trendVoicePhotosLayout = rootView;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvExpand = tvExpand;
        this.recyclerview = recyclerview;
        this.trendVoiceBarView = trendVoiceBarView;
    }

    @NonNull
    public  LinearLayout getTrendVoicePhotosLayout() {
        return trendVoicePhotosLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39572);
        LinearLayout linearLayout = getTrendVoicePhotosLayout();
        MethodTracer.o(39572);
        return linearLayout;
    }

    @NonNull
    public static ItemTrendVoicePhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trend_voice_photos, parent, false);
        // parent is required when attachToParent is true; with false, the row is returned
        // unattached and the caller, for example a RecyclerView adapter, adds it later.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendVoicePhotosBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so when control leaves the block it still holds
        // the ID that failed.
        int id;
        // Each break skips every remaining lookup and the return. For example, if recyclerview is
        // missing, the two text views were already found, trendVoiceBarView is never searched, and
        // the error names recyclerview.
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

            // The RecyclerView is only located here; its adapter and layout manager are not set by
            // this binding.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.trendVoiceBarView;
            TrendVoiceBarView trendVoiceBarView = ViewBindings.findChildViewById(rootView, id);
            if (trendVoiceBarView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children were found, so a wrong
            // root type surfaces as ClassCastException rather than as a missing-view error.
            return new ItemTrendVoicePhotosBinding((LinearLayout) rootView, socialTrendCardImageAndTextContent, tvExpand, recyclerview, trendVoiceBarView);
        }
        // The exception message joins the fixed prefix with the full resource name of the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
