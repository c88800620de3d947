/*
 * Renders a TrendMessageCount as a tappable message bar row. The two overrides named a forward to
 * createViewHolder, which inflates the bar layout, and to bindMessageCount, which fills the count
 * badge and routes row taps to the listener given through setListener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.viewholder.MessageBarViewHolder;
import com.dorvinia.cylavik.core.model.trend.TrendMessageCount;

public class TrendNewMessageBarProvider extends me.drakeet.multitype.a<TrendMessageCount, MessageBarViewHolder> {


    @Override
    protected void a(@NonNull MessageBarViewHolder messageBarViewHolder, @NonNull TrendMessageCount messageCount) {
        bindMessageCount(messageBarViewHolder, messageCount);
    }

    @NonNull
    @Override
    protected MessageBarViewHolder a(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected MessageBarViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.trend_list_header_remind, viewGroup, false);
        MessageBarViewHolder holder = new MessageBarViewHolder(v);
        return holder;
    }


    protected void bindMessageCount(@NonNull MessageBarViewHolder messageBarViewHolder, @NonNull TrendMessageCount messageCount) {
        TextView messageCountTextView = (TextView) messageBarViewHolder.itemView.findViewById(R.id.tv_message_count);
        // Counts above 99 are capped for display, e.g. 150 shows "99+" and 7 shows "7".
        String count = messageCount.count > 99 ? "99+" : messageCount.count + "";
        // A zero count hides the badge; any other value, negative included, shows it.
        if (messageCount.count != 0) {
            messageCountTextView.setBackgroundResource(R.drawable.shape_bg_fe5353_8);
            // Scale is set back to 1 whenever the badge is shown, so a holder reused by the
            // RecyclerView shows the badge at normal size.
            messageCountTextView.setScaleX((float) 1.0);
            messageCountTextView.setScaleY((float) 1.0);
            messageCountTextView.setVisibility(View.VISIBLE);
            messageCountTextView.setText(String.valueOf(count));

        } else {
            messageCountTextView.setVisibility(View.GONE);
        }
        // The click listener is replaced on every bind and reads the listener field only at click
        // time, so setListener also reaches rows bound earlier; with no listener set, a tap does
        // nothing.
        messageBarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Null until setListener is called; one listener is shared by every row this provider binds.
     */
    private TrendNewMessageBarListener listener;

    public interface TrendNewMessageBarListener {
        void onItemClick();
    }

    public void setListener(TrendNewMessageBarListener listener) {
        this.listener = listener;
    }
}
