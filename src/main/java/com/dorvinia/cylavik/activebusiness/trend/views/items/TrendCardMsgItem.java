/*
 * A clickable RelativeLayout row that shows a message update count and reports taps to a listener.
 * Construction inflates the layout into the row, binds the count field and installs a click
 * handler on the whole row. The caller sets the public data and position fields and the listener.
 * A tap passes the current position and data, so before they are set it reports position 0 and
 * null data.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendMessageUpdate;

public class TrendCardMsgItem extends RelativeLayout {

    @BindView(R.id.trend_card_msg_update_count)
    public TextView mMsgUpdateCount;

    public TrendMessageUpdate data;
    public int position;
    public TrendCardMsgItemListener listener;

    public void setTrendCardMsgItemListener(TrendCardMsgItemListener trendCardMsgItemListener) {
        listener = trendCardMsgItemListener;
    }

    public TrendCardMsgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_trend_card_msg_item, this);
        // Binding must follow inflation because the count view is found among the children that
        // the inflate call just added.
        ButterKnife.bind(this);
    }

    public void init() {
        inflateLayout();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // With no listener set, a tap does nothing.
                    listener.onItemClicked(position, data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public TrendMessageUpdate getData() {
        return data;
    }

    public interface TrendCardMsgItemListener {
        void onItemClicked(int position, TrendMessageUpdate trendMessageUpdate);
    }
}
