/*
 * A white ConstraintLayout that, when constructed, inflates the live home search layout into
 * itself. It then sets its own layout params: full parent width, 34dp tall, with 16dp margins on
 * the left and right. The one- and two-argument constructors both chain to the three-argument one,
 * so initView runs exactly once per instance.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

/**
 * 直播首页的搜索框
 */
public class LiveHomeSearchView extends ConstraintLayout {

    /**
     * Converted from dp once, when the class is initialised, and shared by every instance.
     */
    private static final int ITEM_HEIGHT = ViewUtils.dpToPx(34.0F);
    private static final int ITEM_MARGIN = ViewUtils.dpToPx(16.0F);

    public LiveHomeSearchView(@NonNull Context context) {
        this(context, null);
    }

    public LiveHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveHomeSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //初始化页面内容
    private void initView() {
        MethodTracer.i(81956);
        // Because this view is passed as the root, the inflated views are attached as its
        // children.
        View.inflate(getContext(), R.layout.view_layout_live_home_search, this);
        setBackgroundColor(0xFFFFFFFF);
        // The unqualified LayoutParams resolves to ConstraintLayout.LayoutParams, which this class
        // inherits as a nested type.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT);
        params.leftMargin = params.rightMargin = ITEM_MARGIN;
        setLayoutParams(params);
        MethodTracer.o(81956);
    }

}
