/*
 * Carries out a choice from a message's options dialog. It compares the chosen label with
 * localized strings: copy, recall, report, delete, save as emotion and quote. A label that matches
 * none of them does nothing. The listener also holds the activity and message for
 * DeleteMessageCallback, which reads them once the asynchronous delete returns.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.content.DialogInterface;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.emotion.mvvm.EmojiViewModel;
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;

import io.rong.imlib.model.Message;

class MessageMenuListener implements DialogInterface.OnClickListener {
    final BaseChatActivity activity;
    final String[] options ;
    final Message message;

    MessageMenuListener(BaseChatActivity activity,String[] options, Message message){
        this.activity = activity;
        this.options = options;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MethodTracer.i(26785);
        // The index from the dialog matters only through the label at that position. The first
        // branch whose string matches is the one taken.
        if (options[which].equals(activity.getString(R.string.msg_copy))) {
            RYMessageUtil.copyMessageText(activity, message);
        } else if (options[which].equals(activity.getString(R.string.msg_recall))) {
            // Recall is allowed only within 120,000 ms of the sent time. For example, a message
            // sent 130,000 ms ago gets the failure dialog and is not recalled.
            if (System.currentTimeMillis() - message.getSentTime() > 120 * 1000) {
                DialogExtKt.showConfirmDialog(activity, activity.getString(R.string.recall_msg_failed_title), activity.getString(R.string.recall_msg_failed_msg), true, null);
                MethodTracer.o(26785);
                return;
            }
            RYMessageUtil.recallMessage(activity, message);
        } else if (options[which].equals(activity.getString(R.string.chat_report))) {
            activity.showReportConfirm(message);
        } else if (options[which].equals(activity.getString(R.string.delete))) {
            RYMessageUtil.deleteMessageById(message, new DeleteMessageCallback(this));
        }else if (options[which].equals(activity.getString(R.string.msg_fav_to_emotion))) {
            EmojiViewModel viewModel = activity.initEmojiViewModel();
            // initEmojiViewModel can return null. In that case nothing is saved and no report is
            // sent.
            if (viewModel != null) {
                // An emotion message adds its BizImage directly. Any other content is turned into
                // a local URI and added as a DetailImage with the flag set to true. A null image
                // or a null URI adds nothing.
                if (message.getContent() instanceof PPEmotionMsg) {
                    BizImage bizImage = ((PPEmotionMsg) message.getContent()).getBizImage();
                    if (bizImage != null) {
                        viewModel.addFavEmoji(bizImage);
                    }
                } else {
                    Uri localUri = activity.getMessageImageUri(message);
                    if (localUri != null) {
                        DetailImage detailImage = new DetailImage();
                        detailImage.url = localUri.toString();
                        viewModel.addFavEmoji(detailImage, true);
                    }
                }
                // The report is sent whenever the view model exists, even if nothing was added.
                EmojiBuriedReportUtil.INSTANCE.reportAddEmojiFromDynamic("私聊");
            }
        }else if (options[which].equals(activity.getString(R.string.chat_reference))) {
            activity.showReferenceMessage(message);
        }
        MethodTracer.o(26785);
    }


}
