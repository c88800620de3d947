/*
 * A vertical LinearLayout that inflates the rank layout into itself and caches its cover, rank and
 * count children. It installs a click listener whose body only passes the click to the
 * instrumentation enter and exit calls. It also works out a fixed height of 59dp in pixels once,
 * at construction, and getMHeight returns that value.
 */
package com.dorvinia.cylavik.livebusiness.litchi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLizhiRankLayout extends LinearLayout {
    private ImageView coverImage;
    private TextView rankText;
    private TextView countText;
    private int height;

    public MyLizhiRankLayout(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLizhiRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Converted once with the device density; the value is only stored here, not applied to
        // the layout params.
        height = DensityUtils.dpToPx(getContext(), 59);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_my_lizhi_rank, this);

        coverImage = (ImageView) findViewById(R.id.my_img_radio_cover);
        rankText = (TextView) findViewById(R.id.txt_radio_lichi_rank);
        countText = (TextView) findViewById(R.id.txt_lichi_count);

        // Setting any listener also makes the layout clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public int getMHeight() {
        return height;
    }
}
