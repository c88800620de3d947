package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import android.content.Context;
import android.os.RemoteException;

import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;

import java.util.List;

/**
 * The room's fun mode: {@code FunModeView} (the seats of the current mode and their gift effects)
 * and {@code FunModePresenter} (the fun mode's polling and pushes, its switch and gift effects).
 */
public interface FunModeComponent {

    interface IView {
        void setSeatsView(FunSeatComponent.IView seatView);

        FunSeatComponent.IView getSeatView();

        void onStop();

        void onResume();

        void onUpdateGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> liveGiftEffects);

        void setPresenter(IBasePresenter presenter);

        IBasePresenter getPresenter();

        int getHeight();
    }

    interface IPresenter extends IBasePresenter {
        void init(Context context);

        IView getView();

        void setView(IView view);

        void onFunModeChanged(LiveFunSwitch liveFunSwitch);

        void onReceiveGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> effects);

        void onStopLogic();

        void requestChangedFunMode(boolean isOpen, int state, BaseCallback<Boolean> callback) throws RemoteException;
    }
}
