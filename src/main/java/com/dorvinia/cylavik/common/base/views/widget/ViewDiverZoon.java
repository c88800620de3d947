/*
 * A white FrameLayout whose height is set through list-style layout params; the one-argument
 * constructor applies a default height of 72dp converted to pixels.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class ViewDiverZoon extends FrameLayout {
    /**
     * Last applied height in pixels; it stays 0 until setHeight succeeds.
     */
    private int height;

    public ViewDiverZoon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_ffffff);
    }

    public ViewDiverZoon(Context context) {
        super(context);
        setBackgroundResource(R.color.color_ffffff);
        setHeight(ViewUtils.dpToPx(context, 72.0F));
    }


    public void setHeight(int height) {
        MethodTracer.i(57416);
        // Non-positive values and a repeat of the current height are ignored. Existing params must
        // be AbsListView.LayoutParams or null, or the cast fails, and null params get a
        // MATCH_PARENT width.
        if (height > 0 && height != this.height) {
            this.height = height;
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.height);
            }
            params.height = this.height;
            setLayoutParams(params);
        }
        MethodTracer.o(57416);
    }
}
