package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;

/**
 * The result line PullToRefreshView lays over its content when a refresh has ended: hidden until
 * showView, then it shows the refreshed text for a moment and hides again.
 */
public class RefreshResultView extends TextView {

    private static final long SHOW_DURATION = 1500L;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public RefreshResultView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.lizhi_refresh_state_refresh_done);
        setVisibility(View.GONE);
    }

    public void showView() {
        removeCallbacks(hideRunnable);
        setVisibility(View.VISIBLE);
        postDelayed(hideRunnable, SHOW_DURATION);
    }
}
