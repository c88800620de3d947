/*
 * A title bar that inflates its layout into itself and holds a title text and a top color block.
 * ButterKnife.bind in initView fills the annotated fields through the binding class, so the
 * setters work as soon as the constructor returns. The fields are package-private so that class
 * can assign them.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;

/**
 * desc 通用彩色块标题栏，包含标题的内容以及顶部色块
 */
public class GeneralColorBarTitleView extends RelativeLayout {

    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.view_color_block)
    View viewColorBar;
    int blockIndex = 1;

    public GeneralColorBarTitleView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so both constructors inflate and bind.
        this(context, attrs, 0);
    }

    public GeneralColorBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_general_color_bar_title, this);
        ButterKnife.bind(this);
    }


    /**
     * 设置是否显示顶部色块
     * @param isShowTopColorBlock
     */
    public void setShowTopColorBlock(boolean isShowTopColorBlock) {
        // GONE also removes the block from the layout, not only from view.
        viewColorBar.setVisibility(isShowTopColorBlock ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置标题
     * @param resId
     */
    public void setTitle(@StringRes int resId) {
        txvTitle.setText(resId);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        txvTitle.setText(title);
    }

}
