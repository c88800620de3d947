/*
 * Shows a people count inside a centered 60 dp square badge. Each constructor passes into init,
 * which inflates the layout into this view, sets its size, background and gravity, and only then
 * binds mLikeNum. Because of that order, setPeopleNum can be used only after construction has
 * finished.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class MyFunLikeEntryView extends RelativeLayout implements ICustomLayout {

    @BindView(R.id.fun_like_entry_people)
    public TextView mLikeNum;

    public MyFunLikeEntryView(Context context) {
        this(context, null);
    }

    public MyFunLikeEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFunLikeEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, getLayoutId(), this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 60.0F), DensityUtils.dpToPx(context, 60.0F));
        this.setLayoutParams(params);
        this.setBackgroundResource(R.drawable.group_2);
        this.setGravity(Gravity.CENTER);
        // Binding has to follow inflation, because the text view is looked up among the children
        // that inflate just added.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_fun_entry;
    }

    /**
     * Puts the count in front of the localized suffix, so 12 becomes "12" followed by that string,
     * with no number formatting applied.
     */
    public void setPeopleNum(int peopleNum) {
        mLikeNum.setText(peopleNum + getContext().getResources().getString(R.string.live_fun_people));
    }
}
