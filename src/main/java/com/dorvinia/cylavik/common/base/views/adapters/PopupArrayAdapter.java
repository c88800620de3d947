/*
 * Shows a fixed string array as rows of popup_array_adapter_item, each with one TextView. getView
 * reuses a recycled row and the holder kept in its tag, setting only the text, so a row is
 * inflated only when there is none to reuse.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;

public class PopupArrayAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public PopupArrayAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public String getItemText(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        MethodTracer.i(56134);
        String item = getItemText(position);
        MethodTracer.o(56134);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can be told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodTracer.i(56133);
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.popup_array_adapter_item, null);
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            itemViewHolder.text = (TextView) view.findViewById(R.id.popup_item_text);
            // Storing the holder as the tag lets a recycled view skip findViewById on later calls.
            view.setTag(itemViewHolder);
        }
        ((ItemViewHolder)view.getTag()).text.setText(getItemText(position));
        MethodTracer.o(56133);
        return view;
    }

    private static class ItemViewHolder{
        TextView text;
    }
}
