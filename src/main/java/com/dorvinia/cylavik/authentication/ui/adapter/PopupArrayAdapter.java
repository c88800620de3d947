/*
 * Shows a fixed string array as popup rows. Each row inflates one layout containing a single
 * TextView. A holder stored in the view's tag lets recycled rows skip the view lookup. getView,
 * getItem and getCount all read the same array.
 */
package com.dorvinia.cylavik.authentication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;

public class PopupArrayAdapter extends BaseAdapter {
    public PopupArrayAdapter(Context c, String[] items){
        this.context = c;
        this.items = items;
    }

    /**
     * Stored in the row view's tag so that a reused convertView skips findViewById.
     */
    private static class ItemViewHolder {
        TextView text;
    }

    private String[] items;
    private Context context;

    public String getItemText(int position){
        // There is no bounds check; a position outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException, and a null array throws on any call.
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        MethodTracer.i(67140);
        String res = getItemText(position);
        MethodTracer.o(67140);
        return res;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodTracer.i(67139);
        if (convertView == null) {
            // The row is inflated with a null parent, so the inflater applies no parent layout
            // params to the item root.
            convertView = View.inflate(context, R.layout.authentication_popup_array_adapter_item, null);

            ItemViewHolder itemViewHolder = new ItemViewHolder();
            itemViewHolder.text = (TextView)convertView.findViewById(R.id.popup_item_text);
            convertView.setTag(itemViewHolder);
        }

        // This runs for new and recycled views alike; it relies on recycled views coming from this
        // adapter so that the tag is an ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
        holder.text.setText(getItemText(position));
        MethodTracer.o(67139);
        return convertView;
    }

}
