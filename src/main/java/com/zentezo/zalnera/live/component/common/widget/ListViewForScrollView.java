package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * List view that measures to the full height of its content, so it can sit inside a scrolling
 * parent without needing its own scrolling.
 */
public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        MethodTracer.i(17588);

        // 高度不受限，使列表在 ScrollView 中完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE >> 2 because the top two bits of a MeasureSpec hold the
        // mode. With AT_MOST and this size, ListView measures every item and takes their summed
        // height.
        super.onMeasure(widthMeasureSpec, expandSpec);

        MethodTracer.o(17588);
    }
}
