/*
 * Shows feedback categories, each with a title and description, in a RecyclerView and forwards row
 * clicks to a listener. onCreateViewHolder inflates the row layout and finds both text views.
 * onBindViewHolder hands each row to bindItem, which fills the text and attaches a click handler
 * that reports the row's layout position together with its category. The adapter keeps no
 * selection state of its own.
 */
package com.zentezo.zalnera.user.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;

import java.util.List;

public class UserOtherFeedBackTypeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor; a null list shows as zero rows.
     */
    private List<FeedbackCategory> categories;

    //1.定义条目的监听器
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public UserOtherFeedBackTypeAdapter(List<FeedbackCategory> categories) {
        this.categories = categories;
    }

    public void bindItem(final ViewHolder holder, int position) {
        MethodTracer.i(34580);
        final FeedbackCategory category = categories.get(position);
        // For a null entry nothing is set, so the row keeps the text and click handler from its
        // previous bind.
        if (category != null) {
            holder.titleText.setText(category.title);
            holder.descText.setText(category.desc);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(34578);
                    CobraClickReport.startTrace(v);
                    //4.不为null的就回调onItemClick方法
                    if (itemClickListener != null) {
                        // Read at click time, so the reported position is where the row sits now,
                        // which can differ from the position it was bound with.
                        int position = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, position, category);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(34578);
                }
            });
        }
        MethodTracer.o(34580);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(34579);
        //自定义一个布局文件
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_other_item_feedback_type, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        MethodTracer.o(34579);
        return vh;
    }

    //2.自定义ViewHolder，其继承RecyclerView.ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.feedback_type_item_title);
            descText = itemView.findViewById(R.id.feedback_type_item_desc);
        }

    }


    //2.2定义OnItemClickListener接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, FeedbackCategory category);

        void onItemLongClick(View view, int position, FeedbackCategory category);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(34581);
        // MethodTracer.o runs on both return paths, so every i call is closed.
        if (categories != null) {
            int size = categories.size();
            MethodTracer.o(34581);
            return size;
        }
        MethodTracer.o(34581);
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(34582);
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
        MethodTracer.o(34582);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(34583);
        ViewHolder createViewHolder = createItemViewHolder(parent, viewType);
        MethodTracer.o(34583);
        return createViewHolder;
    }
}
