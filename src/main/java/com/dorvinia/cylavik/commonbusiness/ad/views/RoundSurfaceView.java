/*
 * Surface view whose drawing is clipped to a rounded outline, with the corner radius read once
 * from a dimension resource. Every constructor runs init. Each draw installs an outline provider
 * built from that radius and turns on outline clipping before the superclass draws.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.ad.presenters.SurfaceViewOutlineProvider;

public class RoundSurfaceView extends SurfaceView {

    private int radius;
    private Path clipPath;

    public RoundSurfaceView(Context context) {
        super(context);
        init();
    }

    public RoundSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        MethodTracer.i(1202);
        // getDimensionPixelSize converts the dimension resource to whole pixels, and that pixel
        // value is what each outline provider is built from.
        this.radius = getResources().getDimensionPixelSize(R.dimen.splash_video_radius);
        clipPath = new Path();
        MethodTracer.o(1202);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodTracer.i(1203);
        setOutlineProvider(new SurfaceViewOutlineProvider(radius));
        setClipToOutline(true);
        super.draw(canvas);
        MethodTracer.o(1203);
    }
}
