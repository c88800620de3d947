package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;

/**
 * A plain tab title of CommonNavigator: selected text colour on the selected tab, normal colour on
 * the others. The text size set here (in sp) is where subclasses that zoom the text start from
 * (firstSize) and the size they zoom towards by the scroll fraction (step).
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int normalColor;
    protected int selectedColor;
    protected float firstSize;
    protected float step;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
        firstSize = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        step = firstSize;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setmNormalTextSize(float size) {
        firstSize = size;
        step = size;
        setTextSize(size);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
