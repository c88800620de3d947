/*
 * Title view for the search home list, showing a left text and a right text whose clickable area
 * is shown only when that text is non-empty. The constructor inflates the layout into this view
 * and wires the right area to an OnLizhiClickListener. Its onNoDoubleClick forwards to
 * performRightTextClick, which calls whatever listener setOnRightTextClickListener has stored.
 * Because the listener is looked up at click time, it can be set or replaced after construction
 * without rewiring the view.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.databinding.ViewListHomeTitleBinding;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;

/**
 * 搜索首页通用列表标题
 */
public class ListHomeTitleTextView extends RelativeLayout {

    private ViewListHomeTitleBinding binding;
    /**
     * Null by default. A null listener makes taps on the right area do nothing beyond the click
     * wrapper.
     */
    public View.OnClickListener rightTextClickListener;

    public ListHomeTitleTextView(Context context) {
        this(context, null);
    }

    public ListHomeTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHomeTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        MethodTracer.i(36194);
        binding = ViewListHomeTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Wired once during construction. Later changes to rightTextClickListener take effect
        // without re-registering this listener.
        binding.viewRightClickLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36193);
                performRightTextClick();
                MethodTracer.o(36193);
            }
        });
        MethodTracer.o(36194);
    }

    public void performRightTextClick() {
        MethodTracer.i(36197);
        if (rightTextClickListener != null) {
            // The listener receives the right click area, not this title view, as its View
            // argument.
            rightTextClickListener.onClick(binding.viewRightClickLayout);
        }
        MethodTracer.o(36197);
    }

    public void setLeftText(String leftText) {
        MethodTracer.i(36195);
        binding.txvContent.setText(leftText);
        MethodTracer.o(36195);
    }

    public void setOnRightTextClickListener(OnClickListener clickListener) {
        this.rightTextClickListener = clickListener;
    }

    public void setRightText(String rightText) {
        MethodTracer.i(36196);
        binding.txvRightText.setText(rightText);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // clickable right area as well as clearing its text.
        binding.viewRightClickLayout.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        MethodTracer.o(36196);
    }
}
