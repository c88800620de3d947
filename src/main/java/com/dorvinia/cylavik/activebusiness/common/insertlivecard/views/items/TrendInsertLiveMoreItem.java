/*
 * A fixed-size tile for a horizontal row of live cards. On construction it inflates its layout
 * into itself and gives itself layout params of 114dp width, the parent's full height and a 16dp
 * right margin. setData from IItemView forwards to bindItem.
 */
package com.dorvinia.cylavik.activebusiness.common.insertlivecard.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.models.bean.SimpleMoreLiveCard;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class TrendInsertLiveMoreItem extends LinearLayout implements ICustomLayout, IItemView<SimpleMoreLiveCard> {

    /**
     * Instance field initializers run after super(context, attrs) returns and before init is
     * called, so both pixel sizes are ready when init reads them.
     */
    private final int rightMargin = DensityUtils.dpToPx(16.0F);
    private final int width = DensityUtils.dpToPx(114.0F);

    @Override
    public void setData(int position, SimpleMoreLiveCard data) {
        bindItem(position, data);
    }

    public TrendInsertLiveMoreItem(Context context) {
        // Delegates with null attributes, so init always runs through the two-argument
        // constructor.
        this(context, null);
    }

    public TrendInsertLiveMoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated layout's views as children of this tile.
        View.inflate(context,getLayoutId(),this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,0,rightMargin,0);
        setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trend_live_card_more_item;
    }

    public void bindItem(int position, SimpleMoreLiveCard insertLiveCardData) {
    }
}
