/*
 * Holds the data for one small list row: left and right strings, a click listener, and a
 * LayoutConfig that the constructor creates fresh for each instance.
 */
package com.zentezo.zalnera.search.bean;

import android.view.View;

import com.dorvinia.cylavik.common.base.utils.LayoutConfig;

import me.drakeet.multitype.Item;

public class ListSmallTextItemModel implements Item {
    public LayoutConfig layoutConfig;
    public View.OnClickListener click;
    public String leftText;
    public String rightText;

    public ListSmallTextItemModel() {
        layoutConfig = new LayoutConfig();
    }
}
