/*
 * Container that decides on each touch-down whether to take the gesture away from its children. It
 * intercepts unless the touch falls strictly inside one of the rectangles in widgetAreas or
 * widgetSlideAreas, whose fields are compared directly with the event's x and y in this layout. A
 * touch inside such a rectangle is left to the children. Both lists are checked the same way, and
 * when neither is set, or both are empty, every touch-down is intercepted.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class H5ContainerFrameLayout extends FrameLayout {

    private final String logTag = "LiveH5Container";

    public H5ContainerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public H5ContainerFrameLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H5ContainerFrameLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw lists that are cast to WidgetArea when read. The setters keep the caller's list itself,
     * so later changes to it apply on the next touch.
     */
    private List widgetAreas;
    private List widgetSlideAreas;

    /**
     * Returns true to intercept, and edges count as outside. With an area at x=100, w=50, a touch
     * at 100 or 150 is intercepted, while a touch at 120 returns false.
     */
    private boolean shouldIntercept(float currX, float currY) {

        MethodTracer.i(17587);

        Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN,currX=%s,currY=%s", currX, currY);
        // With neither list set there are no exempt areas, so the touch is taken.
        if (widgetAreas == null && widgetSlideAreas == null) {

            MethodTracer.o(17587);
            return true;
        }

        // Also intercepts when each list is null or empty, for example one null and one empty.
        if ((widgetAreas == null || widgetAreas.size() == 0)
                && (widgetSlideAreas == null || widgetSlideAreas.size() == 0)) {

            MethodTracer.o(17587);
            return true;
        }


        if (widgetAreas != null) {

            Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN" + widgetAreas.toString());
            WidgetArea widgetArea;
            for (int i = 0; i < widgetAreas.size(); i++) {
                widgetArea = (WidgetArea) widgetAreas.get(i);
                int x = widgetArea.x;
                if (currX > x && currX < (x + widgetArea.w)) {
                    int y = widgetArea.y;
                    if (currY > y && currY < y + widgetArea.h) {
                        Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN 拦截");

                        MethodTracer.o(17587);
                        return false;
                    }
                }
            }
        }


        // Reached only when no entry in widgetAreas matched; a hit here also leaves the touch to
        // the children.
        if (widgetSlideAreas != null) {

            Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN" + widgetSlideAreas.toString());

            WidgetArea widgetArea;
            for (int i = 0; i < widgetSlideAreas.size(); i++) {
                widgetArea = (WidgetArea) widgetSlideAreas.get(i);
                int x = widgetArea.x;
                if (currX > x && currX < (x + widgetArea.w)) {
                    int y = widgetArea.y;
                    if (currY > y && currY < y + widgetArea.h) {
                        Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN 拦截");
                        MethodTracer.o(17587);
                        return false;
                    }
                }
            }
        }

        MethodTracer.o(17587);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        MethodTracer.i(17586);

        // Returning true on the down keeps the whole gesture from the children and sends it to
        // this layout's own onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Logz.tag(logTag).i(" onInterceptTouchEvent MotionEvent.ACTION_DOWN");
            if (shouldIntercept(ev.getX(), ev.getY())) {

                MethodTracer.o(17586);
                return true;
            }
        }

        // Later events of the gesture, and downs inside an exempt area, fall back to FrameLayout's
        // default decision.
        boolean next = super.onInterceptTouchEvent(ev);

        MethodTracer.o(17586);
        return  next;
    }

    /**
     * Sets the areas whose touches the children keep; null or an empty list removes them.
     */
    public void setWidgetAreas(List<WidgetArea> widgetAreas) {
        this.widgetAreas = widgetAreas;
    }

    public void setWidgetSlideAreas(List<WidgetArea> widgetSlideAreas) {
        this.widgetSlideAreas = widgetSlideAreas;
    }
}
