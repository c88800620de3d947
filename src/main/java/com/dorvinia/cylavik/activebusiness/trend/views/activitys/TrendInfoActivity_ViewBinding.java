/*
 * Binds TrendInfoActivity's header, refresh/load list and emoji message editor from its layout,
 * and clears them again. It uses the same pattern as the share screen: required lookups by id in
 * the constructor, and a one-time unbind that nulls the fields.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class TrendInfoActivity_ViewBinding implements Unbinder {

    private TrendInfoActivity target;

    @UiThread
    public TrendInfoActivity_ViewBinding(TrendInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if its id is missing or the view has a
        // different class.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.trend_info_header, "field 'mHeader'", Header.class);
        target.mSwipeRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.trend_info_refresh_recycler_layout,
                "field 'mSwipeRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
        target.mTrendEmojiMsgEditor = Utils.findRequiredViewAsType(source, R.id.trend_info_chat_toolbar,
                "field 'mTrendEmojiMsgEditor'", TrendEmojiMsgEditor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrendInfoActivity target = this.target;
        // Calling unbind() twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.mSwipeRefreshLoadRecyclerLayout = null;
        target.mTrendEmojiMsgEditor = null;
    }
}
