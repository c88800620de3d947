/*
 * Card variant whose content is inflated from a layout whose root is a TrendCardImageAndTextView.
 * Each refresh renders the trend either plainly or with the set style, then wires item taps and
 * picture taps to the base card's handlers.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardImageAndTextView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardImageAndTextItem extends BaseTrendCardItem {

    /**
     * Has no initializer, so the view assigned in createContentView during the base constructor is
     * kept.
     */
    private TrendCardImageAndTextView imageTextView;

    public TrendCardImageAndTextItem(Context context) {
        this(context, null);
    }

    public TrendCardImageAndTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        imageTextView = (TrendCardImageAndTextView) inflate(getContext(),
                R.layout.view_stub_trend_card_image_text, null);
        return imageTextView;
    }

    @Override
    protected void bindContent() {
        // 4 is the base default. Any other value given through setStyle before setTrendData is
        // passed on to setDataWithStyle.
        if (style == 4) {
            imageTextView.setData(trend);
        } else {
            imageTextView.setDataWithStyle(trend, style);
        }
        imageTextView.setOnClickListener(itemClickListener);
        imageTextView.setOnImageItemClickListener(pictureClickListener);
        imageTextView.setCobubTab(cobubTab);
        Logger.debug("view stub inflate image text");
    }
}
