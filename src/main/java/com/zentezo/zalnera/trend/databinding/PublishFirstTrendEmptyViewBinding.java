/*
 * Binds the publish_first_trend_empty_view layout to its LinearLayout root and three child views.
 * Both inflate methods build the tree from the layout resource and hand the root to bind. bind
 * looks up the three IDs in order and either constructs the binding or throws a
 * NullPointerException naming the first missing one. MethodTracer entry and exit calls with one
 * shared number bracket each public method except getRootLayout.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;

/**
 * 用户默认什么都没有任何内容时的 panel view
 */
public final class PublishFirstTrendEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout emptyTrendLayout;

    @NonNull
    public final TextView emptyTrendText;

    @NonNull
    public final TextView txtOneText;

    /**
     * Only bind reaches this, with every argument already checked for null.
     */
    private PublishFirstTrendEmptyViewBinding(@NonNull LinearLayout rootView,
                                              @NonNull RelativeLayout emptyTrendLayout,
                                              @NonNull TextView emptyTrendText,
                                              @NonNull TextView txtOneText) {
        this.rootView = rootView;
        this.emptyTrendLayout = emptyTrendLayout;
        this.emptyTrendText = emptyTrendText;
        this.txtOneText = txtOneText;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(92826);
        // Both root accessors return one object; this one only widens the type for ViewBinding.
        LinearLayout root = getRootLayout();
        MethodTracer.o(92826);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PublishFirstTrendEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates detached, with no parent to shape the root's layout
        // parameters.
        MethodTracer.i(92823);
        PublishFirstTrendEmptyViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92823);
        return binding;
    }

    @NonNull
    public static PublishFirstTrendEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92824);
        // attachToRoot stays false, and the parent is passed only to generate layout parameters;
        // attachment happens just below.
        View root = inflater.inflate(R.layout.publish_first_trend_empty_view, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so a missing view throws after the root has been added.
        PublishFirstTrendEmptyViewBinding binding = bind(root);
        MethodTracer.o(92824);
        return binding;
    }

    @NonNull
    public static PublishFirstTrendEmptyViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(92825);
        // Each lookup records the name of its view so a missing one can be reported
        String missingName;
        missingId:
        {
            // Overwritten before each lookup, so the message names the earliest absent view. If
            // social_trend_empty and social_trend_txt_one are both absent, it reports
            // socialTrendEmpty.
            missingName = "socialEmptyTrendView";
            RelativeLayout emptyTrendLayout = rootView.findViewById(R.id.social_empty_trend_view);
            if (emptyTrendLayout == null) {
                break missingId;
            }

            missingName = "socialTrendEmpty";
            TextView emptyTrendText = rootView.findViewById(R.id.social_trend_empty);
            if (emptyTrendText == null) {
                break missingId;
            }

            missingName = "socialTrendTxtOne";
            TextView txtOneText = rootView.findViewById(R.id.social_trend_txt_one);
            if (txtOneText == null) {
                break missingId;
            }

            // The unchecked LinearLayout cast throws ClassCastException for any other root type,
            // even after all three lookups pass.
            PublishFirstTrendEmptyViewBinding binding = new PublishFirstTrendEmptyViewBinding((LinearLayout) rootView,
                    emptyTrendLayout, emptyTrendText, txtOneText);
            MethodTracer.o(92825);
            return binding;
        }
        // Reached only by a break, for example "Missing required view with ID: socialTrendTxtOne"
        // when that view alone is missing.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // Closes the trace before throwing so the entry and exit calls stay paired.
        MethodTracer.o(92825);
        throw exception;
    }
}
