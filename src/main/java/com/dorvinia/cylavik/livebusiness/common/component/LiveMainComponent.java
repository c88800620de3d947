/*
 * MVP contract for the main live room component. The presenter is given its view, a separate
 * team-war-end view and the live id, and says whether the user may leave the room. The view
 * receives PK, vote, like-moment, call-channel and casting updates. Its mode-change callbacks also
 * get an Android View to work with.
 */
package com.dorvinia.cylavik.livebusiness.common.component;

import android.view.View;

import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;
import com.zentezo.zalnera.live.service.common.contract.IBaseComponent;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;

public interface LiveMainComponent extends IBaseComponent {

    /**
     * onGetPkInfo and onVoteCallback take boxed Integer arguments, so implementations must allow
     * for null.
     */
    interface IView extends IBaseView<IPresenter> {

        /**
         * 处理PK
         * @param pkStatus
         */
        void onGetPkInfo(Integer pkStatus);


        /**
         * Handles a like-moment bean in fun mode; the declaration carries no comment of its own.
         */
        void onShowDoLikeMoment(LiveFunLikeMomentBean bean);

        /**
         * 投票回调
         * @param voteState
         */
        void onVoteCallback(Integer voteState);


        /**
         * 小游戏模式状态改变
         */
        void onMiniGameModeChanged(View view, boolean visible);

        /**
         * 趣味模式下的房间
         * @param view
         */
        void onFunModeChanged(View view, LiveFunSwitch funSwitch);

        /**
         * 直播模式改变
         */
        void onLiveModeChanged(View view);

        /**
         * 处理组队pk
         * @param view
         * @param isVoiceRoom
         */
        void onTeamWarChanged(View view, boolean isVoiceRoom);

        /**
         * 处理私密通道
         * @param second
         */
        void onGetCallChannel(CallChannel second);

        /**
         * 投屏状态改变
         *
         * @param type
         */
        void onCastScreenStatusChanged(int type);

        /**
         * 更新趣味模式信息
         * @param data  socket更新
         */
        void onUpdateFunData(LiveFunData data);

        /**
         * Takes the ILiveRoomGameData interface type, so any implementation of it can be passed.
         */
        void onUpdateInteractGameData(ILiveRoomGameData data);
    }

    /**
     * Combines the base presenter with IViewLifeCyclePresenter, so implementations must supply
     * both sets of methods.
     */
    interface IPresenter extends IBasePresenter, IViewLifeCyclePresenter {

        IView getView();

        void setView(IView view);

        /**
         * A second view, separate from IView, for the team-war end display.
         */
        void setFunTeamWarEndView(FunTeamWarEndComponent.IView view);

        void setLiveId(long liveId);

        /**
         * Returns a plain boolean, so callers get an immediate yes or no.
         */
        boolean canLeaveLive();
    }

    /**
     * Declares no methods; this component has no model contract.
     */
    interface IModel {

    }

}
