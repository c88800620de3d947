package com.dorvinia.cylavik.common.magicindicator.lisenter;

/**
 * A tab title of the indicator: told when it is selected, deselected, entered or left while the
 * pager scrolls.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
