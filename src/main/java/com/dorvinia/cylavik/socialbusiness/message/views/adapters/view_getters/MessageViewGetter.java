/*
 * Defines how one chat row is built for an LZMessage and how that row reports user actions back.
 * getView takes the row position, a reusable convertView, the parent, the message, a mode and a
 * playSayHi flag, and returns the adapter's IMessageListItem. MessageOptionsCallback gathers the
 * row's clicks, long clicks and send requests, and UserBadgesGetter supplies badges for a given
 * site.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.adapters.view_getters;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.social.UserBadge;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LZMessage;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.RongYunMessageListAdapter;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 获取消息的view的适配器。
 */
public interface MessageViewGetter {
    MessageOptionsCallback getMessageOptionsCallback();

    RongYunMessageListAdapter.IMessageListItem getView(int position, View convertView, ViewGroup parent, LZMessage msg, int mode, boolean playSayHi);

    interface UserBadgesGetter {
        List<? extends UserBadge> getUserBadges(long site);
    }


    //消息被点击事件回调集合
    interface MessageOptionsCallback {

        public void requestUser(long user);

        void onMessageContentClick(Message message);

        void onMessageFailedViewClick(Message message);

        void onMessageUserPortraitClick(Message message);

        boolean onMessageContentLongClick(Message message);

        void onActivityMessageFunClick(Message message);

        void onSendPlaySayHi(String userIdentity);

        void onSendMessageClick(String userIdentity);

    }
}
