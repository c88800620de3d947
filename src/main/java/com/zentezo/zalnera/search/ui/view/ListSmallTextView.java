/*
 * Small list header with a left text and a right text. The right text's clickable area is hidden
 * when that text is empty. The constructor inflates ViewListSmallTitleBinding into this
 * RelativeLayout and routes clicks on the right area through an OnLizhiClickListener to
 * performRightTextClick. That method calls the listener stored by setOnRightTextClickListener,
 * looked up at click time. ListSmallTextItemProvider sets the texts and listener on every bind and
 * then adjusts the inflated root's padding and margins.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.databinding.ViewListSmallTitleBinding;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;

/**
 * 列表标题 右侧文字可点击，为空时隐藏
 */
public class ListSmallTextView extends RelativeLayout {

    private ViewListSmallTitleBinding binding;
    /**
     * Public and initially null. While it is null, right-side taps reach performRightTextClick but
     * call nothing.
     */
    public View.OnClickListener rightTextClickListener;

    public ListSmallTextView(Context context) {
        this(context, null);
    }

    public ListSmallTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListSmallTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        MethodTracer.i(36199);
        binding = ViewListSmallTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Registered once here. Replacing rightTextClickListener later needs no new registration,
        // because the click is forwarded at tap time.
        binding.viewRightClickLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36198);
                performRightTextClick();
                MethodTracer.o(36198);
            }
        });
        MethodTracer.o(36199);
    }

    public void performRightTextClick() {
        MethodTracer.i(36202);
        if (rightTextClickListener != null) {
            // The clicked right area, not this header view, is passed to the listener.
            rightTextClickListener.onClick(binding.viewRightClickLayout);
        }
        MethodTracer.o(36202);
    }

    public void setLeftText(String leftText) {
        MethodTracer.i(36200);
        binding.txvContent.setText(leftText);
        MethodTracer.o(36200);
    }

    public void setOnRightTextClickListener(OnClickListener clickListener) {
        this.rightTextClickListener = clickListener;
    }

    public void setRightText(String rightText) {
        MethodTracer.i(36201);
        binding.txvRightText.setText(rightText);
        // A null or empty string hides the whole clickable right area, so no tap can reach the
        // listener while there is no right text.
        binding.viewRightClickLayout.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        MethodTracer.o(36201);
    }
}
