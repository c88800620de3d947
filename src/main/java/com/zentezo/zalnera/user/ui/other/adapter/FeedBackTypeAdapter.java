/*
 * Lists feedback categories, with each row showing a title and a description. A row click is
 * forwarded to the registered listener along with the row's current layout position and the
 * category bound to it. Unlike the problem list, it keeps no chosen state and never changes the
 * list it is given; each method brackets its body with MethodTracer entry and exit calls on one
 * id.
 */
package com.zentezo.zalnera.user.ui.other.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;

import java.util.List;

public class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference; it is read but never modified here.
     */
    private List<FeedbackCategory> categories = null;

    public FeedBackTypeAdapter(List<FeedbackCategory> categories){
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(90786);
        // A null list is treated as empty, so no rows are shown.
        if (categories != null) {
            int size = categories.size();
            MethodTracer.o(90786);
            return size;
        }
        MethodTracer.o(90786);
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackTypeAdapter.ViewHolder holder, int position) {
        MethodTracer.i(90787);
        bindItem(holder, position);
        MethodTracer.o(90787);
    }

    @NonNull
    @Override
    public FeedBackTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(90784);
        ViewHolder viewHolder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feedback_type_item,parent,false);
        viewHolder = new ViewHolder(view);
        MethodTracer.o(90784);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.feedback_type_item_title);
            descText = itemView.findViewById(R.id.feedback_type_item_desc);
        }
    }
    /**
     * Clicks only reach the caller once this is set. It can be set after rows are bound, because
     * the handler reads the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FeedbackCategory category);

        void onItemLongClick(View view, int position, FeedbackCategory category);
    }

    public void bindItem(@NonNull FeedBackTypeAdapter.ViewHolder holder, int position) {
        MethodTracer.i(90785);
        // Position must be a valid index into the list.
        final FeedbackCategory category = categories.get(position);
        // For a null entry nothing is set, so the holder's views and click handler stay as they
        // were from its previous bind.
        if(category!= null){
            holder.titleText.setText(category.title);
            holder.descText.setText(category.desc);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(83566);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (onItemClickListener != null) {
                        // Read at click time, so the reported index matches where the row sits now
                        // rather than where it was when bound.
                        int layoutPosition =holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition, category);
                    }
                    // Reports how long the click handling took, measured from the start of
                    // onClick.
                    CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                    MethodTracer.o(83566);
                }
            });
        }
        MethodTracer.o(90785);
    }
}
