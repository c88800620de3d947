package com.zalnera.social.biz.chat.views.adapters.view_getters;

import android.view.View;
import android.view.ViewGroup;

import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.views.adapters.RongYunMessageListAdapter;

import io.rong.imlib.model.Message;

/**
 * 消息视图的创建容器
 */
public interface MessageViewGetter {

    /**
     * Callbacks a message view raises on user actions; the getter hands them out so rows need not
     * hold the adapter.
     */
    public interface MessageOptionsCallback {
        void onSendMessageClick(String targetId);

        /**
         * 点击重新发送消息
         *
         * @param msg
         */
        void onMessageFailedViewClick(Message msg);

        /**
         * 点击消息体内容
         *
         * @param msg
         */
        void onMessageContentClick(Message msg);

        /**
         * 消息头像点击
         *
         * @param message
         */
        void onMessageUserPortraitClick(Message message);

        /**
         * 请求用户信息
         *
         * @param targetId
         */
        void requestUser(long targetId);

        /**
         * 长按消息体内容
         */
        boolean onMessageContentLongClick(Message message);

        /**
         * 嗨放动作点击
         */
        void onSendPlaySayHi(String targetId);
    }

    /**
     * Empty marker interface with no members.
     */
    public interface UserBadgesGetter {

    }

    /**
     * 构建和获取消息视图
     *
     * @param position                  消息列表中的position，一般用于删除
     * @param convertView               回收view
     * @param parent
     * @param lzMessage                 数据model
     * @param authorizeSpeakExpiredTime 授权发言的过期时间，若有授权发言状态的显示，则使用此时间判断是否过期，
     *                                  判断真实时间戳大于过期时间时提示过期，不大于时提示还剩多少时间，如果值为0则表示没有授权发言状态
     * @param hasSufix                  是否可以展示后缀（）
     * @param showTime                  是否展示消息时间
     */
    public RongYunMessageListAdapter.IMessageListItem getView(int position, View convertView, ViewGroup parent, LZMessage lzMessage,
                                                             int authorizeSpeakExpiredTime, boolean hasSufix, boolean showTime);

    /**
     * Returns the callback that views built by this getter report clicks, long clicks and user
     * requests to.
     */
    MessageOptionsCallback getMessageOptionsCallback();
}
