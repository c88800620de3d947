package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;

import io.reactivex.Observable;

/**
 * The end of a fun mode team war: the room asks for the war's result and shows the winning team
 * with its users.
 */
public interface FunTeamWarEndComponent {

    interface IView {
        /** The winning team's type and its users (the MVP first where the server marks one). */
        void onUpdateWinInfo(int winTeamType, List<TeamWarResultUserInfo> users);
    }

    interface IPresenter extends IBasePresenter {
        /** Asks for the result of the room's war that just ended and hands it to the view. */
        void showTeamWarEnd(IView view);

        void onStartLogic();

        void onStopLogic();
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult> requestTeamWarResult(long liveId);
    }
}
