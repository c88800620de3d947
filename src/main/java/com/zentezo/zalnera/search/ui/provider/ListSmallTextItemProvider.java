/*
 * Renders ListSmallTextItemModel entries as small list headers. onCreateViewHolder builds a
 * ListSmallTextView. On bind, the holder copies the left text, right text and right-side click
 * listener from the model, then applies the model's layoutConfig padding and top and bottom
 * margins to the view's first child. Because the spacing is rewritten on every bind, a recycled
 * row always takes the spacing of the model most recently bound to it.
 */
package com.zentezo.zalnera.search.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.bean.ListSmallTextItemModel;
import com.zentezo.zalnera.search.ui.view.ListSmallTextView;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

public class ListSmallTextItemProvider extends LayoutProvider<ListSmallTextItemModel, ListSmallTextItemProvider.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36172);
        ListSmallTextView listSmallTextView = new ListSmallTextView(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(listSmallTextView);
        MethodTracer.o(36172);
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {

        MethodTracer.i(36174);
        // The casts assume this provider was registered for ListSmallTextItemModel. A different
        // item type would fail here with ClassCastException.
        bindHolder((ViewHolder) holder, (ListSmallTextItemModel) item, position);
        MethodTracer.o(36174);
    }

    protected void bindHolder(ViewHolder holder, ListSmallTextItemModel item, int position) {
        MethodTracer.i(36173);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindModel(item);
        }
        MethodTracer.o(36173);
    }


    public class ViewHolder extends LayoutProvider.ViewHolder {

        ListSmallTextView smallTextView;

        public ViewHolder(View v) {
            super(v);
            smallTextView = (ListSmallTextView) v;
        }

        void bindModel(ListSmallTextItemModel item) {
            MethodTracer.i(36171);
            // itemView is the same object as smallTextView, since the constructor sets both from
            // one argument. ListSmallTextView hides its right-hand area when rightText is empty.
            if (itemView != null && item != null) {
                smallTextView.setLeftText(item.leftText);
                smallTextView.setRightText(item.rightText);
                smallTextView.setOnRightTextClickListener(item.click);
            }

            // Child 0 is the root of the inflated binding layout. ListSmallTextView's constructor
            // attaches that layout to itself and adds no other child first.
            smallTextView.getChildAt(0)
                    .setPadding(item.layoutConfig.getPaddingLeft(), item.layoutConfig.getPaddingTop(), item.layoutConfig.getPaddingRight(),
                            item.layoutConfig.getPaddingBottom());

            // The cast to RelativeLayout.LayoutParams holds because the child's parent,
            // ListSmallTextView, is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallTextView.getChildAt(0).getLayoutParams();

            params.topMargin = item.layoutConfig.getTop();
            params.bottomMargin = item.layoutConfig.getBottom();

            // The params object is edited in place, and reassigning it makes the view request a
            // new layout so the changed margins take effect.
            smallTextView.getChildAt(0).setLayoutParams(params);


            MethodTracer.o(36171);
        }
    }
}
