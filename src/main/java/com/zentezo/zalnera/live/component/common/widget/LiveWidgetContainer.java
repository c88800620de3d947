/*
 * A match-parent ConstraintLayout that inflates container_live_widget into itself from every
 * constructor. It does not take clicks or focus itself.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 直播间widget容器
 */

public class LiveWidgetContainer extends ConstraintLayout implements ICustomLayout {

    public LiveWidgetContainer(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.container_live_widget;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each constructor calls this once after super, so the layout is inflated once per
        // instance. The default params are overridden to MATCH_PARENT in both directions before
        // being applied.
        MethodTracer.i(17680);
        inflate(context, getLayoutId(), this);
        LayoutParams params = generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        setClickable(false);
        setFocusable(false);
        setLayoutParams(params);
        MethodTracer.o(17680);
    }
}
