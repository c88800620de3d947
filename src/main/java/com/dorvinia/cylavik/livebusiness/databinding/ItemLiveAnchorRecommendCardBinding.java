package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a LiveAnchorRecommendCardView. getRoot hands back the same field that
 * the typed getter exposes, so callers get one object through either path.
 */
public final class ItemLiveAnchorRecommendCardBinding implements ViewBinding {
    private com.zentezo.zalnera.live.livehome.ui.widget.LiveAnchorRecommendCardView recommendCardView;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public com.zentezo.zalnera.live.livehome.ui.widget.LiveAnchorRecommendCardView getRecommendCardView() {
        return recommendCardView;
    }

    @Override
    public View getRoot() {
        // The tracer enter and exit calls use the same tag. The exit call runs before the return,
        // so every entry is closed.
        MethodTracer.i(21363);
        com.zentezo.zalnera.live.livehome.ui.widget.LiveAnchorRecommendCardView ret = getRecommendCardView();
        MethodTracer.o(21363);
        return ret;
    }
}
