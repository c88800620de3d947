package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * The room's chat list: the model that builds the local user's own comment, loads a user of the
 * live and syncs the properties (the review state) of the image comments that the list shows.
 */
public interface LiveChatListContract {

    interface IModel extends IBaseModel {
        void setLiveId(long liveId);

        /** Emits the properties the server answers for the given comment properties, if any. */
        Observable checkImageComment(List propertyList);

        Observable fetchLiveUserInfo(long userId);

        /** Emits a comment of the local user, built as getLocalLiveCommentUserInfo does. */
        Observable getLiveCommentUserInfo();

        LiveComment getLocalLiveCommentUserInfo();
    }
}
