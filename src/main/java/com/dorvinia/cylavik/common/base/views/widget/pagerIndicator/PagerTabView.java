/*
 * Centers a single TextView that it creates itself. Every constructor builds it through initView,
 * and callers style or fill the title through getTitleTextView. Calling initView again adds a
 * second TextView and repoints titleView to it.
 */
package com.dorvinia.cylavik.common.base.views.widget.pagerIndicator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public class PagerTabView extends LinearLayout {

    private TextView titleView;

    public PagerTabView(Context context) {
        super(context);
        initView(context);
    }

    public PagerTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PagerTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        MethodTracer.i(87032);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        addView(titleView);
        MethodTracer.o(87032);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

}
