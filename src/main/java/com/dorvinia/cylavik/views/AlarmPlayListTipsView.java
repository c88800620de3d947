/*
 * Relative layout that inflates its own tips layout and lets callers show or hide the empty-list
 * tip text.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;

public class AlarmPlayListTipsView extends RelativeLayout {

    private TextView tipsView;

    public AlarmPlayListTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmPlayListTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Attaching to this makes the tip a child, so the findViewById below can find it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_alarm_playlist_tips, this, true);
        tipsView = (TextView) findViewById(R.id.list_empty_tips);
    }

    public void setTipsStatus(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden tip takes no layout space.
        tipsView.setVisibility(visible ? VISIBLE : GONE);
    }
}
