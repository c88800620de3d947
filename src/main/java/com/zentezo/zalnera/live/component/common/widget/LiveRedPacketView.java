package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.zentezo.zalnera.live.service.common.bean.LiveWidget;

/**
 * The room's red packet widget, which RedPacketResolver adds to the widget container on an "add"
 * command and removes on "remove". Its art is a plain placeholder: one solid red rounded shape.
 */
public class LiveRedPacketView extends FrameLayout implements ILiveWidgetView {

    private LiveWidget widget;

    public LiveRedPacketView(Context context) {
        super(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#E53935"));
        shape.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(shape);
    }

    /** Keeps the widget that the last command carried. */
    @Override
    public void setData(LiveWidget widget) {
        this.widget = widget;
    }
}
