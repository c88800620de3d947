/*
 * A trend card whose body is a playlist view. createContentView inflates the playlist layout
 * without a parent and stores it in the field that bindContent reads, so bindContent depends on
 * createContentView having run first. Binding passes on the listener and tab value, then binds the
 * position and trend with a fixed style value of 4.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardPlaylistView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardPlaylistItem extends BaseTrendCardItem {
    private TrendCardPlaylistView playlistView;

    public TrendCardPlaylistItem(Context context) {
        this(context, null);
    }

    public TrendCardPlaylistItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        playlistView = (TrendCardPlaylistView) inflate(getContext(), R.layout.view_stub_trend_card_playlist, null);
        return playlistView;
    }

    @Override
    protected void bindContent() {
        playlistView.setTrendCardItemListener(listener);
        playlistView.setCobubTab(cobubTab);
        playlistView.bindTrendItem(position, trend, 4);
        Logger.log("view stub inflate playlist");
    }
}
