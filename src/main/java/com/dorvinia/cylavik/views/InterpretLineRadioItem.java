/*
 * Radio-style item that inflates its layout into itself and looks up a title, a description and an
 * icon view by id.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class InterpretLineRadioItem extends RelativeLayout {
    private TextView descView;
    private IconFontTextView iconView;
    private TextView titleView;

    /**
     * Passes defStyle 0 so that initViews runs once, through the three-argument constructor.
     */
    public InterpretLineRadioItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InterpretLineRadioItem(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot true adds the inflated views as children of this RelativeLayout, which the
        // findViewById calls below rely on to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_radio_item, this, true);
        this.titleView = (TextView) findViewById(R.id.interpret_title);
        this.descView = (TextView) findViewById(R.id.interpret_desc);
        this.iconView = (IconFontTextView) findViewById(R.id.interpret_icon);
    }
}
