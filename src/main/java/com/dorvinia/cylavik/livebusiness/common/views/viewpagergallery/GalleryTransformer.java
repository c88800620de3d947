/*
 * Page transformer for a ViewPager that shrinks and turns pages in proportion to their distance
 * from the centre slot.
 */
package com.dorvinia.cylavik.livebusiness.common.views.viewpagergallery;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * 画廊效果的Transformer。通过缩放、旋转制造效果
 */


public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float minScale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        MethodTracer.i(78589);
        // Scale falls with distance but never below 0.85. Position 0.1 gives 0.9, and 0.5 or
        // beyond gives 0.85.
        float scale = Math.max(minScale, 1 - Math.abs(position));
        // 20 degrees per page of offset, so 0.5 gives 10 and 1 gives 20. Pages on the left get
        // positive Y rotation and the rest get negative.
        float rotate = 20 * Math.abs(position);//旋转角度

        if (position < -1) {
        } else if (position < 0) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        } else if (position >= 1) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        }
        MethodTracer.o(78589);
    }
}
