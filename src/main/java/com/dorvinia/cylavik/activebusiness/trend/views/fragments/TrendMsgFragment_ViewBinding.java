/*
 * Wires a TrendMsgFragment to its inflated layout. The constructor looks up five views in the
 * given source view by id, assigns them to the fragment's fields and attaches a debounced click
 * handler to the check-trend view. unbind reverses all of this. The constructor must run after the
 * layout exists, and unbind may run only once per binding.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class TrendMsgFragment_ViewBinding implements Unbinder {
    private TrendMsgFragment target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View checkTrendView;

    @UiThread
    public TrendMsgFragment_ViewBinding(final TrendMsgFragment trendMsgFragment, View source) {
        this.target = trendMsgFragment;
        trendMsgFragment.mSwipeRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.trend_msg_list_refresh_recycler_layout, "field 'mSwipeRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
        trendMsgFragment.mTrendEmojiMsgEditor = Utils.findRequiredViewAsType(source, R.id.trend_msg_chat_toolbar, "field 'mTrendEmojiMsgEditor'", TrendEmojiMsgEditor.class);
        trendMsgFragment.mReplyTrendLayout = Utils.findRequiredViewAsType(source, R.id.trend_msg_reply_trend_layout, "field 'mReplyTrendLayout'", FrameLayout.class);
        trendMsgFragment.mReplyTrendFrom = Utils.findRequiredViewAsType(source, R.id.trend_msg_trend_from, "field 'mReplyTrendFrom'", TextView.class);
        // The view is looked up once as a plain View and then cast for the field, so the same
        // instance both fills mCheckTrend and receives the click listener. A missing id fails here
        // with the quoted description.
        View view = Utils.findRequiredView(source, R.id.trend_msg_check_trend, "field 'mCheckTrend' and method 'enterTrend'");
        trendMsgFragment.mCheckTrend = Utils.castView(view, R.id.trend_msg_check_trend, "field 'mCheckTrend'", TextView.class);
        this.checkTrendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The enter and exit instrumentation calls bracket enterTrend, so the click is
                // reported around the fragment's own handling.
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                trendMsgFragment.enterTrend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TrendMsgFragment trendMsgFragment = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (trendMsgFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        trendMsgFragment.mSwipeRefreshLoadRecyclerLayout = null;
        trendMsgFragment.mTrendEmojiMsgEditor = null;
        trendMsgFragment.mReplyTrendLayout = null;
        trendMsgFragment.mReplyTrendFrom = null;
        trendMsgFragment.mCheckTrend = null;
        this.checkTrendView.setOnClickListener(null);
        this.checkTrendView = null;
    }
}
