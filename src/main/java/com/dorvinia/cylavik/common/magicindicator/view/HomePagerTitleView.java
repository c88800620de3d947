/*
 * Home-screen pager title that follows the swipe fraction with colour and growth and, on
 * selection, changes weight, typeface and selected state. onEnter and onLeave set the colour
 * through ArgbEvaluatorHolder.eval, then grow or shrink the title either by changing its text size
 * or, when scaleWithTextSize is set, by keeping firstSize and scaling the whole view about a pivot
 * near its bottom centre. onSelected and onDeselected call setBlod, optionally setTextTypeface and
 * updateSelectedState after the superclass, so these changes happen only at selection time.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;

public class HomePagerTitleView extends RedPointPagerTitleView {

    private static final int minPointSize = ViewUtils.dpToPx(6.0f);
    private static final int maxPointSize = ViewUtils.dpToPx(9.0f);

    private float changePercent = 0.5f;
    /**
     * Chooses between view scaling and text-size changes in both animate helpers; read on every
     * swipe callback, so it can be toggled at any time.
     */
    private boolean scaleWithTextSize = false;
    /** When false the typeface stays as set and selection changes only colour and size. */
    private boolean supportTypeface = true;

    public HomePagerTitleView(Context context) {
        super(context);
    }

    private void animateOnEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58306);
        if (scaleWithTextSize) {
            // keep the base text size and scale the view instead
            setTextSize(firstSize);
            // Scale grows from 1 to last/firstSize: with firstSize 14 and last 21 the end scale is
            // 1.5, and a fraction of 0.5 gives 1.25.
            float f = (float) (enterPercent * (last / firstSize - 1.0) + 1.0);
            setScaleX(f);
            setScaleY(f);
            // Pivot is horizontally centred and 2 dp above the bottom padding edge, so scaling
            // keeps the text baseline area roughly in place.
            setPivotX(getWidth() / 2);
            setPivotY(getHeight() - getPaddingBottom() - ViewUtils.dpToPx(2.0f));
        } else {
            // Without view scaling, the size moves linearly from firstSize to last as in the other
            // red-point title.
            setTextSize(firstSize + (last - firstSize) * (enterPercent));
        }
        MethodTracer.o(58306);
    }

    private void animateOnLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58307);
        if (scaleWithTextSize) {
            setTextSize(firstSize);
            double maxScale = last / firstSize;
            // Scale shrinks from maxScale at fraction 0 to 1 at fraction 1: with maxScale 1.5,
            // leavePercent 0.5 gives 1.25.
            float f = (float) (maxScale - leavePercent * (maxScale - 1.0));
            setPivotX(getWidth() / 2);
            setPivotY(getHeight() - getPaddingBottom() - ViewUtils.dpToPx(2.0f));
            setScaleX(f);
            setScaleY(f);
        } else {
            setTextSize(last - (last - firstSize) * (leavePercent));
        }
        MethodTracer.o(58307);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        MethodTracer.i(58309);
        super.onDeselected(index, totalCount);
        setBlod(false);
        if (supportTypeface) {
            // Deselection passes true and selection passes false, so the two states use opposite
            // typefaces.
            setTextTypeface(true);
        }
        // Runs after the superclass and setBlod, so the selected state is updated last.
        updateSelectedState(false);
        MethodTracer.o(58309);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58305);
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        animateOnEnter(index, totalCount, enterPercent, leftToRight);
        MethodTracer.o(58305);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58304);
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        animateOnLeave(index, totalCount, leavePercent, leftToRight);
        MethodTracer.o(58304);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        MethodTracer.i(58308);
        super.onSelected(index, totalCount);
        setBlod(true);
        if (supportTypeface) {
            setTextTypeface(false);
        }
        updateSelectedState(true);
        MethodTracer.o(58308);
    }

    public void setSupportTypeface(boolean supportTypeface) {
        this.supportTypeface = supportTypeface;
    }

    public void setScaleWithTextSize(boolean scaleWithTextSize) {
        this.scaleWithTextSize = scaleWithTextSize;
    }
}
