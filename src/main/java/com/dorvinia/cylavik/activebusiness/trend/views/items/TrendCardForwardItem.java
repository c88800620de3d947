/*
 * Card variant whose content is a TrendCardForwardView built in code. Each refresh passes it the
 * tab, position and trend, and routes its item and origin taps to the base card's listeners
 * through forwardListener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardForwardView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardForwardItem extends BaseTrendCardItem {

    /**
     * Has no initializer, so the view assigned in createContentView during the base constructor is
     * kept.
     */
    private TrendCardForwardView forwardView;

    public TrendCardForwardItem(Context context) {
        this(context, null);
    }

    public TrendCardForwardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        forwardView = new TrendCardForwardView(getContext());
        return forwardView;
    }

    @Override
    protected void bindContent() {
        // Re-applies the whole-card click on every bind, matching what the base constructor set.
        setOnClickListener(itemClickListener);
        forwardView.setCobubTab(cobubTab);
        forwardView.bindData(position, trend);
        forwardView.setTrendCardForwardViewListener(forwardListener);
        Logger.debug("view stub inflate forward");
    }
}
