package com.dorvinia.cylavik.common.base.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;

/**
 * Asks before a link card is sent: shows whom it goes to and the card's title and text; send
 * hands the choice to the listener (BUTTON_POSITIVE) and closes, cancel only closes.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Activity activity, String title, String linkCard,
                       final DialogInterface.OnClickListener onSend) {
        super(activity);
        setContentView(R.layout.common_dialog_share);
        ((TextView) findViewById(R.id.share_dialog_title)).setText(title);
        ChatLinkCard card = ChatLinkCard.parseJson(linkCard);
        if (card != null) {
            if (card.card != null) {
                ((TextView) findViewById(R.id.share_dialog_card_title)).setText(card.card.title);
            }
            ((TextView) findViewById(R.id.share_dialog_card_text)).setText(card.text);
        }
        findViewById(R.id.share_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.share_dialog_send).setOnClickListener(v -> {
            if (onSend != null) {
                onSend.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        });
    }
}
