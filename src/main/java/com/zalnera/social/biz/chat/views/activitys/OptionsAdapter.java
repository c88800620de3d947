/*
 * Builds the rows of the chat's more-options popup list. Each row is a centred, black, 12sp
 * TextView with 16dp padding and an 80dp minimum width. The adapter keeps the activity, the list
 * view and the item listener so that the OptionClickListener on each new row can close the popup
 * and report the click.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnera.social.R;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

class OptionsAdapter extends ArrayAdapter<String> {

    final ListView listView;
    final AdapterView.OnItemClickListener listener;
    final PrivateChatActivity chatActivity;
    /**
     * Paddings and the minimum width are converted from dp to pixels once, when the adapter is
     * made.
     */
    private final int horizontalPadding = ViewUtils.dpToPx(16);
    private final int verticalPadding = ViewUtils.dpToPx(16);
    private final int minWidth = ViewUtils.dpToPx(80);

    /**
     * The resource id goes to ArrayAdapter, but getView builds its own TextViews and never
     * inflates it.
     */
    OptionsAdapter(PrivateChatActivity chatActivity, Context context, int resource, String[] objects, AdapterView.OnItemClickListener listener, ListView listView) {

        super(context, resource, objects);
        this.chatActivity = chatActivity;
        this.listener = listener;
        this.listView = listView;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // reuse views
        if (convertView == null) {
            TextView textView = new TextView(parent.getContext());
            convertView = textView;
            textView.setTextSize(12);
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setTextColor(Color.BLACK);
            textView.setMinimumWidth(minWidth);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.lizhi_list_item_selector);

            // Row taps are handled by the view's own click listener, which carries the position
            // given to this call, rather than by the list's item click.
            textView.setOnClickListener(new OptionClickListener(this, position));
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
