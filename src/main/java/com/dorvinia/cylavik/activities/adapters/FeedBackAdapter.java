/*
 * Shows a list of feedback problems as rows, each with a check icon and a description, and lets
 * the user pick one. The host passes in the list and an Activity and may register a click
 * listener. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and bindItem.
 * The chosen row is kept in selectedPosition and also in each problem's isChecked flag. A click
 * re-binds every row, so all icons and text colors follow the new choice.
 */
package com.dorvinia.cylavik.activities.adapters;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackProblem;

import java.util.List;

/**
 * 投诉详情列表适配器
 */
public class FeedBackAdapter extends RecyclerView.Adapter {
	/** 列表项数据源 **/
	private List<FeedbackProblem> problems = null;
	/**
	 * Used only to read strings and colors while binding rows.
	 */
	private Activity activity;
	// 选中项
	private int selectedPosition = -1;
	// 列表项点击监听
	private OnItemClickListener itemClickListener = null;

	public FeedBackAdapter(Activity activity, List<FeedbackProblem> problems) {
		this.activity = activity;
		this.problems = problems;
	}

	/**
	 * 设置列表项选中项
	 *
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		// Only stores the index. Rows already on screen are not redrawn until the adapter is
		// notified or re-binds them.
		this.selectedPosition = position;
	}

	/**
	 * 设置列表项点击监听处理
	 * 
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public ProblemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.activity_feedback_item, parent, false);
		ProblemViewHolder holder = new ProblemViewHolder(v);
		return holder;
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so bindItem is never reached with it.
		return problems != null ? problems.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever builds ProblemViewHolder.
		bindItem((ProblemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public void bindItem(final ProblemViewHolder holder, final int position) {
		final FeedbackProblem problem = problems.get(position);
		holder.descText.setText(problem.desc);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (itemClickListener != null) {
					// Reads the holder's layout position at click time instead of the captured
					// position, which can be stale after rows move. The selection is recorded only
					// when a listener is set.
					selectedPosition = holder.getLayoutPosition();
					itemClickListener.onItemClick(holder.itemView, selectedPosition, problem);
					// Clears isChecked on every item, then sets it only on the newly clicked one,
					// so at most one problem is flagged at a time.
					for (FeedbackProblem p : problems) {
						p.isChecked = false;
					}
					problems.get(selectedPosition).isChecked = true;
					// Re-binds all rows, so the old row loses its red icon and the other rows
					// switch to the dimmed text color.
					notifyDataSetChanged();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// -1 means nothing has been chosen, so every row shows the unchecked icon with full black
		// text. Once a row is chosen, say selectedPosition 2, row 2 gets the red checked icon and
		// every other row gets the unchecked icon with dimmed text.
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

	}

	/**
	 * Finds the check icon and description views once for each inflated row.
	 */
	public static class ProblemViewHolder extends RecyclerView.ViewHolder {
		public IconFontTextView radioIcon;
		public TextView descText;

		public ProblemViewHolder(View itemView) {
			super(itemView);
			this.radioIcon = (IconFontTextView) itemView.findViewById(R.id.feeedback_radio);
			this.descText = (TextView) itemView.findViewById(R.id.feeedback_desc);
		}
	}

	/**
	 * 列表项监听
	 */
	public static interface OnItemClickListener {
		void onItemClick(View view, int position, FeedbackProblem problem);

		void onItemLongClick(View view, int position, FeedbackProblem problem);
	}
}
