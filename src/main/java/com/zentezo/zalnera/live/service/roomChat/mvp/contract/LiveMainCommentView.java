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
 * The public screen's side of the comment poll: hands the comments and enter notices that the
 * poll brings to the room's chat list, and tells the poll how many comments the user has not read
 * yet (it holds back while too many wait). The comments' relation pats go to the seats
 * (LiveRelationShotEvent), and a relation refresh asks the room for its relation layout
 * (LiveUserRelationLayoutInitEvent).
 */
public class LiveMainCommentView implements LiveMainCommentContract.IView {

    private LiveChatListComponent.IView chatView;
    private LiveChatListComponent.IPresenter chatPresenter;
    private LiveMainCommentContract.IPresenter presenter;
    private long liveId;

    @Override
    public void setChatComponent(LiveChatListComponent.IView chatView, LiveChatListComponent.IPresenter chatPresenter) {
        this.chatView = chatView;
        this.chatPresenter = chatPresenter;
        chatView.setOnUnreadCountChangeListener(new LiveChatContainerView.OnUnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int unReadCount) {
                if (presenter != null) {
                    presenter.setUnReadCount(unReadCount);
                }
            }
        });
    }

    /** The room shown; 0 once the room is left, and what arrives then is dropped. */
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
        if (liveId > 0 && chatPresenter != null) {
            chatPresenter.onReceiveComments(comments);
        }
    }

    @Override
    public void onReceivesNotices(List<LiveComment> notices) {
        if (liveId > 0 && chatView != null && notices != null && !notices.isEmpty()) {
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
