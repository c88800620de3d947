/*
 * Supplies the header row of a comment list. onCreateViewHolder inflates the header layout and
 * binds its description view through the holder. onBindViewHolder then writes the item's position
 * and description into that holder.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCommentHeaderItem;
import com.dorvinia.cylavik.common.base.views.adapters.BaseItemViewProvider;

public class TrendCommentHeaderProvider extends
        BaseItemViewProvider<TrendCommentHeaderItem, TrendCommentHeaderProvider.ViewHolder> {


    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        View view = inflater.inflate(R.layout.view_trend_comment_item_header, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TrendCommentHeaderItem item, int position) {
        // The position is stored on each bind, so the holder tracks the row it currently shows.
        holder.setPosition(position);
        holder.tvDescription.setText(item.description);
    }

    class ViewHolder extends BaseItemViewProvider.BaseViewHolder {


        @BindView(R.id.tv_description)
        TextView tvDescription;

        ViewHolder(View view) {
            super(view);
            // Binding happens once per holder, so later binds only update the text.
            ButterKnife.bind(this, view);
        }
    }
}
