package com.dorvinia.cylavik.common.magicindicator.lisenter;

import com.dorvinia.cylavik.common.magicindicator.model.PositionData;
import java.util.List;

/**
 * The mark under the selected tab: follows the pager's scrolling over the tabs' positions.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
