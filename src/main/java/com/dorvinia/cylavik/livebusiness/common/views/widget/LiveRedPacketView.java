package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;

/**
 * The red packet widget of a live room, added by the widget presenter for a page's "redPacket"
 * widget: a red box with the packet's name text (mRedPacketName, bound by its view binding).
 * The box is a plain red placeholder for the packet art.
 */
public class LiveRedPacketView extends FrameLayout {

    TextView mRedPacketName;

    private LiveWidget widget;

    public LiveRedPacketView(Context context) {
        this(context, null);
    }

    public LiveRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E53935"));
        TextView name = new TextView(context);
        name.setId(R.id.live_red_packet_name);
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        new LiveRedPacketView_ViewBinding(this);
    }

    /** The widget this view shows (the latest "add" command for it). */
    public void setData(LiveWidget widget) {
        this.widget = widget;
    }

    public LiveWidget getWidget() {
        return widget;
    }
}
