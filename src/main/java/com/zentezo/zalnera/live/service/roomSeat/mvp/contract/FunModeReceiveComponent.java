package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;

import java.util.List;

/**
 * A seat's received-gift count: {@code FunModeReceiveGiftLayout} shows one effect at a time and
 * {@code FunModeReceiveGiftPresenter} queues the effects and hands it the next.
 */
public interface FunModeReceiveComponent {

    interface IView {
        void startAnim(LiveGiftEffect liveGiftEffect);

        boolean isVisable();

        boolean isAnimPlaying();
    }

    interface IPresenter {
        void addEffect(LiveGiftEffect effect);

        void addEffectList(List effectList);

        void showNextGiftEffect();

        void clearDatas();

        void startTimer();

        void stopTimer();

        void startUserSendAnim();

        LiveGiftEffect getNextEffect();
    }
}
