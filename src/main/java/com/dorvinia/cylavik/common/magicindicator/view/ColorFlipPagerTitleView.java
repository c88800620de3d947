/*
 * Title view for a pager indicator whose text colour switches in one step at a threshold fraction
 * while its size follows the swipe. onEnter and onLeave pick selectedColor or normalColor by
 * comparing the swipe fraction with changePercent, then pass the same fraction to a private helper
 * that sets the text size. The size is derived from the inherited step and floored at firstSize.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Threshold at which the colour flips, shared by onEnter and onLeave; the setter accepts any
     * value without range checks.
     */
    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Size is step times the fraction, never below firstSize: with step 20 and firstSize 14, a
     * fraction of 0.5 gives 10, raised to 14.
     */
    private void scaleTextOnEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58274);
        // Fractions above 0.9 snap to 1.0, so the full step size is reached before the swipe ends:
        // 0.95 gives 20 with step 20.
        if (enterPercent > 0.9f) {
            enterPercent = 1.0f;
        }
        float textSize = step * enterPercent;
        setTextSize(textSize < firstSize ? firstSize : textSize);
        MethodTracer.o(58274);
    }

    private void scaleTextOnLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58275);
        // Mirrors the enter case with the fraction inverted: leavePercent 0.25 with step 20 gives
        // 15, kept since it is above firstSize 14.
        float textSize = step * (1 - leavePercent);
        setTextSize(textSize < firstSize ? firstSize : textSize);
        MethodTracer.o(58275);
    }

    public float getChangePercent() {
        return changePercent;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        MethodTracer.i(58278);
        super.onDeselected(index, totalCount);
        MethodTracer.o(58278);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(58273);
        // With the default 0.5, a fraction of 0.49 keeps normalColor and 0.5 switches to
        // selectedColor.
        if (enterPercent >= changePercent) {
            setTextColor(selectedColor);
        } else {
            setTextColor(normalColor);
        }
        scaleTextOnEnter(index, totalCount, enterPercent, leftToRight);
        MethodTracer.o(58273);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        MethodTracer.i(58272);
        // Opposite of onEnter: the leaving tab holds selectedColor until the fraction reaches
        // changePercent.
        if (leavePercent >= changePercent) {
            setTextColor(normalColor);
        } else {
            setTextColor(selectedColor);
        }
        scaleTextOnLeave(index, totalCount, leavePercent, leftToRight);
        MethodTracer.o(58272);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        MethodTracer.i(58277);
        super.onSelected(index, totalCount);
        MethodTracer.o(58277);
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
