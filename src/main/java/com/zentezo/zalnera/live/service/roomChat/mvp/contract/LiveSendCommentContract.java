/*
 * Groups the MVP interfaces used to send live-room comments. A presenter takes a live id and sends
 * either a prepared LiveComment, raw content with a formType, an emotion with a reply value, or an
 * enter-notice greeting. A view receives the success or failure of a SendCommentScene, along with
 * emotion, red-packet and image updates. At-user handling sits in its own presenter interface,
 * which IPresenter extends.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.scene.sendComment.SendCommentScene;
import com.zalnera.common.mvvm.v2.helper.IBaseExtendPresenter;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.zentezo.zalnera.live.service.common.bean.AtUser;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public interface LiveSendCommentContract {

    interface IPresenter extends IBasePresenter, IAtUserPresenter, IBaseExtendPresenter<IView> {
        void updateLiveId( long liveId);

        void send(LiveComment liveComment);

        void sendEnterNoticeGreet(long liveId, long ppid);

        /**
         * An overload of send that takes raw text and a formType instead of a built LiveComment.
         */
        void send(String content, int formType);

        void sendEmotion(LiveComment liveComment, int reply);
    }

    interface IModel extends IBaseModel {

    }

    interface IView {
        void onCommentSuccess(SendCommentScene scene, LZLiveBusinessPtlbuf.ResponseSendLiveComment res);

        void onCommentFail(SendCommentScene scene);

        void onReceiveEmotion(LiveComment liveComment);

        void onReceiveRedPacket(String stickerResource, LZModelsPtlbuf.imageDialog imageDialog);

        void updateImage(LiveComment liveComment);
    }

    interface IAtUserPresenter extends IBasePresenter {

        void addAtUser(LiveUser liveUser);

        void clearAtUser();

        /**
         * Returns the AtUser entries that match filterText, taken from those added by addAtUser
         * and not yet removed by clearAtUser.
         */
        List<AtUser> filterAtUser(String filterText);

    }
}
