/*
 * Binds a ConstraintLayout root to five descendant views found by resource id, so callers reach
 * them through final fields instead of repeated lookups. The static bind method is the only way to
 * build an instance. It looks each id up in a fixed order, passes every result to the private
 * constructor, and fails on the first id that has no match. getRoot and getRootLayout both return
 * the root that was passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftHitSvgaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View hitArea;

    /**
     * Filled from R.id.live_lizhi_num_tv. The field name and the id differ, so search by the id
     * when tracing this view in the layout.
     */
    @NonNull
    public final LiveLizhiText liveNumText;

    @NonNull
    public final CommonEffectWalrusView svgaHitBg;

    @NonNull
    public final CommonEffectWalrusView svgaHitProgress;

    @NonNull
    public final View viewBg;

    private LiveFragmentGiftHitSvgaBinding(@NonNull ConstraintLayout rootView, @NonNull View hitArea,
            @NonNull LiveLizhiText liveNumText, @NonNull CommonEffectWalrusView svgaHitBg,
            @NonNull CommonEffectWalrusView svgaHitProgress, @NonNull View viewBg) {
        this.rootView = rootView;
        this.hitArea = hitArea;
        this.liveNumText = liveNumText;
        this.svgaHitBg = svgaHitBg;
        this.svgaHitProgress = svgaHitProgress;
        this.viewBg = viewBg;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentGiftHitSvgaBinding bind(@NonNull View rootView) {
        // Every exit, the return and the throw alike, calls MethodTracer.o with the same number
        // that is passed to MethodTracer.i here.
        MethodTracer.i(21666);
        // id is reassigned before each lookup, so when a lookup yields null it still holds that
        // id, and the exception below names exactly the missing view.
        int id = R.id.hit_area;
        View hitArea = ViewBindings.findChildViewById(rootView, id);
        if (hitArea != null) {
            id = R.id.live_lizhi_num_tv;
            LiveLizhiText liveNumText = ViewBindings.findChildViewById(rootView, id);
            if (liveNumText != null) {
                id = R.id.svga_hit_bg;
                CommonEffectWalrusView svgaHitBg = ViewBindings.findChildViewById(rootView, id);
                if (svgaHitBg != null) {
                    id = R.id.svga_hit_progress;
                    CommonEffectWalrusView svgaHitProgress = ViewBindings.findChildViewById(rootView, id);
                    if (svgaHitProgress != null) {
                        id = R.id.view_bg;
                        View viewBg = ViewBindings.findChildViewById(rootView, id);
                        if (viewBg != null) {
                            // The cast to ConstraintLayout happens only after all five children
                            // are found. A root of another class passes the lookups and then fails
                            // here with ClassCastException.
                            LiveFragmentGiftHitSvgaBinding liveFragmentGiftHitSvgaBinding = new LiveFragmentGiftHitSvgaBinding((ConstraintLayout) rootView, hitArea, liveNumText, svgaHitBg,
                                svgaHitProgress, viewBg);
                            MethodTracer.o(21666);
                            return liveFragmentGiftHitSvgaBinding;
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21666);
        throw nullPointerException;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21667);
        // Delegates to getRootLayout, so both accessors always return the same object, here typed
        // as View for the ViewBinding interface.
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21667);
        return root;
    }
}
