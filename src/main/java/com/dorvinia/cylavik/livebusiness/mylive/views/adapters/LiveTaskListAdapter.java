/*
 * Shows grouped tasks in a RecyclerView with one row per TaskGroup, each row holding a title, an
 * optional tip and a vertical stack of inflated task views. Binding a row rebuilds its task stack
 * from scratch. The holder first measures every task name to widen the adapter-wide maxNameWidth,
 * then inflates each task using that width so that the names line up. Only the first row shows the
 * expand button, and its click goes to the listener set through setOnTitleClickListener.
 * maxNameWidth is shared by all holders and is never lowered, so a long name in one group also
 * widens the names in groups bound later.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.TaskItem;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.TaskGroup;

import java.util.List;

/**
 * 任务列表 适配器
 */

public class LiveTaskListAdapter extends RecyclerView.Adapter  {
    private Context context;
    /**
     * The list is held by reference and not copied; a null list gives zero rows.
     */
    private List<TaskGroup> taskGroups;

    public LiveTaskListAdapter(Context context, List<TaskGroup> taskGroups) {
        this.context = context;
        this.taskGroups = taskGroups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so this cast holds for all positions.
        bindTaskViewHolder((TaskViewHolder) holder, position);
    }

    public TaskViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.live_view_task_list, parent, false));
    }

    public void bindTaskViewHolder(TaskViewHolder holder, int position) {
        // The expand button's visibility and listener are set on both branches because holders are
        // recycled between positions.
        if (position == 0) {
            holder.expandButton.setVisibility(View.VISIBLE);
            holder.expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (titleClickListener != null) {
                        titleClickListener.onClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            holder.expandButton.setVisibility(View.INVISIBLE);
            holder.expandButton.setOnClickListener(null);
        }
        // A null group skips all text and task binding for this row.
        TaskGroup taskGroup = this.taskGroups.get(position);
        if (taskGroup != null) {
            // Appending an empty string turns a null title into the text "null" instead of passing
            // null to setText.
            holder.titleView.setText(taskGroup.title + "");
            holder.bindItems(taskGroup.tasks);
            if (!TextUtils.isEmpty(taskGroup.tip)) {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText(taskGroup.tip);
            } else {
                // INVISIBLE, unlike GONE, keeps the tip's space in the layout.
                holder.tipView.setVisibility(View.INVISIBLE);
            }

        }

    }

    public void setOnTitleClickListener(OnTitleClickListenter listener) {
        this.titleClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return taskGroups == null ? 0 : taskGroups.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {

        /**
         * 90dp converted to pixels; this is the upper cap for maxNameWidth.
         */
        public final int maxWidth = DensityUtils.dpToPx(90f);
        /**
         * These initializers run after super(itemView) has set itemView, so findView can look up
         * the child views at this point.
         */
        public TextView expandButton = findView(R.id.tv_task_enpand_btn);
        public TextView titleView = findView(R.id.tv_task_title);
        public TextView tipView = findView(R.id.tv_task_tip);
        public LinearLayout taskListLayout = findView(R.id.ll_task_list);

        public TaskViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItems(List<TaskItem> items) {
            // The old task views are cleared first, because a recycled holder still contains them.
            taskListLayout.removeAllViews();
            if (items != null && items.size() > 0) {
                // All names are measured before any view is inflated, so every task in the group
                // gets the final width rather than one that grows partway through.
                for (TaskItem item : items) {
                    updateMaxWidth(item);

                }
                for (TaskItem item : items) {
                    addTaskView(item);

                }
            }
        }

        private Paint p;

        /**
         * The Paint is created once per holder, at 10sp, and reused for every measurement.
         */
        private int measureTextWidth(String text) {
            if (p == null) {
                p = new Paint();
                p.setAntiAlias(true);
                p.setTextSize(DensityUtils.spToPx(context, 10f));
            }
            Rect bounds = new Rect();
            p.getTextBounds(text, 0, text.length(), bounds);
            // The width is the text bounds' left plus right plus 2 px; for example, bounds with
            // left 1 and right 40 give 43.
            int width = bounds.left + bounds.right + 2;
            return width;
        }

        /**
         * Raises the shared maxNameWidth to this name's width, capped at maxWidth, and skips empty
         * or null names. For example, with maxWidth at 270 px, names measuring 120 and 300 px
         * leave it at 270.
         */
        private void updateMaxWidth(TaskItem item) {
            if (!TextUtils.isEmpty(item.name)) {
                int w = measureTextWidth(item.name);
                if (w > LiveTaskListAdapter.this.maxNameWidth) {
                    if (w > maxWidth) {
                        LiveTaskListAdapter.this.maxNameWidth = maxWidth;
                    } else {
                        LiveTaskListAdapter.this.maxNameWidth = w;
                    }
                }
            }
        }

        private void addTaskView(TaskItem item) {
            View taskView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.live_item_task_info, taskListLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            taskView.setLayoutParams(params);
            TextView taskName = taskView.findViewById(R.id.tv_task_name);
            // A fixed width keeps the name column equal across tasks; the width is 0 until some
            // name has been measured.
            RelativeLayout.LayoutParams taskNameParams = new RelativeLayout.LayoutParams(maxNameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            taskName.setLayoutParams(taskNameParams);
            ProgressBar taskProgress = taskView.findViewById(R.id.pb_task_progress);
            TextView taskProgressView = taskView.findViewById(R.id.tv_task_state);
            TextView taskRemark = taskView.findViewById(R.id.tv_task_remark);
            // A target of zero or less hides the name, bar and count, leaving only the remark if
            // there is one. For example, progress 3 with target 5 shows the bar at 3 of 5 and the
            // text "3/5".
            if (item.target <= 0) {
                taskName.setVisibility(View.GONE);
                taskProgress.setVisibility(View.GONE);
                taskProgressView.setVisibility(View.GONE);
            } else {
                taskName.setVisibility(View.VISIBLE);
                taskProgress.setVisibility(View.VISIBLE);
                taskProgressView.setVisibility(View.VISIBLE);
                // The ProgressBar gets target and progress cast to int, while the count text uses
                // the values as they are.
                taskProgress.setMax((int) item.target);
                taskProgress.setProgress((int) item.progress);
                taskProgressView.setText(item.progress + "/" + item.target);
            }

            taskName.setText(item.name);
            if (!TextUtils.isEmpty(item.remark)) {
                taskRemark.setVisibility(View.VISIBLE);
                taskRemark.setText(item.remark);
            } else {
                taskRemark.setVisibility(View.GONE);
            }
            taskListLayout.addView(taskView);
        }

        /**
         * This is an unchecked cast, so the caller's declared type must match the view's real
         * class or a ClassCastException is thrown at the assignment.
         */
        protected <T extends View> T findView(int id) {
            return (T) itemView.findViewById(id);
        }
    }

    /**
     * Shared by every holder of this adapter and only ever increased, by updateMaxWidth.
     */
    private int maxNameWidth;
    /**
     * Null until setOnTitleClickListener is called; until then, clicks on the expand button are
     * ignored.
     */
    private OnTitleClickListenter titleClickListener;

    public interface OnTitleClickListenter {
        void onClick();
    }
}
