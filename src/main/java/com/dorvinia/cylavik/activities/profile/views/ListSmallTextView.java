/*
 * Smaller variant of the list title row: a left caption plus a right-hand text area that is shown
 * only when it has text and forwards taps to a listener supplied by the caller. The constructor
 * inflates view_list_small_title and binds the child views. After that, setLeftText, setRightText
 * and setOnRightTextClickListener may be called in any order.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ListSmallTextView extends RelativeLayout {

    @BindView(R.id.txv_content)
    TextView txvContent;
    @BindView(R.id.txv_right_icon)
    IconFontTextView txvRightIcon;
    @BindView(R.id.txv_right_text)
    TextView txvRightText;
    @BindView(R.id.view_right_click_layout)
    LinearLayout viewRightClickLayout;
    /**
     * Null until setOnRightTextClickListener runs, in which case taps on the right area do
     * nothing.
     */
    public View.OnClickListener rightTextClickListener;

    public ListSmallTextView(Context context) {
        this(context, null);
    }

    public ListSmallTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListSmallTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflation comes first, because binding searches this view for the child ids.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_list_small_title, this);
        ButterKnife.bind(this);
    }

    public void setLeftText(String text) {
        txvContent.setText(text);
    }

    public void setRightText(String text) {
        txvRightText.setText(text);
        // Null or empty text sets the area to GONE, so it is neither laid out nor tappable.
        viewRightClickLayout.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightTextClickListener(View.OnClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    /**
     * The listener receives the right-hand layout as the clicked view, not this row.
     */
    @OnClick(R.id.view_right_click_layout)
    public void onViewClicked() {
        if (rightTextClickListener != null) {
            rightTextClickListener.onClick(viewRightClickLayout);
        }
    }
}
