package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.component.roomSeat.event.LiveRelationShotEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.dorvinia.cylavik.livebusiness.common.comment.component.LiveChatListComponent;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The view side of the room's latest comments poll (LiveMainCommentPresenter): the comments and the
 * enter notices go into the room's chat list, the relation pats of the comments to the seats
 * (LiveRelationShotEvent), and a relation refresh asks the room for its relation layout
 * (LiveUserRelationLayoutInitEvent). Written from its callers (declared nowhere in the tree).
 */
public class LiveMainCommentView implements LiveMainCommentContract.IView {

    private long liveId;
    private LiveMainCommentContract.IPresenter presenter;
    private LiveChatContainerView chatView;
    private LiveChatListComponent.IPresenter chatPresenter;

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public void setPresenter(LiveMainCommentContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setChatComponent(LiveChatContainerView chatView, LiveChatListComponent.IPresenter chatPresenter) {
        this.chatView = chatView;
        this.chatPresenter = chatPresenter;
    }

    @Override
    public void onReceiveComments(List<LiveComment> comments) {
        if (chatView != null && comments != null && !comments.isEmpty()) {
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
        EventBus.getDefault().post(new LiveRelationShotEvent(shots, liveId));
    }

    @Override
    public void checkUserRelationLayout() {
        EventBus.getDefault().post(new LiveUserRelationLayoutInitEvent());
    }
}
