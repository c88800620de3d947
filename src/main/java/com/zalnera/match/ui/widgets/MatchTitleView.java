/*
 * Tab title for a pager indicator that blends between an unselected and a selected look as the
 * pager scrolls. onEnter and onLeave mix text color and text size in proportion to the scroll
 * fraction, using the normal and selected colors and sizes held by the superclass. onSelected and
 * onDeselected let the superclass handle the settled state first, then call updateSelectedState.
 */
package com.zalnera.match.ui.widgets;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;
import com.dorvinia.cylavik.common.magicindicator.view.RedPointPagerTitleView;

/**
 * MagicIndicator标题小红点
 */
public class MatchTitleView extends RedPointPagerTitleView {

    private final static int redPointOffsetX = ViewUtils.dpToPx(6.0F);
    private final static int redPointOffsetY = ViewUtils.dpToPx(9.0F);

    private float minScale = 0.5f;

    public MatchTitleView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        // Layout resource handed to the superclass for this title.
        return R.layout.view_match_tab_pager_title;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        MethodTracer.i(40851);
        // The superclass handles deselection first; updateSelectedState then applies the
        // unselected state.
        super.onDeselected(index, totalCount);
        updateSelectedState(false);
        MethodTracer.o(40851);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(40847);
        // The superclass's onEnter is not called; at enterPercent 0 the color is normalColor and
        // at 1 it is selectedColor.
        setTextColor(ArgbEvaluatorHolder.evaluate(enterPercent, normalColor, selectedColor));
        enlargeText(index, totalCount, enterPercent, leftToRight);
        MethodTracer.o(40847);
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(40846);
        // Mirror of onEnter, so at enterPercent 0 the color is still selectedColor and at 1 it has
        // fallen back to normalColor.
        setTextColor(ArgbEvaluatorHolder.evaluate(enterPercent, selectedColor, normalColor));
        shrinkText(index, totalCount, enterPercent, leftToRight);
        MethodTracer.o(40846);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        MethodTracer.i(40850);
        super.onSelected(index, totalCount);
        updateSelectedState(true);
        MethodTracer.o(40850);
    }

    private void enlargeText(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(40848);
        // Linear blend: with normalTextSize 14 and selectedTextSize 18, enterPercent 0.25 gives 14
        // + 4 * 0.25 = 15.
        setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * enterPercent);
        MethodTracer.o(40848);
    }

    private void shrinkText(int index, int totalCount, float enterPercent, boolean leftToRight) {
        MethodTracer.i(40849);
        // With the same sizes, enterPercent 0.25 gives 18 - 4 * 0.25 = 17, shrinking from the
        // selected size toward the normal one.
        setTextSize(selectedTextSize - (selectedTextSize - normalTextSize) * enterPercent);
        MethodTracer.o(40849);
    }



}
