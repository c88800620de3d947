/*
 * Declares the model, presenter and view contracts for a list of live rooms where a game is
 * played. The model returns the rooms response wrapped in an e_2, the presenter can request the
 * rooms or check whether to refresh, and the view receives the result as a list of PlayGameCard.
 */
package com.dorvinia.cylavik.livebusiness.common.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayGameCard;

import io.reactivex.e_2;

import java.util.List;

public interface ILivePPHomePlayGameComponent {

    interface IModel extends IBaseModel {

        e_2<ZalneRaBusiness.ResponseLZPPHomePlayGameRooms> requestPlayGameRooms();
    }

    interface IPresenter extends IBasePresenter {

        void requestPlayGameRooms();
        void checkRefresh();
    }

    interface IView {

        void updatePlayGames(List<PlayGameCard> cards);
    }
}
