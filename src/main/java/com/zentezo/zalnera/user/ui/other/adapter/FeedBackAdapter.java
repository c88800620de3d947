/*
 * Shows a single-choice list of feedback problems in a RecyclerView. onCreateViewHolder inflates a
 * row with a radio icon and a description, and onBindViewHolder hands off to bindItem, which fills
 * the text and paints the icon and colors from selectedPosition. A row click stores that row's
 * layout position as the selection and notifies the registered listener. It then marks only that
 * problem as checked in the list and rebinds every row so the old selection loses its highlight.
 * The adapter keeps the caller's list by reference, so the caller sees the isChecked changes, and
 * each method brackets its body with MethodTracer entry and exit calls on one id.
 */
package com.zentezo.zalnera.user.ui.other.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private List<FeedbackProblem> problems = null;
    /**
     * Index of the highlighted row. A value of -1 means nothing is chosen yet, which bindItem
     * paints differently from a row that is simply not the chosen one.
     */
    private int selectedPosition = -1;
    /**
     * Used only to resolve the strings and colors for the icon and text.
     */
    private Activity activity;

    public FeedBackAdapter(Activity activity, List<FeedbackProblem> problems){
        this.activity = activity;
        this.problems = problems;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(92436);
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (problems != null) {
            int size = problems.size();
            MethodTracer.o(92436);
            return size;
        }
        MethodTracer.o(92436);
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackAdapter.ViewHolder holder, int position) {
        MethodTracer.i(92437);
        bindItem(holder, position);
        MethodTracer.o(92437);
    }

    @NonNull
    @Override
    public FeedBackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(92434);
        ViewHolder viewHolder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feedback_item,parent,false);
        viewHolder = new ViewHolder(view);
        MethodTracer.o(92434);
        return viewHolder;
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
    /**
     * Only stores the index; rows show it the next time they are bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FeedbackProblem problem);

        void onItemLongClick(View view, int position, FeedbackProblem category);
    }

    public void bindItem(@NonNull FeedBackAdapter.ViewHolder holder, int position) {
        MethodTracer.i(92435);
        // Position must be within the list. The problem captured here is the one the click handler
        // reports, even if the row later moves.
        final FeedbackProblem problem = problems.get(position);
        holder.descText.setText(problem.desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(89620);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from the bound
                    // position, and the selection only changes when a listener is set.
                    selectedPosition = holder.getLayoutPosition();
                    // The listener runs before the isChecked flags below are updated, so the items
                    // it can reach still carry the previous choice.
                    onItemClickListener.onItemClick(holder.itemView, selectedPosition, problem);
                    // Clears isChecked on every item, then sets it only on the newly clicked one,
                    // so at most one problem is flagged at a time.
                    for (FeedbackProblem p : problems) {
                        p.isChecked = false;
                    }
                    problems.get(selectedPosition).isChecked=true;
                    // Rebinds all rows, because both the newly chosen row and the previously
                    // chosen one must repaint.
                    notifyDataSetChanged();
                }
                // Reports how long the click handling took, measured from the start of onClick.
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(89620);
            }
        });
        // There are three looks. With no choice, every row has the empty box and black text. With
        // a choice, the chosen row gets the filled box in the highlight color, and the others keep
        // the empty box with dimmer text.
        if(selectedPosition == -1){
            holder.radioIcon.setText(activity.getResources().getString(R.string.ic_unselected_check_box));
            holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_8066625b));
            holder.descText.setTextColor(activity.getResources().getColor(R.color.color_000000));
        }else{
            if(position==selectedPosition){
                holder.radioIcon.setText(activity.getResources().getString(R.string.ic_select_check_box));
                holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_fe5353));
                holder.descText.setTextColor(activity.getResources().getColor(R.color.color_000000));
            }else{
                holder.radioIcon.setText(activity.getResources().getString(R.string.ic_unselected_check_box));
                holder.radioIcon.setTextColor(activity.getResources().getColor(R.color.color_8066625b));
                holder.descText.setTextColor(activity.getResources().getColor(R.color.color_4D000000));
            }
        }
        MethodTracer.o(92435);
    }
}
