/*
 * Header with the same curved background as the coin header, in a different color and with its own
 * child spacing. On a real size change, onSizeChanged rebuilds the path and header image. It then
 * applies height-scaled top margins through two helpers, to TextViews at indexes 2 to 5 and a
 * RelativeLayout at index 6, and stores the size.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public class MyLizhiBgLayout extends BgLinearLayout {

    public MyLizhiBgLayout(Context context) {
        this(context, null);
    }

    public MyLizhiBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLizhiBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = getResources().getColor(R.color.color_ffc341);
        bgPaint.setColor(bgColor);
    }

    /**
     * Centers the child horizontally and sets its top margin. It does nothing when the index is
     * out of range or the child is not a TextView. A missing LayoutParams is replaced by a
     * wrap-content one.
     */
    private void setTextChildMargin(int index, int topMargin) {
        MethodTracer.i(684);
        if (this.getChildCount() > index) {
            View v = this.getChildAt(index);
            if (v instanceof TextView) {
                LayoutParams lp = (LayoutParams) ((TextView) v).getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(-2, -2);
                }

                lp.gravity = 1;
                lp.topMargin = topMargin;
                v.setLayoutParams(lp);
            }
        }
        MethodTracer.o(684);
    }

    /**
     * Same steps as setTextChildMargin, but it only accepts a RelativeLayout child.
     */
    private void setRelativeChildMargin(int index, int topMargin) {
        MethodTracer.i(685);
        if (this.getChildCount() > index) {
            View v = this.getChildAt(index);
            if (v instanceof RelativeLayout) {
                LayoutParams lp = (LayoutParams) ((RelativeLayout) v).getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(-2, -2);
                }

                lp.gravity = 1;
                lp.topMargin = topMargin;
                v.setLayoutParams(lp);
            }
        }
        MethodTracer.o(685);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(683);
        super.onSizeChanged(w, h, oldw, oldh);
        if (width != w || height != h) {
            // Called before width and height are stored, so its own size check sees the change.
            updateBgPath(w, h);
            // At height 616 the margins are 30, 4, 24 and 8 for the text children and 32 for the
            // relative one. At height 308 they halve to 15, 2, 12, 4 and 16.
            setTextChildMargin(2, (int) (30.0f * ((float) h) / 616.0f));
            setTextChildMargin(3, (int) (4.0f * ((float) h) / 616.0f));
            setTextChildMargin(4, (int) (24.0f * ((float) h) / 616.0f));
            setTextChildMargin(5, (int) (8.0f * ((float) h) / 616.0f));

            setRelativeChildMargin(6, (int) (32.0f * ((float) h) / 616.0f));


            width = w;
            height = h;
        }
        MethodTracer.o(683);
    }
}
