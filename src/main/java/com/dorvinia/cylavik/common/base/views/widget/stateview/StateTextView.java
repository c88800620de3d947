/*
 * Sets the view's alpha to half while it is pressed or disabled, and to full otherwise,
 * recomputing it on every drawable state change.
 */
package com.dorvinia.cylavik.common.base.views.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that dims while pressed or disabled.
 */
public class StateTextView extends AppCompatTextView {

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Either condition alone gives 0.5; only an enabled, unpressed view gets 1.
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
