package com.zentezo.zalnera.live.component.common.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The room's H5 layer takes a touch unless it starts strictly inside one of the widget areas the
 * widget page reported; those go on to the widget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5ContainerWidgetAreaTest {

    private static MotionEvent down(float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void touchInsideAWidgetAreaIsLeftToTheWidget() {
        H5ContainerFrameLayout layer = new H5ContainerFrameLayout(RuntimeEnvironment.getApplication());
        // no areas yet: the layer takes every touch
        assertTrue(layer.onInterceptTouchEvent(down(30, 30)));

        WidgetArea area = new WidgetArea();
        area.x = 10;
        area.y = 20;
        area.w = 50;
        area.h = 40;
        List<WidgetArea> areas = new ArrayList<>();
        areas.add(area);
        layer.setWidgetAreas(areas);

        assertFalse(layer.onInterceptTouchEvent(down(30, 30)));
        // the edges and points outside stay with the layer
        assertTrue(layer.onInterceptTouchEvent(down(10, 30)));
        assertTrue(layer.onInterceptTouchEvent(down(30, 60)));
        assertTrue(layer.onInterceptTouchEvent(down(100, 100)));
    }
}
