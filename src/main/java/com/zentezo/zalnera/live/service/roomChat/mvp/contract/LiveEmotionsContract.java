package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.network.response.EmotionResponse;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the room's emotions (dice, rock-paper-scissors): the presenter fetches them through
 * the model into the emotion cache and hands the view a list.
 */
public interface LiveEmotionsContract {

    interface IPresenter extends IBasePresenter {
        void getLiveEmotions(long emotionId, int buttonType);
    }

    interface IModel extends IBaseModel {
        Observable<EmotionResponse> getLiveEmotions();

        void reset();
    }

    interface IView {
        void setLiveEmotions(List<LiveEmotion> liveEmotions);
    }
}
