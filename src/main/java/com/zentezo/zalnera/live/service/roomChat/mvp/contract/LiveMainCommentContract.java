package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.dorvinia.cylavik.livebusiness.common.comment.component.LiveChatListComponent;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;

import io.reactivex.Observable;

/**
 * The room's public screen comments: polling the latest comments and enter notices of a live and
 * handing them to the comment view.
 */
public interface LiveMainCommentContract {

    interface IView {
        void onReceiveComments(List<LiveComment> comments);

        void onReceivesNotices(List<LiveComment> notices);

        void onUserRelationShotComments(List<UserRelationPatRecord> shots);

        void checkUserRelationLayout();

        /** The room whose comments the view shows. */
        void setLiveId(long liveId);

        void setPresenter(IPresenter presenter);

        /** The room's chat list (the container and its list presenter) that the comments go to. */
        void setChatComponent(LiveChatContainerView chatView, LiveChatListComponent.IPresenter chatPresenter);
    }

    interface IPresenter extends IBasePresenter {
        void updateLiveId(long liveId);

        void onResume();

        void onStop();

        void reset();

        void setUnReadCount(int unReadCount);

        void startPoll();
    }

    interface IModel extends IBaseModel {
        void updateLiveId(long liveId);

        /** The callback gets the poll interval that each answer gives. */
        void observeIntervalUpdate(BaseCallback callback);

        Observable<LZLiveBusinessPtlbuf.ResponseLiveLatestComments> requestLatestCommentsNew(int livePreview);

        void reset();

        /** Whether the page that owns the model is destroyed (its answers are then dropped). */
        void setLifeCycleDestroy(boolean destroyed);
    }
}
