/*
 * Holds typed references to the views of the item_view_trend_voice row: two text views and a
 * TrendVoiceBarView under a LinearLayout root. inflate builds the row and passes it to bind. bind
 * finds the three children in a fixed order and builds the binding only if all are present;
 * otherwise it throws NullPointerException naming the first missing ID. getRoot alone is traced
 * with MethodTracer.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;

/**
 * Binding of item_view_trend_voice: the root row and the views the voice cards read.
 */
public final class ItemViewTrendVoiceBinding implements ViewBinding {
    private  LinearLayout trendingVoiceLayout;

    @NonNull
    public final TextView socialTrendCardImageAndTextContent;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TrendVoiceBarView trendVoiceBarView;

    private ItemViewTrendVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView socialTrendCardImageAndTextContent, @NonNull TextView tvExpand, @NonNull TrendVoiceBarView trendVoiceBarView) {
        this.trendingVoiceLayout = rootView;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvExpand = tvExpand;
        this.trendVoiceBarView = trendVoiceBarView;
    }

    @NonNull
    public  LinearLayout getTrendingVoiceLayout() {
        return trendingVoiceLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39612);
        LinearLayout linearLayout = getTrendingVoiceLayout();
        MethodTracer.o(39612);
        return linearLayout;
    }

    @NonNull
    public static ItemViewTrendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_trend_voice, parent, false);
        // parent must not be null when attachToParent is true; inflating with attach false and
        // then calling addView keeps root as the returned view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewTrendVoiceBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error code after the block knows which ID was
        // absent.
        int id;
        // A break on any null skips the remaining lookups and the return. For example, with
        // tv_expand present but trendVoiceBarView absent, id is R.id.trendVoiceBarView at the
        // break and the message names that view.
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

            id = R.id.trendVoiceBarView;
            TrendVoiceBarView trendVoiceBarView = ViewBindings.findChildViewById(rootView, id);
            if (trendVoiceBarView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children were found; any other
            // root type throws ClassCastException.
            return new ItemViewTrendVoiceBinding((LinearLayout) rootView, socialTrendCardImageAndTextContent, tvExpand, trendVoiceBarView);
        }
        // getResourceName gives the full resource name for the failing ID, which is appended to
        // the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
