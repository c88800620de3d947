package com.dorvinia.cylavik.share.base.views.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow.MoreOption;

import java.util.List;

/**
 * One page of the more-options grid (written from its caller ShareMoreOptionRalativeLayout): each
 * cell shows an option's icon (its image when it has one, else its icon-font text on a round
 * background of its icon colour) over its text, at the option's alpha. getItem answers the option
 * at a position, which the layout hands to the click listener.
 */
public class MoreOptionGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<MoreOption> options;

    public MoreOptionGridAdapter(Context context, List<MoreOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.share_item_more_option, parent, false);
        MoreOption option = options.get(position);
        ImageView image = view.findViewById(R.id.share_more_option_image);
        TextView icon = view.findViewById(R.id.share_more_option_icon);
        TextView text = view.findViewById(R.id.share_more_option_text);
        if (option.iconRes != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(option.iconRes);
            icon.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setText(option.iconText);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(option.iconColor);
            icon.setBackground(round);
        }
        text.setText(option.text);
        view.setAlpha(option.alpha);
        return view;
    }
}
