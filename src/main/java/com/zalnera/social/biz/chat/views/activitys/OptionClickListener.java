/*
 * Forwards a tap on one row of the chat's more-options popup: it closes the activity's popup
 * window if there is one, then hands the row's view, position and item id to the adapter's
 * listener.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

    final OptionsAdapter adapter;
    final int position;

    OptionClickListener(OptionsAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.chatActivity.morePopupWindow != null) {
            adapter.chatActivity.morePopupWindow.dismiss();
        }
        adapter.listener.onItemClick(adapter.listView, v, position, adapter.getItemId(position));
    }
}
