package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * A rectangle of a live room's H5 widget layer that takes touches (x, y, width w, height h, in the
 * widget container's pixels), as the widget page reports it through its layout-change JS call; the
 * room's pager and H5 container leave touches inside one to the widget.
 */
public class WidgetArea {
    public int x;
    public int y;
    public int w;
    public int h;

    @Override
    public String toString() {
        return "WidgetArea{x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + "}";
    }
}
