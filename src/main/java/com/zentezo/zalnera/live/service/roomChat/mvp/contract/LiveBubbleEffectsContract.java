package com.zentezo.zalnera.live.service.roomChat.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Contract for the chat bubble effect list: the presenter fetches it through the model and tells
 * the view once the shared cache changed.
 */
public interface LiveBubbleEffectsContract {

    interface IPresenter extends IBasePresenter {
        void getLiveCommentBubbleEffectList();
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveCommentBubbleEffects> fetchLiveCommentBubbleEffect();
    }

    interface IView {
        void updateBubbleEffects();
    }
}
