package com.dorvinia.cylavik.views.love;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * A heart's flight path in PeriscopeLayout: the cubic Bezier curve from the animation's start to
 * its end value through the two control points given here.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF control1;
    private final PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * t * u * u;
        float c = 3 * t * t * u;
        float d = t * t * t;
        return new PointF(a * start.x + b * control1.x + c * control2.x + d * end.x,
                a * start.y + b * control1.y + c * control2.y + d * end.y);
    }
}
