/*
 * A centered text button that switches between two border drawables and, while selected, paints a
 * filled triangle in its top-right corner. onLayout rebuilds the triangle from the laid-out width,
 * onDraw fills it after the text, and setSelectedStatus swaps the background and redraws only when
 * the status really changes. TagData holds the id, value, name and type of the tag the button
 * stands for.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

public class TagButton extends TextView {

    private Path path;
    private Paint paint;
    private Context context;
    private int cornerSize;
    public TagData data;

    public TagButton(Context context) {
        this(context, null);
    }

    /**
     * Kept apart from View's own selected state; only setSelectedStatus changes it.
     */
    private boolean selected;

    public static final int TAG_TYPE_ONE = 1;
    public static final int TAG_TYPE_TWO = 2;

    /**
     * The constructor leaves type at 0 until a caller assigns it.
     */
    public static class TagData {

        public int type;
        public int id;
        public long value;
        public String name;

        public TagData(int id, long value, String name) {
            this.id = id;
            this.value = value;
            this.name = name;
        }
    }

    public TagButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaint();

        setBackgroundResource(R.drawable.tag_button_unselected_border);
        setGravity(Gravity.CENTER);

    }

    private void initPaint() {
        MethodTracer.i(108955);
        paint = new Paint();
        paint.setColor(Color.argb(255, 240, 53 , 75));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Leg length of the corner triangle, 6dp converted to pixels.
        cornerSize = ViewUtils.dpToPx(6);
        MethodTracer.o(108955);
    }

    private void updateBackground() {
        MethodTracer.i(108956);
        if (selected) {
            setBackgroundResource(R.drawable.tag_button_selected_border);
        } else {
            setBackgroundResource(R.drawable.tag_button_unselected_border);
        }
        // Forces onDraw to run again so the triangle appears or disappears together with the
        // border.
        invalidate();
        MethodTracer.o(108956);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(108953);
        super.onDraw(canvas);
        if (selected) {
            // Drawn after super so the triangle sits on top of the background and text.
            canvas.drawPath(path, paint);
        }
        Logger.log("yks onDraw");

        MethodTracer.o(108953);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MethodTracer.i(108954);
        super.onLayout(changed, left, top, right, bottom);

        if (path == null) {
            path = new Path();
        }

        // Uses the laid-out width rather than the layout params, so match_parent and
        // wrap_content widths place the triangle correctly.
        int width = right - left;

        // triangle marker in the top-right corner
        path.reset();
        // With width 100px and cornerSize 18px the points are (82,0), (100,0) and (100,18): a
        // right triangle flush with the top and right edges.
        path.moveTo(width - cornerSize, 0);
        path.lineTo(width, 0);
        path.lineTo(width, cornerSize);
        path.close();

        MethodTracer.o(108954);
    }

    public void setSelectedStatus(boolean status) {
        MethodTracer.i(108952);
        // Returning early on an unchanged status avoids a redundant background reset and redraw.
        if (status == this.selected) {
            MethodTracer.o(108952);
            return;
        }
        selected = status;
        updateBackground();
        MethodTracer.o(108952);
    }

}
