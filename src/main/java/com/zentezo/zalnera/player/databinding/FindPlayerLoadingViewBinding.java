/*
 * Binds R.layout.find_player_loading_view to a FrameLayout root and three children: a FrameLayout,
 * an SVGAImageView and a TextView. Both inflate overloads lead to bind, which finds each child by
 * id. bind either builds the binding through the private constructor or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class FindPlayerLoadingViewBinding implements ViewBinding{

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * A child looked up by R.id.frameroot. View.findViewById also checks rootView itself, so if
     * the root carries that id, this field and rootLayout are the same object.
     */
    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final SVGAImageView loadingSvga;

    @NonNull
    public final TextView loadingTip;

    /**
     * Passes a null parent, so the root's layout_* attributes are not turned into layout params.
     */
    @NonNull
    public static FindPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(49052);
        FindPlayerLoadingViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(49052);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(49055);
        FrameLayout root = getRootLayout();
        MethodTracer.o(49055);
        return root;
    }

    @NonNull
    public static FindPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(49053);
        // With attachToRoot false, the inflater returns the layout root itself, which bind
        // requires. parent, if given, only supplies layout params.
        View view = inflater.inflate(R.layout.find_player_loading_view, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails on null.
        if (attachToParent) {
            parent.addView(view);
        }
        FindPlayerLoadingViewBinding binding = bind(view);
        MethodTracer.o(49053);
        return binding;
    }

    private FindPlayerLoadingViewBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout frameRoot,
        @NonNull SVGAImageView loadingSvga,
        @NonNull TextView loadingTip
    ) {
        this.rootLayout = rootLayout;
        this.frameRoot = frameRoot;
        this.loadingSvga = loadingSvga;
        this.loadingTip = loadingTip;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView must be a FrameLayout, or the cast at construction throws ClassCastException. A
     * child of the wrong class also fails with ClassCastException, at its own cast.
     */
    @NonNull
    public static FindPlayerLoadingViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(49054);
        // Name of the first required view that is not found
        String missingId;
        missingId: {
            // Lookups go frameroot, then loadingSvga, then loadingTip. If loadingSvga is absent,
            // the message ends in "loadingSvga" and loadingTip is never searched.
            missingId = "frameroot";
            FrameLayout frameRoot = (FrameLayout) rootView.findViewById(R.id.frameroot);
            if (frameRoot == null) {
                break missingId;
            }

            missingId = "loadingSvga";
            SVGAImageView loadingSvga = (SVGAImageView) rootView.findViewById(R.id.loadingSvga);
            if (loadingSvga == null) {
                break missingId;
            }

            missingId = "loadingTip";
            TextView loadingTip = (TextView) rootView.findViewById(R.id.loadingTip);
            if (loadingTip == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null views.
            FindPlayerLoadingViewBinding binding = new FindPlayerLoadingViewBinding((FrameLayout) rootView,
                frameRoot, loadingSvga, loadingTip);
            MethodTracer.o(49054);
            return binding;
        }
        // Only a break reaches here, and missingId then holds the name set just before the failed
        // lookup.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(49054);
        throw e;
    }
}
