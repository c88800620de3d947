package com.dorvinia.cylavik.livebusiness.common.comment.component;

import android.content.Context;

import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatListItem;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.util.List;

/**
 * The room's chat list (LiveChatContainerView): the list view and the presenter that builds,
 * sends and syncs its comments.
 */
public interface LiveChatListComponent {

    interface IView extends IBaseView<IPresenter> {
        Context getContext();

        long getLiveId();

        void setLiveId(long id);

        void addItemAndAutoRemoveAtFull(LiveComment liveComment);

        void addItemAndAutoRemoveAtFull(List<LiveComment> liveComments);

        boolean isEmpty();

        List<LiveComment> getImageComments();

        /** Marks the image of the comment as deleted (its review removed it). */
        void setPicDelete(long commentId);

        void setListAtBottom();

        boolean canAddComment();

        int getAdapterItemCount();

        void setOnUserIconListener(LiveChatListItem.OnUserIconListener userIconClickListener);

        void setOnEnterNoticeMessageClickListener(LiveChatListItem.OnEnterNoticeMessageClickListener listener);

        void addLocalComment(String text, BaseCallback<LiveComment> callback);

        void addLocalEmotionComment(LiveEmotion liveEmotion, BaseCallback<LiveComment> callback);

        void addEmotion(LiveComment comment);

        void updateEmotion(LiveComment emotionComment);

        void addLocalSendId(long sendId);

        void addFollowGuideMessage(String msg, long lastRandomKey, long richMsgLastRandomKey);

        void addGuardGuideMessage(long lastRandomKey, long richMsgLastRandomKey, String liveGuardGuidePushDesc);

        void setOnItemSendAgainClickListener(LiveChatListItem.OnSendAgainClickListener listener);

        /** Redraws the comment, or the one it replaces (the same id or the same local comment). */
        void updateComment(LiveComment comment);

        /** Gives the listed local comment the ids the server answered for its upload. */
        void upLoadImgId(LiveComment comment);

        int size();

        void refreshLiveCommentBubble();

        void addImage(List<BaseMedia> medias, BaseCallback<LiveComment> callback);

        void setOnUnreadCountChangeListener(LiveChatContainerView.OnUnreadCountChangeListener listener);
    }

    interface IPresenter extends IBasePresenter {
        void updateLiveId(long liveId);

        void reset();

        void onResume();

        void onStop();

        void checkImageComment(List<Long> commentIds);

        /** The callback gets the ids of the comments whose image the review deleted. */
        void checkImageComment(List<Long> commentIds, BaseCallback<List<Long>> callback);

        List<LiveComment> getImageComment(List<LiveComment> comments);

        void addText(String text, BaseCallback<LiveComment> callback);

        void sendEmotion(LiveEmotion liveEmotion, BaseCallback<LiveComment> callback);

        void addEmotion(LiveComment comment);

        void updateEmotion(LiveComment comment);

        void addLocalSendId(long sendId);

        void addFollowGuideMessage(String msg, long lastRandomKey, long richMsgLastRandomKey);

        void addGuardGuideMessage(long lastRandomKey, long richMsgLastRandomKey, String liveGuardGuidePushDesc);

        void addImage(List<BaseMedia> medias, BaseCallback<LiveComment> callback);

        /** Whether the local comments still waiting to be sent again hold an image. */
        boolean isContainImageInComment();

        void onReceiveComments(List<LiveComment> comments);

        /** Hears of the sends that failed and of the red packets that came with a send. */
        void setSendCommentCallBack(LiveRoomChatSendCommentCallBack callBack);

        void addAtUser(LiveUser user);

        /** Sends a listed comment of the user (again). */
        void send(LiveComment comment);

        void addGreetReplyEmotion(long commentId, LiveEmotion liveEmotion);
    }
}
