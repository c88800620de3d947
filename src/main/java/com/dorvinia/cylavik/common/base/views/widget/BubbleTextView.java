package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a guide bubble: shown until {@link #hideDelayed(long)}'s time runs out, then gone,
 * telling its {@link OnHideListener}.
 */
public class BubbleTextView extends AppCompatTextView {

    public interface OnHideListener {
        void onHide();
    }

    private OnHideListener onHideListener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
            if (onHideListener != null) {
                onHideListener.onHide();
            }
        }
    };

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHideListener(OnHideListener listener) {
        onHideListener = listener;
    }

    /** Shows the bubble again and drops a hide still pending. */
    public void reset() {
        cancelHide();
        setVisibility(View.VISIBLE);
    }

    /** Hides the bubble after the given milliseconds. */
    public void hideDelayed(long delayMillis) {
        cancelHide();
        postDelayed(hideRunnable, delayMillis);
    }

    public void cancelHide() {
        removeCallbacks(hideRunnable);
    }
}
