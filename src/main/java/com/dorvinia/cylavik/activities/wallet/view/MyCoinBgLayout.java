/*
 * Coin wallet header that paints a curved background in a fixed color and spaces its children in
 * proportion to its height. On each real size change it rebuilds the background path and header
 * image through updateBgPath, sets top margins on the children at indexes 2, 3 and 4, and then
 * stores the new size. Each child is adjusted only if it exists and has the expected view type.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public class MyCoinBgLayout extends BgLinearLayout {

    public MyCoinBgLayout(Context context) {
        this(context, null);
    }

    public MyCoinBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCoinBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Setting a non-zero color here is what enables the background in dispatchDraw.
        bgColor = getResources().getColor(R.color.color_fe5353);
        bgPaint.setColor(bgColor);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(1279);
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips all work when the size matches the last stored one, so layout params are not reset
        // on every pass.
        if (width != w || height != h) {

            // Runs before width and height are updated below, so its own size check sees the old
            // values and rebuilds.
            updateBgPath(w, h);

            if (this.getChildCount() > 2) {
                View linearChild = this.getChildAt(2);
                if (linearChild instanceof LinearLayout) {
                    LayoutParams linearLp = (LayoutParams) ((LinearLayout) linearChild).getLayoutParams();
                    if (linearLp == null) {
                        linearLp = new LayoutParams(-2, -2);
                    }

                    linearLp.gravity = 1;
                    // 1 is CENTER_HORIZONTAL. At height 1232 the three margins become 72, 8 and
                    // 100.
                    linearLp.topMargin = (int) (36.0f * ((float) h) / 616.0f);
                    // setLayoutParams requests another layout pass, which gets past the size check
                    // again only if the size has changed.
                    linearChild.setLayoutParams(linearLp);
                }
            }

            if (this.getChildCount() > 3) {
                View textChild = this.getChildAt(3);
                if (textChild instanceof TextView) {
                    LayoutParams textLp = (LayoutParams) ((TextView) textChild).getLayoutParams();
                    if (textLp == null) {
                        textLp = new LayoutParams(-2, -2);
                    }

                    textLp.gravity = 1;
                    textLp.topMargin = (int) (4.0f * ((float) h) / 616.0f);
                    textChild.setLayoutParams(textLp);
                }
            }

            if (this.getChildCount() > 4) {
                View relativeChild = this.getChildAt(4);
                if (relativeChild instanceof RelativeLayout) {
                    LayoutParams relativeLp = (LayoutParams) relativeChild.getLayoutParams();
                    if (relativeLp == null) {
                        relativeLp = new LayoutParams(-2, -2);
                    }

                    relativeLp.gravity = 1;
                    relativeLp.topMargin = (int) (50.0f * ((float) h) / 616.0f);
                    relativeChild.setLayoutParams(relativeLp);
                }
            }
            width = w;
            height = h;
        }
        MethodTracer.o(1279);
    }
}
