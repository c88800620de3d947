/*
 * Shows feedback problems as a single-choice list in a RecyclerView. onCreateViewHolder inflates a
 * row and finds its check icon and description view. onBindViewHolder hands each row to bindItem,
 * which fills the text, attaches a click handler and paints the row from selectedPosition. A click
 * records the row's layout position, calls the listener, moves the isChecked flag to that problem
 * and rebinds every row, so the bind step, which reads only selectedPosition, repaints the new
 * choice.
 */
package com.zentezo.zalnera.user.other.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;

import java.util.List;

public class UserOtherFeedBackAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference from the constructor; the click handler writes isChecked into these same
     * problem objects, so whoever holds this list sees the change.
     */
    private List<FeedbackProblem> feedbackProblems;
    private Activity activity;
    //1.定义条目的监听器
    private OnItemClickListener itemClickListener;
    // 记录选择的位置
    private int selectedPosition = -1;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public UserOtherFeedBackAdapter(Activity activity, List<FeedbackProblem> feedbackProblems) {
        this.activity = activity;
        this.feedbackProblems = feedbackProblems;
    }

    /**
     * Runs on every bind, so a recycled row gets a fresh click handler that captures the problem
     * for its current position.
     */
    public void bindItem(final ViewHolder holder, int position) {
        MethodTracer.i(34574);
        final FeedbackProblem problem = feedbackProblems.get(position);
        holder.descText.setText(problem.desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34572);
                CobraClickReport.startTrace(v);
                //4.不为null的就回调onItemClick方法
                if (itemClickListener != null) {
                    // The position is read at click time rather than taken from the bind call.
                    // Selection changes only when a listener is set; with none, a click does
                    // nothing beyond the tracing calls.
                    selectedPosition = holder.getLayoutPosition();

                    itemClickListener.onItemClick(holder.itemView, selectedPosition, problem);
                    // Clears isChecked on every item, then sets it only on the newly clicked one,
                    // so at most one problem is flagged at a time.
                    for (FeedbackProblem p : feedbackProblems) {
                        p.isChecked = false;
                    }
                    feedbackProblems.get(selectedPosition).isChecked = true;
                    // Rebinds all rows so the previous choice loses its checked icon and the new
                    // one gains it.
                    notifyDataSetChanged();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34572);
            }
        });
        // 根据选中位置设置勾选图标和文字颜色
        if (selectedPosition == -1) {
            holder.radioIcon.setText(activity.getResources().getString(R.string.ic_unselected_check_box));
            holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_8066625b));
            holder.descText.setTextColor(activity.getResources().getColor(R.color.color_000000));
        } else {
            if (position == selectedPosition) {
                holder.radioIcon.setText(activity.getResources().getString(R.string.ic_select_check_box));
                holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_fe5353));
                holder.descText.setTextColor(activity.getResources().getColor(R.color.color_000000));
            } else {
                holder.radioIcon.setText(activity.getResources().getString(R.string.ic_unselected_check_box));
                holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_8066625b));
                holder.descText.setTextColor(activity.getResources().getColor(R.color.color_4d000000));
            }
        }
        MethodTracer.o(34574);
    }

    /**
     * Always returns this class's ViewHolder, which the cast in onBindViewHolder depends on.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(34573);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_other_item_feedback, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        MethodTracer.o(34573);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public IconFontTextView radioIcon;
        public TextView descText;


        public ViewHolder(View itemView) {
            super(itemView);
            radioIcon = itemView.findViewById(R.id.feeedback_radio);
            descText = itemView.findViewById(R.id.feeedback_desc);
        }
    }


    //2.2定义OnItemClickListener接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, FeedbackProblem problem);

        void onItemLongClick(View view, int position, FeedbackProblem problem);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(34575);
        // A null list yields 0 rows. MethodTracer.o runs before each return, so every i call is
        // closed.
        if (feedbackProblems != null) {
            int size = feedbackProblems.size();
            MethodTracer.o(34575);
            return size;
        }
        MethodTracer.o(34575);
        return 0;
    }

    /**
     * Only stores the value and does not touch isChecked or redraw anything; visible rows show the
     * new value only after the caller triggers a refresh.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(34576);
        bindItem((ViewHolder) holder, position);
        MethodTracer.o(34576);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(34577);
        ViewHolder createViewHolder = createItemViewHolder(parent, viewType);
        MethodTracer.o(34577);
        return createViewHolder;
    }
}
