/*
 * Shows feedback categories as rows with a title and a description, and reports which one was
 * tapped. Unlike the problem list, it keeps no selection. Each bind sets the texts and a click
 * listener, and the listener passes the row's view, its current layout position and the category
 * to the registered listener.
 */
package com.dorvinia.cylavik.activities.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.FeedbackCategory;

import java.util.List;

/**
 * 投诉类型列表适配器
 */
public class FeedBackTypeAdapter extends RecyclerView.Adapter
{
	/** 列表项数据源 **/
	private List<FeedbackCategory> categories = null;
	// 列表项点击监听
	private OnItemClickListener itemClickListener = null;

	public FeedBackTypeAdapter(List<FeedbackCategory> categories) {
		this.categories = categories;
	}

	/**
	 * 设置列表项点击监听处理
	 * 
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public CategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.activity_feedback_type_item, parent, false);
		CategoryViewHolder holder = new CategoryViewHolder(v);
		return holder;
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows.
		return categories != null ? categories.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder only builds CategoryViewHolder.
		bindItem((CategoryViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public void bindItem(final CategoryViewHolder holder, final int position) {

		final FeedbackCategory category = categories.get(position);
		// A null entry is skipped, so neither text nor a click listener is set for that row.
		if (category != null) {
			holder.titleText.setText(category.title);
			holder.descText.setText(category.desc);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					if (itemClickListener != null) {
						// This position shadows the bound one and is read at click time, so it
						// stays correct if rows move after binding. Taps are dropped when no
						// listener is set.
						int position = holder.getLayoutPosition();
						itemClickListener
								.onItemClick(holder.itemView, position, category);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;
		public TextView descText;

		public CategoryViewHolder(View itemView) {
			super(itemView);
			this.titleText = (TextView) itemView.findViewById(R.id.feedback_type_item_title);
			this.descText = (TextView) itemView.findViewById(R.id.feedback_type_item_desc);
		}
	}

	/**
	 * 列表项监听
	 */
	public static interface OnItemClickListener {
		void onItemClick(View view, int position, FeedbackCategory problem);

		void onItemLongClick(View view, int position, FeedbackCategory problem);
	}
}
