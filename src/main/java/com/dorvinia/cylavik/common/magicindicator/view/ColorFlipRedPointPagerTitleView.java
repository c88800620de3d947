/*
 * Red-point pager title whose text colour, size and vertical offset all follow the swipe fraction
 * instead of switching at a threshold. onEnter and onLeave take the colour from
 * ArgbEvaluatorHolder.eval with normal and selected colours in swapped order, then call a private
 * helper that sets the text size between firstSize and last and moves the view up by between 6 and
 * 9 dp. onSelected and onDeselected call setBlod after the superclass.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;

public class ColorFlipRedPointPagerTitleView extends RedPointPagerTitleView {

    /**
     * Bounds in pixels for the upward offset, converted once when the class loads.
     */
    private static final int minPointSize = ViewUtils.dpToPx(6.0f);
    private static final int maxPointSize = ViewUtils.dpToPx(9.0f);

    private float changePercent = 0.5f;


    public ColorFlipRedPointPagerTitleView(Context context) {
        super(context);
    }

    private void animateOnEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58281);
        // Text size runs linearly from firstSize at fraction 0 to last at fraction 1.
        setTextSize(firstSize + (last - firstSize) * (enterPercent));

        // Offset runs from -maxPointSize at fraction 0 to -minPointSize at fraction 1: about -9 dp
        // to -6 dp, -7.5 dp halfway.
        setTranslationY(-(maxPointSize - (maxPointSize - minPointSize) * enterPercent));
        MethodTracer.o(58281);
    }

    private void animateOnLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58282);
        // Inverse of the enter case: size falls from last to firstSize while the offset goes from
        // -minPointSize to -maxPointSize.
        setTextSize(last - (last - firstSize) * (leavePercent));

        setTranslationY(-(minPointSize + (maxPointSize - minPointSize) * leavePercent));
        MethodTracer.o(58282);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        MethodTracer.i(58284);
        super.onDeselected(index, totalCount);
        setBlod(false);
        MethodTracer.o(58284);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58280);
        // Arguments run normalColor then selectedColor here and are swapped in onLeave, so the
        // entering and leaving tabs change in opposite directions.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        animateOnEnter(index, totalCount, enterPercent, leftToRight);
        MethodTracer.o(58280);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58279);
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        animateOnLeave(index, totalCount, leavePercent, leftToRight);
        MethodTracer.o(58279);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        MethodTracer.i(58283);
        super.onSelected(index, totalCount);
        setBlod(true);
        MethodTracer.o(58283);
    }
}
