package com.dorvinia.cylavik.common.magicindicator.utils;

import com.dorvinia.cylavik.common.magicindicator.model.PositionData;

import java.util.List;

/**
 * Looks up the bounds of a page's title for the indicators (written from CirclePagerIndicator,
 * which asks for the current and the next page while scrolling): a page past either end gets the
 * bounds of the nearest title, as LinePagerIndicator clamps its lookups.
 */
public final class PositionDataUtils {

    private PositionDataUtils() {
    }

    public static PositionData getPositionData(List<PositionData> positionDataList, int index) {
        return positionDataList.get(Math.max(0, Math.min(index, positionDataList.size() - 1)));
    }
}
