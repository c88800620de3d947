/*
 * Binds the banned-user rows of the manager list. Each item is cast to LiveBanUserInfo, so the
 * list handed to the constructor must hold only that type, or binding throws ClassCastException.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveBanUserInfo;
import com.zalnera.common.glide.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The room's banned users: name, portrait and the ban's tip line; the operation lifts the ban.
 */
public class LiveManagerBanUserAdapter extends LiveMangerUserAdapter {

    public LiveManagerBanUserAdapter(List list) {
        super(list);
    }

    @Override
    void bindName(Object item, TextView name) {
        LiveBanUserInfo info = (LiveBanUserInfo) item;
        // A null name becomes empty text.
        name.setText(info.name == null ? "" : info.name);
    }

    @Override
    void bindKickedText(Object item, TextView text) {
        LiveBanUserInfo info = (LiveBanUserInfo) item;
        // The tip line is hidden when the tips are null or empty, and shown with the tips
        // otherwise.
        boolean hasTips = info.banTips != null && !info.banTips.isEmpty();
        text.setVisibility(hasTips ? View.VISIBLE : View.GONE);
        text.setText(hasTips ? info.banTips : "");
    }

    @Override
    void bindAvatar(Object item, CircleImageView avatarImageView) {
        LiveBanUserInfo info = (LiveBanUserInfo) item;
        // A null portrait is passed on as an empty string.
        GlideUtils.INSTANCE.loadUserCover(avatarImageView.getContext(), info.portrait == null ? "" : info.portrait, avatarImageView);
    }
}
