/*
 * Fills the rows of the kicked-user list, casting each item to a kicked-user record. The three
 * bind overrides each delegate to a helper that checks the view, the item and the nested object it
 * reads for null. When any of them is null, the helper returns and leaves the view unchanged. The
 * helpers show the user's avatar, the user's name, and a line naming the operator who did the
 * kick.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomToolbar.bean.LivekKickedUser;
import com.zalnera.common.glide.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveManagerKickUserAdapter extends LiveMangerUserAdapter {

    public LiveManagerKickUserAdapter(List list) {
        super(list);
    }


    @Override
    void bindName(Object item, TextView name) {
        MethodTracer.i(101906);
        // The cast assumes the list holds only kicked-user records; any other item type throws
        // ClassCastException.
        showUserName((LivekKickedUser) item, name);
        MethodTracer.o(101906);
    }

    @Override
    void bindKickedText(Object item, TextView text) {
        MethodTracer.i(101905);
        showKickedBy((LivekKickedUser) item, text);
        MethodTracer.o(101905);
    }

    @Override
    void bindAvatar(Object item, CircleImageView avatarImageView) {
        MethodTracer.i(101907);
        loadAvatar((LivekKickedUser) item, avatarImageView);
        MethodTracer.o(101907);
    }

    void loadAvatar(LivekKickedUser item, CircleImageView headAvatar) {
        MethodTracer.i(101902);
        // A missing portrait skips the image load entirely, so a reused row keeps whatever avatar
        // it last showed.
        if (headAvatar == null || item == null || item.user == null || item.user.portrait == null) {
            MethodTracer.o(101902);
            return;
        }
        // If either the portrait url or the thumb is null, an empty string is passed; otherwise
        // the thumb's file value is passed.
        GlideUtils.INSTANCE.loadUserCover(headAvatar.getContext(),
                item.user.portrait.url == null || item.user.portrait.thumb == null ? "" : item.user.portrait.thumb.file, headAvatar);
        MethodTracer.o(101902);
    }

    void showUserName(LivekKickedUser item, TextView name) {
        MethodTracer.i(101903);
        if (name == null || item == null || item.user == null) {
            MethodTracer.o(101903);
            return;
        }
        // A null name becomes an empty string, so the label is always overwritten once a user is
        // present.
        name.setText(item.user.name == null ? "" : item.user.name);
        MethodTracer.o(101903);
    }

    void showKickedBy(LivekKickedUser item, TextView contentInfo) {
        MethodTracer.i(101904);
        if (contentInfo == null || item == null || item.operator == null) {
            MethodTracer.o(101904);
            return;
        }
        // The label is made visible only when an operator exists; on the early return its previous
        // visibility and text stay as they were.
        contentInfo.setVisibility(View.VISIBLE);
        String content = "被%s踢出";
        // The operator's name fills the single %s slot of the template, with an empty string used
        // when the name is null.
        contentInfo.setText(String.format(content, item.operator.name == null ? "" : item.operator.name));
        MethodTracer.o(101904);
    }

}
