/*
 * Binds the common_recycler_banner_view layout: a ClipConstraintLayout root holding a banner
 * recycler view and a FrameLayout container for indicators. inflate creates the layout detached,
 * adds it to the parent if asked, and binds the new root. bind looks up the two children by id and
 * reuses the root itself as the clip layout, so that field needs no lookup. getRoot exposes the
 * root through getRootLayout.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.ClipConstraintLayout;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonRecyclerBannerViewBinding implements ViewBinding {
    /**
     * The same object as clipLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final ClipConstraintLayout rootView;

    @NonNull
    public final RecyclerView bannerRecyclerView;

    /**
     * Not found by id. bind sets it to the root view, so it always equals rootView.
     */
    @NonNull
    public final ClipConstraintLayout clipLayout;

    @NonNull
    public final FrameLayout indicatorContainer;

    private CommonRecyclerBannerViewBinding(@NonNull ClipConstraintLayout rootView, @NonNull RecyclerView bannerRecyclerView, @NonNull ClipConstraintLayout clipLayout, @NonNull FrameLayout indicatorContainer) {
        this.rootView = rootView;
        this.bannerRecyclerView = bannerRecyclerView;
        this.clipLayout = clipLayout;
        this.indicatorContainer = indicatorContainer;
    }

    @NonNull
    public ClipConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51807);
        ClipConstraintLayout clipConstraintLayout = getRootLayout();
        MethodTracer.o(51807);
        return clipConstraintLayout;
    }

    @NonNull
    public static CommonRecyclerBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51805);
        // Inflated with attachToParent false so the returned view is the banner root itself. It is
        // attached by hand below if requested.
        View root = inflater.inflate(R.layout.common_recycler_banner_view, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        CommonRecyclerBannerViewBinding commonRecyclerBannerViewBinding = bind(root);
        MethodTracer.o(51805);
        return commonRecyclerBannerViewBinding;
    }

    @NonNull
    public static CommonRecyclerBannerViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(51806);
        // Each lookup that fails throws at once with the resource name of the missing id, calling
        // o first so the tracer pair stays matched.
        int id = R.id.bannerRecyclerView;
        RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerRecyclerView == null) {
            int missingId =id;
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51806);
            throw nullPointerException;
        }
        // The cast runs before the indicator lookup, so a root that is not a ClipConstraintLayout
        // fails with ClassCastException even when indicatorContainer is also missing.
        ClipConstraintLayout clipConstraintLayout = (ClipConstraintLayout) rootView;
        id = R.id.indicatorContainer;
        FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
        if (indicatorContainer == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51806);
            throw nullPointerException2;
        }
        // The root is passed twice, once as rootView and once as clipLayout.
        CommonRecyclerBannerViewBinding commonRecyclerBannerViewBinding = new CommonRecyclerBannerViewBinding((ClipConstraintLayout) rootView, bannerRecyclerView, clipConstraintLayout, indicatorContainer);
        MethodTracer.o(51806);
        return commonRecyclerBannerViewBinding;
    }
}
