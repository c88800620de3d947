/*
 * Runs on the view's message queue after history arrives. It gathers the non-empty UIds of the
 * messages, skipping null entries, and starts the database lookup through
 * ReadReceiptStatusListener. That listener later passes the full, unfiltered message list back to
 * the view.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

class ReadReceiptStatusTask implements Runnable {
    final RongYunMessageListView view;
    final List messages;

    ReadReceiptStatusTask(RongYunMessageListView view, List messages) {
        this.view = view;
        this.messages = messages;
    }

    @Override
    public void run() {
        MethodTracer.i(27178);
        List<String> uIds = new ArrayList<>();
        for (Message message : (List<Message>) messages) {
            if (message != null && !TextUtils.isEmpty(message.getUId())) {
                uIds.add(message.getUId());
            }
        }
        PPRxDB.fetchDbData(new ReadReceiptStatusListener(this, uIds));
        MethodTracer.o(27178);
    }
}
