/*
 * A trend card whose body is a program view. createContentView inflates the program layout without
 * a parent and stores it in the field that bindContent reads, so content must be created before it
 * is bound. Binding passes on the listener and tab value. It then calls bindItem when style is 4,
 * and bindItemWithStyle with the style for any other value.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardProgramView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardProgramItem extends BaseTrendCardItem {
    private TrendCardProgramView programView;

    public TrendCardProgramItem(Context context) {
        this(context, null);
    }

    public TrendCardProgramItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        programView = (TrendCardProgramView) inflate(getContext(), R.layout.view_stub_trend_card_program, null);
        return programView;
    }

    @Override
    protected void bindContent() {
        programView.setTrendCardItemListener(listener);
        programView.setCobubTab(cobubTab);
        if (style == 4) {
            programView.bindItem(position, trend);
        } else {
            programView.bindItemWithStyle(position, trend, style);
        }
        Logger.log("view stub inflate program");
    }
}
