/*
 * Inflates or wraps the live info card layout and exposes its five required child views as typed
 * fields. Both inflate overloads end in bind, which looks each view up by resource id in a fixed
 * order. bind then either builds the binding or throws a NullPointerException naming the first id
 * it could not find. Each static method opens and closes with MethodTracer calls carrying the same
 * number, and the closing call runs on both the return path and the throw path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveInfoCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView topicIntro;

    @NonNull
    public final TextView topicTitle;

    @NonNull
    public final RelativeLayout parentView;

    /**
     * Private, so instances come only from bind, which has already found and cast every argument.
     */
    private ViewLiveInfoCardBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout reportLayout,
            @NonNull TextView reportText,
            @NonNull TextView topicIntro,
            @NonNull TextView topicTitle,
            @NonNull RelativeLayout parentView
    ) {
        this.root = rootView;
        this.reportLayout = reportLayout;
        this.reportText = reportText;
        this.topicIntro = topicIntro;
        this.topicTitle = topicTitle;
        this.parentView = parentView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92776);
        
        // A null parent with false returns the card detached, with no layout params taken from any
        // parent.
        ViewLiveInfoCardBinding result = inflate(inflater, null, false);
        MethodTracer.o(92776);
        return result;
    }

    @NonNull
    public static ViewLiveInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92777);
        
        // attachToRoot is always false here. A given parent only supplies layout params, and the
        // addView below does the attaching, so the returned root is the card rather than the
        // parent.
        View root = inflater.inflate(R.layout.view_live_info_card, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveInfoCardBinding result = bind(root);
        MethodTracer.o(92777);
        return result;
    }

    @NonNull
    public static ViewLiveInfoCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(92778);
        
        // Holds the name of the first required view that is missing.
        String id;
        missingId: {
            // Lookups run in this order, so only the first absent id is reported; a card lacking
            // both live_info_report_text and parent_view fails with "Missing required view with
            // ID: liveInfoReportText".
            LinearLayout reportLayout = (LinearLayout) rootView.findViewById(R.id.live_info_report);
            if (reportLayout == null) {
                id = "liveInfoReport";
                break missingId;
            }

            TextView reportText = (TextView) rootView.findViewById(R.id.live_info_report_text);
            if (reportText == null) {
                id = "liveInfoReportText";
                break missingId;
            }

            TextView topicIntro = (TextView) rootView.findViewById(R.id.live_info_topic_intro);
            if (topicIntro == null) {
                id = "liveInfoTopicIntro";
                break missingId;
            }

            TextView topicTitle = (TextView) rootView.findViewById(R.id.live_info_topic_title);
            if (topicTitle == null) {
                id = "liveInfoTopicTitle";
                break missingId;
            }

            RelativeLayout parentView = (RelativeLayout) rootView.findViewById(R.id.parent_view);
            if (parentView == null) {
                id = "parentView";
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout, even when all five
            // children were found.
            ViewLiveInfoCardBinding result =  new ViewLiveInfoCardBinding((RelativeLayout) rootView,

                    reportLayout,

                    reportText,

                    topicIntro,

                    topicTitle,

                    parentView);
            MethodTracer.o(92778);
            return result;
        }
        // Reached only through a break out of the block above, so id is always assigned here.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(92778);
        throw e;
    }
}
