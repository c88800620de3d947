/*
 * Applies one of five page-change animations to the pages of a PreviewViewPager, chosen once
 * through the constructor's TransformType. For each page and scroll step, transformPage starts
 * from identity values and replaces them inside the chosen effect's position range. It then writes
 * alpha, translation and scale to the page (FADE writes only alpha and clickability, and FLOW only
 * rotation). Judging by FADE's own comments, position 0 is the selected page and ±1 or beyond is
 * off screen.
 */
package com.dorvinia.cylavik.plugin.imagepicker.ui;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.plugin.imagepicker.widget.PreviewViewPager;

public class ViewPageTransformer implements PreviewViewPager.PageTransformer {
    public enum TransformType {
        FLOW,   // 悬空翻转效果
        DEPTH,  // 缩略效果
        ZOOM,   // 缩放效果
        SLIDE_OVER,
        FADE // 渐变效果
    }

    private final TransformType transformType;

    public ViewPageTransformer(TransformType type) {
        transformType = type;
    }

    @Override
    public void transformPage(View page, float position) {
        MethodTracer.i(78049);
        // These identity defaults are what pages outside an effect's range receive, which undoes
        // values left from earlier frames.
        float alpha = 1;
        float translationX = 0;
        float scale = 1;
        switch (transformType) {
            case FLOW:
                // Only rotation is touched, and it tilts linearly; position 1 gives -30 degrees
                // and -1 gives 30.
                page.setRotationY(position * -30);
                break;
            case SLIDE_OVER:
                if (position < 0 && position > -1) {    // (-1,0)
                    alpha = 1;
                    translationX = 0;
                    // At position -0.5: scale = 0.85 + 0.5 × 0.15 = 0.925, and alpha = max(0.35,
                    // 0.5) = 0.5, so alpha never drops below 0.35.
                    scale = 0.85f + (Math.abs(Math.abs(position) - 1) * (1 - 0.85f));
                    alpha = Math.max(0.35f, (1 - Math.abs(position)));
                    float mx = -page.getWidth();
                    // Since position is negative, x is positive: at -0.5 the page moves right by
                    // half its width, which offsets its scroll so the next page slides over it.
                    float x = mx * position;
                    translationX = x > mx ? x : 0;
                }
                page.setAlpha(alpha);
                page.setTranslationX(translationX);
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            case DEPTH:
                if (position > 0 && position < 1) {
                    translationX = 0;
                    // At position 0.5: scale = 0.75 + 0.5 × 0.25 = 0.875, translationX = -0.5 ×
                    // width, and alpha = 0.5.
                    scale = 0.75f + ((1 - Math.abs(position)) * (1 - 0.75f));
                    translationX = page.getWidth() * (-position);
                    alpha = 1 - position;
                }
                page.setAlpha(alpha);
                page.setTranslationX(translationX);
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            case ZOOM:
                final float MIN_SCALE = 0.85f;
                final float MIN_ALPHA = 0.5f;
                if (position >= -1 && position <= 1) {
                    final float height = page.getHeight();
                    final float width = page.getWidth();
                    // Scale is clamped at 0.85, so from |position| 0.15 outward the page stays at
                    // minimum size.
                    scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float vertMargin = height * (1 - scale) / 2;
                    float horzMargin = width * (1 - scale) / 2;
                    // At position 0.1: scale 0.9, both margins are 5% of their dimension,
                    // translationX = -0.05w + 0.025h, and alpha = 0.5 + 0.05/0.15 × 0.5 ≈ 0.667.
                    translationX = position < 0 ? horzMargin - vertMargin / 2
                            : -horzMargin + vertMargin / 2;
                    // Scale the page down (between MIN_SCALE and 1)
                    // Fade the page relative to its size.
                    alpha = MIN_ALPHA +
                            (scale - MIN_SCALE) /
                                    (1 - MIN_SCALE) * (1 - MIN_ALPHA);
                }
                page.setAlpha(alpha);
                page.setTranslationX(translationX);
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            case FADE:
                // Clickability changes only at the extremes, so a partly visible page keeps
                // whatever it was last set to.
                if (position <= -1 || position >= 1) {
                    // Page is not visible -- stop attempting to animate.
                    page.setAlpha(0f);
                    page.setClickable(false);
                } else if (position == 0) {
                    // Page is selected -- reset any views if necessary.
                    page.setAlpha(1f);
                    page.setClickable(true);
                } else {
                    // Page is partially visible, set alpha.
                    page.setAlpha(1 - Math.abs(position));
                }
            default:
                break;
        }
        MethodTracer.o(78049);
    }
}
