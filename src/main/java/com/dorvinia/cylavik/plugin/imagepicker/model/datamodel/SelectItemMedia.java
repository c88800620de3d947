/*
 * Wraps a BaseMedia for the selection list with an order value, a selected flag and a text label
 * built from a count.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.datamodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

public class SelectItemMedia {

    public BaseMedia media;
    // 当前排序
    public int order = 2;
    // 是否选中
    private boolean selected;
    private String label;

    /**
     * Leaves media null; the media constructor instead keeps order at its default of 2.
     */
    public SelectItemMedia(int order) {
        this.order = order;
    }


    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * For example, 3 becomes "3", and 0 or less gives an empty label.
     */
    public void updateLabel(int otherSelectedCount) {
        MethodTracer.i(75774);
        label = otherSelectedCount > 0 ? otherSelectedCount + "" : "";
        MethodTracer.o(75774);
    }

    public SelectItemMedia(BaseMedia media) {
        this.media = media;
    }
}
