/*
 * Binds a list of share items into grid cells by inflating each cell once from the more-option
 * item layout, caching its child views in a ViewHolder stored as the view tag, and passing the
 * item at each position to ViewHolder.renderView. renderView fills in the name, the icon-font
 * glyph with its color, and the icon background. The constructor keeps the list by reference, so
 * the count and the contents always follow that list.
 */
package com.zentezo.component.share.lzsharesdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentezo.component.share.lzsharesdk.R;
import com.zentezo.component.share.lzsharesdk.ui.item.LzShareItem;
import com.zentezo.component.share.lzsharesdk.ui.view.ShareIconFontTextView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {


    private Context mContext;
    private List<LzShareItem> mMoreOptionList;

    public MyGridViewAdapter(Context context, List<LzShareItem> moreOptionList) {
        mContext = context;
        mMoreOptionList = moreOptionList;
    }

    @Override
    public int getCount() {
        MethodTracer.i(62663);
        int size = mMoreOptionList.size();

        MethodTracer.o(62663);
        return size;
    }

    @Override
    public Object getItem(int position) {
        MethodTracer.i(62664);
        Object item = mMoreOptionList.get(position);

        MethodTracer.o(62664);
        return item;
    }

    @Override
    public long getItemId(int position) {
        MethodTracer.i(62665);
        // The item's platform value becomes the row id, so two items with the same platform report
        // the same id.
        long platform = mMoreOptionList.get(position).getPlatform();

        MethodTracer.o(62665);
        return platform;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodTracer.i(62666);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent to get its layout params but not attached (false),
            // because the grid adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.lz_share_layout_more_option_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIconLayout = (FrameLayout) convertView.findViewById(R.id.icon_layout);
            viewHolder.mTxtIcon = (ShareIconFontTextView) convertView.findViewById(R.id.txt_iconfont);
            viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.more_option_item_text);
            convertView.setTag(viewHolder);

        } else {
            // A recycled view already carries the holder set in the branch above, so the view
            // lookups are skipped; the cast expects every convertView to come from this adapter.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.renderView(mMoreOptionList.get(position));
        MethodTracer.o(62666);
        return convertView;
    }

    class ViewHolder {


        FrameLayout mIconLayout;
        ShareIconFontTextView mTxtIcon;
        TextView mTxtName;

        void renderView(LzShareItem lzShareItem) {
            MethodTracer.i(62653);
            // A null item returns early and leaves whatever a recycled cell last showed.
            if (lzShareItem == null) {
                MethodTracer.o(62653);
                return;
            }
            Integer title = lzShareItem.getTitle();
            // The title is a string resource id unboxed into setText(int); when it is null, a
            // recycled cell keeps its previous text.
            if (null != title) {
                mTxtName.setText(title);
            }

            Integer imageText = lzShareItem.getImageText();
            if (null != imageText) {
                mTxtIcon.setText(imageText);
                mTxtIcon.setTextColor(lzShareItem.getIconFontColor());
            }

            Integer backGroupResId = lzShareItem.getBackGroupResId();

            mIconLayout.setBackgroundResource(backGroupResId);
            MethodTracer.o(62653);
        }


    }
}
