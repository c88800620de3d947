/*
 * Presenter of the room's chat list. Each comment the local user writes is built by
 * newLocalComment, shown through the view, and handed with a new SendContract to the room chat
 * service found from the view's activity. The SendContract then marks the comment sent or failed
 * on screen. Server ids of sent comments go into localSendIds, so onReceiveComments drops their
 * polled copies. Failed comments wait in MyLiveManager's local comment map until send is called
 * again. All comments and sends use the stored liveId, which is 0 until updateLiveId runs.
 */
package com.dorvinia.cylavik.livebusiness.common.comment.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.service.common.bean.LiveEmotionMsg;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveSendCommentResult;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveChatListContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.model.LiveChatListModel;
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveSendCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.comment.component.LiveChatListComponent;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.events.MyLiveEvent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat list's presenter: builds the local user's comments (text, emotion, image, the follow
 * and guard guides), shows them at once and sends them through the room's chat service, keeps the
 * ids of the comments sent here so that the polled copies of them are not shown twice, and syncs
 * the review state of the image comments on screen.
 */
public class LiveChatListPresenter extends BasePresenter implements LiveChatListComponent.IPresenter {

    /** The local type of the guard guide comment (LiveComment.LocalType names the follow guide, 1). */
    public static final int LOCAL_TYPE_GUARD_GUIDE = 2;
    /** The comment type of a PP emotion (LiveComment.isPPEmotion). */
    private static final int GREET_REPLY_EMOTION_TYPE = 0x20;

    private final LiveChatListComponent.IView view;
    /**
     * Built here for each presenter; it supplies the local user's comment and the image review
     * call, and it is destroyed in onDestroy.
     */
    private final LiveChatListContract.IModel model;
    /**
     * Server ids of comments sent from here, filled on success or by addLocalSendId;
     * onReceiveComments skips comments with these ids, and reset empties the set.
     */
    private final Set<Long> localSendIds = new HashSet<>();
    /**
     * The last local id handed out, so that the next one can be made larger.
     */
    private long lastLocalId;
    /**
     * 0 until updateLiveId runs; it is stamped on each local and guide comment and passed with
     * each send.
     */
    private long liveId;
    /**
     * Set by setSendCommentCallBack and may stay null; it is told of failed sends, red packets and
     * image uploads.
     */
    private LiveRoomChatSendCommentCallBack sendCommentCallBack;

    public LiveChatListPresenter(LiveChatListComponent.IView view) {
        this.view = view;
        this.model = new LiveChatListModel();
    }

    /** Whether the comment is one of the local guides (follow or guard). */
    public static boolean isGuide(LiveComment comment) {
        return comment.localType == LiveComment.LocalType.followGuide || comment.localType == LOCAL_TYPE_GUARD_GUIDE;
    }

    @Override
    public void updateLiveId(long liveId) {
        this.liveId = liveId;
        // The model keeps its own copy, so both are changed together.
        model.setLiveId(liveId);
    }

    @Override
    public void reset() {
        // Only the sent-ids set is cleared; lastLocalId and liveId keep their values.
        localSendIds.clear();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    @Override
    public void checkImageComment(List<Long> commentIds) {
        // The same check without a callback, so only the view's deleted marks change.
        checkImageComment(commentIds, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void checkImageComment(List<Long> commentIds, BaseCallback<List<Long>> callback) {
        // A null or empty list makes no request.
        if (commentIds == null || commentIds.isEmpty()) {
            return;
        }
        // Each property carries just the comment id; the answered list is then read for its
        // status.
        List<LZModelsPtlbuf.liveCommentProperty> properties = new ArrayList<>();
        for (Long id : commentIds) {
            properties.add(LZModelsPtlbuf.liveCommentProperty.newBuilder().setId(id).build());
        }
        Disposable disposable = model.checkImageComment(properties).subscribe(new Consumer<List<LZModelsPtlbuf.liveCommentProperty>>() {
            @Override
            public void accept(List<LZModelsPtlbuf.liveCommentProperty> answered) {
                List<Long> deletedIds = new ArrayList<>();
                for (LZModelsPtlbuf.liveCommentProperty property : answered) {
                    // Only comments whose answered status is the delete status are marked on the
                    // view and collected; other statuses leave the row as it is.
                    if (property.getStatus() == LiveComment.EXAMINE_STATUS_DELETE) {
                        deletedIds.add(property.getId());
                        view.setPicDelete(property.getId());
                    }
                }
                // The callback runs only when at least one image was deleted, so an all-clear
                // answer gives it no call.
                if (callback != null && !deletedIds.isEmpty()) {
                    callback.onResponse(deletedIds);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed check is only logged, and no row changes.
                Logz.e(throwable);
            }
        });
        // Kept with the presenter's other subscriptions through addDisposable.
        addDisposable(disposable);
    }

    @Override
    public List<LiveComment> getImageComment(List<LiveComment> comments) {
        // Always a new list, empty for a null input; null entries and comments that are not images
        // are left out.
        List<LiveComment> imageComments = new ArrayList<>();
        if (comments != null) {
            for (LiveComment comment : comments) {
                if (comment != null && comment.isImage()) {
                    imageComments.add(comment);
                }
            }
        }
        return imageComments;
    }

    @Override
    public void addText(String text, BaseCallback<LiveComment> callback) {
        LiveComment comment = newLocalComment();
        comment.content = text;
        // The comment is shown in the sending state first, then the caller gets it, and the send
        // runs last, so the row exists before any answer can update it.
        comment.sendStatus = LiveComment.SEND_STATUS_SENDING;
        view.addItemAndAutoRemoveAtFull(comment);
        if (callback != null) {
            callback.onResponse(comment);
        }
        IRoomChatPlatformService service = chatService();
        // Without a FragmentActivity context there is no service and no send is made, but the
        // comment is still on screen.
        if (service != null) {
            service.send(liveId, comment, new SendContract(null));
        }
    }

    @Override
    public void sendEmotion(LiveEmotion liveEmotion, BaseCallback<LiveComment> callback) {
        if (liveEmotion == null) {
            return;
        }
        LiveComment comment = newLocalComment();
        // The emotion's own type becomes the comment type, and the emotion id goes into the
        // message that is sent.
        comment.type = liveEmotion.type;
        comment.liveEmotion = liveEmotion;
        comment.emotionMsg = new LiveEmotionMsg();
        comment.emotionMsg.emotionId = liveEmotion.emotionId;
        IRoomChatPlatformService service = chatService();
        if (service != null) {
            // The comment shows once the server answers with the frame the emotion stops on.
            service.sendEmotion(liveId, comment, liveEmotion.type, new SendContract(callback));
        }
    }

    @Override
    public void addEmotion(LiveComment comment) {
        view.addItemAndAutoRemoveAtFull(comment);
    }

    @Override
    public void updateEmotion(LiveComment comment) {
        view.updateComment(comment);
    }

    @Override
    public void addLocalSendId(long sendId) {
        // Lets callers mark a comment id as already shown, so that its polled copy is dropped.
        localSendIds.add(sendId);
    }

    /** The room passes the live's id and its host's user id (the guide is shown as the host's). */
    @Override
    public void addFollowGuideMessage(String msg, long liveId, long hostId) {
        // The guide takes the stored live id, not the liveId argument.
        LiveComment comment = newGuideComment(LiveComment.LocalType.followGuide, hostId);
        comment.content = msg;
        view.addItemAndAutoRemoveAtFull(comment);
    }

    /** Taken as the follow guide's: the live's id, then its host's user id. */
    @Override
    public void addGuardGuideMessage(long liveId, long hostId, String liveGuardGuidePushDesc) {
        LiveComment comment = newGuideComment(LOCAL_TYPE_GUARD_GUIDE, hostId);
        comment.content = liveGuardGuidePushDesc;
        view.addItemAndAutoRemoveAtFull(comment);
    }

    @Override
    public void addImage(List<BaseMedia> medias, BaseCallback<LiveComment> callback) {
        if (medias == null) {
            return;
        }
        // The service is looked up once for the whole batch.
        IRoomChatPlatformService service = chatService();
        for (BaseMedia media : medias) {
            if (media == null) {
                continue;
            }
            // Each non-null media becomes its own comment with its own local id, shown and sent
            // one after another.
            LiveComment comment = newLocalComment();
            comment.baseMedia = media;
            comment.sendStatus = LiveComment.SEND_STATUS_SENDING;
            view.addItemAndAutoRemoveAtFull(comment);
            if (callback != null) {
                callback.onResponse(comment);
            }
            if (service != null) {
                service.send(liveId, comment, new SendContract(null));
            }
        }
    }

    @Override
    public boolean isContainImageInComment() {
        // Reads MyLiveManager's map, where onCommentFail stores failed comments that are not
        // emotions and send removes them again.
        for (LiveComment comment : MyLiveManager.getInstance().getLocalIdCommentMap().values()) {
            if (comment != null && comment.isImage()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceiveComments(List<LiveComment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        List<LiveComment> toShow = new ArrayList<>();
        for (LiveComment comment : comments) {
            // The user's own comments are on screen since they were written.
            if (comment != null && !localSendIds.contains(comment.id)) {
                toShow.add(comment);
            }
        }
        if (!toShow.isEmpty()) {
            // All new comments go to the view in one call, in the order they were received.
            view.addItemAndAutoRemoveAtFull(toShow);
        }
    }

    @Override
    public void setSendCommentCallBack(LiveRoomChatSendCommentCallBack callBack) {
        this.sendCommentCallBack = callBack;
    }

    @Override
    public void addAtUser(LiveUser user) {
        IRoomChatPlatformService service = chatService();
        if (service != null) {
            service.addAtUser(user);
        }
    }

    @Override
    public void send(LiveComment comment) {
        if (comment == null) {
            return;
        }
        // The comment is marked sending and taken out of the map by its local id before the send,
        // so a retried comment no longer counts in isContainImageInComment; onCommentFail puts it
        // back if the retry fails too.
        comment.sendStatus = LiveComment.SEND_STATUS_SENDING;
        MyLiveManager.getInstance().getLocalIdCommentMap().remove(comment.uuId);
        IRoomChatPlatformService service = chatService();
        if (service != null) {
            service.send(liveId, comment, new SendContract(null));
        }
    }

    /** The user's emotion (a PP emotion, 0x20) that answered the greeting commentId. */
    @Override
    public void addGreetReplyEmotion(long commentId, LiveEmotion liveEmotion) {
        if (liveEmotion == null) {
            return;
        }
        LiveComment comment = newLocalComment();
        // The id is the greeting's comment id, not a new one; this comment is only shown, never
        // sent from here.
        comment.id = commentId;
        comment.type = GREET_REPLY_EMOTION_TYPE;
        comment.liveEmotion = liveEmotion;
        comment.emotionMsg = new LiveEmotionMsg();
        comment.emotionMsg.emotionId = liveEmotion.emotionId;
        view.addItemAndAutoRemoveAtFull(comment);
    }

    /** A comment of the local user in this live, stamped with its local id and time. */
    private LiveComment newLocalComment() {
        // Starts from the model's comment for the local user, and the fields below are set on it.
        LiveComment comment = model.getLocalLiveCommentUserInfo();
        comment.liveId = liveId;
        comment.createTime = System.currentTimeMillis();
        // Local ids keep rising even when two comments fall in the same millisecond: with
        // lastLocalId 1000 and createTime 1000 the next id is 1001, while a later createTime of
        // 1500 gives 1500.
        comment.uuId = Math.max(comment.createTime, lastLocalId + 1);
        lastLocalId = comment.uuId;
        return comment;
    }

    /** A guide shown as written by the host of the live. */
    private LiveComment newGuideComment(int localType, long hostId) {
        LiveComment comment = new LiveComment();
        comment.localType = localType;
        comment.liveId = liveId;
        comment.createTime = System.currentTimeMillis();
        // Uses the cached host user when present, else a bare LiveUser built from the id alone.
        LiveUser host = LiveUserCache.getInstance().getUser(hostId);
        comment.user = host != null ? host : new LiveUser(hostId);
        return comment;
    }

    private IRoomChatPlatformService chatService() {
        Context context = view.getContext();
        // The chat service is looked up per activity, so only a FragmentActivity context yields
        // one; any other context gives null, and callers then skip their send.
        if (context instanceof FragmentActivity) {
            return (IRoomChatPlatformService) RoomChatPlatformService.INSTANCE.getActivityContract((FragmentActivity) context);
        }
        return null;
    }

    /** The answer of one send: the comment's state on screen follows it. */
    private class SendContract implements ILiveSendCommentContract {

        /**
         * Null for text and image sends; only sendEmotion passes its caller's callback, which runs
         * once the emotion arrives.
         */
        private final BaseCallback<LiveComment> emotionCallback;

        SendContract(BaseCallback<LiveComment> emotionCallback) {
            this.emotionCallback = emotionCallback;
        }

        @Override
        public void onCommentSuccess(LiveSendCommentResult result) {
            LiveComment comment = result.getComment();
            if (comment == null) {
                return;
            }
            // The server's comment id replaces the local one only when the answer carries it.
            if (result.getResp() != null && result.getResp().hasCommentId()) {
                comment.id = result.getResp().getCommentId();
            }
            comment.sendStatus = LiveComment.SEND_STATUS_SUCCESS;
            // An id above 0 is recorded, so that the polled copy of this comment is not shown
            // again.
            if (comment.id > 0) {
                addLocalSendId(comment.id);
            }
            // Emotions are not redrawn here; they reach the list through onReceiveEmotion.
            if (!comment.isEmotion()) {
                view.updateComment(comment);
            }
        }

        @Override
        public void onCommentFail(LiveComment comment) {
            if (comment == null) {
                return;
            }
            comment.sendStatus = LiveComment.SEND_STATUS_FAIL;
            if (sendCommentCallBack != null) {
                sendCommentCallBack.onCommentFail(comment);
            }
            // Failed emotions are only reported. Other comments are stored in MyLiveManager for a
            // later send, redrawn in the fail state, and a MyLiveEvent is posted.
            if (!comment.isEmotion()) {
                MyLiveManager.getInstance().putLocalComment(comment);
                view.updateComment(comment);
                EventBus.getDefault().post(new MyLiveEvent());
            }
        }

        @Override
        public void onReceiveEmotion(LiveComment comment) {
            // The emotion is shown only now, and then its caller is told.
            view.addItemAndAutoRemoveAtFull(comment);
            if (emotionCallback != null) {
                emotionCallback.onResponse(comment);
            }
        }

        @Override
        public void onReceiveRedPacket(String content, LZModelsPtlbuf.imageDialog imageDialog) {
            if (sendCommentCallBack != null) {
                sendCommentCallBack.onReceiveRedPacket(content, imageDialog);
            }
        }

        @Override
        public void updateImage(LiveComment comment) {
            // The view gets the upload's ids first, then the outside callback if one is set.
            view.upLoadImgId(comment);
            if (sendCommentCallBack != null) {
                sendCommentCallBack.updateImage(comment);
            }
        }
    }
}
