/*
 * A FrameLayout that, on each ACTION_DOWN, decides whether to take the touch stream away from its
 * child views. The decision uses two caller-supplied lists of rectangles. A down inside any
 * rectangle in either list is left to the children. A down anywhere else, or any down while both
 * lists are null or empty, is intercepted, so the gesture goes to this layout's own touch
 * handling. Other actions use FrameLayout's default behaviour, and the setters store the caller's
 * lists by reference.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

public class H5ContainerFrameLayout extends FrameLayout {
    private List<WidgetArea> widgetAreas;
    private List<WidgetArea> widgetSlideAreas;

    public H5ContainerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public H5ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H5ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidgetAreas(List<WidgetArea> widgetAreas) {
        this.widgetAreas = widgetAreas;
    }

    public void setWidgetSlideAreas(List<WidgetArea> widgetSlideAreas) {
        this.widgetSlideAreas = widgetSlideAreas;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event is checked, because once this returns true the rest of that gesture
        // is routed to this view and interception is not asked again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN");
            if (isInterceptArea(ev.getX(), ev.getY())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    // Touches inside a widget area are left to the children; everything else is intercepted
    private boolean isInterceptArea(float currX, float currY) {
        Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN,currX=%s,currY=%s",
                currX,
                currY);
        // With no areas configured, every touch is intercepted and the children receive none.
        if (widgetAreas == null && widgetSlideAreas == null) {
            return true;
        }
        if ((widgetAreas == null || widgetAreas.size() == 0)
                && (widgetSlideAreas == null || widgetSlideAreas.size() == 0)) {
            return true;
        }

        if (widgetAreas!= null) {
            Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN" + widgetAreas.toString());
            for (int i = 0; i < widgetAreas.size(); i++) {
                WidgetArea area = widgetAreas.get(i);
                // The comparisons are strict, so a touch exactly on an edge counts as outside. For
                // example, with x=100 and w=50, currX 120 reaches the child, while 100 or 150 is
                // intercepted. The rectangles must use the same pixel coordinates as the event,
                // which are relative to this view.
                if (currX > area.x && currX < area.x + area.w && currY > area.y && currY < area.y + area.h) {
                    Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN 拦截");
                    return false;
                }
            }
        }

        if (widgetSlideAreas!= null) {
            Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN" + widgetSlideAreas.toString());

            // Slide areas are tested exactly like widget areas; both lists only exempt touches
            // from interception.
            for (int i = 0; i < widgetSlideAreas.size(); i++) {
                WidgetArea area = widgetSlideAreas.get(i);
                if (currX > area.x && currX < area.x + area.w && currY > area.y && currY < area.y + area.h) {
                    Logger.e("H5ContainerFrameLayout onInterceptTouchEvent MotionEvent.ACTION_DOWN 拦截");
                    return false;
                }
            }
        }
        // A touch that falls inside no rectangle in either list is intercepted.
        return true;
    }
}
