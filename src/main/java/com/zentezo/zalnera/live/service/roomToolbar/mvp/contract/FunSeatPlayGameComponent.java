/*
 * MVP contract for a host's play-game operation on a user: the model returns the response wrapped
 * in e_2, and the presenter starts the request with or without a Boolean callback.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;

import io.reactivex.e_2;

public interface FunSeatPlayGameComponent {
    interface IView {

    }

    interface IModel {
        e_2<ZalneRaBusiness.ResponseLZPPGameRoomHostOpreation> requestPlayGameOpreation(long userId, int operation);
    }

    interface IPresenter {
        void fetchPlayGameOpreation(long userId, int operation);
        void fetchPlayGameOpreation(long userId, int operation, final BaseCallback<Boolean> callback);
    }
}
