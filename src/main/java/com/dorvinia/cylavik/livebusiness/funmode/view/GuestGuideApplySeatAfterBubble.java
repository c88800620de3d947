/*
 * Shows a guide tip bubble built on BaseGuestGuideApplySeatBubble. Every constructor path inflates
 * the bubble layout directly into this view and caches its bg and tip children. getBubbleBgView
 * hands the bg child to the base class, and showTip writes text into the tip child.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.BaseGuestGuideApplySeatBubble;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.livebusiness.R;

/**
 * 访客上麦中气泡
 */

public class GuestGuideApplySeatAfterBubble extends BaseGuestGuideApplySeatBubble {

    /**
     * Set during construction, so getBubbleBgView returns it as soon as the bubble exists.
     */
    private View bgView;
    private TextView tipView;


    public GuestGuideApplySeatAfterBubble(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideApplySeatAfterBubble(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideApplySeatAfterBubble(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 定义在Seat上移动的view
     */
    @Override
    public View getBubbleBgView() {
        return bgView;
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // attachToRoot true places the layout's views directly under this bubble, which lets
        // bindViews find them through this view.
        LayoutInflater.from(context).inflate(R.layout.layout_live_studio_guest_guide_bubble_up_seat_ing, this, true);
        bindViews(this);
    }

    private void bindViews(View view) {
        bgView = view.findViewById(R.id.bg);
        tipView = (TextView) view.findViewById(R.id.tip);
    }

    /**
     * 设置气泡的提示文本
     */
    private void setTipText(String text) {
        // tipView is bound in the constructor, so showTip works right after creation.
        tipView.setText(text);
    }

    public void showTip(String text) {
        setTipText(text);
    }
}
