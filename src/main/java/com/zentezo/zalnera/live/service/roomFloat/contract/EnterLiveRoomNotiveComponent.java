/*
 * Declares the view and presenter pair for room-entry notices. The presenter takes batches of
 * notices through receiveNotive, the view animates a single notice through startAnim, and the
 * presenter is told through onAnimFinish. Lifecycle calls reach the presenter through onResume and
 * onPause.
 */
package com.zentezo.zalnera.live.service.roomFloat.contract;

import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;

import java.util.List;

public interface EnterLiveRoomNotiveComponent {

    interface IView {
        void startAnim(EnterLiveRoomNotice enterLiveRoomNotice);

        boolean isShow();

        int getLuckBagMsgStatu();

        void resetViewAndCleanAnim();

        void resetViewPosition();

        boolean isJoinedMiniGame();

        void initView();
    }

    interface IPresenter {
        void receiveNotive(List<EnterLiveRoomNotice> enterLiveRoomNotices);

        void clear();

        void onResume();

        void onPause();

        void resetData();

        void onAnimFinish();
    }
}
