package com.dorvinia.cylavik.core.model.trend;

/**
 * A tab row of the trend list: the titles that TabViewItem shows, one tab a title.
 */
public class TrendTabInfo {
    public String[] titles;
}
