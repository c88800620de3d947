package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.dorvinia.cylavik.livebusiness.common.comment.component.LiveChatListComponent;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The room's comment view: the comments and enter notices that the main comment presenter polls
 * go to the room's chat list. Comments go through the chat list's presenter (which keeps the
 * list's own bookkeeping), enter notices straight into the container.
 */
public class LiveMainCommentView implements LiveMainCommentContract.IView {

    private LiveChatContainerView chatView;
    private LiveChatListComponent.IPresenter chatPresenter;
    private LiveMainCommentContract.IPresenter presenter;
    private long liveId;

    @Override
    public void setChatComponent(LiveChatContainerView chatView, LiveChatListComponent.IPresenter chatPresenter) {
        this.chatView = chatView;
        this.chatPresenter = chatPresenter;
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public void setPresenter(LiveMainCommentContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceiveComments(List<LiveComment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        if (chatPresenter != null) {
            chatPresenter.onReceiveComments(comments);
        } else if (chatView != null) {
            chatView.addItemAndAutoRemoveAtFull(comments);
        }
    }

    @Override
    public void onReceivesNotices(List<LiveComment> notices) {
        if (chatView != null && notices != null && !notices.isEmpty()) {
            chatView.addItemAndAutoRemoveAtFull(notices);
        }
    }

    @Override
    public void onUserRelationShotComments(List<UserRelationPatRecord> shots) {
        // The pat comments themselves are in the chat list already (onReceiveComments); the seat
        // animation of a pat is played by the seat view from its own view model, which this view
        // does not reach.
    }

    @Override
    public void checkUserRelationLayout() {
        // The room inflates its relation animation layout on this event.
        EventBus.getDefault().post(new LiveUserRelationLayoutInitEvent());
    }
}
