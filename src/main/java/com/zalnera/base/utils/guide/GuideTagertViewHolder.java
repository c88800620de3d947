/*
 * Holds the view to highlight behind a soft reference. It also carries the corner radius and
 * padding that PPGuide copies in before showing, and the on-screen rectangle that PPGuideView
 * recomputes on every draw.
 */
package com.zalnera.base.utils.guide;

import android.graphics.Rect;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.SoftReference;

public class GuideTagertViewHolder {
    public SoftReference viewRef;
    public Rect targetRect;
    public int cornerRadius = 1;
    public int padding;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public GuideTagertViewHolder(View view) {
        this.viewRef = new SoftReference(view);
    }

    public View getView() {
        MethodTracer.i(54664);
        // Returns null once the view has been reclaimed, so callers check the result on each use.
        View view = viewRef == null ? null : (View) viewRef.get();
        MethodTracer.o(54664);
        return view;
    }
}
