/*
 * Declares the model, view and presenter roles for broadcast bubbles. The model fetches comments
 * for a live room as an RxJava Observable. The presenter receives lists, drives polling and steps
 * through them, and the view animates one BroadcastComment at a time.
 */
package com.zentezo.zalnera.live.service.roomFloat.contract;

import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

import java.util.List;

public interface LuckBagMsgNoticeComponent {

    interface IModel extends IBaseModel {
        /**
         * lastId may be null or empty. LuckyBagMsgModel then leaves it out of the request.
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments> requestLiveBroadcastComments(long liveId, String lastId);
    }

    interface IView {
        void init();

        void startAnim(BroadcastComment broadcastComment);

        boolean isAnimating();

        int getEnterRoomStatus();

        void onResume();

        void onStop();

        void onDestory();
    }

    interface IPresenter {
        void receiveBagMsg(List<BroadcastComment> broadcastComments);

        void clear();

        void requestLiveBroadcastComments();

        void startLiveBroadcastPolling();

        void stopLiveBroadcastPolling();

        void onStepNext();

        void onResumAnim();

        void stopAnim();
    }
}
