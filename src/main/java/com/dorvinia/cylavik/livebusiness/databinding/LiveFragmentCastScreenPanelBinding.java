/*
 * Wraps a FrameLayout-rooted cast screen panel that holds an expanded view and a mini view, giving
 * callers typed access to both. inflate builds the layout, optionally adds it to a parent, and
 * passes it to bind. bind finds the two children by ID and throws if either is missing. getRoot
 * and getRootLayout return the same FrameLayout, the second with its concrete type.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomCastScreen.widget.LiveCastScreenExpandView;
import com.zentezo.zalnera.live.component.roomCastScreen.widget.LiveCastScreenMiniView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentCastScreenPanelBinding implements ViewBinding {

    @NonNull
    public final LiveCastScreenExpandView expandView;

    @NonNull
    public final LiveCastScreenMiniView miniView;

    @NonNull
    private final FrameLayout rootView;

    private LiveFragmentCastScreenPanelBinding(@NonNull FrameLayout frameLayout, @NonNull LiveCastScreenExpandView liveCastScreenExpandView, @NonNull LiveCastScreenMiniView liveCastScreenMiniView) {
        this.rootView = frameLayout;
        this.expandView = liveCastScreenExpandView;
        this.miniView = liveCastScreenMiniView;
    }

    @NonNull
    public static LiveFragmentCastScreenPanelBinding bind(@NonNull View view) {
        MethodTracer.i(21642);
        // The expanded view is looked up first, so if both children are missing the error names
        // lcsExpandView.
        int i = R.id.lcsExpandView;
        LiveCastScreenExpandView liveCastScreenExpandView = (LiveCastScreenExpandView) ViewBindings.findChildViewById(view, i);
        if (liveCastScreenExpandView != null) {
            i = R.id.lcsMiniView;
            LiveCastScreenMiniView liveCastScreenMiniView = (LiveCastScreenMiniView) ViewBindings.findChildViewById(view, i);
            if (liveCastScreenMiniView != null) {
                // The cast requires the bound view itself to be a FrameLayout; any other root type
                // throws ClassCastException.
                LiveFragmentCastScreenPanelBinding liveFragmentCastScreenPanelBinding = new LiveFragmentCastScreenPanelBinding((FrameLayout) view, liveCastScreenExpandView, liveCastScreenMiniView);
                MethodTracer.o(21642);
                return liveFragmentCastScreenPanelBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(21642);
        throw nullPointerException;
    }

    @NonNull
    public static LiveFragmentCastScreenPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(21641);
        // Inflating with attachToRoot false lets viewGroup supply layout parameters without adding
        // the view to it. viewGroup may be null here.
        View inflate = layoutInflater.inflate(R.layout.live_fragment_cast_screen_panel, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is then called on
        // it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LiveFragmentCastScreenPanelBinding bind = bind(inflate);
        MethodTracer.o(21641);
        return bind;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Delegates to getRootLayout, so both accessors return the identical root object.
        MethodTracer.i(21643);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(21643);
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }
}
