/*
 * Builds a typed holder for a live-studio header layout that exposes its jockey-info view and rank
 * view. inflate adds the layout to a given parent and then calls bind on that parent. bind looks
 * up both child views by ID and wraps them, together with the root, in final fields. Each static
 * method brackets its work with a MethodTracer.i/o pair that uses its own number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveStudioHeadBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LiveStudioJokeyInfoLayout jockeyInfoLayout;

    @NonNull
    public final LiveLizhiRankLayout lizhiRankLayout;

    /**
     * Private, so instances come only from bind, and only after both lookups have returned
     * non-null views.
     */
    private ViewLiveStudioHeadBinding(@NonNull View rootView,
                                      @NonNull LiveStudioJokeyInfoLayout jockeyInfoLayout,
                                      @NonNull LiveLizhiRankLayout lizhiRankLayout) {
        this.rootView = rootView;
        this.jockeyInfoLayout = jockeyInfoLayout;
        this.lizhiRankLayout = lizhiRankLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveStudioHeadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Every exit path, including the throw, calls MethodTracer.o with the same number as
        // enter so the trace stays balanced.
        MethodTracer.i(86930);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(86930);
            throw nullPointerException;
        } else {
            // With a non-null parent, the two-argument inflate attaches the layout to parent, so
            // parent itself becomes the root that bind receives and getRoot later returns.
            inflater.inflate(R.layout.view_live_studio_head, parent);
            ViewLiveStudioHeadBinding viewLiveStudioHeadBinding = bind(parent);
            MethodTracer.o(86930);
            return viewLiveStudioHeadBinding;
        }
    }


    @NonNull
    public static ViewLiveStudioHeadBinding bind(@NonNull View rootView) {
        MethodTracer.i(86931);
        String missingId;
        // Each failed lookup records its name and breaks to the shared throw after the block,
        // while success returns from inside it. For example, if live_jockey_info is absent, the
        // message ends in "liveJockeyInfo" and the rank lookup never runs.
        missingId: {
            LiveStudioJokeyInfoLayout jockeyInfoLayout = rootView.findViewById(R.id.live_jockey_info);
            if (jockeyInfoLayout == null) {
                missingId = "liveJockeyInfo";
                break missingId;
            }

            LiveLizhiRankLayout liveLizhiRankLayout = rootView.findViewById(R.id.live_lizhi_rank_layout);
            if (liveLizhiRankLayout == null) {
                missingId = "liveLizhiRankLayout";
                break missingId;
            }
            ViewLiveStudioHeadBinding viewLiveStudioHeadBinding = new ViewLiveStudioHeadBinding(rootView, jockeyInfoLayout,
                    liveLizhiRankLayout);
            MethodTracer.o(86931);
            return viewLiveStudioHeadBinding;
        }
        // The tracer exit runs before the throw, keeping this method's enter and exit calls paired
        // on the failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(
                missingId));
        MethodTracer.o(86931);
        throw nullPointerException;

    }
}
