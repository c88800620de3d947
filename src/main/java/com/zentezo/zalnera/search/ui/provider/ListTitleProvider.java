/*
 * Renders ListSmallTextItemModel entries as section titles on the search home page, using
 * ListHomeTitleTextView instead of the small text view. The holder fills in the left text, right
 * text and right click listener from the model. It then copies layoutConfig's four paddings and
 * its top and bottom margins onto the title view's first child. Spacing comes entirely from the
 * model, so two titles in one list can differ only through their layoutConfig.
 */
package com.zentezo.zalnera.search.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.bean.ListSmallTextItemModel;
import com.zentezo.zalnera.search.ui.view.ListHomeTitleTextView;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

/**
 * 搜索主页列表标题 Provider
 */
public class ListTitleProvider extends LayoutProvider<ListSmallTextItemModel, ListTitleProvider.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36176);
        ListHomeTitleTextView listSmallTextView = new ListHomeTitleTextView(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(listSmallTextView);
        MethodTracer.o(36176);
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {

        MethodTracer.i(36178);
        // The casts require the adapter to route only ListSmallTextItemModel items and this
        // provider's own ViewHolder here.
        bindHolder((ViewHolder) holder, (ListSmallTextItemModel) item, position);
        MethodTracer.o(36178);
    }

    protected void bindHolder(ViewHolder holder, ListSmallTextItemModel item, int position) {
        MethodTracer.i(36177);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindModel(item);
        }
        MethodTracer.o(36177);
    }


    public class ViewHolder extends LayoutProvider.ViewHolder {

        ListHomeTitleTextView titleView;

        public ViewHolder(View v) {
            super(v);
            titleView = (ListHomeTitleTextView) v;
        }

        void bindModel(ListSmallTextItemModel item) {
            MethodTracer.i(36175);
            // titleView and itemView refer to the same view. An empty rightText makes
            // ListHomeTitleTextView hide the right click area.
            if (itemView != null && item != null) {
                titleView.setLeftText(item.leftText);
                titleView.setRightText(item.rightText);
                titleView.setOnRightTextClickListener(item.click);
            }

            // getChildAt(0) is the layout root that ListHomeTitleTextView inflated into itself.
            // Padding is applied to that root, not to the outer title view.
            titleView.getChildAt(0)
                    .setPadding(item.layoutConfig.getPaddingLeft(), item.layoutConfig.getPaddingTop(), item.layoutConfig.getPaddingRight(),
                            item.layoutConfig.getPaddingBottom());

            // The cast to RelativeLayout.LayoutParams is valid because the parent of child 0 is
            // the RelativeLayout-based title view.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getChildAt(0).getLayoutParams();

            params.topMargin = item.layoutConfig.getTop();
            params.bottomMargin = item.layoutConfig.getBottom();

            // Setting the same params object back asks for a layout pass. Without it, the new top
            // and bottom margins might not be applied.
            titleView.getChildAt(0).setLayoutParams(params);


            MethodTracer.o(36175);
        }
    }
}
