/*
 * Sets the contract between the fun mode seat views and the presenter behind them. The view takes
 * the room and mode state through setters, seat data through onUpdateSeats and onUpdateSeat, and
 * taps go back to the presenter's item click methods. Both sides also expose onResume and onStop,
 * and the presenter adds onStopLogic and onRestore.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import android.content.Context;
import android.view.View;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;

import java.util.List;

/**
 * The fun mode's seats: the seat container views ({@code BaseFunSeatContainerView} and its modes)
 * and {@code FunSeatPresenter}, which answers their taps and hands them the room's seats.
 */
public interface FunSeatComponent {

    interface IView {
        void setLiveId(long liveId);

        void setIsJockey(boolean jockey);

        void setViewStatus(int status);

        void setisTeamWar(boolean myTeamWar, boolean isTeamWar);

        void setTeamWarMyLive(boolean isMyLive);

        void setSpeakerStatus(List<LiveSpeakerStateBean> beans);

        int getSeatHeight();

        /** Whether the seats show in the live home's room preview rather than in a room. */
        boolean isHomePreviewMode();

        void changeLoginId();

        /**
         * The wildcard lets a list typed to any LiveFunSeat subclass, such as a list of
         * LiveCrossRoomPkModeSeat, be passed as is; onUpdateSeat refreshes one seat only.
         */
        void onUpdateSeats(List<? extends LiveFunSeat> callSeats);

        void onUpdateSeat(LiveFunSeat seat);

        void resetSeats();

        void renderEffects(List effectList);

        void onUserRelationShot(int mode, long patLiveId, UserRelationPatRecord record);

        void onResume();

        void onStop();
    }

    interface IPresenter extends IBasePresenter {
        void init(Context context);

        IView getView();

        void setView(IView view);

        void setLiveId(long liveId);

        /**
         * Unlike onUpdateSeats, this takes exactly List<LiveFunSeat>, so a list typed to a seat
         * subclass must be widened or copied before it can be passed here.
         */
        void setSeatList(List<LiveFunSeat> seats);

        void setCanSecondSelect(boolean canSecondSelect);

        void checkEventRegister();

        /**
         * The click outcome comes back through the Boolean callback rather than a return value, so
         * the caller gets it only when the presenter calls back.
         */
        void onFunSeatItemClick(LiveFunSeat funSeat, View view, long liveId, boolean isTapSeat, int index,
                                BaseCallback<Boolean> callback);

        void onFunSeatItemLongClick(LiveFunSeat funSeat);

        void onFunSeatItemDouble(LiveFunSeat seat, long liveId);

        void onStopLogic();

        void onRestore();

        void onResume();

        void onStop();
    }
}
