/*
 * A ScrollView that measures itself to its first child's size, with the height capped at a
 * maximum. The cap is read in pixels from an XML attribute and defaults to 100. Views built with
 * the single-argument constructor always use the 100 px cap.
 */
package com.zentezo.component.fdogsdk.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.zentezo.component.fdogsdk.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class FDogMaxHeightScrollView extends ScrollView {
    private float mDefaultHeight = 100;
    private float mMaxHeight = 100;

    public FDogMaxHeightScrollView(Context context) {
        super(context);
    }

    public FDogMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reading happens in try/finally so the TypedArray is recycled even when reading fails. On
        // failure the exception is swallowed and the cap keeps its current value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FDogAutoFitScrollView);
        try {
            // If the attribute is absent the cap stays at the 100 px default.
            mMaxHeight = typedArray.getDimension(R.styleable.FDogAutoFitScrollView_lz_fdog_max_scroll_height, mDefaultHeight);
        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(78432);
        // The view must have a child. getChildAt returns null when there is none, and the next
        // line would then throw.
        View child = this.getChildAt(0);
        // The child is measured with the parent's specs unchanged, and ScrollView's own measuring
        // is not run.
        child.measure(widthMeasureSpec, heightMeasureSpec);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        // Results: a child 300 px tall with a 200 px cap gives 200, and an 80 px child keeps 80. A
        // fractional cap is truncated, so 150.7 becomes 150.
        height = (int) Math.min(height, mMaxHeight);
        setMeasuredDimension(width, height);

        MethodTracer.o(78432);
    }

}
